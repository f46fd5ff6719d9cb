/*
 * onCreate binds the views, registers for events, shows the cached user and starts two independent
 * requests: the package list fills rvData and the VIP list fills the week and month cards. A
 * package row click and a card click both lead to pay, which opens a PaymentWindow with that
 * package's id, price and name. A TYPE_PAY_COMPLETED event makes the screen refetch the user and
 * redraw the balance and avatar. vipCards is the only state shared between the load and the click
 * handler.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.RechargePkgAdapter;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.SimpleCallback;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.widget.dialog.PaymentWindow;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Balance, coin packages and the week/month VIP cards; choosing one opens PaymentWindow for it.
 */
public class RechargeActivity extends BaseTopActivity {
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_month_title)
    TextView tvMonthTitle;
    @BindView(R.id.tv_month_intro)
    TextView tvMonthIntro;
    @BindView(R.id.tv_month_fee)
    TextView tvMonthFee;
    @BindView(R.id.tv_month_pay)
    TextView tvMonthPay;
    @BindView(R.id.tv_week_title)
    TextView tvWeekTitle;
    @BindView(R.id.tv_week_intro)
    TextView tvWeekIntro;
    @BindView(R.id.tv_week_fee)
    TextView tvWeekFee;
    @BindView(R.id.tv_week_pay)
    TextView tvWeekPay;
    @BindView(R.id.ll_vip_view)
    LinearLayout llVipView;
    @BindView(R.id.iv_photo)
    RoundedImageView ivPhoto;

    /**
     * Null until the VIP request succeeds; index 0 holds the week card and index 1 the month card.
     */
    private List<RechargePkgInfo> vipCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Must follow setContentView, since the bindings are looked up in the content just set.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it, pay-completed events would not
        // refresh the balance.
        EventBus.getDefault().register(this);
        initTopBar("充值");
        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this, 1));
        showUser(UserInfoManager.getUserInfo());
        loadData();
    }

    private void showUser(UserInfo userInfo) {
        // Appending "" turns money into text; an int passed directly would go to setText(int) and
        // be read as a resource id.
        tv_balance.setText(userInfo.money + "");
        ImageLoadManager.getInstance().displayImage(userInfo.user_photo, ivPhoto);
    }

    private void loadData() {
        MySubcriber<List<RechargePkgInfo>> s = new MySubcriber<>(this, new SimpleCallback<List<RechargePkgInfo>>() {
            @Override
            public void onNext(List<RechargePkgInfo> packages) {
                RechargePkgAdapter adapter = new RechargePkgAdapter(RechargeActivity.this, packages);
                adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                        // Reads the clicked package from the adapter's own list, so the position
                        // indexes the same list that is shown.
                        pay((RechargePkgInfo) adapter.getmData().get(position));
                    }
                });
                rvData.setAdapter(adapter);
            }
        }, new HashMap<String, String>(), true, "加载中");
        ApiInterface.getRechargePkgList(s.req, s);
        MySubcriber<List<RechargePkgInfo>> vip = new MySubcriber<>(this, new SimpleCallback<List<RechargePkgInfo>>() {
            @Override
            public void onNext(List<RechargePkgInfo> cards) {
                // Stored before the cards are shown, so OnClick has its list once the VIP view is
                // visible.
                vipCards = cards;
                // Needs at least two cards in week, month order; a shorter list throws here.
                showCard(cards.get(0), tvWeekTitle, tvWeekIntro, tvWeekFee, tvWeekPay);
                showCard(cards.get(1), tvMonthTitle, tvMonthIntro, tvMonthFee, tvMonthPay);
                // The VIP section stays hidden until both cards are filled.
                llVipView.setVisibility(View.VISIBLE);
            }
        }, new HashMap<String, String>(), false, "");
        ApiInterface.getVipPkgList(vip.req, vip);
    }

    private void showCard(RechargePkgInfo card, TextView title, TextView intro, TextView fee, TextView pay) {
        title.setText(card.package_name);
        intro.setText(card.intro);
        fee.setText("¥" + card.need_money);
        pay.setText("购买");
    }

    public void OnClick(View view) {
        // Clicks before the VIP list arrives do nothing; rl_week_view picks the week card and any
        // other view picks the month card.
        if (vipCards != null) pay(vipCards.get(view.getId() == R.id.rl_week_view ? 0 : 1));
    }

    private void pay(RechargePkgInfo item) {
        PaymentWindow window = new PaymentWindow(this);
        window.pkgId = item.id;
        window.realFee = item.need_money;
        // For need_money 30 the window's title reads "30元" and its detail is the package name.
        window.payTitle = item.need_money + "元";
        window.payDetail = item.package_name;
        window.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored; the balance is redrawn from the refreshed user that
        // updateUserInfo returns.
        if (event.type == MessageEvent.TYPE_PAY_COMPLETED) {
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse loginResponse) {
                    showUser(loginResponse.user_info);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
