/*
 * Binds a hot-ranking list that mixes four row kinds: a section heading, cars, users and articles.
 * Each kind has its own layout, keyed by the item's type from 0 to 3. Every item is cast to the
 * bean class that matches its view type, and its text, images and collect or follow button are
 * then filled in. Heading rows open HotRankMoreActivity with the heading's title. Rows of the
 * other kinds forward taps to two optional callbacks, one for the whole row and one for the
 * button, and each callback receives the view type and the bound item.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.HotRank;
import com.sq.yipincar.bean.HotRankLevel1;
import com.sq.yipincar.ui.activity.HotRankMoreActivity;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.util.List;

public class HotRankExpandableAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Row-tap callback for types 1 to 3; when null, those taps do nothing. It is read at tap time,
     * so it may be set after rows are bound.
     */
    private OnClick mOnClick;//监听
    /**
     * Callback for the collect or follow button on types 1 to 3; it is null-checked on every tap.
     */
    private OnChildClick mOnChildClick;//监听

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must implement MultiItemEntity, and their reported type picks the layout
        // registered in the constructor.
        bindHotRankItem(helper, (MultiItemEntity) item);
    }

    public HotRankExpandableAdapter(List data) {
        super(data);
        // The type ids registered here are the same ones handled as cases in bindHotRankItem.
        addItemType(0, R.layout.recycler_item_hot_rank_level_1);
        addItemType(1, R.layout.recycler_item_hot_rank_level_2);
        addItemType(2, R.layout.recycler_item_hot_rank_level_3);
        addItemType(3, R.layout.recycler_item_hot_rank_level_4);
    }


    /**
     * item数据的填充
     *
     * @param helper
     * @param hotRank
     */
    protected void bindHotRankItem(BaseViewHolder helper, MultiItemEntity hotRank) {
        // One options object, shared by the car image and the user avatar within a single bind.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4) //图片加载出来前，显示的图片
                .error(R.drawable.ic_defualt_4) //图片加载失败后，显示的图片
                .priority(Priority.HIGH);

        switch (helper.getItemViewType()) {

            case 0:
                // The cast assumes type 0 items are HotRankLevel1; an item whose type and class
                // disagree throws ClassCastException.
                HotRankLevel1 hotRankLevel1 = (HotRankLevel1) hotRank;
                //------------------------------------标题Level1
                TextView textView1 = helper.getView(R.id.title);
                // A null title shows a fixed default heading, but in that case the activity
                // receives an empty string as its title extra.
                textView1.setText(hotRankLevel1.getTitle() == null ? "热车榜单" : hotRankLevel1.getTitle());
                // Each bind replaces the listener, so a recycled heading row opens with the title
                // of the item it currently shows.
                helper.itemView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, HotRankMoreActivity.class)
                        .putExtra("title", hotRankLevel1.getTitle() == null ? "" : hotRankLevel1.getTitle())));
                break;
            case 1:
                HotRank.CarListBean carListBean = (HotRank.CarListBean) hotRank;
                //------------------------------------车型Level2
                ImageView ivIcon2 = helper.getView(R.id.iv_icon);
                Glide.with(mContext)
                        .load(carListBean.getImg())
                        .apply(options)
                        .into(ivIcon2);

                TextView tvRank2 = helper.getView(R.id.tv_rank);
                // For example, a rank of 5 shows as top5.
                tvRank2.setText("top" + carListBean.getRank());

                TextView tvTitle2 = helper.getView(R.id.tv_title);
                tvTitle2.setText(carListBean.getSystem_name() == null ? "" : carListBean.getSystem_name());

                TextView tvCarType = helper.getView(R.id.tv_car_type);
                tvCarType.setText(carListBean.getLevel_name() == null ? "" : carListBean.getLevel_name());

                TextView tvCarPrice = helper.getView(R.id.tv_car_price);
                tvCarPrice.setText(carListBean.getLead_price() == null ? "" : carListBean.getLead_price());

                TextView tvCarPrint = helper.getView(R.id.tv_car_print);
                tvCarPrint.setText("指数：" + carListBean.getPoint());

                RoundShadowLayout flCollect1 = helper.getView(R.id.fl_collect);
                TextView tvCollect = helper.getView(R.id.tv_collect);
                // An is_collect value of 0 shows the add label in the main colour; any other value
                // shows the collected label with text and border in the muted colour.
                if (carListBean.getIs_collect() == 0) {
                    tvCollect.setText("+ 收藏");
                    tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                    flCollect1.setStrokeColor(ContextCompat.getColor(mContext, R.color.main));
                } else {
                    tvCollect.setText("已收藏");
                    flCollect1.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                    tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                }
                flCollect1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChildClick != null) {
                            // The view type is read when the tap happens, and in this callback it
                            // is always 1, 2 or 3.
                            mOnChildClick.onClick(helper.getItemViewType(), hotRank);
                        }
                    }
                });
                break;
            case 2:
                HotRank.UserListBean userListBean = (HotRank.UserListBean) hotRank;
                //------------------------------------用户Level3
                ImageView ivIcon3 = helper.getView(R.id.iv_icon);
                // Avatar lookup tries the weixin icon, then qq, then weibo, taking the first one
                // that is non-null and non-empty. If none qualifies, url keeps the weixin value
                // exactly as read.
                String url = userListBean.getWeixin_icon();

                if (userListBean.getWeixin_icon() != null && !userListBean.getWeixin_icon().equals("")) {
                    url = userListBean.getWeixin_icon();
                } else if (userListBean.getQq_icon() != null && !userListBean.getQq_icon().equals("")) {
                    url = userListBean.getQq_icon();
                } else if (userListBean.getWeibo_icon() != null && !userListBean.getWeibo_icon().equals("")) {
                    url = userListBean.getWeibo_icon();
                }
                Glide.with(mContext).load(url)
                        .apply(options)
                        .into(ivIcon3);

                TextView tvRank3 = helper.getView(R.id.tv_rank);
                // Concatenating with text makes a string, so a numeric rank is not passed to
                // setText(int), which would read it as a string resource id.
                tvRank3.setText(userListBean.getRank() + "");

                TextView tvTitle3 = helper.getView(R.id.tv_title);
                tvTitle3.setText(userListBean.getName() == null ? "" : userListBean.getName());

                TextView tvDes3 = helper.getView(R.id.tv_des);
                tvDes3.setText(userListBean.getAboutself() == null ? "" : userListBean.getAboutself());

                TextView tvPrint3 = helper.getView(R.id.tv_print);
                tvPrint3.setText("指数：" + String.valueOf(userListBean.getPoint()));

                RoundShadowLayout flCollect3 = helper.getView(R.id.fl_collect);
                TextView tvCollect3 = helper.getView(R.id.tv_collect);
                // An is_focuse value of 0 means not yet followed; any other value shows the
                // followed label in the muted colour.
                if (userListBean.getIs_focuse() == 0) {
                    tvCollect3.setText("+ 关注");
                    // In the unfollowed or uncollected state, the user and article buttons use
                    // hard-coded colours, while the car button uses the main colour resource.
                    tvCollect3.setTextColor(Color.parseColor("#F53C0D"));
                    flCollect3.setStrokeColor(Color.parseColor("#F53C0D"));
                } else {
                    tvCollect3.setText("已关注");
                    flCollect3.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                    tvCollect3.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                }
                flCollect3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChildClick != null) {
                            mOnChildClick.onClick(helper.getItemViewType(), hotRank);
                        }
                    }
                });
                break;

            case 3:
                HotRank.ArticleListBean articleListBean = (HotRank.ArticleListBean) hotRank;
                //------------------------------------文章Level4
                TextView tvRank4 = helper.getView(R.id.tv_rank);
                tvRank4.setText(articleListBean.getRank() + "");

                TextView tvTitle4 = helper.getView(R.id.tv_title);
                tvTitle4.setText(articleListBean.getTitle() == null ? "" : articleListBean.getTitle());

                TextView tvPrint4 = helper.getView(R.id.tv_print);
                tvPrint4.setText("指数：" + articleListBean.getPoint());

                TextView tvCarSign = helper.getView(R.id.tv_car_sign);
                tvCarSign.setText(articleListBean.getName() == null ? "" : articleListBean.getName());

                TextView tvSee = helper.getView(R.id.tv_see);
                tvSee.setText(articleListBean.getSee_num() + "");

                RoundShadowLayout flCollect4 = helper.getView(R.id.fl_collect);
                TextView tvCollect4 = helper.getView(R.id.tv_collect);
                if (articleListBean.getIs_collect() == 0) {
                    tvCollect4.setText("+ 收藏");
                    tvCollect4.setTextColor(Color.parseColor("#019DE8"));
                    flCollect4.setStrokeColor(Color.parseColor("#019DE8"));
                } else {
                    tvCollect4.setText("已收藏");
                    flCollect4.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                    tvCollect4.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                }

                flCollect4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChildClick != null) {
                            mOnChildClick.onClick(helper.getItemViewType(), hotRank);
                        }
                    }
                });
                break;
        }
        // Type 0 rows already got their own listener above. This branch gives every other row type
        // the callback-based listener, replacing any listener left on a recycled view.
        if (helper.getItemViewType() != 0) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClick != null) {
                        mOnClick.onClick(helper.getItemViewType(), hotRank);
                    }
                }
            });
        }

    }


    public interface OnClick {
        void onClick(int type, Object data);
    }

    /**
     * Replaces the row-tap callback; passing null turns row taps off.
     */
    public void setmOnClick(OnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public interface OnChildClick {
        void onClick(int type, Object data);
    }

    /**
     * Replaces the button callback; passing null turns button taps off.
     */
    public void setmChildOnClick(OnChildClick mOnChildClick) {
        this.mOnChildClick = mOnChildClick;
    }

}
