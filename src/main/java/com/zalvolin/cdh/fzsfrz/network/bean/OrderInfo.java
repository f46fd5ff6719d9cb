/*
 * Holds one entry of the paged order list: order_no, doll_name, image, a status string and a time
 * string.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class OrderInfo {
    public String order_no;
    public String doll_name;
    public String image;
    public String status;
    public String time;
}
