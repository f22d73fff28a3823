/*
 * Draws a horizontal ruler along the bottom edge with one tick per unit from mMin to mMax. A long
 * tick with a number above it marks every tenth unit, a medium tick every fifth, and a short tick
 * all the rest. onMeasure works out the spacing per unit from the padded width, and onDraw uses
 * that spacing to centre the ticks. mMin and mMax are public because the range picker reads them
 * to turn thumb positions into values, so the ruler's range is also the picker's range. Styled
 * attributes are read by index from the MeasureView styleable, and the field values serve as
 * defaults.
 */
package com.sq.yipincar.widget.meapointview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sq.yipincar.R;

/**
 * description：标尺view
 */
public class MeasureView extends View {

    private Paint mPaint;
    private Paint mTextPaint;
    //参数
    public int mMax = 100;
    public int mMin = 0;
    /**
     * Tick sizes are in pixels; they fall back to these raw values when no attribute supplies a
     * dimension.
     */
    float majorTickLength = 14;//长刻度
    float mediumTickLength = 10;//中刻度
    float minorTickLength = 7;//短刻度
    float majorTickWidth = 2;//长刻度宽度
    float minorTickWidth = 1;//短刻度宽度
    float lineWidth = 1;
    int lineColor = 0xff666666;
    int textColor = 0xff666666;
    float textSize = 16;
    /**
     * Pixel distance between neighbouring ticks; onMeasure sets it and onDraw depends on it.
     */
    float unitWidth;//每个计量单位
    int contentWidth;

    public Paint getmPaint() {
        return mPaint;
    }

    public Paint getmTextPaint() {
        return mTextPaint;
    }

    public MeasureView(Context context) {
        this(context, null);
    }

    public MeasureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeasureView);
            // Attributes are read by their index within the styleable, so the order of that
            // declaration has to match these indices.
            mMax = typedArray.getInteger(6, 100);
            mMin = typedArray.getInteger(7, 0);
            majorTickLength = typedArray.getDimension(0, 14);
            mediumTickLength = typedArray.getDimension(1, 10);
            minorTickLength = typedArray.getDimension(2, 7);
            majorTickWidth = typedArray.getDimension(3, majorTickWidth);
            minorTickWidth = typedArray.getDimension(4, minorTickWidth);
            lineWidth = typedArray.getDimension(5, lineWidth);
            lineColor = typedArray.getColor(8, lineColor);
            textColor = typedArray.getColor(9, textColor);
            textSize = typedArray.getDimension(10, textSize);
            typedArray.recycle();
        }

        mPaint = new Paint();
        mPaint.setColor(lineColor);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mTextPaint = new Paint();
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        // Centre alignment makes each label's x the same as its tick's x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSize);
    }

    int measuredHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured width 500 with 10 px padding on each side gives 480, and a 0..100
        // range gives 4.8 px per unit.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        measuredHeight = getMeasuredHeight();
        unitWidth = contentWidth * 1f / (mMax - mMin);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the tick band: (500 - 4.8 * 100) / 2 = 10, which equals the left padding only
        // when both paddings are equal.
        float startLeft = (getMeasuredWidth() - unitWidth * (mMax - mMin)) / 2;
        int textNum = mMin;
        // The bound is inclusive, so a 0..100 range draws 101 ticks and both ends get one.
        for (int i = 0; i <= mMax - mMin; i++) {
            float unitLeft = startLeft + i * unitWidth;
            // i is counted from mMin, so long ticks sit at mMin, mMin+10 and so on. textNum steps
            // by 10 with them to label each one.
            if (i % 10 == 0) {
                mPaint.setStrokeWidth(majorTickWidth);
                canvas.drawLine(unitLeft, measuredHeight, unitLeft, measuredHeight - majorTickLength, mPaint);
                // The label baseline sits 5 px above the top of the long tick.
                float textTop = measuredHeight - majorTickLength - 5;
                canvas.drawText(String.valueOf(textNum), unitLeft, textTop, mTextPaint);
                textNum += 10;
            } else {
                mPaint.setStrokeWidth(minorTickWidth);
                if (i % 5 == 0) {
                    canvas.drawLine(unitLeft, measuredHeight, unitLeft, measuredHeight - mediumTickLength, mPaint);
                } else {
                    canvas.drawLine(unitLeft, measuredHeight, unitLeft, measuredHeight - minorTickLength, mPaint);
                }
            }
        }
    }

    /**
     * Picks a width from the measure spec mode. UNSPECIFIED gives the larger of the default and
     * the spec size, AT_MOST gives just the horizontal padding, and EXACTLY gives the spec size.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.AT_MOST:  //wrap_content
                result = getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;  //match_parent、exactly
                break;
        }
        return result;
    }

    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.AT_MOST:  //wrap_content
                // With wrap_content, the height is one line of mPaint text (ascent plus descent)
                // plus the vertical padding.
                result = (int) (-mPaint.ascent() + mPaint.descent()) + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:  //match_parent、exactly
                result = specSize;
                break;
        }

        return result;
    }

}
