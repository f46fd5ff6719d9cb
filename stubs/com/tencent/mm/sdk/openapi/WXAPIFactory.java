package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK (not served): no WeChat app is installed here, so a pay request
 * is kept as the last one sent, is not paid, and the user is told so.
 */
public class WXAPIFactory {
    public static PayReq lastReq;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
                return false;
            }
        };
    }
}
