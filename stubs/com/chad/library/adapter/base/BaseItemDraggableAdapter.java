// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only used as a base class; dragging is done by the app's own ItemTouchHelper.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
