package com.sfrz.sdk.listener;

/** Stand-in for the sfrz SDK's pay callback. */
public interface PayListener {
    void paySuccessed(String orderId, String message);

    void payGoBack();
}
