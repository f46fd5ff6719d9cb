package com.zalvolin.cdh.fzsfrz.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

/**
 * Load-more footer that says whether more is loading.
 */
public class CustomRefreshFooter extends TextView implements XRefreshView.StateView {
    public CustomRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setState(XRefreshView.STATE_NORMAL);
    }

    @Override
    public void setState(int state) {
        setText(state == XRefreshView.STATE_REFRESHING ? "正在加载..." : "加载更多");
    }
}
