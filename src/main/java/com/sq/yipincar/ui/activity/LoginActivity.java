/*
 * Signs a user in either with phone and password or through QQ, WEIXIN or SINA authorization via
 * Umeng, then saves the returned user and closes. onViewClicked checks the phone form and passes a
 * parameter map to login, or calls authorization, whose Umeng callback fills the platform fields
 * and hands a map to otherLogin. Both network paths treat code 1 as success: they turn the
 * response data into a UserInfo, save it through UserHelper, log a Umeng event and finish. On code
 * -2, otherLogin opens BindPhoneActivity with the cached platform fields under request code 100.
 * onActivityResult closes this screen once that page returns RESULT_OK with a non-null "result"
 * extra.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.MyApplication;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.StringUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.get_user)
    TextView getUser;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.get_password)
    TextView getPassword;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.weibo)
    ImageView weibo;
    /**
     * Set by the authorization callback and kept on the activity so that a later -2 reply in
     * otherLogin can forward loginType, accessToken, iconUrl, nickName and gender to
     * BindPhoneActivity without asking the platform again.
     */
    String platformUid = "";
    String openId = "";
    String unionId = "";
    String accessToken = "";
    String refreshToken = "";
    String expiresIn = "";
    String nickName = "";
    String gender = "";
    String iconUrl = "";
    String loginType = "";
    /**
     * Waiting dialog used only around the phone login request; it is created in onCreate, so login
     * must not run before that.
     */
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every @BindView field is null until then.
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
    }

    /**
     * One handler serves seven views and switches on the clicked id; the map is created on every
     * click but only filled in the login branch.
     */
    @OnClick({R.id.back, R.id.forget_password, R.id.login, R.id.qq, R.id.register, R.id.weibo, R.id.weixin})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_password:
                startActivity(new Intent(context, FindPasswordActivity.class));
                break;
            case R.id.login:
                // Checks run in a fixed order: empty phone, then phone format via
                // StringUtils.isPhone, then empty password. Each failure shows a centred toast and
                // returns before any request is made. The trimmed text is both what is checked and
                // what is sent.
                if (TextUtils.isEmpty(user.getText().toString().trim())) {
                    showToastWithGravity("请输入手机号！", Gravity.CENTER);
                    return;
                } else if (!StringUtils.isPhone(user.getText().toString().trim())) {
                    showToastWithGravity("请输入合理的手机号码！", Gravity.CENTER);
                    return;
                } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    showToastWithGravity("请输入密码！", Gravity.CENTER);
                    return;
                }
                map.put("password", password.getText().toString().trim());
                map.put("phone", user.getText().toString().trim());
                // Besides the credentials, the request carries the id of whatever UserInfo
                // UserHelper currently holds.
                map.put("uid", UserHelper.getUserInfo().getId());
                login(map);
                break;
            case R.id.qq:
                // Each social button only chooses the SHARE_MEDIA; the numeric login type is
                // worked out later, inside the authorization callback.
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.weibo:
                authorization(SHARE_MEDIA.SINA);
                break;
            case R.id.weixin:
                authorization(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Shows the waiting dialog and posts the map through ApiService.login with the RxSchedulers
     * transformer. Both onNext and onError hide the dialog, so it never stays on screen after a
     * reply or a failure.
     */
    private void login(Map<String, Object> map) {
        customDialog.showWaitingDialog("登录中...");
        RetrofitFactory.create(ApiService.class)
                .login(map)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        // Code 1 means success. Any other code shows the fixed
                        // wrong-phone-or-password toast, and the server's own message is not
                        // shown.
                        if (httpResult.getCode() == 1) {
                            showToast("登录成功");
                            // The data arrives untyped, so it is written back to JSON and parsed
                            // as UserInfo. UserHelper.save has to come before getToken so that the
                            // analytics event carries the new token.
                            String json = new Gson().toJson(httpResult.getData());
                            UserInfo userInfo = new Gson().fromJson(json, new TypeToken<UserInfo>() {
                            }.getType());
                            UserHelper.save(userInfo);

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("token", UserHelper.getToken());
                            UmengUtil.onEvent(context, "Login_Phone", map);
                            finish();
                        } else
                            showToast("手机号或密码错误");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        customDialog.hideWaitingDialog();
                        showToast("登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks Umeng for the user's profile on the chosen platform. onStart, onError and onCancel are
     * empty, so a failed or cancelled authorization leaves the screen unchanged and shows no
     * message.
     */
    private void authorization(final SHARE_MEDIA share_media) {
        MyApplication.umShareAPI.getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // Values are read by key from the platform's map; a key the platform does not
                // return leaves its field null.
                platformUid = data.get("uid");
                openId = data.get("openid");
                unionId = data.get("unionid");
                accessToken = data.get("access_token");
                refreshToken = data.get("refresh_token");
                expiresIn = data.get("expires_in");
                nickName = data.get("name");
                gender = data.get("gender");
                iconUrl = data.get("iconurl");
                // Maps the platform to the server's type code: WEIXIN gives "2", QQ gives "1" and
                // SINA gives "3", and any other platform keeps the default "1". For example, SINA
                // sends "3", which otherLogin later matches to Login_Weibo.
                loginType = "1";
                if (share_media == SHARE_MEDIA.WEIXIN)
                    loginType = "2";
                else if (share_media == SHARE_MEDIA.QQ)
                    loginType = "1";
                else if (share_media == SHARE_MEDIA.SINA)
                    loginType = "3";


                // Only the type, access token, avatar URL, nickname, gender and current uid are
                // sent; the other platform fields stay on the activity.
                Map<String, Object> map = new HashMap<>();
                map.put("type", loginType);
                map.put("token", accessToken);
                map.put("img", iconUrl);
                map.put("name", nickName);
                map.put("gender", gender);
                map.put("uid", UserHelper.getUserInfo().getId());
                otherLogin(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }

    /**
     * Posts the social login, with no waiting dialog. It has three outcomes: a code 1 reply saves
     * the user and finishes, a code -2 reply sends the user to phone binding, and any other code
     * shows the server's message.
     */
    private void otherLogin(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .otherLogin(map)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("登录成功");
                            String json = new Gson().toJson(httpResult.getData());
                            UserInfo userInfo = new Gson().fromJson(json, new TypeToken<UserInfo>() {
                            }.getType());
                            UserHelper.save(userInfo);

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("token", UserHelper.getToken());

                            // The event name comes from login_type on the user just saved, not
                            // from the local loginType: 2 gives Login_Weixin, 1 gives Login_QQ, 3
                            // gives Login_Weibo, and any other value falls back to Login_Phone.
                            int type = UserHelper.getUserInfo().getLogin_type();
                            if (type == 2)
                                UmengUtil.onEvent(context, "Login_Weixin", map);
                            else if (type == 1)
                                UmengUtil.onEvent(context, "Login_QQ", map);
                            else if (type == 3)
                                UmengUtil.onEvent(context, "Login_Weibo", map);
                            else
                                UmengUtil.onEvent(context, "Login_Phone", map);

                            finish();
                        } else if (httpResult.getCode() == -2) {
                            // 未绑定手机号，跳转绑定页面
                            startActivityForResult(new Intent(context, BindPhoneActivity.class)
                                    .putExtra("type", loginType)
                                    .putExtra("token", accessToken)
                                    .putExtra("img", iconUrl)
                                    .putExtra("name", nickName)
                                    .putExtra("gender", gender), 100);
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast("登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every result is passed to UMShareAPI first, so that the Umeng authorization started by
     * getPlatformInfo can receive replies delivered to this activity. After that it handles
     * request 100 from the bind-phone page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Login closes only on a RESULT_OK reply whose "result" extra is non-null; backing out of
        // binding leaves the user on this screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("result");
            if (result != null)
                finish();
        }
    }

}
