/*
 * Holds one rank entry; GameRoomActivity shows its value as a count such as "12次" next to
 * nick_name and user_photo.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class RankInfo {
    public String nick_name;
    public String user_photo;
    public int value;
}
