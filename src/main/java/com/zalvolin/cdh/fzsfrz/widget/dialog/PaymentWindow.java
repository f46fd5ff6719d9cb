/*
 * Shows a payment dialog for one recharge package and starts payment through one of three routes:
 * the AliPayHelper, the WxPayHelper, or the GMcenter SDK. Callers set the public fields pkgId,
 * realFee, payChannel, payTitle and payDetail before the view is built or before calling a request
 * method. initDlgView reads realFee for the price label and maps the radio selection to
 * payChannel. The AliPayHelper and GMcenter routes first fetch order parameters from the server
 * through ApiInterface.getPayParams, then hand them to the helper or SDK. A completed payment
 * posts a TYPE_PAY_COMPLETED MessageEvent on the default EventBus and dismisses the dialog.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sfrz.sdk.center.GMcenter;
import com.sfrz.sdk.listener.PayListener;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.alipay.AliPayHelper;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import sourceforge.WxPayHelper;

/**
 * Registers itself as the AliPayHelper's completion callback in the constructor, so paySuccess and
 * payFailure below receive that helper's results.
 */
public class PaymentWindow extends CommonDialog implements RadioGroup.OnCheckedChangeListener, AliPayHelper.PayCompleteCallback{

    private AliPayHelper aliPay;
    private WxPayHelper wxPay;

    public int pkgId;
    public double realFee;
    /**
     * Channel code sent as pay_type: -1 means nothing chosen, 1 routes to requestAliPay and 2 to
     * requestWxPay. RechargeListWindow also sets 5 before calling requestSfrzPay.
     */
    public int payChannel = -1;

    public String payTitle;
    public String payDetail;

    public PaymentWindow(Context context) {
        super(context, R.layout.window_payment,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        aliPay = new AliPayHelper(context);
        aliPay.setPayCallback(this);
        wxPay = new WxPayHelper(context);
    }

    @Override
    public void initDlgView() {
        // Reads realFee when the view is built, so the field must be set before initDlgView runs.
        setText(R.id.tvRealFee, realFee + "元");

        RadioGroup rgPayType = (RadioGroup) getView(R.id.rgPayType);
        rgPayType.setOnCheckedChangeListener(this);

        getView(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no radio button has been picked yet, so only a prompt is shown and
                // nothing is requested. Any other value, such as 5, does nothing on this button.
                if (payChannel == -1) {
                    T.showShort("请选择支付方式");
                }else if(payChannel == 1){
                    requestAliPay();
                }else if(payChannel == 2){
                    requestWxPay();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unlisted ids leave payChannel unchanged.
        switch (checkedId) {
            case R.id.rbPayWx:
                payChannel = 2;
                break;
            case R.id.rbPayAli:
                payChannel = 1;
                break;
        }
    }


    public void requestAliPay() {
        // Negative fees become 0.01. The fee is not part of this request map, so the clamp only
        // changes the field.
        if(realFee < 0) realFee = 0.01;
        Map<String, String> request = new HashMap<>();
        request.put("pay_type", "" + payChannel);
        request.put("recharge_package_id", "" + pkgId);
        request.put("user_id", "" + UserInfoManager.getUserId());
        // sanfang_id comes from preferences and falls back to an empty string when KEY_SANFANG_UID
        // was never stored.
        request.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext, "KEY_SANFANG_UID",""));

        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(PayParamsInfo p) {
                // The server's ali_charge string goes to the helper. The outcome arrives later
                // through paySuccess or payFailure.
                aliPay.pay(p.ali_charge);
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, request, true, "");
        ApiInterface.getPayParams(request, s);
    }

    public void requestWxPay(){
        // Starts the WxPayHelper flow directly, with no server round trip and no fee clamp here.
        // pkgId and the user id are passed as strings.
        wxPay.payFromUrl("充值","" + pkgId, realFee, ""+UserInfoManager.getUserId() , payChannel);
    }

    public void requestSfrzPay(){
        // Builds the same request as requestAliPay; only the handling of the server reply differs.
        if(realFee < 0) realFee = 0.01;
        Map<String, String> request = new HashMap<>();
        request.put("pay_type", "" + payChannel);
        request.put("recharge_package_id", "" + pkgId);
        request.put("user_id", "" + UserInfoManager.getUserId());
        request.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext, "KEY_SANFANG_UID",""));

        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(PayParamsInfo p) {
                GMcenter gMcenter = GMcenter.getInstance(context);
                // realFee is narrowed to float for the SDK, and p.sfrz_orderid ties the SDK
                // payment to the server order returned by getPayParams.
                gMcenter.pay(context, (float)realFee, "充值", "1", "1", p.sfrz_orderid, UserInfoManager.getUserId() + "", new PayListener() {
                    @Override
                    public void paySuccessed(String orderId, String message) {
                        T.showShort("成功支付");
                        // Posts the same completion event as paySuccess, so listeners treat both
                        // routes alike.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_PAY_COMPLETED,0,null));
                        dismiss();
                    }
                    @Override
                    public void payGoBack() {
                        // Going back leaves the dialog open so the user can try again.
                        T.showShort("未成功支付");
                    }
                });
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, request, true, "");
        ApiInterface.getPayParams(request, s);
    }

    @Override
    public void paySuccess() {
        // Listeners elsewhere receive TYPE_PAY_COMPLETED with arg 0 and no payload. The dialog
        // closes afterwards.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_PAY_COMPLETED,0,null));
        dismiss();

    }

    @Override
    public void payFailure() {
        // Failure only shows a message; the dialog stays open.
        T.showShort("未成功支付");
    }
}
