/*
 * Shows the doll warehouse as a two-column grid with pull-to-refresh and load-more, backed by
 * DollSavePresenter. Gestures become presenter calls. The presenter answers through setupDollList
 * for a fresh page, appendData for the next page and stopRefreshing to end the indicator. Unlike
 * the other list fragments, it starts the refresh in onStart, not init, so the grid reloads every
 * time the fragment starts again.
 */
package com.zalvolin.cdh.fzsfrz.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.DollSaveGridAdapter;
import com.zalvolin.cdh.fzsfrz.network.bean.DollInfo;
import com.zalvolin.cdh.fzsfrz.presenter.DollSavePresenter;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 娃娃仓库
 */

public class DollSaveFragment extends BaseFragment<DollSaveFragment, DollSavePresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener{

    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    private DollSaveGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doll_save;
    }

    @Override
    protected void init(View rootView) {
        // Two cells per row; each DollInfo fills one cell.
        refreshView.setGridLayout(2);
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
    }

    @Override
    protected DollSavePresenter createPresenter() {
        return new DollSavePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart on every start, not only the first, so returning to this screen
        // always fetches the list from the first page again.
        presenter.refreshData();
    }

    /**
     * 刷新完成后，初始化数据
     */
    public void setupDollList(List<DollInfo> data){
        adapter = new DollSaveGridAdapter(activity, data);
        refreshView.setAdapter(adapter);
    }

    /**
     * 加载更多完成后，添加新数据到界面中
     */
    public void appendData(List<DollInfo> data){
        // Requires setupDollList to have run first, since adapter is only assigned there; new
        // items go after the existing ones and the whole grid is redrawn.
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
