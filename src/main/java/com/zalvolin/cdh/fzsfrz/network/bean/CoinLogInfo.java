/*
 * Holds one coin log entry as public fields: a title, an integer money amount and a time string.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class CoinLogInfo {
    public String title;
    public int money;
    public String time;
}
