// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the location service).
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the fixes of Android's LocationManager (GPS, and network when that provider is enabled)
 * to the registered listeners as {@link BDLocation}, at the option's scan span, on the main
 * looper.
 */
public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private int notificationId;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = new BDLocation(location);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Records the user's consent; no client can be made before it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy consent not given");
        }
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Requests updates; throws SecurityException without the location permission. */
    public void start() {
        if (started) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                androidListener, Looper.getMainLooper());
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan,
                    0, androidListener, Looper.getMainLooper());
        }
        started = true;
    }

    public void stop() {
        locationManager.removeUpdates(androidListener);
        started = false;
    }

    /** Shows the given notice while locating, as a foreground location service does. */
    public void enableLocInForeground(int id, Notification notification) {
        notificationId = id;
        notificationManager().notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification) {
            notificationManager().cancel(notificationId);
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
