/*
 * Holds one catch record: who caught (nick_name, user_photo), which doll_name, and when.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class GameRecordInfo {
    public String nick_name;
    public String user_photo;
    public String doll_name;
    public String time;
}
