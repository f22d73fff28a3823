/*
 * Holds one menu row, built in code through the constructor. Only the title can be read back; the
 * other three values are stored.
 */
package com.sq.yipincar.bean;

/**
 * A row of the "我的" menu.
 */
public class Mine {

    private String title;
    private String desc;
    private int rid;
    private int type;

    public Mine(String title, String desc, int rid, int type) {
        this.title = title;
        this.desc = desc;
        this.rid = rid;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }
}
