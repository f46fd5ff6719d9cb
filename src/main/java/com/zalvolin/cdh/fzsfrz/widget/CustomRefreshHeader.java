/*
 * A centred text header that XRefreshView drives through setState, swapping its label among three
 * fixed strings as the pull moves from normal to ready to refreshing.
 */
package com.zalvolin.cdh.fzsfrz.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

/**
 * Pull-down header that says what releasing will do.
 */
public class CustomRefreshHeader extends TextView implements XRefreshView.StateView {
    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Calling setState here gives the header its idle label before XRefreshView sends any
        // state.
        setState(XRefreshView.STATE_NORMAL);
    }

    @Override
    public void setState(int state) {
        // READY and REFRESHING get their own labels; every other state code, including
        // STATE_NORMAL and any unknown value, falls back to the pull-down label.
        setText(state == XRefreshView.STATE_READY ? "松开刷新" : state == XRefreshView.STATE_REFRESHING ? "正在刷新..." : "下拉刷新");
    }
}
