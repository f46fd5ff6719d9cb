/*
 * Shows the list of recharge packages fetched from the server, with radio buttons that choose a
 * payment channel, and starts payment when a package is tapped. Each tap builds a PaymentWindow
 * that carries the package's id, fee, title and detail. The tap then calls one of that window's
 * request methods, or calls requestNowPay here for channel 2 under any package name but one. That
 * path fetches order parameters, signs a request string with MD5 in creatPayMessage and passes it
 * to the IpaynowPlugin. The plugin's result comes back to onIpaynowTransResult, where success
 * posts TYPE_PAY_COMPLETED on EventBus and dismisses the list.
 */
package com.zalvolin.cdh.fzsfrz.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.sfrz.sdk.util.ToastUtil;
import com.zalvolin.cdh.fzsfrz.R;
import com.zalvolin.cdh.fzsfrz.adapter.RechargePkgAdapter;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.fzsfrz.util.Md5Util;
import com.zalvolin.cdh.fzsfrz.util.NowPayUtils;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IpaynowPlugin's result receiver, which creatPayMessage registers.
 */
public class RechargeListWindow extends CommonDialog implements RadioGroup.OnCheckedChangeListener, ReceivePayResult {


    private RecyclerView rvData;
    private int payChannel = -1;  //2代表微信 ，1代表支付宝 ，5代表sfrz
    /**
     * Reused across payments: creatPayMessage overwrites the same keys on each call, so every key
     * it adds is refreshed each time.
     */
    private HashMap<String, String> reqMap = new HashMap<>();

    private IpaynowPlugin mIpaynowplugin;  //支付插件


    public RechargeListWindow(Context context) {
        // Fixed width of 300 is passed to CommonDialog; height wraps the content.
        super(context, R.layout.window_recharge_list,300, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The plugin instance is set up once per window with this context and reused by every
        // creatPayMessage call.
        mIpaynowplugin = IpaynowPlugin.getInstance().init(context);
        mIpaynowplugin.unCkeckEnvironment();
    }

    @Override
    public void initDlgView() {
        rvData = (RecyclerView) getView(R.id.rvData);
        rvData.setLayoutManager(new FullyLinearLayoutManager(context));
        rvData.addItemDecoration(new DividerItemDecoration(context, 1));
        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RadioGroup rgPayType = (RadioGroup) getView(R.id.rgPayType);
        rgPayType.setOnCheckedChangeListener(this);
        RadioButton rbPayWx = (RadioButton) getView(R.id.rbPayWx);
        // Checking this after the listener is attached fires onCheckedChanged, which makes 2 the
        // default payChannel. In the opposite order payChannel would stay -1 and tapping a package
        // would start nothing.
        rbPayWx.setChecked(true);
        loadData();
    }

    public void loadData() {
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
                // A failed list load shows the error and closes the window.
                dismiss();
            }

            @Override
            public void onNext(List<RechargePkgInfo> rechargePkgInfos) {
                setupView(rechargePkgInfos);
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, new HashMap(), true, "加载中");
        ApiInterface.getRechargePkgList(s.req, s);
    }

