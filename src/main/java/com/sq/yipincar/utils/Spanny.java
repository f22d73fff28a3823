package com.sq.yipincar.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * SpannableStringBuilder with chainable appends that apply spans to the appended text.
 */
public class Spanny extends SpannableStringBuilder {

    /**
     * The flag is read whenever a span is set. Changing it affects later spans only.
     */
    private int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny(CharSequence text, Object span) {
        super(text);
        setSpan(span, 0, text.length());
    }

    /**
     * A single span resolves to the (CharSequence, Object) overload. Each span here covers the
     * whole initial text.
     */
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length());
        }
    }

    /**
     * Appends text with these spans applied to it.
     *
     * @param spans Will be applied to the entire text
     */
    public Spanny append(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            // The range is taken after appending. For example, length 5 plus "abc" gives [5,8).
            setSpan(span, length() - text.length(), length());
        }
        return this;
    }



    /**
     * Appends text with this span applied to it.
     *
     * @param span Will be applied to the entire text
     */
    public Spanny append(CharSequence text, Object span) {
        append(text);
        setSpan(span, length() - text.length(), length());
        return this;
    }


    /**
     * Prepends a placeholder character to text, appends it and applies the image span to the placeholder.
     */
    public Spanny append(CharSequence text, ImageSpan span) {
        // The "." is the placeholder the image replaces. The span covers only that char. For
        // example, length 4 plus "vip" gives ".vip" with the span on [4,5).
        text = "."+text;
        append(text);
        setSpan(span, length() - text.length(), length()-text.length()+1);
        return this;
    }

    /**
     * Override existing method so that .append chaining returns Spanny instead of SpannableStringBuilder
     */
    @Override
    public Spanny append(CharSequence text) {
        // This override keeps chained calls typed as Spanny instead of SpannableStringBuilder.
        super.append(text);
        return this;
    }

    /**
     * @deprecated use {@link #append(CharSequence)}
     */
    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    /**
     * 默认是 SPAN_EXCLUSIVE_EXCLUSIVE，如果想一直显示字体增长的同时，排除新加字符，见SPAN_INCLUSIVE_EXCLUSIVE
     * 通常来说使用 EXCLUSIVE_EXCLUSIVE，PS：INCLUSIVE_INCLUSIVE就不要使用了 这也是最差的一种。
     *  @param flag 默认是 SPAN_EXCLUSIVE_EXCLUSIVE
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * All spans set through this class use the current flag.
     */
    private void setSpan(Object span, int start, int end) {
        super.setSpan(span, start, end, flag);
    }

    /**
     * Finds every occurrence of charSequence (case-sensitive) and adds a span on top of it.
     *
     * @param charSequence Text to find
     * @param getSpan      Supplies a new span for each occurrence
     */
    public Spanny findAndSpan(CharSequence charSequence, GetSpan getSpan) {
        int start = 0;
        do {
            // The search is case-sensitive over the plain text and resumes after each hit, so
            // overlaps are skipped. For example, "aa" in "aaa" spans only [0,2). charSequence must
            // be non-empty, or indexOf keeps returning start and the loop never ends.
            start = toString().indexOf(charSequence.toString(), start);
            if (start != -1) {
                // A span object attached again to the same text moves rather than copies, so each
                // occurrence needs a fresh span.
                setSpan(getSpan.getSpan(), start, start + charSequence.length());
                start += charSequence.length();
            }
        } while (start != -1);
        return this;
    }

    /**
     * 将一段文字像instagram那样，使用多个span 渲染下
     */
    public static SpannableString spanText(CharSequence text, Object... spans) {
        // Always uses SPAN_EXCLUSIVE_EXCLUSIVE, whatever flag an instance holds.
        SpannableString spannedString = new SpannableString(text);
        for (Object span : spans) {
            spannedString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannedString;
    }

    /**
     * 将一段文字使用一个span 渲染下
     */
    public static SpannableString spanText(CharSequence text, Object span) {
        SpannableString spannedString = new SpannableString(text);
        spannedString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannedString;
    }

    public interface GetSpan {
        Object getSpan();
    }
}
