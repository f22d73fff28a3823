package com.sq.yipincar.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppMarketUtils {

    private static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";

    /**
     * Opens this app's page in the Tencent app market. Returns false when that market is not
     * installed, so the caller can offer something else.
     */
    public static boolean gotoMarketTencent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.setPackage(TENCENT_MARKET);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
