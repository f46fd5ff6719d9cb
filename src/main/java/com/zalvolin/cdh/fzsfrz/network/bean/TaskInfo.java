/*
 * Holds one task: a title and an integer reward.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

public class TaskInfo {
    public String title;
    public int reward;
}
