/*
 * Mutable group built on the client through setters: a title, a layout kind in itemType and the
 * options it shows.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * A group of options on the free-choice screen. itemType 1 shows icons, 2 text only.
 */
public class BuyCarFreeChoiceSize {

    private String title;
    private int itemType;
    private List<BuyCarSelectedSize> buyCarSelectedSizeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Values other than 1 or 2 are stored as given; nothing here checks them.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<BuyCarSelectedSize> getBuyCarSelectedSizeList() {
        return buyCarSelectedSizeList;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setBuyCarSelectedSizeList(List<BuyCarSelectedSize> buyCarSelectedSizeList) {
        this.buyCarSelectedSizeList = buyCarSelectedSizeList;
    }
}
