package com.work.bike.view.home;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.work.bike.R;
import com.work.bike.data.GpsData;
import com.work.bike.utils.LocationUtils;
import com.work.bike.utils.NotificationUtils;

/**
 * Foreground location service of a ride started by HomeFragment: while HomeFragment's GpsData is
 * running, each GPS fix adds the way from the previous fix to its distance and gives it the
 * speed (km/h).
 */
public class GpsServices extends Service implements LocationListener {
    private LocationManager locationManager;
    private Location lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationUtils(this)
                    .getAndroidChannelNotification("BikeToWork", "正在后台定位").build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle("BikeToWork")
                    .setContentText("正在后台定位")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }
        startForeground(1, notification);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (LocationUtils.isLocationEnabled(this) && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        GpsData gpsData = HomeFragment.getGpsData();
        if (gpsData == null || !gpsData.isRunning()) return;
        // The first fix of a (re)started ride only becomes the previous point.
        if (gpsData.isFirstTime()) {
            gpsData.setFirstTime(false);
        } else if (lastLocation != null) {
            gpsData.addDistance(lastLocation.distanceTo(location));
        }
        lastLocation = location;
        if (location.hasSpeed()) gpsData.setCurSpeed(location.getSpeed() * 3.6);
        gpsData.update();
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

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
