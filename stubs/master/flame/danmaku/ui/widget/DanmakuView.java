package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for DanmakuFlameMaster's view (not served): shows the latest messages given to it, newest last. */
public class DanmakuView extends LinearLayout {
    private static final int MAX = 5;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addDanmaku(String text) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        tv.setText(text);
        addView(tv);
        if (getChildCount() > MAX) removeViewAt(0);
    }
}
