/*
 * Holds one recharge package: name, intro, need_money as a double, the coin amount and a give_away
 * amount.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class RechargePkgInfo {
    public int id;
    public String package_name;
    public String intro;
    public double need_money;
    public int coin;
    public int give_away;
}
