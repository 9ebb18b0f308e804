// Stand-in for previewlibrary's com.previewlibrary.loader.IZoomMediaLoader (the image loader the preview uses).
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** Loads the pictures shown by the preview, e.g. with Glide. */
public interface IZoomMediaLoader {

    /** Loads {@code path} into {@code imageView} for {@code context}'s lifetime and tells {@code target} the end. */
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget target);

    /** Stops loads bound to the fragment. */
    void onStop(Fragment context);

    /** Frees the loader's memory cache. */
    void clearMemory(Context context);
}
