/*
 * Shows a Baidu map of property projects and land plots around a centre point, with two bottom
 * sheets of statistics. onCreateView centres on the user's GPS city or on the first permitted
 * city, builds both sheets and wires the listeners. The project and land loaders then query within
 * mRadius metres, draw markers and a circle, and fill the sheets. Pans, the period group, the
 * radius bar, marker windows, search results and EventBus events call the loaders again, sharing
 * target, year, ggsj, mRadius and the marker lists. isLockZong separates area mode, where pans
 * reload, from the enterprise mode that showqiyeMessage sets.
 */
package com.example.myself.jingangshi.mainFragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.ChcityRecyclerViewAdapter;
import com.example.myself.jingangshi.adapter.GirdDropDownAdapter;
import com.example.myself.jingangshi.adapter.QYTudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.QyXMDetailsAdapter;
import com.example.myself.jingangshi.adapter.TudiDetailsAdapter;
import com.example.myself.jingangshi.adapter.XiangmuAllDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.cityEvent.SwitchCityHandler;
import com.example.myself.jingangshi.dialog.SelectBankuaiPicPopupWindow;
import com.example.myself.jingangshi.dialog.SelectPicPopupWindow;
import com.example.myself.jingangshi.dialog.SelectfujinPopupWindow;
import com.example.myself.jingangshi.ditu.BaiduJSdetails;
import com.example.myself.jingangshi.ditu.Gongxiaotu;
import com.example.myself.jingangshi.ditu.LopanDetails;
import com.example.myself.jingangshi.ditu.LopanDetailsThree;
import com.example.myself.jingangshi.ditu.LopanDetailstwo;
import com.example.myself.jingangshi.ditu.NewSearchMessageActivity;
import com.example.myself.jingangshi.level.JGSPerClickListener;
import com.example.myself.jingangshi.level.JGSPerRGListener;
import com.example.myself.jingangshi.level.JGSPerSerbarListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.AlldataBean;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.BKjrBean;
import com.example.myself.jingangshi.model.CityfangwuTypeBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.GeoCoordinate;
import com.example.myself.jingangshi.model.LoadcityBean;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.Search_allBean;
import com.example.myself.jingangshi.model.TabBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.TudiNameModel;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DlgUtils;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.example.myself.jingangshi.utils.GPSUtils;
import com.example.myself.jingangshi.utils.GetCenterPointFromListOfCoordinates;
import com.example.myself.jingangshi.utils.LocationUtils;
import com.example.myself.jingangshi.utils.MuiltThreadRunner;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.example.myself.jingangshi.utils.PermissionHelper;
import com.example.myself.jingangshi.utils.StringUtil;
import com.example.myself.jingangshi.utils.ThreadCoreList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.utils.UITool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Map fragment that shows locating, nearby and land-parcel overlays.
 *
 * Map screen that ranks a selected company by yearly transaction totals and reloads land and
 * property data around a map point when the period or the radius changes.
 *
 * Fragment that shows a bottom-sheet dialog of statistics around a map point, with four
 * property-kind tabs feeding one shared project list.
 *
 * Map screen fragment: it moves a Baidu map to searched points, shows enterprise project totals in
 * a bottom sheet, and offers static helpers for sorting and aggregating lists of maps and for
 * distance between two points.
 *
 * Loads map projects around a point, sorts them into property-type lists and fills the count label
 * and tab selection.
 */
public class DitumapFragment extends Fragment {

    /**
     * Set true when the re-locate button is tapped, together with isLockZong and isdingwei.
     */
    boolean isHuanyuandingwei = false;

    double zxLat, zxLng;
    /**
     * Centre of the last pan that moved more than 500 m. It is set only in onMapStatusChangeFinish
     * and read by the radius seek bar, so a radius change reloads around it. While it is still
     * null, a radius change only removes overlays.
     */
    private LatLng reloadCenter;
    /**
     * While true, onMapStatusChangeFinish does nothing. Each finger lift clears it. A handled pan,
     * an enterprise load and a coordinate search (result 115) set it.
     */
    private boolean islock;

    //地图
    private MapView mMapView = null;
    //定位
    LocationClient mLocClient;
    LocationClientOption option = null;

    /////百度地图
    public BaiduMap mBaiduMap;
    private User user;
    private ArrayList<QXBean> check_logincity = new ArrayList<>();
    //默认查询时间（去年）
    /**
     * Last year followed by "_", the same form that year + "_" builds for the reload after the map
     * moves.
     * Period with a trailing "_", the form the land loader expects. It starts at last year and
     * choosetime sets it to the chosen year + "_", so the radius reload in banyuanDaxiao and the
     * other land reloads use the chosen period.
     * Last-year time value from AppCache with "_" appended. It is passed as the time argument to
     * loadTotailtudi.
     * Last year's time with a trailing "_", the same shape as year + "_" passed to loadTotailtudi.
     */
    private String ggsj = AppCache.getTimeNowLastYear() + "_";
    //定义圆的半径
    /**
     * Public so callers can change the search radius before the next load; every request reads it
     * when it is built.
     * Sent as the radius of both nearby-plot queries.
     * Circle radius in metres. drawDinweiCircle shows it as the label, so 2500 becomes "2500米".
     */
    public int mRadius = 2500;
    //默认年份（去年）
    /**
     * This year value is passed to the land loader with "_" appended.
     * Computed once when the fragment is created, so every request uses the same year even if the
     * fragment lives across a year change.
     */
    private String year = AppCache.getTimeNowLastYear();

    /**
     * Start year of the ranking window. Only 2019, 2017 and 2015 are handled in zonghepaihang. It
     * is sent as statDate "<year>_2020" and also picks which rank rows are shown.
     * Start year of the statDate range sent with every surrounding-project query; 2019 gives
     * "2019_2020".
     */
    private int qiyepaihangyear = 2019;

    /**
     * Period choices read in choosetime: one, three and five years back.
     */
    public RadioButton jin_1nian, jin_3nian, jin_5nian;

    //经纬度定位
    public LatLng ll = null;
    /**
     * Last point passed to UpDate2.
     */
    LatLng ll2 = null;
    /**
     * Map centre that the pan, period, layer and facility reloads use. Only
     * onMapStatusChangeFinish assigns it, so it stays null until the first pan is handled. Several
     * handlers check for that.
     */
    public LatLng target;
    //将请求回来的项目信息数据放入一个用更新的新Map集合中
    /**
     * Project rows are keyed by the Y1 text that the detail list shows.
     * Never cleared between requests, so entries from earlier areas stay. A repeated tgm keeps
     * only the latest bean.
     */
    private Map<String, ToatalwuBean.RowsBean> proMap = new HashMap<>();

    /**
     * Rows of the last project response, shared by the three project loaders. The project detail
     * list ignores taps while it is null.
     */
    private List<ToatalwuBean.RowsBean> rows;//楼盘总数据
    //住宅项目
    private List<ToatalwuBean.RowsBean> rowszhuzhai = new ArrayList<>();
    //公寓项目
    private List<ToatalwuBean.RowsBean> rowsgongyu = new ArrayList<>();
    //商办项目
    private List<ToatalwuBean.RowsBean> rowsshangzhu = new ArrayList<>();
    //其他项目
    private List<ToatalwuBean.RowsBean> rowsqita = new ArrayList<>();
    /**
     * These coordinates stand in as my location until changed, and the location callback reads
     * them on every fix.
     * These fixed coordinates are what the location layer shows. The device position is never
     * written here.
     */
    private double xz_latitude = 32.06465288561847, xz_longitude = 118.80242172124585;
    public changeLocationListener changeListener = new changeLocationListener();


    /**
     * 实现实位回调监听
     */
    public class changeLocationListener extends BDAbstractLocationListener {

        /**
         * Builds location data from the fix's accuracy radius and heading, but takes the position
         * from xz_latitude/xz_longitude, then hands it to the map's location layer. A null fix is
         * ignored. So is a destroyed map view, because onDestroy sets mMapView to null.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            //Receive Location
            if (location == null || mMapView == null) {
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

    //城市id
    int cityID;

    private ProgressDialog progressDialog;
    /**
     * Busy indicator behind showLP and dismissLP. It is created in onCreateView, so neither may
     * run before that.
     */
    private LoadDialog mLoadDialog;
    private ArrayList<QXBean> bean_questions = new ArrayList<>();

    //选择城市
    ChcityRecyclerViewAdapter chcityRecyclerViewAdapter;
    RecyclerView chcityrecylview;
    /**
     * Ids and names of the cities the user may log into, read from AppCache in onCreateView.
     * gokedengluCity opens the map on the first id, and the re-locate button compares the GPS city
     * name with these names.
     */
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
    private Boolean isFirstShow = true;
    private ArrayList<LoadcityBean> same_city = new ArrayList<>();
    /**
     * Formats the period dates that choosetime computes as yyyy-MM-dd. loadjunjia relies on that
     * shape when it reads the year as the text before the first dash.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    //区县总覆盖
    private TextView qd_quxian; //区县
    //溢价率
    private TextView qd_yjl;
    private TextView qd_num;
    private TextView qd_total_money;//土地总价
    private TextView qd_totalplace;//土地总面积
    private TextView qd_dikuai;//地块类型
    /**
     * Running totals for the current enterprise's plots, rebuilt from zero in paihangMessage: the
     * listing-price sum, the deal-price sum and the area sum (the last two rounded per plot).
     */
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
    //住宅
    private TextView zhuzha_txt;
    //公寓
    private TextView gongyu_txt;
    //商办
    private TextView shangban_txt;
    //其他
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
    //项目总数
    private TextView qy_xmnum;
    private TextView qy_dknum;
    private RecyclerView recyclerView_tp;
    private RecyclerView recyclerView_xm;
    private RecyclerView recyclerView_qydk; //地块列表
    private RecyclerView recyclerView_qyxm; //项目列表
    private QyXMDetailsAdapter qyXMDetailsAdapter;
    BottomSheetBehavior bottomSheetBehavior;
    private QYTudiDetailsAdapter qYTudiDetailsAdapter;
    //全部相关项目适配器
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
    /**
     * Per-enterprise project totals, rebuilt from zero in showqiyeMessage: deal units, supply
     * area, supply units and deal area.
     */
    private int zongcj; //总成交
    // 区县
    private long zonggy;
    private int zonggyts;
    private long zongcjmj;
    private TextView daixao;
    /**
     * Two-decimal format for the coordinates shown in qy_center after a pan. For example, 32.0646
     * is shown as 32.06.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    //画区域
    List<QXBean> listShen;
    /**
     * Boundary caches copied from AppCache. Of these, only getquyuweibankuai is assigned here (by
     * initwbankuai).
     */
    public List<QXBean> getquyu;
    public List<BKBean> getquyubankuai;
    public List<WBKBean> getquyuweibankuai;
    /**
     * The first pan that is handled reloads directly. Later pans send message 5 to pHandler, which
     * runs the same three calls on a later pass of the main loop.
     */
    private boolean isFirst = true;
    private List<Overlay> markerbjdx = new ArrayList<>();
    /**
     * Overlays removed on every pan reload and every radius change: the centre pins from the land
     * loaders, the circles from drawDinweiCircle and the pin from a coordinate search.
     */
    private List<Overlay> markerhy = new ArrayList<>();
    //  土地附近画标记的集合
    private List<Marker> markerfugaifujin = new ArrayList<>();
    //   项目附近画点
    private List<Marker> markerfugaifujin3 = new ArrayList<>();
    // 土地污染画点
    private List<Marker> markerfugaitu = new ArrayList<>();
    //  项目污染画点
    private List<Marker> markerfugaitu3 = new ArrayList<>();

    //搜索
    private TextView edt_search;
    private ListView searchPois;
    private ArrayList<TabBean> tabBeans;
    /**
     * Last text given to setSearchStr. Never null, because setSearchStr turns empty input into an
     * empty string.
     */
    private String nameSearch = "";
    // 企业搜索返回值
    private String newname;
    //搜索地理历史
    private ArrayList<String> subList;

    /**
     * Rows of the yearly rank list. zonghepaihang sets which rows are visible from
     * qiyepaihangyear.
     */
    private LinearLayout ln_xiaoshou_paihang, ln_xiaoshou_paihang2, ln_xiaoshou_paihang3, ln_xiaoshou_paihang4, ln_xiaoshou_paihang5;
    //销售排行榜
    private TextView xiaoshou_paihang, xiaoshou_paihang2, xiaoshou_paihang3, xiaoshou_paihang4, xiaoshou_paihang5;
    private TudiDetailsAdapter tudiDetailsAdapter;
    /**
     * Lets each newly opened project window reload the area once (see getInfoWindowView2).
     */
    private boolean isshow = true;
    public TextView tv_city_name;
    TextView choose_dingwei_city;
    public RadioGroup choose;
    /**
     * Area statistics sheet, built in showTotailZhoubian and toggled by the place_details button.
     */
    private BottomSheetDialog placeDetailsDialog;
    private TextView place_details, qiye_details;
    /**
     * Enterprise sheet, built in showTotailqiye and toggled by the qiye_details button.
     */
    private BottomSheetDialog qiyeDetailsDialog;
    private int cityId;

    private LinearLayout lin_ditu_fujin, lin_ditu_tuceng;
    //定位
    private Boolean isdingwei = true;
    private Boolean ischangdedingwei = true;
    private String xz_city_pid = "320100";
    private StringBuilder cityName = new StringBuilder("9999");
    /**
     * True in area mode, where finished pans reload. showqiyeMessage clears it to enter enterprise
     * mode. Re-locating, search results 0/112/115 and several events set it again.
     */
    private boolean isLockZong = true;
    /**
     * Set by marker taps that recentre the map, so that the next finished map move is skipped once
     * instead of reloading around the marker.
     */
    boolean justMove = false;
    //项目tgm
    /**
     * The comma list of the last loaded projects' tgm, written by loadTotalwu, loadTotalwu2 and
     * loadTotalwu2move and passed to loadjunjia.
     */
    String tgm = "";

    private LocationManager lm;

    private LinearLayout dituStyle;//地图样式
    /**
     * Current boundary-layer choice, from EventBus or from initMyEvent. Its num picks the boundary
     * drawing and is sent to the layer picker.
     */
    private MessageEvent myEvent;//接收传值
    private SeekBar seekBar;
    /**
     * Place suggestions behind searchPois. The item handler returns at once while this is null.
     */
    private List<PoiInfo> poiInfos;
    private GirdDropDownAdapter cityAdapter;

    private PopupWindow mPopupWindow;

    public List<WYBean> getwuye;
    /**
     * Last row the project loaders went through. The 住宅 and 公寓 tabs do nothing until a project
     * load has returned at least one row.
     */
    ToatalwuBean.RowsBean rowsBean;

    public DitumapFragment() {
    }

