/*
 * Holds one media account row. Gson fills the fields from JSON keys of the same names, and the
 * class only reads them back, so an account's values cannot change after parsing.
 */
package com.sq.yipincar.bean;

/**
 * A 一品 media account from api/allOneTop.
 */
public class Media {

    private int id;
    private String img;
    private String name;
    private String desc;
    private int is_focuse;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_focuse() {
        return is_focuse;
    }
}
