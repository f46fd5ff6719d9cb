package com.ipaynow.plugin.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

/**
 * Billing stand-in for the ipaynow plugin (not served): keeps the last pay message and reports
 * the user's cancel ("02"), so nothing is paid. Only a test may set another result.
 */
public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    public static String resultCode = "02";
    public static String lastMessage;
    private Context context;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public ProgressDialog getDefaultLoading() {
        return new ProgressDialog(context);
    }

    public IpaynowPlugin setCustomLoading(ProgressDialog loading) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String message) {
        lastMessage = message;
        receiver.onIpaynowTransResult(new ResponseParams(resultCode, "02".equals(resultCode) ? "用户取消" : ""));
    }
}
