/*
 * Completes a third-party login by binding a phone number. The activity reads the third-party
 * account details (type, token, img, name, gender) from its launching Intent, lets the user
 * request a verification code, then sends phone, code and those details to the otherLogin
 * endpoint. The get-code click validates the number and calls sendCode, and only a successful send
 * starts the shared TimeCount that locks the code button for a minute. The register click also
 * requires a code and calls otherLogin, which stores the returned user, logs an analytics event
 * and finishes with RESULT_OK; onDestroy cancels the timer.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sq.customdialog.CustomDialog;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录
 */

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.get_phone)
    TextView getPhone;
    @BindView(R.id.img_phone_code)
    ImageView imgPhoneCode;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.get_phone_code)
    TextView getPhoneCode;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.get_password)
    TextView getPassword;
    @BindView(R.id.register)
    TextView register;

    @BindView(R.id.agree_protocol)
    TextView agreeProtocol;

    @BindView(R.id.to_login)
    TextView to_login;
    @BindView(R.id.prv)
    Spinner prv;
    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.dis)
    Spinner dis;

    private CustomDialog customDialog;

    /**
     * Third-party login extras copied from the launching Intent in onCreate and forwarded
     * unchanged in the otherLogin request; each stays null when the caller did not supply that
     * extra.
     */
    private String type;

    private String token;
    private String img;
    private String name;
    private String gender;

    /**
     * Created once in onCreate and started only after a successful code send; cancelled in
     * onDestroy so no tick touches getPhoneCode after the activity is gone.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);

        type = getIntent().getStringExtra("type");
        token = getIntent().getStringExtra("token");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        gender = getIntent().getStringExtra("gender");

        customDialog = new CustomDialog(this);

        // 60000 ms total with 1000 ms ticks gives a one-minute, per-second countdown; constructing
        // it here does not start it.
        mTimeCount = new TimeCount(60000, 1000);

        // Passing 0 as the first color skips the leading span, so "我已同意" keeps the view's default
        // color and only the trailing part is colored and clickable.
        agreeProtocol.setText(span("我已同意", "用户协议", 0, 0xFFF76968));
    }

    @Override
    protected void onDestroy() {
        mTimeCount.cancel();
        super.onDestroy();
    }

    /**
     * Builds one + two as a single string whose trailing two part is colored and clickable; for
     * ("我已同意", "用户协议") both parts are 4 characters, so the spans cover indexes 4 to 8. It also
     * gives agreeProtocol a LinkMovementMethod, without which the ClickableSpan would never
     * receive taps.
     */
    private SpannableString span(String one, String two, int color, int color1) {
        SpannableString sp = new SpannableString(one + two);
        if (color != 0) {
            sp.setSpan(new ForegroundColorSpan(color), 0, one.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sp.setSpan(new ForegroundColorSpan(color1), one.length(), sp
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the agreement text opens WebViewActivity with the agreement page passed as the
        // "url" extra.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文字颜色
                ds.setColor(ContextCompat.getColor(mContext, R.color.main));
                // 去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // 相应点击事件
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "web.vendor.example/start/#/user/agreement");
                startActivity(intent);
            }

        }, one.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        return sp;
    }

    /**
     * Dispatches the bound clicks; back and to_login both just finish. get_phone_code and register
     * validate the trimmed phone text first and return early with a centered toast, so no request
     * is sent for empty or malformed input.
     */
    @OnClick({R.id.back, R.id.get_phone_code, R.id.register, R.id.agree_protocol, R.id.to_login})
    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_phone_code:
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入手机号！", Gravity.CENTER);
                    return;
                }
                if (!StringUtils.isPhone(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入合理的手机号码！", Gravity.CENTER);
                    return;
                }
                map.clear();
                map.put("phone", phone.getText().toString().trim());
                sendCode(map);
                break;
            case R.id.to_login:
                finish();
                break;
            // Same phone checks as get_phone_code plus a non-empty code; whether the code is
            // correct is decided by the server in otherLogin.
            case R.id.register:
                map.clear();
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入手机号！", Gravity.CENTER);
                    return;
                }
                if (!StringUtils.isPhone(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入合理的手机号码！", Gravity.CENTER);
                    return;
                }
                if (TextUtils.isEmpty(phoneCode.getText().toString().trim())) {
                    showToastWithGravity("请输入验证码！", Gravity.CENTER);
                    return;
                }
                map.put("phone", phone.getText().toString().trim());
                map.put("code", phoneCode.getText().toString().trim());
                map.put("type", type);
                map.put("token", token);
                map.put("img", img);
                map.put("name", name);
                map.put("gender", gender);
                // The currently stored user's id is sent as uid alongside the third-party details.
                map.put("uid", UserHelper.getUserInfo().getId());
                otherLogin(map);
                break;
        }
    }

    /**
     * Requests a verification code for the phone in map; every failure path (non-"100" status,
     * unparsable body, network error) only toasts, leaving the timer stopped and the button
     * clickable.
     */
    private void sendCode(HashMap<String, Object> map) {
        RetrofitFactory.create(ApiService.class).sendCode(map).compose(RxSchedulers
                        .compose(mContext)).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response is typed as Object, so it is serialized back to JSON
                            // with Gson and reparsed as a JSONObject to read its fields.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(o));
                            // optString returns an empty string when "status" is absent, so a
                            // response without it counts as a failure; only "100" starts the
                            // countdown.
                            if (jsonObject.optString("status").equals("100")) {
                                showToastWithGravity("验证码已发送，请查看", Gravity.CENTER);
                                mTimeCount.start();
                            } else {
                                showToast("发送验证码失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("发送验证码失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("发送验证码失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the bound phone and third-party details; on success the returned user replaces the
     * stored one before the result is handed back to the caller.
     */
    private void otherLogin(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class).otherLogin(map).compose(RxSchedulers
                        .compose(mContext)).
                subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult o) {
                        // A code of 1 means success; any other code shows the server's own message
                        // instead.
                        if (o.getCode() == 1) {
                            showToast("登录成功");
                            // data arrives as a generic object, so it is round-tripped through
                            // JSON to get a typed UserInfo.
                            String json = new Gson().toJson(o.getData());
                            UserInfo userInfo  = new Gson().fromJson(json,new TypeToken<UserInfo>(){}.getType());
                            UserHelper.save(userInfo);
                            Map<String, Object> mapEvent = new HashMap<>();
                            mapEvent.put("token", UserHelper.getToken());
                            // login_type is read back from the just-saved user to pick the event
                            // name: 1 → Login_QQ, 2 → Login_Weixin, 3 → Login_Weibo, anything else
                            // → Login_Phone.
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2) {
                                UmengUtil.onEvent(mContext,
                                        "Login_Weixin", mapEvent);
                            } else if (loginType == 1) {
                                UmengUtil.onEvent(mContext,
                                        "Login_QQ", mapEvent);
                            } else if (loginType == 3) {
                                UmengUtil.onEvent(mContext,
                                        "Login_Weibo", mapEvent);
                            } else {
                                UmengUtil.onEvent(mContext,
                                        "Login_Phone", mapEvent);
                            }
                            // The "result" extra and RESULT_OK let an activity that started this
                            // one for a result know the login succeeded.
                            Intent intent = new Intent();
                            intent.putExtra("result", "登录成功");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            showToast(o.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("登录失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a waiting dialog while the register request runs; both onNext and onError hide it, so
     * it never stays up after a response or a failure.
     */
    private void register(HashMap<String, Object> map) {
        customDialog.showWaitingDialog("注册中...");
        RetrofitFactory.create(ApiService.class).register(map).compose(RxSchedulers
                        .compose(mContext)).
                subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult o) {
                customDialog.hideWaitingDialog();
                // Only code 1 finishes the screen; any other code leaves the user on it with a
                // failure toast.
                if (o.getCode() == 1) {
                    showToast("注册成功");
                    finish();
                } else {
                    showToast("注册失败");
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
     * Inner class so its callbacks can update getPhoneCode directly.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // When the minute ends the button becomes clickable again and shows the resend label.
            getPhoneCode.setText("重新发送");
            getPhoneCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 42500 ms shows "42s"; the button
            // stays unclickable on every tick.
            getPhoneCode.setClickable(false);
            getPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
