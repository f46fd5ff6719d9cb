/*
 * Tells the user they are out of coins and offers close, recharge and a second button whose role
 * depends on loaded config. initDlgView wires the buttons and asks ConfigManager for the module
 * config. The callback stores time and jifenjili and switches between the ad-viewing and invite
 * layouts. onClick then uses those stored fields either to play an ad after a cooldown or to open
 * ShareInviteActivity.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sfrz.sdk.util.ToastUtil;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.fzsfrz.ui.RechargeActivity;
import com.zalvolin.cdh.fzsfrz.ui.ShareInviteActivity;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

public class NoMoneyWindow extends CommonDialog implements View.OnClickListener {
    /**
     * Cooldown in seconds between ad views, taken from moduleConfig.time. Both fields stay 0 until
     * the config callback runs, so an early tap on btnToInvite takes the invite path.
     */
    private int playTime;
    private int jifenjili;

    public NoMoneyWindow(Context context) {
        super(context, R.layout.window_no_money, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initDlgView() {
        getView(R.id.btnClose).setOnClickListener(this);
        Button btnInvite = (Button) getView(R.id.btnToInvite);
        btnInvite.setOnClickListener(this);
        getView(R.id.btnToRecharge).setOnClickListener(this);

        TextView tvTotalAds = (TextView) getView(R.id.tv_total_ads);
        TextView tvReadyTime = (TextView) getView(R.id.tv_ready_time);
        TextView tvIncomeCoins = (TextView) getView(R.id.tv_income_coins);
        TextView tvTotalCoins = (TextView) getView(R.id.tv_total_coins);
        final LinearLayout llInviteView = (LinearLayout) getView(R.id.ll_invate_view);
        final LinearLayout llVideoView = (LinearLayout) getView(R.id.ll_video_view);

        ConfigManager.loadMineConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void loaded(final ConfigManager.ModuleConfig moduleConfig) {
                    playTime = moduleConfig.time;
                    jifenjili = moduleConfig.jifenjili;
                if(moduleConfig.jifenjili == 1){//关闭邀请状态
                    llInviteView.setVisibility(View.GONE);
                    llVideoView.setVisibility(View.VISIBLE);
                    btnInvite.setBackgroundResource(R.mipmap.look_ads);

                    // Each value is wrapped in a colored font tag and parsed with Html.fromHtml,
                    // so only the number is highlighted.
                    tvTotalAds.setText(Html.fromHtml("每天可以观看" + "<font color='#e14268'>" + moduleConfig.top + "</font>" + "次广告"));
                    tvReadyTime.setText(Html.fromHtml("每次观看广告间隔" + "<font color='#e14268'>" + moduleConfig.time + "</font>" + "秒"));
                    tvIncomeCoins.setText(Html.fromHtml("单次观看完广告奖励" + "<font color='#e14268'>" + moduleConfig.money + "</font>" + "娃娃币"));
                    // The daily total is top times money; for example, 5 views at 10 coins shows
                    // 50.
                    tvTotalCoins.setText(Html.fromHtml("您今日通过观看广告可获取" + "<font color='#e14268'>" + (moduleConfig.top * moduleConfig.money) + "</font>" + "娃娃币"));
                }else{
                    llInviteView.setVisibility(View.VISIBLE);
                    llVideoView.setVisibility(View.GONE);
                    // With invites on, btnToInvite keeps its id but gets the invite image, and
                    // onClick opens ShareInviteActivity.
                    btnInvite.setBackgroundResource(R.mipmap.btn_to_invite);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        boolean canPlay;
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;

            case R.id.btnToInvite:
                dismiss();
                if(jifenjili == 1){//关闭邀请状态
                    // Reads the millisecond timestamp stored under KEY_JILI_TIME (0 when absent)
                    // and turns the gap into whole seconds.
                    long beforeTime =  PreferenceUtils.getPrefLong(context,"KEY_JILI_TIME",0);
                    long currentTimeMillis = System.currentTimeMillis();
                    int waitTime = (int)((currentTimeMillis - beforeTime)/1000);
                    // The wait must be strictly longer than playTime. With playTime 30 and a
                    // timestamp 20 seconds old, waitTime is 20 and the toast asks for 10 more
                    // seconds; at exactly 30 it still refuses and asks for 0.
                    canPlay = waitTime > playTime;
                    if (canPlay){
                        if (PocketDollApp.vunglePub != null){
                            // An ad plays only if PocketDollApp's ad object reports ad_id
                            // playable. Otherwise a load is requested for a later tap and the
                            // no-ad toast appears, as it also does when the object is null.
                            if (PocketDollApp.vunglePub.isAdPlayable(PocketDollApp.ad_id)){
                                PocketDollApp.vunglePub.playAd(PocketDollApp.ad_id, null);
                            }else {
                                PocketDollApp.vunglePub.loadAd(PocketDollApp.ad_id);
                                Toast.makeText(context,"当前没有广告资源",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context,"当前没有广告资源",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        ToastUtil.showShortToast(context,"请等待"+(playTime - waitTime)+"秒后再次观看");
                    }
                }else{
                    context.startActivity(new Intent(context, ShareInviteActivity.class));
                }
                break;

            // Recharge opens RechargeActivity without dismissing this window, unlike the other two
            // buttons.
            case R.id.btnToRecharge:
                context.startActivity(new Intent(context, RechargeActivity.class));
                break;
        }
    }
}
