/*
 * Builds two parallel lists, one tab title per fragment, and hands both to MyTabView.createView
 * together with the support fragment manager.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.ui.fragment.RankCatchFragment;
import com.zalvolin.cdh.fzsfrz.ui.fragment.RankMoneyFragment;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.widget.MyTabView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The catch ranking and the recharge ranking, each with its day and week tabs.
 */
public class RankListActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        initTopBar("排行榜");
        // Each title is a one-entry map from a label to a null Integer; the title at index i pairs
        // with the fragment at index i, so both lists must keep the same order and length.
        List<Map<String, Integer>> titles = new ArrayList<>();
        titles.add(Collections.<String, Integer>singletonMap("抓取榜", null));
        titles.add(Collections.<String, Integer>singletonMap("充值榜", null));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RankCatchFragment());
        fragments.add(new RankMoneyFragment());
        ((MyTabView) findViewById(R.id.tabRankList)).createView(titles, fragments, getSupportFragmentManager());
    }
}
