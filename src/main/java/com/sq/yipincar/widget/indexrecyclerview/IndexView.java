/*
 * Draws a vertical column of index letters and maps touches on it to a selected letter.
 * onSizeChanged splits the height into equal cells and settles mItemHeight, which onDraw and
 * onTouchEvent both use to place letters and to turn a touch y into an index. The selected index
 * is shared by drawing and touch handling, and changes are reported to one OnIndexChangeListener.
 * Lifting the finger reports onCancel.
 */
package com.sq.yipincar.widget.indexrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Describe：手风琴索引
 */

public class IndexView extends View {

    //手风琴列表的字母
    private String[] wordList = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    //item高度
    private int mItemHeight = 63;

    //字母颜色
    private int mTextColor = Color.GRAY;

    //选中的字母颜色
    private int mTextColorSelected = Color.BLUE;

    //当前选中的字母索引
    private int mCurrentIndex = 0;

    //每个字母单元格的宽高
    private int mCellWidth, mCellHeight;

    private Paint mPaint;

    private boolean mTouchable = true;

    public String[] getWordList() {
        return wordList;
    }

    public void setWordList(String[] wordList) {
        this.wordList = wordList;
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    /**
     * Even when this is false, onTouchEvent still returns true, so touches are consumed but
     * ignored.
     */
    public void setTouchable(boolean isTouchable) {
        mTouchable = isTouchable;
    }

    private Context mContext;

    public IndexView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public IndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public IndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Text is 13dp and fake-bold; setItemHeight measures letters with this paint, so it must
        // be set before the first size change.
        mPaint.setTextSize(dp2px(13f));
        mPaint.setFakeBoldText(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCellWidth = w;
        // Integer division: 810 px over 27 letters gives 30 px cells.
        mCellHeight = h / wordList.length;
        setItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This adds half an item to the centring offset. With height 900, item 30 and 27 letters,
        // space is (30+900-810)/2 = 60, and letter i's baseline sits at 60 + (30 - textHeight)/2 +
        // 30*i.
        int space = (mItemHeight + getMeasuredHeight() - wordList.length * mItemHeight) / 2;
        for (int i = 0; i < wordList.length; i++) {
            if (mCurrentIndex == i) {
                mPaint.setColor(mTextColorSelected);
            } else {
                mPaint.setColor(mTextColor);
            }
            String text = wordList[i];
            Rect textBound = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), textBound);
            //将文字绘制在每个格子的中间位置即可
            canvas.drawText(text, (mCellWidth - (textBound.width())) / 2,
                    space + (mCellHeight - (textBound.height())) / 2 + mItemHeight * i, mPaint);
        }
    }

    /**
     * 改变当前选中item
     *
     */
    public void changeCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        invalidate();
    }

    //点击切换字母

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the gesture, so MOVE and UP events keep arriving after DOWN.
        if (!mTouchable) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int y = (int) event.getY();
                // Unlike onDraw, this offset has no half item. With height 900, item 30 and 27
                // letters, space is 45, so y=100 maps to (100-45)/30 = 1, which is "B".
                int space = (getMeasuredHeight() - wordList.length * mItemHeight) / 2;
                int minY = space;
                int maxY = getMeasuredHeight() - space;
                if (y < minY || y > maxY) break;
                //计算出来此刻字母的index
                int index = (y - space) / mItemHeight;
                //预防数组越界
                if (index >= 0 && index < wordList.length) {
                    //和之前选中的不一样，才重新赋值同时重新绘制
                    if (index != mCurrentIndex) {
                        mCurrentIndex = index;
                        indexChange(wordList[mCurrentIndex]);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //计算出来此刻字母的index
                int index2 = ((int) event.getY() - (getMeasuredHeight() - wordList.length * mItemHeight) / 2) / mItemHeight;
                //预防数组越界
                if (index2 >= 0 && index2 < wordList.length) {
                    //和之前选中的不一样，才重新赋值同时重新绘制
                    if (index2 != mCurrentIndex) {
                        mCurrentIndex = index2;
                        indexChange(wordList[mCurrentIndex]);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                cancel();
                break;
        }

        return true;
    }

    private OnIndexChangeListener mOnIndexChangeListener;

    public void addOnIndexChangeListener(OnIndexChangeListener l) {
        // Only one listener is held, and each call replaces the previous one.
        mOnIndexChangeListener = l;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String word);

        void onCancel();
    }

    private void indexChange(String word) {
        if (null != mOnIndexChangeListener) {
            mOnIndexChangeListener.onIndexChange(word);
        }
    }

    private void cancel() {
        if (null != mOnIndexChangeListener) {
            mOnIndexChangeListener.onCancel();
        }
    }

    //计算字母的最大高度
    private void setItemHeight() {
        int maxH = 0;
        for (int i = 0; i < wordList.length; i++) {
            Rect rect = new Rect();
            mPaint.getTextBounds(wordList[i], 0, wordList[i].length(), rect);
            if (rect.height() > maxH) {
                maxH = rect.height();
            }
        }
        if (maxH < mItemHeight) {
            maxH = mItemHeight;
        }
        if (maxH > mCellHeight) {
            maxH = mCellHeight;
        }
        mItemHeight = maxH;
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics, truncating the
     * result to an int.
     */
    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                mContext.getResources().getDisplayMetrics());
    }
}
