// Stand-in for the Baidu location SDK's LocationClient. The "device" is described by JVM system properties,
// read at each delivery (so a test may set them at any time):
//   baidu.location.lat, baidu.location.lng   the fix (degrees, bd09ll). Either missing or not a number: no fix,
//                                            delivered as getLocType() = 62 (TypeCriteriaException) with
//                                            latitude/longitude = Double.MIN_VALUE (4.9E-324), as the SDK does.
//   baidu.location.city                      the city the SDK's reverse geocoding would name for that point,
//                                            written as the SDK writes it, e.g. 南京市 (our stand-in cannot compute it).
//   baidu.location.citycode                  optional; the SDK's city code. If unset it is looked up for the
//                                            project's cities (南京 315, 徐州 316), else null.
//   baidu.location.addr                      optional; the address string (getAddrStr), else null.
// City, city code and address are given only when the option setIsNeedAddress(true) was set.
// Results go to the registered listeners on the main thread: once after start() (and every scanSpan ms while started
// when the option's scanSpan >= 1000), and once after each requestLocation() while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(scan);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    /** Returns 0 when a result will be delivered, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = currentFix();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation currentFix() {
        Double lat = number(System.getProperty("baidu.location.lat"));
        Double lng = number(System.getProperty("baidu.location.lng"));
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, null, null);
        }
        String city = null;
        String cityCode = null;
        String addr = null;
        if (option.isNeedAddress) {
            city = System.getProperty("baidu.location.city");
            cityCode = System.getProperty("baidu.location.citycode", cityCodeOf(city));
            addr = System.getProperty("baidu.location.addr");
        }
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, lat, lng, 30f, city, cityCode, addr);
    }

    private static String cityCodeOf(String city) {
        if (city == null) {
            return null;
        }
        if (city.startsWith("南京")) {
            return "315";
        }
        if (city.startsWith("徐州")) {
            return "316";
        }
        return null;
    }

    private static Double number(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
