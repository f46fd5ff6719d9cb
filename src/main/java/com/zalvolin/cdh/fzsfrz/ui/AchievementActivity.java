package com.zalvolin.cdh.fzsfrz.ui;

import android.os.Bundle;

import com.zalvolin.cdh.projectbase.R;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;

/**
 * 我的成就: its title in the top bar and a way back.
 */
public class AchievementActivity extends BaseTopActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_bar);
        initTopBar("我的成就");
    }
}
