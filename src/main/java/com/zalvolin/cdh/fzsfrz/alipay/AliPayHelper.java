package com.zalvolin.cdh.fzsfrz.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order string through Alipay off the main thread and reports the outcome on the main
 * thread: status 9000 is paid, anything else is not.
 */
public class AliPayHelper {
    private Context context;
    private PayCompleteCallback callback;

    public interface PayCompleteCallback {
        void paySuccess();

        void payFailure();
    }

    public AliPayHelper(Context context) {
        this.context = context;
    }

    public void setPayCallback(PayCompleteCallback callback) {
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask((Activity) context).pay(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.contains("resultStatus={9000}")) callback.paySuccess();
                        else callback.payFailure();
                    }
                });
            }
        }).start();
    }
}
