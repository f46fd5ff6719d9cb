/*
 * Checks the home screen: server-fed rooms, marquee and banner, pull to refresh, a top bar that
 * fades with scrolling, login gating of room taps, navigation from its buttons, back to exit, the
 * daily VIP doll, room polling while visible and the new-user popups. home waits until the room
 * grid, marquee and banner pager hold data, so later assertions do not race the first load.
 * Virtual time from idleFor drives the banner turn and the polling interval. Tests that do not
 * call login run logged out.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;
import com.andview.refreshview.XRefreshView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.*;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.util.*;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    private MainActivity home() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The banner's first child is its ViewPager, and an adapter there is taken as a sign that
        // the banner data arrived.
        await(() -> ((GridView) main.findViewById(R.id.rvRoom)).getCount() > 0
                && ((ViewFlipper) main.findViewById(R.id.marqueeHome)).getChildCount() > 0 && ((ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.bannerHome)).getChildAt(0)).getAdapter() != null);
        return main;
    }

    @Test
    public void launchShowsServerContentAndAnimates() {
        MainActivity main = home();
        // The server supplies three rooms.
        assertEquals(3, ((GridView) main.findViewById(R.id.rvRoom)).getCount());
        ConvenientBanner banner = main.findViewById(R.id.bannerHome);
        assertTrue(((AnimationDrawable) ((ImageView) main.findViewById(R.id.ivMarqueeLeft)).getDrawable()).isRunning());
        // Three seconds of looper time turn the banner once, from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, banner.getCurrentItem());
        View scroll = main.findViewById(R.id.xScrollView);
        scroll.scrollTo(0, 51);
        assertTrue(scroll.getScrollY() > 0);
        // Top bar alpha follows scrollY / 255, so a scroll of 51 pixels gives 0.2.
        assertEquals(scroll.getScrollY() / 255f, main.findViewById(R.id.llTopBar).getAlpha(), 0.001f);
    }

    @Test
    public void pullDownRefreshesAndStops() {
        MainActivity main = home();
        XRefreshView refresh = main.findViewById(R.id.refreshView);
        refresh.startRefresh();
        // The header is the XRefreshView's first child. Its text changes while refreshing and
        // changes back once its height collapses to 0.
        assertEquals("正在刷新...", text(refresh.getChildAt(0)));
        await(() -> refresh.getChildAt(0).getLayoutParams().height == 0);
        assertEquals("下拉刷新", text(refresh.getChildAt(0)));
    }

    @Test
    public void bannerArrowsWrapAndTapOpensLink() {
        login(null);
        MainActivity main = home();
        ConvenientBanner banner = main.findViewById(R.id.bannerHome);
        click(main, R.id.btnBannerPrevious);
        // Previous from page 0 wraps to 2, the last of three pages, and next wraps back to 0.
        assertEquals(2, banner.getCurrentItem());
        click(main, R.id.btnBannerNext);
        assertEquals(0, banner.getCurrentItem());
        click(((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0));
        // Tapping the current banner page starts WebLoadActivity with the page's link in
        // params_url.
        assertTrue(started(WebLoadActivity.class).getStringExtra("params_url").endsWith("page/welfare.html"));
    }

    @Test
    public void loggedOutTapGoesToLoginWhichReturnsHome() {
        MainActivity main = home();
        // Tapping a room while logged out toasts, finishes home and starts login. The following
        // login call then checks that home opens again.
        click(((GridView) main.findViewById(R.id.rvRoom)).getChildAt(1));
        assertEquals("您尚未登录，请先登录", toast());
        assertTrue(main.isFinishing());
        started(LoginActivity.class);
        login(null);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        login(null);
        MainActivity main = home();
        click(main, R.id.llSwitchRoom);
        started(RechargeActivity.class);
        click(main, R.id.ivPersonSetting);
        // The settings screen is started for a result with request code 0x101, which is 257.
        assertEquals(0x101, shadowOf(main).getNextStartedActivityForResult().requestCode);
        click(main, R.id.btnOpenBox);
        started(OpenBoxActivity.class);
        click(main, R.id.ivMsgCenter);
        // The message icon opens the daily tasks popup, which is identified by its title.
        await(() -> window(R.id.btnClose) != null && "每日任务".equals(text(window(R.id.tvTitle))));
        click(((GridView) main.findViewById(R.id.rvRoom)).getChildAt(1));
        // The second room in the grid carries id 2 as EXTRA_ROOM_ID.
        assertEquals(2, started(GameRoomActivity.class).getIntExtra(GameRoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The first back press only toasts, and the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipGetsDailyDollOncePerDayAfterResume() {
        login("demo");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The short idle lets the delayed daily check run before the toast is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> toast() != null && toast().startsWith("今日免费娃娃"));
        int toasts = ShadowToast.shownToastCount();
        // Resuming runs the check again, but the toast count must not change, because today's doll
        // was already given.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Idles the looper once, so work posted by the resume runs before the count is compared.
        await(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void loggedInStartJoinsSdksAndPollsWhileVisible() {
        login(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // KEY_SANFANG_UID stores "fzsfrz_" followed by the user id.
        assertEquals("fzsfrz_" + UserInfoManager.getUserId(), PreferenceUtils.getPrefString(PocketDollApp.applicationContext, MainActivity.KEY_SANFANG_UID, ""));
        // Module and share configs load in the background, and both must arrive.
        await(() -> ConfigManager.moduleConfig.serviceUrl != null && ShareManager.shareConfig.max_money == 50);
        GridView rooms = main.findViewById(R.id.rvRoom);
        await(() -> rooms.getAdapter() != null);
        Object first = rooms.getAdapter();
        // Ten seconds of looper time trigger a poll, which replaces the grid's adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> rooms.getAdapter() != first);
        // After pause and stop, another 20 seconds leave the same adapter, showing that polling
        // runs only while the screen is visible.
        controller.pause().stop();
        Object polled = rooms.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await(() -> true);
        assertEquals(polled, rooms.getAdapter());
    }

    @Test
    public void newUserGetsGiftThenOnePopupBannerADay() {
        login(null);
        MainActivity main = home();
        // A new account first sees the gift popup with 100 coins, and the new_user flag is
        // cleared.
        await(() -> window(R.id.tv_coin) != null);
        assertEquals("100", text(window(R.id.tv_coin)));
        assertFalse(PreferenceUtils.getPrefBoolean(main, "new_user", true));
        // Closing the gift popup brings up the banner popup. first_banner stores today's date plus
        // the app name, which limits it to once a day.
        click(window(R.id.btnClose));
        assertNotNull(window(R.id.ivBanner));
        assertEquals(DateUtil.getCurrDate() + "-" + main.getString(R.string.app_name), PreferenceUtils.getPrefString(main, "first_banner", ""));
    }
}
