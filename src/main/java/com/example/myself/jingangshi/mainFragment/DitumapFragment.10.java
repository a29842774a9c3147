package com.example.myself.jingangshi.mainFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.cityEvent.SwitchCityHandler;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.BKjrBean;
import com.example.myself.jingangshi.model.GeoCoordinate;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.utils.GetCenterPointFromListOfCoordinates;
import com.example.myself.jingangshi.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.toast.RxToast;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class DitumapFragment extends Fragment {
    public LatLng target;

    LocationClient mLocClient;
    public BaiduMap mBaiduMap;
    private MessageEvent myEvent;
    /**
     * Last year's time with a trailing "_", the same shape as year + "_" passed to loadTotailtudi.
     */
    private String ggsj = AppCache.getTimeNowLastYear() + "_";


    /**
     * 实现实位回调监听
     */
    public class changeLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            //Receive Location
            if (location == null || mMapView == null) {
                // Bail out when there is no fix or after onDestroy has set mMapView to null, so no
                // location data is pushed into a destroyed map.
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(xz_latitude)
                    .longitude(xz_longitude).build();

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

        }
    }

    private MapView mMapView = null;

    private TextView qiye_details;
    private TextView qy_banjin;
    private TextView qy_center;


    private TextView place_details;

    private String year = AppCache.getTimeNowLastYear();

    private String nameSearch;


    /**
     * These fixed coordinates are what the location layer shows. The device position is never
     * written here.
     */
    private double xz_latitude = 32.06465288561847;
    private double xz_longitude = 118.80242172124585;

    /**
     * Circle radius in metres. drawDinweiCircle shows it as the label, so 2500 becomes "2500米".
     */
    public int mRadius = 2500;//定义圆的半径
    private boolean isLockZong;


    private List<Marker> markerfugaifujin3;

    private List<Overlay> markerhy;

    public List<WBKBean> getquyuweibankuai;

    /**
     * 在地图上放置土地标记，坐标与所选位置相同时选中并记录
     */
    private void fugaifujin3(TudiBean.RowsBean bean, double d, double d1) {
        if (getActivity() != null) {
            LinearLayout markerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_tudi, null);
            TextView markerIco = (TextView) markerLayout.findViewById(R.id.total_wu_ico);
            // The arguments are (longitude, latitude), in that order. The marker is selected only
            // when they exactly equal the bean's centre as doubles, so a coordinate that has been
            // rounded or reparsed will not select it.
            if (d == bean.getZxlng() && d1 == bean.getZxlat()) {
                markerIco.setSelected(true);
                qy_center.setText(bean.getTdbh());
                // The selected point is stored as strings under backup_lat/backup_lng. Latitude
                // comes from d1 and longitude from d.
                SPUtil.getInstance().putString("backup_lat", "" + d1);
                SPUtil.getInstance().putString("backup_lng", "" + d);
            }
            LatLng tudiLatLng = new LatLng(bean.getZxlat(), bean.getZxlng());
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerLayout);
            Bundle bundle = new Bundle();
            bundle.putSerializable("RowsBean4", bean);
            bundle.putInt("dituListenter", 4);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(tudiLatLng)
                    .extraInfo(bundle)
                    .icon(descriptor)
                    .zIndex(11);
            Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            marker.setExtraInfo(bundle);
            // The bounds are built from a single point, so the map moves to the chosen point
            // rather than fitting the marker.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(d1, d));
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(update);
            // The listener is installed and then called directly, so the new marker is handled as
            // if the user had tapped it. It is then kept in markerfugaifujin3.
            mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
            onMarkerClickListener.onMarkerClick(marker);
            markerfugaifujin3.add(marker);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent myEvent) {
        this.myEvent = myEvent;
        qiye_details.setVisibility(View.GONE);
        place_details.setVisibility(View.VISIBLE);

        // Event numbers: 1 and 2 switch the map type. 4, 5, 6 and 9 clear the map, redraw the
        // district, block or micro-block layer (9 draws none and only locks), then reload around
        // target. 15 to 17 jump to a chosen item. 20 and 21 switch city.
        if (myEvent.getNum() == 1) {
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else if (myEvent.getNum() == 2) {
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        } else if (myEvent.getNum() == 4 || myEvent.getNum() == 5 || myEvent.getNum() == 6 || myEvent.getNum() == 9) {
            mBaiduMap.clear();
            if (myEvent.getNum() == 4) {
                drawQX();
            } else if (myEvent.getNum() == 5) {
                drawBK();
            } else if (myEvent.getNum() == 6) {
                drawWBK();
            } else if (myEvent.getNum() == 9) {
                isLockZong = true;
            }

            // target is dereferenced without a check here. It must be set before events 4, 5, 6 or
            // 9 arrive, unlike 7 and 8, which test it first.
            loadTotailtudi(target.longitude, target.latitude, "", year + "_",null);
            loadTotalwu2(target.longitude, target.latitude, "", null);
        } else if (myEvent.getNum() == 7) {
            // A HashSet gives no fixed order, so the comma-joined filter string can list kinds in
            // any order. Duplicates collapse to one.
            Set<String> qyFilterstr = new HashSet<>();
            Set<String> qyFilterstr2 = new LinkedHashSet<>();
            List<WYBean> mWybean = AppCache.mWybean;

            for (WYBean mBean : mWybean) {
                qyFilterstr.add(mBean.getOriginalKind());
                qyFilterstr2.add(mBean.getClusterKind());
            }
            LatLng targetnew = target;
            if (targetnew != null) {
                loadTotalwu2(target.longitude, target.latitude, StringUtils.join(qyFilterstr, ","), null);
            }
        } else if (myEvent.getNum() == 8) {
            LatLng targetnew = target;
            if (targetnew != null) {
                loadTotailtudi(target.longitude, target.latitude, "", year + "_",null);
            }
        } else if (myEvent.getNum() == 15) {
            mBaiduMap.clear();
            initMyEvent();
            isLockZong = true;
            // doubleToLongBits(x) > 1 passes only for positive coordinates. 0.0 gives 0 and any
            // negative value gives a negative long, so 32.06 passes and 0.0 or -1.0 is rejected.
            if (Double.doubleToLongBits(myEvent.getLat()) > 1 && Double.doubleToLongBits(myEvent.getLog()) > 1) {
                // The item is passed longitude first, while UpDate2 takes latitude first.
                fugaitu3(myEvent.getRows(), myEvent.getLog(), myEvent.getLat());
                UpDate2(myEvent.getLat(), myEvent.getLog());
                loadTotalwu(myEvent.getLog(), myEvent.getLat());
            }
        } else if (myEvent.getNum() == 16) {
            mBaiduMap.clear();
            isLockZong = true;
            initMyEvent();
            if (Double.doubleToLongBits(myEvent.getLat()) > 1 && Double.doubleToLongBits(myEvent.getLog()) > 1) {
                // The camera moves before the marker is placed. fugaifujin3 then re-centres on the
                // same point and selects the marker.
                UpDate2(myEvent.getLat(), myEvent.getLog());
                fugaifujin3(myEvent.getRowsBean(), myEvent.getLog(), myEvent.getLat());
                loadTotailtudi(myEvent.getLog(), myEvent.getLat(), "", ggsj,null);
            } else {
                RxToast.showShort("暂无位置");
            }

        } else if (myEvent.getNum() == 17) {
            mBaiduMap.clear();
            isLockZong = true;
            initMyEvent();
            if (Double.doubleToLongBits(myEvent.getLat()) > 1 && Double.doubleToLongBits(myEvent.getLog()) > 1) {
                UpDate2(myEvent.getLat(), myEvent.getLog());
                loadTotailtudi(myEvent.getLog(), myEvent.getLat(), "", ggsj,null);
            } else {
                RxToast.showShort("暂无位置");
            }

        } else if (myEvent.getNum() == 20) {
            String message = myEvent.getMessage();

            try {
                org.json.JSONObject json = new org.json.JSONObject(message);
                // A missing or non-numeric "cityId" throws JSONException. In that case the city is
                // not switched and only the stack trace is printed.
                int id = json.getInt("cityId");
                SwitchCityHandler.getInstance().switchCity(getContext(), id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (myEvent.getNum() == 21) {
            UpDate2(myEvent.getLat(), myEvent.getLog());
            SwitchCityHandler.getInstance().switchCity(getContext(), myEvent.getChangeCityId());
        }
    }







    BaiduMap.OnMarkerClickListener onMarkerClickListener;


    /**
     * Draws one plot outline from the pmzbj points, filled and stroked with the same translucent
     * colour (alpha 40 of 255). A null list draws nothing.
     */
    private void initDikuaibianjie(TotalfujinBean.RowsBean itemBean) {

        List<TotalfujinBean.RowsBean.PmzbjBean> pmzbj = itemBean.getPmzbj();

        if (pmzbj != null) {
            for (int i = 0; i < pmzbj.size(); i++) {
                if (pmzbj != null) {
                    ArrayList<LatLng> allPlot = new ArrayList<>();
                    for (int j = 0; j < pmzbj.size(); j++) {
                        allPlot.add(new LatLng(pmzbj.get(j).getLat(), pmzbj.get(j).getLng()));
                    }
                    //填充指定多边形内部颜色的背景
                    int fillColor = Color.argb(40, 135, 206, 235);
                    //创建一个多边形的覆盖物区域
                    PolygonOptions polygonOption = new PolygonOptions()
                            .points(allPlot)
                            .fillColor(fillColor)
                            .stroke(new Stroke(5, fillColor));
                    // 在地图上添加一个多边形的覆盖物区域
                    Overlay polyLineOverlay = mBaiduMap.addOverlay(polygonOption);
                }
            }
        }

    }

    private void drawWBK() {
        if (AppCache.mWbean != null) {
            for (WBKBean itemBean : AppCache.mWbean) {
                bankuaijiexi(itemBean.getZbj(), itemBean.getName());
            }
        }
    }

    private void drawBK() {
        if (AppCache.mBkbean != null) {
            for (BKBean itemBean : AppCache.mBkbean) {
                bankuaijiexi(itemBean.getZbj(), itemBean.getName());
            }
        }
    }

    private void drawQX() {
        if (AppCache.mQxbean != null) {
            for (QXBean itemBean : AppCache.mQxbean) {
                // zbj is a JSON array of rings. Each ring becomes one polygon with a name label at
                // its centre point. An empty array reaches get(0) and throws
                // IndexOutOfBoundsException.
                List<ArrayList<BKjrBean.ZBnewBean.ZbjBean>> zBnewBeans = new Gson().fromJson(itemBean.getZbj(), new TypeToken<ArrayList<BKjrBean.ZBnewBean>>() {
                }.getType());
                if (zBnewBeans != null) {
                    if (zBnewBeans.size() < 2) {
                        List<BKjrBean.ZBnewBean.ZbjBean> list = zBnewBeans.get(0);
                        ArrayList<LatLng> allQX = new ArrayList<>();


                        List<GeoCoordinate> coordinates = new ArrayList<>();
                        for (int r = 0; r < list.size(); r++) {
                            allQX.add(new LatLng(list.get(r).getLat(), list.get(r).getLng()));
                            GeoCoordinate temp = new GeoCoordinate();
                            temp.setLongitude(list.get(r).getLng());
                            temp.setLatitude(list.get(r).getLat());
                            coordinates.add(temp);
                        }
                        GeoCoordinate rs = GetCenterPointFromListOfCoordinates.getCenterPoint(coordinates);

                        LatLng qx_tudiLatLng = new LatLng(rs.getLatitude(), rs.getLongitude());
                        OverlayOptions textQXOverlay = new TextOptions()
                                .text("" + itemBean.getName())
                                .fontSize(24)
                                .fontColor(R.color.colors_app_black)
                                .position(qx_tudiLatLng);
                        mBaiduMap.addOverlay(textQXOverlay);

                        // A new random fill is chosen for every ring at alpha 80 of 255. Colours
                        // therefore change on every redraw, and the rings of one district differ
                        // from each other.
                        Random random = new Random();
                        int fillColor = Color.argb(80, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                        //创建一个多边形的覆盖物区域
                        PolygonOptions polygonOption = new PolygonOptions()
                                .points(allQX)
                                .fillColor(fillColor)
                                .stroke(new Stroke(5, fillColor));
                        // 在地图上添加一个多边形的覆盖物区域
                        Overlay polyLineOverlay = mBaiduMap.addOverlay(polygonOption);
                    } else {
                        // Each ring of a multi-ring district gets its own label, so its name
                        // appears once per ring.
                        for (int n = 0; n < zBnewBeans.size(); n++) {
                            List<BKjrBean.ZBnewBean.ZbjBean> list = zBnewBeans.get(n);
                            ArrayList<LatLng> allQX = new ArrayList<>();

                            List<GeoCoordinate> coordinates = new ArrayList<>();
                            for (int r = 0; r < list.size(); r++) {
                                allQX.add(new LatLng(list.get(r).getLat(), list.get(r).getLng()));
                                GeoCoordinate temp = new GeoCoordinate();
                                temp.setLongitude(list.get(r).getLng());
                                temp.setLatitude(list.get(r).getLat());
                                coordinates.add(temp);
                            }
                            GeoCoordinate rs = GetCenterPointFromListOfCoordinates.getCenterPoint(coordinates);

                            LatLng qx_tudiLatLng = new LatLng(rs.getLatitude(), rs.getLongitude());
                            OverlayOptions textQXOverlay = new TextOptions()
                                    .text("" + itemBean.getName())
                                    .fontSize(24)
                                    .fontColor(R.color.colors_app_black)
                                    .position(qx_tudiLatLng);
                            mBaiduMap.addOverlay(textQXOverlay);

                            Random random = new Random();
                            int fillColor = Color.argb(80, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                            //创建一个多边形的覆盖物区域
                            PolygonOptions polygonOption = new PolygonOptions()
                                    .points(allQX)
                                    .fillColor(fillColor)
                                    .stroke(new Stroke(5, fillColor));
                            // 在地图上添加一个多边形的覆盖物区域
                            Overlay polyLineOverlay = mBaiduMap.addOverlay(polygonOption);
                        }
                    }
                }
            }
        }
    }



    /**
     * Parses one block's zbj JSON and draws each ring with a name label and a random translucent
     * fill. It follows the same rules as drawQX, including the failure on an empty array.
     */
    private void bankuaijiexi(String zbj, String name) {
        List<ArrayList<BKjrBean.ZBnewBean.ZbjBean>> zBnewBeans = new Gson().fromJson(zbj, new TypeToken<ArrayList<BKjrBean.ZBnewBean>>() {
        }.getType());
        if (zBnewBeans != null) {
            if (zBnewBeans.size() < 2) {
                List<BKjrBean.ZBnewBean.ZbjBean> list = zBnewBeans.get(0);
                ArrayList<LatLng> allQX = new ArrayList<>();
                List<GeoCoordinate> coordinates = new ArrayList<>();
                for (int r = 0; r < list.size(); r++) {
                    allQX.add(new LatLng(list.get(r).getLat(), list.get(r).getLng()));
                    GeoCoordinate temp = new GeoCoordinate();
                    temp.setLongitude(list.get(r).getLng());
                    temp.setLatitude(list.get(r).getLat());
                    coordinates.add(temp);
                }
                GeoCoordinate rs = GetCenterPointFromListOfCoordinates.getCenterPoint(coordinates);

                LatLng qx_tudiLatLng = new LatLng(rs.getLatitude(), rs.getLongitude());
                OverlayOptions textQXOverlay = new TextOptions()
                        .text("" + name)
                        .fontSize(24)
                        .fontColor(R.color.colors_app_black)
                        .position(qx_tudiLatLng);
                Overlay textQXOverlay2 = mBaiduMap.addOverlay(textQXOverlay);

                Random random = new Random();
                int fillColor = Color.argb(80, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                //创建一个多边形的覆盖物区域
                PolygonOptions polygonOption = new PolygonOptions()
                        .points(allQX)
                        .fillColor(fillColor)
                        .stroke(new Stroke(5, fillColor));
                // 在地图上添加一个多边形的覆盖物区域
                Overlay polyLineOverlay = mBaiduMap.addOverlay(polygonOption);
            } else {
                for (int n = 0; n < zBnewBeans.size(); n++) {
                    List<BKjrBean.ZBnewBean.ZbjBean> list = zBnewBeans.get(n);
                    ArrayList<LatLng> allQX = new ArrayList<>();

                    List<GeoCoordinate> coordinates = new ArrayList<>();
                    for (int r = 0; r < list.size(); r++) {
                        allQX.add(new LatLng(list.get(r).getLat(), list.get(r).getLng()));
                        GeoCoordinate temp = new GeoCoordinate();
                        temp.setLongitude(list.get(r).getLng());
                        temp.setLatitude(list.get(r).getLat());
                        coordinates.add(temp);
                    }
                    GeoCoordinate rs = GetCenterPointFromListOfCoordinates.getCenterPoint(coordinates);

                    LatLng qx_tudiLatLng = new LatLng(rs.getLatitude(), rs.getLongitude());
                    // Only multi-ring blocks get a label background. Single-ring labels have none.
                    OverlayOptions textQXOverlay = new TextOptions()
                            .text("" + name)
                            .bgColor(0xAAFFFF00)
                            .fontSize(24)
                            .fontColor(R.color.colors_app_black)
                            .position(qx_tudiLatLng);
                    Overlay textQXOverlay2 = mBaiduMap.addOverlay(textQXOverlay);

                    Random random = new Random();
                    int fillColor = Color.argb(80, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                    //创建一个多边形的覆盖物区域
                    PolygonOptions polygonOption = new PolygonOptions()
                            .points(allQX)
                            .fillColor(fillColor)
                            .stroke(new Stroke(5, fillColor));
                    // 在地图上添加一个多边形的覆盖物区域
                    Overlay polyLineOverlay = mBaiduMap.addOverlay(polygonOption);

                }
            }
        }
    }

    private void initwbankuai() {
        getquyuweibankuai = AppCache.mWbean;
    }

    /**
     * 画定位圈
     *
     * @param latitude
     * @param longitude
     */
    private void drawDinweiCircle(double latitude, double longitude) {
        // The circle is also kept in markerhy so it can be tracked apart from other overlays.
        LatLng marker2Latlng = new LatLng(latitude, longitude);
        OverlayOptions circleOverlay = new CircleOptions()
                .center(marker2Latlng)
                .radius(mRadius)
                .fillColor(0x384D73B3)
                .stroke(new Stroke(2, 0xAA303F9F));
        qy_banjin.setText("" + mRadius + "米");

        Overlay circleoverlay = mBaiduMap.addOverlay(circleOverlay);
        markerhy.add(circleoverlay);
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister first so that no event handler runs against the map view after it is
        // destroyed and nulled below.
        EventBus.getDefault().unregister(this);
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mMapView is set to null after its own onDestroy, which the location listener checks
        // before touching the map.
        mMapView.onDestroy();
        mMapView = null;
    }


    /**
     * Null or empty input (as judged by StringUtil.isEmpty) is stored as "". Every other value is
     * stored unchanged.
     */
    public void setSearchStr(String nextStr) {
        nameSearch = nextStr;
        if (StringUtil.isEmpty(nameSearch)) {
            nameSearch = "";
        }
    }


    /**
     * Picks the boundary layer from the first non-null cache, in the order micro-block (6), block
     * (5), district (4). With none cached it uses 9, which draws nothing. This replaces whatever
     * myEvent held before.
     */
    public void initMyEvent() {
        if (AppCache.mWbean != null) {
            myEvent = new MessageEvent(6, "微板块");
        } else if (AppCache.mBkbean != null) {
            myEvent = new MessageEvent(5, "板块");
        } else if (AppCache.mQxbean != null) {
            myEvent = new MessageEvent(4, "区县");
        } else {
            myEvent = new MessageEvent(9, "无");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mBaiduMap != null) {
                    mBaiduMap.clear();
                }
                if (myEvent.getNum() == 6) {
                    drawWBK();
                } else if (myEvent.getNum() == 5) {
                    drawBK();
                } else if (myEvent.getNum() == 4) {
                    drawQX();
                }
            }
        }).start();

    }


    /**
     * Degrees to radians, so 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
