package com.sq.yipincar.bean;

/**
 * Someone I follow, from api/getMyFocus; type is the follow type.
 */
public class Fouce {

    private int id;
    private int type;
    private String name;
    private String img;
    private int is_focuse;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getIs_focuse() {
        return is_focuse;
    }
}
