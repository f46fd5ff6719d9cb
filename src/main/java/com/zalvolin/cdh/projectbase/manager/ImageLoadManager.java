package com.zalvolin.cdh.projectbase.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide; the options are the drawable shown while loading and on failure.
 */
public class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public int getOptions(int drawableRes) {
        return drawableRes;
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void displayImage(String url, ImageView imageView, int options) {
        Glide.with(imageView.getContext()).load(url).placeholder(options).error(options).into(imageView);
    }
}
