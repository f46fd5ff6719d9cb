package com.mikhaellopez.circularfillableloaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for CircularFillableLoaders (not served): a circle filled from the bottom by progress 0..100. */
public class CircularFillableLoaders extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed fill colour in this stub; XML attributes such as the wave colour are ignored,
        // unlike the library.
        paint.setColor(Color.parseColor("#8843A5F5"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.save();
        canvas.clipRect(0, h * (100 - progress) / 100f, w, h);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        canvas.restore();
    }
}
