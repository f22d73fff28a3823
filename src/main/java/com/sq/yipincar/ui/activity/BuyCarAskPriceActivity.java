/*
 * Lets the user ask for a price quote on one car. The car's id, name and image arrive as intent
 * extras. The user picks a province and then a city from a drop-down list, enters a name and phone
 * number, and submits. onViewClicked handles every bound click: a province or city pick first
 * fetches a list from the server into the shared cities field, then opens showCityView under the
 * matching row, and a tap on a list item writes provinceId or cityId. The city request needs a
 * province first, and the quote request sends whatever ids are held, with 0 meaning none picked.
 */
package com.sq.yipincar.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.sq.yipincar.bean.City;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.indexrecyclerview.DividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarAskPriceActivity extends BaseActivity {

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
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.fl_car_info)
    RoundShadowLayout flCarInfo;
    @BindView(R.id.fl_p)
    RoundShadowLayout flP;
    @BindView(R.id.tv_location_1)
    TextView tvLocation1;
    @BindView(R.id.iv_arrow_1)
    ImageView ivArrow1;
    @BindView(R.id.fl_c)
    RoundShadowLayout flC;
    @BindView(R.id.tv_location_2)
    TextView tvLocation2;
    @BindView(R.id.iv_arrow_2)
    ImageView ivArrow2;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.fl_ask_price)
    RoundShadowLayout flAskPrice;
    /**
     * Car type id read from the type_id extra, 0 when the extra is absent; it is sent as type_id
     * with the quote request.
     */
    int typeId;

    String carImage;
    String carName;
    /**
     * Codes of the chosen province and city, taken from City.getCode when an item in the popup is
     * tapped. Both are 0 until the user picks one, and picking a different province resets cityId
     * to 0.
     */
    int provinceId;
    int cityId;


    RecyclerView cityRecycler;
    /**
     * Last list fetched by getProvince or getCity. Each fetch replaces it, and the popup's adapter
     * and click handler read from it, so item positions refer to whichever list arrived last.
     */
    List<City> cities;
    BaseQuickAdapter cityAdapter;
    /**
     * A new PopupWindow is assigned on each showCityView call, and tapping an item dismisses the
     * current one.
     */
    PopupWindow cityPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_ask_price);
        ButterKnife.bind(this);
        typeId = getIntent().getIntExtra("type_id", 0);
        // Missing string extras become empty strings, so the title text and the Glide load never
        // receive null.
        carName = getIntent().getStringExtra("car_name") == null ? "" : getIntent().getStringExtra("car_name");
        carImage = getIntent().getStringExtra("car_image") == null ? "" : getIntent().getStringExtra("car_image");

        tvTitle.setText(carName);

        // The same default drawable serves as the placeholder while loading and as the image when
        // loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);
        Glide.with(activity).load(carImage).apply(options).into(ivPreview);

        setToolbar();
    }


    /**
     * Sets up the shared toolbar for this screen: back and both right icons shown, the text button
     * hidden, white background.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText("询价");
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
        tbLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /************************************************************接口************************************************/
