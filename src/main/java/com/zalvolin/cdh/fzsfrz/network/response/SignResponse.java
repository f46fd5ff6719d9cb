/*
 * Holds the sign-in state: the is_sign flag, seven_day_point and the per-day sign_list of
 * SignInRewardInfo entries.
 */
package com.zalvolin.cdh.fzsfrz.network.response;

import com.zalvolin.cdh.fzsfrz.network.bean.SignInRewardInfo;

import java.util.List;

public class SignResponse {
    public int is_sign;
    public int seven_day_point;
    public List<SignInRewardInfo> sign_list;
}
