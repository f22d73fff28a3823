/*
 * Binds a single-layout list of collected entries, each cast from the data list to
 * MineDetail.CollectBean. Each row shows the entry's image through Glide, with a shared
 * placeholder and error image, and the entry's name as its title.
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
import com.sq.yipincar.bean.MineDetail;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any element that is not a MineDetail.CollectBean throws ClassCastException at bind time.
        bindCollectItem(helper, (MineDetail.CollectBean) item);
    }

    public MyCollectAdapter(@Nullable List data) {
        // Reuses the follow item layout, so the row contains follow widgets, but only the avatar
        // and the title are filled.
        super(R.layout.recycler_item_my_follow, data);

    }

    protected void bindCollectItem(BaseViewHolder helper, MineDetail.CollectBean collectBean) {
        ImageView ivAvatar= helper.getView(R.id.iv_avatar);
        TextView tvTitle= helper.getView(R.id.tv_title);
        TextView tvIsFollow= helper.getView(R.id.tv_is_follow);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4) //图片加载出来前，显示的图片
                .error(R.drawable.ic_defualt_4) //图片加载失败后，显示的图片
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(collectBean.getImg())
                .apply(options)
                .into(ivAvatar);
        // A null name shows as empty text, so a recycled row never keeps the previous entry's
        // title.
        tvTitle.setText(collectBean.getName()==null?"":collectBean.getName());

    }



}
