package com.example.myself.jingangshi.mainFragment;

import android.app.ProgressDialog;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.adapter.ChcityRecyclerViewAdapter;
import com.example.myself.jingangshi.adapter.GirdDropDownAdapter;
import com.example.myself.jingangshi.adapter.QYTudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.QyXMDetailsAdapter;
import com.example.myself.jingangshi.adapter.TudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.XiangmuAllDetailsAdapter;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.CityfangwuTypeBean;
import com.example.myself.jingangshi.model.LoadcityBean;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TabBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.TudiNameModel;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DitumapFragment extends Fragment {

    boolean isHuanyuandingwei = false;

    double zxLat, zxLng;
    private LatLng latLng2;
    private boolean islock;

    //地图
    private MapView mMapView = null;
    //定位
    LocationClient mLocClient;
    LocationClientOption option = null;

    public BaiduMap mBaiduMap;
    private User user;
    private ArrayList<QXBean> check_logincity = new ArrayList<>();
    /**
     * Last year followed by "_", the same form that year + "_" builds for the reload after the map
     * moves.
     */
    private String ggsj = AppCache.getTimeNowLastYear() + "_";
    public int mRadius = 2500;
    private String year = AppCache.getTimeNowLastYear();

    private int qiyepaihangyear = 2019;

    public RadioButton jin_1nian, jin_3nian, jin_5nian;

    //经纬度定位
    public LatLng ll = null;
    LatLng ll2 = null;
    public LatLng target;
    private Map<String, ToatalwuBean.RowsBean> proMap = new HashMap<>();

    private List<ToatalwuBean.RowsBean> rows;//楼盘总数据
    private List<ToatalwuBean.RowsBean> rowszhuzhai = new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsgongyu = new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsshangzhu = new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsqita = new ArrayList<>();
    /**
     * These coordinates stand in as my location until changed, and the location callback reads
     * them on every fix.
     */
    private double xz_latitude = 32.06465288561847, xz_longitude = 118.80242172124585;
    public changeLocationListener changeListener = new changeLocationListener();

    // 定位回调：把我的位置显示在选定的坐标上
    public class changeLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || mMapView == null) {
                // Fixes that arrive after the map view is cleared are dropped without touching
                // mBaiduMap.
                return;
            } else {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(xz_latitude)
                        .longitude(xz_longitude)
                        .build();
                mBaiduMap.setMyLocationData(locData);
            }
        }

    }

    //城市id
    int cityID;

    private ProgressDialog progressDialog;
    private LoadDialog mLoadDialog;
    private ArrayList<QXBean> bean_questions = new ArrayList<>();

    //选择城市
    ChcityRecyclerViewAdapter chcityRecyclerViewAdapter;
    RecyclerView chcityrecylview;
    private List<Integer> canloncityid;
    private List<QXBean> canloncityname;
    /**
     * 选择城市菜单的对应位置列表集合
     **/
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = {"切换城市"};
    private ArrayList<CityfangwuTypeBean> fangwuleixin = new ArrayList<>();

    private ImageView huanyuandinwei;
    private ArrayList<TotalfujinBean.RowsBean> all_tudi = new ArrayList<>();
    private ArrayList<String> all_junjia = new ArrayList<>();

    private ArrayList<TudiNameModel> all_qy_tudi = new ArrayList<>();
    private Boolean isFistshow = true;
    private ArrayList<LoadcityBean> same_city = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private TextView qd_quxian; //区县
    private TextView qd_yjl;
    private TextView qd_num;
    private TextView qd_total_money;//土地总价
    private TextView qd_totalplace;//土地总面积
    private TextView qd_dikuai;//地块类型
    private double qd_guapaijiage;
    private long qd_total_money2;
    private long qd_totalplace2;
    private TextView qx_qx;//区县
    private TextView qx_num;
    private TextView qx_sxl;
    private TextView qx_zgy;
    private TextView qx_zxs;
    private TextView txtType;
    private LinearLayout ln_jj_5;
    private LinearLayout ln_jj_6;
    private LinearLayout ln_jj_7;
    private LinearLayout ln_jj_8;
    private LinearLayout ln_jj_9;
    private LinearLayout ln_qydk;
    private LinearLayout ln_qyxm;
    private TextView zhuzha_txt;
    private TextView gongyu_txt;
    private TextView shangban_txt;
    private TextView qita_txt;
    private TextView qy_jj_5;
    private TextView qy_jj_6;
    private TextView qy_jj_7;
    private TextView qy_jj_8;
    private TextView qy_jj_9;
    private TextView qy_teach;
    private TextView qy_trans;//交通
    private TextView qy_center;//中心
    private TextView qy_banjin;
    private TextView qy_life;//生活
    private TextView qy_xmnum;
    private TextView qy_dknum;
    private RecyclerView recyclerView_tp;
    private RecyclerView recyclerView_xm;
    private RecyclerView recyclerView_qydk; //地块列表
    private RecyclerView recyclerView_qyxm; //项目列表
    private QyXMDetailsAdapter qyXMDetailsAdapter;
    BottomSheetBehavior bottomSheetBehavior;
    private QYTudiDetailsAdapter qYTudiDetailsAdapter;
    private XiangmuAllDetailsAdapter xiangmuallDetailsAdapter;
    private LinearLayout dengdai_lin;
    private LinearLayout dialog_ln_xm;
    private LinearLayout dialog_ln_peitao;
    private LinearLayout dialog_ln_tp;
    private TextView dialog_qy_xm;
    private TextView dialog_qy_dk;
    private TextView dialog_xm;
    private TextView dialog_peitao;
    private TextView dialog_tp;
    private int zongcj; //总成交
    private long zonggy;
    private int zonggyts;
    private long zongcjmj;
    private TextView daixao;
    /**
     * Always two decimals and at least one integer digit. For example, 1234.5 becomes "1234.50"
     * and 0.126 becomes "0.13".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    //画区域
    List<QXBean> listShen;
    public List<QXBean> getquyu;
    public List<BKBean> getquyubankuai;
    public List<WBKBean> getquyuweibankuai;
    private boolean isFirst = true;
    private List<Overlay> markerbjdx = new ArrayList<>();
    private List<Overlay> markerhy = new ArrayList<>();
    private List<Marker> markerfugaifujin = new ArrayList<>();
    private List<Marker> markerfugaifujin3 = new ArrayList<>();
    private List<Marker> markerfugaitu = new ArrayList<>();
    private List<Marker> markerfugaitu3 = new ArrayList<>();

    //搜索
    private TextView edt_search;
    private ListView searchPois;
    private ArrayList<TabBean> tabBeans;
    private String nameSearch = "";
    private String newname;
    //搜索地理历史
    private ArrayList<String> subList;

    private LinearLayout ln_xiaoshou_paihang, ln_xiaoshou_paihang2, ln_xiaoshou_paihang3, ln_xiaoshou_paihang4, ln_xiaoshou_paihang5;
    private TextView xiaoshou_paihang, xiaoshou_paihang2, xiaoshou_paihang3, xiaoshou_paihang4, xiaoshou_paihang5;
    private TudiDetailsAdapter tudiDetailsAdapterr;
    private boolean isshow = true;
    public TextView tv_city_name;
    TextView choose_dingwei_city;
    public RadioGroup chooose;
    private BottomSheetDialog placeDetailsDialog;
    private TextView place_details, qiye_details;
    private BottomSheetDialog qiyeDetailsDialog;
    private int cityId;

    private LinearLayout lin_ditu_fujin, lin_ditu_tuceng;
    //定位
    private Boolean isdingwei = true;
    private Boolean ischangdedingwei = true;
    private String xz_city_pid = "320100";
    private StringBuilder cityName = new StringBuilder("9999");
    private boolean isLockZong = true;
    boolean justMove = false;
    String tgm = "";

    private LocationManager lm;

    private LinearLayout dituStyle;//地图样式
    private MessageEvent myEvent;//接收传值
    private SeekBar seekBar;
    private List<PoiInfo> poiInfos;
    private GirdDropDownAdapter cityAdapter;

    private PopupWindow mPopupWindow;

    public List<WYBean> getwuye;
    ToatalwuBean.RowsBean rowsBean;

    public DitumapFragment() {
    }

    // 底部弹窗被拖动时直接展开
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag immediately requests the expanded state. bottomSheetBehavior must already
            // be assigned before a drag can reach this callback.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    //标签监听
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {//marker是对应的标志物对象
            // This runs on every marker click, including clicks that end up not handled here.
            dismissLP();
            Bundle extraInfo = marker.getExtraInfo();
            if (null != extraInfo) {
                // Each marker carries a "dituListenter" type in its extra Bundle, and each type is
                // paired with its own Serializable key: 1 with "RowsBean2", 2 with "RowsBean", 3
                // with "RowsBean3" and 4 with "RowsBean4". A marker must store the bean class its
                // type expects, or the cast here throws.
                if (extraInfo.getInt("dituListenter") == 1) {
                    // Types 1 and 2 recenter the map on the item and set justMove. Types 3 and 4
                    // only open the info window and leave the camera where it is.
                    justMove = true;
                    TotalfujinBean.RowsBean rowsBean2 = (TotalfujinBean.RowsBean) extraInfo.getSerializable("RowsBean2");
                    // Types 1 and 4 position the window from getZxlat/getZxlng, while types 2 and
                    // 3 use getLat/getLng.
                    LatLng latLng = new LatLng(rowsBean2.getZxlat(), rowsBean2.getZxlng());
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(latLng)
                            .build());
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    // Windows for types 1 and 4 use a y offset of 10 pixels, and windows for types
                    // 2 and 3 use -10.
                    InfoWindow infoWindow = new InfoWindow(getInfoWindoView(marker, rowsBean2), latLng, 10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;

                } else if (extraInfo.getInt("dituListenter") == 2) {
                    justMove = true;
                    ToatalwuBean.RowsBean rowsBean1 = (ToatalwuBean.RowsBean) extraInfo.getSerializable("RowsBean");
                    LatLng latLng = new LatLng(rowsBean1.getLat(), rowsBean1.getLng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindoView2(marker, rowsBean1), latLng, -10);
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(latLng)
                            .build());
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                } else if (extraInfo.getInt("dituListenter") == 3) {
                    XiangmuBean.RowsBean rowsBean3 = (XiangmuBean.RowsBean) extraInfo.getSerializable("RowsBean3");
                    LatLng latLng = new LatLng(rowsBean3.getLat(), rowsBean3.getLng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindoView3(marker, rowsBean3), latLng, -10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                } else if (extraInfo.getInt("dituListenter") == 4) {
                    TudiBean.RowsBean rowsBean4 = (TudiBean.RowsBean) extraInfo.getSerializable("RowsBean4");
                    LatLng latLng = new LatLng(rowsBean4.getZxlat(), rowsBean4.getZxlng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindoView4(marker, rowsBean4), latLng, 10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                }
            }
            // Markers without extra info, with no type (getInt then gives 0), or with a type
            // outside 1 to 4 return false, so the map's default marker handling still runs for
            // them.
            return false;
        }
    };

    /**
     * Created without an explicit Looper, so messages are handled on the thread that constructs
     * the fragment.
     */
    private Handler pHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initwbankuai();//画所有区域地块
                    drawQX();
                    break;
                // Message 2 is accepted and ignored, as is every value other than 1 and 5.
                case 2:
                    break;

                case 5:
                    // 地图移动后按新的中心重新加载
                    loadTotailtudimove(target.longitude, target.latitude, "", year + "_", null);
                    loadTotalwu2move(target.longitude, target.latitude, "", null);
                    drawDinweiCircle(target.latitude, target.longitude);
                    break;
            }
        }
    };

}
