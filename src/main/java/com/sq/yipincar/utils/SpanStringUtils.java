/*
 * Builds styled SpannableStrings from two concatenated parts. The first part is styled over [0,
 * str1.length()) and the second over [str1.length(), total length). Colors, dip sizes and a
 * strikethrough are attached with exclusive-exclusive flags, so text inserted later at a span edge
 * does not take the style.
 */
package com.sq.yipincar.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class SpanStringUtils {
    /**
     * 改变文字颜色
     */
    public static SpannableString setTextColor(String str1, String str2, int color1, int color2) {
        SpannableString ss = new SpannableString(str1+str2);

        // A color of 0 skips the first span and leaves that part in the view's own color. The
        // second part is always colored, even when color2 is 0, which is fully transparent.
        if (color1!=0){
            ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(color1);
            ss.setSpan(colorSpanRed, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan colorSpanGrey = new ForegroundColorSpan(color2);
        ss.setSpan(colorSpanGrey, str1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 设置文字大小、颜色和删除线
     */
    public static SpannableString homePriceColor(String str1,String str2) {
        SpannableString ss = new SpannableString(str1+str2);
        // The true flag makes the sizes dip, giving 15dp for the first part and 13dp for the
        // second.
        AbsoluteSizeSpan colorSpanRed = new AbsoluteSizeSpan(15,true);
        ss.setSpan(colorSpanRed, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan colorSpanGrey = new AbsoluteSizeSpan(13,true);
        ss.setSpan(colorSpanGrey, str1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFFFF3B30);
        ss.setSpan(colorSpan2, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF999999);
        ss.setSpan(colorSpan, str1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFF999999);
        ss.setSpan(colorSpan1, str1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strikethrough starts one character into the second part, so that character is not
        // struck. For example, "¥99" + " ¥129" strikes only "¥129". An empty str2 makes start
        // exceed end, and setSpan throws.
        ss.setSpan(strikethroughSpan, str1.length()+1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 设置文字大小
     */
    public static SpannableString goodsComent(String str1, String str2) {
        SpannableString ss = new SpannableString(str1+str2);

        // Sets 17dp for the first part and 15dp for the second, with no color change.
        AbsoluteSizeSpan colorSpanRed = new AbsoluteSizeSpan(17,true);
        ss.setSpan(colorSpanRed, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan colorSpanGrey = new AbsoluteSizeSpan(15,true);
        ss.setSpan(colorSpanGrey, str1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 拼接两段文字
     */
    private SpannableString getProtoclString(String str1, String str2) {
        // Plain concatenation with no spans attached.
        SpannableString ss = new SpannableString(str1+str2);
        return ss;
    }
}
