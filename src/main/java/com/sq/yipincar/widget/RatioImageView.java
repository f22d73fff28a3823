/*
 * Image view sized from its width alone, with height set to width times a ratio read from
 * attributes.
 */
package com.sq.yipincar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sq.yipincar.R;

/**
 * ImageView whose height follows its width: height = width * ratio (app:ratio, 16:9 by default).
 */
public class RatioImageView extends AppCompatImageView {

    private final float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // When app:ratio is absent, the ratio defaults to 9/16, which is 0.5625.
        ratio = a.getFloat(R.styleable.RatioImageView_ratio, 9f / 16f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. A width of 1080 gives a height of 607, because
        // 607.5 is truncated.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * ratio);
        // Both specs are EXACTLY, so the scale type fits the image into this fixed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
