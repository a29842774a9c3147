package com.example.myself.jingangshi.mainFragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.QyXMDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.Search_allBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.utils.UITool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Map screen fragment: it moves a Baidu map to searched points, shows enterprise project totals in
 * a bottom sheet, and offers static helpers for sorting and aggregating lists of maps and for
 * distance between two points.
 */
public class DitumapFragment extends Fragment {
    LatLng ll2;
    public LatLng ll;
    public BaiduMap mBaiduMap;
    public LatLng target;
    private boolean isLockZong;
    private boolean islock;
    private List<Overlay> markerhy;
    //默认查询时间（去年）
    private String ggsj = AppCache.getTimeNowLastYear() + "_";
    //默认年份（去年）
    private String year = AppCache.getTimeNowLastYear();
    private BottomSheetDialog qiyeDetailsDialog;
    // 企业搜索返回值
    private String newname;
    private TextView txtType;
    private TextView place_details,qiye_details;
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView_qyxm, recyclerView_qydk;
    //区县总覆盖
    private TextView qx_num, qd_num, qx_qx, qd_quxian, qx_zgy, qx_zxs, qx_sxl, qd_dikuai, qd_totalplace, qd_yjl, qd_total_money;
    //销售排行榜
    private TextView xiaoshou_paihang,xiaoshou_paihang2,xiaoshou_paihang3,xiaoshou_paihang4,xiaoshou_paihang5;
    private LinearLayout ln_xiaoshou_paihang,ln_xiaoshou_paihang2,ln_xiaoshou_paihang3,ln_xiaoshou_paihang4,ln_xiaoshou_paihang5;
    private TextView qy_center,dialog_qy_xm,dialog_qy_dk;
    private LinearLayout ln_qyxm,ln_qydk;
    private List<ToatalwuBean.RowsBean> rows;
    private QyXMDetailsAdapter qyXMDetailsAdapter;
    // 区县
    private long zongcjmj, zonggy;
    private int zongcj, zonggyts;
    private SimpleDateFormat format;


    /**
     * 企业弹框
     */
    private void showTotailqiye() {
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
        dialog_qy_xm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one of the two lists is visible at a time. credit_blue2 marks the
                // selected tab.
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
        txtType = (TextView) allqiyedetails.findViewById(R.id.txtType);
        qiyeDetailsDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        qiyeDetailsDialog.setContentView(allqiyedetails);
        qiyeDetailsDialog.setCanceledOnTouchOutside(true);
        // The parent exists only after setContentView has run. BottomSheetDialog wraps the content
        // in a FrameLayout, which is why the cast works, and the sheet behaviour is attached to
        // that FrameLayout.
        FrameLayout bottomSheet = (FrameLayout) allqiyedetails.getParent();
        setmBottomSheetCallback(bottomSheet);

    }

