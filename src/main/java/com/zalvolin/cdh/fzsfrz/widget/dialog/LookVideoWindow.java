/*
 * A dialog that offers coins for watching a full reward video, with the amount taken from
 * ConfigManager.moduleConfig.money. Both buttons close it. The play button then plays an ad
 * through the app-wide Vungle publisher if one is ready; otherwise it requests a load and tells
 * the user that none is available, so the user must tap again later.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

/**
 * Says what a watched reward video gives and plays one; the app credits it when it ends.
 */
public class LookVideoWindow extends CommonDialog implements View.OnClickListener {

    public LookVideoWindow(Activity activity) {
        super(activity, R.layout.window_look_video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        setText(R.id.tvMessage, "完整观看视频可获得" + ConfigManager.moduleConfig.money + "娃娃币");
        getView(R.id.btnPlay).setOnClickListener(this);
        getView(R.id.btnClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for either button; only btnPlay goes on past the next check.
        dismiss();
        if (v.getId() != R.id.btnPlay) return;
        if (PocketDollApp.vunglePub.isAdPlayable(PocketDollApp.ad_id)) {
            PocketDollApp.vunglePub.playAd(PocketDollApp.ad_id, null);
        } else {
            // When no ad is ready, loadAd fetches one for a later tap; this tap only shows the
            // toast.
            PocketDollApp.vunglePub.loadAd(PocketDollApp.ad_id);
            T.showShort("当前没有广告资源");
        }
    }
}
