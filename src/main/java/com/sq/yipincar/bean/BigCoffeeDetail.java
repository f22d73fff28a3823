/*
 * Read-only expert detail; unlike BigCoffee.BigBean it adds is_focuse and content, and carries no
 * id.
 */
package com.sq.yipincar.bean;

/**
 * One expert from api/bigIntroduce.
 */
public class BigCoffeeDetail {

    private String img;
    private String name;
    private String desc;
    /**
     * An int flag, 0 when missing.
     */
    private int is_focuse;
    private String content;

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

    public String getContent() {
        return content;
    }
}
