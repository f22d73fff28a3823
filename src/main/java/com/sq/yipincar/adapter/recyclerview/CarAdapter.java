/*
 * Binds TypeDetail records into four list cell layouts chosen from each record's type and image
 * type. Both constructors install the same type mapping and layout registry; the second also sets
 * whether the video-style cell gets a live inline player. convert hands every row to bindDetail,
 * which branches on the view type to load images with Glide, fill the shared text fields, build a
 * hash-tag line from the relation string, register child click ids and, for the video cell, set up
 * and show or hide the player. StringToDate shortens the post time for display.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.GlideRoundTransform;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CarAdapter extends BaseQuickAdapter<TypeDetail, BaseViewHolder> {

    /**
     * When true, the type 2 cell prepares its GSY player for inline playback; otherwise that
     * player is made invisible. Only the second constructor can set it.
     */
    private boolean isVedio = false;

    public CarAdapter(@Nullable List<TypeDetail> data) {
        super(data);
        isVedio = false;
        setMultiTypeDelegate(new MultiTypeDelegate<TypeDetail>() {
            @Override
            protected int getItemType(TypeDetail entity) {
                return getDetailItemType(entity);
            }

            // Maps a record to a view type: type 1 with img_type 3 becomes 3, type 1 with img_type
            // 2 becomes 4, anything else keeps its own type. For example type 2 stays 2 and type 1
            // with img_type 1 stays 1, and only types 1 to 4 have a registered layout.
            protected int getDetailItemType(TypeDetail entity) {
                if (entity.getType() == 1 && entity.getImg_type() == 3) {
                    return 3;
                } else if (entity.getType() == 1 && entity.getImg_type() == 2) {
                    return 4;
                } else{
                    return entity.getType();
                }
            }
        });
        // The numbering is crossed: view type 1 uses the type_2 layout and view type 2 uses the
        // type_1 layout; these ids must match the branches in bindDetail.
        this.getMultiTypeDelegate()
                .registerItemType(1, R.layout.recycler_item_car_type_2)
                .registerItemType(2, R.layout.recycler_item_car_type_1)
                .registerItemType(3, R.layout.recycler_item_car_type_3)
                .registerItemType(4, R.layout.recycler_item_car_type_4);
    }

    /**
     * Same mapping and layouts as the one-argument constructor; isPlay decides whether type 2
     * cells get an inline player.
     */
    public CarAdapter(@Nullable List<TypeDetail> data, boolean isPlay) {
        super(data);
        isVedio = isPlay;
        setMultiTypeDelegate(new MultiTypeDelegate<TypeDetail>() {
            @Override
            protected int getItemType(TypeDetail entity) {
                return getDetailItemType(entity);
            }

            protected int getDetailItemType(TypeDetail entity) {
                if (entity.getType() == 1 && entity.getImg_type() == 3) {
                    return 3;
                } else if (entity.getType() == 1 && entity.getImg_type() == 2) {
                    return 4;
                } else{
                    return entity.getType();
                }
            }
        });
        this.getMultiTypeDelegate()
                .registerItemType(1, R.layout.recycler_item_car_type_2)
                .registerItemType(2, R.layout.recycler_item_car_type_1)
                .registerItemType(3, R.layout.recycler_item_car_type_3)
                .registerItemType(4, R.layout.recycler_item_car_type_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeDetail item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, TypeDetail detail) {

        // Default image options shared by all four branches; the type 2 and type 4 branches
        // replace them with rounded options for recommended items.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);
        // Branches on the view type produced by the mapping above; any other type binds nothing.
        if (helper.getItemViewType() == 1) {
            ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
            Glide.with(mContext)
                    .load(detail.getImg())
                    .apply(options)
                    .into(ivAvatar);
            ((TextView) helper.getView(R.id.tv_title)).setText(detail.getTitle() == null ? "" : detail.getTitle());
            ((TextView) helper.getView(R.id.tv_car_sign)).setText(detail.getT_name() == null ? "" : detail.getT_name());
            ((TextView) helper.getView(R.id.tv_car_see)).setText(String.valueOf(detail.getSee_num()));
            ((TextView) helper.getView(R.id.tv_car_from)).setText(detail.getCome() == null ? "" : detail.getCome());
            ((TextView) helper.getView(R.id.tv_video_post_time)).setText(StringToDate(detail.getAdd_time()));
            // Registers the sign label as a child click target so the host's item child click
            // listener receives taps on it.
            helper.addOnClickListener(R.id.tv_car_sign);

        } else if (helper.getItemViewType() == 2) {
            // Recommended items get rounded images with radius 8 and a different placeholder, and
            // the preview frame gets 15dp left and right margins.
            if (detail.isRecommend()) {
                options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_16)
                        .error(R.drawable.ic_defualt_16)
                        .transform(new GlideRoundTransform(mContext, 8))
                        .priority(Priority.HIGH);
                RoundShadowLayout fl_preview = (RoundShadowLayout) helper.getView(R.id.fl_preview);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_preview.getLayoutParams();
                layoutParams.leftMargin = DeviceUtils.dp2px(15);
                layoutParams.rightMargin = DeviceUtils.dp2px(15);
                fl_preview.setLayoutParams(layoutParams);
            }
            ImageView ivPreview = (ImageView) helper.getView(R.id.iv_preview);
            Glide.with(mContext)
                    .load(detail.getImg())
                    .apply(options)
                    .into(ivPreview);
            ((TextView) helper.getView(R.id.tv_time)).setText(detail.getVideo_length());
            ((RoundShadowLayout) helper.getView(R.id.fl_time)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_title)).setText(detail.getTitle() == null ? "" : detail.getTitle());
            ((TextView) helper.getView(R.id.tv_car_sign)).setText(detail.getT_name() == null ? "" : detail.getT_name());
            ((TextView) helper.getView(R.id.tv_car_see)).setText(String.valueOf(detail.getSee_num()));
            ((TextView) helper.getView(R.id.tv_car_from)).setText(detail.getCome() == null ? "" : detail.getCome());

            TextView tv_car_type = (TextView) helper.getView(R.id.tv_car_type);
            String str_carId = "";
            if (detail.getTag().contains(",")) {
                str_carId = "#" + detail.getTag().replace(",", "#");
            } else {
                if (!detail.getTag().equals("")) {
                    str_carId = "#" + detail.getTag();
                }
            }

            // Turns the comma-separated relation into hash tags: "a,b" becomes "#a#b", "a" becomes
            // "#a" and an empty string stays empty. getRelation and getTag must not return null,
            // since equals and contains are called on them directly.
            String relation = detail.getRelation().equals("") ? "" : detail.getRelation();

            relation = relation.contains(",") ? ("#" + relation.replace(",", "#")) : (relation.equals("") ? "" : ("#" + detail.getRelation()));

            tv_car_type.setText(relation);
            // Both the tag line and the sign label report taps through the adapter's child click
            // listener.
            helper.addOnClickListener(R.id.tv_car_type)
                    .addOnClickListener(R.id.tv_car_sign);
            ((TextView) helper.getView(R.id.tv_video_post_time)).setText(StringToDate(detail.getAdd_time()));

            StandardGSYVideoPlayer video_player = (StandardGSYVideoPlayer) helper.getView(R.id.gsy_video);
            // Lazily sets up the player with the record's video and caching on, and tags it with
            // the adapter TAG and this row's position so it can be matched to the row.
            if (isVedio) {
                video_player.setVisibility(View.VISIBLE);
                video_player.setUpLazy(detail.getVideo(), true, null, null, detail.getTitle());
                video_player.setPlayTag(TAG);
                video_player.setPlayPosition(helper.getAdapterPosition());

                // A fresh thumbnail view is created on every bind and loaded with the same options
                // as the preview image.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(detail.getImg())
                        .apply(options)
                        .into(imageView);
                video_player.setThumbImageView(imageView);
                // Start, title and back controls are hidden; the fullscreen button opens a window
                // fullscreen player instead.
                video_player.getStartButton().setVisibility(View.GONE);
                video_player.getTitleTextView().setVisibility(View.GONE);
                video_player.getBackButton().setVisibility(View.GONE);
                video_player.setIsTouchWiget(true);
                video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        video_player.startWindowFullscreen(mContext, false, true);
                    }
                });
                // The play icon becomes a child click target only when inline video is enabled.
                helper.addOnClickListener(R.id.iv_play);
            } else
                video_player.setVisibility(View.INVISIBLE);


            ImageView ivPlay = (ImageView) helper.getView(R.id.iv_play);
            // These checks run after the isVedio block and override its visibility: a row flagged
            // isPlayVideo hides the preview and play icon, shows the player and starts it; any
            // other row shows the preview and icon and hides the player.
            if (detail.isPlayVideo()) {
                ivPreview.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);
                video_player.setVisibility(View.VISIBLE);
                video_player.startPlayLogic();
            } else {
                video_player.setVisibility(View.GONE);
                ivPreview.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
            // Checked last, so a video_come value of 2 ends with the player and play icon gone and
            // only the preview visible, whatever the flags above decided.
            if (detail.getVideo_come() == 2) {
                video_player.setVisibility(View.GONE);
                ivPreview.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
            }
        } else if (helper.getItemViewType() == 3) {
            ImageView iv_img1 = (ImageView) helper.getView(R.id.iv_img1);
            ImageView iv_img2 = (ImageView) helper.getView(R.id.iv_img2);
            ImageView iv_img3 = (ImageView) helper.getView(R.id.iv_img3);
            // Img holds several URLs joined by @; images load only when the split gives exactly
            // three parts, so "a@b@c" fills all three views while "a@b" loads none and the views
            // keep what they showed before.
            String[] img = detail.getImg().split("@");
            if (img.length == 3) {
                Glide.with(mContext)
                        .load(img[0])
                        .apply(options)
                        .into(iv_img1);
                Glide.with(mContext)
                        .load(img[1])
                        .apply(options)
                        .into(iv_img2);
                Glide.with(mContext)
                        .load(img[2])
                        .apply(options)
                        .into(iv_img3);
            }
            ((TextView) helper.getView(R.id.tv_title)).setText(detail.getTitle() == null ? "" : detail.getTitle());
            ((TextView) helper.getView(R.id.tv_car_sign)).setText(detail.getT_name() == null ? "" : detail.getT_name());
            ((TextView) helper.getView(R.id.tv_car_see)).setText(String.valueOf(detail.getSee_num()));
            ((TextView) helper.getView(R.id.tv_car_from)).setText(detail.getCome() == null ? "" : detail.getCome());

            TextView tv_car_type = (TextView) helper.getView(R.id.tv_car_type);
            String str_carId = "";
            if (detail.getTag().contains(",")) {
                str_carId = "#" + detail.getTag().replace(",", "#");
            } else {
                if (!detail.getTag().equals("")) {
                    str_carId = "#" + detail.getTag();
                }
            }

            String relation = detail.getRelation().equals("") ? "" : detail.getRelation();

            // Same hash-tag formatting as the type 2 cell.
            relation = relation.contains(",") ? ("#" + relation.replace(",", "#")) : (relation.equals("") ? "" : ("#" + detail.getRelation()));

            tv_car_type.setText(relation);
            helper.addOnClickListener(R.id.tv_car_type)
                    .addOnClickListener(R.id.tv_car_sign);
            ((TextView) helper.getView(R.id.tv_video_post_time)).setText(StringToDate(detail.getAdd_time()));

        } else if (helper.getItemViewType() == 4) {
            // Type 4 uses the same recommended styling and tag line as type 2 but has no video
            // player.
            if (detail.isRecommend()) {
                options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_16)
                        .error(R.drawable.ic_defualt_16)
                        .transform(new GlideRoundTransform(mContext, 8))
                        .priority(Priority.HIGH);
                RoundShadowLayout fl_preview = (RoundShadowLayout) helper.getView(R.id.fl_preview);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_preview.getLayoutParams();
                layoutParams.leftMargin = DeviceUtils.dp2px(15);
                layoutParams.rightMargin = DeviceUtils.dp2px(15);
                fl_preview.setLayoutParams(layoutParams);
            }
            ImageView ivPreview = (ImageView) helper.getView(R.id.iv_preview);
            Glide.with(mContext)
                    .load(detail.getImg())
                    .apply(options)
                    .into(ivPreview);
            ((TextView) helper.getView(R.id.tv_title)).setText(detail.getTitle() == null ? "" : detail.getTitle());
            ((TextView) helper.getView(R.id.tv_car_sign)).setText(detail.getT_name() == null ? "" : detail.getT_name());
            ((TextView) helper.getView(R.id.tv_car_see)).setText(String.valueOf(detail.getSee_num()));
            ((TextView) helper.getView(R.id.tv_car_from)).setText(detail.getCome() == null ? "" : detail.getCome());

            TextView tv_car_type = (TextView) helper.getView(R.id.tv_car_type);
            String str_carId = "";
            if (detail.getTag().contains(",")) {
                str_carId = "#" + detail.getTag().replace(",", "#");
            } else {
                if (!detail.getTag().equals("")) {
                    str_carId = "#" + detail.getTag();
                }
            }

            String relation = detail.getRelation().equals("") ? "" : detail.getRelation();

            // Same hash-tag formatting as the type 2 cell.
            relation = relation.contains(",") ? ("#" + relation.replace(",", "#")) : (relation.equals("") ? "" : ("#" + detail.getRelation()));

            tv_car_type.setText(relation);
            helper.addOnClickListener(R.id.tv_car_type)
                    .addOnClickListener(R.id.tv_car_sign);
            ((TextView) helper.getView(R.id.tv_video_post_time)).setText(StringToDate(detail.getAdd_time()));
        }

    }

    /**
     * Shortens a post time to month and day: a string in yyyy-MM-dd HH:mm:ss form is parsed and
     * reformatted as MM-dd. Null gives an empty string; text that fails to parse is returned
     * unchanged after the stack trace is printed.
     */
    private String StringToDate(String dateString) {
        if (dateString == null)
            return "";
        String dateString2 = dateString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfm = new SimpleDateFormat("MM-dd");
        try {
            Date strtodate = sdf.parse(dateString);
            dateString2 = sdfm.format(strtodate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString2;
    }


    /**
     * 全角字符变半角字符
     *
     * @return String
     */
    public static String ToDBC(String s) {
        // s must not be null; the conversion works on the char array and builds a new String from
        // it.
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) //全角空格为12288，半角空格为32
            {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 map to ASCII 33 to 126 by subtracting 65248; for
            // example 65313, full-width A, becomes 65, 'A'. All other characters pass through
            // unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


}
