/*
 * A popup showing one banner image. Tapping the image closes the dialog and opens WebLoadActivity
 * with the banner's title and url as the params_title and params_url extras, which that activity
 * reads for its top bar and its page. The close button only dismisses.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.network.bean.BannerInfo;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

/**
 * A popup banner; tapping it opens the banner's page.
 */
public class BannerWindow extends CommonDialog {
    /**
     * Set in the constructor and read in initDlgView and the click handler, so it must not be
     * null.
     */
    private BannerInfo banner;

    public BannerWindow(Context context, BannerInfo banner) {
        super(context, R.layout.window_banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.banner = banner;
    }

    @Override
    public void initDlgView() {
        ImageView ivBanner = (ImageView) getView(R.id.ivBanner);
        ImageLoadManager.getInstance().displayImage(banner.image, ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // These extra keys must match the ones WebLoadActivity reads; renaming either side
                // leaves that activity without its title or url.
                context.startActivity(new Intent(context, WebLoadActivity.class)
                        .putExtra("params_title", banner.title).putExtra("params_url", banner.url));
            }
        });
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
