/*
 * Inflates the bottom_navigation_item layout into itself and keeps references to its title, icon
 * and two notice text views, which callers style directly through the getters.
 */
package com.sq.bottomnavigation;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BottomNavigationItem extends ConstraintLayout {
    private Context mContext;

    private TextView title;
    private TextView notice;
    private TextView noticeNum;
    private ImageView icon;

    public BottomNavigationItem(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated content as children, so the returned view
        // is this item and the lookups search that content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_navigation_item, this);
        title = view.findViewById(R.id.title);
        notice = view.findViewById(R.id.tab_notice);
        noticeNum = view.findViewById(R.id.tab_notice_num);
        icon = view.findViewById(R.id.icon);
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * BottomNavigation never touches the notice views; callers set their text and visibility
     * themselves.
     */
    public TextView getNoticeNum() {
        return noticeNum;
    }

    public TextView getNotice() {
        return notice;
    }

    public ImageView getIcon() {
        return icon;
    }
}
