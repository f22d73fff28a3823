/*
 * Shows the list of items belonging to one subject, whose id and title arrive as the intent extras
 * "id" and "title". onCreate binds the views, sets up the toolbar and the list, then requests the
 * subject's items. The response handler refills typeList, which is the same list instance
 * CarAdapter was built on, and then notifies the adapter. Tapping a row opens a video or article
 * detail screen depending on the item type. Tapping a row's car type or sign opens the series
 * screen, or another instance of this activity for a different subject.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends BaseActivity {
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
     * Backing list shared with carAdapter and read by the click listeners and the item decoration;
     * it is cleared and refilled in place, never reassigned, so the adapter keeps seeing the same
     * data.
     */
    List<TypeDetail> typeList;
    CarAdapter carAdapter;
    String subjectId;
    String title;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // Either extra may be null; setToolbar guards title, while subjectId is passed to the
        // request as it is.
        title = getIntent().getStringExtra("title");
        subjectId = getIntent().getStringExtra("id");
        customDialog = new CustomDialog(this);
        setToolbar();
        initCarRecycler();
        Map<String, Object> map = new HashMap<>();
        // When the stored token is an empty string, a fixed literal token is sent instead, so the
        // request is still made without a signed-in user.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        map.put("t_id", subjectId);
        // Must run after initCarRecycler, because the response handler fills typeList and notifies
        // carAdapter, which are both created there.
        getThemeArtilce(map);
    }

    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText(title == null ? "" : title);
        tbBack.setImageResource(R.drawable.ic_back);
    }

    private void initCarRecycler() {
        typeList = new ArrayList<>();
        carAdapter = new CarAdapter(typeList);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with type 2 open VideoDetailActivity and every other type value opens
                // ArticleDetailActivity; both receive the item's id.
                if (typeList.get(position).getType() == 2) {
                    startActivity(new Intent(context, VideoDetailActivity.class).putExtra("id", typeList.get(position).getId()));
                } else {
                    startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("id", typeList.get(position).getId()));

                }
            }
        });
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_car_type) {
                    // system_id is turned into a string with + "" so the series screen receives it
                    // as a string extra, and the same is done with t_id below.
                    startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", typeList.get(position).getRelation()).putExtra("car_system_id", typeList.get(position).getSystem_id() + ""));
                } else if (view.getId() == R.id.tv_car_sign) {
                    // Starts a new SubjectActivity for the tagged subject on top of this one, so
                    // the user can go back to the current subject.
                    startActivity(new Intent(context, SubjectActivity.class).putExtra("title", typeList.get(position).getT_name()).putExtra("id", typeList.get(position).getT_id() + ""));
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvCollect.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        rvCollect.setNestedScrollingEnabled(false);
        rvCollect.setAdapter(carAdapter);
        rvCollect.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the last gets a 10dp bottom gap and the last gets 15dp; with
                // three items, positions 0 and 1 take 10dp and position 2 takes 15dp.
                int position = parent.getChildAdapterPosition(view);
                if (position + 1 < typeList.size()) {
                    if (typeList.get(position).equals(typeList.get(position + 1))) {
                        outRect.bottom = DeviceUtils.dp2px(10);
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(10);
                    }
                } else {
                    outRect.bottom = DeviceUtils.dp2px(15);
                }
            }
        });
        rvCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so Glide image loads resume once
                // scrolling stops and stay paused while the list is dragged or settling.
                if (newState == 0) {
                    Glide.with((Activity) context).resumeRequests();
                } else {
                    Glide.with((Activity) context).pauseRequests();
                }
            }
        });
    }

    /**
     * Both back and title are wired to this handler, but only the back button has a case, so
     * tapping the title does nothing.
     */
    @OnClick({R.id.tb_back, R.id.tb_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
        }
    }

    private void getThemeArtilce(Map<String, Object> map) {
        // The waiting dialog is hidden in both onNext and onError, so either outcome of the
        // request closes it.
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getThemeArtilce(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        // Code 1 marks success; any other code shows the server message as a toast
                        // and leaves the current list unchanged.
                        if (httpResult.getCode() == 1) {
                            Gson gson = new Gson();
                            long time = System.currentTimeMillis();
                            // The data is serialized back to JSON so it can be parsed again with a
                            // TypeToken into a typed List<TypeDetail>, whatever generic form
                            // getData returns.
                            String js = gson.toJson(httpResult.getData());
                            time = System.currentTimeMillis();
                            typeList.clear();
                            typeList.addAll(gson.fromJson(js, new TypeToken<List<TypeDetail>>() {
                            }.getType()));
                            for (int i = 0; i < typeList.size(); i++) {
                                // Every loaded item is flagged as recommended before the adapter
                                // is notified, so all rows on this screen carry that flag.
                                typeList.get(i).setRecommend(true);
                            }
                            carAdapter.notifyDataSetChanged();
                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                        // Network or stream errors show a generic retry toast, and the list keeps
                        // whatever it held before.
                        showToast("加载失败，请重试");

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
