/*
 * Creates a center-cropped ImageView for each banner page and loads the page's URL into it through
 * ImageLoadManager.
 */
package com.zalvolin.cdh.fzsfrz.adapter.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

/**
 * One banner page: the image at the given URL.
 */
public class BannerImageHolderView implements Holder<String> {
    /**
     * createView sets this field and UpdateUI uses it, so createView must run first, and each
     * instance serves one page view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // The load options are built from the sy_01 mipmap.
        ImageLoadManager.getInstance().displayImage(url, imageView, ImageLoadManager.getInstance().getOptions(R.mipmap.sy_01));
    }
}
