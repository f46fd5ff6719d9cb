/*
 * Holds the login answer: the user's profile, an unread_count and an is_new flag; GameRoomActivity
 * reads user_info.money after a refresh.
 */
package com.zalvolin.cdh.fzsfrz.network.response;

import com.zalvolin.cdh.fzsfrz.network.bean.UserInfo;

public class LoginResponse {
    public UserInfo user_info;
    public int unread_count;
    public int is_new;
}
