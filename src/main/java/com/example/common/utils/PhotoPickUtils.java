/*
 * Opens PictureSelector image pickers and supplies the Glide engine they draw with. pickSingle
 * answers through a listener, while pickMoreImageNoCallback answers through the activity's
 * onActivityResult. Both pickers allow the camera and use the shared GlideEngine.INSTANCE. The
 * engine loads plain, folder and grid thumbnails straight into image views. Full previews are
 * loaded as bitmaps, and each one goes to the long-image view or the normal view depending on
 * which is visible when the bitmap arrives.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * Image picking with PictureSelector 2.x, thumbnails and previews drawn by Glide.
 */
public class PhotoPickUtils {

    /**
     * Picks one image (gallery or camera) and hands it to listener.
     *
     * @param compress true to compress the pick, so its getCompressPath() is set
     */
    public static void pickSingle(Activity activity, boolean compress, OnResultCallbackListener<LocalMedia> listener) {
        // Single selection mode with direct return sends the chosen image back through listener
        // without the multi-select confirm step.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isCompress(compress)
                .forResult(listener);
    }

    /**
     * Picks up to maxSelectNum compressed images, starting from selectList. The result comes back
     * to activity's onActivityResult with request code {@link PictureConfig#CHOOSE_REQUEST} (188);
     * read it with PictureSelector.obtainMultipleResult.
     */
    public static void pickMoreImageNoCallback(Activity activity, List<LocalMedia> selectList, int maxSelectNum) {
        // selectionData pre-selects the items in selectList, so reopening the picker shows the
        // earlier choice; maxSelectNum caps how many can be checked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .isCompress(true)
                .selectionData(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The Glide image engine PictureSelector draws with.
     */
    static class GlideEngine implements ImageEngine {

        /**
         * The engine holds no fields, so one instance serves every picker.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Preview: a long image goes to longImageView (when the selector shows it), others to
         * imageView.
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                              final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
            // callback may be null. The loading indicator is shown before the request and hidden
            // again in both onResourceReady and onLoadFailed.
            if (callback != null) {
                callback.onShowLoading();
            }
            // The result is taken as a Bitmap through a CustomTarget because the destination view
            // is chosen only once the image is ready. The no-argument CustomTarget asks Glide for
            // the image at its original size, which keeps long images sharp.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // Visibility is checked at delivery time, so the long-image view is used only
                    // if the selector is showing it when the bitmap arrives.
                    if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                        // With a cached bitmap source, the scale view does not recycle the bitmap
                        // that Glide handed over.
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure only the indicator is hidden; the views keep whatever they showed
                    // before.
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Center crop fills the folder thumbnail and cuts off whatever overflows its bounds.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Grid cells are center-cropped the same way, so images of any aspect ratio fill them
            // evenly.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
