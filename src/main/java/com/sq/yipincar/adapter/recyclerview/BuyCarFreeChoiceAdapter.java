/*
 * Multi-type quick adapter for a car selection filter, mixing three kinds of rows in one list of
 * plain objects. Each element's class picks a view type, each type has its own layout, and convert
 * branches on that type. Size rows build a flow of tag views whose selection state lives in the
 * BuyCarSelectedSize beans themselves, so tapping a tag flips the bean, restyles the tag and
 * reports the tap to the optional OnItemClick listener. Toggle rows show the icon that matches
 * their bean's selected flag.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.BuyCarFreeChoiceSize;
import com.sq.yipincar.bean.BuyCarSelectedMoreOrLess;
import com.sq.yipincar.bean.BuyCarSelectedSize;
import com.sq.yipincar.widget.TagFlowLayout;
import com.sq.yipincar.widget.meapointview.MeaPointView;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuyCarFreeChoiceAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public BuyCarFreeChoiceAdapter(@Nullable List<Object> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object entity) {
                // Type is chosen by instanceof in order: String gives 0, BuyCarFreeChoiceSize
                // gives 1, BuyCarSelectedMoreOrLess gives 2, and anything else gives 100, for
                // which no layout is registered.
                if (entity instanceof String) {
                    return 0;
                } else if (entity instanceof BuyCarFreeChoiceSize) {
                    return 1;
                } else if (entity instanceof BuyCarSelectedMoreOrLess) {
                    return 2;
                }
                return 100;
            }
        });
        // Each id registered here must match a value returned by getItemType above, tying the
        // three layouts to types 0, 1 and 2.
        getMultiTypeDelegate().registerItemType(0, R.layout.recycler_item_buy_car_free_choice_1)//0
                .registerItemType(1, R.layout.recycler_item_buy_car_free_choice_2)//1
                .registerItemType(2, R.layout.recycler_item_buy_car_free_choice_3);//2


    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);
        if (helper.getItemViewType() == 0) {
            MeaPointView meaPointView = helper.getView(R.id.mea_point_view);
            meaPointView.setOnValueChangedListener(new MeaPointView.OnValueChangedListener() {
                @Override
                public void onValueChanged(int position, int value) {

                }

                @Override
                public void onCancel(int position, int value) {

                }
            });
        } else if (helper.getItemViewType() == 1) {
            // Type 1 is given only to BuyCarFreeChoiceSize elements, so this cast matches the
            // chosen layout.
            BuyCarFreeChoiceSize buyCarFreeChoiceSize = (BuyCarFreeChoiceSize) item;

            // The click listener below captures selectedSizes, and tags are added in list order,
            // so a tag's index in the flow layout equals its index in this list.
            List<BuyCarSelectedSize> selectedSizes = buyCarFreeChoiceSize.getBuyCarSelectedSizeList();

            TextView titleView = helper.getView(R.id.tv_title);
            titleView.setText(buyCarFreeChoiceSize.getTitle() == null ? "" : buyCarFreeChoiceSize.getTitle());
            TagFlowLayout flowLayout = helper.getView(R.id.tag_flow_layout);
            // Rows are recycled, so old tags are removed before rebuilding; otherwise a rebound
            // row would append a second set of tags.
            flowLayout.removeAllViews();
            flowLayout.setFillAllLineWidth(true);
            flowLayout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
                @Override
                public void click(View view, int position) {
                    // Clicks act only when the clicked view is a LinearLayout; any other view is
                    // ignored.
                    if (view instanceof LinearLayout) {
                        BuyCarSelectedSize selectedSize = selectedSizes.get(position);
                        // The bean is flipped first and the tag is then restyled from its new
                        // state, so data and view stay in step without rebinding the row.
                        selectedSize.setSelected(!selectedSize.isSelected());
                        ImageView iconView = view.findViewById(R.id.iv_head);
                        TextView textView = view.findViewById(R.id.tv_title);
                        // A selected tag takes the main colour; the icon is swapped only when the
                        // group's item type is 1, matching the build loop below.
                        if (selectedSize.isSelected()) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                            if (buyCarFreeChoiceSize.getItemType() == 1) {
                                Glide.with(mContext).load(selectedSize.getRidSelected()).into(iconView);
                            }
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                            if (buyCarFreeChoiceSize.getItemType() == 1) {

                                Glide.with(mContext).load(selectedSize.getRid()).into(iconView);
                            }

                        }

                        // The listener is told after the toggle, so it sees the bean's new
                        // selected state.
                        if (mOnItemClick != null) {
                            mOnItemClick.onItemClick(view, position);
                        }
                    }

                }
            });
            // Item type 1 picks the first include layout and any other value the second, so a
            // group with item type 2 uses include_buy_car_free_choice_2 and gets no icon images.
            int res = buyCarFreeChoiceSize.getItemType() == 1 ? R.layout.include_buy_car_free_choice_1 : R.layout.include_buy_car_free_choice_2;
            for (int i = 0; i < selectedSizes.size(); i++) {
                BuyCarSelectedSize selectedSize = selectedSizes.get(i);
                // Each tag is inflated with no parent, then attached to the flow layout by addView
                // at the end of the loop.
                View view = LayoutInflater.from(mContext).inflate(res, null, false);
                ImageView iconView = view.findViewById(R.id.iv_head);
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText(selectedSize.getTitle() == null ? "" : selectedSize.getTitle());
                // Initial styling mirrors the click handler: main colour and selected icon when
                // selected, text_main colour and normal icon otherwise.
                if (selectedSize.isSelected()) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                    if (buyCarFreeChoiceSize.getItemType() == 1) {
                        Glide.with(mContext).load(selectedSize.getRidSelected()).into(iconView);
                    }

                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                    if (buyCarFreeChoiceSize.getItemType() == 1) {

                        Glide.with(mContext).load(selectedSize.getRid()).into(iconView);
                    }

                }
                flowLayout.addView(view);
            }

        } else if (helper.getItemViewType() == 2) {
            // Toggle rows change appearance only on rebind; this adapter never changes their
            // selected flag itself.
            BuyCarSelectedMoreOrLess buyCarSelectedMoreOrLess = (BuyCarSelectedMoreOrLess) item;
            ImageView iconView = helper.getView(R.id.iv_icon);
            TextView textView = helper.getView(R.id.tv_title);
            textView.setText(buyCarSelectedMoreOrLess.getTitle() == null ? "" : buyCarSelectedMoreOrLess.getTitle());

            // The normal icon resource is shown when the bean is not selected, the selected
            // resource when it is.
            if (!buyCarSelectedMoreOrLess.isSelected()) {
                Glide.with(mContext)
                        .load(buyCarSelectedMoreOrLess.getRid())
                        .into(iconView);
            } else {
                Glide.with(mContext)
                        .load(buyCarSelectedMoreOrLess.getRidSelected())
                        .into(iconView);
            }
        }

    }

    private String StringToDate(String time) {
        if (time == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(time);
            Format f = new SimpleDateFormat("MM-dd");
            time = f.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Converts full-width characters to their half-width forms.
     */
    public static String ToDBC(String input) {
        // Same mapping as the banner helper: 12288 becomes 32, and codes 65281 to 65374 drop by
        // 65248, so 65281 becomes 33; null input throws NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 &&
                    c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Optional; when it is null, tag taps still toggle and restyle but notify nobody.
     */
    private OnItemClick mOnItemClick;

    public void setmOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }
}
