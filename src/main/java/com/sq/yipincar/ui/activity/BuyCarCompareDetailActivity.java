/*
 * Shows a side-by-side comparison of the car models returned for one type id. The screen has a
 * horizontal header list of cars, a left column of configuration row names, and a horizontal
 * content list with one column of values per car. onCreate builds the shared lists and adapters,
 * then addCompare loads the cars and fills compareList, configBeans (row names taken from the
 * first car) and contentLists (the rows of each car that has parsed config). The adapters hold
 * these same list objects, so every change is made in place and followed by a notify call. The
 * switch hides rows whose value is equal for every car and restores them by re-parsing, and the
 * header and content lists mirror each other's horizontal scrolling.
 */
package com.sq.yipincar.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarCompareContentAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarCompare;
import com.sq.yipincar.bean.CarModelConfig;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.suke.widget.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarCompareDetailActivity extends BaseActivity {
    @BindView(R.id.first_item)
    LinearLayout firstItem;
    @BindView(R.id.recycler_left_list)
    RecyclerView recyclerLeftList;
    @BindView(R.id.recycler_header_list)
    RecyclerView recyclerHeaderList;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContentList;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * Cars in header order. It is shared with headerAdapter, so it is cleared and refilled rather
     * than reassigned.
     */
    List<CarCompare> compareList;
    String title;
    String typeId;
    /**
     * Row names from the first car's config. The same list object goes to leftAdapter and to
     * contentAdapter, so filtering it in place changes both views at once.
     */
    List<CarModelConfig.ConfigBean> configBeans;
    BaseQuickAdapter leftAdapter;
    BaseQuickAdapter headerAdapter;
    /**
     * One config list per car whose other_config parses to a non-empty config. Cars without one
     * are skipped, so an index here can be lower than that car's index in compareList.
     */
    ArrayList<List<CarModelConfig.ConfigBean>> contentLists;
    ArrayList<List<CarModelConfig.ConfigBean>> contentListsCopy;
    CarCompareContentAdapter contentAdapter;
    List<CarModelConfig.ConfigBean> modelConfigs;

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
    private CustomDialog customDialog;

    int selectedPosition=-1;
    int pendingPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_compare_detail);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        // The title extra may be absent, in which case setToolbar falls back to a default title.
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("type_id");
        setToolbar();
        // The listener reads contentLists, compareList and configBeans, which are created further
        // down in onCreate. It only fires on a toggle after onCreate has returned.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Before data arrives, or after every car has been closed, there is nothing to
                // filter or restore.
                if (contentLists.size() == 0 || compareList.size() == 0) {
                    return;
                }
                if (isChecked) {//打开
                    // With a single car every row would count as identical and the table would
                    // empty out, so the rows are left as they are.
                    if (contentLists.size() == 1 || compareList.size() == 1) {
                        return;
                    }
                    // Collects the first value of each displayed row. A row without a value
                    // contributes an empty string, so totalValueList stays index-aligned with
                    // configBeans.
                    int size = configBeans.size();
                    List<String> totalValueList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        CarModelConfig.ConfigBean configBean = configBeans.get(i);
                        if (configBean.getModelExcess() != null && !configBean.getModelExcess().isEmpty()
                                && configBean.getModelExcess().get(0) != null) {
                            totalValueList.add(configBean.getModelExcess().get(0).getValue());
                        } else {
                            totalValueList.add("");
                        }
                    }
                    // collect the rows whose value is the same for every compared car
                    List<Integer> positionList = new ArrayList<>();
                    for (int k = 0; k < size; k++) {
                        String total = totalValueList.get(k);
                        // A row stays marked only while each car has a non-null first value equal
                        // to row k of configBeans. For example, values "5", "5", "5" mark the row,
                        // while "5", "5", "6" do not.
                        boolean isScreen = true;
                        for (int j = 0; j < contentLists.size(); j++) {
                            // Row k of every car's list is compared with row k of configBeans.
                            // A car without that row, or without a first value in it, keeps the row.
                            List<CarModelConfig.ConfigBean> carList = contentLists.get(j);
                            if (k >= carList.size() || carList.get(k).getModelExcess() == null
                                    || carList.get(k).getModelExcess().isEmpty()
                                    || carList.get(k).getModelExcess().get(0) == null) {
                                isScreen = false;
                                break;
                            }
                            String value = carList.get(k).getModelExcess().get(0).getValue();
                            isScreen = isScreen && value != null && value.equals(total);
                        }
                        if (isScreen) {
                            positionList.add(k);
                        }
                    }
                    // Rows are removed from the highest index down so earlier indices stay valid.
                    // For positions [2, 5], removing 5 first leaves row 2 where it was. The k <
                    // size check above guarantees that every car list has each removed index.
                    for (int k = positionList.size() - 1; k >= 0; k--) {
                        int position = positionList.get(k);
                        for (int i = contentLists.size() - 1; i >= 0; i--) {
                            // This removes rows from the parsed lists themselves, so hidden rows
                            // are gone from memory and can only come back by parsing again.
                            contentLists.get(i).remove(position);
                        }
                        configBeans.remove(position);
                    }
                    leftAdapter.notifyDataSetChanged();
                    contentAdapter.notifyDataSetChanged();
                } else {//关闭
                    // Restoring rebuilds both lists from each car's other_config JSON, because the
                    // hidden rows were deleted in place.
                    configBeans.clear();
                    //解析车型配置
                    Gson gson = new Gson();
                    CarModelConfig modelConfig = gson.fromJson(compareList.get(0).getOther_config(),
                            new TypeToken<CarModelConfig>() {
                            }.getType());
                    if (modelConfig != null && modelConfig.getConfig() != null && modelConfig.getConfig().size() > 0) {
                        configBeans.addAll(modelConfig.getConfig());
                    }
                    contentLists.clear();
                    for (int i = 0; i < compareList.size(); i++) {
                        CarModelConfig modelConfig1 = gson.fromJson(compareList.get(i).getOther_config(),
                                new TypeToken<CarModelConfig>() {
                                }.getType());
                        if (modelConfig1 != null && modelConfig1.getConfig() != null && modelConfig1.getConfig().size() > 0) {
                            contentLists.add(modelConfig1.getConfig());
                        }
                    }

                    leftAdapter.notifyDataSetChanged();
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });


        //init
        initHeader();

        // Must be created before initLeft and initContent, whose adapters keep this reference. A
        // later reassignment would detach the adapters from the data.
        configBeans = new ArrayList<>();
        initLeft();
        initContent();

        Map map = new HashMap();
        String token = "";
        // An empty token is replaced with a fixed value, so the request always carries api_token.
        if (UserHelper.getToken().equals("")) {
            token = "111122223333";
        } else {
            token = UserHelper.getToken();
        }
        map.put("api_token", token);
        map.put("type_id", typeId);
        addCompare(map);

    }

    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        // Falls back to a fixed title when the intent carried none.
        tbTitle.setText(title == null ? "车型对比" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
        tbLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Uses the same non-empty test as the list building in addCompare and in the switch. Counting
     * cars with hasConfig therefore gives a car's index in contentLists.
     */
    private boolean hasConfig(CarCompare carCompare) {
        CarModelConfig modelConfig = new Gson().fromJson(carCompare.getOther_config(),
                new TypeToken<CarModelConfig>() {
                }.getType());
        return modelConfig != null && modelConfig.getConfig() != null && modelConfig.getConfig().size() > 0;
    }

    private void initHeader() {
        compareList = new ArrayList<>();
        headerAdapter = new BaseQuickAdapter<CarCompare, BaseViewHolder>(R.layout.recycler_item_buy_car_compare_header, compareList) {
            @Override
            protected void convert(BaseViewHolder helper, CarCompare item) {
                bindCompare(helper, item);
            }

            protected void bindCompare(BaseViewHolder helper, CarCompare carCompare) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvTitle.setText(carCompare.getType_name());
                // Strips any "万元" already in the price and appends one, so both "12.5万元" and
                // "12.5" show as "12.5万元".
                tvPrice.setText(carCompare.getPrice().replace("万元", "") + "万元");
                // Routes close-icon taps to the child click listener set below.
                helper.addOnClickListener(R.id.iv_close);
            }
        };
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_close) {
                    // contentLists has no entry for cars without config, so the content index is
                    // the number of earlier cars that have one. For cars A (config), B (none), C
                    // (config), closing C at position 2 gives contentPosition 1.
                    int contentPosition = 0;
                    for (int i = 0; i < position; i++) {
                        if (hasConfig(compareList.get(i))) {
                            contentPosition++;
                        }
                    }
                    // Checked before the removal, because afterward the position points at a
                    // different car.
                    boolean hasContent = hasConfig(compareList.get(position));
                    compareList.remove(position);
                    headerAdapter.notifyItemRemoved(position);
                    // Only that car's column is removed. The configBeans row names stay unchanged.
                    if (hasContent) {
                        contentLists.remove(contentPosition);
                        contentAdapter.notifyItemRemoved(contentPosition);
                    }
                }
            }
        });
        recyclerHeaderList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerHeaderList.setNestedScrollingEnabled(false);
        recyclerHeaderList.setAdapter(headerAdapter);
        recyclerHeaderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A programmatic scrollBy leaves a RecyclerView idle while still firing
                // onScrolled. This check stops the content list's mirrored scroll from echoing
                // back here and looping.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Mirrors a user drag onto the content columns so each header stays above its
                // values.
                recyclerContentList.scrollBy(dx, dy);
            }
        });
    }


    private void initLeft() {
        leftAdapter = new BaseQuickAdapter<CarModelConfig.ConfigBean, BaseViewHolder>(R.layout.recycler_item_buy_car_compare_left_item, configBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CarModelConfig.ConfigBean item) {
                bindConfig(helper, item);
            }

            protected void bindConfig(BaseViewHolder helper, CarModelConfig.ConfigBean configBean) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(configBean.getName());
            }
        };
        recyclerLeftList.setLayoutManager(new LinearLayoutManager(activity));
        recyclerLeftList.setNestedScrollingEnabled(false);
        recyclerLeftList.setAdapter(leftAdapter);
        recyclerLeftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap under each row, plus one above the first row.
                outRect.bottom = DeviceUtils.dp2px(1);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DeviceUtils.dp2px(1);
                }
            }
        });

        recyclerLeftList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hands the scrolled left list to the content adapter, which also received
                // recyclerLeftList at construction.
                contentAdapter.scrollAllRecycler(recyclerView);
            }
        });
    }

    private void initContent() {
        contentLists = new ArrayList<>();
        contentListsCopy = new ArrayList<>();
        // The adapter gets the same configBeans and contentLists objects that the switch and
        // addCompare mutate, so their notify calls refresh it.
        contentAdapter = new CarCompareContentAdapter(configBeans, contentLists, recyclerLeftList);
        recyclerContentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerContentList.setNestedScrollingEnabled(false);
        recyclerContentList.setAdapter(contentAdapter);

        recyclerContentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap to the right of each column, plus one left of the first column.
                outRect.right = DeviceUtils.dp2px(1);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DeviceUtils.dp2px(1);
                }
            }
        });

        recyclerContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same idle check as the header listener, which prevents a feedback loop between
                // the two mirrored lists.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                recyclerHeaderList.scrollBy(dx, dy);
            }
        });
    }


    private void addCompare(Map<String, Object> map) {
        // The dialog is hidden in onNext and in onError. onComplete does nothing.
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class).addCompare(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        if (httpResult.getCode() == 1) {
                            // getData is untyped here, so it is serialized back to JSON and then
                            // parsed as a List<CarCompare>.
                            String toJson = new Gson().toJson(httpResult.getData());
                            List<CarCompare> compareList = new Gson().fromJson(toJson, new TypeToken<List<CarCompare>>() {
                            }.getType());
                            // The local compareList shadows the field. The field is cleared and
                            // refilled in place because headerAdapter holds it.
                            BuyCarCompareDetailActivity.this.compareList.clear();
                            BuyCarCompareDetailActivity.this.compareList.addAll(compareList);
                            headerAdapter.notifyDataSetChanged();
                            //解析车型配置

                            if (BuyCarCompareDetailActivity.this.compareList != null && BuyCarCompareDetailActivity.this.compareList.size() > 0) {
                                BuyCarCompareDetailActivity.this.configBeans.clear();
                                Gson gson = new Gson();
                                // Row names come from the first car only, and the other cars'
                                // columns are shown against that order.
                                CarModelConfig modelConfig = gson.fromJson(BuyCarCompareDetailActivity.this.compareList.get(0).getOther_config(),
                                        new TypeToken<CarModelConfig>() {
                                        }.getType());
                                if (modelConfig != null && modelConfig.getConfig() != null && modelConfig.getConfig().size() > 0) {
                                    BuyCarCompareDetailActivity.this.configBeans.addAll(modelConfig.getConfig());
                                }
                                leftAdapter.notifyDataSetChanged();

                                contentLists.clear();
                                for (int i = 0; i < BuyCarCompareDetailActivity.this.compareList.size(); i++) {
                                    CarModelConfig modelConfig1 = gson.fromJson(BuyCarCompareDetailActivity.this.compareList.get(i).getOther_config(),
                                            new TypeToken<CarModelConfig>() {
                                            }.getType());
                                    if (modelConfig1 != null && modelConfig1.getConfig() != null && modelConfig1.getConfig().size() > 0) {
                                        BuyCarCompareDetailActivity.this.contentLists.add(modelConfig1.getConfig());
                                    }
                                }
                                contentListsCopy = (ArrayList<List<CarModelConfig.ConfigBean>>) contentLists.clone();
                                contentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than 1 shows the server message and leaves earlier
                            // data in place.
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure only hides the dialog, and the lists keep whatever they
                        // already held.
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Only the back icon has a case. Taps on the two right icons, which setToolbar hides, fall
     * through with no effect.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
        }
    }
}
