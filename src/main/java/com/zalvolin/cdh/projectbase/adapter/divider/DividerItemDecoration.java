/*
 * Draws a one-pixel light grey line after each item. getItemOffsets reserves the pixel, and onDraw
 * paints into that gap for each child currently laid out. Orientation 1 puts the line under the
 * item; any other value puts it to the right.
 */
package com.zalvolin.cdh.projectbase.adapter.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey line after each item: below it for orientation 1 (vertical), right of it for 0.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the pixel keeps the line from overlapping the next item.
        if (orientation == 1) outRect.set(0, 0, 0, 1);
        else outRect.set(0, 0, 1, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children that are currently laid out get a line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses the child's layout bounds; for example, a child with bottom 200 gets a line
            // filling y 200 to 201 across its width.
            if (orientation == 1) c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            else c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
        }
    }
}
