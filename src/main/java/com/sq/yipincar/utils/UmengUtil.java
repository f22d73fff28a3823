/*
 * Forwards a named custom analytics event and its attribute map to Umeng's MobclickAgent.
 */
package com.sq.yipincar.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengUtil {
    public static void onEvent(Context context, String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, eventId, map);
    }
}
