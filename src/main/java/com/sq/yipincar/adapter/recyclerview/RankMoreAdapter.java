/*
 * Binds one RecyclerView list that mixes three kinds of ranking entries: cars, users and articles,
 * each drawn with its own row layout. The constructor installs a type delegate that maps each
 * element's class to a view type and registers one layout per type. convert then switches on that
 * view type, casts the item back and fills in text, an image loaded through Glide, and a favourite
 * or follow button whose look depends on a 0 or non-0 flag. Every row exposes that button as a
 * child click target, so taps reach whoever listens on this adapter. Two string helpers, a date
 * reformatter and a character mapper, sit beside the binding code.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.HotRank;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RankMoreAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public RankMoreAdapter(@Nullable List<Object> data) {
        super(data);
        // The type is decided by runtime class, so the list may hold the three bean kinds in any
        // order. Any other object gets type 0, for which no layout is registered here and convert
        // binds nothing.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                if (o instanceof HotRank.CarListBean) {
                    return 1;
                } else if (o instanceof HotRank.UserListBean) {
                    return 2;
                } else if (o instanceof HotRank.ArticleListBean) {
                    return 3;
                }
                return 0;
            }
        });

        // These numbers must match those returned by getItemType and tested in convert. Changing
        // one without the others pairs a row with the wrong layout or the wrong cast.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.recycler_item_hot_rank_level_2)
                .registerItemType(2, R.layout.recycler_item_hot_rank_level_3)
                .registerItemType(3, R.layout.recycler_item_hot_rank_level_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Built on every bind. The same default drawable serves both as the placeholder while
        // loading and as the image shown if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);

        if (helper.getItemViewType() == 1) {
            HotRank.CarListBean car = (HotRank.CarListBean) item;
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            Glide.with(mContext).load(car.getImg()).apply(options).into(iv_icon);
            TextView tv_rank = helper.getView(R.id.tv_rank);
            // The car rank gets a text prefix, so rank 3 shows "top3". User and article ranks are
            // shown as bare numbers.
            tv_rank.setText("top" + car.getRank());
            ((TextView) helper.getView(R.id.tv_title)).setText(car.getSystem_name() == null ? "" : car.getSystem_name());
            ((TextView) helper.getView(R.id.tv_car_type)).setText(car.getLevel_name() == null ? "" : car.getLevel_name());
            ((TextView) helper.getView(R.id.tv_car_price)).setText(car.getLead_price() == null ? "" : car.getLead_price());
            ((TextView) helper.getView(R.id.tv_car_print)).setText(car.getPoint() == null ? "" : car.getPoint());
            RoundShadowLayout fl_collect = helper.getView(R.id.fl_collect);
            TextView tv_is_collect = helper.getView(R.id.tv_collect);
            // is_collect 0 means not yet favourited: the button reads "+ 收藏" in the main colour.
            // Any other value shows "已收藏" with text and stroke greyed.
            if (car.getIs_collect() == 0) {
                tv_is_collect.setText("+ 收藏");
                tv_is_collect.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                fl_collect.setStrokeColor(ContextCompat.getColor(mContext, R.color.main));
            } else {
                tv_is_collect.setText("已收藏");
                fl_collect.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                tv_is_collect.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
            }
            // Registering the button as a child click target lets the adapter's item-child click
            // listener receive taps on it along with the row position. Each branch repeats this
            // because each layout has its own fl_collect.
            helper.addOnClickListener(R.id.fl_collect);
        } else if (helper.getItemViewType() == 2) {
            HotRank.UserListBean user = (HotRank.UserListBean) item;
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // Icon sources are tried in the order weixin, qq, weibo, and the first that is
            // non-null and non-empty wins. If all three are empty, imgUrl keeps the weixin value,
            // null or empty, and Glide is handed that.
            String imgUrl = user.getWeixin_icon();
            if (user.getWeixin_icon() != null && !user.getWeixin_icon().equals("")) {
                imgUrl = user.getWeixin_icon();
            } else if (user.getQq_icon() != null && !user.getQq_icon().equals("")) {
                imgUrl = user.getQq_icon();
            } else if (user.getWeibo_icon() != null && !user.getWeibo_icon().equals("")) {
                imgUrl = user.getWeibo_icon();
            }
            Glide.with(mContext).load(imgUrl).apply(options).into(iv_icon);
            TextView tv_rank = helper.getView(R.id.tv_rank);
            tv_rank.setText("" + user.getRank());
            ((TextView) helper.getView(R.id.tv_title)).setText(user.getName() == null ? "" : user.getName());
            ((TextView) helper.getView(R.id.tv_des)).setText(user.getAboutself() == null ? "" : user.getAboutself());
            ((TextView) helper.getView(R.id.tv_print)).setText(user.getPoint() + "");
            RoundShadowLayout fl_collect = helper.getView(R.id.fl_collect);
            TextView tv_is_collect = helper.getView(R.id.tv_collect);
            // Users are keyed on the is_focuse flag and use follow wording instead of favourite
            // wording, with a hard-coded accent colour rather than a colour resource.
            if (user.getIs_focuse() == 0) {
                tv_is_collect.setText("+ 关注");
                tv_is_collect.setTextColor(Color.parseColor("#F53C0D"));
                fl_collect.setStrokeColor(Color.parseColor("#F53C0D"));
            } else {
                tv_is_collect.setText("已关注");
                fl_collect.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                tv_is_collect.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
            }
            helper.addOnClickListener(R.id.fl_collect);
        } else if (helper.getItemViewType() == 3) {
            // Articles load no image. The point value is labelled with a prefix, so point 80 shows
            // "指数：80".
            HotRank.ArticleListBean list = (HotRank.ArticleListBean) item;
            TextView tv_rank = helper.getView(R.id.tv_rank);
            tv_rank.setText("" + list.getRank());
            ((TextView) helper.getView(R.id.tv_title)).setText(list.getTitle() == null ? "" : list.getTitle());
            ((TextView) helper.getView(R.id.tv_print)).setText("指数：" + list.getPoint());
            ((TextView) helper.getView(R.id.tv_car_sign)).setText(list.getName() == null ? "" : list.getName());
            ((TextView) helper.getView(R.id.tv_see)).setText(list.getSee_num() + "");
            RoundShadowLayout fl_collect = helper.getView(R.id.fl_collect);
            TextView tv_is_collect = helper.getView(R.id.tv_collect);
            if (list.getIs_collect() == 0) {
                tv_is_collect.setText("+ 收藏");
                tv_is_collect.setTextColor(Color.parseColor("#019DE8"));
                fl_collect.setStrokeColor(Color.parseColor("#019DE8"));
            } else {
                tv_is_collect.setText("已收藏");
                fl_collect.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
                tv_is_collect.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy_20));
            }
            helper.addOnClickListener(R.id.fl_collect);
        }

    }

    /**
     * Reformats a timestamp in the pattern yyyy-MM-dd HH:mm:ss to month and day only (MM-dd). Null
     * yields an empty string. Text that fails to parse has its stack trace printed and is returned
     * unchanged, since result starts as the input.
     */
    private String StringToDate(String str) {
        if (str == null) {
            return "";
        }
        String result = str;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(str);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            result = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Maps characters in a copied array and returns a new string. 12288 becomes 32, and each char
     * strictly between 65280 and 65375 is shifted down by 65248, so 65281 becomes 33 and 65374
     * becomes 126. All other chars pass through. A null input fails at toCharArray with a
     * NullPointerException.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
