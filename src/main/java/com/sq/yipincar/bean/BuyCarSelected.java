/*
 * Read-only brand entry with id, name and logo; no setters, and null fields pass through.
 */
package com.sq.yipincar.bean;

/**
 * A hot brand from api/hotBrand.
 */
public class BuyCarSelected {

    private int id;
    private String name;
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
