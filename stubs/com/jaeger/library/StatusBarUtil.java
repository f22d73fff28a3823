// Stand-in for StatusBarUtil (com.jaeger, not served): sets the activity window's status bar colour and icon mode.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Status bar of exactly color darkened by statusBarAlpha (0 = no darkening); content stays below it. */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float keep = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, false);
    }

    /** Transparent status bar (black at statusBarAlpha) with the content drawn under it. */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    /** Dark status bar icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    }

    /** Light status bar icons, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }

    private static void setUiFlags(Activity activity, int flags, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? visibility | flags : visibility & ~flags);
    }
}
