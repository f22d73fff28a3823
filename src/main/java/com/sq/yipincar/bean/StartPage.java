package com.sq.yipincar.bean;

/**
 * An ad: type 2 opens url, 3 the article id, 4 the video id.
 */
public class StartPage {

    private int id;
    private String img;
    private int type;
    private String url;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
