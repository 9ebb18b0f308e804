/*
 * Adapts Glide to the preview library's loader interface. displayImage loads a path into the given
 * view with the load scoped to the preview fragment, and reports failure or success to the
 * library's target. onStop and clearMemory forward to Glide's request pausing and memory cache.
 */
package com.example.common.Preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * The picture preview's image loader (registered by ComCore.init), loading with Glide.
 */
public class PreImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget target) {
        Glide.with(context).load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                        // The Glide exception is not passed on; the target receives null.
                        target.onLoadFailed(null);
                        // Returning false in both callbacks lets Glide go on to update imageView
                        // as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        target.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses the requests tied to that fragment's lifecycle.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
