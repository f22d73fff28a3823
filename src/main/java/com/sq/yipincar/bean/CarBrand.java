/*
 * Read-only brand that also serves as an index-bar item, its group tag taken from the first-letter
 * field.
 */
package com.sq.yipincar.bean;

import com.sq.yipincar.widget.indexrecyclerview.suspension.ISuspensionInterface;

/**
 * A brand from api/carAllBrand; the index bar groups brands by their first letter.
 */
public class CarBrand implements ISuspensionInterface {

    private int id;
    private String name;
    private String logo;
    private String first;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Null becomes "", so getSuspensionTag never returns null; brands lacking a letter all share
     * the "" tag.
     */
    public String getFirst() {
        return first == null ? "" : first;
    }

    @Override
    public String getSuspensionTag() {
        return getFirst();
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
