/*
 * Read-only pair of price and level_name, both strings returned as is, possibly null.
 */
package com.sq.yipincar.bean;

/**
 * One "大家都在看" entry from api/carLook.
 */
public class BuyCarAllSee {

    private String price;
    private String level_name;

    public String getPrice() {
        return price;
    }

    public String getLevel_name() {
        return level_name;
    }
}
