/*
 * Shows feedback images in a RecyclerView. Each entry is an image address string, except entries
 * equal to the literal in the switch below, which get their own layout. The constructor installs a
 * delegate that maps each string to view type 1 for that literal and 0 for anything else, and
 * registers one layout per type. Binding loads the image through Glide only for type 0 rows and
 * exposes their close icon as a child click. Two standalone string helpers, one for date text and
 * one for full-width characters, sit alongside.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sq.yipincar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FeedbackImgAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to String, so the data list must hold only strings; any other element
        // throws ClassCastException when its row is bound.
        loadImage(helper, (String) item);
    }

    public FeedbackImgAdapter(@Nullable List data) {
        super(data);
        // The delegate must be installed before the registerItemType calls below, because
        // getMultiTypeDelegate returns the instance set here.
        setMultiTypeDelegate(new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String o) {
                return resolveItemType(o);
            }

            // Only an exact match of the literal gives type 1; every other string, including an
            // empty one, gives 0. A null entry throws NullPointerException, since a switch on a
            // null String does.
            protected int resolveItemType(String position) {
                switch (position) {
                    case "添加图片":
                        return 1;
                    default:
                        return 0;
                }
            }
        });

        // These type ids must match the values from resolveItemType and the cases in loadImage.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.recycler_item_feedback_1)
                .registerItemType(1, R.layout.recycler_item_feedback_2)
        ;

    }

    /**
     * Type 1 rows have no case here, so their layout is shown exactly as inflated.
     */
    protected void loadImage(BaseViewHolder helper, String item) {
        switch (helper.getItemViewType()) {
            case 0:
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4) //图片加载出来前，显示的图片
                        .error(R.drawable.ic_defualt_4) //图片加载失败后，显示的图片
                        .priority(Priority.HIGH);
                ImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(mContext)
                        .load(item)
                        .apply(options)
                        .into(ivImg);
                // Sends taps on the close icon to the adapter's item-child click listener, where
                // the host receives the clicked position and can remove that image.
                helper.addOnClickListener(R.id.iv_close);
                break;
        }
    }

    /**
     * Returns an empty string for null. Text in the full date-time pattern is cut down to month
     * and day. If parsing fails, the stack trace is printed and the input is returned unchanged.
     */
    private String StringToDate(String time) {
        if (time == null) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                //转换日期
                Date date = sdf.parse(time);
                time = new SimpleDateFormat("MM-dd").format(date);
            } catch (ParseException e) {
                e.printStackTrace();

            }
            return time;
        }
    }

    //全角转半角
    public static String ToDBC(String input) {
        // Works on a copy of the characters, so the input string is not altered; a null input
        // throws NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Bounds are exclusive, so 65281 to 65374 shift down by 65248 to 33 to 126; for
            // example 65313 becomes 65, and 12288 became 32 just above.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


}
