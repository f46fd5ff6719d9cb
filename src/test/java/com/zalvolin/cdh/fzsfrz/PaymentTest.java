/*
 * Covers buying coins: package and card prices on the recharge screen, each channel of the payment
 * window, the recharge list window in the game room, result codes handled for IpaynowPlugin, and
 * the first-recharge gift dialog. The payment classes expose static fields that tests read to
 * check what was sent: PayTask.lastOrder, WXAPIFactory.lastReq, IpaynowPlugin.lastMessage and
 * GMcenter.lastOrderId. PayTask.resultStatus picks the payment outcome, and Events records the
 * type of every MessageEvent posted while it is registered.
 */
package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.alipay.sdk.app.PayTask;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.sfrz.sdk.center.GMcenter;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.fzsfrz.util.PayUtils;
import com.zalvolin.cdh.fzsfrz.widget.dialog.*;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PaymentTest extends AppTest {
    /**
     * Registered on the default EventBus without unregistering, since AppTest clears all
     * subscriptions after each test.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            types.add(event.type);
        }
    }

    @After
    public void unpaid() {
        // resultStatus is static, so 9000 set by one test would carry into the next. This puts
        // back 6001, the value the other tests use for the unpaid toast.
        PayTask.resultStatus = "6001";
    }

    private RechargeActivity recharge() {
        login(null);
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        // Waits for more than one package row and for the VIP card section, both of which come
        // from the server.
        await(() -> ((RecyclerView) recharge.findViewById(R.id.rvData)).getChildCount() > 1
                && recharge.findViewById(R.id.ll_vip_view).getVisibility() == View.VISIBLE);
        return recharge;
    }

    private static View pkg(RechargeActivity recharge, int index) {
        return ((RecyclerView) recharge.findViewById(R.id.rvData)).getChildAt(index);
    }

    @Test
    public void rechargeScreenOpensPaymentForPackagesAndCards() {
        RechargeActivity recharge = recharge();
        assertEquals("100", text(recharge.findViewById(R.id.tv_balance)));
        assertEquals("¥58.0", text(recharge.findViewById(R.id.tv_month_fee)));
        click(pkg(recharge, 0));
        // The first package costs 6.0 and the week card 18.0, as shown by the payment window's
        // real fee.
        assertEquals("6.0元", text(window(R.id.tvRealFee)));
        click(recharge, R.id.rl_week_view);
        assertEquals("18.0元", text(window(R.id.tvRealFee)));
    }

    @Test
    public void paymentWindowPaysByTheChosenChannel() {
        RechargeActivity recharge = recharge();
        click(pkg(recharge, 1));
        click(window(R.id.btnPay));
        // Paying before choosing a channel is refused with a toast.
        assertEquals("请选择支付方式", toast());
        click(window(R.id.rbPayAli));
        click(window(R.id.btnPay));
        // The second package sends total_amount=30.0, and with the default resultStatus the
        // payment is reported unpaid.
        await(() -> "未成功支付".equals(toast()) && PayTask.lastOrder.contains("total_amount=30.0"));
        click(window(R.id.rbPayWx));
        click(window(R.id.btnPay));
        await(() -> "未安装微信".equals(toast()));
        // The request is built from the server's prepay id before the app-missing toast appears.
        assertTrue(WXAPIFactory.lastReq.prepayId.startsWith("prepay_") && "Sign=WXPay".equals(WXAPIFactory.lastReq.packageValue));
        Events events = new Events();
        EventBus.getDefault().register(events);
        PayTask.resultStatus = "9000";
        click(window(R.id.rbPayAli));
        click(window(R.id.btnPay));
        // A completed payment posts TYPE_PAY_COMPLETED and closes the window.
        await(() -> events.types.contains(MessageEvent.TYPE_PAY_COMPLETED) && window(R.id.btnPay) == null);
        PaymentWindow unknown = new PaymentWindow(recharge);
        // An unknown package id makes the server refuse the order, and the reply is shown as a
        // toast.
        unknown.pkgId = 999;
        unknown.requestAliPay();
        await(() -> "充值套餐不存在".equals(toast()));
    }

    @Test
    public void rechargeListPaysByTheCheckedChannel() {
        login(null);
        GameRoomActivity room = Robolectric.setupActivity(GameRoomActivity.class);
        click(room, R.id.llRecharge);
        await(() -> ((RecyclerView) window(R.id.rvData)).getChildCount() == 3);
        click(((RecyclerView) window(R.id.rvData)).getChildAt(0));
        // With no channel checked, the tap pays through IpaynowPlugin. mhtOrderAmt is the price
        // times 100, so 6.0 is sent as 600.
        await(() -> "支付取消".equals(toast()) && IpaynowPlugin.lastMessage.contains("mhtOrderAmt=600&"));
        // The message must end with a signature of 32 hex digits.
        assertTrue(IpaynowPlugin.lastMessage.matches(".*&mhtSignature=[0-9a-f]{32}"));
        click(window(R.id.rbPayAli));
        click(((RecyclerView) window(R.id.rvData)).getChildAt(2));
        await(() -> "未成功支付".equals(toast()) && PayTask.lastOrder.contains("total_amount=68.0"));
        // Cleared first, so the await can only succeed on an order id sent by this tap.
        GMcenter.lastOrderId = null;
        click(window(R.id.rbPaySfrz));
        click(((RecyclerView) window(R.id.rvData)).getChildAt(0));
        await(() -> GMcenter.lastOrderId != null);
    }

    @Test
    public void ipaynowResultCodesAreReported() {
        login(null);
        GameRoomActivity room = Robolectric.setupActivity(GameRoomActivity.class);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Code 01 appends the response message to the failure text, while the other codes show
        // fixed texts. Each case runs through both handlers.
        String[][] cases = {{"00", "支付成功"}, {"01", "支付失败余额不足"}, {"02", "支付取消"}, {"03", "未知错误"}, {"09", "支付失败"}};
        for (String[] c : cases) {
            new PayUtils(room).onIpaynowTransResult(new ResponseParams(c[0], "余额不足"));
            assertEquals(c[1], toast());
            new RechargeListWindow(room).onIpaynowTransResult(new ResponseParams(c[0], "余额不足"));
            assertEquals(c[1], toast());
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Across all codes and both handlers, exactly these two events arrive, in this order. The
        // idle first lets events posted to the main looper be delivered.
        assertEquals(java.util.Arrays.asList(MessageEvent.TYPE_WINDOW_RECHARGE, MessageEvent.TYPE_PAY_COMPLETED), events.types);
    }

    @Test
    public void firstRechargePaysTheGiftPackageByTheChosenChannel() {
        login(null);
        GameRoomActivity room = Robolectric.setupActivity(GameRoomActivity.class);
        click(room, R.id.ll_first_view);
        Dialog first = ShadowDialog.getLatestDialog();
        click(first.findViewById(R.id.tv_recharge));
        // The gift package costs 30. It is sent as mhtOrderAmt=3000 by default and as
        // total_amount=30.0 once ali_pay is chosen.
        await(() -> "支付取消".equals(toast()) && IpaynowPlugin.lastMessage.contains("mhtOrderAmt=3000&"));
        click(first.findViewById(R.id.ali_pay));
        click(first.findViewById(R.id.tv_recharge));
        await(() -> "未成功支付".equals(toast()) && PayTask.lastOrder.contains("total_amount=30.0"));
    }
}
