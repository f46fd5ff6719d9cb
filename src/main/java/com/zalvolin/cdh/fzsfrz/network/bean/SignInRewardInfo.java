/*
 * Holds one day of the sign-in list: its day number, the reward and a signed flag, all ints.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class SignInRewardInfo {
    public int day;
    public int reward;
    public int signed;
}