    /**
     * Returns the date i days before today as yyyy-MM-dd in the default time zone. i = 0 gives
     * today, i = 1 gives yesterday, and a negative i gives a future date.
     */
    private String getshijian(int i) {
        //设置为当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //设置为i天前
        calendar.add(Calendar.DATE, -i);
        //i天前的日期
        Date date3 = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date3);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    @TargetApi(24)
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
                if (Activity.RESULT_OK == resultCode) {
                    isLockZong = true;
                    final Search_allBean search_allBean = (Search_allBean) data.getSerializableExtra("search_allBean");
                    if (search_allBean != null) {
                        UpDate(search_allBean.getLat(), search_allBean.getLng());
                        // Same (lng, lat) argument order as at the other loadTotalwu calls.
                        loadTotalwu(search_allBean.getLng(), search_allBean.getLat());
                        qy_center.setText("[" + search_allBean.getLat() + "," + search_allBean.getLng() + "]");
                    }


                }
                if (112 == resultCode) {
                    isLockZong = true;
                    qiye_details.setVisibility(View.GONE);
                    place_details.setVisibility(View.VISIBLE);
                    final Search_allBean search_allBean2 = (Search_allBean) data.getSerializableExtra("search_allBean2");
                    String name = search_allBean2.getName();

                    if (search_allBean2 != null) {
                        qy_center.setText("[" + search_allBean2.getLat() + "," + search_allBean2.getLng() + "]");
                        UpDate(search_allBean2.getLat(), search_allBean2.getLng());
                        // The time filter is the default ggsj, which is last year followed by "_".
                        loadTotailtudi(search_allBean2.getLng(), search_allBean2.getLat(), "", ggsj, null);
                    }
                }
                // The returned name carries a "企业:" prefix. It is stripped before the name is used
                // as the qy query value. The five ranking texts are cleared first so that old
                // rankings do not stay on screen while the new request runs.
                if (113 == resultCode) {
                     newname= data.getStringExtra("search_qiye");
                     newname= newname.replace("企业:","");
                    xiaoshou_paihang.setText("");
                    xiaoshou_paihang2.setText("");
                    xiaoshou_paihang3.setText("");
                    xiaoshou_paihang4.setText("");
                    xiaoshou_paihang5.setText("");
                    //综合排行榜
                    zonghepaigang(newname);
                    //排行榜
                    paihangMessage();
                    //展示企业项目信息
                    showqiyeMessage(newname);
                }
                // 按经纬度定位并加载周边数据
                if (115 == resultCode) {
                    islock = true;
                    isLockZong = true;
                    qiye_details.setVisibility(View.GONE);
                    place_details.setVisibility(View.VISIBLE);

                    // Judging by how they are passed below, search_allBean3 holds longitude and
                    // search_allBean4 holds latitude. Both must be present numeric text, because
                    // Double.parseDouble throws on null or on non-numeric input.
                    String android = data.getStringExtra("search_allBean3");
                    String ios = data.getStringExtra("search_allBean4");
                    if (android!=null&&ios!=null){
                        if (!TextUtils.isEmpty(android)){
                            qy_center.setText("[" + Double.parseDouble(ios) + "," + Double.parseDouble(android) + "]");
                        }
                    }
                    // UpDate takes (lat, lng), but loadTotalwu, loadTotailtudimove and
                    // baidufugaiwu take (lng, lat). Keep the argument order as it is.
                    UpDate(Double.parseDouble(ios), Double.parseDouble(android));
                    loadTotalwu(Double.parseDouble(android), Double.parseDouble(ios));
                    loadTotailtudimove(Double.parseDouble(android), Double.parseDouble(ios), "",  year + "_", null);

                    baidufugaiwu(Double.parseDouble(android), Double.parseDouble(ios));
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
                        // The lock flags are set and the popup is dismissed before the null-rows
                        // check, so they change even when no rows come back.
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
                            // The four totals are fields. This loop adds to whatever they already
                            // hold and does not reset them first.
                            for (int i = 0; i < rows.size(); i++) {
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
                                // The HashSet drops rows that are equal under RowsBean.equals. Its
                                // iteration order is not row order, so the districts shown need
                                // not be the first rows returned.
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
                            // Float division gives a ratio shown with two decimals. Example: 30 /
                            // 40 shows "0.75". A zero supply total does not throw; it yields
                            // Infinity or NaN, which DecimalFormat prints as a symbol.
                            qx_sxl.setText(df.format((float)zongcj / (float)zonggyts) + "");


                            // After the markers are placed, the map is recentred on the current
                            // city's centre at zoom 12 instead of on any single project.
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
        // Values are compared as doubles, so "9" sorts before "10" in ascending order. Numeric
        // values always come before non-numeric ones, whatever isDesc says. A missing key becomes
        // the text "null" and counts as non-numeric. Two non-numeric values compare equal, and
        // List.sort is stable, so they keep their input order. Example: 10, abc, 9 gives 9, 10,
        // abc ascending and 10, 9, abc descending.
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
        // Entries whose value is not numeric text are skipped. "sum" returns 0.0 for an empty list
        // or one with no numeric values. "avg" divides only by the count of numeric entries and
        // returns null when there are none. Any other algorithm name returns null. Example: 2,
        // "x", 4 gives sum 6.0 and avg 3.0.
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

        // markerhy must already be initialised before this method runs.
        markerhy.add(addOverlay);

    }

    public void UpDate(double lat, double lng) {
        mBaiduMap.setMyLocationEnabled(false);
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        float zoom = mBaiduMap.getMapStatus().zoom;
        // The zoom is always set to 14.5, whatever the current zoom is.
        builder.target(ll).zoom(14.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    public void UpDate2(double lat, double lng) {
        mBaiduMap.setMyLocationEnabled(false);
        ll2 = new LatLng(lat, lng);
        float zoom = mBaiduMap.getMapStatus().zoom;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll2);
        mBaiduMap.animateMapStatus(update);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(14.5f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }


    public void showPopWindow(View anchorView) {
        View contentView = mPopupWindow.getContentView();
        // Measuring with 0, 0 means UNSPECIFIED in both directions, which gives the content's
        // natural width.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();
        int xOff = (anchorView.getWidth() - measuredWidth) / 2;
        mPopupWindow.showAsDropDown(anchorView, 0, 0);
    }


    //计算两点之间相隔的距离（米）
    public double getDistance(LatLng latLng1, LatLng latLng2) {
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
}
