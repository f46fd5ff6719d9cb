/*
 * Counts down whole seconds in its own text and forwards each tick and the finish to an optional
 * listener. startCountDown cancels any running timer before it makes a new one, so only one timer
 * drives the text. stopCountDown cancels without calling onFinish.
 */
package com.zalvolin.cdh.fzsfrz.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left of a countdown and reports each tick and the end.
 */
public class SimpleCountDownTextView extends TextView {
    private CountDownTimer timer;
    private OnCountDownListener listener;

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public SimpleCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown(int seconds) {
        // Without this, an earlier timer would keep ticking and overwrite the new countdown's
        // text.
        stopCountDown();
        setText(seconds + "s");
        // The long multiplication keeps large second counts from overflowing int.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label agrees with the start value: 2999 ms left shows
                // (2999+999)/1000 = 3s, not 2s.
                setText((millisUntilFinished + 999) / 1000 + "s");
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared so the field holds no timer once the countdown has ended.
                timer = null;
                setText("0s");
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    public void stopCountDown() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
