/*
 * Home screen: it binds the views, sets up pull-to-refresh and a top bar that fades in as the page
 * scrolls, and asks the presenter to load the banner, the room grid and the update info. The
 * public setup methods take the loaded lists and fill the banner, the grid and the notice marquee.
 * A UnionSDKManager is created in onCreate only for a logged-in user, and each lifecycle method
 * passes its call on only while that field is non-null. Every click needs a login first. Back
 * exits only on a second press within 1.5 seconds.
 */
package com.zalvolin.cdh.fzsfrz.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sfrz.sdk.center.GMcenter;
import com.sfrz.sdk.listener.LoginPayListener;
import com.sfunion.sdk.UnionSDKManager;
import com.sfunion.sdk.listener.OnInitListener;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.HomeDollGridAdapter;
import com.zalvolin.cdh.fzsfrz.adapter.banner.BannerImageHolderView;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.fzsfrz.manager.ShareManager;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.manager.VersionManager;
import com.zalvolin.cdh.fzsfrz.network.bean.GameRecordInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.HomeDollInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.presenter.MainPresenter;
import com.zalvolin.cdh.fzsfrz.widget.CustomRefreshFooter;
import com.zalvolin.cdh.fzsfrz.widget.CustomRefreshHeader;
import com.zalvolin.cdh.fzsfrz.widget.HomeNoticeMarquee;
import com.zalvolin.cdh.fzsfrz.widget.dialog.DailyTaskWindow;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.MyGridView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BasePActivity<MainActivity, MainPresenter> implements XRefreshView.XRefreshViewListener {
    /**
     * Request code for PersonalActivity; onActivityResult acts only when it comes back with
     * RESULT_OK.
     */
    private static final int REQ_SETTING = 0x101;
    /**
     * Preference key in the application context where the string returned by loginPaySuccess is
     * stored.
     */
    public static final String KEY_SANFANG_UID = "KEY_SANFANG_UID";
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.rvRoom)
    MyGridView rvRoom;
    @BindView(R.id.bannerHome)
    ConvenientBanner bannerHome;
    @BindView(R.id.ivPersonSetting)
    RoundedImageView ivPersonSetting;
    @BindView(R.id.ivMarqueeLeft)
    ImageView ivMarqueeLeft;
    @BindView(R.id.ivMarqueeRight)
    ImageView ivMarqueeRight;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;
    @BindView(R.id.tvHomeTitle)
    TextView tvHomeTitle;
    @BindView(R.id.llTopBar)
    LinearLayout llTopBar;
    @BindView(R.id.ivNoticeAvatar)
    RoundedImageView ivNoticeAvatar;
    @BindView(R.id.tvNoticeContent)
    TextView tvNoticeContent;
    @BindView(R.id.marqueeHome)
    HomeNoticeMarquee marqueeHome;
    @BindView(R.id.ivMsgCenter)
    ImageView ivMsgCenter;
    @BindView(R.id.btnOpenBox)
    Button btnOpenBox;
    /**
     * Static, so every instance shares one flag: the first back press sets it, and the timer
     * clears it 1500 ms later.
     */
    private static boolean isExit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before init, because init reads the bound fields right away.
        ButterKnife.bind(this);
        init();
        VersionManager.checkVersion(this, false);
        ConfigManager.loadMineConfig(null);
        ShareManager.loadShareConfig(this);
        // Runs last and does nothing for a logged-out user, which leaves manager null for this
        // activity's whole life.
        initUnionSDKManager();
    }

    private void showSignDialog() {
        //签到界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserInfoManager.isLogin() && todayFirst()) {
                    String currDate = DateUtil.getCurrDate();
                    // The date is saved before the network update, so a later resume on the same
                    // day skips this block even if the update never calls back.
                    PreferenceUtils.setPrefString(MainActivity.this, "TODAY_FIRST", currDate);
                    UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                        @Override
                        public void refreshUser(LoginResponse loginResponse) {
                            ivMsgCenter.setSelected(loginResponse.unread_count > 0);
                            //                    获取每日免费扭蛋
                            UserInfo userInfo = loginResponse.user_info;
                            // Only is_vip values 1 and 2 ask for the daily item; any other value,
                            // or a null user_info, skips it.
                            if (userInfo != null && (userInfo.is_vip == 1 || userInfo.is_vip == 2)) {
                                presenter.getDayDoll();
                            }

                        }
                    });
                }
            }
        }, 500);
    }

    private boolean todayFirst() {
        String currDate = DateUtil.getCurrDate();
        String today_first = PreferenceUtils.getPrefString(MainActivity.this, "TODAY_FIRST", "");
        // True until TODAY_FIRST holds the exact string of the current date; a new day gives a
        // different string and true again.
        return !today_first.equals(currDate);
    }


    private void initUnionSDKManager() {
        // The null check stops a second instance being made; onCreate is the only caller shown.
        if (UserInfoManager.isLogin() && manager == null) {
            try {
                manager = UnionSDKManager.getInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            manager.init(this, new OnInitListener() {
                @Override
                public void onSuccess() {
                    Log.e("", "");
                }

                @Override
                public void onFailure(String s) {
                    Log.e("", "");
                }
            });

            GMcenter.getInstance(this).hideFloatingView();
            // Sends the sanfang_id resource and the user id as a string. On success it saves the
            // returned id and reloads the banner data.
            GMcenter.getInstance(this).loginPay(getResources().getString(R.string.sanfang_id), UserInfoManager.getUserId() + "", new LoginPayListener() {
                @Override
                public void loginPaySuccess(String s) {
                    PreferenceUtils.setPrefString(PocketDollApp.applicationContext, KEY_SANFANG_UID, s);
                    presenter.loadBannerData();
                }
            });

            // Called after init and loginPay are set up, matching the activity's own onCreate.
            manager.onCreate();
        }
    }

    /**
     * Stays null until initUnionSDKManager runs for a logged-in user; every use below checks it
     * first.
     */
    private UnionSDKManager manager = null;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    public void init() {
        // Load-more is off, so only a pull-down starts onRefresh(true).
        refreshView.setPullLoadEnable(false);
        refreshView.setCustomHeaderView(new CustomRefreshHeader(this));
        refreshView.setCustomFooterView(new CustomRefreshFooter(this));
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(this);

        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {
            }

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                updateTopAlpha(t);
            }
        });
        llTopBar.setBackgroundResource(R.color.colorPrimary);
        // The bar starts fully transparent, and updateTopAlpha raises it as the user scrolls.
        llTopBar.setAlpha(0);
        // Starts three loads. The pull-down refresh later repeats the first two but not the update
        // check.
        presenter.loadBannerData();
        presenter.loadRoomData(null);
        presenter.getAppUpdate();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Page turns every 3000 ms; onStop stops it and the next onStart restarts it.
        bannerHome.startTurning(3000);
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).start();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).start();
        presenter.loadCaughtLog();
        // Polling runs only between onStart and onStop, so it stops while the screen is hidden.
        presenter.startPollingUpdate();
        try {
            // Any exception while loading the avatar is only printed, so the rest of onStart still
            // runs.
            ImageLoadManager.getInstance().displayImage(UserInfoManager.getUserInfo().user_photo, ivPersonSetting, ImageLoadManager.getInstance().getOptions(R.mipmap.sy_01));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse loginResponse) {
                // The message icon is marked selected while the unread count is above zero, and
                // this is checked again on every start.
                ivMsgCenter.setSelected(loginResponse.unread_count > 0);
            }
        });
        if (manager != null)
            manager.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (manager != null)
            manager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerHome.stopTurning();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).stop();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).stop();
        marqueeHome.stopRolling();
        presenter.stopPollingUpdate();
        if (manager != null)
            manager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null)
            manager.onDestroy();
    }


    public void setupBannerView(List<String> bannerList) {
        // An empty list leaves the banner as it was, keeping any earlier pages.
        if (bannerList.size() > 0) {
            bannerHome.setPages(new CBViewHolderCreator() {
                @Override
                public BannerImageHolderView createHolder() {
                    return new BannerImageHolderView();
                }
            }, bannerList)
                    //设置两个点图片作为翻页指示器
                    .setPageIndicator(new int[]{R.mipmap.dot_nor, R.mipmap.dot_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The clicked page position is passed to the presenter, which resolves
                            // it.
                            presenter.clickBanner(position);
                        }
                    });
        }
    }

    public void setupRoomGrid(List<HomeDollInfo> dollLevelInfos) {
        // Every call builds a new adapter, so the whole grid is replaced, not merged.
        HomeDollGridAdapter homeDollGridAdapter = new HomeDollGridAdapter(this, dollLevelInfos);
        rvRoom.setAdapter(homeDollGridAdapter);
    }

    public void setupNoticeMarquee(List<GameRecordInfo> gameRecordList) {
        marqueeHome.setDataArray(gameRecordList);
        marqueeHome.orientation = 1;
        // onStop stops the rolling and onStart does not restart it directly; it resumes only when
        // this method is called again.
        marqueeHome.startRolling();
    }

    @OnClick({R.id.llSwitchRoom, R.id.ivPersonSetting, R.id.ivMsgCenter, R.id.btnOpenBox, R.id.btnBannerPrevious, R.id.btnBannerNext})
    public void onViewClicked(View view) {
        // For a logged-out user no case runs: the login screen opens and this activity finishes,
        // which also runs the finish override.
        if (!UserInfoManager.isLogin()) {
            T.showShort("您尚未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        switch (view.getId()) {
            case R.id.llSwitchRoom:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.ivPersonSetting:
                Intent intent = new Intent(this, PersonalActivity.class);
                // The result is handled in onActivityResult through REQ_SETTING.
                startActivityForResult(intent, REQ_SETTING);
                break;
            case R.id.ivMsgCenter:
                new DailyTaskWindow(this).show();
                break;
            case R.id.btnOpenBox:
                startActivity(new Intent(this, OpenBoxActivity.class));
                break;
            case R.id.btnBannerPrevious:
                // Declared here so the next case can reuse it, since switch cases share one scope.
                int currentPage;
                if (presenter.bannerList != null && presenter.bannerList.size() > 0) {
                    // Java's remainder keeps the sign. With 3 pages and item 0, (0-1)%3 is -1, so
                    // the check below wraps it to 2. From item 2 it gives 1.
                    currentPage = (bannerHome.getCurrentItem() - 1) % presenter.bannerList.size();
                    if (currentPage < 0) {
                        currentPage = presenter.bannerList.size() - 1;
                    }
                    bannerHome.setcurrentitem(currentPage);
                }

                break;
            case R.id.btnBannerNext:
                if (presenter.bannerList != null && presenter.bannerList.size() > 0) {
                    // With 3 pages, item 2 gives 3%3 = 0, so it wraps to the first page.
                    currentPage = (bannerHome.getCurrentItem() + 1) % presenter.bannerList.size();
                    if (currentPage >= presenter.bannerList.size()) {
                        currentPage = 0;
                    }
                    bannerHome.setcurrentitem(currentPage);
                }
                break;
        }
    }

    public void updateTopAlpha(int top) {
        // Scroll offsets 0 to 255 map to alpha top/255; for example, 128 gives about 0.50. Offsets
        // outside that range leave the last alpha set.
        if (top <= 255 && top >= 0) {
            float v = top / 255f;
            llTopBar.setBackgroundResource(R.color.colorPrimary);
            llTopBar.setAlpha(v);
            tvHomeTitle.setAlpha(v);
        }
    }

    /**
     * super is not called, so back can close this screen only through exitBy2Click.
     */
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出

            T.showShort("再按一次退出程序");
            // The timer task resets the flag and then cancels its own Timer so its thread ends.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 1500); // 1.5秒内没有再次按下返回键则取消退出

        } else {
            // A second press inside the 1500 ms window finishes the activity, and the finish
            // override then calls manager.exit.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume; the date check inside limits the real work to once a day.
        showSignDialog();
        try {
            if (manager != null) {
                manager.onResume();
                // The floating view is hidden again on every resume, not only at creation.
                GMcenter.getInstance(this).hideFloatingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // Only a pull-down reloads. The null callback means the unread icon is not updated here,
        // and the refresh indicator waits for onRefreshCompleted.
        if (isPullDown) {
            presenter.loadBannerData();
            presenter.loadRoomData(null);
            UserInfoManager.updateUserInfo(null);
            presenter.loadCaughtLog();
        }

    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onRelease(float direction) {
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    public void onRefreshCompleted() {
        // Stops both header and footer, whichever one is showing.
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result is ignored. An OK result from PersonalActivity sends the
        // user back to login and closes the home screen.
        if (requestCode == REQ_SETTING && resultCode == RESULT_OK) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void finish() {
        // The SDK exit runs after super.finish for every finish path: double back, login redirects
        // and the settings result.
        super.finish();
        if (manager != null)
            manager.exit();
    }
}
