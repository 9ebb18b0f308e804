// Stand-in for previewlibrary's com.previewlibrary.loader.MySimpleTarget (load callback of IZoomMediaLoader).
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Told by an {@link IZoomMediaLoader} how a picture load ended. */
public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
