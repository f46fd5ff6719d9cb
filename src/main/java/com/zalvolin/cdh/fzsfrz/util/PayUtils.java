/*
 * Starts a recharge payment for a chosen RechargePkgInfo through Alipay, WeChat or iPayNow, and
 * reports the iPayNow outcome. The Alipay and iPayNow paths first send getPayParams a request with
 * the package id, user id and stored sanfang_id, which differ only in pay_type. Each then hands
 * the returned PayParamsInfo to its SDK. The WeChat path calls WxPayHelper directly, with no such
 * request. For iPayNow this object registers itself as the result receiver, so
 * onIpaynowTransResult runs when that payment ends.
 */
package com.zalvolin.cdh.fzsfrz.util;

import android.content.Context;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.sfrz.sdk.util.ToastUtil;
import com.zalvolin.cdh.fzsfrz.alipay.AliPayHelper;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import sourceforge.WxPayHelper;

/**
 * 付款帮助类
 */

public class PayUtils implements ReceivePayResult {
    /**
     * Given to each request subscriber and used for every result toast; held for this object's
     * lifetime.
     */
    private Context mContext;

    public PayUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 请求支付宝参数
     */
    public void requestAliPay(final RechargePkgInfo rechargeInfo, final AliPayHelper aliPay) {
        Map<String, String> request = new HashMap<>();
        // The only request field that differs from requestNowPay, which sends "7" to the same
        // getPayParams call.
        request.put("pay_type", "1");
        request.put("recharge_package_id", String.valueOf(rechargeInfo.id));
        request.put("user_id", String.valueOf(UserInfoManager.getUserId()));
        // Falls back to an empty string when no KEY_SANFANG_UID preference has been stored.
        request.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext, "KEY_SANFANG_UID", ""));
        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only passes the exception message to T.showShort; nothing is
                // retried and aliPay.pay is never reached.
                T.showShort(e.getMessage());
            }

            // Only the ali_charge field of the response is used; from here the Alipay helper
            // drives the payment.
            @Override
            public void onNext(PayParamsInfo payParams) {
                //支付宝支付参数
                aliPay.pay(payParams.ali_charge);
            }
        };
        MySubcriber subscriber = new MySubcriber<PayParamsInfo>(mContext, callback, request, true, "");
        ApiInterface.getPayParams(request, subscriber);
    }

    /**
     * 微信支付
     */
    public void requestWxPay(final RechargePkgInfo rechargeInfo, final WxPayHelper wxPayHelper) {
        // No server request here: the package id, need_money and user id go straight to payFromUrl
        // with the label 充值 (recharge), and no result is handled in this class.
        wxPayHelper.payFromUrl("充值", String.valueOf(rechargeInfo.id), rechargeInfo.need_money,
                String.valueOf(UserInfoManager.getUserId()), 2);
    }


    /**
     * 请求现在支付参数
     */
    public void requestNowPay(final RechargePkgInfo rechargeInfo, final IpaynowPlugin ipaynowPlugin) {
        Map<String, String> request = new HashMap<>();
        request.put("pay_type", "7");
        request.put("recharge_package_id", String.valueOf(rechargeInfo.id));
        // Produces the same string as String.valueOf in requestAliPay, built by concatenation
        // instead.
        request.put("user_id", "" + UserInfoManager.getUserId());
        request.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext, "KEY_SANFANG_UID", ""));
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
            public void onNext(PayParamsInfo payParams) {
                // The amount gets a 元 suffix, so a need_money that prints as 6 is shown as "6元"
                // alongside the package name.
                String payMessage = NowPayUtils.creatPayMessage(payParams, rechargeInfo.need_money+"元", rechargeInfo.package_name);
                // Registering PayUtils.this as the receiver is what routes the outcome to
                // onIpaynowTransResult; the plugin's own default loading view is set as the custom
                // one.
                ipaynowPlugin.setCustomLoading(ipaynowPlugin.getDefaultLoading()).setCallResultReceiver(PayUtils.this).pay(payMessage);
            }
        };
        MySubcriber subscriber = new MySubcriber<PayParamsInfo>(mContext, callback, request, true, "");
        ApiInterface.getPayParams(request, subscriber);
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // Maps the response code to a toast: "00" success, "02" cancelled, "01" failed with
        // respMsg appended, "03" unknown error, any other code a generic failure.
        String respCode = responseParams.respCode;
        if (respCode.equals("00")) {
            ToastUtil.showShortToast(mContext, "支付成功");
            // Only success posts TYPE_WINDOW_RECHARGE. Cancel and failure post nothing.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_WINDOW_RECHARGE,0,null));
        } else if (respCode.equals("02")) {
            ToastUtil.showShortToast(mContext, "支付取消");
        } else if (respCode.equals("01")) {
            // Only this branch shows respMsg, appended with no separator, so a respMsg of "X"
            // appears as 支付失败X.
            ToastUtil.showShortToast(mContext, "支付失败" + responseParams.respMsg);
        } else if (respCode.equals("03")) {
            ToastUtil.showShortToast(mContext, "未知错误");
        } else {
            // Any code outside "00" to "03" shows the same failure text as the "01" branch,
            // without respMsg.
            ToastUtil.showShortToast(mContext, "支付失败");
        }
    }
}
