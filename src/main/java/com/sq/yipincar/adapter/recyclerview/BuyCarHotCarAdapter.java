/*
 * vlayout delegate adapter showing one row per BuyCarTab, each with a title and an icon loaded
 * through Glide. The helper passed in is returned to the framework unchanged, and every row is
 * inflated from a single layout. Binding runs only through the offset path, which calls
 * bindHotCar; the plain onBindViewHolder is left empty.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.MainViewHolder;
import com.sq.yipincar.bean.BuyCarTab;

import java.util.List;

public class BuyCarHotCarAdapter extends DelegateAdapter.Adapter {
    private List<BuyCarTab> mData;
    private Context mContext;
    private LayoutHelper mHelper;

    public BuyCarHotCarAdapter(List<BuyCarTab> data, LayoutHelper helper) {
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
        // mContext is set only when a row is created; bindHotCar relies on it for colours and
        // Glide, which works because the framework creates a holder before binding it.
        mContext = parent.getContext();

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_hot_car, parent, false);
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
        bindHotCar((MainViewHolder) holder, i, i1);
    }

    protected void bindHotCar(MainViewHolder holder, int position, int offset) {
        // position is the index within this adapter's own list, so it indexes mData directly; the
        // offset argument is not used.
        BuyCarTab buyCarTab = mData.get(position);
        TextView titleView = holder.getView(R.id.tv_title);
        // A null title shows as empty text so a recycled row does not keep an old title.
        titleView.setText(buyCarTab.getTitle() == null ? "" : buyCarTab.getTitle());
        // The background is reset to transparent on every bind, clearing any colour a recycled
        // view carried.
        titleView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        ImageView iconView = holder.getView(R.id.iv_head);
        // Placeholder and error both use the default drawable, with no priority set, unlike the
        // high priority used elsewhere in this package.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4);
        Glide.with(mContext).load(buyCarTab.getRid()).apply(options).into(iconView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
