/*
 * Fetches WeChat Pay parameters from the backend and passes them to the WeChat app as a payment
 * request. The constructor creates the IWXAPI handle and registers it. payFromUrl builds a form
 * map from its arguments plus a stored third-party user id, then passes the map and a callback to
 * ApiInterface.getPayParams. The callback's onNext copies the returned fields into the shared
 * PayReq, and onCompleted sends that PayReq, so the fields sent are whatever the last onNext set.
 */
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

    public void payFromUrl(String huodong_type,String packageId,double amount,String userId,int payType){
        // Converts the amount to cents, using 0.01 when the amount is zero or negative: 12.5 gives
        // 1250, and -3 gives 1.
        fee = (int) ((amount<=0? 0.01:amount)*100);
        Map<String,String> request = new HashMap<>();
        request.put("pay_type", ""+payType);
        request.put("recharge_package_id","" + packageId);
        request.put("user_id",userId);
        request.put("sanfang_id", PreferenceUtils.getPrefString(PocketDollApp.applicationContext,"KEY_SANFANG_UID",""));
        HttpResultCallback<PayParamsInfo> callback = new HttpResultCallback<PayParamsInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Sends the shared PayReq even if onNext never filled it.
                sendPayReq();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(PayParamsInfo p) {
                req.appId = p.appId;
                req.partnerId = p.partnerId;
                req.prepayId = p.prepayId;
                // A fixed value, not a field from the server response.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = p.nonceStr;
                req.timeStamp = "" +p.timeStamp;
                req.sign = p.sign;

            }
        };
        MySubcriber s = new MySubcriber<>(this.context,callback, request, true,"");
        ApiInterface.getPayParams(request,s);
    }





    private void sendPayReq() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

}
