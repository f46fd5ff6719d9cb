package com.sfrz.sdk.center;

import android.content.Context;

import com.sfrz.sdk.listener.LoginPayListener;
import com.sfrz.sdk.listener.PayListener;

/**
 * Sign-in and billing stand-in for the sfrz SDK (not served): loginPay answers with the channel
 * id of this app and user; pay keeps the last order and goes back unpaid. Only a test may set paid.
 */
public class GMcenter {
    private static GMcenter instance;
    public static boolean paid;
    public static String lastOrderId;

    public static GMcenter getInstance(Context context) {
        if (instance == null) instance = new GMcenter();
        return instance;
    }

    public void hideFloatingView() {
    }

    public void loginPay(String sanfangId, String userId, LoginPayListener listener) {
        listener.loginPaySuccess(sanfangId + "_" + userId);
    }

    public void pay(Context context, float money, String title, String count, String rate, String orderId, String userId, PayListener listener) {
        lastOrderId = orderId;
        if (paid) listener.paySuccessed(orderId, "");
        else listener.payGoBack();
    }
}
