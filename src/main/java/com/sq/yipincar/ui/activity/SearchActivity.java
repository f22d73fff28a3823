/*
 * Runs one search screen in two modes chosen by the "from" extra: "buycar" lists car series and
 * opens their series page, while any other value, a missing extra included, lists feed rows
 * through CarAdapter. onCreate builds the matching adapter and routes the keyboard search key, the
 * hot-word tags and the search button to search(), then loads the hot words. search() sends the
 * trimmed keyword to carSearch or appSearch, and getSearch() parses the reply into the list the
 * adapter already holds, replacing its contents in place.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarBrandSearchResult;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：from="home" 搜资讯（appSearch），from="buycar" 搜车系（carSearch）；热门搜索词来自 appRecommend。
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_hot)
    TagFlowLayout flHot;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Read once in onCreate. Every later branch compares it with "buycar", so null or any other
     * value means article search.
     */
    String from;

    /**
     * The adapter keeps a reference to one of these two lists, so results are cleared and refilled
     * in place, never swapped for a new list; only the list that matches from is ever filled.
     */
    List<TypeDetail> articleList = new ArrayList<>();
    List<CarBrandSearchResult.SystemBean> systemList = new ArrayList<>();
    BaseQuickAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        from = getIntent().getStringExtra("from");

        // This branch runs before setAdapter below because it is what creates searchAdapter.
        if ("buycar".equals(from)) {
            initSystemRecycler();
        } else {
            initArticleRecycler();
        }
        rvSearch.setLayoutManager(new LinearLayoutManager(activity));
        rvSearch.setAdapter(searchAdapter);

        // Only the keyboard's search action starts a search and consumes the event; any other
        // action returns false so the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        flHot.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void click(View view, int position) {
                // The tapped tag's text goes into the box first because search() reads the keyword
                // from etSearch, not from the tag.
                etSearch.setText(((TextView) view.findViewById(R.id.tv_title)).getText());
                search();
            }
        });

        Map<String, Object> params = new HashMap<>();
        // When the stored token is empty, a fixed token string is sent instead, so the request
        // always carries an api_token; search() applies the same rule.
        params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        // The same type value is sent in both modes, so the hot words do not depend on from.
        params.put("type", 1);
        getAppRecommend(params);
    }

    /**
     * Back closes the screen; the search text button runs the same search() as the keyboard key
     * and the hot tags.
     */
    @OnClick({R.id.tb_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    //资讯结果：与首页列表相同的行和跳转
    private void initArticleRecycler() {
        searchAdapter = new CarAdapter(articleList);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row of type 2 opens the video page and any other type the article page; both
                // get the row id as the int extra "id".
                startActivity(new Intent(activity, articleList.get(position).getType() == 2 ? VideoDetailActivity.class : ArticleDetailActivity.class)
                        .putExtra("id", articleList.get(position).getId()));
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps are split by view id: the car-type label opens the row's car series
                // with system_id passed as a string, and the sign label opens its subject with
                // t_id passed as a string; other child views do nothing.
                if (view.getId() == R.id.tv_car_type) {
                    startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                            .putExtra("title", articleList.get(position).getRelation())
                            .putExtra("car_system_id", articleList.get(position).getSystem_id() + ""));
                } else if (view.getId() == R.id.tv_car_sign) {
                    startActivity(new Intent(activity, SubjectActivity.class)
                            .putExtra("title", articleList.get(position).getT_name())
                            .putExtra("id", articleList.get(position).getT_id() + ""));
                }
            }
        });
    }

    //车系结果：点击进入车系页
    private void initSystemRecycler() {
        // Each row shows series name, lead price, model count and image; the count is joined with
        // the suffix, so 12 shows as "12款车型".
        searchAdapter = new BaseQuickAdapter<CarBrandSearchResult.SystemBean, BaseViewHolder>(R.layout.recycler_item_buy_car_brand_system, systemList) {
            @Override
            protected void convert(BaseViewHolder helper, CarBrandSearchResult.SystemBean item) {
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getSystem_name());
                ((TextView) helper.getView(R.id.tv_price)).setText(item.getLead_price());
                ((TextView) helper.getView(R.id.tv_count)).setText(item.getCount() + "款车型");
                // One drawable serves as both placeholder and error image, so a missing or failing
                // image URL still leaves a picture in the row.
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_defualt_4).error(R.drawable.ic_defualt_4))
                        .into((ImageView) helper.getView(R.id.iv_icon));
            }
        };
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The series page gets the name as title and system_id as a String extra, the same
                // extras the car-type label sends from the article list.
                startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                        .putExtra("title", systemList.get(position).getSystem_name())
                        .putExtra("car_system_id", systemList.get(position).getSystem_id() + ""));
            }
        });
    }

    private void search() {
        // An empty or whitespace-only keyword is not blocked; it is sent as an empty string after
        // trim.
        Map<String, Object> params = new HashMap<>();
        params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        params.put("keyword", etSearch.getText().toString().trim());

        if ("buycar".equals(from)) {
            getSearch(RetrofitFactory.create(ApiService.class).carSearch(params));
        } else {
            getSearch(RetrofitFactory.create(ApiService.class).appSearch(params));
        }
    }

    //热门搜索
    private void getAppRecommend(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class).appRecommend(params)
                .compose(RxSchedulers.<HttpResult<List<String>>>compose(activity))
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> httpResult) {
                        // Only code 1 rebuilds the tags, and every old tag is removed first, so
                        // repeated loads never duplicate words; any other code keeps the old tags
                        // and shows the server's msg.
                        if (httpResult.getCode() == 1) {
                            flHot.removeAllViews();
                            for (String word : httpResult.getData()) {
                                // Inflating with flHot as parent but attachToRoot false gives the
                                // tag layout params from flHot, while addView below does the
                                // attaching.
                                View tagView = LayoutInflater.from(activity).inflate(R.layout.include_tag, flHot, false);
                                ((TextView) tagView.findViewById(R.id.tv_title)).setText(word);
                                flHot.addView(tagView);
                            }
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    // Failures are ignored here, so a failed load just leaves the tag area as it
                    // was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //搜索资讯或车系
    private void getSearch(Observable<HttpResult> observable) {
        // Takes an untyped HttpResult because the two endpoints return differently shaped
        // payloads; onNext parses data according to from.
        observable.compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // Gson has already decoded data into generic maps and lists, so it is
                            // written back to JSON text and parsed again into the concrete type
                            // for the current mode.
                            String json = new Gson().toJson(httpResult.getData());
                            if ("buycar".equals(from)) {
                                CarBrandSearchResult result = new Gson().fromJson(json, CarBrandSearchResult.class);
                                systemList.clear();
                                // In car mode only the series list from the result is kept; other
                                // parts of CarBrandSearchResult are not shown.
                                systemList.addAll(result.getSystem());
                            } else {
                                articleList.clear();
                                // The TypeToken carries the element type, so the rows become
                                // TypeDetail objects rather than maps.
                                articleList.addAll(new Gson().<List<TypeDetail>>fromJson(json, new TypeToken<List<TypeDetail>>() {
                                }.getType()));
                            }
                            // One full refresh covers both modes, since the adapter holds
                            // whichever list was just refilled.
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the previous results on screen and only shows a
                        // network toast.
                        showToast("搜索失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
