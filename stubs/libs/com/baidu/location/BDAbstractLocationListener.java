// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener.
package com.baidu.location;

/** Receives the fixes of a LocationClient; the other callbacks have no source here. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    public void onReceiveVdrLocation(BDLocation location) {
    }

    public void onReceiveLocString(String locString) {
    }
}
