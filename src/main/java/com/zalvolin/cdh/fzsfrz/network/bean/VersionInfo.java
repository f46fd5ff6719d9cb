/*
 * Holds one app version entry: the numeric version_code, version_name, a url and content text.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class VersionInfo {
    public int version_code;
    public String version_name;
    public String url;
    public String content;
}
