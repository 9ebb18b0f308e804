// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer.
package com.baidu.mapapi;

import android.content.Context;

/** Set-up of the map SDK; the stand-in MapView needs none, so there is nothing to prepare. */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
