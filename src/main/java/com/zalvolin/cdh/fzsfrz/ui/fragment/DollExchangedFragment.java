/*
 * Lists exchanged dolls in a pull-to-refresh linear list driven by DollExchangedPresenter. Pull
 * gestures go to refreshData and scrolling to the end goes to loadData. Results come back through
 * setupDollList for a first page, appendData for later pages and stopRefreshing to end the
 * indicator. setupDollList creates the adapter, so it must run before any appendData call.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.DollExchangeAdapter;
import com.zalvolin.cdh.fzsfrz.network.bean.DollInfo;
import com.zalvolin.cdh.fzsfrz.presenter.DollExchangedPresenter;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 已兑换
 */

public class DollExchangedFragment extends BaseFragment<DollExchangedFragment, DollExchangedPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener{


    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    /**
     * Null until setupDollList runs; each refresh replaces it with a new adapter over the new list
     * instead of updating the old one.
     */
    private DollExchangeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doll_sent;
    }

    @Override
    protected void init(View rootView) {
        refreshView.setLinearLayout();
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);

        // Loads the first page as soon as the views are bound, once per view creation, without
        // waiting for a pull gesture.
        presenter.refreshData();
    }

    @Override
    protected DollExchangedPresenter createPresenter() {
        return new DollExchangedPresenter();
    }

    /**
     * 刷新完成后，初始化数据
     */
    public void setupDollList(List<DollInfo> data){
        adapter = new DollExchangeAdapter(activity,data);
        refreshView.setAdapter(adapter);
    }

    /**
     * 加载更多完成后，添加新数据到界面中
     */
    public void appendData(List<DollInfo> data){
        // Appends to the end of the list the adapter exposes, then redraws every row because no
        // changed item range is reported.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    public void stopRefreshing() {
        refreshView.setPullLoadMoreCompleted();
    }
}
