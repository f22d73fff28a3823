// Stand-in for AMap location's AMapLocationClient (device location not rebuilt): the device's city is the one the system property amap.city names.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The error code of a failed fix (no city known). */
    private static final int ERROR_NO_LOCATION = 13;

    private AMapLocationListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Calls the listener once on the main thread: error code 0 and the city of the system property
     * amap.city, or error code 13 when it is not set.
     */
    public void startLocation() {
        final AMapLocationListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String city = System.getProperty("amap.city");
                if (city == null || city.isEmpty()) {
                    l.onLocationChanged(new AMapLocation(ERROR_NO_LOCATION, "no location: amap.city is not set", null));
                } else {
                    l.onLocationChanged(new AMapLocation(0, "success", city));
                }
            }
        });
    }

    /** Drops a fix that startLocation has not delivered yet. */
    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
