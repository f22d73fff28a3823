/*
 * Base class for vlayout delegate adapters that hold a list of items, one row layout and one
 * layout helper. The helper given to the constructor is returned to the framework, every row is
 * inflated from the same layout, and the row count is the list size. Binding runs along two paths:
 * the plain onBindViewHolder only attaches the optional click listener, while the offset path
 * forwards to the subclass's bindItem with the offset value.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sq.yipincar.adapter.MainViewHolder;

import java.util.List;

public abstract class BaseDelegateAdapter<K> extends DelegateAdapter.Adapter {
    /**
     * The list is kept by reference, not copied, and getItemCount reads its size, so it must not
     * be null.
     */
    protected List<K> items;
    private LayoutHelper mHelper;
    protected Context context;
    @LayoutRes
    private int layoutId;

    private OnItemClickListener mOnItemClickListener;

    protected abstract void bindItem(MainViewHolder holder, int position, int positionOffset);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public BaseDelegateAdapter(@LayoutRes int layoutId, List<K> items, LayoutHelper helper) {
        this.items = items;
        this.layoutId = layoutId;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is set only when a row is created, so subclasses see null in it until the first
        // view holder exists.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MainViewHolder) holder, position);
    }

    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // The listener is read at bind time, so one set after rows are bound reaches only rows
        // bound later, and the position reported on click is the one captured here rather than
        // read again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(view, position);
                }
            });
        }
    }

    protected void bindItemWithOffset(MainViewHolder holder, int position, int positionOffset) {
        bindItem(holder, position, positionOffset);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindItemWithOffset((MainViewHolder) holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    public interface OnItemClickListener {

        void onClick(View view, int pos);
    }

}
