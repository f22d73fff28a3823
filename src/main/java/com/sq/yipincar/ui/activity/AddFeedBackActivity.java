/*
 * Lets a user write feedback text and a contact phone, attach photos from the camera or gallery,
 * and send them to the server. Photos are picked through a bottom popup and compressed through the
 * take-photo base class. upImg uploads each one, and the server path it returns is inserted into
 * imagePaths ahead of a trailing add-image placeholder that the grid shows as its add cell. On
 * send, onViewClicked joins every path except that last placeholder into a comma-separated string,
 * and addfeedback posts it with the text, phone and token. Picking an image and sending both open
 * LoginActivity instead when the stored token is empty.
 */
package com.sq.yipincar.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.FeedbackImgAdapter;
import com.sq.yipincar.base.BaseTakePhotoActivity;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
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

/**
 * Camera and gallery picks started through getTakePhoto() report back through takeSuccess,
 * takeFail and takeCancel.
 */
public class AddFeedBackActivity extends BaseTakePhotoActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * Shared waiting dialog, shown before each network request and hidden when that request ends.
     */
    private CustomDialog customDialog;
    /**
     * Server paths of uploaded images, kept with the add-image placeholder as the last entry; the
     * adapter shows this same list, so each change here needs a notify call.
     */
    List<String> imagePaths;
    FeedbackImgAdapter imgAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before setToolbar and initImg
        // because both use the bound views.
        setContentView(R.layout.activity_add_feedback);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        setToolbar();
        initImg();

        //记录输入内容长度
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, so typing "hello" displays "5/200".
                tvContentNum.setText(s.toString().length() + "/200");
            }
        });

        // Storage permissions are requested at runtime only on Android 6.0 and newer; the request
        // code 1 is the one onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made in onCreate with code 1 is handled here.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int writeRet = grantResults[1];
            }
        }
    }

    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.VISIBLE);
        tbRightEdit.setText("发送");
        tbTitle.setVisibility(View.VISIBLE);
        // Uses the caller's "title" extra when present, otherwise the default title.
        tbTitle.setText(getIntent().getStringExtra("title") == null ? "意见反馈" : getIntent().getStringExtra("title"));
        tbBack.setImageResource(R.drawable.ic_back);
    }

    private void initImg() {
        imagePaths = new ArrayList<>();
        // Seeds the placeholder entry that the grid shows as the add-image cell.
        imagePaths.add("添加图片");

        imgAdapter = new FeedbackImgAdapter(imagePaths);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking images needs a token, because takeSuccess sends it with each upload.
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Only the placeholder cell opens the picker; tapping an uploaded image does
                // nothing.
                if (imagePaths.get(position).equals("添加图片")) {
                    choosePhotoType();
                }
            }
        });
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        // Removes the tapped entry and animates only that row rather than
                        // redrawing the whole grid.
                        imagePaths.remove(position);
                        imgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
        // Three columns; nested scrolling is off so the grid scrolls together with its parent.
        rvImg.setLayoutManager(new GridLayoutManager(activity, 3));
        rvImg.setNestedScrollingEnabled(false);
        rvImg.setAdapter(imgAdapter);
    }

    @OnClick({R.id.tb_back, R.id.tb_right_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_edit:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("api_token", UserHelper.getToken());
                    maps.put("content", etContent.getText().toString().trim());
                    StringBuffer stringBuffer = new StringBuffer();
                    // the last entry is the "add image" placeholder and is left out
                    for (int i = 0; i < imagePaths.size() - 1; i++) {
                        stringBuffer.append(imagePaths.get(i));
                        // No comma goes after the last real path: with [a, b, placeholder] the
                        // loop runs for i = 0 and 1 and gives "a,b". With only the placeholder the
                        // result is "".
                        if (i < imagePaths.size() - 2) {
                            stringBuffer.append(",");
                        }
                    }
                    maps.put("img", stringBuffer.toString());
                    maps.put("phone", etPhone.getText().toString().trim());
                    addfeedback(maps);
                }
                break;
        }
    }

    private void addfeedback(Map<String, Object> maps) {
        // The dialog is hidden in both onNext and onError, so it closes whatever the outcome.
        customDialog.showWaitingDialog("提交中...");
        RetrofitFactory.create(ApiService.class).addfeedback(maps)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        // Code 1 means success: the screen closes; any other code shows the
                        // server's message and keeps the input.
                        if (httpResult.getCode() == 1) {
                            showToast("意见反馈成功");
                            finish();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                        showToast("意见反馈失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Recreated on each choosePhotoType call and dismissed by each of its three buttons.
     */
    PopupWindow photoPopup;

    private void choosePhotoType() {

        // Returns early so the popup is not attached to a window that is being torn down.
        if (activity.isFinishing()) return;
        //压缩配置
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        // Limits each picked image to 50 * 1024 = 51200 bytes and 800 pixels, and takeSuccess
        // reads the compressed path.
        getTakePhoto().onEnableCompress(compressConfig, true);
        //拍照后存放的图片路径
        File file = null;
        // From API 23 the camera file goes under the app's own files directory; older versions use
        // external storage.
        if (Build.VERSION.SDK_INT >= 23) {
            file = new File(getFilesDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        }
        // The temp directory may not exist yet, and the camera needs it in order to write the
        // file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // Saved in the field so the camera button's listener can hand it to onPickFromCapture.
        imageUri = Uri.fromFile(file);

        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_feedback_photo, null);
        // Full width, 380dp converted to pixels for its height, and focusable so it receives
        // touches and key events.
        photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dp2px(380), true);
        //设置popupWindow可触摸
        photoPopup.setTouchable(true);

        //背景色调暗
        setBackgroundAlpha(0.3f);
        photoPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dismissal by any button or by touching outside restores full opacity, undoing the 0.3
        // dim set just before.
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView titleTxt = popupView.findViewById(R.id.title);
        TextView item1Txt = popupView.findViewById(R.id.item1);
        TextView item2Txt = popupView.findViewById(R.id.item2);
        TextView cancelTxt = popupView.findViewById(R.id.cancel);

        titleTxt.setText("选择图片");
        item1Txt.setText("相机");
        item2Txt.setText("相册");

        //调用相机
        item1Txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
                getTakePhoto().onPickFromCapture(imageUri);
            }
        });

        //调用相册
        item2Txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
                getTakePhoto().onPickFromGallery();
            }
        });

        //取消操作
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.3f dims it behind the popup and 1f
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uploads one image file as a multipart "file" part together with the given text fields.
     */
    private void upImg(File file, Map<String, RequestBody> map) {
        customDialog.showWaitingDialog("上传图片...");
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(createMultiPart("file", file));
        RetrofitFactory.create(ApiService.class).upImg(parts, map)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // The data field is turned back into JSON and then read as a String,
                            // which gives the uploaded image's server path.
                            String json = new Gson().toJson(httpResult.getData());
                            String imgPath = new Gson().fromJson(json, String.class);
                            // Inserting at index 0 keeps the placeholder last, so [placeholder]
                            // becomes [path1, placeholder], which the send loop relies on.
                            imagePaths.add(0, imgPath);
                            imgAdapter.notifyDataSetChanged();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The waiting dialog closes on error or completion rather than in onNext,
                        // so it stays up until the stream ends either way.
                        if (customDialog != null) customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {
                        if (customDialog != null) customDialog.hideWaitingDialog();
                    }
                });
    }

    public MultipartBody.Part createMultiPart(String key, Object data) {
        if (data instanceof String) {
            return MultipartBody.Part.createFormData(key, (String) data);
        } else {
            File file = (File) data;
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
    }

    /**
     * Wraps a string as a text/plain part so it can go in the multipart field map.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    private Uri imageUri;

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed copy, since compression was enabled before the pick.
        File file = new File(result.getImage().getCompressPath());
        Map<String, RequestBody> map = new HashMap<>();
        // The token travels as a text part beside the image.
        map.put("api_token", toRequestBody(UserHelper.getToken()));
        upImg(file, map);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel add nothing here and simply defer to the base class.
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
