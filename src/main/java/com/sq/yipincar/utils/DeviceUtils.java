package com.sq.yipincar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sq.yipincar.MyApplication;

import java.util.UUID;

public class DeviceUtils {

    /**
     * Kept apart from SharedPreferenceUtils' file, which logout clears, so the id survives it.
     */
    private static final String DEVICE_XML = "yipincar_device";

    public static int dp2px(float dp) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * A random id made on first use and then stored, so the same device always sends the same
     * "only_sign" for the tourist login.
     */
    public static String getUuid() {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(DEVICE_XML, Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", "");
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
