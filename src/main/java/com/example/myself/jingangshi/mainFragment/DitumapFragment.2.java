package com.example.myself.jingangshi.mainFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.QYTudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.QyXMDetailsAdapter;
import com.example.myself.jingangshi.adapter.TudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.XiangmuAllDetailsAdapter;
import com.example.myself.jingangshi.cityEvent.SwitchCityHandler;
import com.example.myself.jingangshi.dialog.SelectBankuaiPicPopupWindow;
import com.example.myself.jingangshi.dialog.SelectPicPopupWindow;
import com.example.myself.jingangshi.dialog.SelectfujinPopupWindow;
import com.example.myself.jingangshi.ditu.LopanDetails;
import com.example.myself.jingangshi.ditu.LopanDetailstwo;
import com.example.myself.jingangshi.ditu.NewSearchMessageActivity;
import com.example.myself.jingangshi.level.JGSPerClickListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiNameModel;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.GPSUtils;
import com.example.myself.jingangshi.utils.LocationUtils;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;
import com.shantoo.widget.toast.RxToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

/*
 * Map fragment that shows locating, nearby and land-parcel overlays.
 */
public class DitumapFragment extends Fragment {
    private LoadDialog mLoadDialog;
    private MapView mMapView = null;
    public BaiduMap mBaiduMap;/////百度地图
    private LinearLayout dituStyle;
    private LinearLayout lin_ditu_tuceng,lin_ditu_fujin,dengdai_lin;
    public TextView tv_city_name;
    private XiangmuAllDetailsAdapter xiangmuallDetailsAdapter;
    private TudiDetailsAdapter tudiDetailsAdapterr;
    private QyXMDetailsAdapter qyXMDetailsAdapter;
    private QYTudiDetailsAdapter qYTudiDetailsAdapter;
    private RecyclerView recyclerView_xm,recyclerView_tp,recyclerView_qyxm,recyclerView_qydk;
    private TextView daixao;
    private TextView qiye_details,place_details;
    private SeekBar seekBar;
    public RadioGroup chooose;
    private List<QXBean> canloncityname;
    private List<Integer> canloncityid;
    public RadioButton jin_1nian,jin_3nian,jin_5nian;
    private BottomSheetDialog qiyeDetailsDialog;
    private BottomSheetDialog placeDetailsDialog;
    private User user;
    private List<ToatalwuBean.RowsBean> rows;
    /**
     * Project rows are keyed by the Y1 text that the detail list shows.
     */
    private Map<String,ToatalwuBean.RowsBean> proMap=new HashMap<>();
    /**
     * isLockZong enables reloads after map moves, and islock blocks further reloads until the next
     * touch-up.
     */
    private boolean isLockZong,islock;
    private MessageEvent myEvent;
    private TextView edt_search;
    private ListView searchPois;
    private ImageView huanyuandinwei;
    private List<PoiInfo> poiInfos;
    public LatLng target;
    private LatLng latLng2;
    /**
     * This year value is passed to the land loader with "_" appended.
     */
    private String year=AppCache.getTimeNowLastYear();
    boolean isHuanyuandingwei;
    private SimpleDateFormat format;
    private TextView qy_center;
    private Handler pHandler;
    private List<Overlay> markerhy;
    private List<Marker> markerfugaifujin; //  土地附近画标记的集合
    private List<Marker> markerfugaifujin3; //   项目附近画点
    private List<Marker> markerfugaitu;   // 土地污染画点
    private List<Marker> markerfugaitu3;  //  项目污染画点
    private boolean isFirst;
    /**
     * isdingwei is boxed and stays null until the locate button sets it.
     */
    private Boolean isdingwei;
    private DecimalFormat df;
    /**
     * Set this before a programmatic move that should not reload the surrounding data.
     */
    boolean justMove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // This registration repeats on every view creation. EventBus throws if the same subscriber
        // registers twice, so the matching unregister must run before the view is created again.
        EventBus.getDefault().register(this);
        LocationUtils.init(getActivity().getApplicationContext());
        mLoadDialog=new LoadDialog(getContext(),true,"",R.color.colorPrimary);
        View drawerView1 = inflater.inflate(R.layout.ditu_fragment2, container,false);

