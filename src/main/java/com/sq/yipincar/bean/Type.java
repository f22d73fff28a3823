package com.sq.yipincar.bean;

/**
 * A home channel from api/appClass, or a QR code entry.
 */
public class Type {

    private int id;
    private String name;
    private String img;

    public Type() {
    }

    public Type(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImg() {
        return img;
    }
}
