/*
 * Shows a list of media sources loaded from the network, each with an avatar, name, description
 * and a follow-state label. onCreate binds the views, sets up the toolbar and the adapter, and
 * then sends the getAllOneTop request. The response fills the mediaList instance that the adapter,
 * the item click listener and the spacing decoration all read. A tap on a row opens
 * MediaArticleListActivity for that row.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.Media;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists every media source returned by getAllOneTop. Tapping one opens MediaArticleListActivity
 * with that item's id and type 2 (一品 accounts).
 */
public class MediaAllActivity extends BaseActivity {

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;

    /**
     * Raw-typed adapter built over mediaList; it shows whatever that list holds when
     * notifyDataSetChanged is called.
     */
    BaseQuickAdapter mediaAdapter;
    /**
     * The adapter, click handler and decoration all read this one list, so it is refilled in place
     * and never reassigned after initCarRecycler.
     */
    List<Media> mediaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_all);
        ButterKnife.bind(this);
        setToolbar();
        // Must run before the request, because the response handler writes into mediaList and
        // notifies mediaAdapter, which are created here.
        initCarRecycler();

        Map<String, Object> params = new HashMap<>();
        // If the stored token is the empty string, a fixed literal is sent as api_token instead;
        // otherwise the stored token is sent.
        String api_token = UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken();
        params.put("api_token", api_token);
        getAllOneTop(params);

    }

    /**
     * Leaves only the back arrow visible; the share and collect images are set on icons that stay
     * hidden.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.GONE);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
    }
    private void initCarRecycler() {
        mediaList = new ArrayList<>();
        // 设置适配器
       mediaAdapter = new BaseQuickAdapter<Media, BaseViewHolder>(R.layout.recycler_item_media_all, mediaList) {
            @Override
            protected void convert(BaseViewHolder helper, Media media) {
                bindMediaItem(helper, media);
            }
            protected void bindMediaItem(BaseViewHolder helper, Media item) {
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);
                // Glide shows the placeholder while the image loads and the same drawable if
                // loading fails, and gives this request high priority.
                Glide.with(mContext).load(item.getImg()).apply(options).into(ivAvatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getName());
                TextView tv = helper.getView(R.id.tv_des);
                tv.setText( item.getDesc());
                RoundShadowLayout flFollow = helper.getView(R.id.fl_follow);
                TextView tvCollect = helper.getView(R.id.tv_collect);
                // An is_focuse of 0 gives the unfollowed label with red text and stroke; any other
                // value gives the followed label in the muted text_deputy_20 color.
                if (item.getIs_focuse() == 0) {
                    tvCollect.setText("+ 关注");
                    tvCollect.setTextColor(Color.parseColor("#F53C0D"));
                    flFollow.setStrokeColor(Color.parseColor("#F53C0D"));
                } else {
                    tvCollect.setText("已关注");
                    flFollow.setStrokeColor(ContextCompat.getColor(mContext,R.color.text_deputy_20));
                    tvCollect.setTextColor(ContextCompat.getColor(mContext,R.color.text_deputy_20));
                }
            }
        };
        // 点击
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Media media = mediaList.get(position);
                // Passes the tapped item's id and the fixed type 2 to the article list screen.
                startActivity(new Intent(context, MediaArticleListActivity.class).putExtra("id", media.getId()).putExtra("type", 2));
            }
        });

        // 布局管理器
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        // Disabling nested scrolling lets the list scroll together with an enclosing scrolling
        // parent instead of on its own.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setAdapter(mediaAdapter);
        rvArticle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The gap below a row is 10dp when the row equals the next item by Media.equals,
                // and 15dp otherwise. The last row also gets 15dp: with 3 items, position 2 gives
                // 3, which is not below 3, so the else branch runs.
                int position = parent.getChildAdapterPosition(view);  //当前位置
                if ((position + 1) < mediaList.size()) {
                   if(mediaList.get(position).equals(mediaList.get((position + 1)))) {
                        outRect.bottom = DeviceUtils.dp2px(10.0F);
                    } else {
                       outRect.bottom = DeviceUtils.dp2px(15.0F);
                   }
                } else {
                    outRect.bottom = DeviceUtils.dp2px(15.0F);
                }
            }
        });
    }
    @OnClick({R.id.tb_back, R.id.tb_title})
    public void onViewClicked(View view) {
        // The title is also routed here by the binding, but only the back arrow is acted on.
        if (view.getId() == R.id.tb_back) {
            finish();
        }
    }

    private void getAllOneTop(Map<String, Object> params) {
        // RetrofitFactory builds the ApiService client, and RxSchedulers.compose(context) is
        // applied to the call before subscribing.
        RetrofitFactory.create(ApiService.class).getAllOneTop(params).compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(HttpResult result) {
                        // A code of 1 means success; any other code shows the server's message and
                        // leaves the current list unchanged.
                        if (result.getCode() == 1) {
                            // getData is turned back into JSON and parsed with a TypeToken, which
                            // turns the untyped payload into a List of Media.
                            String get_media = new Gson().toJson(result.getData());
                            List<Media> mList = new Gson().fromJson(get_media, new TypeToken<List<Media>>(){}.getType());
                            // Clearing and refilling the list keeps the same object the adapter
                            // and decoration hold, so notifyDataSetChanged redraws the new rows.
                            mediaList.clear();
                            mediaList.addAll(mList);
                            mediaAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows one generic toast, and the list keeps whatever it held
                        // before.
                        showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
