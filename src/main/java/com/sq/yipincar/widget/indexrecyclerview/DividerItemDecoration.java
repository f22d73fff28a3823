package com.sq.yipincar.widget.indexrecyclerview;

import android.content.Context;

/**
 * The support library's divider (the theme's listDivider) under this package's name;
 * orientation 1 is vertical, 0 horizontal.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
