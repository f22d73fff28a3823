/*
 * Supplies a vlayout block of tab cells, each showing a BuyCarTab title and a drawable loaded by
 * Glide. The LayoutHelper passed in is handed back unchanged as this block's layout, and the item
 * count follows the list it was given. Binding is split: onBindViewHolder only wires the optional
 * click listener, while onBindViewHolderWithOffset fills the title and icon, so both callbacks
 * must run for a complete cell.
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

@SuppressWarnings("rawtypes")
public class BuyCarTopAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper mHelper;
    private Context mContext;
    private List<BuyCarTab> mData;
    /**
     * Optional; rows bound before setOnItemClickListener is called get no click handler until they
     * are bound again.
     */
    private OnItemClickListener mOnItemClickListener ;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public BuyCarTopAdapter(List<BuyCarTab> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached here and used later by bindTabItem for colors and Glide, so content binding
        // relies on a holder having been created first.
        mContext = parent.getContext();
        View container = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_buy_car_tab, parent, false);
        return new MainViewHolder(container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MainViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindTabItem((MainViewHolder) holder, position, offsetTotal);
    }

    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position given at bind time, not a freshly read adapter
                    // position.
                    mOnItemClickListener.onClick(v, position);
                }
            });
        }
    }

    protected void bindTabItem(MainViewHolder holder, int position, int offsetTotal) {
        BuyCarTab detail = mData.get(position);

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(detail.getTitle() == null ? "" : detail.getTitle());
        // Resets the background on every bind so a recycled cell never keeps a color from an
        // earlier use.
        tvTitle.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4);
        // Rid is converted to an Integer, which Glide loads as a resource id; the placeholder
        // shows while it loads and on failure.
        Glide.with(mContext)
                .load(Integer.valueOf(detail.getRid()))
                .apply(options)
                .into(ivAvatar);


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
