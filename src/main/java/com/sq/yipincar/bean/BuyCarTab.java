/*
 * Immutable tab whose title and icon resource id are set once in the constructor and only read
 * after.
 */
package com.sq.yipincar.bean;

/**
 * An icon-and-title tab.
 */
public class BuyCarTab {

    private String title;
    private String value;
    private int rid;

    public BuyCarTab(String title, String value, int rid) {
        this.title = title;
        this.value = value;
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public int getRid() {
        return rid;
    }
}
