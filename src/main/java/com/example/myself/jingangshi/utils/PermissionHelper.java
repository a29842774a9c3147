/*
 * Checks whether the device's location service is switched on.
 */
package com.example.myself.jingangshi.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位相关的检查
 */
public class PermissionHelper {

    /**
     * 系统定位服务（GPS 或网络定位）是否打开
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            // Without a location manager the service counts as off.
            return false;
        }
        // Either provider being enabled is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
