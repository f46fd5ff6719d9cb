/*
 * Holds a user profile; money is the coin balance that GameRoomActivity reads, shows and writes
 * back after each game start.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class UserInfo {
    public int id;
    public int sex;
    public int money;
    public int is_vip;
    public String nick_name;
    public String user_photo;
    public String vip_out_time;
}
