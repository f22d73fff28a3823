/*
 * Shows the user's saved list of car models for comparison, lets them toggle which entries are
 * selected, delete one entry or all of them, and open a comparison of the selected ones. Each
 * onResume fetches the list through getCompare, which refills carList in place. The adapter built
 * in initRecycler wraps that same list object, so each change to carList is followed by an adapter
 * notify call and a rewrite of the tvCarNum counter as selected/total. Single deletes go through
 * delCompare, which removes the row only after the server accepts. Clear-all goes through
 * delCompareOne, which removes rows at once and reloads from the server only on a network error.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarAllType;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.Spanny;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarCompareActivity extends BaseActivity {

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
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.fl_clear)
    RoundShadowLayout flClear;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.fl_compare)
    RoundShadowLayout flCompare;

    /**
     * Backing list shared with compareAdapter; it must stay the same instance, so the code only
     * clears, adds and removes, never reassigns after initRecycler.
     */
    List<CarAllType> carList;
    BaseQuickAdapter compareAdapter;
    /**
     * Optional intent extra; null makes setToolbar fall back to the default title.
     */
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_compare);
        ButterKnife.bind(this);
        // Read before setToolbar, which shows it.
        title = getIntent().getStringExtra("title");

        setToolbar();
        // Creates carList and compareAdapter; it must run before onResume, whose fetch callback
        // uses both.
        initRecycler();

        // Placeholder counter of 0/0 until the first fetch result arrives.
        Spanny spanny = new Spanny("车型对比（")
                .append("0/0", new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                .append("）");
        tvCarNum.setText(spanny);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on each return, such as coming back from the screen
        // opened by tv_add, so the list always reloads.
        Map<String, Object> param = new HashMap<>();
        // An empty token is replaced by a fixed fallback token; each request builder in this class
        // repeats the same rule.
        String token = UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken();
        param.put("api_token", token);
        getCompare(param);
    }

    //新能源--车型对比--获取车型对比列表
    private void getCompare(Map<String, Object> param) {
        // A code of 1 means success. The untyped data is serialized back to JSON and parsed with a
        // TypeToken so Gson produces a List of CarAllType.
        RetrofitFactory.create(ApiService.class).getCompare(param)
                .compose(RxSchedulers.<HttpResult>compose(activity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 1) {
                    String gson = new Gson().toJson(httpResult.getData());
                    List<CarAllType> list = new Gson().fromJson(
                            gson, new TypeToken<List<CarAllType>>() {
                            }.getType());
                    // The list is cleared before refilling, so a reload never duplicates entries.
                    // A null or empty result leaves the list empty, and the counter is rewritten
                    // to match the list after the refill.
                    carList.clear();
                    if (list != null) {
                        if (list.size() > 0) {
                            for (int i1 = 0; i1 < list.size(); i1++) {
                                // Every fetched entry starts selected, so three entries show the
                                // counter as 3/3.
                                list.get(i1).setSelected(true);
                                carList.add(list.get(i1));
                            }
                        }
                    }
                    // A full refresh, because the whole contents were replaced.
                    compareAdapter.notifyDataSetChanged();
                    Spanny counter = new Spanny("车型对比（")
                            .append(carList.size() + "/" + carList.size(), new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                            .append("）");
                    tvCarNum.setText(counter);
                } else {
                    showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    //新能源--车型对比-删除一个车型对比
    private void delCompareOne(Map<String, Object> param, int position) {
        // Used by clear-all, whose caller has already removed the row, so success changes nothing
        // here and a code other than 1 only shows the message.
        RetrofitFactory.create(ApiService.class).delCompare(param).compose(
                RxSchedulers.<HttpResult>compose(activity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() != 1) {
                    showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常，请稍后重试");
                // After a network error the list is reloaded with the same token, so the screen
                // shows what the server still holds.
                Map<String, Object> reload = new HashMap<>();
                reload.put("api_token", param.get("api_token"));
                getCompare(reload);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    //新能源--车型对比-删除一个车型对比
    private void delCompare(Map<String, Object> param, int position) {
        // Removes the entry locally only after the server answers with code 1.
        RetrofitFactory.create(ApiService.class).delCompare(param).compose(
                RxSchedulers.<HttpResult>compose(activity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 1) {
                    // Both sides go through String.valueOf, so the match is textual whatever types
                    // the map value and getType_id have; matching by id instead of position still
                    // finds the right row after the list shifts.
                    String typeId = String.valueOf(param.get("type_id"));
                    for (int i = 0; i < carList.size(); i++) {
                        if (typeId.equals(String.valueOf(carList.get(i).getType_id()))) {
                            carList.remove(i);
                            compareAdapter.notifyItemRemoved(i);
                            // Only the first matching entry is removed.
                            break;
                        }
                    }
                    // Recount after removal: with three entries of which two are selected,
                    // deleting a selected one gives 1/2.
                    int num = 0;
                    for (int i1 = 0; i1 < carList.size(); i1++) {
                        if (carList.get(i1).isSelected()) {
                            num += 1;
                        }
                    }
                    Spanny spanny = new Spanny("车型对比（")
                            .append(num + "/" + carList.size(), new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                            .append("）");
                    tvCarNum.setText(spanny);
                } else {
                    showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Only the back button and title stay visible; the two right icons still get images, and their
     * clicks only show a toast in onViewClicked.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText(title == null ? "车型对比" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
    }

    private void initRecycler() {
        carList = new ArrayList<>();
        rvSort.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView does not take part in nested scrolling.
        rvSort.setNestedScrollingEnabled(false);
        // Each row shows the joined names and a selection icon chosen from the entry's selected
        // flag.
        compareAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_compare, carList) {
            @Override
            protected void convert(BaseViewHolder helper, Object o) {
                bindCarItem(helper, (CarAllType) o);
            }

            protected void bindCarItem(BaseViewHolder helper, CarAllType bean) {
                ImageView ivSelect = helper.getView(R.id.iv_selected);
                TextView tvTitle = helper.getView(R.id.tv_title);
                // The two names are joined with no separator.
                String s = bean.getSystem_name() + bean.getType_name();
                tvTitle.setText(s);

                // The drawable id is boxed to Integer so Glide treats it as a resource id to load.
                Glide.with(mContext).load(Integer.valueOf(bean.isSelected()
                        ? R.drawable.ic_selected_buy_car_compare : R.drawable.ic_unselected_buy_car_compare))
                        .into(ivSelect);

                // Taps on these child views go to onItemChildClick rather than onItemClick.
                helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.iv_selected);
            }
        };
        rvSort.setAdapter(compareAdapter);

        compareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            //选中
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row toggles selection the same way as tapping its select icon.
                boolean selected = carList.get(position).isSelected();
                carList.get(position).setSelected(!selected);
                compareAdapter.notifyItemChanged(position);

                // Counts selected entries: if all four are selected and one is toggled off, the
                // counter reads 3/4.
                int num = 0;
                for (int i1 = 0; i1 < carList.size(); i1++) {
                    if (carList.get(i1).isSelected()) {
                        num += 1;
                    }
                }
                Spanny spanny = new Spanny("车型对比（")
                        .append(num + "/" + carList.size(), new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                        .append("）");
                tvCarNum.setText(spanny);
            }
        });

        compareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {//删除
                    // The request carries the row's type_id; the row leaves the list only in
                    // delCompare's success callback.
                    Map<String, Object> param = new HashMap<>();
                    String token = UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken();
                    param.put("api_token", token);
                    param.put("type_id", carList.get(position).getType_id());
                    delCompare(param, position); //新能源--车型对比-删除一个车型对比

                } else if (view.getId() == R.id.iv_selected) {//选中
                    // Same toggle and recount as a row click.
                    boolean selected = carList.get(position).isSelected();
                    carList.get(position).setSelected(!selected);
                    compareAdapter.notifyItemChanged(position);

                    int num = 0;
                    for (int i1 = 0; i1 < carList.size(); i1++) {
                        if (carList.get(i1).isSelected()) {
                            num += 1;
                        }
                    }
                    Spanny spanny = new Spanny("车型对比（")
                            .append(num + "/" + carList.size(), new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                            .append("）");
                    tvCarNum.setText(spanny);
                }
            }
        });
    }

    /**
     * Receives clicks on the toolbar and bottom buttons, wired up by
     * BuyCarCompareActivity_ViewBinding.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.tv_clear, R.id.tv_add, R.id.fl_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_compare:
                // Joins the type_ids of selected entries: ids 12 and 15 give "12,15," and the
                // trailing comma is then cut to "12,15".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < carList.size(); i++) {
                    if (carList.get(i).isSelected()) {
                        buffer.append(carList.get(i).getType_id());
                        buffer.append(",");
                    }
                }
                String s = buffer.toString();
                if (s.endsWith(",")) {
                    s = s.substring(0, s.length() - 1);
                }
                // No comma means fewer than two are selected (none gives "", one gives "12"), so a
                // toast is shown and the screen stays.
                if (!s.contains(",")) {
                    showToast("最少选择两款车型！");
                    return;
                }
                // The joined id string goes to the detail screen as the type_id extra.
                startActivity(new Intent(activity, BuyCarCompareDetailActivity.class).putExtra("title", "选车").putExtra("type_id", s));
                break;

            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon1:
                showToast("正在开发...");
                break;
            case R.id.tb_right_icon2:
                showToast("正在开发...");
                break;
            case R.id.tv_clear:
                // Walks backwards so removing index i does not shift the entries still to be
                // visited. Each entry gets its own delete request, and the rows are removed at
                // once without waiting for the responses.
                for (int i = carList.size() - 1; i >= 0; i--) {
                    Map<String, Object> param = new HashMap<>();
                    String token = UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken();
                    param.put("api_token", token);
                    param.put("type_id", carList.get(i).getType_id());
                    delCompareOne(param, i); //新能源--车型对比-删除一个车型对比
                    compareAdapter.notifyItemRemoved(i);
                    carList.remove(i);
                }
                // The list is now empty, so the counter is set straight to 0/0.
                Spanny spanny = new Spanny("车型对比（")
                        .append("0/0", new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)))
                        .append("）");
                tvCarNum.setText(spanny);
                break;
            case R.id.tv_add:
                // The add extra is passed to the brand list; onResume reloads this list on return.
                activity.startActivity(new Intent(activity, BuyCarBrandAllActivity.class).putExtra("add", "add"));
                break;
        }
    }
}
