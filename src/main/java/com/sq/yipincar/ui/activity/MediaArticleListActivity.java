/*
 * Shows one media account's profile header and its article list, both chosen by the "id" and
 * "type" extras of the starting Intent. onCreate binds the views, reads the extras, trims the
 * toolbar and wires the RecyclerView to the shared typeDetailList. It then sends one load request
 * when type is 3 or 2, and nothing for any other type. Each load callback refills the list, stores
 * the returned user in mediaUser and paints the header and follow button. A later tap on the
 * follow button reads mediaUser's is_focuse flag to pick the remove or add request, whose
 * callbacks flip that flag locally and repaint only the button.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.MediaOne;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.DashLineView;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaArticleListActivity extends BaseActivity {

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
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.fl_avatar)
    RoundShadowLayout flAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.fl_follow)
    RoundShadowLayout flFollow;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.line)
    DashLineView line;
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;

    /**
     * Waiting dialog shown by onCreate before a load request; the load callbacks hide it on
     * success, on a non-1 result code and on error.
     */
    private CustomDialog customDialog;
    CarAdapter carAdapter;
    /**
     * Backing list handed to carAdapter by reference. The load callbacks clear and refill this
     * same object and then notify the adapter, while the click listeners and the item decoration
     * index into it by adapter position, so replacing it with a new list would leave the adapter
     * showing stale data.
     */
    List<TypeDetail> typeDetailList;
    /**
     * Value of the "id" extra, 0 when absent; sent as user_id or onetop_id depending on listType,
     * and as user_id on follow and unfollow requests.
     */
    int targetId;
    /**
     * Value of the "type" extra, 0 when absent; 3 and 2 pick the request sent from onCreate, and
     * the same value is forwarded as "type" on follow requests.
     */
    int listType;
    /**
     * Null until a load succeeds. The follow tap does nothing while it is null, so delFocuse and
     * addFocuse are only reached once it is set, and they change its is_focuse flag after a
     * successful request.
     */
    MediaOne.UserBean mediaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_article_list);
        ButterKnife.bind(this);

        // Created before the branches below so either load path can show it.
        customDialog = new CustomDialog(this);
        targetId = getIntent().getIntExtra("id", 0);
        listType = this.getIntent().getIntExtra("type", 0);
        setToolbar();
        initCarRecycler();

        // Filled only inside the type 3 or type 2 branch; for any other type the map stays empty
        // and no request is made.
        Map<String, Object> params = new HashMap<>();

        // type 3 loads a user's focus info, type 2 loads a "one top" list
        if (listType ==3){
            customDialog.showWaitingDialog("加载中...");
            // An empty stored token is replaced by a fixed placeholder string, so the load request
            // always carries some api_token; the follow request in onViewClicked sends the stored
            // token without this substitute.
            params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
            params.put("user_id", targetId);
            getUserFocuseInfo(params);
        }else if (listType ==2){
            customDialog.showWaitingDialog("加载中...");
            params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
            params.put("onetop_id", targetId);
            getOneTopList(params);
        }

    }


    /**
     * Only the back and follow views have cases; clicks on the two right icons match neither case
     * and do nothing.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.fl_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.fl_follow:
                // With no stored token the tap opens the login screen instead of sending anything;
                // with a token but before a load has set mediaUser, the tap is ignored.
                if (UserHelper.getToken().equals("")){
                     startActivity(new Intent(context, LoginActivity.class));
                }else if (mediaUser != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("api_token",UserHelper.getToken());
                    params.put("user_id",targetId);
                    params.put("type",listType);

                    // The local flag picks the request: 1 means the account is followed, so an
                    // unfollow is sent; any other value sends a follow.
                    if (mediaUser.getIs_focuse() ==1){
                        delFocuse(params);
                    }else {
                        addFocuse(params);
                    }
                }
                break;
        }
    }

    /**
     * Leaves only the back arrow visible. The share and collect icons get their drawables but stay
     * hidden, and the toolbar title is hidden while the header's tvTitle carries the account name.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.GONE);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
    }

    /**
     * Must run before a load request so that typeDetailList and carAdapter exist when the load
     * callbacks fill them.
     */
    private void initCarRecycler() {
        typeDetailList = new ArrayList<>();
        carAdapter = new CarAdapter(typeDetailList);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose type is 2 open the video detail screen; every other type opens the
                // article detail screen, both with the item id passed as "id".
                if (typeDetailList.get(position).getType() == 2) {
                    startActivity(new Intent(context, VideoDetailActivity.class).putExtra("id", typeDetailList.get(position).getId()));
                } else {
                    startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("id", typeDetailList.get(position).getId()));
                }
            }
        });
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the car-type label opens the series page with the relation text as
                // title and system_id converted to a string; a tap on the sign label opens the
                // subject page with t_name as title and t_id as a string. Other child ids do
                // nothing.
                if (view.getId() == R.id.tv_car_type) {
                    startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", typeDetailList.get(position).getRelation()).putExtra("car_system_id", typeDetailList.get(position).getSystem_id() + ""));
                } else if (view.getId() == R.id.tv_car_sign) {
                    startActivity(new Intent(context, SubjectActivity.class).putExtra("title", typeDetailList.get(position).getT_name()).putExtra("id", typeDetailList.get(position).getT_id() + ""));
                }
            }
        });
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling for the list so it does not take part in nested-scroll
        // dispatch with its parent.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setAdapter(carAdapter);
        rvArticle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Bottom gap per item: 10dp when the item equals the next one by equals(),
                // otherwise 15dp, and the last item always gets 15dp. With three items, for
                // example, position 0 gets 10dp only if it equals position 1, and position 2 gets
                // 15dp because index 3 is not below the size.
                int position = parent.getChildAdapterPosition(view);
                int nextPosition = position + 1;
                if (nextPosition < typeDetailList.size()) {
                    if (typeDetailList.get(position).equals(typeDetailList.get(nextPosition))) {
                        outRect.bottom = DeviceUtils.dp2px(10.0F);
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(15.0F);
                    }
                } else {
                    outRect.bottom = DeviceUtils.dp2px(15.0F);
                }
            }
        });
    }

    /**
     * Loads one-top data keyed by onetop_id. On result code 1 it refills the list, stores the user
     * and paints the header and follow button, then hides the dialog; on any other code it hides
     * the dialog and toasts the server message.
     */
    private void getOneTopList(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .getOneTopList(params)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // getData() is not typed as MediaOne here, so it is written back to
                            // JSON and parsed again into a MediaOne.
                            String dataJson = new Gson().toJson(httpResult.getData());
                            MediaOne mediaOne = new Gson().fromJson(dataJson, new TypeToken<MediaOne>() {
                            }.getType());
                            // Clearing and refilling the same list object keeps the adapter's
                            // reference valid before notifyDataSetChanged redraws every row.
                            typeDetailList.clear();
                            typeDetailList.addAll(mediaOne.getArticle());
                            carAdapter.notifyDataSetChanged();

                            mediaUser = mediaOne.getUser();
                            // The default drawable is shown both while the avatar loads and if the
                            // load fails.
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4)
                                    .priority(Priority.HIGH);
                            Glide.with((Activity) context).load(mediaUser.getImg()).apply(requestOptions).into(ivAvatar);
                            tvTitle.setText(mediaUser.getName());
                            tvDes.setText(mediaUser.getDesc());
                            tvArticleNum.setText("发稿量："+mediaUser.getCount());
                            tvFanNum.setText("粉丝数："+mediaUser.getFan_num());

                            // is_focuse 0 shows the follow prompt in the literal accent colour;
                            // any other value shows the followed label in the muted theme colour.
                            // Both the text colour and the outline of flFollow are set, so the two
                            // always match.
                            if (mediaUser.getIs_focuse() ==0){
                                tvCollect.setText("+ 关注");
                                tvCollect.setTextColor(Color.parseColor("#F53C0D"));
                                flFollow.setStrokeColor(Color.parseColor("#F53C0D"));
                            }else {
                                tvCollect.setText("已关注");
                                tvCollect.setTextColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                                flFollow.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                            }
                            customDialog.hideWaitingDialog();
                        }else {
                            customDialog.hideWaitingDialog();
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same response handling as getOneTopList but keyed by user_id, and the waiting dialog is
     * hidden once at the start of onNext whatever the result code.
     */
    private void getUserFocuseInfo(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .getUserFocuseInfo(params)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        if (httpResult.getCode() == 1) {
                            String dataJson = new Gson().toJson(httpResult.getData());
                            MediaOne mediaOne = new Gson().fromJson(dataJson, new TypeToken<MediaOne>() {
                            }.getType());
                            typeDetailList.clear();
                            typeDetailList.addAll(mediaOne.getArticle());
                            carAdapter.notifyDataSetChanged();

                            mediaUser = mediaOne.getUser();
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4)
                                    .priority(Priority.HIGH);
                            Glide.with((Activity) context).load(mediaUser.getImg()).apply(requestOptions).into(ivAvatar);
                            tvTitle.setText(mediaUser.getName());
                            tvDes.setText(mediaUser.getDesc());
                            tvArticleNum.setText("发稿量："+mediaUser.getCount());
                            tvFanNum.setText("粉丝数："+mediaUser.getFan_num());

                            if (mediaUser.getIs_focuse() ==0){
                                tvCollect.setText("+ 关注");
                                tvCollect.setTextColor(Color.parseColor("#F53C0D"));
                                flFollow.setStrokeColor(Color.parseColor("#F53C0D"));
                            }else {
                                tvCollect.setText("已关注");
                                tvCollect.setTextColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                                flFollow.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                            }
                        }else {
                            // On a non-1 code only the server message is shown; the list, header
                            // and mediaUser are left unchanged.
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the unfollow request. On code 1 it toasts, sets the local flag to 0 and repaints the
     * button with the same two-state styling the loaders use. Counts such as the fan number are
     * not refetched.
     */
    private void delFocuse(Map<String,Object>params) {
        RetrofitFactory.create(ApiService.class)
                .delFocuse(params)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1){
                            showToast("取消关注成功");
                            // Because the flag is set just before the check, the branch below
                            // always takes the unfollowed style.
                            mediaUser.setIs_focuse(0);
                            if (mediaUser.getIs_focuse() ==0){
                                tvCollect.setText("+ 关注");
                                tvCollect.setTextColor(Color.parseColor("#F53C0D"));
                                flFollow.setStrokeColor(Color.parseColor("#F53C0D"));
                            }else {
                                tvCollect.setText("已关注");
                                tvCollect.setTextColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                                flFollow.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                            }
                        }else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends the follow request. Code 1 sets the flag to 1, so the check below always takes the
     * followed style; any other code only toasts the server message.
     */
    private void addFocuse(Map<String,Object>params) {
        RetrofitFactory.create(ApiService.class)
                .addFocuse(params)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1){
                            showToast("关注成功");
                           mediaUser.setIs_focuse(1);
                           if (mediaUser.getIs_focuse() ==0){
                               tvCollect.setText("+ 关注");
                               tvCollect.setTextColor(Color.parseColor("#F53C0D"));
                               flFollow.setStrokeColor(Color.parseColor("#F53C0D"));
                           }else {
                               tvCollect.setText("已关注");
                               tvCollect.setTextColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                               flFollow.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy_20));
                           }
                        }else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
