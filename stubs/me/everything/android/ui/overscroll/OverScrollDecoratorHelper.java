package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.ScrollView;

/** Stand-in for the overscroll-decor helper: lets the scroll view show its platform overscroll effect. */
public class OverScrollDecoratorHelper {
    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
