// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the map renderer).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain container where the map would be drawn; no map is rendered here. */
public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
