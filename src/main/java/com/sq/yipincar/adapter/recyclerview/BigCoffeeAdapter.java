/*
 * Shows each coffee entry as an avatar image loaded with Glide, plus a name and a description, in
 * a quick-adapter list that uses one fixed row layout.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.BigCoffee;

import java.util.List;

public class BigCoffeeAdapter extends BaseQuickAdapter {
    public BigCoffeeAdapter(@Nullable List data) {
        super(R.layout.recycler_item_big_coffee, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is untyped, so any element that is not a BigCoffee.BigBean fails this cast with
        // ClassCastException.
        bindCoffee(helper, (BigCoffee.BigBean) item);

    }

    protected void bindCoffee(BaseViewHolder helper, BigCoffee.BigBean item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // The same default drawable serves as placeholder while loading and as fallback on error,
        // and the request runs at high priority.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(item.getImg())
                .apply(options)
                .into(iv_avatar);
        //标题
        TextView tv_name = helper.getView(R.id.tv_name);
        // A null name or description shows as empty text, so a recycled row never keeps the
        // previous entry's text.
        tv_name.setText(item.getName() == null ? "" : item.getName());

        TextView tv_des = helper.getView(R.id.tv_des);
        tv_des.setText(item.getDesc() == null ? "" : item.getDesc());

    }
}
