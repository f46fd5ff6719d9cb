/*
 * Fields of one banner as Gson reads them from the banner_list reply.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class BannerInfo {
    public String title;
    public String image;
    public String url;
    public int is_popup;
}
