package com.sq.yipincar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sq.yipincar.utils.AppManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * Holds the application context for code without one, starts Umeng, and keeps AppManager's list
 * of live activities, so that AppManager.appExit can finish them all.
 */
public class MyApplication extends Application {

    private static Context context;

    /**
     * Screen size in pixels, set by MainActivity.
     */
    public static int widthPixels;
    public static int heightPixels;

    public static UMShareAPI umShareAPI;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // App key and channel come from the manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        umShareAPI = UMShareAPI.get(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().popActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
