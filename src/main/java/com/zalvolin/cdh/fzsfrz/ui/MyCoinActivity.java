/*
 * Shows the user's coin balance above a paged list of coin log entries. It registers on EventBus
 * in onCreate and unregisters in onDestroy; a payment-completed event reloads the log and the
 * balance. Pull-down calls presenter.refreshData and load-more calls presenter.loadData.
 * setupLogView sets a new adapter, appendData adds rows to it, and stopRefreshing ends the
 * indicator.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.CoinLogAdapter;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.bean.CoinLogInfo;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.presenter.MyCoinPresenter;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinActivity extends BasePActivity<MyCoinActivity, MyCoinPresenter> implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.refreshView)
    PullLoadMoreRecyclerView refreshView;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    /**
     * Null until setupLogView runs; appendData depends on it being set first.
     */
    private CoinLogAdapter adapter;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coin);
        ButterKnife.bind(this);
        // Registered before init starts the first load, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected MyCoinPresenter createPresenter() {
        return new MyCoinPresenter();
    }

    /**
     * Only TYPE_PAY_COMPLETED messages reload the log and the balance. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.type == MessageEvent.TYPE_PAY_COMPLETED) {
            // The log reloads from the start at the same time as the balance update.
            presenter.refreshData();
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse loginResponse) {
                    // The balance is read from UserInfoManager after the update, not from the
                    // response.
                    tvMyCoin.setText(UserInfoManager.getUserInfo().money + "");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void init() {
        initTopBar("我的娃娃币");
        // The cached balance shows at once, before any network call.
        tvMyCoin.setText(UserInfoManager.getUserInfo().money + "");
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The empty layout is shown when the list has no rows.
        refreshView.setEmptyView(R.layout.view_empty);
        refreshView.setOnPullLoadMoreListener(this);
        presenter.refreshData();
    }

    @OnClick({R.id.llRecharge})
    public void onViewClicked() {
        startActivity(new Intent(this,RechargeActivity.class));
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    public void setupLogView(List<CoinLogInfo> coinLogInfos) {
        // Replaces the whole list, as used for the first page or a refresh.
        adapter = new CoinLogAdapter(this, coinLogInfos);
        refreshView.setAdapter(adapter);
    }

    public void appendData(List<CoinLogInfo> coinLogInfos) {
        // Adds to the adapter's list in place and then redraws; setupLogView must have run first.
        adapter.getmData().addAll(coinLogInfos);
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshing() {
        // Ends both the pull-down and the load-more indicators.
        refreshView.setPullLoadMoreCompleted();
    }
}
