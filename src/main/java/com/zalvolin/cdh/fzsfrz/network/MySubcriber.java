package com.zalvolin.cdh.fzsfrz.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;

import java.util.Map;

import rx.Subscriber;

/**
 * Hands a request's outcome to its callback. req is the given map with the logged-in user's id
 * added; with showLoading, an activity shows the loading text until the request ends.
 */
public class MySubcriber<T> extends Subscriber<T> {
    public Map<String, String> req;
    private HttpResultCallback<T> callback;
    private ProgressDialog loading;

    public MySubcriber(Context context, HttpResultCallback<T> callback, Map<String, String> req, boolean showLoading, String loadingText) {
        this.callback = callback;
        this.req = req;
        if (UserInfoManager.isLogin()) req.put("user_id", "" + UserInfoManager.getUserId());
        if (showLoading && context instanceof Activity) {
            loading = new ProgressDialog(context);
            loading.setMessage(loadingText);
        }
    }

    @Override
    public void onStart() {
        if (loading != null) loading.show();
        callback.onStart();
    }

    @Override
    public void onCompleted() {
        hideLoading();
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        callback.onError(e);
    }

    @Override
    public void onNext(T t) {
        callback.onNext(t);
    }

    private void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
