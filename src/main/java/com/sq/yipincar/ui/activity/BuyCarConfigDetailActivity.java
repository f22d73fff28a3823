/*
 * Shows a side-by-side configuration comparison for the cars of one system id. onCreate binds the
 * views and builds three lists: a horizontal header of cars, a vertical left column of config
 * names, and a horizontal content list of per-car values. Their adapters wrap the shared fields
 * compareList, configList and contentRows, and then the data is requested. getSystemAllConfig
 * refills those lists in place: the left column takes its names from the first car's parsed
 * config, and each car with a non-empty config adds one row. The switch hides config lines whose
 * first value is equal in every row, and switching it off re-parses the remaining cars to restore
 * them, while the header and content lists mirror each other's user scrolls.
 */
package com.sq.yipincar.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**
 * 车型配置对比
 */
public class BuyCarConfigDetailActivity extends BaseActivity {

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
    @BindView(R.id.first_item)
    LinearLayout firstItem;
    @BindView(R.id.recycler_header_list)
    RecyclerView recyclerHeaderList;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContentList;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.recycler_left_list)
    RecyclerView recyclerLeftList;

    /**
     * Read once from the "title" and "system_id" intent extras; system_id is sent with the config
     * request.
     */
    String pageTitle;
    String systemId;
    private CustomDialog customDialog;


    /**
     * These adapters hold the very list objects compareList and configList, so those lists are
     * only cleared and refilled, never reassigned, or the views would stop seeing updates.
     */
    BaseQuickAdapter headerAdapter, leftAdapter;

    /**
     * compareList holds the cars still shown in the header; configList holds the config lines of
     * the first loaded car, which label the left column and fix the line order.
     */
    List<CarCompare> compareList;
    List<CarModelConfig.ConfigBean> configList;


    /**
     * One config list per car whose other_config parses to a non-empty config, in compareList
     * order; the switch reads entry i of every inner list against entry i of configList.
     */
    ArrayList<List<CarModelConfig.ConfigBean>> contentRows;
    /**
     * Receives a shallow copy of contentRows after each successful load, so its inner lists are
     * the same objects the switch edits.
     */
    ArrayList<List<CarModelConfig.ConfigBean>> backupRows;

    /**
     * Given configList, contentRows and the left list at construction, and notified whenever
     * either list changes.
     */
    CarCompareContentAdapter contentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_config_detail);
        ButterKnife.bind(this);

        customDialog = new CustomDialog(this);
        pageTitle = getIntent().getStringExtra("title");
        systemId = getIntent().getStringExtra("system_id");
        setToolbar();

        // Runs after onCreate has created the lists; with no cars or no rows there is nothing to
        // filter or restore.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (contentRows.size() == 0 || compareList.size() == 0) {
                return;
            }
            if (isChecked) {
                if (contentRows.size() == 1 || compareList.size() == 1) {

                } else {
                    // Reference values come from configList: for line i, the value of its first
                    // modelExcess entry, or an empty string when that entry is missing.
                    int allSize = configList.size();
                    List<String> itemStrings = new ArrayList<>();
                    for (int i = 0; i < allSize; i++) {
                        CarModelConfig.ConfigBean configBean = configList.get(i);
                        if (configBean.getModelExcess() != null && !configBean.getModelExcess().isEmpty() && configBean.getModelExcess().get(0) != null) {
                            CarModelConfig.ConfigBean.ModelExcessBean modelExcessBean = configBean.getModelExcess().get(0);
                            itemStrings.add(modelExcessBean.getValue());
                        } else {
                            itemStrings.add("");
                        }
                    }

                    // rows whose value is the same for every compared car are hidden
                    List<Integer> renovePosition = new ArrayList<>();
                    // Line i is marked only when every row yields the reference value; a row
                    // shorter than i+1, or one without a first modelExcess entry, counts as empty
                    // and so matches an empty reference.
                    for (int i = 0; i < allSize; i++) {
                        String item = itemStrings.get(i);
                        boolean isAll = true;
                        for (int k = 0; k < contentRows.size(); k++) {
                            List<CarModelConfig.ConfigBean> row = contentRows.get(k);
                            String value = "";
                            if (i < row.size() && row.get(i).getModelExcess() != null && !row.get(i).getModelExcess().isEmpty() && row.get(i).getModelExcess().get(0) != null) {
                                value = row.get(i).getModelExcess().get(0).getValue();
                            }
                            isAll = isAll && TextUtils.equals(value, item);
                        }
                        if (isAll) {
                            renovePosition.add(i);
                        }
                    }
                    // Marked lines are removed from the highest index down so lower indices stay
                    // valid; for example, marks [2, 5] remove 5 first, then 2, from every row long
                    // enough and from configList.
                    for (int k = renovePosition.size() - 1; k >= 0; k--) {
                        int index = renovePosition.get(k);
                        for (int i = contentRows.size() - 1; i >= 0; i--) {
                            if (index < contentRows.get(i).size()) {
                                contentRows.get(i).remove(index);
                            }
                        }
                        configList.remove(index);
                    }
                    // Labels and values are refreshed together so they stay in step.
                    leftAdapter.notifyDataSetChanged();
                    contentAdapter.notifyDataSetChanged();

                }
            } else {
                // Switch off rebuilds configList and contentRows from the JSON of the cars now in
                // compareList, which brings back every hidden line; cars closed earlier stay out.
                configList.clear();
                CarModelConfig carModelConfig = new Gson().fromJson(compareList.get(0).getOther_config(), new TypeToken<CarModelConfig>() {
                }.getType());
                if (carModelConfig != null && carModelConfig.getConfig() != null && carModelConfig.getConfig().size() > 0) {
                    configList.addAll(carModelConfig.getConfig());
                }
                contentRows.clear();
                for (int i = 0; i < compareList.size(); i++) {
                    CarModelConfig carModelConfig1 = new Gson().fromJson(compareList.get(i).getOther_config(), new TypeToken<CarModelConfig>() {
                    }.getType());
                    if (carModelConfig1 != null && carModelConfig1.getConfig() != null && carModelConfig1.getConfig().size() > 0) {
                        contentRows.add(carModelConfig1.getConfig());
                    }
                }
                leftAdapter.notifyDataSetChanged();
                contentAdapter.notifyDataSetChanged();
            }
        });

        // Order matters: initHeader creates compareList, configList must exist before initLeft
        // wraps it, and initContent needs configList and the left list for the content adapter.
        initHeader();

        configList = new ArrayList<>();
        initLeft();

        initContent();


        Map<String, Object> map = new HashMap<>();
        // An empty stored token is replaced by a fixed literal before the request is built.
        String token = UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken();
        map.put("api_token", token);
        map.put("system_id", systemId);
        getSystemAllConfig(map);
    }

    private void setToolbar() {

        // Only the back button and title stay visible; the right icons and edit text are hidden
        // even though images are set on them below.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);

        // Falls back to a fixed title when no "title" extra was passed.
        tbTitle.setText(pageTitle == null ? "车型对比" : pageTitle);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
        tbLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Creates compareList and the horizontal car header whose close icons take cars out of the
     * comparison.
     */
    private void initHeader() {
        compareList = new ArrayList<>();
        headerAdapter = new BaseQuickAdapter<CarCompare, BaseViewHolder>(R.layout.recycler_item_buy_car_compare_header, compareList) {
            @Override
            protected void convert(BaseViewHolder helper, CarCompare item) {
                bindHeader(helper, item);
            }

            protected void bindHeader(BaseViewHolder helper, CarCompare item) {
                TextView carTitle = helper.getView(R.id.tv_title);
                TextView carPrice = helper.getView(R.id.tv_price);
                carTitle.setText(item.getType_name());
                carPrice.setText(item.getPrice());
                helper.addOnClickListener(R.id.iv_close);
            }
        };
        // Closing a car removes it from compareList and, if it has config, its own row from
        // contentRows, which skips cars without config.
        headerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_close:
                    // For example, with cars A, B (no config) and C, closing C at position 2
                    // counts only A, so row 1 is removed.
                    int rowIndex = 0;
                    for (int i = 0; i < position; i++) {
                        if (hasConfig(compareList.get(i))) {
                            rowIndex++;
                        }
                    }
                    // Checked before the removal, since afterwards position refers to another car;
                    // configList is not changed here.
                    boolean removeRow = hasConfig(compareList.get(position));
                    compareList.remove(position);
                    headerAdapter.notifyItemRemoved(position);
                    if (removeRow && rowIndex < contentRows.size()) {
                        contentRows.remove(rowIndex);
                        contentAdapter.notifyItemRemoved(rowIndex);
                    }
                    break;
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
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so only scrolls the user drives here are
                // copied to the content list; scrollBy leaves the content list idle, so its own
                // listener does not send the move back.
                if (recyclerView.getScrollState() != 0) {
                    recyclerContentList.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Parses other_config on every call with the same test the loaders use before adding a row,
     * which keeps the close handler's rowIndex aligned with contentRows.
     */
    private boolean hasConfig(CarCompare carCompare) {
        CarModelConfig carModelConfig = new Gson().fromJson(carCompare.getOther_config(), new TypeToken<CarModelConfig>() {
        }.getType());
        return carModelConfig != null && carModelConfig.getConfig() != null && carModelConfig.getConfig().size() > 0;
    }

    /**
     * Wraps configList in a vertical list showing each config line's name.
     */
    private void initLeft() {

        leftAdapter = new BaseQuickAdapter<CarModelConfig.ConfigBean, BaseViewHolder>(R.layout.recycler_item_buy_car_compare_left_item, configList) {
            @Override
            protected void convert(BaseViewHolder helper, CarModelConfig.ConfigBean item) {
                bindLeft(helper, item);
            }

            protected void bindLeft(BaseViewHolder helper, CarModelConfig.ConfigBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getName());
            }
        };
        recyclerLeftList.setLayoutManager(new LinearLayoutManager(activity));
        recyclerLeftList.setNestedScrollingEnabled(false);
        recyclerLeftList.setAdapter(leftAdapter);
        recyclerLeftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap below every row and one above the first.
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
                // Every scroll event of the left list passes that list to the content adapter's
                // scrollAllRecycler.
                contentAdapter.scrollAllRecycler(recyclerView);
            }
        });
    }


    /**
     * Creates both row lists and the horizontal content list; its adapter receives configList,
     * contentRows and the left list.
     */
    private void initContent() {

        contentRows = new ArrayList<>();
        backupRows = new ArrayList<>();


        contentAdapter = new CarCompareContentAdapter(configList, contentRows, recyclerLeftList);

        recyclerContentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerContentList.setNestedScrollingEnabled(false);
        recyclerContentList.setAdapter(contentAdapter);
        recyclerContentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap right of every item and left of the first.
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
                // Mirrors user-driven content scrolls onto the header, the reverse of the header's
                // listener.
                if (recyclerView.getScrollState() != 0) {
                    recyclerHeaderList.scrollBy(dx, dy);
                }
            }
        });
    }


    /**
     * 车型配置接口
     */
    private void getSystemAllConfig(Map<String, Object> map) {
        // The waiting dialog is hidden by both onNext and onError.
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getSystemAllConfig(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        customDialog.hideWaitingDialog();
                        // Code 1 marks success; any other code shows the server message and leaves
                        // the lists as they were.
                        if (result.getCode() == 1) {
                            // getData is turned back into JSON and parsed again so Gson can build
                            // typed CarCompare objects from it.
                            String data = new Gson().toJson(result.getData());
                            List<CarCompare> carCompares = new Gson().fromJson(data, new TypeToken<List<CarCompare>>() {
                            }.getType());

                            compareList.clear();
                            compareList.addAll(carCompares);
                            headerAdapter.notifyDataSetChanged();

                            if (compareList != null && compareList.size() > 0) {
                                // Left labels come from the first car only.
                                configList.clear();
                                CarModelConfig carModelConfig = new Gson().fromJson(compareList.get(0).getOther_config(), new TypeToken<CarModelConfig>() {
                                }.getType());
                                if (carModelConfig != null && carModelConfig.getConfig() != null && carModelConfig.getConfig().size() > 0) {
                                    configList.addAll(carModelConfig.getConfig());
                                }
                                leftAdapter.notifyDataSetChanged();

                                contentRows.clear();
                                for (int i = 0; i < compareList.size(); i++) {
                                    CarModelConfig carModelConfig1 = new Gson().fromJson(compareList.get(i).getOther_config(), new TypeToken<CarModelConfig>() {
                                    }.getType());
                                    if (carModelConfig1 != null && carModelConfig1.getConfig() != null && carModelConfig1.getConfig().size() > 0) {
                                        contentRows.add(carModelConfig1.getConfig());
                                    }

                                }
                                backupRows = (ArrayList<List<CarModelConfig.ConfigBean>>) ((ArrayList) contentRows).clone();
                                contentAdapter.notifyDataSetChanged();

                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is hidden and the lists keep their earlier
                        // contents; no message is shown.
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Bound to the back button and both right icons, but only back acts, by finishing the
     * activity.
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