    // 底部弹窗被拖动时直接展开
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // As soon as the user starts dragging the sheet, it is set back to the expanded state.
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
        // Dispatches on the dituListenter number that each marker builder stores in the marker's
        // extras: 1 is a plot near the centre (fugaifujin), 2 a nearby project (fugaitu), 3 an
        // enterprise project (fugaitu3) and 4 an enterprise plot (fugaifujin3). Returning true
        // consumes the tap. Markers without extras or with another number return false.
        @Override
        public boolean onMarkerClick(final Marker marker) {//marker是对应的标志物对象
            // The busy indicator is closed first. fugaitu3 and fugaifujin3 call this handler right
            // after adding each marker, so it also runs during loads.
            dismissLP();
            Bundle extraInfo = marker.getExtraInfo();
            if (null != extraInfo) {
                if (extraInfo.getInt("dituListenter") == 1) {
                    // Kinds 1 and 2 recentre the map. justMove makes onMapStatusChangeFinish skip
                    // that move instead of treating it as a pan.
                    justMove = true;
                    TotalfujinBean.RowsBean tudi = (TotalfujinBean.RowsBean) extraInfo.getSerializable("RowsBean2");
                    LatLng latLng = new LatLng(tudi.getZxlat(), tudi.getZxlng());
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(latLng)
                            .build());
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    // The third argument is the window's vertical offset in pixels from the point.
                    // Plot windows use 10 and project windows use -10.
                    InfoWindow infoWindow = new InfoWindow(getInfoWindowView(marker, tudi), latLng, 10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;

                } else if (extraInfo.getInt("dituListenter") == 2) {
                    justMove = true;
                    ToatalwuBean.RowsBean xiangmu = (ToatalwuBean.RowsBean) extraInfo.getSerializable("RowsBean");
                    LatLng latLng = new LatLng(xiangmu.getLat(), xiangmu.getLng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindowView2(marker, xiangmu), latLng, -10);
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(latLng)
                            .build());
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                } else if (extraInfo.getInt("dituListenter") == 3) {
                    // Kinds 3 and 4 open the window without moving the map, so they do not set
                    // justMove.
                    XiangmuBean.RowsBean qiyeXiangmu = (XiangmuBean.RowsBean) extraInfo.getSerializable("RowsBean3");
                    LatLng latLng = new LatLng(qiyeXiangmu.getLat(), qiyeXiangmu.getLng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindowView3(marker, qiyeXiangmu), latLng, -10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                } else if (extraInfo.getInt("dituListenter") == 4) {
                    TudiBean.RowsBean qiyeTudi = (TudiBean.RowsBean) extraInfo.getSerializable("RowsBean4");
                    LatLng latLng = new LatLng(qiyeTudi.getZxlat(), qiyeTudi.getZxlng());
                    InfoWindow infoWindow = new InfoWindow(getInfoWindowView4(marker, qiyeTudi), latLng, 10);
                    mBaiduMap.showInfoWindow(infoWindow);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Handler bound to the looper of the thread that creates the fragment. Message 1 draws the
     * boundaries and message 5 reloads around target. It also runs the delayed location read and
     * initMyEvent's boundary drawing.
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

    /**
     * Inflates the map layout and then branches on login. A logged-in user gets the map centred,
     * both bottom sheets built and every listener wired. Otherwise the login screen opens and the
     * host activity finishes. The inflated view is returned in both cases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relaxes StrictMode on the current thread for all operations, so blocking work done here
        // does not count as a policy violation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The view may be created again before onDestroy unregisters, and EventBus throws if the
        // same subscriber registers twice, so it registers only when not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        LocationUtils.init(getActivity().getApplicationContext());
        mLoadDialog=new LoadDialog(getContext(),true,"",R.color.colorPrimary);
        View rootView = inflater.inflate(R.layout.ditu_fragment2, container,false);

        mMapView = (MapView) rootView.findViewById(R.id.map);
        mBaiduMap= mMapView.getMap();
        dituStyle = (LinearLayout) rootView.findViewById(R.id.lin_ditu_style);
        dengdai_lin = (LinearLayout) rootView.findViewById(R.id.dengdai_lin);
        tv_city_name = (TextView) rootView.findViewById(R.id.tv_city_name);

        daixao= (TextView) rootView.findViewById(R.id.daixao);
        qiye_details= (TextView) rootView.findViewById(R.id.qiye_details);
        place_details= (TextView) rootView.findViewById(R.id.place_details);
        huanyuandinwei= (ImageView) rootView.findViewById(R.id.huanyuan_dingwei);
        place_details.setVisibility(View.VISIBLE);
        seekBar= (SeekBar) rootView.findViewById(R.id.seekBar);
        canloncityname= AppCache.getcanLoginCityName();
        canloncityid=AppCache.getcanLoginCityId();
        choose= (RadioGroup) rootView.findViewById(R.id.jin_time);
        jin_1nian= (RadioButton) rootView.findViewById(R.id.jin_1nian);
        jin_3nian= (RadioButton) rootView.findViewById(R.id.jin_3nian);
        jin_5nian= (RadioButton) rootView.findViewById(R.id.jin_5nian);
        place_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // placeDetailsDialog is built by showTotailZhoubian, which runs only in the
                // logged-in branch below.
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
            // The GPS city is used only when its record can be used and its id equals the current
            // city id. Otherwise the map opens on the first permitted city.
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
                    if(qiyeDetailsDialog.isShowing()){
                        qiyeDetailsDialog.dismiss();
                    }else {
                        qiyeDetailsDialog.show();
                    }
                }
            });
            // Both sheets must be built before the adapter setup below, because they assign
            // recyclerView_xm, recyclerView_tp, recyclerView_qyxm and recyclerView_qydk. The loads
            // started above are asynchronous, so their callbacks, which write to these sheets'
            // views, run only after this method returns.
            showTotailqiye(); //显示当前地图聚合的点
            showTotailZhoubian();    //当前中心点周边人地信息的点 ，周边的加载   画在项目表的污染区域，所有项目加载
            banyuanDaxiao();  //范围选择器及地图中心点和半径的改变
            choosetime();    //用一个单选框来选择多久前的日期数据来画人地信息在地图上
            edt_search = (TextView) rootView.findViewById(R.id.tv_search);   // 搜索框的点击事件的跳转
            // The click action lives in onJGSCheckedChanged. The listener is built with the
            // permission key FUNC_ZB_TUCENG.
            edt_search.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_ZB_TUCENG,getContext()) {
                @Override
                public void onJGSCheckedChanged(View view) {
                    // Tab position 2 is recorded before each navigation away from the map in this
                    // class.
                    ProjectApp.getInstance().setTabPosition(2);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewSearchMessageActivity.class);
                    intent.putExtra("mycity",AppCache.selfGPSBean.getCityName());
                    // Request code 0 sends the answer to the case 0 branch of onActivityResult,
                    // which handles result codes RESULT_OK, 112, 113 and 115.
                    startActivityForResult(intent, 0);
                }
            });

            //定位锁点开关
            ImageView huanyuan_lock = (ImageView) rootView.findViewById(R.id.huanyuan_lock);

            huanyuan_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the lock icon's selected state, but only while the icon is clickable.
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
                    // Returns to area mode: the area button is shown, the enterprise button is
                    // hidden, isLockZong is set and every overlay is removed. initMyEvent then
                    // redraws the boundaries.
                    place_details.setVisibility(View.VISIBLE);
                    qiye_details.setVisibility(View.GONE);
                    isLockZong=true;
                    isdingwei=true;
                    isHuanyuandingwei=true;
                    if(mBaiduMap != null){
                        mBaiduMap.clear();
                    }
                    initMyEvent();
                    int i;
                    String gpsCityName = null;
                    // The GPS city name is matched against the allowed city list by equals. Each
                    // listed name must be non-null, and an empty list leaves gpsCityName null.
                    for ( i = 0; i < canloncityname.size(); i++) {
                        if (canloncityname.get(i).getName().equals(AppCache.selfGPSBean.getCityName())) {
                            gpsCityName = AppCache.selfGPSBean.getCityName();
                            break;
                        }
                    }
                    // When the GPS city is permitted and is also the current city, the map
                    // recentres at once. When it is a different city, showDialog first asks
                    // whether to switch.
                    if(gpsCityName != null){
                        if(AppCache.selfGPSBean.getCityName().equals(AppCache.getCurrentCityName())){
                            godingweicity(AppCache.selfGPSBean.getSelfLat(),AppCache.selfGPSBean.getSelfLng());
                        }
                        else {
                            showDialog();
                        }
                    }else {
                        // When the GPS city is not permitted, a fresh fix is requested, and the
                        // callback recentres on it unless its latitude equals Double.MIN_VALUE.
                        GPSUtils.getInstance().gspSelf(AppCache.selfGPSBean,5000,getContext());
                        GPSUtils.getInstance().setmDinweiData(new GPSUtils.DinweiData() {
                            @Override
                            public void getdingweidata(BDLocation location) {
                                if(location.getLatitude() != Double.MIN_VALUE){
                                    godingweicity(location.getLatitude() ,location.getLongitude());

                                }
                            }
                        });

                        // The stored fix chooses the message. A latitude whose text is 0.0 means
                        // location is off and also runs checkLocationPermission. An empty city
                        // name gives the same message. Any other case reports that the GPS city
                        // lacks permission.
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
                    // The rows are ZongheSearchBean rows, so proMap, which is keyed by project
                    // name (tgm), maps their y1 back to the map row that the detail screen needs.
                    // The summary row 汇总 opens nothing.
                    if (rows == null || rowsBean == null || proMap == null) {
                        return;
                    }
                    if (!rowsBean.getY1().equals("汇总")) {
                        ToatalwuBean.RowsBean xiangmu = proMap.get(rowsBean.getY1());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean",xiangmu);
                        intent.putExtras(bundle);
                        intent.setClass(ProjectApp.getContext(), LopanDetails.class);
                        startActivity(intent);
                    }
                }
            });

            //土地详情
            tudiDetailsAdapter = new TudiDetailsAdapter();
            recyclerView_tp.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
            layoutManager4.setOrientation(OrientationHelper.VERTICAL);
            recyclerView_tp.setLayoutManager(layoutManager4);
            recyclerView_tp.setAdapter(tudiDetailsAdapter);
            tudiDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    TotalfujinBean.RowsBean itemfujin = tudiDetailsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                    intent.putExtra("Tudi_id", itemfujin.getId()+"");

                    startActivity(intent);
                    // After the plot detail screen starts, every non-null activity in
                    // AddActivityUtils.activity is finished.
                    for (int i=0;i<AddActivityUtils.activity.size();i++){
                        if (null != AddActivityUtils.activity.get(i)){
                            AddActivityUtils.activity.get(i).finish();
                        }
                    }
                }
            });


            // 企业详情
            qyXMDetailsAdapter = new QyXMDetailsAdapter();
            recyclerView_qyxm.setLayoutManager(new GridLayoutManager(getContext(),1));
            recyclerView_qyxm.setAdapter(qyXMDetailsAdapter);
            qyXMDetailsAdapter.setOnItemclickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ProjectApp.getInstance().setTabPosition(2);
                    XiangmuBean.RowsBean rowsBean = qyXMDetailsAdapter.getItem(position);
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
            // Enterprise plot list, filled with all_qy_tudi by paihangMessage.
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
                    for (int i=0;i<AddActivityUtils.activity.size();i++){
                        if (null != AddActivityUtils.activity.get(i)){
                            AddActivityUtils.activity.get(i).finish();
                        }
                    }
                }
            });


            searchPois = (ListView) rootView.findViewById(R.id.main_search_pois);
            // Every finger lift clears islock, so the next finished move can reload once.
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        islock=false;
                    }
                }
            });

            //地图滑动监听
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // A move that a marker tap caused is consumed here, and justMove is cleared
                    // for the next one.
                    if( justMove){
                        justMove=false;
                        return;
                    }
                    // Reloads happen only while isLockZong is set (it starts set). islock then
                    // allows one reload per gesture: it is set below and cleared again on the next
                    // touch-up.
                    if(isLockZong){
                        if(!islock){
                            target = mapStatus.target;
                            // dingwei_time and dingwei_time2 hold the latitude and longitude of
                            // the last handled centre, as text. The distance to the new centre is
                            // cut to whole metres. Example: a pan of 0.01° in latitude is about
                            // 1112 m and reloads, while 0.004° (about 444 m) only closes the
                            // loader. Nothing is measured before both values exist.
                            if(SPUtil.getInstance().getString("dingwei_time") != null && SPUtil.getInstance().getString("dingwei_time2") != null && target != null) {
                                int locMove = (int) getDistance(new LatLng(Double.parseDouble(SPUtil.getInstance().getString("dingwei_time")), Double.parseDouble(SPUtil.getInstance().getString("dingwei_time2"))), target);
                                if (locMove > 500) {
                                    // The loader is shown, and a Timer closes it after 4000 ms
                                    // even if no response arrives. The Timer calls dismissLP from
                                    // its own background thread.
                                    showLP();
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            dismissLP();
                                        }
                                    };
                                    Timer timer = new Timer();
                                    timer.schedule(timerTask, 4000);
                                    islock = true;
                                    reloadCenter = new LatLng(target.latitude, target.longitude);
                                    qy_center.setText("[" + df.format(target.latitude) + "," + df.format(target.longitude) + "]");
                                    // Posts the new centre, wrapped in DituWeidu, on the default
                                    // EventBus.
                                    EventBus.getDefault().post(new DituWeidu(reloadCenter));
                                    // The previous area's plot, project and enterprise markers and
                                    // its circles and pins are removed before the new ones are
                                    // drawn, so overlays do not pile up.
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
                                    if(isFirst ){
                                        loadTotailtudimove(target.longitude,target.latitude,"",year+"_",null);
                                        loadTotalwu2move(target.longitude,target.latitude,"",null);
                                        drawDinweiCircle(target.latitude,target.longitude);
                                        isFirst=false;
                                    }else {
                                        pHandler.sendEmptyMessage(5);
                                    }

                                } else {
                                    islock = true;
                                    dismissLP();
                                }
                            }
                            // The centre is stored even when the move was too short, so each
                            // distance is measured from the latest handled centre, not from the
                            // first.
                            SPUtil.getInstance().putString("dingwei_time",target.latitude+"");
                            SPUtil.getInstance().putString("dingwei_time2",target.longitude+"");
                        }
                        //地图状态改变相关结束
                    }
                    else {
                       // In enterprise mode a finished move only closes the loader.
                       dismissLP();
                    }
                }
            });
            //Edit search
            searchPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (poiInfos == null || poiInfos.get(i) == null) {
                        return;
                    }
                    LatLng latLng = poiInfos.get(i).location;
                    if (latLng != null) {
                        // A picked suggestion zooms the map to level 12 at its location and hides
                        // the suggestion list.
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 12));
                        searchPois.setVisibility(View.GONE);
                    }

                }
            });


            lin_ditu_tuceng = (LinearLayout) rootView.findViewById(R.id.lin_ditu_tuceng);
            lin_ditu_fujin = (LinearLayout) rootView.findViewById(R.id.lin_ditu_fujin);
            lin_ditu_fujin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), SelectfujinPopupWindow.class));
                }
            });
            // Layer and style pickers are separate activities. Before the layer picker opens,
            // initMyEvent refreshes myEvent, which also clears every overlay and redraws the
            // boundaries, so the picker receives the current layer number.
            lin_ditu_tuceng.setOnClickListener(new JGSPerClickListener(PermissionCenter.FUNC_ZB_TUCENG,getContext()) {
                @Override
                public void onJGSCheckedChanged(View view) {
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
            // Without a login the login screen opens and the host activity finishes. The inflated
            // view is still returned below.
            startActivity(new Intent(getContext(),LoginActivity.class));
            getActivity().finish();
        }

        return rootView;
    }

    protected void showLP() {
        mLoadDialog.show();
    }

    /**
     * Also called from the pan Timer's background thread and at the start of every marker tap,
     * whether or not the dialog is showing.
     */
    protected void dismissLP() {
        mLoadDialog.dismiss();
    }
    /**
     * Wires the period radio group through a permission-checking listener. Each choice sets year
     * to today minus one, three or five years (yyyy-MM-dd) and qiyepaihangyear to 2019, 2017 or
     * 2015, then refreshes either the area around target or, in enterprise mode, the enterprise
     * queries. Nothing reloads while target is still null.
     */
    private void choosetime() {
        choose.setOnCheckedChangeListener(new JGSPerRGListener(PermissionCenter.FUNC_ZB_YEAR_SELECTER, getContext()) {
            @Override
            public void onJGSCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                initMyEvent();
                // The three branches differ only in the year offset, the ranking start year and
                // which button is highlighted.
                if (jin_1nian.getId() == checkedId) {
                    jin_1nian.setChecked(true);
                    jin_3nian.setChecked(false);
                    jin_5nian.setChecked(false);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.YEAR, -1);
                    Date time = calendar.getTime();
                    jin_1nian.setTextColor(getResources().getColor(R.color.back_bar_top));
                    jin_3nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    jin_5nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    year = format.format(time);
                    qiyepaihangyear = 2019;
                }

                if (jin_3nian.getId() == checkedId) {
                    jin_3nian.setTextColor(getResources().getColor(R.color.back_bar_top));
                    jin_1nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    jin_5nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    jin_1nian.setChecked(false);
                    jin_3nian.setChecked(true);
                    jin_5nian.setChecked(false);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.YEAR, -3);
                    Date time = calendar.getTime();
                    year = format.format(time);
                    qiyepaihangyear = 2017;
                }

                if (jin_5nian.getId() == checkedId) {
                    jin_5nian.setTextColor(getResources().getColor(R.color.back_bar_top));
                    jin_1nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    jin_3nian.setTextColor(getResources().getColor(R.color.colors_app_black));
                    jin_1nian.setChecked(false);
                    jin_3nian.setChecked(false);
                    jin_5nian.setChecked(true);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.YEAR, -5);
                    Date time = calendar.getTime();
                    year = format.format(time);

                    qiyepaihangyear = 2015;
                }

                // 土地的时间条件跟着所选的时段走
                ggsj = year + "_";
                // Area mode reloads land with year + "_" (the same value as the new ggsj) and
                // projects, which read year themselves. initMyEvent has already cleared the old
                // overlays.
                if (target != null) {
                    if (isLockZong) {
                        place_details.setVisibility(View.VISIBLE);
                        qiye_details.setVisibility(View.GONE);
                        loadTotailtudi(target.longitude, target.latitude, "", year + "_", null);
                        loadTotalwu2(target.longitude, target.latitude, "", null);
                    } else {
                        // Enterprise mode first clears the five rank labels, so a period whose
                        // rows have no match for the company shows empty labels instead of old
                        // ranks.
                        if (newname != null) {
                            xiaoshou_paihang.setText("");
                            xiaoshou_paihang2.setText("");
                            xiaoshou_paihang3.setText("");
                            xiaoshou_paihang4.setText("");
                            xiaoshou_paihang5.setText("");

                            zonghepaihang(newname);
                            paihangMessage();
                            showqiyeMessage(newname);

                        }
                    }
                }

            }
        });
    }

