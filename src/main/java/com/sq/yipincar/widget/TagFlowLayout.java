/*
 * ViewGroup that wraps its children into lines, with an 8dp gap both between children and between
 * lines. onMeasure measures the children, groups them with splitLines and, when filling is on,
 * remeasures each line wider. onLayout groups them again from the measured widths and places each
 * line with its children aligned to the top. GONE children are skipped in both passes, and clicks
 * on any child are reported with its current index.
 */
package com.sq.yipincar.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit.
 * With fillAllLineWidth each line's leftover width is shared out among that line's children.
 */
public class TagFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        /**
         * @param position the child's index
         */
        void click(View view, int position);
    }

    /**
     * Converted once and truncated rather than rounded: 8dp at density 3 is 24px.
     */
    private final int spacing;
    private boolean fillAllLineWidth;
    private OnItemClickListener onItemClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setFillAllLineWidth(boolean fillAllLineWidth) {
        this.fillAllLineWidth = fillAllLineWidth;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every addView ends here, so each child reports its clicks with its index at click time.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        // This listener replaces any click listener the child already had. indexOfChild counts
        // GONE children too, so the position follows child order, not visible order.
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.click(v, indexOfChild(v));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (List<View> line : measureLines(widthMeasureSpec, heightMeasureSpec, maxWidth)) {
            // Stretching needs a real width limit, so it is skipped when the parent leaves the
            // width unspecified.
            if (fillAllLineWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                stretch(line, maxWidth);
            }
            // Spacing is added only before the second and later lines, so n lines take n-1 gaps.
            height += lineHeight(line) + (height > 0 ? spacing : 0);
        }
        // The width always takes the spec size, even under AT_MOST, so the layout fills the width
        // it is offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        // Lines are split again from the measured widths, which already include any stretch.
        for (List<View> line : splitLines(maxWidth)) {
            int left = getPaddingLeft();
            for (View child : line) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
            }
            top += lineHeight(line) + spacing;
        }
    }

    private List<List<View>> measureLines(int widthMeasureSpec, int heightMeasureSpec, int maxWidth) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        return splitLines(maxWidth);
    }

    private List<List<View>> splitLines(int maxWidth) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            // Example with maxWidth 300 and spacing 24 for widths 120, 120 and 100: the second
            // child fits at 264, but the third would reach 388, so it starts line two. A child
            // wider than maxWidth still gets a line of its own, so no line is ever empty.
            if (!line.isEmpty() && used + spacing + width > maxWidth) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0;
            }
            used += (line.isEmpty() ? 0 : spacing) + width;
            line.add(child);
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private void stretch(List<View> line, int maxWidth) {
        int used = spacing * (line.size() - 1);
        for (View child : line) {
            used += child.getMeasuredWidth();
        }
        // A line of two 120px children uses 264, so extra is 18 and each becomes 138; any
        // remainder of the division stays unused. An overfull line gives extra of 0 or less and is
        // left unchanged.
        int extra = (maxWidth - used) / line.size();
        if (extra <= 0) {
            return;
        }
        for (View child : line) {
            // The height is pinned to the current measured height, so the stretch changes only the
            // width.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            // Line height is that of the tallest child, and shorter children sit at the line's
            // top.
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }
}
