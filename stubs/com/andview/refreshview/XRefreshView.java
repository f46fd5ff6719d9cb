package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for XRefreshView (not served by any registry): a vertical layout whose header is pulled
 * down over the content; a pull past the header's height refreshes until stopRefresh.
 */
public class XRefreshView extends LinearLayout {
    public static final int STATE_NORMAL = 0, STATE_READY = 1, STATE_REFRESHING = 2;

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** Implemented by a custom header view to show the refresh state. */
    public interface StateView {
        void setState(int state);
    }

    private View header, footer;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable = true, refreshing;
    private float downY;
    private int offset;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footer != null) footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Ignored in this stub, so no load-more is ever triggered, unlike the library's XRefreshView,
     * which loads more on its own at the bottom when this is set.
     */
    public void setAutoLoadMore(boolean auto) {
    }

    public void setCustomHeaderView(View view) {
        header = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setCustomFooterView(View view) {
        footer = view;
        addView(view);
        setPullLoadEnable(pullLoadEnable);
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    private View content() {
        return getChildAt(header == null ? 0 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return !refreshing && header != null && e.getAction() == MotionEvent.ACTION_MOVE
                && e.getY() > downY && !content().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (header == null || refreshing) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (int) Math.max(0, (e.getY() - downY) / 2);
                setHeaderHeight(offset);
                setState(offset > threshold() ? STATE_READY : STATE_NORMAL);
                if (listener != null) listener.onHeaderMove(offset / (double) threshold(), offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onRelease(offset);
                if (offset > threshold()) startRefresh();
                else setHeaderHeight(0);
                return true;
        }
        return false;
    }

    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setHeaderHeight(int h) {
        header.getLayoutParams().height = h;
        header.requestLayout();
    }

    private void setState(int state) {
        if (header instanceof StateView) ((StateView) header).setState(state);
    }

    public void startRefresh() {
        refreshing = true;
        setHeaderHeight(threshold());
        setState(STATE_REFRESHING);
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        offset = 0;
        if (header == null) return;
        setState(STATE_NORMAL);
        setHeaderHeight(0);
    }

    /** This stand-in has no load-more gesture, so there is nothing to stop. */
    public void stopLoadMore() {
    }
}
