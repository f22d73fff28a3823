/*
 * Shows a horizontally paging gallery of car images and, for whichever image has settled on
 * screen, fetches and displays that image's name and guide price. onCreate reads the title and
 * starting index from the intent and takes the image list from a static field of
 * BuyCarSeriesMoreImgActivity. It then builds the toolbar and RecyclerView and requests details
 * for the starting image. After that, each time scrolling comes to rest, the scroll listener
 * updates the counter and requests details again. Each successful response is stored in
 * imageDetail, which the ask-price click needs before it can open BuyCarAskPriceActivity.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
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
import com.sq.yipincar.bean.CarImageDetail;
import com.sq.yipincar.bean.CarSystemImage;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarSeriesMoreImgDetailActivity extends BaseActivity {
    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_img_number)
    TextView tvImgNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.fl_ask_price)
    RoundShadowLayout flAskPrice;


    private CustomDialog customDialog;
    /**
     * Same list object as the static field of BuyCarSeriesMoreImgActivity, since onCreate assigns
     * the reference; initRecycler replaces it with an empty list when that field is null.
     */
    List<CarSystemImage> carList;
    BaseQuickAdapter adapter;
    String title;
    String extraText;
    /**
     * Zero-based position of the image to show first; the counter displays it plus one.
     */
    int imageIndex;
    /**
     * Null until the first successful detail response; onViewClicked checks it before opening the
     * ask-price screen.
     */
    CarImageDetail imageDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_series_more_img_detail);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // The index must lie within carList, because it is passed to get() below and used for the
        // initial scroll; the default applies only when the extra is absent.
        imageIndex = getIntent().getIntExtra("number", 1);
        carList = BuyCarSeriesMoreImgActivity.carList;
        customDialog = new CustomDialog(this);
        setToolbar();
        // initRecycler runs before the first request so the list is already positioned at
        // imageIndex; it also swaps a null carList for an empty one, which the check below then
        // treats as empty and shows 0/0.
        initRecycler();
        if (carList != null && carList.size() > 0) {
            // For index 2 in a list of 10, the counter reads 3/10.
            tvImgNumber.setText((imageIndex + 1) + "/" + carList.size());
            Map<String, Object> map = new HashMap<>();
            // An empty stored token is replaced by a fixed literal, so the request always carries
            // an api_token value.
            map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
            map.put("image_id", carList.get(imageIndex).getId());
            getSingleImage(map);
        } else {
            tvImgNumber.setText("0/0");
        }
    }


    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        // Falls back to a fixed default title when the intent carried none.
        tbTitle.setText(title == null ? "新能源车" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }


    private void initRecycler() {
        if (carList == null) {
            carList = new ArrayList<>();
        }
        // Binds each CarSystemImage by loading its pic URL with Glide into iv_icon, using the same
        // drawable as both placeholder and error image.
        adapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_series_more_img_detail, carList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                CarSystemImage carSystemImage = (CarSystemImage) item;
                loadImage(holder, carSystemImage);
            }

            protected void loadImage(BaseViewHolder holder, CarSystemImage carSystemImage) {
                ImageView iconLogo = (ImageView) holder.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);
                Glide.with((Activity) BuyCarSeriesMoreImgDetailActivity.this.context).load(carSystemImage.getPic()).apply(options).into(iconLogo);
            }
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvImg.setLayoutManager(layoutManager);
        rvImg.setNestedScrollingEnabled(false);
        rvImg.setAdapter(adapter);
        // scrollToPosition jumps without a scroll-state change, so onCreate issues the first
        // detail request itself rather than relying on the listener below.
        layoutManager.scrollToPosition(imageIndex);


        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible item counts; while a page is still partly off screen
                    // this yields NO_POSITION and the update is skipped.
                    int scrllPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (scrllPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    tvImgNumber.setText((scrllPosition + 1) + "/" + carList.size());
                    // Every settle sends a new detail request, even one that lands back on the
                    // same image.
                    Map<String, Object> map = new HashMap<>();
                    map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                    map.put("image_id", carList.get(scrllPosition).getId());
                    getSingleImage(map);

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        // PagerSnapHelper stops each fling on exactly one item, so once scrolling settles one
        // image fills the view and the first completely visible position identifies it.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImg);
    }


    /**
     * 获取单个图片详情
     */
    private void getSingleImage(Map<String, Object> map) {
        // Creates a service for each call and sends the map of api_token and image_id. Only code 1
        // counts as success; any other code shows the server message as a toast, and a request
        // error shows a fixed toast.
        ApiService service = RetrofitFactory.create(ApiService.class);
        service.getSingleImage(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // The data payload is written back to JSON and parsed as
                            // CarImageDetail, turning whatever object getData returns into the
                            // typed bean.
                            String jsonString = new Gson().toJson
                                    (httpResult.getData());
                            imageDetail = new Gson().fromJson
                                    (jsonString, new TypeToken<CarImageDetail>() {
                                    }.getType());

                            tvTitle.setText(imageDetail.getName());
                            // Strips any unit character from lead_price and appends it once, so a
                            // value such as 12.5 and one already ending in the unit both show the
                            // unit exactly once after the label.
                            tvPrice.setText("指导价：" + imageDetail.getLead_price().replace("万", "") + "万");

                        } else {

                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.fl_ask_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon2:
                break;
            case R.id.tb_right_icon1:
                break;
            case R.id.fl_ask_price:
                // details not loaded yet
                if (imageDetail == null) {
                    break;
                }
                // Passes type_id, name and pic from the detail most recently loaded, which belongs
                // to the last image whose request succeeded.
                Intent intent = new Intent(context, BuyCarAskPriceActivity.class)
                        .putExtra("type_id",imageDetail.getType_id())
                        .putExtra("car_name",imageDetail.getName())
                        .putExtra("car_image",imageDetail.getPic());
                startActivity(intent);
                break;
        }
    }


}
