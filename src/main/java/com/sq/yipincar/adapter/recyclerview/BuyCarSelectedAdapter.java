/*
 * vlayout delegate adapter that shows a whole list of BuyCarSelected entries as a single row
 * holding a nested vertical RecyclerView. The outer count is 1 when the list has entries and 0
 * otherwise, and each bind of that row builds a fresh inner PAdapter over the same shared list.
 * Because the inner adapter reads mData directly, changes must be signalled through
 * notifyDataChanged so the nested list and the outer row both refresh.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.MainViewHolder;
import com.sq.yipincar.bean.BuyCarSelected;

import java.util.List;

public class BuyCarSelectedAdapter extends DelegateAdapter.Adapter {
    /**
     * Shared by reference between the outer row count and the inner PAdapter, so both see the same
     * edits.
     */
    private List<BuyCarSelected> mData;
    private Context mContext;
    private LayoutHelper mHelper;
    BaseQuickAdapter selectedAdapter;
    PAdapter itemAdapter;

    public BuyCarSelectedAdapter(List<BuyCarSelected> data, LayoutHelper helper) {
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
        // mContext is set here and then used by PAdapter for inflating and for Glide, so the inner
        // list depends on an outer row having been created.
        mContext = parent.getContext();

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_selected, parent, false);
        MainViewHolder holder = new MainViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MainViewHolder) holder, position);
    }

    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A new pool is made on each bind, keeping up to 10 recycled views of type 0, the default
        // type PAdapter uses since it does not override getItemViewType.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        RecyclerView selectedView = holder.getView(R.id.rv_selected);
        selectedView.setRecycledViewPool(pool);

        selectedAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_selected_item, mData) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindSelected(helper, (BuyCarSelected) item);
            }

            protected void bindSelected(BaseViewHolder helper, BuyCarSelected item) {
                ImageView iconView = helper.getView(R.id.iv_icon);
                TextView textView = helper.getView(R.id.tv_title);
                if (item != null) {
                    textView.setText(item.getName() == null ? "" : item.getName());
                    Glide.with(mContext).load(item.getLogo()).into(iconView);
                }
            }
        };
        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(mContext, "点击" + position, Toast.LENGTH_SHORT).show();
            }
        });
        // A new inner adapter replaces the previous one on every bind, so itemAdapter refers to
        // the one most recently attached.
        itemAdapter = new PAdapter();
        selectedView.setLayoutManager(new LinearLayoutManager(mContext));
        // setHasFixedSize tells the nested list that its own size does not change with adapter
        // contents.
        selectedView.setHasFixedSize(true);
        selectedView.setAdapter(itemAdapter);

    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int i, int i1) {
        bindOffsetItem((MainViewHolder) holder, i, i1);
    }

    protected void bindOffsetItem(MainViewHolder holder, int position, int offset) {
    }

    /**
     * Inner adapter: one nested row per list entry, inflated with the outer adapter's context and
     * reading mData by position.
     */
    class PAdapter extends RecyclerView.Adapter<MainViewHolder> {

        @NonNull
        @Override
        public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_selected_item, parent, false);
            MainViewHolder holder = new MainViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
            ImageView iconView = holder.getView(R.id.iv_icon);
            TextView textView = holder.getView(R.id.tv_title);
            BuyCarSelected item = mData.get(position);
            // Null entries are still counted, but their row keeps whatever text and icon the
            // recycled view already held.
            if (item != null) {
                textView.setText(item.getName() == null ? "" : item.getName());
                Glide.with(mContext).load(item.getLogo()).into(iconView);
            }

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    @Override
    public int getItemCount() {
        // For example, three entries give one outer row and an empty list gives none, so the
        // nested list is never bound while the list is empty.
        if (mData.size() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * The nested list is only notified once a row has been bound, since itemAdapter is only created there.
     */
    public void notifyDataChanged() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }
}
