/*
 * FrameLayout that paints its own GradientDrawable background from four attributes. From API 21 it
 * also clips its children to that background's rounded outline.
 */
package com.sq.yipincar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sq.yipincar.R;

/**
 * FrameLayout with a rounded background, an optional border, and its children clipped to the
 * rounded shape. A shadow comes from android:elevation, which follows the same outline.
 */
public class RoundShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * The width is kept because GradientDrawable.setStroke takes width and colour together, so
     * setStrokeColor can change only the colour.
     */
    private int strokeWidth;

    public RoundShadowLayout(Context context) {
        this(context, null);
    }

    public RoundShadowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowLayout);
        // Unset attributes give square corners, a transparent fill and a zero-width border, so a
        // plain instance draws no visible background.
        float radius = a.getDimension(R.styleable.RoundShadowLayout_cornerRadius, 0);
        int solidColor = a.getColor(R.styleable.RoundShadowLayout_solidColor, Color.TRANSPARENT);
        int strokeColor = a.getColor(R.styleable.RoundShadowLayout_strokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundShadowLayout_strokeWidth, 0);
        a.recycle();

        background.setCornerRadius(radius);
        background.setColor(solidColor);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
        // setClipToOutline exists only from API 21; on older versions children are not clipped and
        // can draw past the rounded corners.
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
        }
    }

    /**
     * Re-colours the border; the drawable redraws itself.
     */
    public void setStrokeColor(int color) {
        background.setStroke(strokeWidth, color);
    }
}
