/*
 * Combines a tick ruler, a progress bar and a two-thumb pointer layer, all inflated from one
 * layout, into a range picker. Each drag reported by the pointer layer is turned back into ruler
 * values using the ruler's public mMin and mMax, and those values update the moved thumb's label
 * and the progress bar's span. Both values are then passed to an optional listener, and the last
 * pair is passed again when the touch ends.
 */
package com.sq.yipincar.widget.meapointview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sq.yipincar.R;

/**
 * description：价格范围选择view
 */
public class MeaPointView extends LinearLayout {

    MeasureView measureView;
    ProgressView progressView;
    PointerView pointerView;
    /**
     * Both values keep these starting values until the first drag, so an onCancel without any drag
     * reports 0 and 100.
     */
    int point1Value = 0;
    int point2Value = 100;

    public MeaPointView(Context context) {
        this(context, null);
    }

    public MeaPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeaPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_mea_point_view, this, true);
        measureView = (MeasureView) view.findViewById(R.id.measure_view);
        progressView = (ProgressView) view.findViewById(R.id.progress_view);
        pointerView = (PointerView) view.findViewById(R.id.pointer_view);

        pointerView.setOnScrolledListener(new PointerView.OnScrolledListener() {
            @Override
            public void onScrolled(View movedPoint, View view1, View view2, int parentWidth) {
                // The end argument is a distance in from the right edge. For example, parentWidth
                // 1000, thumb width 40 and thumb 2 at x 480 give end 480, and the bar stops 480 px
                // short of the right side.
                progressView.setProgress(view1.getX(), parentWidth - view1.getWidth() - view2.getX());
                // Pixels per unit over the track that a thumb's left edge can cover: (1000 - 40) /
                // (100 - 0) = 9.6, so thumb 2 at x 480 maps to 50 and at x 960 maps to 100.
                float pxMilPrice = (parentWidth - view1.getWidth()) / (float) (measureView.mMax - measureView.mMin);
                point1Value = (int) (measureView.mMin + view1.getX() / pxMilPrice);
                point2Value = (int) (measureView.mMin + view2.getX() / pxMilPrice);
                // Only the label of the thumb being dragged is rewritten; the other keeps its last
                // text.
                if (movedPoint == view1) {
                    pointerView.tvPoint1.setText(point1Value + "万");
                } else {
                    // At exactly 100 the upper label gains a trailing "+" to show the top of the
                    // range is open.
                    if (point2Value == 100) {
                        pointerView.tvPoint2.setText(point2Value + "万+");
                    } else {
                        pointerView.tvPoint2.setText(point2Value + "万");
                    }
                }
                // Called on every move event, with both values recomputed even if only one thumb
                // moved.
                if(mOnValueChangedListener != null){
                    mOnValueChangedListener.onValueChanged(point1Value,point2Value);
                }
            }

            @Override
            public void onCancel() {
                if(mOnValueChangedListener != null){
                    mOnValueChangedListener.onCancel(point1Value,point2Value);
                }
            }
        });
    }

    private OnValueChangedListener mOnValueChangedListener;

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        /**
         * 指针移动
         * @param value1
         * @param value2
         */
        void onValueChanged(int value1, int value2);

        /**
         * 指针移动结束
         * @param priceFrom
         * @param priceTo
         */
        void onCancel(int priceFrom, int priceTo);
    }
}
