/*
 * Runs one-off location fixes. Each gspSelf call starts its own client and stops it at the first
 * result. It writes that result into the given bean through LocationUtils.fillSelfGPS, then passes
 * the raw location to the registered callback. The singleton holds a single callback, so the last
 * one set receives the results of every pending call.
 */
package com.example.myself.jingangshi.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.myself.jingangshi.model.SelfGPSBean;

/**
 * 重新定位一次：结果写入传入的 bean，并交给 DinweiData 回调
 */
public class GPSUtils {
    private static GPSUtils instance;
    private DinweiData mDinweiData;

    public interface DinweiData {
        void getdingweidata(BDLocation location);
    }

    /**
     * synchronized so that two threads cannot create two instances.
     */
    public static synchronized GPSUtils getInstance() {
        if (instance == null) {
            instance = new GPSUtils();
        }
        return instance;
    }

    public void setmDinweiData(DinweiData dinweiData) {
        this.mDinweiData = dinweiData;
    }

    public void gspSelf(final SelfGPSBean bean, int scanSpan, Context context) {
        // The application context keeps the client from holding on to an Activity.
        final LocationClient client = new LocationClient(context.getApplicationContext());
        client.setLocOption(LocationUtils.getOption(scanSpan));
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first result makes each call a single fix, whatever scanSpan is.
                client.stop();
                // The bean is filled before the callback runs, so the callback can read it.
                LocationUtils.fillSelfGPS(bean, location);
                if (mDinweiData != null) {
                    mDinweiData.getdingweidata(location);
                }
            }
        });
        client.start();
    }
}
