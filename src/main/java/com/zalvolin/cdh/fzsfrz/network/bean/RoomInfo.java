/*
 * Holds a room's detail; GameRoomActivity shows price, ticket_money, intro and pics, and treats a
 * null player as an idle machine.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

import java.util.List;

public class RoomInfo {
    public int id;
    public String doll_name;
    public String image;
    public int price;
    public int time;
    public int ticket_money;
    public String intro;
    public List<String> pics;
    public UserInfo player;
    public List<UserInfo> players;
}
