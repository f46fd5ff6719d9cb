/*
 * A doll's chip set as Gson reads it from chip_list; the adapters treat a piece as held when have
 * is 1.
 */
package com.zalvolin.cdh.fzsfrz.network.bean;

import java.util.List;

public class ChipInfo {
    public int doll_id;
    public String doll_name;
    public String image;
    public List<Piece> list;

    public static class Piece {
        public String name;
        public String image;
        public int have;
    }
}
