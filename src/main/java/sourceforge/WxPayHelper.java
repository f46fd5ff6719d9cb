package sourceforge;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalvolin.cdh.fzsfrz.app.PocketDollApp;
import com.zalvolin.cdh.fzsfrz.network.ApiInterface;
import com.zalvolin.cdh.fzsfrz.network.MySubcriber;
import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.util.T;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches pay parameters from the server, then hands them to the WeChat client. One req is reused,
 * so a second payment overwrites the first one's fields.
 */
public class WxPayHelper{

    Context context;
    PayReq req;
    final IWXAPI msgApi;
    StringBuffer sb;
    private int fee;

    public WxPayHelper(Context context){
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void payFromUrl(String huodong_type,String huodong_id,double nianhuojin,String show_id,int huonong_type){
        // Amounts at or below zero are charged as 0.01, so fee is at least 1; 12.5 gives 1250.
        fee = (int) ((nianhuojin<=0? 0.01:nianhuojin)*100);
        Map<String,String> requset = new HashMap<>();
        requset.put("pay_type", ""+huonong_type);
        requset.put("recharge_package_id","" + huodong_id);
        requset.put("user_id",show_id);
        requset.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext,"KEY_SANFANG_UID",""));
        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
            @Override
            public void onStart() {
            }

            // Sends req only after onNext has filled it, relying on the subscriber calling onNext
            // before onCompleted.
            @Override
            public void onCompleted() {
                WxPayHelper.this.sendPayReq();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(PayParamsInfo p) {
                WxPayHelper.this.req.appId = p.appId;
                WxPayHelper.this.req.partnerId = p.partnerId;
                WxPayHelper.this.req.prepayId = p.prepayId;
                // Fixed value that WeChat app payment expects in the package field.
                WxPayHelper.this.req.packageValue = "Sign=WXPay";
                WxPayHelper.this.req.nonceStr = p.nonceStr;
                // PayReq takes the timestamp as a string.
                WxPayHelper.this.req.timeStamp = "" +p.timeStamp;
                WxPayHelper.this.req.sign = p.sign;

            }
        };
        MySubcriber s = new MySubcriber<>(this.context,callback, requset, true,"");
        ApiInterface.getPayParams(requset,s);
    }





    private void sendPayReq() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

}
