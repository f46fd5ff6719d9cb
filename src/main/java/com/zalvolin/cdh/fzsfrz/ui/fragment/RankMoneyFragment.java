/*
 * Builds the recharge ranking screen as two tabs, a day board and a week board, each hosting a
 * PayRankListFragment. Titles and fragments are matched by list position and passed to MyTabView
 * with the child fragment manager. No presenter is created.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.widget.MyTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值排行榜
 */

public class RankMoneyFragment extends BaseFragment {
    @BindView(R.id.tabRank)
    MyTabView tabRank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void init(View rootView) {
        // Each tab title is a one-entry map from its label to a null Integer; index 0 is the day
        // board (日榜), index 1 the week board (周榜).
        List<Map<String, Integer>> titles = new ArrayList<>();
        Map<String, Integer> dayTitle = new HashMap<>();
        dayTitle.put("日榜", null);
        titles.add(dayTitle);
        Map<String, Integer> weekTitle = new HashMap<>();
        weekTitle.put("周榜", null);
        titles.add(weekTitle);

        List<Fragment> fragments = new ArrayList<>();
        // Arguments 1 and 2 pair by position with the day and week titles, so reordering one list
        // without the other mismatches the tabs.
        fragments.add(PayRankListFragment.getInstance(1));
        fragments.add(PayRankListFragment.getInstance(2));
        tabRank.createView(titles,fragments,getChildFragmentManager());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed; the fragment only assembles tabs and loads nothing itself.
        return null;
    }
}
