package com.zalvolin.cdh.fzsfrz.network.response;

/**
 * Answer of the game calls: balance and play time after a start, claw position after a move,
 * result (1 caught) and any chip after a catch.
 */
public class GameResponse {
    public int money;
    public int time;
    public int x;
    public int y;
    public int result;
    public String chip_name;
    public String chip_photo;
}
