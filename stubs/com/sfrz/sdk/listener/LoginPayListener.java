package com.sfrz.sdk.listener;

/** Stand-in for the sfrz SDK's pay-login callback. */
public interface LoginPayListener {
    void loginPaySuccess(String uid);
}
