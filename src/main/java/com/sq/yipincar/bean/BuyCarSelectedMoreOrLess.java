/*
 * One toggle row: selected starts false and its icons are fixed at construction, while setTitle
 * can swap the title so one object shows both labels.
 */
package com.sq.yipincar.bean;

/**
 * The "更多选车条件 / 收起" row; rid and ridSelected are its two arrow icons.
 */
public class BuyCarSelectedMoreOrLess {

    private String title;
    private String value;
    private int rid;
    private int ridSelected;
    private boolean selected;

    public BuyCarSelectedMoreOrLess(String title, String value, int rid, int ridSelected) {
        this.title = title;
        this.value = value;
        this.rid = rid;
        this.ridSelected = ridSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRid() {
        return rid;
    }

    public int getRidSelected() {
        return ridSelected;
    }

    /**
     * false until setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
