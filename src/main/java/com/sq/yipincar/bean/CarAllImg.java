/*
 * Groups three image counts (neishi_count, guantu_count, waiguan_count) with a list of
 * CarSystemImage entries. Nothing here ties any count to the list size, and getList returns null
 * until a list is set, so callers should check before iterating.
 */
package com.sq.yipincar.bean;

import java.util.List;

public class CarAllImg {

    private int neishi_count;
    private int guantu_count;
    private int waiguan_count;
    private List<CarSystemImage> list;

    public int getNeishi_count() {
        return neishi_count;
    }

    public void setNeishi_count(int neishi_count) {
        this.neishi_count = neishi_count;
    }

    public int getWaiguan_count() {
        return waiguan_count;
    }

    public void setWaiguan_count(int waiguan_count) {
        this.waiguan_count = waiguan_count;
    }

    public int getGuantu_count() {
        return guantu_count;
    }

    public void setGuantu_count(int guantu_count) {
        this.guantu_count = guantu_count;
    }

    public List<CarSystemImage> getList() {
        return list;
    }

    public void setList(List<CarSystemImage> list) {
        this.list = list;
    }


}
