/*
 * Adapts banner entries for a banner view, passing the row layout and the list straight to the
 * library base class, and offers a static helper that turns full-width characters into their
 * half-width forms.
 */
package com.sq.yipincar.adapter.recyclerview;

import com.sq.yipincar.bean.TypeRecommend;
import com.wudengwei.bannerview.BaseAdapter;
import com.wudengwei.bannerview.BaseViewHolder;

import java.util.List;

public class BannerAdapter extends BaseAdapter<TypeRecommend.BannerlistBean> {


    public BannerAdapter(int layoutResId, List<TypeRecommend.BannerlistBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void a(BaseViewHolder helper, TypeRecommend.BannerlistBean item, int layoutPosition) {
    }

    /**
     * Converts full-width characters to their half-width forms.
     */
    public static String ToDBC(String input) {
        // The input must not be null, because toCharArray on a null reference throws
        // NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288, the full-width space, becomes an ordinary space (32) and skips the range
            // check below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Codes 65281 to 65374 drop by 65248, so 65313 becomes 65; the strict bounds leave
            // 65280 and 65375 unchanged.
            if (c[i]>65280&&
                    c[i]<65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
