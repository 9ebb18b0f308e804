// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

/**
 * Options of a LocationClient. Only the scan span takes effect (the interval of the Android
 * location updates); the other settings are accepted as the app sets them.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    /** Fixes are passed on as Android gives them (WGS84); no conversion is made. */
    public void setCoorType(String coorType) {
    }

    public void setOpenGnss(boolean openGnss) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGnss(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }
}
