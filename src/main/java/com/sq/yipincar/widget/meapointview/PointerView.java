/*
 * Hosts two draggable thumbs and their labels, inflated from a layout, and moves the thumbs
 * sideways by touch. On press, a hit test picks which thumb to drag. Each move places that thumb's
 * left edge at the finger, clamped so the thumbs never cross and stay inside the view, and then
 * reports through OnScrolledListener. Release or cancel ends the drag and calls onCancel. The
 * label TextViews are public so the owning view can set their text.
 */
package com.sq.yipincar.widget.meapointview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sq.yipincar.R;

/**
 * description：指针view
 */
public class PointerView extends FrameLayout {
    View point1View;
    View point2View;
    public TextView tvPoint1;
    public TextView tvPoint2;

    public PointerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerView(Context context) {
        this(context, null);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_pointer_view, this, true);
        point1View = view.findViewById(R.id.iv_point1);
        point2View = view.findViewById(R.id.iv_point2);
        tvPoint1 = (TextView) view.findViewById(R.id.tv_point1);
        tvPoint2 = (TextView) view.findViewById(R.id.tv_point2);
    }

    private float mStartX = 0;
    private float mStartY = 0;
    /**
     * -1 means no drag is in progress; 1 or 2 is the thumb being dragged.
     */
    private int movePoint = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Thumb 2 is tested first, so when the thumbs overlap a press grabs thumb 2.
                if (inView(point2View, event)) {
                    movePoint = 2;
                } else {
                    // A press outside both thumbs leaves movePoint unchanged; after a release it
                    // is -1, so later moves do nothing.
                    if (inView(point1View, event)) {
                        movePoint = 1;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // onCancel fires on every release or cancel, even if no thumb was dragged.
            case MotionEvent.ACTION_UP:
                movePoint = -1;
                if (mOnScrolledListener != null) {
                    mOnScrolledListener.onCancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The raw finger x becomes the thumb's left edge, so the thumb jumps its left side
                // to the finger.
                mStartX = event.getX();
                mStartY = event.getY();
                if (movePoint == 2) {
                    // Keeps thumb 2 fully inside: with width 1000 and thumb width 40, a finger at
                    // 990 is clamped to 960.
                    if (mStartX > getWidth() - point2View.getWidth()) {
                        mStartX = getWidth() - point2View.getWidth();
                    }
                    // Thumb 2 may reach thumb 1's x but not pass it, so the two can share a
                    // position.
                    if (mStartX < point1View.getX()) {
                        mStartX = point1View.getX();
                    }
                    point2View.setX(mStartX);
                    if (mOnScrolledListener != null) {
                        mOnScrolledListener.onScrolled(point2View, point1View, point2View, getWidth());
                    }
                    // Stops parent views from intercepting the rest of this gesture while a thumb
                    // is dragged.
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    if (movePoint == 1) {
                        if (mStartX < 0) {
                            mStartX = 0;
                        }
                        if (mStartX > point2View.getX()) {
                            mStartX = point2View.getX();
                        }
                        point1View.setX(mStartX);
                        if (mOnScrolledListener != null) {
                            mOnScrolledListener.onScrolled(point1View, point1View, point2View, getWidth());
                        }
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        // Always returns true so that the move and up events after the press reach this view.
        return true;
    }

    private boolean inView(View view, MotionEvent event) {
        // Strict comparisons, in this view's coordinates, so a touch exactly on a thumb's border
        // misses it.
        return event.getX() > view.getX() && event.getX() < view.getX() + view.getWidth() &&
                event.getY() > view.getY() && event.getY() < view.getY() + view.getHeight();
    }

    public interface OnScrolledListener {
        void onScrolled(View movedPoint, View view1, View view2, int parentWidth);

        void onCancel();
    }

    private OnScrolledListener mOnScrolledListener;

    public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
        mOnScrolledListener = onScrolledListener;
    }
}
