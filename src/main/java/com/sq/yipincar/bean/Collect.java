package com.sq.yipincar.bean;

/**
 * A row of my collects, my comments or my history; collect_type 1 article, 2 video, 3 series, 4 car type.
 */
public class Collect {

    private int id;
    private int collect_type;
    private String title;
    private String name;
    private String img;
    private String come;
    private int see_num;
    private String comment;

    public int getId() {
        return id;
    }

    public int getCollect_type() {
        return collect_type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCome() {
        return come;
    }

    public int getSee_num() {
        return see_num;
    }

    public String getComment() {
        return comment;
    }
}
