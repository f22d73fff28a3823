/*
 * vlayout delegate adapter that shows one row per entry in its list, each row a single text view
 * holding that entry's price. The layout helper given to the constructor is handed back to the
 * framework. Real binding happens only on the offset path, which calls bindAllSee; the plain
 * onBindViewHolder is left empty.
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
import com.sq.yipincar.bean.BuyCarAllSee;

import java.util.List;

public class BuyCarAllSeeAdapter extends DelegateAdapter.Adapter {
    private List<BuyCarAllSee> mData;
    private Context mContext;
    private LayoutHelper mHelper;

    public BuyCarAllSeeAdapter(List<BuyCarAllSee> data, LayoutHelper helper) {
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
        // mContext is stored here, the only place it is set, so it is null until the first row is
        // created.
        mContext = parent.getContext();

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_all_see, parent, false);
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
        // i is the position within this adapter's own list; i1 is passed on to bindAllSee, which
        // does not read it.
        bindAllSee((MainViewHolder) holder, i, i1);
    }

    protected void bindAllSee(MainViewHolder holder, int position, int offset) {
        BuyCarAllSee buyCarAllSee = mData.get(position);
        TextView priceView = holder.getView(R.id.tv_title);
        // A null price shows as empty text rather than leaving the recycled view's earlier
        // content.
        priceView.setText(buyCarAllSee.getPrice() == null ? "" : buyCarAllSee.getPrice());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the count is read straight from it.
        return mData.size();
    }
}
