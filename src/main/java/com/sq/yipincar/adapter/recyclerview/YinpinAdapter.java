/*
 * Binds the rows of a personal menu from Mine items, each row showing its title. The row whose
 * title is exactly "字体大小" (font size) instead shows a three-button size picker. That picker
 * highlights the button matching the stored font_size_scale preference and exposes all three
 * buttons as child click targets. Every other row shows a right arrow. Both branches set both
 * visibilities because rows are recycled, so a picker would otherwise linger on a reused view.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.Mine;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.util.List;

public class YinpinAdapter extends BaseQuickAdapter {


    public YinpinAdapter(@Nullable List data) {
        super(R.layout.recycler_item_my_yipin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMineItem(helper, (Mine) item);
    }

    protected void bindMineItem(BaseViewHolder helper, Mine mine) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView rightArrow = helper.getView(R.id.right_arrow);
        RoundShadowLayout fontSize = helper.getView(R.id.fl_font_size);

        //如果是字体大小
        if (mine.getTitle() != null && mine.getTitle().equals("字体大小")) {
            fontSize.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);

            TextView tv1 = helper.getView(R.id.tv_font_size_1);
            TextView tv2 = helper.getView(R.id.tv_font_size_2);
            TextView tv3 = helper.getView(R.id.tv_font_size_3);
            //默认字体
            if (SharedPreferenceUtils.getInt("font_size_scale", 0) == 0) {
                tv1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_5));
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                tv2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));

                tv3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));

                //中
            } else if (SharedPreferenceUtils.getInt("font_size_scale", 0) == 2) {
                tv1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));

                tv2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_5));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                tv3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));
                //大
            } else if (SharedPreferenceUtils.getInt("font_size_scale", 0) == 4) {
                tv1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));

                tv2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.btn_5));

                tv3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btn_5));
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            // Taps on the three buttons reach the adapter's item-child click listener. The
            // highlight changes only when this row is rebound after the stored scale changes.
            helper.addOnClickListener(R.id.tv_font_size_1)
                    .addOnClickListener(R.id.tv_font_size_2)
                    .addOnClickListener(R.id.tv_font_size_3);


        } else {
            fontSize.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        // A null title shows as empty text. Such a row also took the else branch above, since the
        // font-size check tests for null first.
        title.setText(mine.getTitle() == null ? "" : mine.getTitle());
    }
}
