/*
 * Base for activities: onCreate keeps the activity under four field names and tints the status bar
 * with the main color in dark mode. onResume and onPause report each visible period to the Umeng
 * analytics agent. The stored font_size_scale preference sets text size, applied in
 * attachBaseContext above API 24 and in getResources at or below it. Subclasses inherit a click
 * timer plus toast and color helpers.
 */
package com.sq.yipincar.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.sq.yipincar.R;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity activity;
    // The same activity under the other names the subclasses use.
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;

    public final int MIN_CLICK_DELAY_TIME = 300;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the status bar calls, which pass activity; showToast also reads it.
        activity = this;
        mActivity = this;
        context = this;
        mContext = this;

        //设置状态栏颜色
        StatusBarUtil.setColor(activity, getColor2(R.color.main), 0);
        StatusBarUtil.setDarkMode(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Both branches store the new time, so taps 200 ms apart all land inside the 300 ms
        // window, each one pushing it forward.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME){
            lastClickTime = currentTime;
            return;
        }
        lastClickTime = currentTime;
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // At or below API 24 the shared Resources is updated in place on every lookup.
        if (Build.VERSION.SDK_INT <=24) {
            Configuration config = res.getConfiguration();
            config.fontScale = getFontScale();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Above API 24 the scaled configuration becomes part of the base context instead, and the
        // scale is read once per attach.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = getFontScale();
            super.attachBaseContext(newBase.createConfigurationContext(config));
            return;
        }
        super.attachBaseContext(newBase);
    }

    private float getFontScale(){
        int fontScale = SharedPreferenceUtils.getInt("font_size_scale", 0);
        // Each step adds 0.1: a stored 2 gives 1.2, the default 0 gives 1.0, and -1 gives 0.9.
        return 1f + ((float) fontScale * 0.1f);
    }

    protected void showToast(final CharSequence text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    protected void showToastWithGravity(final CharSequence text, int gravity) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    protected int getColor2(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }
}
