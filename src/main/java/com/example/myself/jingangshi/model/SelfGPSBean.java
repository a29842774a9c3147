/*
 * Mutable holder for a device location result: whether it is usable, the matched city and the
 * device's own coordinates.
 */
package com.example.myself.jingangshi.model;

/**
 * 本机定位结果：cityName 为不带"市"的城市简称（与 AppCache.APP_SUPPORT_CITY 一致），
 * canUse 表示定位可用。
 */
public class SelfGPSBean {
    /**
     * Defaults to false, so a freshly built instance counts as unusable until a caller sets it.
     */
    private boolean canUse;
    /**
     * Reads 0 until set.
     */
    private int cityId;
    private String cityName;
    /**
     * Both coordinates read 0.0 until set.
     */
    private double selfLat;
    private double selfLng;

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getSelfLat() {
        return selfLat;
    }

    public void setSelfLat(double selfLat) {
        this.selfLat = selfLat;
    }

    public double getSelfLng() {
        return selfLng;
    }

    public void setSelfLng(double selfLng) {
        this.selfLng = selfLng;
    }
}
