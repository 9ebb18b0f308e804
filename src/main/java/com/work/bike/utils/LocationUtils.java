package com.work.bike.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /** True when the system location switch lets the GPS or the network provider give fixes. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
