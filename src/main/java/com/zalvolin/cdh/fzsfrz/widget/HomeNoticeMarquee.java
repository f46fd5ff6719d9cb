/*
 * Shows catch records as a rolling ticker. setDataArray builds one single-line text child per
 * record, and startRolling sets the slide animations and starts the flipper, which advances one
 * child every three seconds. The public orientation field picks the slide direction and is read
 * only when startRolling runs, so set it before calling that; stopRolling halts the flipping.
 */
package com.zalvolin.cdh.fzsfrz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalvolin.cdh.fzsfrz.network.bean.GameRecordInfo;

import java.util.List;

/**
 * Rolls the catch records one after another; orientation 1 rolls upwards, 0 sideways.
 */
public class HomeNoticeMarquee extends ViewFlipper {
    public int orientation = 0;

    public HomeNoticeMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three seconds between flips; each slide itself lasts 500 ms, as set in slide.
        setFlipInterval(3000);
    }

    public void setDataArray(List<GameRecordInfo> records) {
        // Old children are dropped, so repeated calls replace the list rather than append to it;
        // an empty list leaves the flipper with no children.
        removeAllViews();
        for (GameRecordInfo record : records) {
            TextView tv = new TextView(getContext());
            tv.setSingleLine();
            tv.setText("恭喜 " + record.nick_name + " 抓到了 " + record.doll_name);
            addView(tv);
        }
    }

    public void startRolling() {
        // With orientation 1, x=0 and y=1: new text enters from one own height below and old text
        // leaves one height upward. Any other value gives x=1 and y=0: text enters from the right
        // and leaves to the left.
        int x = orientation == 1 ? 0 : 1, y = orientation == 1 ? 1 : 0;
        setInAnimation(slide(x, y, 0, 0));
        setOutAnimation(slide(0, 0, -x, -y));
        startFlipping();
    }

    public void stopRolling() {
        stopFlipping();
    }

    private TranslateAnimation slide(float fromX, float fromY, float toX, float toY) {
        // All four values are fractions of the view's own size, so 1 means one full width or
        // height.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }
}
