/*
 * Runs a sign-up screen: it checks the phone, code, password and name fields, asks the server to
 * send a verification code, submits the registration, and lets the user replace the avatar with a
 * camera or gallery photo that is compressed and uploaded first. ButterKnife injects the views in
 * onCreate and routes clicks to onViewClicked, which hands off to sendCode, register or
 * choosePhotoType. The avatar URL in imgHeader is shared state: it starts at a default, upImg
 * overwrites it when an upload succeeds, and register sends it as img, so an upload must finish
 * before the register click for the new avatar to count. A TimeCount countdown locks the code
 * button for 60 seconds after a code is sent, and onDestroy cancels it.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseTakePhotoActivity;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.StringUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 注册
 */
public class RegisterActivity extends BaseTakePhotoActivity {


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
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.img_name)
    ImageView imgName;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.get_name)
    TextView getName;
    private int type = 1;
    /**
     * Built once in onCreate and started again after each successful code request; onDestroy
     * cancels it so its callbacks stop touching getPhoneCode once the screen is gone.
     */
    private TimeCount mTimeCount;
    private CustomDialog customDialog;
    /**
     * Avatar URL sent as the img field on registration; it holds the default image until upImg
     * stores the URL the server returned.
     */
    private String imgHeader = "http://203.0.113.10/renting/public/avatar/avatar.png";
    PopupWindow photoPopup;
    /**
     * Output target for camera capture, rebuilt with a new timestamped file each time
     * choosePhotoType runs.
     */
    private Uri imageUri;
    /**
     * Base directory for the temporary capture file, filled in by choosePhotoType from the
     * external or internal cache directory.
     */
    private String cachePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, because the binding looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        customDialog = new CustomDialog(this);
        // Counts down 60000 ms in 1000 ms ticks; onTick shows whole seconds by integer division,
        // so 45300 ms left is shown as 45s.
        mTimeCount = new TimeCount(60000, 1000);
        // A prefix colour of 0 leaves the leading words uncoloured, so only the agreement part
        // gets a colour and the link.
        agreeProtocol.setText(span("我已同意", "用户协议", 0, 0xFFF76968));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defualt_4)
                .error(R.drawable.ic_defualt_4)
                .priority(Priority.HIGH);
        // The placeholder shows while the default avatar loads and stays if loading fails.
        Glide.with(mActivity)
                .load(imgHeader)
                .apply(options)
                .into(ivHeader);
    }

    /**
     * Joins text and text1 and makes the text1 range a link that opens the user agreement in
     * WebViewActivity. For example, a four-character prefix plus a four-character link gives eight
     * characters with spans on 4..8. The ClickableSpan's updateDrawState also sets R.color.main
     * and removes the underline on that range.
     */
    private SpannableString span(String text, String text1, int color, int color1) {
        SpannableString spannableString = new SpannableString(text + text1);
        if (color != 0) spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color1), text.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mActivity, R.color.main));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, WebViewActivity.class)
                        .putExtra("url", "web.service.example/start/#/user/agreement"));
            }
        }, text.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan. It is
        // set here as a side effect, which ties this helper to agreeProtocol.
        agreeProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableString;
    }

    /**
     * The map is new on every click. Each failed check shows a centred toast and returns before
     * any request is made, so at most one request goes out per click.
     */
    @OnClick({R.id.iv_header,R.id.back, R.id.get_phone_code, R.id.register, R.id.agree_protocol, R.id.to_login})
    public void onViewClicked(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_phone_code: //获取验证码
                // Emptiness is checked before StringUtils.isPhone so that a blank field and a
                // badly formed number get different messages.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入手机号！", Gravity.CENTER);
                    return;
                }
                if (!StringUtils.isPhone(phone.getText().toString().trim())) {
                    showToastWithGravity("请输入合理的手机号码！", Gravity.CENTER);
                    return;
                }
                hashMap.clear();
                hashMap.put("phone", phone.getText().toString().trim());
                sendCode(hashMap);
                break;
            case R.id.register://注册
                hashMap.clear();
                // Checks run in the order phone, code, password, name, and the first one that
                // fails decides the message shown.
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

                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    showToastWithGravity("请输入密码！", Gravity.CENTER);
                    return;
                }
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    showToastWithGravity("请输入名称！", Gravity.CENTER);
                    return;
                }
                hashMap.put("phone", phone.getText().toString().trim());
                hashMap.put("code", phoneCode.getText().toString().trim());
                hashMap.put("password", password.getText().toString().trim());
                // The form has a single password field, so the same value is sent as both the
                // password and its confirmation.
                hashMap.put("password_confirmation", password.getText().toString().trim());
                hashMap.put("name", name.getText().toString().trim());
                // This is still the default URL unless an avatar upload succeeded before this
                // click.
                hashMap.put("img", imgHeader);
                hashMap.put("uid", UserHelper.getUserInfo().getId());
                register(hashMap);
                break;
            case R.id.to_login: //去登录页
                finish();
                break;
            case R.id.iv_header: //上传头像
                // The chosen image comes back later through takeSuccess, not here.
                choosePhotoType();
                break;
        }
    }


    /**
     * 发送验证码
     *
     * @param hashMap 请求参数
     */
    private void sendCode(HashMap<String, Object> hashMap) {
        // Success is judged by a status of "100". The untyped response is turned back into JSON
        // text with Gson and parsed as a JSONObject. optString gives an empty string for a missing
        // key, so such a response counts as a failure. The countdown, and with it the locked
        // button, starts only on success.
        RetrofitFactory.create(ApiService.class)
                .sendCode(hashMap)
                .compose(RxSchedulers.compose(mActivity))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                        try {
                            String string = new Gson().toJson(value);
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.optString("status").equals("100")) {
                                showToastWithGravity("验证码已发送，请查看", Gravity.CENTER);
                                mTimeCount.start(); //倒计时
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
                        // A network or parse failure shows the failure toast, and because the
                        // countdown never starts, the button stays clickable for a retry.
                        showToast("发送验证码失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册接口
     *
     * @param hashMap 请求参数
     */
    private void register(HashMap<String, Object> hashMap) {
        // The waiting dialog opens before the request and closes in both onNext and onError, so
        // each outcome dismisses it.
        customDialog.showWaitingDialog("注册中...");
        RetrofitFactory.create(ApiService.class)
                .register(hashMap)
                .compose(RxSchedulers.compose(mActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult value) {
                        customDialog.hideWaitingDialog();
                        // This endpoint reports success as code 1, unlike sendCode's status
                        // string.
                        if (value.getCode() == 1) {
                            showToast("注册成功");
                            // Only phone, name and img go to UmengUtil.onEvent under SignUp_Phone;
                            // the code and password are left out of this map.
                            Map<String, Object> param = new HashMap<>();
                            param.put("phone", hashMap.get("phone"));
                            param.put("name", hashMap.get("name"));
                            param.put("img", hashMap.get("img"));
                            UmengUtil.onEvent(mActivity, "SignUp_Phone", param);

                            // A from extra equal to "mine" opens LoginActivity before this screen
                            // closes; a missing or different value just finishes and returns to
                            // the calling screen.
                            String from = getIntent().getStringExtra("from");
                            if (from != null && from.equals("mine")) {
                                startActivity(new Intent(mActivity, LoginActivity.class));
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            // Any code other than 1 shows the server's own message.
                            showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                        showToast("注册失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 倒计时
     */
    private class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval the gap between onTick calls.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // This is the only place that makes the button clickable again after a code was sent.
            getPhoneCode.setText("重新发送");
            getPhoneCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so the button stays disabled for the whole
            // countdown.
            getPhoneCode.setClickable(false);
            getPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Sets compression to at most 50 * 1024 = 51200 bytes and 800 pixels, builds a fresh capture
     * file, and shows a bottom popup offering camera, gallery or cancel.
     */
    private void choosePhotoType()
    {
        // Skipped while the activity is finishing, since the popup needs a live window to attach
        // to.
        if (!mActivity.isFinishing())
        {
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(50 * 1024)
                    .setMaxPixel(800)
                    .create();
            getTakePhoto().onEnableCompress(config, true);

            // Uses the external cache when storage is mounted or not removable; otherwise it falls
            // back to the app's internal cache directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable())
            { //------>如果sd卡存在的话，读取外部缓存目录
                File file = mActivity.getExternalCacheDir();
                if (file != null)
                { //-----------》如果目录存在
                    cachePath = file.getPath(); //-------------》赋值给cachePath
                }
            }
            else
            {
                cachePath = mActivity.getCacheDir().getPath(); //否则读取应用内部的cache文件夹
            }

            //------》这里是创建一个路径：缓存目录/temp/时间戳.jpg
            File file = new File(cachePath + "/temp/" + System.currentTimeMillis() + ".jpg");
            //-------》如果这个temp文件夹不存在
            if (!file.getParentFile().exists())
            {
                //----------》创建这个目录
                file.getParentFile().mkdirs();
            }

            // Fixed before the popup opens so the camera option writes to this file; the gallery
            // option does not use it.
            imageUri = Uri.fromFile(file);

            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_feedback_photo, null);
            // The popup is full width and 380 dp tall, and it is focusable so it takes key input
            // while shown.
            photoPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(380.0F), true);
            photoPopup.setTouchable(true);
            // Dims the screen to 0.3 while the popup is shown; the dismiss listener restores 1,
            // which covers every way the popup can close.
            setBackgroundAlpha(0.3f);
            photoPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    setBackgroundAlpha(1f);
                }
            });

            TextView title = view.findViewById(R.id.title);
            TextView camera = view.findViewById(R.id.item1);
            TextView photo = view.findViewById(R.id.item2);
            TextView cancel = view.findViewById(R.id.cancel);

            title.setText("选择图片");
            camera.setText("相机");
            photo.setText("相册");
            camera.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    photoPopup.dismiss();
                    // Dismissing first puts the alpha back before the camera screen opens; the
                    // result arrives in takeSuccess, takeFail or takeCancel.
                    getTakePhoto().onPickFromCapture(imageUri);
                }
            });

            photo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    photoPopup.dismiss();
                    getTakePhoto().onPickFromGallery();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    photoPopup.dismiss();
                }
            });
        }
    }

    /**
     * Sets the alpha of the whole activity window, so 0.3 fades everything behind the popup and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Sends the file as the multipart part named file, plus the text parts in params. On code 1
     * the returned data goes through Gson twice, toJson and then fromJson as a String, to get the
     * URL, which is stored in imgHeader and shown in ivHeader. The waiting dialog is hidden in
     * onComplete or onError.
     */
    private void upImg(File file, Map<String, RequestBody> params)
    {
        customDialog.showWaitingDialog("上传图片...");
        List<MultipartBody.Part> body = new ArrayList<>();
        body.add(createMultiPart("file", file)); //-------------------------》file是变量名，不是文件名

        RetrofitFactory.create(ApiService.class)
                .upImg(body, params)
                .compose(RxSchedulers.compose(mActivity))
                .subscribe(new Observer<HttpResult>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(HttpResult httpResult)
                    {
                        if (httpResult.getCode() == 1)
                        {
                            showToast("上传成功");
                            String path = new Gson().toJson(httpResult.getData());
                            imgHeader = new Gson().fromJson(path, String.class);
                            //--------》添加请求选项
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)//----->添加占位图
                                    .error(R.drawable.ic_defualt_4) //----》添加加载失败的占位图
                                    .priority(Priority.HIGH); //--》设置加载的优先级
                            Glide.with((Activity) mActivity)
                                    .load(imgHeader)
                                    .apply(options) //------》加载请求的选项
                                    .into(ivHeader);

                        }
                        else
                        {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (customDialog != null)
                        {
                            customDialog.hideWaitingDialog();
                        }
                    }

                    @Override
                    public void onComplete()
                    {
                        if (customDialog != null)
                        {
                            customDialog.hideWaitingDialog();
                        }
                    }
                });
    }

    public MultipartBody.Part createMultiPart(String key, Object file)
    {

        //如果这个文件对象是string类型的
        if (file instanceof String)
        {

            //---------------》就用字符串的方式创建
            //------------------------->传进去一个键和值，表单数据
            return MultipartBody.Part.createFormData(key, (String) file);
        }

        //---------》把object转成文件
        File file1 = (File) file;
        //---------》创建image类型的RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file1);

        return MultipartBody.Part.createFormData(key, file1.getName(), requestBody);
    }

    private RequestBody toRequestBody(String value)
    {
        // Wraps a plain value as a text/plain part so it can sit beside the file in the multipart
        // upload.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void takeSuccess(TResult result)
    { //------》拿到选取的图片

        // The compressed copy's path is used because compression was turned on in choosePhotoType.
        File file = new File(result.getImage().getCompressPath());
        HashMap<String, RequestBody> map = new HashMap<>();
        // api_token from UserHelper goes as a text part next to the file.
        map.put("api_token", toRequestBody(UserHelper.getToken()));

        upImg(file, map);
    }

    @Override
    public void takeFail(TResult result, String msg)
    {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel()
    {
        super.takeCancel();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown before the views go away; it is null only if onCreate did not get
        // this far.
        if (mTimeCount != null)
        {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
