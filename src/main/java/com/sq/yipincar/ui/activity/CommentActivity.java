/*
 * Shows the signed-in user's list of items from the getMyArticle endpoint and opens a detail
 * screen when one is tapped. onCreate binds the views, styles the toolbar, and builds the adapter
 * around the shared collects list. It then requests data with the stored api_token. The response
 * handler refills that same list in place and notifies the adapter, so the adapter and the click
 * handler both read the list object created in initMyCommentRecycler. That method therefore has to
 * run before getMyArticle, because the handler calls clear() on the list.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {
    /**
     * Built in initMyCommentRecycler; the response handler calls notifyDataSetChanged on it after
     * refilling collects.
     */
    BaseQuickAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler. It is cleared and refilled, never
     * reassigned, so both keep seeing the current rows.
     */
    List<Collect> collects;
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
     * Waiting dialog shown while the list request is running; it is created in onCreate before
     * getMyArticle uses it.
     */
    private CustomDialog customDialog;
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_collect);
        // Every id bound here must exist in activity_collect, since a missing required view makes
        // the binding throw.
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        setToolbar();
        initMyCommentRecycler();

        // The only request parameter is the user's token from UserHelper.
        Map<String, Object> map = new HashMap<>();
        map.put("api_token", UserHelper.getToken());
        getMyArticle(map);
    }

    /**
     * Leaves only the back arrow and the title visible, hides the other toolbar controls, and
     * paints the bar white.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText("我的评论");
        tbBack.setImageResource(R.drawable.ic_back);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Creates the empty list and a BaseQuickAdapter that inflates recycler_item_collect for each
     * Collect. It wires taps and attaches the adapter with a vertical LinearLayoutManager.
     */
    private void initMyCommentRecycler() {
        collects = new ArrayList<>();
        adapter = new BaseQuickAdapter<Collect, BaseViewHolder>(R.layout.recycler_item_collect, collects) {
            @Override
            protected void convert(BaseViewHolder helper, Collect item) {
                bindCollect(helper, item);
            }

            // Fills one row: the image through Glide, the title, and the item's comment text in
            // the des view. The view-count line is built with its text and then hidden, so it
            // never shows.
            protected void bindCollect(BaseViewHolder helper, Collect item) {
                ImageView imageView = (ImageView) helper.getView(R.id.icon);
                // The same drawable serves as both the placeholder while loading and the fallback
                // when loading fails.
                RequestOptions options =
                        new RequestOptions()
                                .placeholder(R.drawable.ic_defualt_4)
                                .error(R.drawable.ic_defualt_4);
                // mContext is the adapter's own context field from the library base class.
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(options)
                        .into(imageView);
                TextView textView = (TextView) helper.getView(R.id.title);
                textView.setText(item.getTitle());
                TextView textView1 = (TextView) helper.getView(R.id.des);
                textView1.setText(item.getComment());
                TextView textView2 = (TextView) helper.getView(R.id.collect_num);
                textView2.setText("已有" + item.getSee_num() + "浏览");
                textView2.setVisibility(View.GONE);
            }
        };
        // Routes on collect_type: 1 opens the article screen, 2 the video screen, and 3 and 4 the
        // car series screens; any other value does nothing. Example: an item with type 3, name N
        // and id 7 opens BuyCarSeriesActivity with title N and car_system_id "7".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Open the detail screen matching the item's collect type
                if (collects.get(position).getCollect_type() == 2) {
                    startActivity(new Intent(context, VideoDetailActivity.class).putExtra("id", collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 1) {
                    startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("id", collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 3) {
                    // For types 3 and 4 the id is concatenated onto an empty string, so the
                    // receiving screen gets it as a String extra.
                    startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", collects.get(position).getName()).putExtra("car_system_id", "" + collects.get(position).getId()));
                } else if (collects.get(position).getCollect_type() == 4) {
                    // Type 4 also passes a fixed type of "2" and the item's image address.
                    startActivity(new Intent(context, BuyCarSeriesTwoActivity.class).putExtra("title", collects.get(position).getName()).putExtra("id", "" + collects.get(position).getId()).putExtra("type","2").putExtra("img",collects.get(position).getImg()));
                }
            }
        });
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        rvCollect.setNestedScrollingEnabled(false);
        rvCollect.setAdapter(adapter);
    }

    /**
     * Shows the waiting dialog, sends the map through the Retrofit ApiService, and applies
     * RxSchedulers.compose before subscribing. On code 1 the rows are replaced; on any other code
     * the server's message is toasted.
     */
    private void getMyArticle(Map<String, Object> map) {
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getMyArticle(map)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        customDialog.hideWaitingDialog();
                        if (result.getCode() == 1) {
                            // The data arrives as an untyped object, so it is serialized back to
                            // JSON and parsed with a TypeToken to obtain a List<Collect>.
                            String json = new Gson().toJson(result.getData());

                            // Using clear then addAll keeps the adapter's list reference. An empty
                            // array from the server leaves the screen with no rows.
                            collects.clear();
                            collects.addAll(new Gson().fromJson(json, new TypeToken<List<Collect>>() {
                            }.getType()));
                            adapter.notifyDataSetChanged();

                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; no message is shown and the list keeps
                        // its previous rows.
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Back closes the screen; a tap on the title is bound but does nothing.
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
}
