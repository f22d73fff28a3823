package com.sq.yipincar.bean;

/**
 * A gearbox option; rid and ridSelected are its icons, which no screen shows.
 */
public class BuyCarSelectedGearbox {

    private String title;
    private String value;
    private int rid;
    private int ridSelected;
    private boolean selected;

    public BuyCarSelectedGearbox(String title, String value, int rid, int ridSelected) {
        this.title = title;
        this.value = value;
        this.rid = rid;
        this.ridSelected = ridSelected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
