/*
 * Opens the game room screen for a room id and exercises its tabs, a full play cycle, the low-coin
 * offers and its side actions against the local game server. room starts the activity with the id
 * extra and waits for the loading image to go, so room data is bound before a test acts. Timed
 * game behaviour is advanced by idling the main looper over virtual durations, while pause waits
 * real time so server replies can arrive. Coins are checked as text on tvMyCoin, where a new
 * account starts at 100.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.fzsfrz.widget.dialog.NoMoneyWindow;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class GameRoomTest extends AppTest {
    /**
     * The activity is built rather than set up directly, so that the room id is in its starting
     * intent.
     */
    private GameRoomActivity room(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRoomActivity.class).putExtra(GameRoomActivity.EXTRA_ROOM_ID, id);
        GameRoomActivity room = Robolectric.buildActivity(GameRoomActivity.class, intent).setup().get();
        await(() -> room.findViewById(R.id.ivLoading).getVisibility() == View.GONE);
        return room;
    }

    /**
     * Spends 300 ms of wall-clock time while still idling the main looper through await, unlike
     * idleFor, which only moves the looper's virtual clock.
     */
    private static void pause() {
        long until = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > until);
    }

    private static boolean shown(GameRoomActivity room, int id) {
        return room.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void roomShowsDollPriceCoinsPlayersAndTabs() {
        login(null);
        GameRoomActivity room = room(1);
        assertEquals("20币/次", text(room.findViewById(R.id.tvNeedMoney)));
        assertEquals("100", text(room.findViewById(R.id.tvMyCoin)));
        // Any positive watcher count is accepted, because the number depends on the server.
        assertTrue(text(room.findViewById(R.id.tvPlayerCount)).matches("[1-9]\\d*人围观"));
        click(room, R.id.rbRecentLog);
        await(() -> ((GridView) room.findViewById(R.id.gvData)).getCount() > 0);
        click(room, R.id.rbRank);
        await(() -> text(room.findViewById(R.id.tvRankName1)).length() > 0);
        click(room, R.id.rbDrop);
        // The drop tab shows only its own list, with the rank and detail panels hidden.
        assertTrue(shown(room, R.id.rv_drop) && !shown(room, R.id.llCatchRank) && !shown(room, R.id.llDetailPics));
    }

    @Test
    public void gameWinsOverTheDollRetriesAndGivesUpWhenTimeRunsOut() {
        login(null);
        GameRoomActivity room = room(1);
        click(room, R.id.llStartGame);
        await(() -> shown(room, R.id.llGameControl));
        // Starting takes the room's price of 20 off 100, leaving 80.
        assertEquals("80", text(room.findViewById(R.id.tvMyCoin)));
        click(room, R.id.btnGameTop);
        pause();
        click(room, R.id.rlGameCatch);
        await(() -> window(R.id.btnRetry) != null);
        assertEquals(room.getString(R.string.game_succeed_tip1), text(window(R.id.tvResultTip1)));
        // The retry charges another 20, so 80 becomes 60.
        click(window(R.id.btnRetry));
        await(() -> shown(room, R.id.llGameControl));
        assertEquals("60", text(room.findViewById(R.id.tvMyCoin)));
        // Thirty virtual seconds pass with no catch, and the result window then shows the failure
        // tip instead of the success tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> window(R.id.btnRetry) != null);
        assertEquals(room.getString(R.string.game_failed_tip1), text(window(R.id.tvResultTip1)));
        // Ten more idle seconds with no choice close the result window and bring back the ready
        // panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(window(R.id.btnRetry) == null && shown(room, R.id.llReadyPanel));
    }

    @Test
    public void tooFewCoinsOfferInviteAdOrRecharge() {
        login("lily");
        GameRoomActivity room = room(2);
        // The no-money window appears during the click itself, so its invite button is used
        // without idling and opens the invite screen.
        room.findViewById(R.id.llStartGame).performClick();
        window(R.id.btnToInvite).performClick();
        started(ShareInviteActivity.class);
        // Lets work queued by the first attempt finish before the second start.
        shadowOf(Looper.getMainLooper()).idle();
        click(room, R.id.llStartGame);
        await(() -> window(R.id.tv_total_coins) != null);
        assertTrue(text(window(R.id.tv_total_coins)).contains("50"));
        int coins = UserInfoManager.getUserInfo().money;
        // In this window btnToInvite earns a reward. The await checks that KEY_JILI_TIME was
        // stored and that the balance rose by exactly 10.
        click(window(R.id.btnToInvite));
        await(() -> PreferenceUtils.getPrefLong(PocketDollApp.applicationContext, "KEY_JILI_TIME", 0) > 0);
        await(() -> (coins + 10 + "").equals(text(room.findViewById(R.id.tvMyCoin))));
        click(room, R.id.llStartGame);
        await(() -> shown(room, R.id.llGameControl));
        click(room, R.id.rlGameCatch);
        await(() -> window(R.id.btnRetry) != null);
        click(window(R.id.btnRetry));
        // After the lost game the balance is short again, so the no-money window returns along
        // with the ready panel.
        await(() -> window(R.id.tv_total_coins) != null && shown(room, R.id.llReadyPanel));
        click(window(R.id.btnToInvite));
        // The reward is limited by the stored time, so trying again at once only toasts the
        // remaining seconds.
        assertTrue(toast().matches("请等待\\d+秒后再次观看"));
        // Shown directly to reach its recharge button, which starts RechargeActivity.
        new NoMoneyWindow(room).show();
        click(window(R.id.btnToRecharge));
        started(RechargeActivity.class);
    }

    @Test
    public void roomActionsWork() {
        login(null);
        GameRoomActivity room = room(1);
        click(room, R.id.cbSwitchCamera);
        // Switching the camera swaps which of the two play views is visible.
        assertTrue(shown(room, R.id.realplayView2) && !shown(room, R.id.realplayView));
        click(room, R.id.llSendMsg);
        // The send dialog's custom view is the EditText itself, so its text is set before pressing
        // the positive button.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("加油");
        click(input.getButton(AlertDialog.BUTTON_POSITIVE));
        ViewGroup danmaku = room.findViewById(R.id.danmakuView);
        await(() -> danmaku.getChildCount() == 1);
        // A danmaku line ends with a full-width colon followed by the sent message.
        assertTrue(text(danmaku.getChildAt(0)).endsWith("：加油"));
        click(room, R.id.btnTrouble);
        // Picking the first trouble item sends feedback, which is confirmed only by toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> "已收到您的反馈，我们会尽快处理".equals(toast()));
        click(room, R.id.llRecharge);
        await(() -> window(R.id.rbPaySfrz) != null);
        // ll_first_view opens a Dialog with tv_recharge, and iv_close then hides that entry.
        click(room, R.id.ll_first_view);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge));
        click(room, R.id.iv_close);
        assertTrue(!shown(room, R.id.ll_first_view));
        // With the balance blanked, posting TYPE_WINDOW_RECHARGE shows the room reloading 100 from
        // the server on that event.
        room.<android.widget.TextView>findViewById(R.id.tvMyCoin).setText("");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_WINDOW_RECHARGE, 0, null));
        await(() -> "100".equals(text(room.findViewById(R.id.tvMyCoin))));
        click(room, R.id.ivRoomShare);
        // Sharing goes through the system chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        click(room, R.id.ivRoomExit);
        assertTrue(room.isFinishing());
    }
}
