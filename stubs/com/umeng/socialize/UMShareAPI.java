// Stand-in for Umeng share's UMShareAPI (not served): third-party sign-in answers with the account the umeng.account.* system properties name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Calls onStart, then onComplete with the account from the system properties umeng.account.uid
     * (required), .name, .iconurl, .accessToken and .gender, or onError when umeng.account.uid is
     * not set. Both arrive on the main thread.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String uid = System.getProperty("umeng.account.uid");
                if (uid == null || uid.isEmpty()) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException("no account signed in on " + platform));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                put(data, "name", "umeng.account.name");
                put(data, "iconurl", "umeng.account.iconurl");
                put(data, "access_token", "umeng.account.accessToken");
                put(data, "gender", "umeng.account.gender");
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    private static void put(Map<String, String> data, String key, String property) {
        String value = System.getProperty(property);
        if (value != null) {
            data.put(key, value);
        }
    }

    /** Nothing to take back: no platform screen is ever opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
