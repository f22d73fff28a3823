/*
 * Shows the user's favourites list. onCreate binds the views, sets up the toolbar, builds a
 * RecyclerView adapter over collectList, then requests the favourites with the token from
 * UserHelper. When the response arrives, collectList is refilled in place and the adapter redrawn.
 * Tapping a row opens a screen chosen by the row's collect_type. collectList and adapter are
 * created once in initCollect and shared by the adapter, the click handler and the network
 * callback, so initCollect must run before getMyCollect.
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
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity {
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
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;

    /**
     * Raw adapter type, built in initCollect over collectList, so it draws whatever that list
     * holds at draw time.
     */
    BaseQuickAdapter adapter;
    /**
     * The same list instance the adapter renders. It is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing its contents.
     */
    List<Collect> collectList;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must follow setContentView and come before setToolbar and initCollect, which use
        // the bound views. The waiting dialog must exist before getMyCollect shows it.
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        setToolbar();
        initCollect();
        Map<String,Object> params = new HashMap<>();
        params.put("api_token",UserHelper.getToken());
        getMyCollect(params);
    }

    /**
     * Only the back icon and the title stay visible; the two right icons and the right text are
     * hidden, and the bar gets a white background.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText("我的收藏");
        tbBack.setImageResource(R.drawable.ic_back);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    private void initCollect() {
        collectList = new ArrayList<>();
        adapter = new BaseQuickAdapter<Collect, BaseViewHolder>(R.layout.recycler_item_collect, collectList) {
            @Override
            protected void convert(BaseViewHolder helper, Collect item) {
                bindItem(helper, item);
            }

            // Fills one row with the first image of img, the title, the come text as description,
            // and see_num between the fixed prefix and suffix, so 120 shows as 已有120浏览.
            protected void bindItem(BaseViewHolder item, Collect bean) {

                ImageView icon = item.getView(R.id.icon);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);

                // A null img becomes an empty string so the contains checks below cannot throw.
                String img = bean.getImg() == null ? "" : bean.getImg();
                // A comma-separated list shows only its first image: "a.jpg,b.jpg" gives "a.jpg".
                // Anything after "@" is cut off: "a.jpg@200w" gives "a.jpg". The "@" test runs on
                // the result of the comma cut, so when both appear, both cuts apply.
                String url = img.contains(",")?img.split(",")[0]:img;
                url = url.contains("@")?url.split("@")[0]:url;
                Glide.with(mContext)
                        .load(url)
                        .apply(requestOptions)
                        .into(icon);
                TextView title = item.getView(R.id.title);
                title.setText(bean.getTitle());
                TextView des = item.getView(R.id.des);
                des.setText(bean.getCome());
                TextView collect_num = item.getView(R.id.collect_num);
                collect_num.setText("已有" + bean.getSee_num() + "浏览");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // collect_type picks the screen: 1 ArticleDetailActivity, 2
                            // VideoDetailActivity, 3 BuyCarSeriesActivity, 4
                            // BuyCarSeriesTwoActivity. Any other value does nothing on tap. Types
                            // 1 and 2 pass getId unchanged as id, while 3 and 4 turn it into a
                            // string first, so id 15 arrives as "15".
                            if (collectList.get(position).getCollect_type() == 2){
                                startActivity(new Intent(context, VideoDetailActivity.class)
                                        .putExtra("id", collectList.get(position).getId())
                                );
                            }else if (collectList.get(position).getCollect_type() == 1){
                                startActivity(new Intent(context, ArticleDetailActivity.class)
                                        .putExtra("id", collectList.get(position).getId())
                                );
                            }else if (collectList.get(position).getCollect_type() == 3){
                                startActivity(new Intent(context, BuyCarSeriesActivity.class)
                                        .putExtra("title", collectList.get(position).getName())
                                        .putExtra("car_system_id", collectList.get(position).getId() + "")
                                );
                            }else if (collectList.get(position).getCollect_type() == 4){
                                // Type 4 also passes type "2" and the raw img value. That value
                                // may still hold several comma-separated URLs or an @ suffix,
                                // since the trimming in bindItem is not applied here.
                                startActivity(new Intent(context, BuyCarSeriesTwoActivity.class)
                                        .putExtra("title", collectList.get(position).getName())
                                        .putExtra("id", collectList.get(position).getId() + "")
                                        .putExtra("type","2")
                                        .putExtra("img", collectList.get(position).getImg())
                                );
                            }

            }
        });
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        rvCollect.setNestedScrollingEnabled(false);
        rvCollect.setAdapter(adapter);

    }

    /**
     * Bound to back and title. Back closes the screen; a title tap is accepted but does nothing.
     */
    @OnClick({R.id.tb_back, R.id.tb_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_title:
                break;
        }
    }

    /**
     * Shows the waiting dialog, then sends the request. onNext and onError both hide the dialog,
     * while onComplete does nothing.
     */
    private void getMyCollect(Map<String, Object> params) {
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getMyCollect(params)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    public void onSubscribe(Disposable d) {
                    }
                    public void onNext(HttpResult result) {
                        customDialog.hideWaitingDialog();
                        if (result.getCode() == 1) {
                            // The data goes through Gson twice: it is serialized to JSON and
                            // parsed back as List<Collect>, so whatever object getData returns
                            // becomes typed Collect beans.
                            String json = new Gson().toJson(result.getData());
                            // Clear then addAll replaces the rows in the same list the adapter
                            // holds, so notifyDataSetChanged shows exactly the new response with
                            // no rows left from an earlier load.
                            collectList.clear();
                            collectList.addAll((Collection<Collect>) new Gson().fromJson(json, new TypeToken<List<Collect>>() {
                            }.getType()));
                            adapter.notifyDataSetChanged();
                        }else {
                            // Any code other than 1 shows the server's message and leaves the
                            // current list as it is.
                            showToast(result.getMsg());
                        }
                    }
                    // A failed request only closes the dialog. The list keeps its previous
                    // contents and no message is shown.
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                    }

                    public void onComplete() {
                    }
                });
    }

}
