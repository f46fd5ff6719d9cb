/*
 * A plain centred text view used as the list's load-more footer, showing a fixed label set once in
 * the constructor.
 */
package com.zalvolin.cdh.fzsfrz.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Load-more footer.
 */
public class CustomRefreshFooter extends TextView {
    public CustomRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("加载更多");
    }
}
