/*
 * Holds one entry of the paged doll list: its id, doll_name, image and a time string.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class DollInfo {
    public int id;
    public String doll_name;
    public String image;
    public String time;
}
