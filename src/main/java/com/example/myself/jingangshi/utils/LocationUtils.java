/*
 * Fills a SelfGPSBean from Baidu location results. init starts one shared client, and its listener
 * writes every fix into AppCache.selfGPSBean. Later init calls only ask that client for a new fix.
 * getOption and fillSelfGPS are also used by GPSUtils for its one-off fixes.
 */
package com.example.myself.jingangshi.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.model.SelfGPSBean;

/**
 * 本机定位：定位结果写入 AppCache.selfGPSBean（城市名去掉"市"，城市ID 按 AppCache.APP_SUPPORT_CITYID 取）
 */
public class LocationUtils {
    private static LocationClient mLocationClient;

    public static void init(Context context) {
        // Later calls reuse the started client instead of registering a second listener.
        if (mLocationClient != null) {
            mLocationClient.requestLocation();
            return;
        }
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.setLocOption(getOption(0));
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fillSelfGPS(AppCache.selfGPSBean, location);
            }
        });
        mLocationClient.start();
    }

    static LocationClientOption getOption(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates come back in the bd09ll type.
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        // The address is requested because fillSelfGPS reads the city name from it.
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * 把一次定位结果写入 bean；没有定位到时只标记不可用
     */
    static void fillSelfGPS(SelfGPSBean bean, BDLocation location) {
        // Only GPS and network fixes count. A null result, the Double.MIN_VALUE latitude, or any
        // other location type marks the bean unusable and leaves its old coordinates and city as
        // they were.
        if (location == null || location.getLatitude() == Double.MIN_VALUE
                || (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
            bean.setCanUse(false);
            return;
        }
        bean.setSelfLat(location.getLatitude());
        bean.setSelfLng(location.getLongitude());
        String city = location.getCity();
        // "徐州市" becomes "徐州", the form looked up next in APP_SUPPORT_CITYID.
        if (city != null && city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        bean.setCityName(city);
        Integer cityId = city == null ? null : AppCache.APP_SUPPORT_CITYID.get(city);
        // A city missing from the map, or no city at all, gets id 0.
        bean.setCityId(cityId == null ? 0 : cityId);
        bean.setCanUse(true);
    }
}
