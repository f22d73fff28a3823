/*
 * Lays out followed users as cells that are each a quarter of the screen width, with an avatar, a
 * name and a follow-state button. Each item is cast to TypeYipin.UserBean. The button is
 * registered as a child click, so the host's item-child click listener handles following and
 * unfollowing. The adapter itself only reflects the is_focuse value it is given.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.TypeYipin;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFollowItem(helper, (TypeYipin.UserBean) item);
    }

    public MyFollowAdapter(@Nullable List data) {
        super(R.layout.recycler_item_my_follow, data);

    }

    protected void bindFollowItem(BaseViewHolder helper, TypeYipin.UserBean userBean) {

        // If no window manager is returned, the cell keeps the width set in the layout file.
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null){
            // 每项宽度为屏幕宽度的四分之一
            ViewGroup.LayoutParams lp_ =  helper.getView(R.id.ll).getLayoutParams();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int decodeWidth = metrics.densityDpi;
            // Integer division truncates; for example, 1081 pixels gives 270 per cell.
            lp_.width = metrics.widthPixels/4;
            helper.getView(R.id.ll).setLayoutParams(lp_);
        }

        ImageView ivAvatar= helper.getView(R.id.iv_avatar);
        TextView tvTitle= helper.getView(R.id.tv_title);
        TextView tvIsFollow= helper.getView(R.id.tv_is_follow);
        RoundShadowLayout llIsFollow= helper.getView(R.id.fl_is_follow);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4) //图片加载出来前，显示的图片
                .error(R.drawable.ic_defualt_4) //图片加载失败后，显示的图片
                .priority(Priority.HIGH);
        Glide.with(mContext)
            .load(userBean.getImg())
            .apply(options)
            .into(ivAvatar);
        // A null name shows as empty text.
        tvTitle.setText(userBean.getName()==null?"":userBean.getName());
        // An is_focuse value of 0 shows the follow label in the main colour; any other value shows
        // the followed label with text and border in the deputy text colour.
        if(userBean.getIs_focuse()==0){
            tvIsFollow.setText("关注");
            tvIsFollow.setTextColor(ContextCompat.getColor(mContext,R.color.main));
            llIsFollow.setStrokeColor(ContextCompat.getColor(mContext,R.color.main));
        }else{
            tvIsFollow.setText("已关注");
            tvIsFollow.setTextColor(ContextCompat.getColor(mContext,R.color.text_deputy));
            llIsFollow.setStrokeColor(ContextCompat.getColor(mContext,R.color.text_deputy));
        }
        // Taps on the button go to the adapter's item-child click listener together with the row
        // position, which the host can use to find this user.
        helper.addOnClickListener(R.id.fl_is_follow);
    }


}