//  询价
    private void getCarFloorPrice(Map<String, Object> maps){
        // Submits the quote map built in onViewClicked. Response code 1 counts as success: it
        // shows a confirmation toast and closes the screen. Any other code shows the server's
        // message, and a transport error shows a generic network toast.
        RetrofitFactory.create(ApiService.class)
                .getCarFloorPrice(maps)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult payResponse) {
                        if (payResponse.getCode() == 1){
                            showToast("请求成功，请等待联系");
                            finish();
                        }else{
                            showToast(payResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 城市接口
    private void getProvince(Map<String, Object> maps){
        // Fetches the province list. On code 1 it replaces cities and opens the popup under the
        // province row flP, and that anchor later tells the click handler to store a province.
        RetrofitFactory.create(ApiService.class)
                .getProvince(maps)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult payResponse) {
                        if (payResponse.getCode() == 1){
                            // The payload from getData is turned back into JSON and parsed again
                            // with a TypeToken, so whatever object getData returns becomes a typed
                            // List<City>; getCity uses the same conversion.
                            String json = new Gson().toJson(payResponse.getData());
                            cities = new Gson().fromJson(json, new TypeToken<List<City>>() {}.getType());
                            showCityView(flP);
                        }else{
                            showToast(payResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the cities of one province, keyed by province_code, and opens the popup under the
     * city row flC; otherwise it behaves like getProvince.
     */
    private void getCity(Map<String, Object> maps){
        RetrofitFactory.create(ApiService.class)
                .getCity(maps)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult payResponse) {
                        if (payResponse.getCode() == 1){
                            String json = new Gson().toJson(payResponse.getData());
                            cities = new Gson().fromJson(json, new TypeToken<List<City>>() {}.getType());
                            showCityView(flC);
                        }else{
                            showToast(payResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Single click handler for the six views wired in the binding class. The two right toolbar
     * icons fall to the default branch and do nothing here.
     */
    @OnClick({R.id.tv_location_1, R.id.tv_location_2, R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.fl_ask_price})
    public void onViewClicked(View view) {
        Map<String,Object> maps;
        switch (view.getId()) {
            case R.id.tv_location_1:
                maps= new HashMap<>();
                // When UserHelper returns an empty token, a fixed fallback string is sent as
                // api_token instead; each branch makes the same choice.
                maps.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                getProvince(maps);
                break;
            case R.id.tv_location_2:
                // Cities are fetched by province, so this request is blocked with a toast until
                // provinceId is non-zero.
                if (provinceId == 0){
                    showToast("请选择省");
                    return;
                }
                maps= new HashMap<>();
                maps.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                maps.put("province_code", provinceId);
                getCity(maps);
                break;
            case R.id.fl_ask_price:
                // Only name and phone are checked, and only for being empty after trimming.
                // province_id and city_id go out as held, so 0 is sent for any level not yet
                // picked.
                if (tvName.getText().toString().trim().equals("")){
                    showToast("请输入姓名");
                    return;
                }
                if (tvPhone.getText().toString().trim().equals("")){
                    showToast("手机号");
                    return;
                }
                // Example: type 5 with province 11 picked and no city picked gives type_id 5,
                // province_id 11, city_id 0, plus the trimmed name and phone.
                maps = new HashMap<>();
                maps.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                maps.put("type_id", typeId);
                maps.put("province_id", provinceId);
                maps.put("city_id", cityId);
                maps.put("name", tvName.getText().toString().trim());
                maps.put("phone", tvPhone.getText().toString().trim());
                getCarFloorPrice(maps);
                break;
            case R.id.tb_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Builds and shows a new drop-down list of the current cities under anchor, as wide as anchor
     * and 300 dp tall. The anchor decides what a tap means: flP stores a province, flC stores a
     * city.
     */
    private void showCityView(final View anchor) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_city, null);

        // The final true makes the popup focusable, so it takes input focus and the back key
        // closes it.
        cityPopup = new PopupWindow(popupView, anchor.getWidth(), DeviceUtils.dp2px(300), true);
        cityPopup.setTouchable(true);
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        // Alpha is set to 1 both before showing and on dismiss, so the window stays fully opaque
        // throughout.
        setBackgroundAlpha(1f);
        cityPopup.showAsDropDown(anchor, 0, 0);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        cityRecycler = popupView.findViewById(R.id.rv_city);
        cityAdapter = new BaseQuickAdapter<City,BaseViewHolder>(R.layout.recycler_item_city,cities) {
            @Override
            protected void convert(BaseViewHolder helper, City item) {
                convertCity(helper,item);
            }
            protected void convertCity(BaseViewHolder helper, City item) {
                helper.<TextView>getView(R.id.tv_title).setText(item.getName());
            }
        };
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the anchor tells whether the popup lists provinces or cities
                if (anchor.getId() == R.id.fl_p){
                    // Changing the province clears cityId and the city label.
                    if (provinceId != cities.get(position).getCode()){
                        cityId = 0;
                        tvLocation2.setText("");
                    }
                    // Example: with provinceId 11 and a tap on code 12, cityId resets to 0 and the
                    // city label clears before provinceId becomes 12. Tapping 11 again keeps the
                    // chosen city.
                    provinceId = cities.get(position).getCode();
                    tvLocation1.setText(cities.get(position).getName());
                    cityPopup.dismiss();
                }else if(anchor.getId() == R.id.fl_c){
                    // Only reached from a popup anchored on flC, which opens after getCity has
                    // loaded that province's cities.
                    cityId = cities.get(position).getCode();
                    tvLocation2.setText(cities.get(position).getName());
                    cityPopup.dismiss();
                }
            }
        });
        cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        cityRecycler.setNestedScrollingEnabled(false);
        cityRecycler.setAdapter(cityAdapter);
        // A decoration is added on every call, but each time to a newly inflated RecyclerView, so
        // decorations do not pile up on one list.
        cityRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND; every caller in this class passes
     * 1f.
     */
    public void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
