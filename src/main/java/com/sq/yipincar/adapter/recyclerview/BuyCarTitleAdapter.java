/*
 * vlayout delegate adapter that shows one title row from a single BuyCarTitle, or nothing when
 * that title is null. The helper passed in is handed back to the framework, and the text is set
 * only on the offset bind path through bindTitle.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.MainViewHolder;
import com.sq.yipincar.bean.BuyCarTitle;

public class BuyCarTitleAdapter extends DelegateAdapter.Adapter {
    private BuyCarTitle mData;
    private Context mContext;
    private LayoutHelper mHelper;

    public BuyCarTitleAdapter(BuyCarTitle data, LayoutHelper helper) {
        this.mData = data;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_title, parent, false);
        MainViewHolder holder = new MainViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MainViewHolder) holder, position);
    }

    public void onBindViewHolder(MainViewHolder holder, int position) {
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int i, int i1) {
        // bindTitle ignores both position arguments, since the single row always shows mData.
        bindTitle((MainViewHolder) holder, i, i1);
    }

    protected void bindTitle(MainViewHolder holder, int position, int offset) {
        TextView titleView = holder.getView(R.id.tv_title);
        BuyCarTitle item = mData;
        // A null title text shows as empty rather than leaving older text in the view.
        titleView.setText(item.getTitle() == null ? "" : item.getTitle());
    }

    @Override
    public int getItemCount() {
        // The count is 0 or 1 and fixed by the constructor argument; with no setter for mData, a
        // null title keeps the row hidden.
        return mData == null ? 0 : 1;
    }
}
