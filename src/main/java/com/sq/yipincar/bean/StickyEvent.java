/*
 * Carries one toTop flag, false until set, with plain accessors.
 */
package com.sq.yipincar.bean;

public class StickyEvent {

    private boolean toTop;

    public boolean isToTop() {
        return toTop;
    }

    public void setToTop(boolean toTop) {
        this.toTop = toTop;
    }
}