    /**
     * Ranks the company name among all companies by deal total (cjze) for each year in the window.
     * One request returns a row per company over statDate qiyepaihangyear_2020. The rows are
     * sorted descending by each year's column in turn, and the 1-based position of the row whose
     * y1 equals name is written to that year's label.
     */
    private void zonghepaihang(String name) {

        //去除重复的业态
        Set<String> yetai = new HashSet<>();
        // The wy parameter lists every original kind in AppCache.mWybean whose cluster is not 车库
        // or 其它. The set drops repeats.
        for (WYBean wyBean : AppCache.mWybean) {
            if (!"车库".equals(wyBean.getClusterKind())
                    && !"其它".equals(wyBean.getClusterKind())) {
                yetai.add(wyBean.getOriginalKind());
            }
        }
        txtType.setText("" + name);

        showLP();
        //房企业态排名
        OkGo.<String>get(Constants.BASE_URL + Constants.ZONGHESEARCH).tag(this)
                .params("y1Field","qy")
                .params("xField","statDate")
                .params("tjzq", "year")
                .params("isGQJS", "1")
                .params("statDate",qiyepaihangyear + "_2020")
                .params("ls", "基础配套,商品房,商品配套")
                .params("wy", StringUtils.join(yetai, ","))
                .params("s_jyzt", "成交")
                .params("joinType", "gq")
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLP();
                        // The body is parsed with fastjson into a list of map-like rows, so
                        // sortByNumType can read the year columns by key.
                        JSONObject json = (JSONObject) JSONObject.parse(response.body());
                        JSONArray rows = json.getJSONArray("rows");

                        List<Map<String, Object>> ds = new ArrayList<>();
                        for (int i = 0; i < rows.size(); i++) {
                            JSONObject jsonObject = rows.getJSONObject(i);
                            ds.add(jsonObject);
                        }
                        // The last row is dropped before ranking, so it never gets a position.
                        ds.remove(ds.size() - 1);

                        // 2019 shows only the 2019 rank (label 4). 2017 adds 2018 and 2017 (labels
                        // 2 and 3). 2015 shows all five, adding 2016 (label 1) and 2015 (label 5).
                        if (qiyepaihangyear==2019){
                            ln_xiaoshou_paihang.setVisibility(View.GONE);
                            ln_xiaoshou_paihang2.setVisibility(View.GONE);
                            ln_xiaoshou_paihang3.setVisibility(View.GONE);
                            ln_xiaoshou_paihang4.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang5.setVisibility(View.GONE);
                            // Each sort reorders the same list in place, and each loop stops at
                            // the first match. Example: if name has the third-largest 2019年_cjze,
                            // label 4 shows 第3名. When name is absent, the label keeps the empty
                            // text the caller set.
                            sortByNumType(ds, "2019年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                // y1 is the raw JSON value, so only a string equal to name
                                // matches.
                                if (name.equals(y1)) {
                                    xiaoshou_paihang4.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                        }else if (qiyepaihangyear==2017){
                            ln_xiaoshou_paihang.setVisibility(View.GONE);
                            ln_xiaoshou_paihang2.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang3.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang4.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang5.setVisibility(View.GONE);
                            sortByNumType(ds, "2019年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang4.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2018年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang2.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2017年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang3.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }

                        }
                        else if (qiyepaihangyear==2015){
                            ln_xiaoshou_paihang.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang2.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang3.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang4.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang5.setVisibility(View.VISIBLE);
                            sortByNumType(ds, "2019年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang4.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2018年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang2.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2017年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang3.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2016年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2015年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (name.equals(y1)) {
                                    xiaoshou_paihang5.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                        }

                    }

                    // On failure the loader closes and the rank labels keep whatever they showed
                    // before.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLP();
                    }
                });
    }

