/*
 * Shows the user's browsing history as a list and opens the matching detail page when an entry is
 * tapped. onCreate binds the views, sets up the toolbar, builds the adapter over the shared
 * collects list, and then requests the history with the saved api token. getMyHistory replaces the
 * list contents when the reply has code 1 and notifies the adapter. The click listener reads that
 * same list by position and picks a detail screen from the entry's collect_type.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.Collect;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookHistoryActivity extends BaseActivity {

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;

    /**
     * The adapter is built around the collects list itself, so new data must be put into that same
     * list in place; assigning a new list would leave the adapter showing the old one.
     */
    BaseQuickAdapter adapter;
    List<Collect> collects;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        // setToolbar and initCollect must run before getMyHistory, because the reply writes into
        // collects and adapter, and initCollect is what creates them.
        setToolbar();
        initCollect();
        Map<String, Object> map = new HashMap<>();
        map.put("api_token", UserHelper.getToken());
        getMyHistory(map);
    }

    /**
     * Shows only the back arrow and a fixed title, hides the three right-hand controls, and gives
     * the bar a white background.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText("我的浏览历史");
        tbBack.setImageResource(R.drawable.ic_back);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    private void initCollect() {
        collects = new ArrayList<>();
        adapter = new BaseQuickAdapter<Collect, BaseViewHolder>(R.layout.recycler_item_collect, collects) {

            protected void convert(BaseViewHolder helper, Collect item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder viewHolder, Collect collect) {
                ImageView imageView = viewHolder.getView(R.id.icon);
                // The same drawable serves as both placeholder and error image, so an image that
                // is still loading looks the same as one that failed.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                // A null image becomes an empty string so the contains and split calls below
                // cannot throw. Example: "a.jpg@w,b.jpg" is cut at the comma to "a.jpg@w", then at
                // "@" to "a.jpg".
                String icon = collect.getImg() == null ? "" : collect.getImg();
                String url = icon.contains(",") ? icon.split(",")[0] : icon;//多张图时取第一张
                if (url.contains("@"))
                    url = url.split("@")[0];//去掉 @ 之后的参数
                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .into(imageView);
                ((TextView) viewHolder.getView(R.id.title)).setText(collect.getTitle());
                ((TextView) viewHolder.getView(R.id.des)).setText(collect.getCome());
                ((TextView) viewHolder.getView(R.id.collect_num)).setText("已有" + collect.getSee_num() + "浏览");
            }

        };
        // Chooses the screen from collect_type. Type 2 opens the video page and 1 the article
        // page, each with the id as a number. Type 3 opens the car series page, with the name as
        // title and the id as a string car_system_id. Type 4 opens the second series page with a
        // string id, type "2" and the raw img value. Any other type does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (collects.get(position).getCollect_type() == 2) {
                    startActivity(new Intent(context, VideoDetailActivity.class)
                            .putExtra("id", collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 1) {
                    startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("id", collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 3) {
                    startActivity(new Intent(context, BuyCarSeriesActivity.class)
                            .putExtra("title", collects.get(position).getName())
                            .putExtra("car_system_id", "" + collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 4) {
                    startActivity(new Intent(context, BuyCarSeriesTwoActivity.class)
                            .putExtra("title", collects.get(position).getName())
                            .putExtra("id", "" + collects.get(position).getId())
                            .putExtra("type", "2")
                            .putExtra("img", collects.get(position).getImg()));
                }
            }
        });
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling for this list, so it does not pass its scroll movements to an
        // enclosing scrolling parent.
        rvCollect.setNestedScrollingEnabled(false);
        rvCollect.setAdapter(adapter);
    }

    /**
     * Shows the waiting dialog and hides it again in both onNext and onError. A network error
     * shows nothing more and keeps whatever entries the list already holds.
     */
    private void getMyHistory(Map<String, Object> map) {
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getMyHistory(map)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HttpResult result) {
                        customDialog.hideWaitingDialog();
                        if (result.getCode() == 1) {
                            String json = new Gson().toJson(result.getData());
                            // Clearing before addAll keeps repeated loads from stacking duplicate
                            // entries; a non-1 reply leaves the current list untouched and shows
                            // the server's message.
                            collects.clear();
                            collects.addAll(new Gson().fromJson(json, new TypeToken<List<Collect>>() {
                            }.getType()));
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only tb_back has a case in the switch; a click on any other id bound here matches no case
     * and is ignored.
     */
    @OnClick({R.id.tb_back, 2131231252})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
        }
    }
}
