package com.sfunion.sdk.listener;

/** Stand-in for the union SDK's init callback. */
public interface OnInitListener {
    void onSuccess();

    void onFailure(String msg);
}
