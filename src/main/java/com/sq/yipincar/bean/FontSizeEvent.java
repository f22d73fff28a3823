/*
 * Carries one int font size with plain accessors; nothing here limits its range.
 */
package com.sq.yipincar.bean;

public class FontSizeEvent {

    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
