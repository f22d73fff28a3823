// Stand-in for AMap location's AMapLocationListener (device location not rebuilt): receives a fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
