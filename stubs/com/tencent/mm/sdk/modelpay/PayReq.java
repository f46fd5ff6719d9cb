package com.tencent.mm.sdk.modelpay;

/** Stand-in for the old WeChat SDK's pay request: the fields a WeChat app payment carries. */
public class PayReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
