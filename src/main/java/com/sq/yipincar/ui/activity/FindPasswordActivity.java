/*
 * Resets a password through an SMS code. A tap on get_phone_code validates the phone and calls
 * sendCode; on status "100" it starts a 60-second TimeCount that keeps the button unclickable and
 * shows the remaining seconds. A tap on register checks that the two password fields match, then
 * posts the phone, the code and both passwords through resetPawssword. The screen closes when the
 * reply has code 1. The timer is created in onCreate and cancelled in onDestroy.
 */
package com.sq.yipincar.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.jaeger.library.StatusBarUtil;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {
    private int type = 2;
    /**
     * Waiting dialog used only around the reset request.
     */
    private CustomDialog customDialog;
    private TimeCount mTimeCount;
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
    @BindView(R.id.img_password1)
    ImageView imgPassword1;
    @BindView(R.id.password1)
    EditText password1;
    @BindView(R.id.get_password1)
    TextView getPassword1;
    @BindView(R.id.register)
    TextView register;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);

        // Draws behind a fully transparent status bar with no offset view, and switches the
        // status-bar icons to light mode.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);

        customDialog = new CustomDialog(this);
        // 60,000 ms in total with 1,000 ms ticks. Because of integer division, 45,300 ms left
        // shows as "45s".
        mTimeCount = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancel is called before super so that no tick or finish callback touches the views after
        // the screen is destroyed.
        mTimeCount.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.back, R.id.get_phone_code, R.id.register})
    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_phone_code:
                // The trimmed phone is checked for emptiness first, then StringUtils.isPhone
                // decides which format is accepted.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入手机号！", Gravity.CENTER);
                } else if (!StringUtils.isPhone(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入合理的手机号码！", Gravity.CENTER);
                } else {
                    map.clear();

                    map.put("phone", phone.getText().toString().trim());
                    sendCode(map);
                }
                break;
            case R.id.register:
                map.clear();
                // Only the two trimmed passwords are compared here. An empty phone, code or
                // matching pair of passwords is still sent and left to the server to judge.
                if (password.getText().toString().trim().equals(password1.getText().toString().trim())) {
                    map.put("phone", phone.getText().toString().trim());
                    map.put("code", phoneCode.getText().toString().trim());
                    map.put("password", password.getText().toString().trim());
                    map.put("password_confirmation", password1.getText().toString().trim());
                    resetPawssword(map);
                } else {
                    showToast("两次输入密码不一致");
                }

                break;
        }
    }

    /**
     * Reads the reply as a raw object, converts it to JSON text, and checks for a status field
     * equal to "100" rather than the code used by HttpResult. A missing status yields an empty
     * string and counts as failure. Only success starts the countdown, so a failed send leaves the
     * button clickable.
     */
    private void sendCode(HashMap<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .sendCode(map)
                .compose(RxSchedulers.<Object>compose(context))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object value) {
                        try {
                            String json = new Gson().toJson(value);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optString("status").equals("100")) {
                                showToastWithGravity("验证码已发送，请查看", Gravity.CENTER);
                                mTimeCount.start();
                            } else {
                                showToast("发送验证码失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Network errors show nothing, and the countdown is not started.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shows the waiting dialog and posts the map. On code 1 it toasts success and finishes the
     * screen; any other code toasts a fixed failure text instead of the server's message.
     */
    private void resetPawssword(Map<String, Object> map) {
        customDialog.showWaitingDialog("修改中...");
        RetrofitFactory.create(ApiService.class)
                .resetPawssword(map)
                .compose(RxSchedulers.<HttpResult>compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        customDialog.hideWaitingDialog();
                        if (result.getCode() == 1) {
                            showToast("设置密码成功");
                            finish();
                        } else {
                            showToast("设置密码失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is also hidden on error, so it does not stay up when the
                        // request fails.
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //防止重复点击 倒计时类
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Re-enables the button and relabels it for resending once the full duration has elapsed.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            getPhoneCode.setText("重新发送");
            getPhoneCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is turned off on every tick, starting with the tick that fires when the
            // timer starts, so taps are ignored until onFinish.
            getPhoneCode.setClickable(false);
            getPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
