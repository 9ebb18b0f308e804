package com.example.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.R;

/**
 * Image loading with Glide.
 */
public class GlideUtil {

    /**
     * Loads url into imageView, bound to the view's lifecycle.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * @param placeholder drawable shown while loading and on failure; 0 for none
     */
    public static void loadImage(ImageView imageView, String url, Context context, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Avatar or company logo, with the default head while loading and on failure. No animation,
     * so rounded image views get a plain bitmap.
     */
    public static void loadUserImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_head)
                        .error(R.mipmap.ic_default_head)
                        .dontAnimate())
                .into(imageView);
    }

    /**
     * Blind-box cover, with the default picture while loading and on failure.
     */
    public static void loadBoxImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default_img)
                        .error(R.drawable.ic_default_img))
                .into(imageView);
    }
}
