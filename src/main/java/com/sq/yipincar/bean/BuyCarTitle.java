/*
 * Immutable holder of one title string, set in the constructor.
 */
package com.sq.yipincar.bean;

/**
 * A section title row.
 */
public class BuyCarTitle {

    private String title;

    public BuyCarTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
