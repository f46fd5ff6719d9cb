/*
 * Shows the user's doll fragments in a two-column pull-to-refresh grid and leaves loading to
 * MyDollsChipPresenter. Pull-down calls presenter.refreshData() and pull-up calls
 * presenter.loadData(). The presenter is expected to call back setupRecordList() for a fresh list,
 * appendData() for a further page and stopRefreshing() to end the pull animation. An EventBus
 * subscription reloads the list when a replace-success event arrives.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.DollsChipAdapter;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.presenter.MyDollsChipPresenter;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDollsChipActivity extends BasePActivity<MyDollsChipActivity, MyDollsChipPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Created in setupRecordList() and reused by appendData(), so it stays null until the first
     * list arrives.
     */
    private DollsChipAdapter adapter;
    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dolls_chip);
        ButterKnife.bind(this);
        init();
        // Registered after init() and paired with unregister() in onDestroy(), so onEvent() only
        // fires while the activity exists.
        EventBus.getDefault().register(this);
    }

    private void init() {
        initTopBar("我的娃娃碎片");

        // Two columns per row, and R.layout.view_empty is shown when the list has no items.
        refreshView.setGridLayout(2);
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);

        // The first load starts here, so the screen fills without a manual pull.
        presenter.refreshData();
    }

    @Override
    protected MyDollsChipPresenter createPresenter() {
        return new MyDollsChipPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    /**
     * A new adapter replaces the old one, so a refresh discards every previously appended page.
     */
    public void setupRecordList(List<ChipInfo> chipInfo){
        adapter = new DollsChipAdapter(this,chipInfo);
        refreshView.setAdapter(adapter);
    }

    public void appendData(List<ChipInfo> data){
        // Requires setupRecordList() to have run first, since the adapter is created there; items
        // are added to the adapter's own list and the grid is redrawn in full.
        adapter.getmData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the running refresh or load-more indicator, whether it came from a pull-down or a
     * pull-up.
     */
    public void stopRefreshing(){
        refreshView.setPullLoadMoreCompleted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only TYPE_REPLACE_SUCCESS triggers a reload, and all other types are ignored.
        if (event.type == MessageEvent.TYPE_REPLACE_SUCCESS)
            presenter.refreshData();
    }
}
