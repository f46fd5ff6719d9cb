/*
 * A plain event object that pairs an integer type, taken from the TYPE_ constants below, with a
 * numeric code and any payload object. All three fields are public and mutable. The no-argument
 * constructor leaves type at TYPE_DEFAULT, while the three-argument constructor sets all three
 * fields at once.
 */
package com.zalvolin.cdh.projectbase.entity;

public class MessageEvent {
    public int type = TYPE_DEFAULT;
    public int code;
    /**
     * The payload can be any object, so what it means and how to cast it depend on type.
     */
    public Object obj;
    /**
     * default
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 刷新
     */
    public static final int TYPE_REFRESH = 11;
    /**
     * 登录
     */
    public static final int TYPE_LOGIN_SUCCEED = 12;
    /**
     * 支付成功
     */
    public static final int TYPE_PAY_COMPLETED = 13;
    /**
     * 分享成功
     */
    public static final int TYPE_SHARE = 14;
    /**
     * 查看场次
     */
    public static final int TYPE_LOOK_OVER = 15;
    /**
     * 调换试机成功
     */
    public static final int TYPE_REPLACE_SUCCESS = 16;
    /**
     * 优惠券关闭
     */
    public static final int TYPE_PREFERENTIAL_CLOSE = 17;
    /**
     * 票夹页#我的优惠券切换页面
     */
    public static final int TYPE_TICKET_CLOSE = 18;
    /**
     * 充值窗口充值成功后回调
     */
    public static final int TYPE_WINDOW_RECHARGE = 19;


    public MessageEvent(){
    }

    public MessageEvent(int type,int code,Object obj){
        this.type = type;
        this.code = code;
        this.obj = obj;
    }

}
