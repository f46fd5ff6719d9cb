package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for the Alipay SDK (not served): keeps the last order string and answers that
 * the user cancelled ("6001"), so nothing is paid. Only a test may set another status.
 */
public class PayTask {
    public static String resultStatus = "6001";
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
