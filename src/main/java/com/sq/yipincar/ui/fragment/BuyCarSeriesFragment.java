/*
 * Shows one car series' on-sale models in a RecyclerView. Each row lets the user toggle the model
 * in a comparison list, open a calculator web page, ask for a price, or open the model's own
 * screen. The host fills the list through updateList once the view exists, and may set isAdd and
 * img with the setters; title and id come from the arguments bundle. Compare toggles go through
 * saveCompare or delCompare, which flip the item's isCompare flag and redraw that row only when
 * the server answers with code 1.
 */
package com.sq.yipincar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseFragment;
import com.sq.yipincar.bean.CarSystem;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.BuyCarAskPriceActivity;
import com.sq.yipincar.ui.activity.BuyCarSeriesTwoActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.WebViewActivity;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarSeriesFragment extends BaseFragment {


    /**
     * Assigned by ButterKnife in onCreateView and set to null again by unbind.
     */
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    Unbinder unbinder;
    private String title;
    /**
     * When this equals "add", tapping a row toggles comparison instead of opening the model
     * screen; the empty default selects the model screen.
     */
    private String isAdd = "";
    public String getTitle() {
        return title;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }
    private int id;
    /**
     * Image handed to the price-inquiry screen; it stays null unless setImg is called.
     */
    private String img;

    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced. It is
     * created in initRecycler, so getCarList and updateList only see a list after the view has
     * been created.
     */
    List<CarSystem.TypeBean.OnsellBean> carList;
    BaseQuickAdapter adapter;

    public List<CarSystem.TypeBean.OnsellBean> getCarList() {
        return carList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with a bundle; missing
        // keys fall back to an empty title and an id of -1.
        title = getArguments().getString("title", "");
        id = getArguments().getInt("id", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view inflated earlier, so binding and initRecycler run only for a new
        // rootView, and the list keeps its rows when the view is requested again.
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.fragment_buy_car_series, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initRecycler();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initRecycler() {
        carList = new ArrayList<>();
        adapter = new BaseQuickAdapter<CarSystem.TypeBean.OnsellBean, BaseViewHolder>(R.layout.recycler_item_buy_car_series_compare, carList) {
            @Override
            protected void convert(BaseViewHolder helper, CarSystem.TypeBean.OnsellBean item) {
                bindItem(helper, item);
            }

            // Both branches set both colours because holders are recycled; without that, a row
            // could keep another row's filled or outlined look. Registering the three child ids
            // sends their taps to the child click listener below.
            protected void bindItem(BaseViewHolder holder, CarSystem.TypeBean.OnsellBean item) {
                ((TextView) holder.getView(R.id.tv_title)).setText(item.getType_name());
                ((TextView) holder.getView(R.id.tv_price)).setText(item.getPrice() + "万");
                ((TextView) holder.getView(R.id.tv_top)).setText("— " + item.getEngine_param() + " —");
                TextView tvCompare = holder.getView(R.id.tv_compare);
                if (item.isCompare()) {
                    tvCompare.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvCompare.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main));
                } else {
                    tvCompare.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                    tvCompare.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                }
                holder.addOnClickListener(R.id.fl_compare).addOnClickListener(R.id.fl_calculator)
                        .addOnClickListener(R.id.fl_reserve_price);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty token means no logged-in user, so the login screen opens and no request
                // is sent.
                if (isAdd.equals("add")) {
                    if (UserHelper.getToken().equals("")){
                        startActivity(new Intent(hostActivity,LoginActivity.class));
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                    map.put("type_id", carList.get(position).getType_id());
                    // The current flag picks the request: an item already in the comparison list
                    // is removed, any other item is added.
                    if (carList.get(position).isCompare()) {
                        delCompare(map, position);
                    } else {
                        saveCompare(map, position);
                    }
                }else {
                    // The type id is passed as a string, together with type "2" and an empty
                    // image.
                    startActivity(new Intent(hostActivity, BuyCarSeriesTwoActivity.class).putExtra("title",carList.get(position).getType_name())
                            .putExtra("id",String.valueOf(carList.get(position).getType_id())).putExtra("type","2").putExtra("img",""));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same login check and toggle as a row tap in add mode, so the compare
                // button works whatever isAdd holds.
                if (view.getId() == R.id.fl_compare) {
                    if (UserHelper.getToken().equals("")){
                        startActivity(new Intent(hostActivity,LoginActivity.class));
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                    map.put("type_id", carList.get(position).getType_id());
                    if (carList.get(position).isCompare()) {
                        delCompare(map, position);
                    } else {
                        saveCompare(map, position);
                    }
                } else if (view.getId() == R.id.fl_calculator) {
                    startActivity(new Intent(hostActivity,WebViewActivity.class).putExtra("url","https://iauto.ifeng.com/ecar/index.php?c=calculator"));
                } else if (view.getId() == R.id.fl_reserve_price) {
                    // img is whatever setImg last stored, and may be null.
                    startActivity(new Intent(hostActivity,BuyCarAskPriceActivity.class).putExtra("type_id",carList.get(position).getType_id())
                    .putExtra("car_name",carList.get(position).getType_name()).putExtra("car_image",img));
                }
            }
        });
        rvCar.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvCar.setNestedScrollingEnabled(false);
        // The adapter is attached last, after its listeners and the layout manager are in place.
        rvCar.setAdapter(adapter);
    }

    private void delCompare(Map<String, Object> map, int position) {
        // Only a successful response changes anything. onError is empty, so on a network failure
        // the flag and the row stay as they were.
        RetrofitFactory.create(ApiService.class).delCompare(map).compose(RxSchedulers.compose(hostActivity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult value) {
                // Code 1 is success. The flag is inverted rather than set, so removing a compared
                // item takes it from true to false. position is the one captured at tap time.
                if (value.getCode()==1){
                    showToast("删除对比成功");
                    carList.get(position).setCompare(!carList.get(position).isCompare());
                    adapter.notifyItemChanged(position);
                }else {
                    showToast(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void saveCompare(Map<String, Object> map, int position) {
        RetrofitFactory.create(ApiService.class).saveCompare(map).compose(RxSchedulers.compose(hostActivity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult value) {
                // Same handling as delCompare: on code 1 an uncompared item becomes compared and
                // only that row is redrawn; any other code shows the server's message.
                if (value.getCode()==1){
                    showToast("添加对比成功");
                    carList.get(position).setCompare(!carList.get(position).isCompare());
                    adapter.notifyItemChanged(position);
                }else {
                    showToast(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Replaces the contents in place so the adapter's reference stays valid; an empty list clears
     * all rows. This must not run before onCreateView, because carList is null until initRecycler.
     */
    public void updateList(List<CarSystem.TypeBean.OnsellBean> onsell) {
        carList.clear();
        carList.addAll(onsell);
        adapter.notifyDataSetChanged();
    }

    /**
     * Read only when the price button is tapped, so it can be set at any time before that.
     */
    public void setImg(String img) {
        this.img=img;
    }
}
