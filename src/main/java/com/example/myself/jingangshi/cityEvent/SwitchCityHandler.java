/*
 * Coordinates a city switch as a singleton. switchCity asks AppCache to switch; when AppCache
 * later hands back the new data through its LMData callback, the work moves to the UI thread.
 * There it recenters the map fragment given to setDitumapFregment, reloads counts and pins, copies
 * AppCache's region lists into that fragment, broadcasts "alltalk_update" and saves the chosen
 * city through SPUtil. Last, it runs and drops every BeforeEvent queued with regEvent.
 * setDitumapFregment must have been called before the data arrives, because the callback uses df
 * without a check.
 */
package com.example.myself.jingangshi.cityEvent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.mainFragment.DitumapFragment;
import com.example.myself.jingangshi.model.AlldataBean;
import com.lzy.okgo.utils.HttpUtils;
import com.shantoo.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来处理当切换城市的时候 不同的fragment对城市的请求状态进行监听、当切换城市以后 进行相应的处理
 */

public class SwitchCityHandler {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static SwitchCityHandler instance = new SwitchCityHandler();
    /**
     * Computed once when the singleton is built and not recomputed per switch; it is passed on as
     * year + "_" to the pin request.
     */
    private String year = AppCache.getTimeNowLastYear();

    /**
     * One-shot listeners, run in registration order after a switch completes and then cleared.
     */
    List<BeforeEvent> events = new ArrayList<>();

    /**
     * Null until setDitumapFregment is called.
     */
    DitumapFragment df = null;

    /**
     * 切换城市的时候的回调
     * @param context context
     * @param cityId cityID
     */
    public void switchCity(final Context context, final Integer cityId) {
        // When AppCache.switchCity returns false, no data callback is installed and nothing else
        // happens.
        boolean flag = AppCache.switchCity(context, cityId);
        if (flag) {
            AppCache.setmData(new AppCache.LMData() {
                @Override
                public void getdata(AlldataBean alldataBean) {
                    //回到主线程更新UI
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            Log.e("点击进来了切换城市","请求数据成功");
                            //从AppCache 中获取 将要前往的城市的经纬度
                            Double[] latAndlong = AppCache.APP_SUPPORT_CITY_CENTER.get(cityId);
                            //初始化地图 标记 地图归位
                            df.initMyEvent();

                            // The center array holds latitude at index 0 and longitude at index 1,
                            // matching UpDate2; the two load calls below take longitude first.
                            UpDate2(latAndlong[0], latAndlong[1]);
                            //更新综合实体按钮个数
                            df.loadTotalwu(latAndlong[1], latAndlong[0]);
                            //更新图钉
                            df.loadTotailtudimove(latAndlong[1], latAndlong[0], "", year + "_", null);


                            df.tv_city_name.setText(AppCache.APP_SUPPORT_CITY.get(cityId) + "");

                            //对数据进行 切换
                            df.getquyuweibankuai = AppCache.mWbean;
                            df.getquyu = AppCache.mQxbean;
                            df.getwuye = AppCache.mWybean;
                            df.getquyubankuai = AppCache.mBkbean;
                            // Sent only after the fragment's lists have been replaced, so
                            // receivers read the new city's data.
                            df.getActivity().sendBroadcast(new Intent("alltalk_update"));

                            // The city id is stored under two keys, xz_city_pid and cityID, and
                            // the coordinates are stored as text.
                            SPUtil.getInstance().putString("xz_city", AppCache.APP_SUPPORT_CITY.get(cityId));
                            SPUtil.getInstance().putString("xz_city_pid", String.valueOf(cityId));
                            SPUtil.getInstance().putString("xz_latitude",  latAndlong[0]+"" );
                            SPUtil.getInstance().putString("xz_longitude",  latAndlong[1]+"");
                            SPUtil.getInstance().putString("cityID", String.valueOf(cityId));

                            // Dropping bkdb makes SelectBankuaiPicPopupWindow choose a default
                            // region level again the next time it opens.
                            SPUtil.getInstance().remove("bkdb");
                            for (BeforeEvent be: events) {
                                be.doEvent(context,cityId);
                            }
                            // Because the list is cleared, a listener fires for one switch only
                            // and must register again to hear the next one.
                            events.clear();
                        }
                    });
                }
            });
        }
    }

    /**
     * 项目全局捕捉切换城市事件
     */
    public void regEvent(BeforeEvent event){
        // Inserting at index size() appends, so listeners run in the order they registered.
        events.add(events.size(),event);
        Log.e("点击进来了切换城市添加数据",events.size()+"");

    }
    public static SwitchCityHandler getInstance() {
        return instance;
    }

    /**
     * 设置地图页面
     *
     * @param df
     */
    public void setDitumapFregment(DitumapFragment df) {
        this.df = df;
    }

    /**
     * 更新指定位置的定位点
     *
     * @param latitude
     * @param longitude
     */
    public void UpDate2(double latitude, double longitude) {
        // Turns off the location layer before the camera moves to the city center.
        df.mBaiduMap.setMyLocationEnabled(false);
        LatLng latLng = new LatLng(latitude, longitude);
        float z = df.mBaiduMap.getMapStatus().zoom;
        // The first animation pans to the point at the current zoom; the second, built with a
        // fixed zoom of 14.5, sets the final state.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        df.mBaiduMap.animateMapStatus(update);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(14.5f);
        df.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        Log.e("地图更新定位", "地图更新定位");
    }
}
