package com.sq.yipincar.bean;

/**
 * One gallery image; type 1 外观, 2 内饰, 3 官图.
 */
public class CarSystemImage {

    private int id;
    private int type;
    private String pic;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }
}
