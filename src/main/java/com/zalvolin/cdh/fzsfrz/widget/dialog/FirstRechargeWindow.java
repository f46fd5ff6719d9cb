/*
 * Offers a first-recharge package in a dialog and starts payment through one of three helpers. The
 * constructor prepares AliPayHelper, WxPayHelper and IpaynowPlugin. initDlgView builds a separate
 * themed window whose radio buttons write payType on this instance. Pressing recharge calls
 * loadPayInfo, which fetches the package list and hands qualifying packages to PayUtils with the
 * helper chosen by payType. AliPayHelper reports back through paySuccess and payFailure, which
 * initSDK registers.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.alipay.AliPayHelper;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.fzsfrz.util.PayUtils;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sourceforge.WxPayHelper;

public class FirstRechargeWindow extends Dialog implements AliPayHelper.PayCompleteCallback {

    private Context mContext;
    /**
     * 2 selects the WxPayHelper/IpaynowPlugin branch and 1 the AliPayHelper branch; initDlgView
     * resets it to 2 to match the pre-checked wx_pay button.
     */
    private int payType;
    private AliPayHelper aliPay;//支付宝接口
    private WxPayHelper wxPay;//微信支付
    private IpaynowPlugin mIpaynowplugin;//现在支付

    public FirstRechargeWindow(Context context) {
        super(context);
        mContext = context;
        initSDK();
    }

    public FirstRechargeWindow(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initSDK();
    }

    /**
     * Runs from both constructors, so the window returned by initDlgView gets its own helpers too.
     * Payments started from loadPayInfo use this instance's helpers, and AliPayHelper's result
     * comes back to this instance.
     */
    public void initSDK() {
        //初始化阿里支付
        aliPay = new AliPayHelper(mContext);
        aliPay.setPayCallback(this);
        wxPay = new WxPayHelper(mContext);
        mIpaynowplugin = IpaynowPlugin.getInstance().init(mContext);
        mIpaynowplugin.unCkeckEnvironment();
    }

    public FirstRechargeWindow initDlgView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cancelable and cancel-on-outside-touch are turned off below, so closing this layout
        // relies on the iv_close button.
        final FirstRechargeWindow window = new FirstRechargeWindow(mContext, R.style.MyDialog);
        View layout = inflater.inflate(R.layout.window_first_recharge, null);
        final RadioGroup radioGroup = layout.findViewById(R.id.radio_group);
        RadioButton wxPayRadio = layout.findViewById(R.id.wx_pay);
        wxPayRadio.setChecked(true);
        payType = 2;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than wx_pay counts as payType 1.
                if (R.id.wx_pay == checkedId) {
                    payType = 2;
                } else {
                    payType = 1;
                }
            }
        });

        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        layout.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayInfo();
            }
        });

        window.setContentView(layout);
        window.setCancelable(false);
        window.setCanceledOnTouchOutside(false);
        return window;
    }

    /**
     * Each tap requests the package list again with an empty parameter map. payType is read when
     * the response arrives, not at the moment of the tap.
     */
    public void loadPayInfo() {
        HttpResultCallback<List<RechargePkgInfo>> callback = new HttpResultCallback<List<RechargePkgInfo>>() {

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
            public void onNext(List<RechargePkgInfo> rechargePkgInfos) {
                PayUtils payUtils;
                for (RechargePkgInfo rechargeInfo : rechargePkgInfos) {
                    // Packages with give_away of zero or less are skipped. Each package above zero
                    // starts its own payment request, and an empty list starts none.
                    if (rechargeInfo.give_away > 0) {
                        if (payType == 1) {
                            payUtils = new PayUtils(mContext);
                            payUtils.requestAliPay(rechargeInfo,aliPay);
                        } else if (payType == 2) {
                            String mPackage = PocketDollApp.applicationContext.getPackageName();
                            // For payType 2 the hard-coded package name decides the helper: a
                            // matching app uses WxPayHelper, and any other uses IpaynowPlugin.
                            if("com.sfrz.pocketdoll1".equals(mPackage)){
                                payUtils = new PayUtils(mContext);
                                payUtils.requestWxPay(rechargeInfo,wxPay);
                            }else{
                                payUtils = new PayUtils(mContext);
                                payUtils.requestNowPay(rechargeInfo,mIpaynowplugin);
                            }
                        }
                    }
                }
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, new HashMap<String, String>(),false, "加载中");
        ApiInterface.getRechargePkgList(s.req, s);
    }

    @Override
    public void paySuccess() {
        T.showShort("支付成功");
        // The TYPE_WINDOW_RECHARGE event lets other components react to the completed payment;
        // payFailure posts nothing.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_WINDOW_RECHARGE,0,null));
    }

    @Override
    public void payFailure() {
        T.showShort("未成功支付");
    }
}
