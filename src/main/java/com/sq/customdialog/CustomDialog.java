/*
 * Wraps a Dialog for two uses: a waiting dialog built from a fixed layout that the user cannot
 * dismiss, and a caller-supplied view shown centered under a given style, optionally sized in dp.
 * showWaitingDialog and hideWaitingDialog open and close the dialog and can replace the tip text.
 */
package com.sq.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    private Context mContext;
    private View contentView;

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        contentView = View.inflate(mContext, R.layout.custom_dialog_waiting, null);
        setContentView(contentView);
        // Back presses and touches outside cannot close it, so only hideWaitingDialog or dismiss
        // will.
        setCancelable(false);
    }

    public void showWaitingDialog(String showText) {
        // A dialog that is already showing is dismissed first, then the text is updated and the
        // dialog shown again.
        hideWaitingDialog();
        // Null or empty text keeps whatever the tip shows now, either the layout's text or the
        // text from an earlier call.
        if (!TextUtils.isEmpty(showText)) {
            TextView tvTip = contentView.findViewById(R.id.tvTip);
            tvTip.setText(showText);
        }
        show();
    }

    public void hideWaitingDialog() {
        if (getContext() == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 使用自定义样式创建对象
     *
     * @param width 宽度，单位dp
     * @param height 高度，单位dp
     * @param view 控件
     * @param style style样式
     */
    public CustomDialog(Context context, int width, int height, View view, int style) {
        super(context, style);
        contentView = view;
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        // Converts dp to pixels by multiplying by density and truncating; for example 280 dp at
        // density 3.0 gives 840 px.
        params.width   = (int) (width * density);
        params.height  = (int) (height * density);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    // 做自适应用，获取屏幕密度
    private float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 使用自定义样式创建对象
     *
     * @param contentView 控件
     * @param style 主题样式
     */
    public CustomDialog(Context context, View contentView, int style) {
        super(context, style);
        mContext = context;
        this.contentView = contentView;
        setContentView(this.contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the gravity is changed; width and height stay as the window and style define them.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
