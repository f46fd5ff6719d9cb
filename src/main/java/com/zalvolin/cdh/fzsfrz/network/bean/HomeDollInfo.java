/*
 * Holds one tile of the home room grid: its id, doll_name, image and integer price.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class HomeDollInfo {
    public int id;
    public String doll_name;
    public String image;
    public int price;
}