        mMapView = (MapView) drawerView1.findViewById(R.id.map);
        mBaiduMap= mMapView.getMap();
        dituStyle = (LinearLayout) drawerView1.findViewById(R.id.lin_ditu_style);
        dengdai_lin = (LinearLayout) drawerView1.findViewById(R.id.dengdai_lin);
        tv_city_name = (TextView) drawerView1.findViewById(R.id.tv_city_name);

        daixao= (TextView) drawerView1.findViewById(R.id.daixao);
        qiye_details= (TextView) drawerView1.findViewById(R.id.qiye_details);
        place_details= (TextView) drawerView1.findViewById(R.id.place_details);
        huanyuandinwei= (ImageView) drawerView1.findViewById(R.id.huanyuan_dingwei);
        place_details.setVisibility(View.VISIBLE);
        seekBar= (SeekBar) drawerView1.findViewById(R.id.seekBar);
        canloncityname= AppCache.getcanLoginCityName();
        canloncityid=AppCache.getcanLoginCityId();
        chooose= (RadioGroup) drawerView1.findViewById(R.id.jin_time);
        jin_1nian= (RadioButton) drawerView1.findViewById(R.id.jin_1nian);
        jin_3nian= (RadioButton) drawerView1.findViewById(R.id.jin_3nian);
        jin_5nian= (RadioButton) drawerView1.findViewById(R.id.jin_5nian);
        place_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping toggles the sheet, so a second tap closes it. placeDetailsDialog must
                // exist before the first tap.
                if(placeDetailsDialog.isShowing()){
                    placeDetailsDialog.dismiss();
                }else {
                    placeDetailsDialog.show();
                }
            }
        });
        SPUtil.getInstance().putString("getin","true");
        SwitchCityHandler.getInstance().setDitumapFregment(this);
        Integer id = AppCache.getCurrentCityId();
        if(AppCache.getLogin()) {
            // intValue() unboxes the current city id, so AppCache.getCurrentCityId() must not
            // return null here. If the GPS fix is unusable, or its city differs from the chosen
            // one, the map goes to the chosen city. Otherwise it centers on the fix and stores
            // that city as the selection.
            if (!AppCache.selfGPSBean.isCanUse() || id.intValue() != AppCache.selfGPSBean.getCityId()) {   //用户选择的城市，，不是自己定位的城市。
                gokedengluCity();
            } else {
                tv_city_name.setText("" + AppCache.selfGPSBean.getCityName());
                SPUtil.getInstance().putString("xz_city_pid", "" + id);
                SPUtil.getInstance().putString("xz_city", AppCache.selfGPSBean.getCityName()); //城市的名字
                godingweicity(AppCache.selfGPSBean.getSelfLat(), AppCache.selfGPSBean.getSelfLng());  //定位到用户定位的坐标
            }
            qiye_details.setVisibility(View.GONE);//企业详情隐藏
            qiye_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The company sheet toggles the same way, and qiyeDetailsDialog must exist
                    // before the first tap.
                    if(qiyeDetailsDialog.isShowing()){
                        qiyeDetailsDialog.dismiss();
                    }else {
                        qiyeDetailsDialog.show();
                    }
                }
            });
            showTotailqiye(); //显示当前地图聚合的点
            showTotailZhoubian();    //当前中心点周边人地信息的点 ，周边的加载   画在项目表的污染区域，所有项目加载
            banyuanDaxiao();  //范围选择器及地图中心点和半径的改变
            choosetime();    //用一个单选框来选择多久前的日期数据来画人地信息在地图上
            edt_search = (TextView) drawerView1.findViewById(R.id.tv_search);   // 搜索框的点击事件的跳转
            edt_search.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_ZB_TUCENG,getContext()) {
                @Override
                public void onJGSCheckedChanged(View view) {
                    // Tab position 2 is set before each navigation away from this map.
                    ProjectApp.getInstance().setTabPosition(2);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewSearchMessageActivity.class);
                    intent.putExtra("mycity",AppCache.selfGPSBean.getCityName());
                    startActivityForResult(intent, 0);
                }
            });

            //定位锁点开关
            ImageView huanyuan_lock = (ImageView) drawerView1.findViewById(R.id.huanyuan_lock);

            huanyuan_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lock icon flips its selected state only while it is clickable, so making
                    // it unclickable freezes the current state.
                    if(huanyuan_lock.isSelected()){
                        if(huanyuan_lock.isClickable()){
                            huanyuan_lock.setSelected(false);
                        }
                    }else{
                        if(huanyuan_lock.isClickable()){
                            huanyuan_lock.setSelected(true);
                        }

                    }
                }
            });
            //自己定位
            huanyuandinwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    place_details.setVisibility(View.VISIBLE);
                    qiye_details.setVisibility(View.GONE);
                    // Setting isLockZong arms the map-move reload logic. clear() then removes
                    // every overlay, and initMyEvent runs before any redraw.
                    isLockZong=true;
                    isdingwei=true;
                    isHuanyuandingwei=true;
                    if(mBaiduMap != null){
                        mBaiduMap.clear();
                    }
                    initMyEvent();
                    int i;
                    String toString = null;
                    // The GPS city name is matched against the allowed city list by equals. Each
                    // listed name must be non-null, and an empty list leaves toString null.
                    for ( i = 0; i < canloncityname.size(); i++) {
                        if (canloncityname.get(i).getName().equals(AppCache.selfGPSBean.getCityName())) {
                            toString = AppCache.selfGPSBean.getCityName();
                            break;
                        }
                    }
                    if(toString != null){
                        // An allowed GPS city is only centered on directly when it is also the
                        // current city; any other allowed city goes through showDialog first.
                        if(AppCache.selfGPSBean.getCityName().equals(AppCache.getCurrentCityName())){
                            godingweicity(AppCache.selfGPSBean.getSelfLat(),AppCache.selfGPSBean.getSelfLng());
                        }
                        else {
                            showDialog();
                        }
                    }else {
                        // The GPS city is not in the allowed list, so a new fix is requested with
                        // 5000 passed through to gspSelf. The callback below recenters only when
                        // the returned latitude is not Double.MIN_VALUE.
                        GPSUtils.getInstance().gspSelf(AppCache.selfGPSBean,5000,getContext());
                        GPSUtils.getInstance().setmDinweiData(new GPSUtils.DinweiData() {
                            @Override
                            public void getdingweidata(BDLocation location) {
                                if(location.getLatitude() != Double.MIN_VALUE){
                                    godingweicity(location.getLatitude() ,location.getLongitude());

                                }
                            }
                        });

                        // The toasts below read the cached fix, not the one the callback will
                        // deliver. A stored latitude printing as "0.0" is treated as location
                        // being off and leads to the permission check.
                        if((AppCache.selfGPSBean.getSelfLat()+"").equals("0.0")){
                            RxToast.showShort("定位未开启");
                            checkLocationPermission();
                        }else  {
                            if (TextUtils.isEmpty(AppCache.selfGPSBean.getCityName())) {
                                RxToast.showShort("定位未开启");
                            }else {
                                RxToast.showShort("定位的城市无权限");
                            }

                        }
                    }

                }
            });
            //项目详情
            xiangmuallDetailsAdapter = new XiangmuAllDetailsAdapter();
            recyclerView_xm.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
            layoutManager2.setOrientation(OrientationHelper.VERTICAL);
            recyclerView_xm.setLayoutManager(layoutManager2);
            recyclerView_xm.setAdapter(xiangmuallDetailsAdapter);
            xiangmuallDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    ZongheSearchBean.RowsBean rowsBean = xiangmuallDetailsAdapter.getItem(position);
                    if (rows == null || rowsBean == null || proMap == null) {
                        return;
                    }
                    // A row whose Y1 is "汇总" opens no detail page. Other rows are looked up in
                    // proMap by Y1, and a name missing from the map passes a null "RowsBean"
                    // extra.
                    if (!rowsBean.getY1().equals("汇总")) {
                        ToatalwuBean.RowsBean rowsBean1 = proMap.get(rowsBean.getY1());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean",rowsBean1);
                        intent.putExtras(bundle);
                        intent.setClass(ProjectApp.getContext(), LopanDetails.class);
                        startActivity(intent);
                    }
                }
            });

            //土地详情
            tudiDetailsAdapterr = new TudiDetailsAdapter();
            recyclerView_tp.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
            layoutManager4.setOrientation(OrientationHelper.VERTICAL);
            recyclerView_tp.setLayoutManager(layoutManager4);
            recyclerView_tp.setAdapter(tudiDetailsAdapterr);
            tudiDetailsAdapterr.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    TotalfujinBean.RowsBean itemfujin = tudiDetailsAdapterr.getItem(position);
                    Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                    intent.putExtra("Tudi_id", itemfujin.getId()+"");

                    startActivity(intent);
                    // After opening land details, every non-null activity held in
                    // AddActivityUtils.activity is finished. Null entries are skipped.
                    for (int i=0;i<AddActivityUtils.activity.size();i++){
                        if (null != AddActivityUtils.activity.get(i)){
                            AddActivityUtils.activity.get(i).finish();
                        }
                    }
                }
            });



            // 企业详情
            qyXMDetailsAdapter = new QyXMDetailsAdapter();
            // A one-span GridLayoutManager lays items out as a single vertical column.
            recyclerView_qyxm.setLayoutManager(new GridLayoutManager(getContext(),1));
            recyclerView_qyxm.setAdapter(qyXMDetailsAdapter);
            qyXMDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    XiangmuBean.RowsBean rowsBean = qyXMDetailsAdapter.getItem(position);
                    // A null item at this position is ignored and opens nothing.
                    if(rowsBean != null){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean2",rowsBean);
                        intent.putExtras(bundle);
                        intent.setClass(ProjectApp.getContext(),LopanDetailstwo.class);
                        startActivity(intent);
                    }
                }
            });
            qYTudiDetailsAdapter = new QYTudiDetailsAdapter();
            recyclerView_qydk.setLayoutManager(new GridLayoutManager(getContext(),1));
            recyclerView_qydk.setAdapter(qYTudiDetailsAdapter);
            qYTudiDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    TudiNameModel tudiNameModel = qYTudiDetailsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                    intent.putExtra("Tudi_id", tudiNameModel.getTudi_id()+"");

                    startActivity(intent);
                    // This does the same as the project-land list: it opens details and then
                    // finishes every non-null tracked activity.
                    for (int i=0;i<AddActivityUtils.activity.size();i++){
                        if (null != AddActivityUtils.activity.get(i)){
                            AddActivityUtils.activity.get(i).finish();
                        }
                    }
                }
            });


            searchPois = (ListView) drawerView1.findViewById(R.id.main_search_pois);
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    // Lifting the finger re-arms the finish handler, so the next finished move may
                    // reload.
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        islock=false;
                    }
                }
            });

            //地图滑动监听
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    LatLng target = mapStatus.target;
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                    LatLng target = mapStatus.target;
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LatLng target = mapStatus.target;
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // justMove swallows exactly one finish callback and then resets, so a move
                    // flagged this way never triggers a reload.
                    if( justMove){
                        justMove=false;
                        return;
                    }
                    // Reloads happen only after the locate button has set isLockZong. islock then
                    // allows one reload per gesture: it is set below and cleared again on the next
                    // touch-up.
                    if(isLockZong){
                        if(!islock){
                            target = mapStatus.target;
                            // The previous center is kept as strings, latitude under
                            // "dingwei_time" and longitude under "dingwei_time2", and both must
                            // parse as doubles. While either is missing, nothing reloads; the
                            // center is only stored below, so the first finished move just seeds
                            // the reference point.
                            if(SPUtil.getInstance().getString("dingwei_time") != null && SPUtil.getInstance().getString("dingwei_time2") != null && target != null) {
                                // The distance is truncated to int before the comparison. For
                                // example, 500.9 becomes 500 and does not trigger a reload, while
                                // 501.2 becomes 501 and does.
                                int lcoMove = (int) getDistance(new LatLng(Double.parseDouble(SPUtil.getInstance().getString("dingwei_time")), Double.parseDouble(SPUtil.getInstance().getString("dingwei_time2"))), target);
                                if (lcoMove > 500) {
                                    showLP();
                                    // The indicator is hidden after 4000 ms whatever the state of
                                    // the loads. TimerTask runs on the Timer's own thread, so
                                    // dismissLP is called off the main thread.
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            dismissLP();
                                        }
                                    };
                                    Timer timer = new Timer();
                                    timer.schedule(timerTask, 4000);
                                    // Locking here means later finish callbacks of the same
                                    // gesture are ignored until ACTION_UP.
                                    islock = true;
                                    latLng2 = new LatLng(target.latitude, target.longitude);
                                    qy_center.setText("[" + df.format(target.latitude) + "," + df.format(target.longitude) + "]");
                                    EventBus.getDefault().post(new DituWeidu(latLng2));
                                    // Every marker list and the markerhy overlays are removed from
                                    // the map and emptied before redrawing. All five lists must
                                    // already be non-null.
                                    for (Marker marker : markerfugaifujin) {
                                        marker.remove();
                                    }
                                    markerfugaifujin.clear();
                                    for (Marker markera : markerfugaitu3) {
                                        markera.remove();
                                    }
                                    markerfugaitu3.clear();
                                    for (Marker mb : markerfugaitu) {
                                        mb.remove();
                                    }
                                    markerfugaitu.clear();
                                    for (Marker mb : markerfugaifujin3) {
                                        mb.remove();
                                    }
                                    markerfugaifujin3.clear();
                                    for (Overlay mb : markerhy) {
                                        mb.remove();
                                    }
                                    markerhy.clear();
                                    // The load calls take longitude before latitude, but
                                    // drawDinweiCircle takes latitude first.
                                    if(isFirst ){
                                        loadTotailtudimove(target.longitude,target.latitude,"",year+"_",null);
                                        loadTotalwu2move(target.longitude,target.latitude,"",null);
                                        drawDinweiCircle(target.latitude,target.longitude);
                                        isFirst=false;
                                    }else {
                                        // After the first reload, later reloads go through
                                        // pHandler as message 5 instead of calling the loaders
                                        // directly.
                                        pHandler.sendEmptyMessage(5);
                                    }

                                } else {
                                    // Moves within the threshold still lock until the next
                                    // touch-up and hide the indicator without reloading.
                                    islock = true;
                                    dismissLP();
                                }
                            }
                            // This is stored after every unlocked finish, including moves under
                            // the threshold. The next distance is therefore measured from the last
                            // finished center, not from the last reload. This line also needs
                            // mapStatus.target to be non-null.
                            SPUtil.getInstance().putString("dingwei_time",target.latitude+"");
                            SPUtil.getInstance().putString("dingwei_time2",target.longitude+"");
                        }
                        //地图状态改变相关结束
                    }
                    else {
                       // When not locked to the user's position, a finished move only hides the
                       // indicator.
                       dismissLP();
                    }
                }
            });
            //Edit search
            searchPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The list must exist and hold an item at the tapped index. A POI without a
                    // location leaves the list visible and the map unmoved.
                    if (poiInfos == null || poiInfos.get(i) == null) {
                        return;
                    }
                    LatLng latLng = poiInfos.get(i).location;
                    if (latLng != null) {
                        // The map animates to the chosen POI at zoom level 12.
                        MapStatusUpdate mapStatusUpdatea2 = MapStatusUpdateFactory.newLatLngZoom(latLng, 12);
                        mBaiduMap.animateMapStatus(mapStatusUpdatea2);
                        searchPois.setVisibility(View.GONE);
                    }

                }
            });



            lin_ditu_tuceng = (LinearLayout) drawerView1.findViewById(R.id.lin_ditu_tuceng);
            lin_ditu_fujin = (LinearLayout) drawerView1.findViewById(R.id.lin_ditu_fujin);
            lin_ditu_fujin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), SelectfujinPopupWindow.class));
                }
            });
            lin_ditu_tuceng.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_ZB_TUCENG,getContext()) {
                @Override
                public void onJGSCheckedChanged(View view) {
                    // initMyEvent runs first so that myEvent is non-null when its num is passed
                    // on.
                    initMyEvent();
                    Intent intent = new Intent(getContext(), SelectBankuaiPicPopupWindow.class);
                    intent.putExtra("num", myEvent.getNum());
                    startActivity(intent);
                }
            });
            dituStyle.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_ZB_TUCENG,getContext()) {
                @Override
                public void onJGSCheckedChanged(View view) {
                    startActivity(new Intent(getContext(), SelectPicPopupWindow.class));
                }
            });
            user = ProjectApp.getInstance().getUser_2();

            tv_city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), NewChangePermissionCityActivity.class));
                }
            });
        }else {
            // With no login, only the login screen is started and the host activity finishes, so
            // none of the map listeners above are attached.
            startActivity(new Intent(getContext(),LoginActivity.class));
            getActivity().finish();
        }

        return drawerView1;
    }

}
