package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Stand-in for XRefreshView's XScrollView: a ScrollView that reports its scrolling. */
public class XScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener listener;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener l) {
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScroll(l, t, oldl, oldt);
        // The state is always 0 here, unlike the library, which reports the real scroll state.
        listener.onScrollStateChanged(this, 0, !canScrollVertically(1));
    }
}
