package com.zalvolin.cdh.projectbase.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * Activity with the top bar of layout_top_bar: a title, a back button and an optional right
 * text button.
 */
public class BaseTopActivity extends FragmentActivity {

    public void initTopBar(String title) {
        ((TextView) findViewById(R.id.tvTopTitle)).setText(title);
        findViewById(R.id.ivTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setRightTextButton(String text, View.OnClickListener listener) {
        TextView tvRight = findViewById(R.id.tvTopRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }
}
