/*
 * Runs the personal-center screen: the user's avatar, name, ID and gender icon, VIP expiry, a
 * shared text line, three sound and record toggles, and entries that open other screens or
 * dialogs. init() fills the views from the cached UserInfo and ConfigManager, and onStart() asks
 * UserInfoManager for fresh data each time the screen becomes visible. Toggle changes are written
 * back to ConfigManager. Changing the avatar runs through PickPhotoWindow: an avatar click opens
 * it, onActivityResult() hands results to it, and uploadSucceed() shows the new image and passes
 * its URL to the presenter. EventBus events either open AddCoinWindow or close the screen.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.presenter.PersonalPresenter;
import com.zalvolin.cdh.fzsfrz.widget.dialog.AddCoinWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.DailyTaskWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.LookVideoWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.PickPhotoWindow;
import com.zalvolin.cdh.fzsfrz.widget.dialog.SignInWindow;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BasePActivity<PersonalActivity, PersonalPresenter> implements CompoundButton.OnCheckedChangeListener, PickPhotoWindow.PhotoUploadCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCatchCount)
    TextView tvCatchCount;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cbBgmToggle)
    CheckBox cbBgmToggle;
    @BindView(R.id.cbSoundToggle)
    CheckBox cbSoundToggle;
    @BindView(R.id.cbRecordToggle)
    CheckBox cbRecordToggle;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.ivUserAvatar)
    RoundedImageView ivUserAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.tvCoinCount)
    TextView tvCoinCount;
    @BindView(R.id.tv_vipTime)
    TextView tvVipTime;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.llAllDoll)
    LinearLayout llAllDoll;
    @BindView(R.id.llMyAchievement)
    LinearLayout llMyAchievement;
    @BindView(R.id.llLottery)
    LinearLayout llLottery;
    @BindView(R.id.llCDkey)
    LinearLayout llCDkey;
    @BindView(R.id.llOnlineService)
    LinearLayout llOnlineService;
    @BindView(R.id.ll_jili_video)
    LinearLayout llJiliVideo;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.llRankList)
    LinearLayout llRankList;
    @BindView(R.id.llInviteCode)
    LinearLayout llInviteCode;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.btnMyDolls)
    LinearLayout btnMyDolls;
    @BindView(R.id.btnGameRecord)
    LinearLayout btnGameRecord;
    @BindView(R.id.llFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;

    @BindView(R.id.ivMsgCenter)
    ImageView ivMsgCenter;

    /**
     * Created in init(); the avatar click, onActivityResult() and the upload callback all rely on
     * it being non-null.
     */
    private PickPhotoWindow photoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    public void init() {
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        UserInfo userInfo = UserInfoManager.getUserInfo();
        // The avatar and the text fields below come from the cached user object, which is read
        // once here; later changes arrive through onStart().
        setupUserAvatar(userInfo.user_photo);

        tvUserName.setText(userInfo.nick_name);
        tvUserID.setText("ID：" + userInfo.id);
        // Only sex values 1 and 2 change the icon; any other value leaves whatever image the
        // layout gives ivUserGender.
        if (userInfo.sex == 1){
            ivUserGender.setImageResource(R.mipmap.gender_male);
        }else if (userInfo.sex == 2){
            ivUserGender.setImageResource(R.mipmap.gender_female);
        }
        // The saved states are applied before the listeners are attached, so setting them does not
        // call onCheckedChanged() and write the same values back.
        cbBgmToggle.setChecked(ConfigManager.getToggleBGM());
        cbSoundToggle.setChecked(ConfigManager.getToggleSound());
        cbRecordToggle.setChecked(ConfigManager.getToggleRecord());
        cbBgmToggle.setOnCheckedChangeListener(this);
        cbSoundToggle.setOnCheckedChangeListener(this);
        cbRecordToggle.setOnCheckedChangeListener(this);

        photoWindow = new PickPhotoWindow(this);
        // The activity receives uploadSucceed() from the window once a picked photo has been
        // uploaded.
        photoWindow.setPhotoUploadCallback(this);

        setupModuleHide();
    }

    /**
     * Declared below the methods but still filled by ButterKnife.bind() in onCreate, before init()
     * uses it, because binding goes by annotation and not by position.
     */
    @BindView(R.id.ivUserGender)
    ImageView ivUserGender;

    public void setupModuleHide(){
        // Each flag shows its entry only when it equals 1; any other value hides it. For example,
        // kefu = 0 sets llOnlineService to GONE, and jifenjili = 1 shows llJiliVideo.
        ConfigManager.loadMineConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void loaded(ConfigManager.ModuleConfig moduleConfig) {
                llAllDoll.setVisibility(moduleConfig.tupu == 1 ? View.VISIBLE : View.GONE);
                llMyAchievement.setVisibility(moduleConfig.xunzhang == 1 ? View.VISIBLE : View.GONE);
                llRankList.setVisibility(moduleConfig.paihang == 1 ? View.VISIBLE : View.GONE);
                llLottery.setVisibility(moduleConfig.baibao == 1 ? View.VISIBLE : View.GONE);
                llCDkey.setVisibility(moduleConfig.fuli == 1 ? View.VISIBLE : View.GONE);
                llOnlineService.setVisibility(moduleConfig.kefu == 1 ? View.VISIBLE : View.GONE);
                llJiliVideo.setVisibility(moduleConfig.jifenjili == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setupUserAvatar(String url) {
        // If the URL fails to load, the R.mipmap.fj_67 image is shown instead.
        Glide.with(this)
                .load(url)
                .error(R.mipmap.fj_67)
                .into(ivUserAvatar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart() runs on every return to this screen, so coin text, unread state and VIP info
        // refresh after the user comes back from any screen opened here.
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse response) {
                // Reads from ConfigManager, not from this response.
                updateUserCoin();
                // The message icon is drawn as selected when unread_count is above zero, for
                // example 3 unread gives a selected icon and 0 does not.
                ivMsgCenter.setSelected(response.unread_count > 0);
                UserInfo userInfo = response.user_info;
                // The VIP views are touched only when user_info exists and vip_out_time is
                // non-empty; otherwise tvVipTime and ivVip keep their previous visibility and
                // text.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.vip_out_time)){
                    int is_vip = userInfo.is_vip;
                    // The expiry string is parsed by DateUtil and shown as date only in yyyy-MM-dd
                    // form.
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // is_vip 1 uses the week-card label and 2 the month-card label; both show the
                    // VIP icon.
                    if (is_vip == 1) {
                        tvVipTime.setVisibility(View.VISIBLE);
                        tvVipTime.setText("周卡到期时间:" + formatter.format(DateUtil.StringToDate(userInfo.vip_out_time)));
                        ivVip.setVisibility(View.VISIBLE);
                    }else if (is_vip == 2){
                        tvVipTime.setVisibility(View.VISIBLE);
                        tvVipTime.setText("月卡到期时间:" + formatter.format(DateUtil.StringToDate(userInfo.vip_out_time)));
                        ivVip.setVisibility(View.VISIBLE);
                    }else {
                        tvVipTime.setVisibility(View.GONE);
                        ivVip.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    public void updateUserCoin() {
        // The text is the max_share_money string resource filled with
        // ConfigManager.getShareGetMaxMoney() turned into a string by concatenating with an empty
        // string.
        tvCoinCount.setText(getString(R.string.max_share_money, "" + ConfigManager.getShareGetMaxMoney()));
    }

    /**
     * Some listed ids such as llMyCoins, btnSignIn, llDailyTask, btnMyDollsChip and
     * btnPreferential have no field here; ButterKnife still finds them by id to attach the click
     * handler.
     */
    @OnClick({R.id.ivBack, R.id.ivUserAvatar, R.id.llMyCoins, R.id.btnSignIn, R.id.llDailyTask,
            R.id.btnMyDolls,R.id.btnMyDollsChip, R.id.btnPreferential, R.id.btnGameRecord, R.id.llAllDoll,
            R.id.llMyAchievement,R.id.llRankList, R.id.llLottery, R.id.ll_jili_video ,R.id.llInviteCode,
            R.id.ivMsgCenter, R.id.llCDkey, R.id.llFeedback, R.id.llAboutUs, R.id.llShare,
            R.id.llOnlineService, R.id.btnLogout})
    public void onViewClicked(View view) {
        // One handler serves every id in the annotation and dispatches on the clicked view's id;
        // an id not handled below falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMsgCenter:
                startActivity(new Intent(this, MsgCenterActivity.class));
                break;
            case R.id.ivUserAvatar:
                // Opens the photo picker, which starts the avatar-change path that ends in
                // uploadSucceed().
                photoWindow.showAtBottom();
                break;
            case R.id.llMyCoins:
                startActivity(new Intent(this, MyCoinActivity.class));
                break;
            case R.id.btnSignIn:
                // Sign-in, daily task and the video entry open dialogs on this screen instead of
                // starting a new activity.
                new SignInWindow(this).show();
                break;
            case R.id.llDailyTask:
                new DailyTaskWindow(this).show();
                break;
            case R.id.btnMyDolls:
                startActivity(new Intent(this, MyDollsActivity.class));
                break;
            case R.id.btnMyDollsChip:
                startActivity(new Intent(this, MyDollsChipActivity.class));
                break;
            case R.id.btnPreferential:
                startActivity(new Intent(this, TicketListActivity.class));
                break;
            case R.id.btnGameRecord:
                startActivity(new Intent(this, GameRecordsActivity.class));
                break;
            case R.id.llAllDoll:
                startActivity(new Intent(this,DollAtlasActivity.class));
                break;
            case R.id.llMyAchievement:
                startActivity(new Intent(this,AchievementActivity.class));
                break;
            case R.id.llRankList:
                startActivity(new Intent(this,RankListActivity.class));
                break;
            case R.id.llLottery:
                startActivity(new Intent(this, OpenBoxActivity.class));
                break;
            case R.id.ll_jili_video:
                new  LookVideoWindow(this).show();
                break;
            case R.id.llInviteCode:
                startActivity(new Intent(this,InputInviteActivity.class));
                break;
            case R.id.llShare:
                startActivity(new Intent(this, ShareInviteActivity.class));
                break;
            case R.id.llCDkey:
                startActivity(new Intent(this, CDkeyActivity.class));
                break;
            case R.id.llFeedback:
                startActivity(new Intent(this,FeedbackActivity.class));
                break;
            case R.id.llAboutUs:
                startActivity(new Intent(this,AboutActivity.class));
                break;
            //点击在线客服 -> 加载在线客服URL
            case R.id.llOnlineService:
                Intent it = new Intent(this, WebLoadActivity.class);
                it.putExtra("params_title", "在线客服");
                // The URL is read from the static moduleConfig at click time and passed under the
                // "params_url" key, with the page title under "params_title".
                it.putExtra("params_url", ConfigManager.moduleConfig.serviceUrl);
                startActivity(it);
                break;
            case R.id.btnLogout:
                // Logout is handed entirely to the presenter; this screen does not finish itself
                // here.
                presenter.logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox is identified by reference, and each one maps to its own ConfigManager
        // setter; a change from any other button is ignored.
        if (buttonView == cbBgmToggle) {
            ConfigManager.setToggleBgm(isChecked);
        } else if (buttonView == cbSoundToggle) {
            ConfigManager.setToggleSound(isChecked);
        } else if (buttonView == cbRecordToggle) {
            ConfigManager.setToggleRecord(isChecked);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to photoWindow without checking requestCode here, so the window
        // must pick out its own requests.
        photoWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSucceed(String fileUrl) {
        // The new image is shown right away from the uploaded URL, then the URL goes to the
        // presenter.
        setupUserAvatar(fileUrl);
        presenter.updateUserAvatar(fileUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == MessageEvent.TYPE_LOOK_OVER) {
            //弹出加币窗口，并再次拉取服务器用户信息
            new AddCoinWindow(this).show();
            // The callback is empty, so this screen's views are not updated from this response;
            // they change on the next onStart().
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse response) {

                }
            });
        }else if (event.type == MessageEvent.TYPE_PREFERENTIAL_CLOSE){
            // This type closes the screen. Other types are ignored.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register() in onCreate so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
