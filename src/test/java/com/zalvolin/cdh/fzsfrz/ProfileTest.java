/*
 * Drives the profile screen (PersonalActivity) under Robolectric and checks what it shows, what it
 * stores and where its entries lead. Each test signs in through the inherited login helper and
 * then opens the screen through profile(), whose wait also makes the service URL available to
 * later steps. The tests read and change static state in ConfigManager, UserInfoManager and
 * ShareManager, so results depend on that state when the screen opens.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.zalvolin.cdh.fzsfrz.manager.*;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
    private PersonalActivity profile() {
        PersonalActivity profile = Robolectric.setupActivity(PersonalActivity.class);
        // The screen counts as ready only when the coin line has text and moduleConfig.serviceUrl
        // is set; the online-service check compares against that URL, so it must not be null by
        // then.
        await(() -> text(profile.findViewById(R.id.tvCoinCount)).length() > 0 && ConfigManager.moduleConfig.serviceUrl != null);
        return profile;
    }

    /**
     * Looks only at the view's own visibility flag, not at its parents'.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileShowsUserVipCardAndShareMoney() {
        login("demo");
        Robolectric.setupActivity(MainActivity.class);
        // The coin line asserted below shows the share maximum, so the share config is loaded
        // through the home screen and awaited before the profile opens.
        await(() -> ShareManager.shareConfig.max_money > 0);
        PersonalActivity profile = profile();
        assertEquals("小熊", text(profile.findViewById(R.id.tvUserName)));
        assertEquals("ID：10001", text(profile.findViewById(R.id.tvUserID)));
        assertEquals(R.mipmap.gender_male, shadowOf(((ImageView) profile.findViewById(R.id.ivUserGender)).getDrawable()).getCreatedFromResId());
        // The expiry line must end in a four-digit year and two-digit month and day, and the VIP
        // badge must be visible with it.
        assertTrue(text(profile.findViewById(R.id.tv_vipTime)).matches("月卡到期时间:\\d{4}-\\d\\d-\\d\\d") && shown(profile, R.id.iv_vip));
        assertEquals("分享最高可得50娃娃币", text(profile.findViewById(R.id.tvCoinCount)));
        assertTrue(profile.findViewById(R.id.ivMsgCenter).isSelected());
    }

    @Test
    public void expiredCardHidesVipViews() {
        login("lily");
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup().pause().stop();
        PersonalActivity profile = controller.get();
        // Made visible by hand while the screen is stopped, so only a refresh on restart can hide
        // it again.
        profile.findViewById(R.id.tv_vipTime).setVisibility(View.VISIBLE);
        controller.restart();
        await(() -> !shown(profile, R.id.tv_vipTime) && !shown(profile, R.id.iv_vip));
    }

    @Test
    public void togglesRestoreAndSave() {
        login(null);
        // Stored before the screen opens, so the unchecked box shows that the screen reads the
        // saved value.
        ConfigManager.setToggleBgm(false);
        PersonalActivity profile = profile();
        assertFalse(((CheckBox) profile.findViewById(R.id.cbBgmToggle)).isChecked());
        assertTrue(((CheckBox) profile.findViewById(R.id.cbSoundToggle)).isChecked());
        // Each click flips one box: BGM goes from off to on and sound from on to off, and record
        // must have started on for the final check to hold.
        click(profile, R.id.cbBgmToggle);
        click(profile, R.id.cbSoundToggle);
        click(profile, R.id.cbRecordToggle);
        assertTrue(ConfigManager.getToggleBGM());
        assertFalse(ConfigManager.getToggleSound() || ConfigManager.getToggleRecord());
    }

    @Test
    public void menuRowsShowOnlyForFlagOne() {
        login(null);
        PersonalActivity profile = profile();
        assertFalse(shown(profile, R.id.llCDkey));
        assertTrue(shown(profile, R.id.llAllDoll) && shown(profile, R.id.ll_jili_video));
    }

    @Test
    public void menuEntriesOpenTheirScreensAndWindows() {
        login(null);
        PersonalActivity profile = profile();
        // Paired with screens by index, so both arrays must keep the same order, and screens must
        // be at least as long as ids.
        int[] ids = {R.id.btnMyDolls, R.id.llMyCoins, R.id.btnMyDollsChip, R.id.btnPreferential, R.id.btnGameRecord,
                R.id.llAllDoll, R.id.llMyAchievement, R.id.llRankList, R.id.llLottery, R.id.llInviteCode, R.id.llShare,
                R.id.llCDkey, R.id.llFeedback, R.id.llAboutUs, R.id.ivMsgCenter};
        Class<?>[] screens = {MyDollsActivity.class, MyCoinActivity.class, MyDollsChipActivity.class, TicketListActivity.class,
                GameRecordsActivity.class, DollAtlasActivity.class, AchievementActivity.class, RankListActivity.class,
                OpenBoxActivity.class, InputInviteActivity.class, ShareInviteActivity.class, CDkeyActivity.class,
                FeedbackActivity.class, AboutActivity.class, MsgCenterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(profile, ids[i]);
            started(screens[i]);
        }
        click(profile, R.id.llOnlineService);
        Intent service = started(WebLoadActivity.class);
        assertEquals("在线客服", service.getStringExtra("params_title"));
        assertEquals(ConfigManager.moduleConfig.serviceUrl, service.getStringExtra("params_url"));
        // Paired the same way: each entry must open a window holding the view at the same index of
        // windowViews.
        int[] windows = {R.id.btnSignIn, R.id.llDailyTask, R.id.ll_jili_video, R.id.ivUserAvatar};
        int[] windowViews = {R.id.tvSignBanner, R.id.rvData, R.id.btnPlay, R.id.btnPickPhoto};
        for (int i = 0; i < windows.length; i++) {
            click(profile, windows[i]);
            assertNotNull(window(windowViews[i]));
        }
        click(profile, R.id.ivBack);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void pickedAvatarIsUploadedShownAndStored() {
        login(null);
        PersonalActivity profile = profile();
        click(profile, R.id.ivUserAvatar);
        click(window(R.id.btnPickPhoto));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Gives the content URI three bytes to read, so the picked photo has data when the result
        // arrives.
        shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // User info is reloaded each time the condition runs, so the wait ends only once the
        // stored photo URL points at an upload path.
        await(() -> {
            UserInfoManager.updateUserInfo(null);
            return UserInfoManager.getUserInfo().user_photo.contains("/upload/");
        });
    }

    @Test
    public void signInSignsOnceADayWithTheWeeksRewards() {
        login(null);
        PersonalActivity profile = profile();
        click(profile, R.id.btnSignIn);
        await(() -> ((RecyclerView) window(R.id.rvData)).getAdapter() != null);
        assertEquals("恭喜签到成功", toast());
        assertEquals("连续签到七天共可获得90娃娃币", text(window(R.id.tvSignBanner)));
        assertEquals(7, ((RecyclerView) window(R.id.rvData)).getAdapter().getItemCount());
        click(window(R.id.btnClose));
        // Counted after the first sign-in; the second click must reopen the list without another
        // toast, which rules out a second sign-in on the same day.
        int toasts = ShadowToast.shownToastCount();
        click(profile, R.id.btnSignIn);
        await(() -> window(R.id.rvData) != null && ((RecyclerView) window(R.id.rvData)).getAdapter() != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void watchedRewardVideoAddsCoins() {
        login(null);
        PersonalActivity profile = profile();
        click(profile, R.id.ll_jili_video);
        assertEquals("完整观看视频可获得10娃娃币", text(window(R.id.tvMessage)));
        click(window(R.id.btnPlay));
        // A 10-coin reward reaching 110 means the signed-in user starts this test with 100 coins.
        await(() -> window(R.id.tv_coin) != null && UserInfoManager.getUserInfo().money == 110);
        assertEquals("+10娃娃币", text(window(R.id.tv_coin)));
    }

    @Test
    public void logoutClosesProfileAndHomeSendsToLogin() {
        login(null);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, R.id.ivPersonSetting);
        // Reusing this intent when building the profile and when handing the result back keeps the
        // home screen's request and its result matched.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class, open).setup().get();
        click(profile, R.id.btnLogout);
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertFalse(UserInfoManager.isLogin());
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        started(LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
