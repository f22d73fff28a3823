/*
 * Draws a draggable list of tabs, one text row per Type. The row at the selected index gets a
 * divider-coloured background and all others get white.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.Type;

import java.util.List;

public class TabAdapter extends BaseItemDraggableAdapter {
    /**
     * The adapter position of the highlighted tab. It defaults to 0, so the first row starts out
     * selected.
     */
    private int selectedIndex = 0;
    public TabAdapter(@Nullable List data) {
        super(R.layout.recycler_item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab(helper, (Type) item);
    }

    protected void bindTab(BaseViewHolder helper, Type tab){
        TextView title=helper.getView(R.id.tv_title);
        title.setText(tab.getName());
        if (selectedIndex==helper.getAdapterPosition()){
            title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.dividing_line));

        }else {
            title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }
    }

    /**
     * This only stores the index. Rows repaint only when rebound, so the adapter has to be
     * notified after this call before the highlight moves.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
