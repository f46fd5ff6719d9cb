/*
 * Holds payment parameters as public fields: camelCase ones from appId to sign, with a long
 * timeStamp, and also ali_charge, sfrz_orderid, a long real_money and the ipay_* values.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class PayParamsInfo {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public long timeStamp;
    public String sign;
    public String ali_charge;
    public String sfrz_orderid;
    public String ipay_app_id;
    public long real_money;
    public String ipay_notify_url;
    public String ipay_md5key;
}
