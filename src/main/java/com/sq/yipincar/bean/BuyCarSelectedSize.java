/*
 * An option whose title and two icon ids are fixed at construction; only selected changes, and it
 * starts false.
 */
package com.sq.yipincar.bean;

/**
 * One selectable option (level, price, country...) with its unselected and selected icons.
 */
public class BuyCarSelectedSize {

    private String title;
    private String value;
    private int rid;
    private int ridSelected;
    private boolean selected;

    public BuyCarSelectedSize(String title, String value, int rid, int ridSelected) {
        this.title = title;
        this.value = value;
        this.rid = rid;
        this.ridSelected = ridSelected;
    }

    public String getTitle() {
        return title;
    }

    public int getRid() {
        return rid;
    }

    public int getRidSelected() {
        return ridSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this option; keeping one choice per group, if needed, is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
