/*
 * Builds a horizontal tab bar of up to five BottomNavigationItem views, each with a title and an
 * icon that swaps between an unselected and a selected drawable. addItem stores both drawable ids
 * in one flat list and adds the item with equal weight. setOnClickListener then tags each existing
 * item with its index and sends its clicks back here. onClick ignores taps within 300 ms of the
 * last accepted one, marks the tapped index as selected and passes the item to the listener.
 * setCurrentSelectedItem repaints every item from the shared icon list and the two title colors.
 */
package com.sq.bottomnavigation;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏控件
 */
public class BottomNavigation extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so addItem can construct new items with the same context.
     */
    private Context mContext;
    /**
     * Items in the order they were added; a position here is also the item's tag and its index
     * into the icon pairs.
     */
    private List<BottomNavigationItem> mBottomNavigationItems;
    /**
     * This is the bar's own listener type, separate from View.OnClickListener; while it is null,
     * clicks do not change the selection.
     */
    private OnClickListener mOnClickListener;

    // 图片id集合，未选中在前、被选中在后
    private List<Integer> iconRids;

    /**
     * Time in milliseconds of the last click that passed the 300 ms filter.
     */
    private long lastClickTime = 0;

    /**
     * ARGB colors, opaque black and opaque grey by default; they are applied only when
     * setCurrentSelectedItem runs.
     */
    private int titleSelectedColor = 0xff000000;
    private int titleUnSelectedColor = 0xff999999;

    /**
     * Not range-checked; defaults to the first item.
     */
    private int currentSelectedItem = 0;

    public interface OnClickListener {
        void onClick(BottomNavigationItem item);
    }

    public BottomNavigation(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public List<BottomNavigationItem> getBottomNavigationItems() {
        return mBottomNavigationItems;
    }

    /**
     * Only items already added get a tag and a click handler, so call this after every addItem;
     * any tag set earlier on an item is overwritten.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;

        for (int i = 0; i < mBottomNavigationItems.size(); i++) {
            // 把标示传入到item中，当点击时取出判断
            mBottomNavigationItems.get(i).setTag(i);
            mBottomNavigationItems.get(i).setOnClickListener(BottomNavigation.this);
        }
    }

    /**
     * 设置选中的item的文字颜色
     */
    public void setTitleSelectedColor(int titleSelectedColor) {
        // The new color shows only on the next setCurrentSelectedItem call or accepted click.
        this.titleSelectedColor = titleSelectedColor;
    }

    /**
     * 设置未选中的文字颜色
     */
    public void setTitleUnSelectedColor(int titleUnSelectedColor) {
        this.titleUnSelectedColor = titleUnSelectedColor;
    }

    public int getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    /**
     * 设置选中项
     * @param currentSelectedItem 当前选中哪一个
     */
    public void setCurrentSelectedItem(int currentSelectedItem) {
        // An index with no matching item leaves every item in the unselected state.
        this.currentSelectedItem = currentSelectedItem;

        // 这里动态的修改图标和文字的颜色
        for (int i = 0; i < iconRids.size(); i = i + 2) {
            int j = i / 2;

            // 依次获取item中的子view
            ImageView icon = mBottomNavigationItems.get(j).getIcon();
            TextView title = mBottomNavigationItems.get(j).getTitle();

            if (j == this.currentSelectedItem) {
                // 选中状态
                icon.setImageResource(iconRids.get(j * 2 + 1));
                title.setTextColor(titleSelectedColor);
            }
            else {
                // 未选中状态
                icon.setImageResource(iconRids.get(j * 2));
                title.setTextColor(titleUnSelectedColor);
            }
        }
    }

    private void init(Context context) {
        this.mContext = context;
        mBottomNavigationItems = new ArrayList<>();
        iconRids = new ArrayList<>();
        // Items sit in one row, centered horizontally.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void addItem(String title, @DrawableRes int unselected, @DrawableRes int selected) {
        // The count is checked before anything is recorded, so a sixth call throws and leaves the
        // bar unchanged.
        if (mBottomNavigationItems.size() >= 5) {
            throw new IndexOutOfBoundsException("item不得超过5个");
        }

        // Both ids are stored even when one is 0, so each pair stays aligned with its item's
        // position.
        iconRids.add(unselected);
        iconRids.add(selected);

        BottomNavigationItem item = new BottomNavigationItem(mContext);
        if (title != null) {
            item.getTitle().setText(title);
        }
        else {
            item.getTitle().setVisibility(GONE);
        }

        // A resource id of 0 means no icon; GONE removes the icon from layout instead of leaving a
        // blank gap.
        if (unselected != 0) {
            item.getIcon().setImageResource(unselected);
        }
        else {
            item.getIcon().setVisibility(GONE);
        }

        // Width 0 with weight 1 splits the row's width equally among all items.
        addToView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Adds the view and the list entry together so child order and list positions match; unlike
     * addItem, no icon pair is recorded here.
     */
    public void addToView(BottomNavigationItem item, ViewGroup.LayoutParams layoutParams) {
        super.addView(item, layoutParams);
        mBottomNavigationItems.add(item);
    }

    public BottomNavigationItem getItem(int which) {
        // The bound here is the fixed maximum of 5; List.get still throws for an index at or past
        // the item count.
        if (which < 0 || which >= 5) {
            throw new IndexOutOfBoundsException("不存在" + which + "项");
        }
        return mBottomNavigationItems.get(which);
    }

    /**
     * 设置from到to中item的宽度
     * @param from 从哪开始，下标
     * @param to 到哪结束
     * @param width 宽度，单位dp
     */
    public void setWidthOfItem(int from, int to, int width) {
        // Only the ends of the range are checked against the item count; if from is greater than
        // to, the loop runs zero times.
        if (from < 0 || to >= mBottomNavigationItems.size()) {
            throw new IndexOutOfBoundsException(from + "到" + to + "超出范围");
        }
        ViewGroup.LayoutParams params;
        for (; from <= to; from++) {
           // A fixed pixel width replaces the weighted params from addItem; for example 60 dp at
           // density 2.0 gives 120 px, and the height still fills the bar.
           params = new LayoutParams(dp2px(width), ViewGroup.LayoutParams.MATCH_PARENT);
            getItem(from).setLayoutParams(params);
        }
    }

    private int dp2px(int dp) {
        // applyDimension returns a float, and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // 解决连续两次点击问题
        long currentClickTime = System.currentTimeMillis();
        // With clicks at 1000 ms and 1250 ms, the second is ignored and lastClickTime stays 1000,
        // so a third click at 1301 ms is accepted.
        if (currentClickTime - lastClickTime <= 300) {
            return;
        }
        lastClickTime = currentClickTime;

        // If the listener is unset or the view is not an item, the click only updates the
        // timestamp.
        if (mOnClickListener != null && v instanceof BottomNavigationItem) {
            // 取出item的tag，切换底部按钮
            setCurrentSelectedItem((Integer) v.getTag());
            mOnClickListener.onClick((BottomNavigationItem) v);
        }
    }
}
