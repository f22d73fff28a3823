// Stand-in for AMap location's AMapLocationClientOption (device location not rebuilt): the settings are accepted; the stand-in always gives one fix per startLocation.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving,
        Hight_Accuracy
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setInterval(long interval) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}
