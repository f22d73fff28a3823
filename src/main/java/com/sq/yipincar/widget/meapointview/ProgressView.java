/*
 * Draws a rounded background bar across the padded width and, on top of it, a rounded progress bar
 * whose two ends come from setProgress. The corner radii come from one general radius with
 * optional per-corner overrides, and both shapes share them. Insets keep the progress bar inside
 * the background. onMeasure caches the size, and onDraw rebuilds both paths from that size and the
 * current progress on every draw.
 */
package com.sq.yipincar.widget.meapointview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sq.yipincar.R;

/**
 * description：自定义progressView
 */
public class ProgressView extends View {

    private int sizeWidth;
    private int sizeHeight;
    /**
     * Holds an x and y radius for each corner in the order top-left, top-right, bottom-right,
     * bottom-left, which is the layout Path.addRoundRect expects.
     */
    private float[] radiusArray = new float[8];
    private Paint mBgPaint;
    private RectF mBgPathRect;
    private Path mBgPath;
    private Paint mProgressPaint;
    private RectF mProgressPathRect;
    private Path mProgressPath;

    //参数
    int bgColor = 0xffd6d5d5;
    /**
     * No attribute reads this value, so the progress colour is always this field's value.
     */
    int progressColor = 0xfff27f32;
    float progressStartInset = 10;//进度条开始位置和起始位置的距离
    float progressTopInset = 5;
    float progressEndInset = 10;//进度条结束位置和终点位置的距离
    float progressBottomInset = 5;
    /**
     * Distance the progress bar's left edge is pushed in from its starting inset.
     */
    float progressStart = 0;//进度条开始位置 不用初始化
    /**
     * Distance the progress bar's right edge is pulled in from the right, not an absolute x.
     */
    float progressEnd = 0;//进度条结束位置 不用初始化
    int offsetX = 0;
    int offsetY = 0;

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //参数
        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
            // Each corner uses its own attribute if present; otherwise it falls back to this
            // general radius, which defaults to 0 for square corners.
            float radius = typedArray.getDimension(7, 0);
            topLeftRadius = typedArray.getDimension(8, radius);
            topRightRadius = typedArray.getDimension(9, radius);
            bottomLeftRadius = typedArray.getDimension(1, radius);
            bottomRightRadius = typedArray.getDimension(2, radius);
            progressStartInset = typedArray.getDimension(4, progressStartInset);
            progressTopInset = typedArray.getDimension(6, progressTopInset);
            progressEndInset = typedArray.getDimension(5, progressEndInset);
            progressBottomInset = typedArray.getDimension(3, progressBottomInset);
            bgColor = typedArray.getColor(0, bgColor);
            typedArray.recycle();
        }

        radiusArray[0] = topLeftRadius;
        radiusArray[1] = topLeftRadius;
        radiusArray[2] = topRightRadius;
        radiusArray[3] = topRightRadius;
        radiusArray[4] = bottomRightRadius;
        radiusArray[5] = bottomRightRadius;
        radiusArray[6] = bottomLeftRadius;
        radiusArray[7] = bottomLeftRadius;

        mBgPaint = new Paint();
        mBgPaint.setColor(bgColor);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setDither(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPathRect = new RectF();
        mBgPath = new Path();

        mProgressPaint = new Paint();
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPathRect = new RectF();
        mProgressPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sizeWidth = getMeasuredWidth();
        sizeHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw bg
        mBgPath.reset();
        // The background spans the padded width and the full height.
        mBgPathRect.set(getPaddingLeft(), 0, sizeWidth - getPaddingRight(), sizeHeight);
        mBgPath.addRoundRect(mBgPathRect, radiusArray, Path.Direction.CW);
        canvas.drawPath(mBgPath, mBgPaint);
        //draw progress
        mProgressPath.reset();
        // Example: width 1000, no padding, insets 10/5/10/5, start 0 and end 480 give a rect from
        // x 10 to 510 and from y 5 to height - 5.
        mProgressPathRect.set(progressStart + getPaddingLeft() + progressStartInset, progressTopInset,
                sizeWidth - progressEndInset - getPaddingRight() - progressEnd, sizeHeight - progressBottomInset);
        mProgressPath.addRoundRect(mProgressPathRect, radiusArray, Path.Direction.CW);
        canvas.drawPath(mProgressPath, mProgressPaint);
    }

    public void setProgress(float start, float end) {
        progressStart = start;
        progressEnd = end;
        // Stores the new ends and invalidates the view so onDraw redraws the bar with them.
        invalidate();
    }
}
