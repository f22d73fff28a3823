/*
 * Shows the photos of one car series in a three-column grid, filtered by one of three image
 * categories. onCreate reads title, id and type from the intent, sets up the toolbar and grid,
 * shows a waiting dialog and requests the images. A successful reply is parsed on a worker thread
 * into carImages and the tab counts, and selectedCar(1) then fills carList and refreshes the
 * adapter. Tapping tv1, tv2 or tv3 re-filters the same carImages into carList, and tapping a cell
 * opens the detail screen with that cell's position. The adapter is built around the static
 * carList, so selectedCar changes what the grid shows by editing that list in place.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarAllImg;
import com.sq.yipincar.bean.CarSystemImage;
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

public class BuyCarSeriesMoreImgActivity extends BaseActivity {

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
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    /**
     * Values from the intent extras; carSeriesTitle is null when the extra is absent, and
     * setToolbar covers that case.
     */
    String carSeriesTitle;
    String carSeriesId;
    String imageType;
    private CustomDialog customDialog;
    /**
     * The adapter receives this list object itself, so it must be cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public static List<CarSystemImage> carList;
    /**
     * Every image from the reply, across all categories; it stays null until parsing finishes, and
     * selectedCar returns early while it is null.
     */
    List<CarSystemImage> carImages;
    BaseQuickAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_series_more_img);
        ButterKnife.bind(this);

        carSeriesTitle = getIntent().getStringExtra("title");
        carSeriesId = getIntent().getStringExtra("id");
        imageType = getIntent().getStringExtra("type");
        customDialog = new CustomDialog(this);
        setToolbar();
        initRecycler();
        customDialog.showWaitingDialog("加载...");
        Map<String, Object> map = new HashMap<>();
        // An empty stored token is swapped for a fixed fallback value, so the request always
        // carries an api_token.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        map.put("type", imageType);
        map.put("id", carSeriesId);
        getCarImage(map);
    }

    private void setToolbar(){
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        // Without a title extra, a fixed default title is shown.
        tbTitle.setText(carSeriesTitle==null?"新能源车":carSeriesTitle);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    private void initRecycler(){
        carList = new ArrayList<>();
        // convert runs for each cell as it is bound and hands the work to bindImage with the item
        // for that position.
        imageAdapter = new BaseQuickAdapter<CarSystemImage, BaseViewHolder>(R.layout.recycler_item_buy_car_series_more_img, carList) {
            @Override
            protected void convert(BaseViewHolder holder, CarSystemImage carSystemImage) {
                bindImage(holder, carSystemImage);
            }

            protected void bindImage(BaseViewHolder helper, final CarSystemImage img){
                final ImageView imageView = helper.getView(R.id.iv_icon);
                // The same drawable serves as placeholder while loading and as the image after a
                // failed load, and HIGH priority asks Glide to serve these requests first.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);
                Glide.with((Activity) BuyCarSeriesMoreImgActivity.this.context)
                        .load(img.getPic())
                        .apply(options)
                        .into(imageView);
            }
        };
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes carList, meaning the currently filtered category, not
                // carImages; with category 2 selected, tapping the third cell sends number 2.
                startActivity(new Intent(context, BuyCarSeriesMoreImgDetailActivity.class)
                        .putExtra("title", carSeriesTitle)
                        .putExtra("number", position));
            }
        });
        // Three columns per row.
        rvImg.setLayoutManager(new GridLayoutManager(context, 3));
        rvImg.setNestedScrollingEnabled(false);
        rvImg.setHasFixedSize(true);
        rvImg.setAdapter(imageAdapter);

        // 设置快速滚动时停止加载图片
        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests are paused while the list is dragged or settling and resumed once
                // it is idle, so cells bound during a fling show the placeholder until scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity)context).resumeRequests();
                } else {
                    Glide.with((Activity)context).pauseRequests();
                }
            }
        });

        // 设置rv item偏移
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Every side of every cell gets 7dp, so two neighbouring cells sit 14dp apart
                // while the outer edges get 7dp.
                outRect.top = DeviceUtils.dp2px(7);
                outRect.bottom = DeviceUtils.dp2px(7);
                outRect.left = DeviceUtils.dp2px(7);
                outRect.right = DeviceUtils.dp2px(7);
            }
        });
    }

    private void getCarImage(Map<String, Object> data){
        ApiService apiService = RetrofitFactory.create(ApiService.class);
        apiService.getCarImage(data)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Code 1 is treated as success; any other code hides the dialog and shows
                        // the server's message.
                        if (result.getCode() == 1) {
                            // The generic data object is serialized back to JSON and parsed as
                            // CarAllImg to get a typed object. The parsing runs on a new thread,
                            // and view updates are posted back with runOnUiThread because views
                            // may only be changed on the main thread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String json = new Gson().toJson(result.getData());
                                    final CarAllImg img = new Gson().fromJson(json,
                                            new TypeToken<CarAllImg>() {}.getType());
                                    // carImages is assigned before the main-thread task is posted,
                                    // so selectedCar(1) in that task sees the parsed list.
                                    carImages = img.getList();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            customDialog.hideWaitingDialog();

                                            // Each tab label carries its category's count from the
                                            // reply; for example, a waiguan count of 12 gives the
                                            // label 外观(12).
                                            tv1.setText("外观("+img.getWaiguan_count()+")");
                                            tv2.setText("内饰("+img.getNeishi_count()+")");
                                            tv3.setText("官图("+img.getGuantu_count()+")");
                                            // Category 1 is selected by default after loading.
                                            selectedCar(1);
                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else {
                            customDialog.hideWaitingDialog();
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request failure, carImages stays null, so later tab taps return
                        // without changing anything.
                        customDialog.hideWaitingDialog();
                        showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        // tb_right_icon1 and tb_right_icon2 are bound to this handler but have no case, so clicks
        // on them do nothing here.
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tv_1:
                selectedCar(1);
                break;
            case R.id.tv_2:
                selectedCar(2);
                break;
            case R.id.tv_3:
                selectedCar(3);
                break;
        }
    }

    /**
     * Rebuilds carList from carImages for one category and highlights the matching tab. The tab
     * colours are set only on the first loop pass, so with an empty carImages the list is cleared
     * but the colours stay as they were. A type other than 1 to 3 colours no tab and leaves the
     * list empty. Example: for items with types [1, 2, 1, 3] and type 1, carList receives items 0
     * and 2.
     */
    private void selectedCar(int type){
        if (carImages == null) {
            return;
        }
        carList.clear();
        for (int i = 0; i < carImages.size(); i++) {
            if(i == 0){
                if(type == 1){
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.main));
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                }else if(type == 2){
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.main));
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                }else if(type == 3){
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.main));
                }
            }
            if(carImages.get(i).getType() == type){
                carList.add(carImages.get(i));
            }
        }
        // A full refresh is needed because the list's contents were replaced wholesale.
        imageAdapter.notifyDataSetChanged();
    }
}
