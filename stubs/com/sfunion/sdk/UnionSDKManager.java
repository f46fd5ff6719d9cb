package com.sfunion.sdk;

import android.app.Activity;

import com.sfunion.sdk.listener.OnInitListener;

/** Stand-in for the union (channel sign-in) SDK (not served): init succeeds, lifecycle calls need nothing here. */
public class UnionSDKManager {
    private static UnionSDKManager instance;

    public static UnionSDKManager getInstance(Activity activity) {
        if (instance == null) instance = new UnionSDKManager();
        return instance;
    }

    public void init(Activity activity, OnInitListener listener) {
        listener.onSuccess();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void exit() {
    }
}