    public void setupView(List<RechargePkgInfo> data) {
        RechargePkgAdapter adapter = new RechargePkgAdapter(context, data);
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                // Reads the item from the adapter's own data list at the tapped position.
                RechargePkgInfo item = (RechargePkgInfo) adapter.getmData().get(position);
                // A fresh PaymentWindow is created per tap. It is not shown here; it only holds
                // the fields and runs its request method.
                final PaymentWindow window = new PaymentWindow(RechargeListWindow.this.context);
                window.pkgId = item.id;
                window.realFee = item.need_money;
                // payChannel is copied at tap time, so a later radio change does not affect this
                // window.
                window.payChannel = payChannel;
                window.payTitle = item.need_money+"元";
                // payTitle and payDetail are read by creatPayMessage as the order name and order
                // detail.
                window.payDetail = item.package_name;
                // Channels other than 1, 2 and 5, including -1, start nothing.
                if(payChannel == 1){
                    //支付宝
                    window.requestAliPay();
                }else if(payChannel ==2){
                    //微信
                    String packageName = PocketDollApp.applicationContext.getPackageName(); // 获得当前包名
                    // Only this package name uses the WxPayHelper; any other build routes channel
                    // 2 through requestNowPay.
                    if ("com.sfrz.pocketdoll1".equals(packageName)) {
                        window.requestWxPay();
                    } else {
                        requestNowPay(window);
                    }
                }else if(payChannel == 5){
                    //sfrz
                    window.requestSfrzPay();
                }
            }
        });
        rvData.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the alpha is applied once the dialog is displayed.
        setBackgroundAlpha(context, 1.0f);//设置屏幕透明度
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unlisted ids keep the previous channel.
        switch (checkedId) {
            case R.id.rbPayWx:
                payChannel = 2;
                break;
            case R.id.rbPayAli:
                payChannel = 1;
                break;
            case R.id.rbPaySfrz:
                payChannel = 5;
                break;
        }
    }


    public void requestNowPay(final PaymentWindow window) {
        // Clamps window.realFee, but the amount sent to the plugin comes from the server's
        // real_money, not from this field.
        if (window.realFee < 0) window.realFee = 0.01;
        Map<String, String> request = new HashMap<>();
        // pay_type is fixed at "7" for this route regardless of payChannel.
        request.put("pay_type", "7");
        request.put("recharge_package_id", "" + window.pkgId);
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
            public void onNext(PayParamsInfo p) {
                // Builds the order start time as 14 digits, from year through second, using the
                // device clock.
                String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                creatPayMessage(no, p,window);
            }
        };
        MySubcriber s = new MySubcriber<>(context, callback, request, true, "");
        ApiInterface.getPayParams(request, s);
    }


    /**
     * Fills reqMap with fixed and server-supplied order fields, signs the result and launches the
     * plugin. mhtOrderStartTime comes from requestNowPay.
     */
    private void creatPayMessage(String mhtOrderStartTime, PayParamsInfo paramsInfo, PaymentWindow window) {
        //填写请求参数
        reqMap.put("funcode", "WP001");
        reqMap.put("version", "1.0.0");
        reqMap.put("appId", paramsInfo.ipay_app_id);
        reqMap.put("mhtOrderNo", paramsInfo.sfrz_orderid);
        reqMap.put("mhtOrderName", window.payTitle);
        reqMap.put("mhtOrderType", "01");
        reqMap.put("mhtCurrencyType", "156");
        // The amount comes from the server reply's real_money, turned into text by string
        // concatenation.
        reqMap.put("mhtOrderAmt", paramsInfo.real_money+"");
        reqMap.put("mhtOrderDetail", window.payDetail);
        reqMap.put("mhtOrderTimeOut", "3600");
        reqMap.put("mhtOrderStartTime", mhtOrderStartTime);
        reqMap.put("notifyUrl", paramsInfo.ipay_notify_url);
        reqMap.put("mhtCharset", "UTF-8");
        reqMap.put("deviceType", "01");
        reqMap.put("mhtReserved", "doll");
        reqMap.put("mhtLimitPay", "1");
        reqMap.put("mhtSignType", "MD5");
        reqMap.put("payChannelType", "13");
        String preSignStr = NowPayUtils.createFormString(reqMap, true, false);
        // The signature is md5(preSignStr + "&" + md5(ipay_md5key)): the form string is joined to
        // the hashed key with "&", then hashed again. It is appended after another "&", so the
        // final message reads preSignStr&mhtSignature=<hash>.
        String needcheckmsg = "mhtSignature=" + Md5Util.md5(preSignStr + "&" + Md5Util.md5(paramsInfo.ipay_md5key));
        needcheckmsg = preSignStr + "&" + needcheckmsg;

        //special attention for doll reserved info
        String mhtReserved = reqMap.get("mhtReserved");
        // If the reserved value occurs in the message, each occurrence is swapped for its
        // URLEncoder.encode form. For "doll", which is made only of letters, encoding leaves the
        // text unchanged.
        if (!TextUtils.isEmpty(mhtReserved)) {
            if (needcheckmsg.contains(mhtReserved)) {
                String tempEncode = URLEncoder.encode(mhtReserved);
                needcheckmsg = needcheckmsg.replace(mhtReserved, tempEncode);
            }
        }

        // Uses the plugin's default loading view and registers this window as the receiver, so the
        // outcome arrives at onIpaynowTransResult.
        mIpaynowplugin.setCustomLoading(mIpaynowplugin.getDefaultLoading())
                .setCallResultReceiver(this).pay(needcheckmsg);
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // 处理返回值
        String respCode = responseParams.respCode;
        // Only "00" counts as success: it posts TYPE_PAY_COMPLETED and closes the list. "02", "01"
        // (with respMsg appended) and "03" each show their own message, and any other code shows a
        // generic failure; in all these cases the window stays open.
        if (respCode.equals("00")) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_PAY_COMPLETED,0,null));
            ToastUtil.showShortToast(context, "支付成功");
            dismiss();
        } else if (respCode.equals("02")) {
            ToastUtil.showShortToast(context, "支付取消");
        } else if (respCode.equals("01")) {
            ToastUtil.showShortToast(context, "支付失败" + responseParams.respMsg);
        } else if (respCode.equals("03")) {
            ToastUtil.showShortToast(context, "未知错误");
        } else {
            ToastUtil.showShortToast(context, "支付失败");
        }
    }
}