    /**
     * Asks whether to switch to the GPS city. Confirming relabels the city and starts AppCache's
     * switch. Once AppCache hands back the city data through the LMData callback, the callback
     * broadcasts alltalk_update, recentres on the GPS fix and redraws the boundaries. Cancelling
     * only closes the dialog.
     */
    private void showDialog() {
        Dialog dialog = new AlertDialog.Builder(getContext()).create();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_changechoosecity, null);
        dialog.show();
        // The custom layout is set after show(), and it replaces the dialog's content.
        dialog.setContentView(v);
        Button add = (Button) v.findViewById(R.id.btn_add);
        Button diss = (Button) v.findViewById(R.id.btn_diss);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                tv_city_name.setText(AppCache.selfGPSBean.getCityName() + "");
                AppCache.switchCity(getContext(), AppCache.selfGPSBean.getCityId());
                AppCache.setmData(new AppCache.LMData() {
                    @Override
                    public void getdata(AlldataBean alldataBean) {
                        getActivity().sendBroadcast(new Intent("alltalk_update"));
                        godingweicity(AppCache.selfGPSBean.getSelfLat(), AppCache.selfGPSBean.getSelfLng());
                        initMyEvent();

                    }
                });
            }
        });
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void onProgress(boolean progress) {
        // True makes the waiting strip visible. False removes it from layout (GONE).
        dengdai_lin.setVisibility(progress ? View.VISIBLE : View.GONE);

    }

    /**
     * Wires the radius seek bar through a permission-checking listener. Only the stop callback
     * acts: it removes the circles and pins, takes the bar's progress as mRadius in metres and,
     * once a pan has set reloadCenter, redraws the boundaries and reloads land and projects there.
     */
    private void banyuanDaxiao() {
        /**
         * 缩放半径
         */
        seekBar.setOnSeekBarChangeListener(new JGSPerSerbarListener(PermissionCenter.FUNC_ZB_BANJIN, getContext()) {
            @Override
            public void onJGSCheckedChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onJGSCheckedonStop(SeekBar seekBar) {
                for (Overlay markerbj : markerbjdx) {
                    markerbj.remove();
                }
                markerbjdx.clear();

                for (Overlay markerhy1 : markerhy) {
                    markerhy1.remove();
                }
                markerhy.clear();
                // Example: stopping at 1500 makes the next requests use radius 1500 and the next
                // circle label 1500米.
                mRadius = seekBar.getProgress();
                if (reloadCenter != null) {
                    initMyEvent();
                    // Land is reloaded with ggsj, the chosen period with a trailing underscore.
                    loadTotailtudi(reloadCenter.longitude, reloadCenter.latitude, "", ggsj, null);
                    loadTotalwu2(reloadCenter.longitude, reloadCenter.latitude, "", null);
                }
            }
                });
    }

    /**
     * Checks run in order: location service, then GPS provider, then fine-location permission.
     * Only when all pass does the map recentre on the stored device position, read 3 s later.
     */
    public void checkLocationPermission() {
        if (!PermissionHelper.isLocServiceEnable(getContext())) {
            DlgUtils.showLocServiceDialog(getContext());
        } else {
            lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (ok) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //用户未打开定位权限
                    DlgUtils.showLocIgnoredDialog(getContext());
                } else {
                    // 3 秒后再读定位结果，等待时不阻塞主线程
                    pHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String latText = "" + AppCache.selfGPSBean.getSelfLat();
                            // A stored latitude of exactly 0.0 is treated as no fix, and the map
                            // is then left where it is.
                            if (!latText.equals("0.0")) {
                                godingweicity(AppCache.selfGPSBean.getSelfLat(), AppCache.selfGPSBean.getSelfLng());
                            }
                        }
                    }, 3000);
                }
            } else {
                Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads the land plots of company newname listed since year and replaces the enterprise plot
     * markers and plot list. It then fills the plot summary: count, the first districts, total
     * area, total deal price, plot codes and premium rate.
     */
    private void paihangMessage() {
        GetRequest<TudiBean> request = OkGo.get(Constants.BASE_URL + Constants.TUDI_LIEBIAO);
        request.tag(this);
        request.params("comNames", newname, new boolean[0]);
        request.params("ggsj", year + "_", new boolean[0]);
        request.execute(new JsonCallback<TudiBean>() {
            @Override
            public void onSuccess(final Response<TudiBean> response) {
                TudiBean attributeBean = response.body();
                all_qy_tudi.clear();
                // 换企业时从零累计，并去掉上一个企业的地块标记
                qd_totalplace2 = 0;
                qd_total_money2 = 0;
                qd_guapaijiage = 0;
                for (Marker marker : markerfugaifujin3) {
                    marker.remove();
                }
                markerfugaifujin3.clear();
                // A null body returns after the reset above, so the old labels stay but the old
                // markers are already gone.
                if (null == attributeBean) {
                    return;
                } else {
                    List<TudiBean.RowsBean> rows1 = attributeBean.getRows();

                    // With no plots, the count, district, area, price and premium labels show 无.
                    // qd_dikuai is left as it was.
                    if (rows1.size() == 0) {
                        qd_quxian.setText("无");
                        qd_num.setText("无");

                        qd_totalplace.setText("无");
                        qd_total_money.setText("无");
                        qd_yjl.setText("无");//溢价率

                    } else if (rows1.size() > 0) {


                        qd_num.setText(rows1.size() + "");
                        // Two or more plots show the first two districts followed by ..., and a
                        // single plot shows only its own district.
                        if (rows1.size() >= 2) {
                            qd_quxian.setText(rows1.get(0).getQx() + rows1.get(1).getQx() + "...");
                        } else {
                            qd_quxian.setText(rows1.get(0).getQx());

                        }
                        for (int i = 0; i < rows1.size(); i++) {
                            TudiBean.RowsBean rowsBean = rows1.get(i);
                            // fugaifujin3 adds the marker and also opens its info window through
                            // the click handler, one plot after another.
                            fugaifujin3(rowsBean, rowsBean.getZxlng(), rowsBean.getZxlat());
                            // Area and deal price are rounded per plot before they are added,
                            // while listing prices are added unrounded. Example: areas 1200.4 and
                            // 800.6 add up to 1200 + 801 = 2001 ㎡.
                            qd_totalplace2 += Math.round(rowsBean.getCrmj());
                            qd_total_money2 += Math.round(rowsBean.getCjjg());
                            qd_guapaijiage += rowsBean.getGpjg();

                            all_qy_tudi.add(new TudiNameModel(rowsBean.getTdbh(), rowsBean.getZt(),
                                    rowsBean.getGpjg(), rowsBean.getCjjg(), rowsBean.getJrzjm(), rowsBean.getCjsj(),
                                    rowsBean.getId(), rowsBean.getQx(), rowsBean.getYdxz(), rowsBean.getLmdj(), rowsBean.getComNames()));

                        }
                        qYTudiDetailsAdapter.setList(all_qy_tudi);
                        qd_totalplace.setText(qd_totalplace2 + "㎡");


                        // Prices are in 万. A total above 10000 万 is shown in 亿 with one decimal:
                        // 25300 gives 2.5亿, while 8000 stays 8000万.
                        if (qd_total_money2 > 10000) {

                            qd_total_money.setText(String.format("%.1f", qd_total_money2 / 10000.0) + "亿元");
                        } else {
                            qd_total_money.setText(qd_total_money2 + "万元");

                        }

                        if (rows1.size() >= 2) {
                            qd_dikuai.setText(rows1.get(0).getGgbm() + "\n" + rows1.get(1).getGgbm() + "...");
                        } else {
                            qd_dikuai.setText(rows1.get(0).getGgbm());

                        }


                        // Premium rate = (deal total − listing total) / listing total × 100, with
                        // two decimals. Example: a deal total of 12000 and a listing total of
                        // 10000 give 20.00%.
                        qd_yjl.setText(df.format((qd_total_money2 - qd_guapaijiage) / qd_guapaijiage * 100) + "%");//溢价率

                    }
                }


            }
        });
    }


    /**
     * Opens the map on the first permitted city. It draws the boundaries, sets the location-layer
     * coordinates to that city's centre from APP_SUPPORT_CITY_CENTER, shows the city name and
     * loads projects and land around it. With no permitted city it opens the login screen and
     * shows a toast.
     */
    private void gokedengluCity() {
        initwbankuai();
        drawQX();
        if (canloncityid.size() > 0) {

            // The centre array holds latitude at index 0 and longitude at index 1, which is how
            // UpDate2 and the loaders use it.
            Double[] doubles = AppCache.APP_SUPPORT_CITY_CENTER.get(canloncityid.get(0));
            cityID = canloncityid.get(0);
            xz_latitude = doubles[0];
            xz_longitude = doubles[1];
            tv_city_name.setText(AppCache.APP_SUPPORT_CITY.get(canloncityid.get(0)) + "");
            UpDate2(doubles[0], doubles[1]);

            // The loaders take longitude first, so the indexes are swapped here.
            loadTotalwu(doubles[1], doubles[0]);


            loadTotailtudimove(doubles[1], doubles[0], "", year + "_", null);

        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);

            RxToast.showShort("暂无登录的城市");
        }
    }

    /**
     * Latitude comes first, in the same order UpDate2 takes them.
     */
    private void godingweicity(double lat, double lng) {
        // Follows the same steps as gokedengluCity for an arbitrary point, but leaves the
        // location-layer coordinates alone. Both loads run in parallel and fill the area sheet
        // when they return.
        initwbankuai();
        drawQX();
        UpDate2(lat, lng);

        loadTotalwu(lng, lat);
        loadTotailtudimove(lng, lat, "", year + "_", null);
    }

    // 并行查询周边医院、学校和交通设施，并填入对应的视图
    private void yiyuan(double jd, double wd) {
        // jd is longitude and wd is latitude, as the lat and lng keys below show. One task map is
        // queued per keyword, nine in all.
        final List<Map<String, Object>> key = new ArrayList<>();
        final String[] keyStr = new String[]{"三甲医院", "二甲医院", "一甲医院", "社区医院", "幼儿园", "小学", "中学", "地铁站", "公交线路"};
        for (int i = 0; i < keyStr.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", keyStr[i]);
            map.put("lat", wd);
            map.put("lng", jd);
            key.add(map);
        }
        // Workers write into a synchronized map keyed by keyword. A failed or empty lookup still
        // stores an empty array, so the text below finds an entry for every keyword once all tasks
        // have run.
        final Map<String, JSONArray> results = Collections.synchronizedMap(new HashMap<String, JSONArray>());
        ThreadCoreList<Map<String, Object>> exec = new ThreadCoreList<Map<String, Object>>(2, key) {
            @Override
            public void run(Map<String, Object> e) {
                JSONArray results0 = new JSONArray();
                String key = e.get("key").toString();
                try {

                    JSONObject jsonObject = BaiduJSdetails.getInstance().getSanjia(DitumapFragment.this.getContext(), key, e.get("lat").toString(), e.get("lng").toString());
                    results0 = jsonObject.getJSONArray("results");
                    if (results0 == null) {
                        results0 = new JSONArray();
                    }
                } catch (Exception e1) {
                }
                for (int i = 0; i < results0.size(); i++) {
                    JSONObject json = results0.getJSONObject(i);
                    // Each hit is tagged with its keyword so the text can show it in parentheses.
                    json.put("key", key);
                }
                results.put(e.get("key").toString(), results0);
            }
        };

        MuiltThreadRunner run = new MuiltThreadRunner(exec.mkTCS());
        try {
            // The results are read as soon as start() returns.
            run.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        JSONArray allInfo1 = new JSONArray();
        String[] keyStr1 = new String[]{"三甲医院", "二甲医院", "一甲医院", "社区医院"};
        String name = "";
        // Hospital header: a count per level with 医院 removed, for example 三甲2所,社区1所. Then up to
        // four hits follow, each with name, keyword and distance in metres.
        for (String ks : keyStr1) {
            if (results.get(ks).size() > 0) {
                name += ks.replace("医院", "") + results.get(ks).size() + "所,";
                allInfo1.addAll(results.get(ks));

            }
        }

        name = name.replaceFirst(",$", "") + "\n";
        // Each section lists at most four detail lines.
        int yiyuan = allInfo1.size() >= 4 ? 4 : allInfo1.size();
        for (int i = 0; i < yiyuan; i++) {

            JSONObject jo = allInfo1.getJSONObject(i);
            JSONObject detail = jo.getJSONObject("detail_info");
            name += jo.getString("name") + "(" + jo.getString("key") + ")" + "   " + detail.get("distance") + "米\n";
        }
        name = name.replaceFirst("\n$", "");
        qy_life.setText("" + name);


        JSONArray allInfo2 = new JSONArray();
        String[] keyStr2 = new String[]{"幼儿园", "小学", "中学"};
        name = "";
        // Schools add only the first hit of each kind, so at most three detail lines appear.
        for (String ks : keyStr2) {
            JSONArray jsonArray = results.get(ks);
            if (jsonArray.size() > 0) {
                name += ks + results.get(ks).size() + "座,";
                allInfo2.add(jsonArray.getJSONObject(0));
            }
        }
        name = name.replaceFirst(",$", "") + "\n";
        int xuexiao = allInfo2.size() >= 4 ? 4 : allInfo2.size();
        for (int i = 0; i < xuexiao; i++) {

            JSONObject jo = allInfo2.getJSONObject(i);
            JSONObject detail = jo.getJSONObject("detail_info");

            name += jo.getString("name") + "(" + jo.getString("key") + ")" + "   " + detail.get("distance") + "米\n";
        }
        name = name.replaceFirst("\n$", "");
        qy_teach.setText("" + name);

        JSONArray allInfo3 = new JSONArray();
        String[] keyStr3 = new String[]{"地铁站", "公交线路"};
        name = "";
        // Transit keeps every hit. For each of the first four, 地铁 is stripped from the address. An
        // address with more than two ;-separated lines keeps the first two and adds the total, so
        // 1号线;2号线;3号线;4号线 becomes 1号线;2号线,共4条线.
        for (String ks : keyStr3) {
            if (results.get(ks).size() > 0) {
                name += ks + results.get(ks).size() + "座,";
                allInfo3.addAll(results.get(ks));

            }
        }
        name = name.replaceFirst(",$", "") + "\n";
        int stop = allInfo3.size() >= 4 ? 4 : allInfo3.size();

        for (int i = 0; i < stop; i++) {

            JSONObject jo = allInfo3.getJSONObject(i);
            String address = jo.getString("address").replace("地铁", "");
            String[] split = StringUtils.split(address, ";");
            List<String> list = Arrays.asList(split);
            if(list.size()>2){
                address= StringUtils.join(list.subList(0,2),";");
                address+=",共"+list.size()+"条线";

            }
            JSONObject detail = jo.getJSONObject("detail_info");
            name += allInfo3.getJSONObject(i).getString("name") + "(" + address + ")" + "  " + detail.get("distance") + "米\n";
        }
        name = name.replaceFirst("\n$", "");
        StringBuilder sb = new StringBuilder(name);
        // The header uses 座 for both transit kinds. When the text is longer than 8 characters and
        // mentions 公交, the last 座 becomes 条, so 地铁站3座,公交线路5座 ends in 公交线路5条 when no detail line
        // contains 座.
        if (sb.length() > 8 && name.contains("公交")) {
            sb.replace(name.lastIndexOf("座"), name.lastIndexOf("座") + 1, "条");
            qy_trans.setText(sb);
        } else {
            qy_trans.setText(name);
        }

    }

    /**
     * Fetches yearly average deal prices (cjjj) for a comma list of project names and shows them
     * in the five price rows. The response has one row per year label, such as 2019年.
     */
    private void loadjunjia(String comNames) {

        Set<String> stringSet = new HashSet<>();

        // Without cached property kinds nothing is requested and the price rows stay as they are.
        if (AppCache.mWybean == null) return;
        List<WYBean> mWyattributeBeanList = AppCache.mWybean;

        for (WYBean w : mWyattributeBeanList) {
            if ("车库".equals(w.getClusterKind()) || "其它".equals(w.getClusterKind())) {
                continue;
            }
            stringSet.add(w.getOriginalKind());

        }

        GetRequest<String> request = OkGo.get(Constants.BASE_URL + Constants.ZONGHESEARCH);
        request.tag(this);
        request.params("y1Field", "statDate", new boolean[0]);
        request.params("isGQJS", "1", new boolean[0]);
        // The statDate below takes the text of year before its first dash as a number (2018 if
        // that is not a number) and adds 1. For a year of the form 2019-xx-xx it sends 2020_.
        request.params("tjzq", "year", new boolean[0]);
//在此基础上再加1年。

        request.params("statDate", NumberUtils.toInt(year.substring(0, year.indexOf("-")), 2018) + 1 + "_", new boolean[0]);
        request.params("wy", StringUtils.join(stringSet, ","), new boolean[0]);
        request.params("tgm", comNames, new boolean[0]);
        request.params("ls", "基础配套,商品房,商品配套", new boolean[0]);
        request.params("s_jyzt", "成交", new boolean[0]);
        request.params("joinType", "gq", new boolean[0]);
        request.execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject parse = (JSONObject) JSONObject.parse(response.body());
                JSONArray rows = parse.getJSONArray("rows");

                // Every price row is reset to -- and shown. Years found in the response then
                // overwrite their own row: 2016 to 2019 go to rows 6 to 9, and 2020 to row 5.
                qy_jj_9.setText("--元/㎡");
                qy_jj_8.setText("--元/㎡");
                qy_jj_7.setText("--元/㎡");
                qy_jj_6.setText("--元/㎡");
                qy_jj_5.setText("--元/㎡");
                ln_jj_5.setVisibility(View.VISIBLE);
                ln_jj_6.setVisibility(View.VISIBLE);
                ln_jj_7.setVisibility(View.VISIBLE);
                ln_jj_8.setVisibility(View.VISIBLE);
                ln_jj_9.setVisibility(View.VISIBLE);
                all_junjia.clear();

                for (int i = 0; i < rows.size(); i++) {
                    JSONObject object = rows.getJSONObject(i);
                    all_junjia.add(object.getString("y1"));
                    if ("2019年".equals(object.getString("y1"))) {
                        qy_jj_9.setText(object.getDouble("cjjj").intValue() + "元/㎡");

                    } else if ("2016年".equals(object.getString("y1"))) {
                        qy_jj_6.setText(object.getDouble("cjjj").intValue() + "元/㎡");

                    } else if ("2017年".equals(object.getString("y1"))) {
                        qy_jj_7.setText(object.getDouble("cjjj").intValue() + "元/㎡");

                    } else if ("2018年".equals(object.getString("y1"))) {
                        qy_jj_8.setText(object.getDouble("cjjj").intValue() + "元/㎡");

                    } else if ("2020年".equals(object.getString("y1"))) {
                        qy_jj_5.setText(object.getDouble("cjjj").intValue() + "元/㎡");

                    }

                }
                // The checks run in this order and later ones win. If 2016 is present, all rows
                // show. Otherwise, if 2018 is present, rows 5, 8 and 9 show. Otherwise, if 2020 is
                // present, only row 5 shows. With none of these, all five stay visible.
                if (all_junjia.contains("2020年")) {
                    ln_jj_5.setVisibility(View.VISIBLE);
                    ln_jj_6.setVisibility(View.GONE);
                    ln_jj_7.setVisibility(View.GONE);
                    ln_jj_8.setVisibility(View.GONE);
                    ln_jj_9.setVisibility(View.GONE);

                }
                if (all_junjia.contains("2018年")) {
                    ln_jj_5.setVisibility(View.VISIBLE);
                    ln_jj_6.setVisibility(View.GONE);
                    ln_jj_7.setVisibility(View.GONE);
                    ln_jj_8.setVisibility(View.VISIBLE);
                    ln_jj_9.setVisibility(View.VISIBLE);

                }if (all_junjia.contains("2016年")) {
                    ln_jj_5.setVisibility(View.VISIBLE);
                    ln_jj_6.setVisibility(View.VISIBLE);
                    ln_jj_7.setVisibility(View.VISIBLE);
                    ln_jj_8.setVisibility(View.VISIBLE);
                    ln_jj_9.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onError(Response<String> response) {
                // A failure leaves the price rows untouched.
                super.onError(response);

            }


        });
    }

    /**
     * Builds the area sheet once: its labels, the four property tabs and the three section
     * buttons, stored as placeDetailsDialog. The tabs read the four property lists that the
     * project loaders fill.
     */
    private void showTotailZhoubian() {
        View view = UITool.createView(R.layout.dialog_zhoubiandetails);
        qy_center = (TextView) view.findViewById(R.id.qy_center);
        qy_banjin = (TextView) view.findViewById(R.id.qy_banjin);
        qy_xmnum = (TextView) view.findViewById(R.id.qy_xmnum);
        qy_dknum = (TextView) view.findViewById(R.id.qy_dknum);

        qy_jj_9 = (TextView) view.findViewById(R.id.qy_jj_9);
        qy_jj_8 = (TextView) view.findViewById(R.id.qy_jj_8);
        qy_jj_7 = (TextView) view.findViewById(R.id.qy_jj_7);
        qy_jj_6 = (TextView) view.findViewById(R.id.qy_jj_6);
        qy_jj_5 = (TextView) view.findViewById(R.id.qy_jj_5);

        qy_trans = (TextView) view.findViewById(R.id.qy_trans);
        qy_teach = (TextView) view.findViewById(R.id.qy_teach);
        qy_life = (TextView) view.findViewById(R.id.qy_life);

        ln_jj_5 = (LinearLayout) view.findViewById(R.id.ln_jj_5);
        ln_jj_6 = (LinearLayout) view.findViewById(R.id.ln_jj_6);
        ln_jj_7 = (LinearLayout) view.findViewById(R.id.ln_jj_7);
        ln_jj_8 = (LinearLayout) view.findViewById(R.id.ln_jj_8);
        ln_jj_9 = (LinearLayout) view.findViewById(R.id.ln_jj_9);

        zhuzha_txt = (TextView) view.findViewById(R.id.zhuzha_txt);
        gongyu_txt = (TextView) view.findViewById(R.id.gongyu_txt);
        shangban_txt = (TextView) view.findViewById(R.id.shangban_txt);
        qita_txt = (TextView) view.findViewById(R.id.qita_txt);

        dialog_xm = (TextView) view.findViewById(R.id.dialog_xm);
        dialog_tp = (TextView) view.findViewById(R.id.dialog_tp);
        dialog_peitao = (TextView) view.findViewById(R.id.dialog_peitao);

        dialog_ln_peitao = (LinearLayout) view.findViewById(R.id.dialog_ln_peitao);
        dialog_ln_xm = (LinearLayout) view.findViewById(R.id.dialog_ln_xm);
        dialog_ln_tp = (LinearLayout) view.findViewById(R.id.dialog_ln_tp);

        recyclerView_tp = (RecyclerView) view.findViewById(R.id.recyclerView_tp);
        recyclerView_xm = (RecyclerView) view.findViewById(R.id.recyclerView_xm);

        // 住宅 starts selected, because the loaders request the residential list first.
        zhuzha_txt.setSelected(true);
        gongyu_txt.setSelected(false);
        shangban_txt.setSelected(false);
        qita_txt.setSelected(false);

        zhuzha_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the names (tgm) of the residential rows with the kinds from
                // AppCache.mZzwybean. When the tab has no rows, the list is emptied.
                if (rowsBean!=null){
                    List<String> tgmlist=new ArrayList<>();
                    for (int i = 0; i <rowszhuzhai.size() ; i++){
                        tgmlist.add(rowszhuzhai.get(i).getTgm());
                    }
                    if ( rowszhuzhai.size()>0){
                        List<WYBean> mZzwybean= AppCache.mZzwybean;
                        Log.e("数据监测","点击进来了"+mZzwybean.size());

                        // LinkedHashSet drops repeated kinds but keeps them in cache order.
                        Set joinSet = new LinkedHashSet();

                        for (WYBean bean:mZzwybean){
                                joinSet.add(bean.getOriginalKind());
                        }
                        getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),
                                StringUtils.join(joinSet,","));
                    }else {
                        xiangmuallDetailsAdapter.setList(null);
                    }
                    zhuzha_txt.setSelected(true);
                    gongyu_txt.setSelected(false);
                    shangban_txt.setSelected(false);
                    qita_txt.setSelected(false);
                }

            }
        });
        gongyu_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rowsBean!=null){
                    List<String> tgmlist=new ArrayList<>();
                    for (int i = 0; i <rowsgongyu.size() ; i++){
                        tgmlist.add(rowsgongyu.get(i).getTgm());
                    }
                    if ( rowsgongyu.size()>0){
                        // Apartments send the fixed kind 公寓 instead of a cached list.
                        getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),"公寓");
                    }else {
                        xiangmuallDetailsAdapter.setList(null);
                    }
                    zhuzha_txt.setSelected(false);
                    gongyu_txt.setSelected(true);
                    shangban_txt.setSelected(false);
                    qita_txt.setSelected(false);
                }
            }
        });
        // Commercial rows are sent with the kinds from AppCache.mSswybean. Unlike 住宅 and 公寓, this
        // tab does not wait for rowsBean.
        shangban_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> tgmlist=new ArrayList<>();
                for (int i = 0; i <rowsshangzhu.size() ; i++){
                    tgmlist.add(rowsshangzhu.get(i).getTgm());
                }
                if ( rowsshangzhu.size()>0){
                    List<WYBean> mSswybean= AppCache.mSswybean;
                    Set joinSet = new LinkedHashSet();

                    for (WYBean bean:mSswybean){
                            joinSet.add(bean.getOriginalKind());
                    }
                    getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),
                            StringUtils.join(joinSet,","));
                }else {
                    xiangmuallDetailsAdapter.setList(null);
                }
                zhuzha_txt.setSelected(false);
                gongyu_txt.setSelected(false);
                shangban_txt.setSelected(true);
                qita_txt.setSelected(false);
            }
        });
        qita_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuzha_txt.setSelected(false);
                gongyu_txt.setSelected(false);
                shangban_txt.setSelected(false);
                qita_txt.setSelected(true);
                List<String> tgmlist=new ArrayList<>();
                for (int i = 0; i <rowsqita.size() ; i++){
                    tgmlist.add(rowsqita.get(i).getTgm());
                }
                if ( rowsqita.size()>0){
                    // Other rows are sent with the fixed kinds 其它,车库.
                    getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),"其它,车库");
                }else {
                    xiangmuallDetailsAdapter.setList(null);
                }
            }
        });

        dialog_xm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each section button highlights itself with credit_blue2, resets the other two to
                // credit_blue and shows only its own section.
                dialog_xm.setBackgroundResource(R.drawable.credit_blue2);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue);
                dialog_ln_xm.setVisibility(View.VISIBLE);
                dialog_ln_tp.setVisibility(View.GONE);
                dialog_ln_peitao.setVisibility(View.GONE);
            }
        });
        dialog_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_xm.setBackgroundResource(R.drawable.credit_blue);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue2);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue);
                dialog_ln_xm.setVisibility(View.GONE);
                dialog_ln_tp.setVisibility(View.VISIBLE);
                dialog_ln_peitao.setVisibility(View.GONE);
            }
        });

        dialog_peitao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The facility lookup (yiyuan) runs again on every tap of this section.
                RxToast.showShort("请等待。。。");
                dialog_xm.setBackgroundResource(R.drawable.credit_blue);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue2);
                dialog_ln_xm.setVisibility(View.GONE);
                dialog_ln_tp.setVisibility(View.GONE);
                dialog_ln_peitao.setVisibility(View.VISIBLE);
                if (target!=null){
                    if (target.latitude<0.1&&target.longitude<0.1){
                        yiyuan(NumberUtils.toDouble(
                                SPUtil.getInstance().getString("backup_lng")),NumberUtils.toDouble(
                                SPUtil.getInstance().getString("backup_lat")));
                    }else {
                        yiyuan(target.longitude,target.latitude);
                    }
                }
            }
        });

        TextView cancel_show = (TextView) view.findViewById(R.id.cancel_show);
        cancel_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeDetailsDialog.dismiss();
            }
        });
        // The sheet uses the R.style.dialog theme and closes when the user taps outside it.
        placeDetailsDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        placeDetailsDialog.setContentView(view);

        placeDetailsDialog.setCanceledOnTouchOutside(true);

        // The sheet's parent frame is what BottomSheetBehavior attaches to.
        FrameLayout bottomSheet = (FrameLayout) view.getParent();
        setmBottomSheetCallback(bottomSheet);

    }

    /**
     * 查询周边项目的成交数据，去掉汇总行后刷新列表
     */
    private void getZhoubianjunjiaMsg(String tgms,String wykind) {
        // One row per project (y1Field tgm), so y1 carries the project name that proMap is keyed
        // by. statDate uses the ranking start year, for example 2017_2020 after choosing three
        // years.
        OkGo.<ZongheSearchBean>get(Constants.BASE_URL + Constants.ZONGHESEARCH)
                .tag(this)
                .params("isGQJS", 1)
                .params("y1Field", "tgm")
                .params("tjzq", "year")
                .params("statDate", qiyepaihangyear+"_2020")
                .params("dyType", "pname")
                .params("wy", wykind)
                .params("tgm", tgms)
                .params("s_jyzt", "成交")
                .params("ls", "基础配套，商品房，商品配套")
                .params("joinType", "gq")
                .execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        ZongheSearchBean bean=response.body();

                        // A null rows list leaves the previous list on screen.
                        if (bean.getRows()==null){
                            return;
                        }
                        List<ZongheSearchBean.RowsBean> rows=bean.getRows();

                        for (int i=0;i<bean.getRows().size();i++){
                            if ("汇总".equals(bean.getRows().get(i).getY1())){
                                rows.remove(bean.getRows().get(i));
                            }
                        }

                        xiangmuallDetailsAdapter.setList(rows);
                    }
                    @Override
                    public void onError(Response response) {
                        // A failure only resets a refresh flag in ProjectApp, and the list keeps
                        // its previous content.
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }

    public void setmBottomSheetCallback(View view) {
        // Only the first call creates the behavior. Later calls set the callback again on that
        // same behavior. onCreateView builds the enterprise sheet first, so the behavior belongs
        // to that sheet.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(view);
        }
        bottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }


    /**
     * 企业弹框
     */
    private void showTotailqiye() {
        // Builds the enterprise sheet once: a project section, a plot section, five yearly rank
        // rows and the summary labels, which showqiyeMessage, paihangMessage and zonghepaihang
        // fill later.
        View allqiyedetails = UITool.createView(R.layout.dialog_allqiyedetails);
        //区县
        qx_num = (TextView) allqiyedetails.findViewById(R.id.qx_num);
        qx_qx = (TextView) allqiyedetails.findViewById(R.id.qx_qx);
        qx_zgy = allqiyedetails.findViewById(R.id.qx_zgy);
        qx_zxs = allqiyedetails.findViewById(R.id.qx_zxs);
        qx_sxl = allqiyedetails.findViewById(R.id.qx_sxl);
        qd_num = allqiyedetails.findViewById(R.id.qd_num);
        qd_quxian = allqiyedetails.findViewById(R.id.qd_quxian);
        qd_totalplace = allqiyedetails.findViewById(R.id.qd_totalplace);
        qd_total_money = allqiyedetails.findViewById(R.id.qd_total_money);
        qd_dikuai = allqiyedetails.findViewById(R.id.qd_dikuai);
        qd_yjl = allqiyedetails.findViewById(R.id.qd_yjl);
        xiaoshou_paihang=allqiyedetails.findViewById(R.id.xiaoshou_paihang);
        xiaoshou_paihang2=allqiyedetails.findViewById(R.id.xiaoshou_paihang2);
        xiaoshou_paihang3=allqiyedetails.findViewById(R.id.xiaoshou_paihang3);
        xiaoshou_paihang4=allqiyedetails.findViewById(R.id.xiaoshou_paihang4);
        xiaoshou_paihang5=allqiyedetails.findViewById(R.id.xiaoshou_paihang5);
        ln_xiaoshou_paihang=allqiyedetails.findViewById(R.id.ln_xiaoshou_paihang);
        ln_xiaoshou_paihang2=allqiyedetails.findViewById(R.id.ln_xiaoshou_paihang2);
        ln_xiaoshou_paihang3=allqiyedetails.findViewById(R.id.ln_xiaoshou_paihang3);
        ln_xiaoshou_paihang4=allqiyedetails.findViewById(R.id.ln_xiaoshou_paihang4);
        ln_xiaoshou_paihang5=allqiyedetails.findViewById(R.id.ln_xiaoshou_paihang5);
        ln_qyxm=allqiyedetails.findViewById(R.id.ln_qyxm);
        ln_qydk=allqiyedetails.findViewById(R.id.ln_qydk);
        dialog_qy_xm = allqiyedetails.findViewById(R.id.dialog_qy_xm);
        dialog_qy_dk = allqiyedetails.findViewById(R.id.dialog_qy_dk);
        // The two section buttons swap which list is visible and which button has the credit_blue2
        // highlight.
        dialog_qy_xm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_qydk.setVisibility(View.GONE);
                ln_qyxm.setVisibility(View.VISIBLE);
                dialog_qy_xm.setBackgroundResource(R.drawable.credit_blue2);
                dialog_qy_dk.setBackgroundResource(R.drawable.credit_blue);
            }
        });
        dialog_qy_dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_qydk.setVisibility(View.VISIBLE);
                ln_qyxm.setVisibility(View.GONE);
                dialog_qy_xm.setBackgroundResource(R.drawable.credit_blue);
                dialog_qy_dk.setBackgroundResource(R.drawable.credit_blue2);
            }
        });
        recyclerView_qyxm = (RecyclerView) allqiyedetails.findViewById(R.id.recyclerView_qyxm);
        recyclerView_qydk = (RecyclerView) allqiyedetails.findViewById(R.id.recyclerView_qydk);
        TextView cancel_show = (TextView) allqiyedetails.findViewById(R.id.cancel_show);
        cancel_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qiyeDetailsDialog.dismiss();
            }
        });
        // Shows the company name that zonghepaihang writes.
        txtType = (TextView) allqiyedetails.findViewById(R.id.txtType);
        qiyeDetailsDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        qiyeDetailsDialog.setContentView(allqiyedetails);
        qiyeDetailsDialog.setCanceledOnTouchOutside(true);
        FrameLayout bottomSheet = (FrameLayout) allqiyedetails.getParent();
        setmBottomSheetCallback(bottomSheet);

    }

    /**
     * Returns today minus i days as yyyy-MM-dd. i = 0 gives today.
     */
    private String getshijian(int i) {
        //设置为当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //设置为i天前
        calendar.add(Calendar.DATE, -i);
        //i天前的日期
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }


    /**
     * Handles the search screen's answer (request code 0). RESULT_OK moves to a searched place and
     * loads projects. 112 moves and loads land. 113 starts enterprise mode for a company. 115
     * parses typed coordinates and loads both, plus a pin. A null intent returns before any view
     * changes.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    @TargetApi(Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                //主界面搜索数据返回
                if (data == null) {
                    return;
                }
                place_details.setVisibility(View.VISIBLE);
                qiye_details.setVisibility(View.GONE);
                // The location branches set isLockZong, so the next pan reloads the area.
                if (Activity.RESULT_OK == resultCode) {
                    isLockZong = true;
                    final Search_allBean search_allBean = (Search_allBean) data.getSerializableExtra("search_allBean");
                    if (search_allBean != null) {
                        // UpDate recentres at zoom 14.5. loadTotalwu takes longitude first.
                        UpDate(search_allBean.getLat(), search_allBean.getLng());
                        loadTotalwu(search_allBean.getLng(), search_allBean.getLat());
                        qy_center.setText("[" + search_allBean.getLat() + "," + search_allBean.getLng() + "]");
                    }


                }
                // 112 recentres and loads land only, with no project request.
                if (112 == resultCode) {
                    isLockZong = true;
                    qiye_details.setVisibility(View.GONE);
                    place_details.setVisibility(View.VISIBLE);
                    final Search_allBean search_allBean2 = (Search_allBean) data.getSerializableExtra("search_allBean2");
                    if (search_allBean2 != null) {
                        String name = search_allBean2.getName();
                        qy_center.setText("[" + search_allBean2.getLat() + "," + search_allBean2.getLng() + "]");
                        UpDate(search_allBean2.getLat(), search_allBean2.getLng());
                        // The time filter is ggsj, the chosen period followed by "_".
                        loadTotailtudi(search_allBean2.getLng(), search_allBean2.getLat(), "", ggsj, null);
                    }
                }
                // The name arrives with a 企业: prefix, removed here. Enterprise mode itself starts
                // when showqiyeMessage's response arrives.
                if (113 == resultCode) {
                     newname= data.getStringExtra("search_qiye");
                     newname= newname.replace("企业:","");
                    xiaoshou_paihang.setText("");
                    xiaoshou_paihang2.setText("");
                    xiaoshou_paihang3.setText("");
                    xiaoshou_paihang4.setText("");
                    xiaoshou_paihang5.setText("");
                    //综合排行榜
                    zonghepaihang(newname);
                    //排行榜
                    paihangMessage();
                    //展示企业项目信息
                    showqiyeMessage(newname);
                }
                // 按经纬度定位并加载周边数据
                if (115 == resultCode) {
                    // islock is set so that the recentring by UpDate below does not also count as
                    // a pan and reload a second time.
                    islock = true;
                    isLockZong = true;
                    qiye_details.setVisibility(View.GONE);
                    place_details.setVisibility(View.VISIBLE);

                    // Judging by how they are passed below, search_allBean3 holds longitude and
                    // search_allBean4 holds latitude. They are parsed only when both are present
                    // and non-empty, because Double.parseDouble throws on null or empty input.
                    String lng = data.getStringExtra("search_allBean3");
                    String lat = data.getStringExtra("search_allBean4");
                    if (lng!=null&&lat!=null){
                        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)){
                            qy_center.setText("[" + Double.parseDouble(lat) + "," + Double.parseDouble(lng) + "]");
                            UpDate(Double.parseDouble(lat), Double.parseDouble(lng));
                            loadTotalwu(Double.parseDouble(lng), Double.parseDouble(lat));
                            loadTotailtudimove(Double.parseDouble(lng), Double.parseDouble(lat), "",  year + "_", null);

                            baidufugaiwu(Double.parseDouble(lng), Double.parseDouble(lat));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 展示企业点击图标的详情数据
     *
     * @param name
     */
    private void showqiyeMessage(String name) {
        // Loads the projects of company name opened since year, marks each one on the map and
        // fills the enterprise sheet. It then switches to enterprise mode (isLockZong off, islock
        // on), so pans stop reloading the area.
        OkGo.<XiangmuBean>get(Constants.BASE_URL + Constants.SEARCH_DATA)
                .tag(this)
                .params("qy", name)
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<XiangmuBean>() {
                    @Override
                    public void onSuccess(Response<XiangmuBean> response) {
                        XiangmuBean body = response.body();
                        if (body == null) {
                            return;
                        }
                        List<XiangmuBean.RowsBean> rows = body.getRows();
                        // 换企业时从零累计，并去掉上一个企业的项目标记
                        zonggyts = 0;
                        zongcj = 0;
                        zonggy = 0;
                        zongcjmj = 0;
                        for (Marker marker : markerfugaitu3) {
                            marker.remove();
                        }
                        markerfugaitu3.clear();
                        // Enterprise mode starts as soon as a body arrives, even when it has no
                        // rows.
                        isLockZong = false;
                        islock = true;
                        dismissLP();
                        if (rows == null) {
                            return;
                        }
                        qiye_details.setVisibility(View.VISIBLE);
                        place_details.setVisibility(View.GONE);
                        qiye_details.setText(name + "-详情");
                        if (rows.size() > 0) {
                            for (int i = 0; i < rows.size(); i++) {
                                // fugaitu3 also opens each project's info window through the
                                // marker click handler.
                                fugaitu3(rows.get(i), rows.get(i).getLng(), rows.get(i).getLat());
                                zonggyts += rows.get(i).getGyts();
                                zongcj += rows.get(i).getCjts();
                                //四舍五入
                                zonggy += Math.round(rows.get(i).getGymj());
                                zongcjmj += rows.get(i).getCjmj();
                            }
                            if (rows.size() > 0) {
                                qyXMDetailsAdapter.setList(rows);
                            }
                            qx_num.setText(rows.size() + "个");

                            if (rows != null) {
                                // The HashSet copy feeds only the district label. Its order
                                // follows the beans' hashing, so the two districts shown are not
                                // necessarily those of the first two projects.
                                Set set = new HashSet(rows);
                                List<XiangmuBean.RowsBean> list = new ArrayList(set);
                                if (rows.size() >= 2) {
                                    qx_qx.setText(list.get(0).getQx() + list.get(1).getQx() + "...");
                                } else {
                                    qx_qx.setText(list.get(0).getQx() + "个");
                                }

                            }

                            qx_zgy.setText(zonggy + "㎡");
                            qx_zxs.setText(zongcjmj + "㎡");
                            DecimalFormat df = new DecimalFormat(   "0.00");
                            // Sell-through = deal units / supply units with two decimals. For
                            // example, 150 of 200 gives 0.75.
                            qx_sxl.setText(df.format((float)zongcj / (float)zonggyts) + "");


                            // Finally the map centres on the current city's centre at zoom 12, not
                            // on the projects.
                            Double[] currentCityCenterLatLng = AppCache.APP_SUPPORT_CITY_CENTER.get(AppCache.getCurrentCityId());
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                    .target(new LatLng(currentCityCenterLatLng[0], currentCityCenterLatLng[1])).zoom(12f).build()));
                        } else {
                            RxToast.showShort("暂无项目");
                        }
                    }

                    @Override
                    public void onError(Response<XiangmuBean> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * java8判断list按指定字段的值类型排序
     *
     * @param itemlist
     * @param sortKey
     * @param isDesc
     */

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void sortByNumType(List<Map<String, Object>> itemlist, String sortKey, boolean isDesc) {
        // Sorts in place with List.sort, which needs API 24. Values are compared as their text
        // parsed to double. Numeric values always come before non-numeric ones, in either
        // direction, and two non-numeric values count as equal. Example, descending: 300, 120,
        // then a row without the key (its text is "null").
        itemlist.sort(new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> obj0, Map<String, Object> obj1) {
                String fa = obj0.get(sortKey) + "";
                String fb = obj1.get(sortKey) + "";
                Double da, db;
                if (NumberUtils.isNumber(fa) && NumberUtils.isNumber(fb)) {
                    da = NumberUtils.toDouble(fa);
                    db = NumberUtils.toDouble(fb);
                    return isDesc ? db.compareTo(da) : da.compareTo(db);
                } else if (NumberUtils.isNumber(fa) && !NumberUtils.isNumber(fb))
                    return -1;
                else if (NumberUtils.isNumber(fb) && !NumberUtils.isNumber(fa))
                    return 1;
                return 0;
            }
        });
    }

    /**
     * java8list聚合求和某一个字段
     *
     * @param itemlist
     * @param fComputerName
     * @param algorithm
     * @return
     */
    public static Double groupFunc(Collection<Map<String, Object>> itemlist, String fComputerName, String algorithm) {
        // sum adds every value whose text parses as a number and skips the rest, so an empty or
        // non-numeric list gives 0.0. avg divides by the count of numeric values only: 2, x and 4
        // give 3.0. With no numeric value, or with an unknown algorithm name, null is returned.
        if ("sum".equalsIgnoreCase(algorithm)) {
            Double da = 0D;
            Double db = 0D;
            for (Map<String, Object> obj : itemlist) {
                //求和
                Object fb = obj.get(fComputerName);
                if (NumberUtils.isNumber(fb + "")) {
                    db = NumberUtils.toDouble(fb + "");
                    da += db;
                }
            }
            return da;
        }
        if ("avg".equalsIgnoreCase(algorithm)) {
            int count = 0;
            Double da = 0D;
            Double db = 0D;
            for (Map<String, Object> obj : itemlist) {
                Object fb = obj.get(fComputerName);
                //求平均值
                if (NumberUtils.isNumber(fb + "")) {
                    db = NumberUtils.toDouble(fb + "");
                    count++;
                    da += db;
                }
            }
            if (count > 0) {
                return da / count;
            }
        }
        return null;
    }


    //百度地图附近物业覆盖
    private void baidufugaiwu(double lng, double lat) {
        //定义Maker坐标点
        LatLng point = new LatLng(lat, lng);
//构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_baidu);
//构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
//在地图上添加Marker，并显示
        Overlay addOverlay = mBaiduMap.addOverlay(option);

        // The pin is added to markerhy, so the next pan reload or radius change removes it.
        markerhy.add(addOverlay);

    }

    public void UpDate(double lat, double lng) {
        // The location layer is switched off, then the map animates to the point, latitude first,
        // at zoom 14.5.
        mBaiduMap.setMyLocationEnabled(false);
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(14.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    public void UpDate2(double lat, double lng) {
        mBaiduMap.setMyLocationEnabled(false);
        // ll2 keeps the point. A plain recentre animation is followed at once by a recentre with
        // zoom 14.5.
        ll2 = new LatLng(lat, lng);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll2);
        mBaiduMap.animateMapStatus(update);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll2).zoom(14.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }


    public void showPopWindow(View anchorView) {
        View contentView = mPopupWindow.getContentView();
        // The popup content is measured, then the popup is shown directly below the anchor with no
        // offset.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();
        int xOff = (anchorView.getWidth() - measuredWidth) / 2;
        mPopupWindow.showAsDropDown(anchorView, 0, 0);
    }


    //计算两点之间相隔的距离（米）
    public double getDistance(LatLng latLng1, LatLng latLng2) {
        // Spherical law of cosines on a sphere of radius 6371 km: acos(sin φ1 sin φ2 + cos φ1 cos
        // φ2 cos Δλ) gives the central angle, which is multiplied by the radius and by 1000 for
        // metres. Example: 0.01° of latitude at the same longitude comes to about 1112 m.
        double lat1, lng1, lat2, lng2;
        double rad = Math.PI / 180;

        lat1 = latLng1.latitude * rad;
        lat2 = latLng2.latitude * rad;
        lng1 = latLng1.longitude * rad;
        lng2 = latLng2.longitude * rad;

        double earth_radius = 6371.0;
        double a = Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1);

        a = Math.acos(a);


        double distance = (earth_radius * a) * 1000;
        return distance;
    }

    /**
     * 加载数据
     * 多层循环判断，将所有项目分类别进行添加。
     */
    public void loadTotalwu(final double lng, final double lat) {

        // The four property lists are emptied before the request, so until the response arrives
        // the tabs see empty lists.
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        // Requests up to 100 projects (page 1) of any kind within mRadius of the point, opened
        // since year.
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)//当前经度
                .params("zxlat", lat)//当前纬度
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)//显示项目的数量
                .params("pageNum", 1)//页码
                .params("wy", "")//物业类型
                .params("zxkpsj", year + "_")//开盘时间
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        // A null body returns before the loader is closed.
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();

                        if (toatalwuBean.getTotal() > 0)
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                        else
                            qy_xmnum.setText("0" + "个");

                        if (rows != null) {
                            // The circle is drawn only when rows is non-null.
                            drawDinweiCircle(lat, lng);//添加区域内信息

                            for (int i = 0; i < rows.size(); i++) {
                                String tgm = rows.get(i).getTgm();
                                // 与 loadTotalwu2 一样把每一行的 tgm 拼进字段 tgm，供下面加载均价
                                DitumapFragment.this.tgm = i == 0 ? tgm : DitumapFragment.this.tgm + "," + tgm;
                                rowsBean = rows.get(i);
                                // proMap also keeps rows from earlier loads, so a later load only
                                // adds or replaces names.
                                proMap.put(tgm, rowsBean);

                                // With flag false, a marker is highlighted only when its project
                                // lies exactly on the query point.
                                fugaitu(rowsBean, lng, lat, false);//覆盖图层

                                if (rowsBean.getXwy() != null) {

                                    //往局部集合中增加数据
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("公寓")) {
                                        rowsgongyu.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住")||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));//其他项目
                                    }
                                }
                            }

                            //获取周边房子的基本详细信息
                            List<String> pids = new ArrayList<>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }
                            //当前位置项目信息中包含可以查询价格的项目才能进行价格趋势的查询。
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            // The 住宅 tab is selected again to match the list just requested.
                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            // tgm lists every loaded project, not just the residential ones. With
                            // an empty rows list the loop leaves tgm as it was, so loadjunjia gets
                            // the previous names.
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }

    /**
     * Same request as loadTotalwu, but with a property filter wywhere. It also shows the project
     * count in a toast and highlights the marker whose pid equals pids. The period, radius,
     * layer-event and marker-window reloads use it.
     */
    private void loadTotalwu2(final double lng, final double lat, final String wywhere, final String pids) {
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)
                .params("zxlat", lat)
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("wy", wywhere)
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();
                        if (toatalwuBean.getTotal() > 0) {
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                            RxToast.showShort("该区域有" + toatalwuBean.getTotal() + "个项目信息");
                        } else {
                            qy_xmnum.setText("0" + "个");
                        }
                        if (rows != null) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            drawDinweiCircle(lat, lng);//划定区域范围
                            for (int i = 0; i < rows.size(); i++) {
                                rowsBean = rows.get(i);
                                proMap.put(rows.get(i).getTgm(), rowsBean);

                                if (i == 0)
                                    tgm = rows.get(i).getTgm();
                                else
                                    tgm = tgm + "," + rows.get(i).getTgm();
                                // StringUtils.equals accepts null, so with pids null only rows
                                // whose pid is also null are highlighted.
                                if (StringUtils.equals(pids, rowsBean.getPid()))
                                    fugaitu(rows.get(i), lng, lat, true);
                                else
                                    fugaitu(rows.get(i), lng, lat, false);
                                //增加局部的按物业类型分成的几个集合。
                                if (rowsBean.getXwy() != null) {
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("公寓")) {
                                        rowsgongyu.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住") ||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));
                                    }
                                }
                            }

                            List<String> pids = new ArrayList<String>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }

                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });

    }

    /**
     * Pan version of loadTotalwu2. It also empties rows before the request and draws no circle,
     * because the pan handler draws the circle itself.
     */
    private void loadTotalwu2move(final double lng, final double lat, final String wywhere, final String pids) {
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        if (rows != null)
            rows.clear();
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)
                .params("zxlat", lat)
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("wy", wywhere)
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();
                        if (toatalwuBean.getTotal() > 0) {
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                            RxToast.showShort("该区域有" + toatalwuBean.getTotal() + "个项目信息");
                        } else {
                            qy_xmnum.setText("0" + "个");
                        }
                        if (rows != null) {
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            for (int i = 0; i < rows.size(); i++) {
                                proMap.put(rows.get(i).getTgm(), rows.get(i));
                                if (i == 0)
                                    tgm = rows.get(i).getTgm();
                                else
                                    tgm = tgm + "," + rows.get(i).getTgm();
                                rowsBean = rows.get(i);
                                if (StringUtils.equals(pids, rowsBean.getPid()))
                                    fugaitu(rows.get(i), lng, lat, true);
                                else
                                    fugaitu(rows.get(i), lng, lat, false);

                                if (rowsBean.getXwy() != null) {
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("公寓")) {
                                        rowsgongyu.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住")||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));
                                    }
                                }
                            }

                            List<String> pids = new ArrayList<String>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }

                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }
    /**
     * Loads up to 100 plots within mRadius of x (longitude) and y (latitude), filtered by listing
     * time jy and land use ydxz. It then pins the query point, draws the circle and each plot's
     * boundary and marker, and refills the plot list. A non-null id highlights the plot with that
     * id.
     */
    public void loadTotailtudi(final double x, final double y, String ydxz, String jy, final Integer id) {
        OkGo.<TotalfujinBean>get(Constants.BASE_URL + Constants.SHOWTUDILOUPAN)
                .tag(this)
                .params("zxlng", x)
                .params("zxlat", y)
                .params("radius", mRadius)
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("ggsj", jy)
                .params("ydxz", ydxz)
                .execute(new JsonCallback<TotalfujinBean>() {
                    @Override
                    public void onSuccess(Response<TotalfujinBean> response) {
                        TotalfujinBean body = response.body();
                        // all_tudi is emptied even when the body is null, before the early return.
                        all_tudi.clear();
                        if (body == null)
                            return;
                        dismissLP();
                        BitmapDescriptor bitmapdingwei = BitmapDescriptorFactory.fromResource(R.mipmap.ic_baidu2);
                        LatLng ll = new LatLng(y, x);
                        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(bitmapdingwei);
                        Overlay overlay = mBaiduMap.addOverlay(markerOptions);
                        // The centre pin goes into markerhy, so the next pan or radius change
                        // removes it.
                        markerhy.add(overlay);

                        final List<TotalfujinBean.RowsBean> rows = body.getRows();
                        if (body.getTotal() > 0) {
                            qy_dknum.setText(body.getTotal() + "宗");
                        } else {
                            qy_dknum.setText("0宗");
                        }
                        if (rows != null) {
                            drawDinweiCircle(y, x);
                            for (int i = 0; i < rows.size(); i++) {
                                TotalfujinBean.RowsBean tudi = rows.get(i);
                                // Boundary polygons are not kept in any list, so only a full map
                                // clear removes them.
                                initDikuaibianjie(tudi);
                                all_tudi.add(tudi);
                                if (id != null && id == rows.get(i).getId()) {
                                    fugaifujin(tudi, x, y, true);
                                } else {
                                    fugaifujin(tudi, x, y, false);
                                }

                            }
                            tudiDetailsAdapter.setList(all_tudi);
                        }

                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }

                });
    }

    /**
     * 渲染周边土地
     */
    public void loadTotailtudimove(final double x, final double y, String ydxz, String jy, final Integer id) {
        // Pan version of loadTotailtudi. It draws no circle and skips plots whose land use is 其它
        // or 其他 or whose state is 流拍 or 终止转让: they get no marker, no boundary and no list entry.
        // The count label still shows the server's total.
        OkGo.<TotalfujinBean>get(Constants.BASE_URL + Constants.SHOWTUDILOUPAN)
                .tag(this)
                .params("zxlng", x)
                .params("zxlat", y)
                .params("radius", mRadius)
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("ggsj", jy)
                .params("ydxz", ydxz)
                .execute(new JsonCallback<TotalfujinBean>() {
                    @Override
                    public void onSuccess(Response<TotalfujinBean> response) {
                        TotalfujinBean body = response.body();
                        all_tudi.clear();
                        if (body == null)
                            return;
                        dismissLP();
                        BitmapDescriptor bitmapdingwei = BitmapDescriptorFactory.fromResource(R.mipmap.ic_baidu2);
                        LatLng ll = new LatLng(y, x);
                        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(bitmapdingwei);
                        Overlay overlay = mBaiduMap.addOverlay(markerOptions);
                        markerhy.add(overlay);

                        final List<TotalfujinBean.RowsBean> rows = body.getRows();
                        if (body.getTotal() > 0) {
                            qy_dknum.setText(body.getTotal() + "宗");
                        } else {
                            qy_dknum.setText("0宗");
                        }
                        if (rows != null) {
                            for (int i = 0; i < rows.size(); i++) {
                                TotalfujinBean.RowsBean tudi = rows.get(i);
                                if (!tudi.getYdxz().equals("其它") && !tudi.getYdxz().equals("其他") && !tudi.getZt().equals("流拍") && !tudi.getZt().equals("终止转让")) {
                                    initDikuaibianjie(tudi);
                                    all_tudi.add(tudi);
                                    if (id != null && id == rows.get(i).getId()) {
                                        fugaifujin(tudi, x, y, true);
                                    } else {
                                        fugaifujin(tudi, x, y, false);
                                    }
                                }
                            }
                            tudiDetailsAdapter.setList(all_tudi);
                        }


                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }

                });
    }


    /**
     * Builds the info window of a plot near the centre: plot ratio, listing date, a heading with
     * use, area, code and state, and price lines that depend on the state. Its surroundings strip
     * recentres the map and reloads projects and land around the plot, with this plot highlighted.
     */
    private View getInfoWindowView(final Marker marker, TotalfujinBean.RowsBean rowsBean) {

        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker2, null);
        //实例化控件并赋值
        ImageView dialog_dismiss = (ImageView) view.findViewById(R.id.dialog_dismiss);
        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });
        TextView total_zhoubian = (TextView) view.findViewById(R.id.zhoubian_details);
        LinearLayout total_zhoubian_ln = (LinearLayout) view.findViewById(R.id.zhoubian_details_ln);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) total_zhoubian_ln.getLayoutParams(); //取控件当前的布局参数
        // The window is as wide as the screen minus 22 pixels.
        linearParams.width = width - 22;

        total_zhoubian_ln.setLayoutParams(linearParams);

        LinearLayout see_details = (LinearLayout) view.findViewById(R.id.see_details);
        TextView total_wu_name1 = (TextView) view.findViewById(R.id.total_wu_name2);
        TextView total_wu_name2 = (TextView) view.findViewById(R.id.total_wu_name3);
        TextView total_wu_name3 = (TextView) view.findViewById(R.id.total_wu_name4);
        TextView total_wu_name4 = (TextView) view.findViewById(R.id.total_zhoubian);
        TextView gp_time = (TextView) view.findViewById(R.id.gp_time);
        TextView cj_time = (TextView) view.findViewById(R.id.cj_time);
        TextView zt = (TextView) view.findViewById(R.id.yijialv);
        TextView rjl = (TextView) view.findViewById(R.id.ronggilv);

        // 容积率 in the plot-ratio text is replaced by R.
        String dk_rjl = rowsBean.getRjl().replace("容积率", "R");
        rjl.setText("容积率:" + dk_rjl);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // getQsrq is read as epoch milliseconds.
        Date date = new Date(rowsBean.getQsrq());
        String dateString = formatter.format(date);
        if (dateString != null) {
            // Traded plots hide the listing date.
            if (rowsBean.getZt().equals("已交易")) {
                gp_time.setVisibility(View.GONE);
            } else {
                gp_time.setText("挂牌时间:" + dateString);
            }
        } else {
            gp_time.setText("--");
        }
        // Area crmj is shown in 万方 with one decimal, so 45000 gives 4.5万方.
        total_wu_name4.setText("[" + rowsBean.getYdxz() + ";"
                + String.format("%.1f", (rowsBean.getCrmj() / 10000.0)) + "万方]"
                + rowsBean.getTdbh() + " " + rowsBean.getZt());

        // For a listed plot, a price above 10000 万 is shown in 亿 without rounding (12500 gives
        // 1.25亿), otherwise in 万. The auction date appears only when jzrq is positive.
        if (rowsBean.getZt().equals("挂牌中")) {
            if (rowsBean.getGpjg() > 10000) {
                total_wu_name2.setText("挂牌价:" + rowsBean.getGpjg() / 10000.0 + "亿");
                total_wu_name3.setText(rowsBean.getJzrq() > 0 ? "将于" + DateFormatUtils.format(new Date(rowsBean.getJzrq()), "yyyy-MM-dd") + "开拍" : "");
            } else {
                total_wu_name2.setText(rowsBean.getGpjg() + "万");
                total_wu_name3.setText(rowsBean.getJzrq() > 0 ? "将于" + DateFormatUtils.format(new Date(rowsBean.getJzrq()), "yyyy-MM-dd") + "开拍" : "");
            }
        } else if (rowsBean.getZt().equals("已交易")) {
            cj_time.setText("成交时间:" + formatter.format(new Date(rowsBean.getCjsj())));
            // yjl is a ratio. 1.23 shows 23.0% and exactly 1.0 shows 0%. Below 1.0 the premium
            // label is hidden.
            if (rowsBean.getYjl() - 1.0 > 0.0) {
                zt.setText("溢价率:" + String.format("%.1f", ((rowsBean.getYjl() - 1.0) * 100)) + "%");
                zt.setVisibility(View.VISIBLE);
            } else if (rowsBean.getYjl() - 1.0 == 0.0) {
                zt.setText("溢价率:0%");
                zt.setVisibility(View.VISIBLE);
            } else {
                zt.setVisibility(View.GONE);
            }
            DoubleUtils.divide(rowsBean.getCjjg() * 10000.0, rowsBean.getJrzjm());
            // The deal price cjjg (万) above 10000 is shown in 亿 to one decimal, e.g. 36000 gives "3.6亿".
            // Otherwise cjjg is shown in 万. The floor price is rounded to whole yuan.
            if (rowsBean.getCjjg() > 10000) {
                double cjjg = rowsBean.getCjjg() / 10000.0;
                total_wu_name1.setText(rowsBean.getSjzpdw() + " ");
                total_wu_name2.setText(String.format("%.1f", cjjg) + "亿");
                total_wu_name3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            } else {
                total_wu_name1.setText(rowsBean.getSjzpdw() + " ");
                total_wu_name2.setText(String.format("%.0f", rowsBean.getCjjg()) + "万");
                total_wu_name3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            }
        } else {
            // Any other state shows the listing price in 万.
            total_wu_name2.setText("挂牌:" + rowsBean.getGpjg() + "万");
        }

        see_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                TotalfujinBean.RowsBean tudi = (TotalfujinBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean2");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                intent.putExtra("Tudi_id", tudi.getId() + "");
                startActivity(intent);
            }
        });
        // The surroundings strip keeps the current zoom, cut to a whole level, draws the circle at
        // the plot and reloads projects and land around it, highlighting the plot by its id.
        total_zhoubian_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TotalfujinBean.RowsBean tudi = (TotalfujinBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean2");
                LatLng target = new LatLng(tudi.getZxlat(), tudi.getZxlng());
                int zoomLevel = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoomLevel).build()));
                drawDinweiCircle(tudi.getZxlat(), tudi.getZxlng());
                loadTotalwu2(tudi.getZxlng(), tudi.getZxlat(), "", null);
                loadTotailtudi(tudi.getZxlng(), tudi.getZxlat(), "", ggsj, tudi.getId());
            }
        });
        return view;

    }

    /**
     * Builds the info window of a nearby project: name and latest opening date, supply and deal
     * units, average deal price, and a supply-and-deal chart in a WebView that Gongxiaotu fills
     * once its data arrives.
     */
    private View getInfoWindowView2(final Marker marker, ToatalwuBean.RowsBean rowsBean) {
        // 每个新打开的项目窗口都可以重新加载一次
        isshow = true;

        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_xiangmu, null);
        TextView total_zhoubian = (TextView) view.findViewById(R.id.zhoubian_details);
        LinearLayout total_zhoubian_ln = (LinearLayout) view.findViewById(R.id.zhoubian_details_ln);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) total_zhoubian_ln.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width - 22;

        total_zhoubian_ln.setLayoutParams(linearParams);

        LinearLayout see_details = (LinearLayout) view.findViewById(R.id.see_details);
        TextView xingmu_biaoge_txt = (TextView) view.findViewById(R.id.xingmu_biaoge_txt);
        TextView see_details_txt = (TextView) view.findViewById(R.id.see_details_txt);
        ImageView dialog_dismiss = (ImageView) view.findViewById(R.id.dialog_dismiss);
        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mBaiduMap.hideInfoWindow();
            }
        });
        TextView total_wu_name2 = (TextView) view.findViewById(R.id.total_wu_name2);
        final WebView xingmu_web = (WebView) view.findViewById(R.id.xingmu_web);
        TextView total_wu_name3 = (TextView) view.findViewById(R.id.total_wu_name3);
        TextView total_wu_name4 = (TextView) view.findViewById(R.id.total_zhoubian);
        // getZwkp is read as epoch milliseconds.
        Date date = new Date(rowsBean.getZwkp());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        total_wu_name4.setText(rowsBean.getTgm() + "-" + "最新开盘:" + dateString);
        total_wu_name3.setText("供销：" + rowsBean.getGyts() + "/" + rowsBean.getCjts() + "套");
        xingmu_web.setVisibility(View.VISIBLE);
        if (rowsBean.getXwy() != null && rowsBean.getTgm() != null) {
            xingmu_biaoge_txt.setVisibility(View.GONE);
            final Gongxiaotu mG = Gongxiaotu.getInstance();
            mG.tubiaoData(getContext(), rowsBean.getXwy(), rowsBean.getTgm(), "statDate");
            mG.setmData(new Gongxiaotu.MData() {
                @Override
                public void getdata(List<String>[] data) {
                    // The first series becomes a quoted JavaScript array, so [a, b] turns into
                    // ['a','b']. The other three are passed as their list text, such as [1, 2].
                    String Xname = ("" + data[0]).replace(", ", "','").replace("[", "['").replace("]", "']");
                    String Y = "" + data[1];
                    String Y2 = "" + data[2];
                    String Y3 = "" + data[3];
                    Gongxiaotu.getInstance().getWebSettings(xingmu_web, "供应面积","成交面积", "成交均价", Xname, Y, Y2, "单位：m²", "单位：元/m²", Y3);
                }
            });
        } else {
            xingmu_biaoge_txt.setVisibility(View.VISIBLE);
            xingmu_web.setVisibility(View.GONE);
        }
        // A price of zero or less leaves the price line empty.
        if (rowsBean.getCjjj() > 0) {
            total_wu_name2.setText(rowsBean.getCjjj() + "元/㎡");
        } else {
            total_wu_name2.setText("");
        }
        see_details_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                ToatalwuBean.RowsBean xiangmu = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean", xiangmu);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Both the details text and the whole details row open LopanDetails with the row taken
        // from the marker's extras.
        see_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                ToatalwuBean.RowsBean xiangmu = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean", xiangmu);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        total_zhoubian_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToatalwuBean.RowsBean xiangmu = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                LatLng target = new LatLng(xiangmu.getLat(), xiangmu.getLng());
                int zoomLevel = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoomLevel).build()));
                // Reloads only while isshow is true, then clears it. Later taps on the same window
                // only recentre the map; the next project window sets isshow true again.
                if (isshow) {
                    loadTotalwu2(xiangmu.getLng(), xiangmu.getLat(), "", xiangmu.getPid());
                    loadTotailtudi(xiangmu.getLng(), xiangmu.getLat(), "", ggsj, null);
                    // Storing the project as the last handled centre makes the next pan measure
                    // its distance from here.
                    SPUtil.getInstance().putString("dingwei_time", "" + xiangmu.getLat());
                    SPUtil.getInstance().putString("dingwei_time2", "" + xiangmu.getLng());
                    isshow = false;
                }
            }
        });
        return view;

    }


    /**
     * Builds the same window for an enterprise project (a XiangmuBean row). Chart data use the
     * row's wy, and details open LopanDetailsThree. The surroundings strip reloads around the
     * project on every tap, because no once-only gate applies here.
     */
    private View getInfoWindowView3(Marker marker, XiangmuBean.RowsBean rowsBean) {
        LinearLayout tuBian_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_xiangmu, null);
        TextView see_details = (TextView) tuBian_view.findViewById(R.id.zhoubian_details);
        LinearLayout zhoubian_details_ln = (LinearLayout) tuBian_view.findViewById(R.id.zhoubian_details_ln);
        TextView xingmu_biaoge_txt = (TextView) tuBian_view.findViewById(R.id.xingmu_biaoge_txt);
        LinearLayout see_details_t = (LinearLayout) tuBian_view.findViewById(R.id.see_details);
        TextView see_details_txt = (TextView) tuBian_view.findViewById(R.id.see_details_txt);
        ImageView iv_dialog_dismiss = (ImageView) tuBian_view.findViewById(R.id.dialog_dismiss);
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = systemService.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zhoubian_details_ln.getLayoutParams();
        layoutParams.width = width - 22;
        zhoubian_details_ln.setLayoutParams(layoutParams);
        iv_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });

        WebView mWeb = (WebView) tuBian_view.findViewById(R.id.xingmu_web);
        TextView tvMoney = (TextView) tuBian_view.findViewById(R.id.total_wu_name2);//成交均价
        TextView tvAddress2 = (TextView) tuBian_view.findViewById(R.id.total_wu_name3);//进销存
        TextView tvName = (TextView) tuBian_view.findViewById(R.id.total_zhoubian);//标题
        Date date = new Date(rowsBean.getZwkp());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = format.format(date);

        tvName.setText(rowsBean.getTgm() + "-最新开盘:" + datetime);
        xingmu_biaoge_txt.setVisibility(View.GONE);
        if (rowsBean.getWy() != null && rowsBean.getTgm() != null) {
            mWeb.setVisibility(View.VISIBLE);
            Gongxiaotu barChart = Gongxiaotu.getInstance();
            barChart.tubiaoData(getContext(), rowsBean.getWy(), rowsBean.getTgm(), "statDate");
            barChart.setmData(new Gongxiaotu.MData() {
                @Override
                public void getdata(List<String>[] result) {
                    //第一个代表时间轴数据
                    String mDatezhou = (result[0] + "").replace(", ", "','").replace("[", "['").replace("]", "']");
                    //第二个代表x数据
                    String mXone = result[1] + "";
                    //第三个代表x数据
                    String mXtwo = result[2] + "";
                    //第四个代表x数据
                    String mXthree = result[3] + "";

                    Gongxiaotu.getInstance().getWebSettings(mWeb, "供应面积", "成交面积", "成交均价"
                            , mDatezhou
                            , mXone
                            , mXtwo
                            , "单位：m²", "单位：元/m²"
                            , mXthree);

                }
            });
        } else {
            mWeb.setVisibility(View.GONE);
            xingmu_biaoge_txt.setVisibility(View.VISIBLE);
        }

        if (rowsBean.getCjjj() > 0) {
            tvMoney.setText(rowsBean.getCjjj() + "元/㎡");
        } else {
            tvMoney.setText("");
        }

        tvAddress2.setText("供销：" + rowsBean.getGyts() + "/"+rowsBean.getCjts()+"套");

        see_details_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存一个tabposition的值
                mBaiduMap.hideInfoWindow();
                XiangmuBean.RowsBean rowsBean = (XiangmuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean3");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetailsThree.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean3", rowsBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        see_details_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaiduMap.hideInfoWindow();
                XiangmuBean.RowsBean rowsBean = (XiangmuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean3");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetailsThree.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean3", rowsBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        zhoubian_details_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //以当前选中的项目位置重新定位
                LatLng target = new LatLng(rowsBean.getLat(), rowsBean.getLng());
                int zoom = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build()));
                drawDinweiCircle(rowsBean.getLat(), rowsBean.getLng());
                loadTotalwu2(rowsBean.getLng(), rowsBean.getLat(), "", null);
                loadTotailtudi(rowsBean.getLng(), rowsBean.getLat(), "", ggsj, null);
                // Stores the project as the last handled centre for the pan distance check.
                SPUtil.getInstance().putString("dingwei_time", rowsBean.getLat() + "");
                SPUtil.getInstance().putString("dingwei_time2", rowsBean.getLng() + "");
            }
        });

        return tuBian_view;
    }


    //土地的底部窗口
    private View getInfoWindowView4(Marker marker, TudiBean.RowsBean rowsBean) {
        LinearLayout tuBian_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker2, null);
        TextView see_details = (TextView) tuBian_view.findViewById(R.id.zhoubian_details);
        LinearLayout zhoubian_details_ln = (LinearLayout) tuBian_view.findViewById(R.id.zhoubian_details_ln);

        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = systemService.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zhoubian_details_ln.getLayoutParams();
        layoutParams.width = width - 22;
        zhoubian_details_ln.setLayoutParams(layoutParams);

        ImageView iv_dialog_dismiss = (ImageView) tuBian_view.findViewById(R.id.dialog_dismiss);
        iv_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });


        TextView tvSaleTime = (TextView) tuBian_view.findViewById(R.id.gp_time);
        TextView tvCjsj = (TextView) tuBian_view.findViewById(R.id.cj_time);
        TextView tvYjl = (TextView) tuBian_view.findViewById(R.id.yijialv);
        TextView tvRzl = (TextView) tuBian_view.findViewById(R.id.ronggilv);
        //容积率的值
        String room_rate = rowsBean.getRjl();
        String replace = room_rate.replace("容积率", "R");
        tvRzl.setText("容积率:" + replace);

        TextView tvName = (TextView) tuBian_view.findViewById(R.id.total_zhoubian);//标题
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //挂牌时间的值
        String state_time = format.format(new Date(rowsBean.getQsrq()));
        if (state_time != null) {
            if (rowsBean.getZt().equals("已交易")) {
                tvSaleTime.setVisibility(View.GONE);
            } else {
                tvSaleTime.setText("挂牌时间:" + state_time);
            }
        } else {
            tvSaleTime.setText("--");
        }
        tvName.setText(rowsBean.getTdbh() + "--" + rowsBean.getZt());//标题的地块+编号
        LinearLayout see_details_t = (LinearLayout) tuBian_view.findViewById(R.id.see_details);
        TextView tvMoney = (TextView) tuBian_view.findViewById(R.id.total_wu_name2);
        TextView tvAddress2 = (TextView) tuBian_view.findViewById(R.id.total_wu_name3);
        TextView tvAddress3 = (TextView) tuBian_view.findViewById(R.id.total_wu_name4);

        //信息的展示，按照挂牌、交易分别展示不同的数据
        if (rowsBean.getZt().equals("挂牌中")) {
            Double gpjg = rowsBean.getGpjg();//挂牌价格
            // Above 10000 万 the listing price is divided without rounding, so 15000 gives 1.5亿.
            if (gpjg > 10000) {
                double v = gpjg / 10000;
                tvAddress2.setText("挂牌价:" + v+"亿");

                long jzrq = rowsBean.getJzrq();
                tvAddress3.setText(jzrq > 0 ? "将于" + DateFormatUtils.format(new Date(jzrq), "yyyy-MM-dd") + "开拍" : "");
            } else {
                tvAddress2.setText(gpjg + "万");

                long jzrq = rowsBean.getJzrq();
                tvAddress3.setText(jzrq > 0 ? "将于" + DateFormatUtils.format(new Date(jzrq), "yyyy-MM-dd") + "开拍" : "");
            }

        } else if (rowsBean.getZt().equals("已交易")) {

            String formcjsj = format.format(new Date(rowsBean.getCjsj()));

            tvCjsj.setText("成交时间:" + formcjsj);

            double yjl = rowsBean.getYjl();

            // 1.08 shows 8.0% and exactly 1 shows 0%. Below 1 the premium label is hidden.
            if (yjl - 1 > 0) {
                tvYjl.setText("溢价率:" + String.format("%.1f", (yjl - 1) * 100) + "%");
                tvYjl.setVisibility(View.VISIBLE);
            }else if(yjl==1){
                tvYjl.setText("溢价率：0%");
                tvYjl.setVisibility(View.VISIBLE);
            }else{
                tvYjl.setVisibility(View.GONE);
            }

            DoubleUtils.divide(rowsBean.getCjjg() * 10000, rowsBean.getJrzjm());//楼面地价

            Double cjjg = rowsBean.getCjjg();//成交价格

            // Example: a deal price of 9500 stays 9500万, with the floor price rounded to whole
            // yuan.
            if (cjjg > 10000) {

                double v = cjjg / 10000;

                tvMoney.setText(rowsBean.getSjzpdw() + " ");
                tvAddress2.setText(String.format("%.1f", v) + "亿");
                tvAddress3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");


            } else {

                tvMoney.setText(rowsBean.getSjzpdw() + " ");
                tvAddress2.setText(String.format("%.0f", rowsBean.getCjjg()) + "万");
                tvAddress3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            }

        } else {
            tvAddress2.setText("挂牌:" + rowsBean.getGpjg() + "万");
        }

        see_details_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存一个tabposition的值
                mBaiduMap.hideInfoWindow();
                TudiBean.RowsBean rowsBean = (TudiBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean4");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                intent.putExtra("Tudi_id", rowsBean.getId() + "");
                startActivity(intent);

            }
        });

        // Recentres the map at the current whole zoom level and reloads projects and land around
        // the plot, highlighting it in the land results by its id.
        zhoubian_details_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TudiBean.RowsBean rowsBean = (TudiBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean4");
                LatLng target = new LatLng(rowsBean.getZxlat(), rowsBean.getZxlng());
                int zoom = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build()));
                drawDinweiCircle(rowsBean.getZxlat(), rowsBean.getZxlng());
                loadTotalwu2(rowsBean.getZxlng(), rowsBean.getZxlat(), "", null);
                loadTotailtudi(rowsBean.getZxlng(), rowsBean.getZxlat(), "", ggsj, rowsBean.getId());
            }
        });

        return tuBian_view;
    }


    /**
     * Adds one project marker, kind 2 at z-index 9, drawn from the marker3 layout. The icon is
     * highlighted when flag is set or when the project lies exactly on the query point. qy_center
     * then shows the project name, and the point is stored as backup_lat/backup_lng for the
     * facility-lookup fallback.
     */
    private void fugaitu(ToatalwuBean.RowsBean tbb, double g_lng, double g_lat, boolean flag) {


        // A detached fragment has no activity, so nothing is drawn.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker3, null);
        ImageView markerIco = (ImageView) landView.findViewById(R.id.total_wu_ico);
        RelativeLayout rl_marker = (RelativeLayout) landView.findViewById(R.id.rl_marker);
        LinearLayout lin_total_wu = (LinearLayout) landView.findViewById(R.id.lin_total_wu);
        markerIco.setVisibility(View.VISIBLE);
        if (flag || g_lng == tbb.getLng() && g_lat == tbb.getLat()) {
            markerIco.setSelected(true);
            markerIco.setVisibility(View.VISIBLE);
            qy_center.setText(tbb.getTgm());

            SPUtil.getInstance().putString("backup_lat", g_lat + "");
            SPUtil.getInstance().putString("backup_lng", g_lng + "");

        }


        LatLng llA = new LatLng(tbb.getLat(), tbb.getLng());

        // The bitmap is taken from the view now, so the highlight must already be set.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(landView);

        Bundle mbundle = new Bundle();
        mbundle.putSerializable("RowsBean", tbb);
        mbundle.putInt("dituListenter", 2);
        final MarkerOptions options = new MarkerOptions().position(llA).extraInfo(mbundle).icon(bitmap).zIndex(9);

        //获取添加的覆盖物标示物
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);//在地图上添加 标示物
        mMarker.setExtraInfo(mbundle);

        //缩放地图到当前定位点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapstatus);
        // The same click listener object is set again for every marker.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        // Kept so that pan reloads can remove it.
        markerfugaitu.add(mMarker);
    }


    /**
     * 周边覆盖屠
     */
    private void fugaifujin(TotalfujinBean.RowsBean item, double g_lng, double g_lat, boolean flag) {


        // Adds a plot marker, kind 1 at z-index 11, so it is drawn above project markers at 9. It
        // is highlighted on flag or on an exact position match, and qy_center then shows the plot
        // code.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_tudi, null);
        TextView markerIco = (TextView) landView.findViewById(R.id.total_wu_ico);
        //当后台位置的值与覆盖图经纬度相同时,设置选中
        if (flag || g_lng == item.getZxlng() && g_lat == item.getZxlat()) {
            markerIco.setSelected(true);
            qy_center.setText(item.getTdbh());

            SPUtil.getInstance().putString("backup_lat", g_lat + "");
            SPUtil.getInstance().putString("backup_lng", g_lng + "");
        }

        LatLng llA = new LatLng(item.getZxlat(), item.getZxlng());

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(landView);

        Bundle mbundle = new Bundle();
        mbundle.putSerializable("RowsBean2", item);
        mbundle.putInt("dituListenter", 1);
        final MarkerOptions options = new MarkerOptions().position(llA).extraInfo(mbundle).icon(bitmap).zIndex(11);

        //获取添加的覆盖物标示物
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);//在地图上添加 标示物
        mMarker.setExtraInfo(mbundle);

        //缩放地图到当前定位点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapstatus);
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        markerfugaifujin.add(mMarker);

    }


    //项目覆盖物，添加后直接触发其点击处理
    private void fugaitu3(XiangmuBean.RowsBean item, double g_lng, double g_lat) {
        // Adds an enterprise project marker (kind 3). Only an exact position match highlights it,
        // and qy_center then shows the row's getTdbh.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker3, null);
        ImageView markerIco = (ImageView) landView.findViewById(R.id.total_wu_ico);
        LinearLayout lin_total_wu = (LinearLayout) landView.findViewById(R.id.lin_total_wu);
        markerIco.setVisibility(View.VISIBLE);
        if (g_lng == item.getLng() && g_lat == item.getLat()) {
            markerIco.setSelected(true);
            qy_center.setText(item.getTdbh());

            SPUtil.getInstance().putString("backup_lat", g_lat + "");
            SPUtil.getInstance().putString("backup_lng", g_lng + "");

        }


        LatLng llA = new LatLng(item.getLat(), item.getLng());

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(landView);

        Bundle mbundle = new Bundle();
        mbundle.putSerializable("RowsBean3", item);
        mbundle.putInt("dituListenter", 3);


        final MarkerOptions options = new MarkerOptions().position(llA).extraInfo(mbundle).icon(bitmap).zIndex(9);

        //获取添加的覆盖物标示物
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);//在地图上添加 标示物
        mMarker.setExtraInfo(mbundle);

        //缩放地图到当前定位点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapstatus);

        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
        onMarkerClickListener.onMarkerClick(mMarker);
        // Kept in markerfugaitu3, which showqiyeMessage and pan reloads clear.
        markerfugaitu3.add(mMarker);
    }

    /**
     * 在地图上放置土地标记，坐标与所选位置相同时选中并记录
     */
    private void fugaifujin3(TudiBean.RowsBean bean, double lng, double lat) {
        if (getActivity() != null) {
            LinearLayout markerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_tudi, null);
            TextView markerIco = (TextView) markerLayout.findViewById(R.id.total_wu_ico);
            if (lng == bean.getZxlng() && lat == bean.getZxlat()) {
                markerIco.setSelected(true);
                qy_center.setText(bean.getTdbh());
                // The selected point is stored as strings under backup_lat/backup_lng.
                SPUtil.getInstance().putString("backup_lat", "" + lat);
                SPUtil.getInstance().putString("backup_lng", "" + lng);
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
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(lat, lng));
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(update);
            mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
            // Calling the click handler opens this plot's window at once. Kind 4 leaves the map
            // where it is.
            onMarkerClickListener.onMarkerClick(marker);
            markerfugaifujin3.add(marker);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent myEvent) {
        // Events arrive on the main thread, with num as the code: 1 and 2 set the normal or
        // satellite map; 4, 5, 6 and 9 clear the map, draw districts, blocks, micro-blocks or
        // nothing, and reload around target; 7 and 8 reload projects or land; 15, 16 and 17 focus
        // one project, plot or plot id; 20 and 21 switch city.
        this.myEvent = myEvent;
        // Every event returns the buttons to the area layout, 20 and 21 included.
        qiye_details.setVisibility(View.GONE);
        place_details.setVisibility(View.VISIBLE);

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

            // The land reload uses year + "_" as its period.
            loadTotailtudi(target.longitude, target.latitude, "", year + "_",null);
            loadTotalwu2(target.longitude, target.latitude, "", null);
        } else if (myEvent.getNum() == 7) {
            Set<String> qyFilterstr = new HashSet<>();
            Set<String> qyFilterstr2 = new LinkedHashSet<>();
            List<WYBean> mWybean = AppCache.mWybean;

            // Filter kinds come from every cached WYBean, including the 车库 and 其它 clusters that
            // loadjunjia leaves out.
            for (WYBean mBean : mWybean) {
                qyFilterstr.add(mBean.getOriginalKind());
                qyFilterstr2.add(mBean.getClusterKind());
            }
            if (target != null) {
                loadTotalwu2(target.longitude, target.latitude, StringUtils.join(qyFilterstr, ","), null);
            }
        } else if (myEvent.getNum() == 8) {
            if (target != null) {
                loadTotailtudi(target.longitude, target.latitude, "", year + "_",null);
            }
        } else if (myEvent.getNum() == 15) {
            mBaiduMap.clear();
            initMyEvent();
            isLockZong = true;
            // Double.doubleToLongBits(x) > 1 holds for positive coordinates and fails for 0.0, for
            // Double.MIN_VALUE and for negative values, so a point without coordinates is skipped.
            if (Double.doubleToLongBits(myEvent.getLat()) > 1 && Double.doubleToLongBits(myEvent.getLog()) > 1) {
                // fugaitu3 takes longitude then latitude, so the project is highlighted when the
                // event point is its own position.
                fugaitu3(myEvent.getRows(), myEvent.getLog(), myEvent.getLat());
                UpDate2(myEvent.getLat(), myEvent.getLog());
                loadTotalwu(myEvent.getLog(), myEvent.getLat());
            }
        } else if (myEvent.getNum() == 16) {
            mBaiduMap.clear();
            isLockZong = true;
            initMyEvent();
            if (Double.doubleToLongBits(myEvent.getLat()) > 1 && Double.doubleToLongBits(myEvent.getLog()) > 1) {
                UpDate2(myEvent.getLat(), myEvent.getLog());
                fugaifujin3(myEvent.getRowsBean(), myEvent.getLog(), myEvent.getLat());
                // Land loads around the plot's point with ggsj, the chosen period.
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
                loadTotailtudi(myEvent.getLog(), myEvent.getLat(), "", ggsj, myEvent.getBody().getId());
            } else {
                RxToast.showShort("暂无位置");
            }

        } else if (myEvent.getNum() == 20) {
            String message = myEvent.getMessage();

            try {
                // Message 20 carries JSON with a cityId field. Bad JSON is only logged.
                org.json.JSONObject json = new org.json.JSONObject(message);
                int id = json.getInt("cityId");
                SwitchCityHandler.getInstance().switchCity(getContext(), id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (myEvent.getNum() == 21) {
            // Event 21 recentres first and then switches to the city in the event.
            UpDate2(myEvent.getLat(), myEvent.getLog());
            SwitchCityHandler.getInstance().switchCity(getContext(), myEvent.getChangeCityId());
        }
    }


    /**
     * Draws a plot's boundary from its pmzbj points as a polygon with fill colour argb(40, 135,
     * 206, 235) and a 5 px outline in the same colour. A plot without points draws nothing.
     */
    private void initDikuaibianjie(TotalfujinBean.RowsBean itemBean) {

        List<TotalfujinBean.RowsBean.PmzbjBean> pmzbj = itemBean.getPmzbj();

        if (pmzbj != null) {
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

    private void drawWBK() {
        // Each micro-block's name label and polygon are drawn by bankuaijiexi. Nothing happens
        // while the cache is null.
        if (AppCache.mWbean != null) {
            for (WBKBean itemBean : AppCache.mWbean) {
                bankuaijiexi(itemBean.getZbj(), itemBean.getName());
            }
        }
    }

    private void drawBK() {
        // Each block is drawn by bankuaijiexi. Nothing happens while the cache is null.
        if (AppCache.mBkbean != null) {
            for (BKBean itemBean : AppCache.mBkbean) {
                bankuaijiexi(itemBean.getZbj(), itemBean.getName());
            }
        }
    }

    private void drawQX() {
        // For each district, zbj JSON is parsed into one or more rings. Each ring gets a polygon
        // and a black name label at the centre computed from its points. One ring and several
        // rings are drawn the same way.
        if (AppCache.mQxbean != null) {
            for (QXBean itemBean : AppCache.mQxbean) {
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
                                .fontColor(ContextCompat.getColor(ProjectApp.getContext(), R.color.colors_app_black))
                                .position(qx_tudiLatLng);
                        mBaiduMap.addOverlay(textQXOverlay);

                        Random random = new Random();
                        // The colour is random with alpha 80 and is picked again on every redraw,
                        // so a district's colour changes each time the boundaries are drawn.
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
                            OverlayOptions textQXOverlay = new TextOptions()
                                    .text("" + itemBean.getName())
                                    .fontSize(24)
                                    .fontColor(ContextCompat.getColor(ProjectApp.getContext(), R.color.colors_app_black))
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


    private void bankuaijiexi(String zbj, String name) {
        // Draws one block's zbj the same way drawQX draws a district. When a block has several
        // rings, each label also gets a background colour through bgColor.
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
                        .fontColor(ContextCompat.getColor(ProjectApp.getContext(), R.color.colors_app_black))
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
                    OverlayOptions textQXOverlay = new TextOptions()
                            .text("" + name)
                            .bgColor(0xAAFFFF00)
                            .fontSize(24)
                            .fontColor(ContextCompat.getColor(ProjectApp.getContext(), R.color.colors_app_black))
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
        // Only copies the micro-block cache reference into getquyuweibankuai. It draws nothing.
        getquyuweibankuai = AppCache.mWbean;
    }

    /**
     * 画定位圈
     *
     * @param latitude
     * @param longitude
     */
    private void drawDinweiCircle(double latitude, double longitude) {
        // The circle uses the current mRadius in metres and is kept in markerhy, so the next pan
        // or radius change removes it. Every call adds a new circle.
        LatLng center = new LatLng(latitude, longitude);
        OverlayOptions circleOptions = new CircleOptions()
                .center(center)
                .radius(mRadius)
                .fillColor(0x384D73B3)
                .stroke(new Stroke(2, 0xAA303F9F));
        qy_banjin.setText("" + mRadius + "米");

        Overlay circleOverlay = mBaiduMap.addOverlay(circleOptions);
        markerhy.add(circleOverlay);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume and pause passed on to it.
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
        // Unregisters from EventBus, stops any location client, switches the location layer off
        // and destroys the map view. mMapView is then set to null, so the location callback
        // ignores late fixes.
        EventBus.getDefault().unregister(this);
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }


    public void setSearchStr(String nextStr) {
        nameSearch = nextStr;
        // Input that StringUtil.isEmpty treats as empty is stored as the empty string.
        if (StringUtil.isEmpty(nameSearch)) {
            nameSearch = "";
        }
    }


    public void initMyEvent() {
        // Picks the most detailed boundary layer whose cache is loaded: micro-blocks (6), then
        // blocks (5), then districts (4), otherwise none (9). It clears every overlay, then posts
        // the drawing to pHandler.
        if (AppCache.mWbean != null) {
            myEvent = new MessageEvent(6, "微板块");
        } else if (AppCache.mBkbean != null) {
            myEvent = new MessageEvent(5, "板块");
        } else if (AppCache.mQxbean != null) {
            myEvent = new MessageEvent(4, "区县");
        } else {
            myEvent = new MessageEvent(9, "无");
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        // 边界在主线程上画（排在当前的处理之后），不与主线程同时改动地图
        pHandler.post(new Runnable() {
            @Override
            public void run() {
                if (myEvent.getNum() == 6) {
                    drawWBK();
                } else if (myEvent.getNum() == 5) {
                    drawBK();
                } else if (myEvent.getNum() == 4) {
                    drawQX();
                }
            }
        });

    }


    private static double rad(double d) {
        // Degrees to radians, so 180 gives π.
        return d * Math.PI / 180.0;
    }

}
