// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (one location fix).
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

/** One fix as LocationClient hands it on, made from an Android {@link Location}. */
public class BDLocation {
    /** Fix from the satellite (GPS) provider. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public boolean hasSpeed() {
        return location.hasSpeed();
    }

    /** Speed in km/h (Android gives m/s). */
    public float getSpeed() {
        return location.getSpeed() * 3.6f;
    }

    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
    }
}
