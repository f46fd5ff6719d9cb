/*
 * Drives the coin balance, doll collection and chip exchange screens against the local game server
 * after logging in, checking what each list shows and where each tap leads. login(null) yields an
 * account whose balance is 100 and whose log holds the new-user gift, while "demo" holds dolls and
 * chips. Every screen loads its lists asynchronously, so counts and rows are polled with await
 * rather than read at once.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.fzsfrz.ui.fragment.*;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.widget.MyTabView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class CollectionTest extends AppTest {
    /**
     * Returns -1 while no adapter is attached, so a count check inside await keeps waiting instead
     * of throwing on null.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void myCoinsShowBalanceLogRechargeAndReloadOnPayment() {
        login(null);
        MyCoinActivity coins = Robolectric.setupActivity(MyCoinActivity.class);
        assertEquals("100", text(coins.findViewById(R.id.tvMyCoin)));
        RecyclerView log = find(coins.findViewById(R.id.refreshView), RecyclerView.class);
        // Waits for a laid-out child as well as the adapter count, because that child's tvName is
        // read next.
        await(() -> count(log) == 1 && log.getChildCount() == 1);
        assertTrue(text(log.getChildAt(0).findViewById(R.id.tvName)).startsWith("新用户赠送"));
        click(coins, R.id.llRecharge);
        started(RechargeActivity.class);
        // Blanking the balance makes the await below prove it was reloaded after the payment
        // event, not just left on screen. Comparing adapters likewise proves the log list was
        // rebuilt.
        coins.<android.widget.TextView>findViewById(R.id.tvMyCoin).setText("");
        RecyclerView.Adapter before = log.getAdapter();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_PAY_COMPLETED, 0, null));
        await(() -> "100".equals(text(coins.findViewById(R.id.tvMyCoin))) && log.getAdapter() != before);
    }

    /**
     * A page whose fragment view is not created yet gets a detached empty RecyclerView, whose
     * count is -1, so await keeps polling until the real list exists.
     */
    private static RecyclerView list(MyDollsActivity dolls, Class<?> page) {
        for (Fragment fragment : dolls.getSupportFragmentManager().getFragments())
            if (page.isInstance(fragment) && fragment.getView() != null) return find(fragment.getView(), RecyclerView.class);
        return new RecyclerView(dolls);
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void myDollsTabsPageTheirListsAndOfferShipping() {
        login("demo");
        MyDollsActivity dolls = Robolectric.setupActivity(MyDollsActivity.class);
        ViewGroup tabs = (ViewGroup) ((MyTabView) dolls.findViewById(R.id.tabMyDolls)).getChildAt(0);
        assertEquals("已发放", text(tabs.getChildAt(2)));
        RecyclerView saved = list(dolls, DollSaveFragment.class);
        RecyclerView exchanged = list(dolls, DollExchangedFragment.class);
        await(() -> count(saved) == 10 && count(exchanged) == 2);
        // Scrolling far past the list's height reaches its end, which must load a page beyond the
        // first 10 items.
        saved.scrollBy(0, 10000);
        await(() -> count(saved) > 10);
        click(tabs.getChildAt(2));
        await(() -> count(list(dolls, DollSentFragment.class)) == 3);
        click(dolls, R.id.tvTopRight);
        started(SubmitOrderActivity.class);
    }

    /**
     * Waits for at least one row, then returns null when no visible row has this name. The
     * exchange test relies on that null to see the chip set disappear.
     */
    private static View chip(MyDollsChipActivity chips, String name) {
        RecyclerView list = find(chips.findViewById(R.id.refreshView), RecyclerView.class);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i).findViewById(R.id.tvName)).equals(name)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void completeChipSetIsExchangedForADoll() {
        login("demo");
        MyDollsChipActivity chips = Robolectric.setupActivity(MyDollsChipActivity.class);
        click(chip(chips, "熊猫"));
        // The chip tap opens an ordinary Dialog. The confirmations that follow are found with
        // window, which searches every window root.
        Dialog intro = ShadowDialog.getLatestDialog();
        click(intro.findViewById(R.id.tv_ok));
        assertEquals("是否确认将碎片兑换熊猫", text(window(R.id.tvMessage)));
        click(window(R.id.tv_ok));
        // window may return null while the exchange request is pending, so presence is checked
        // before the text.
        await(() -> window(R.id.tvMessage) != null && "跳转查看我的娃娃？".equals(text(window(R.id.tvMessage))));
        await(() -> chip(chips, "熊猫") == null);
        click(window(R.id.tv_ok));
        started(MyDollsActivity.class);
    }

    @Test
    public void incompleteChipSetIsRefused() {
        login("demo");
        MyDollsChipActivity chips = Robolectric.setupActivity(MyDollsChipActivity.class);
        click(chip(chips, "兔子"));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals(300, intro.getWindow().getDecorView().getWidth());
        click(intro.findViewById(R.id.tv_ok));
        // With the set incomplete, no confirmation window appears, and the refusal comes only as a
        // toast.
        assertEquals("尚未集齐所有碎片", toast());
    }
}
