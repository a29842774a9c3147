package com.example.myself.jingangshi.mainFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ditu.Gongxiaotu;
import com.example.myself.jingangshi.ditu.LopanDetailsThree;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.shantoo.common.utils.SPUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.time.DateFormatUtils;

public class DitumapFragment extends Fragment {


    public LatLng target;
    /**
     * Last-year time value from AppCache with "_" appended. It is passed as the time argument to
     * loadTotailtudi.
     */
    private String ggsj=AppCache.getTimeNowLastYear()+"_";
    private SimpleDateFormat format;
    ToatalwuBean.RowsBean rowsBean;
    public BaiduMap mBaiduMap;



    private TextView qy_center;

    BaiduMap.OnMarkerClickListener onMarkerClickListener;

    private List<Marker> markerfugaifujin;
    private List<Marker> markerfugaitu;

    private List<Marker> markerfugaitu3;




    /**
     * Builds the project info window: title with latest opening date, supply/sales chart or a
     * fallback text, average price, supply/sold unit counts, and links to details or recentring.
     */
    private View getInfoWindoView3(Marker marker, XiangmuBean.RowsBean rowsBean) {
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
        // The panel is 22 px narrower than the screen, so a 1080 px screen gives 1058 px.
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
        // getZwkp is taken as epoch milliseconds and printed as yyyy-MM-dd in the device time
        // zone.
        Date date = new Date(rowsBean.getZwkp());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = format.format(date);

        tvName.setText(rowsBean.getTgm() + "-最新开盘:" + datetime);
        xingmu_biaoge_txt.setVisibility(View.GONE);
        if (rowsBean.getWy() != null && rowsBean.getTgm() != null) {
            mWeb.setVisibility(View.VISIBLE);
            Gongxiaotu barChart = Gongxiaotu.getInstance();
            // The chart data comes back through setmData. The callback's result must hold at least
            // four lists: time axis, then three series.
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

        // Zero or a negative average price leaves the field blank instead of showing "0元/㎡".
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
                // Reads the project back from the marker's extras. The key "RowsBean3" must match
                // the key fugaitu3 stores.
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
                // Same lookup as the title link. Both entries open the same details screen with
                // tab position 2.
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
                //以当前选中的总物位置重新定位
                LatLng lat = new LatLng(DitumapFragment.this.rowsBean.getLat(), DitumapFragment.this.rowsBean.getLng());
                // The cast drops the fraction, so zoom 15.7 becomes 15 and the map may zoom out by
                // up to one level.
                int zoom = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(lat).zoom(zoom).build()));
                drawDinweiCircle(DitumapFragment.this.rowsBean.getLat(), DitumapFragment.this.rowsBean.getLng());
                // loadTotalwu2 and loadTotailtudi take longitude first, while LatLng takes
                // latitude first.
                loadTotalwu2(DitumapFragment.this.rowsBean.getLng(), DitumapFragment.this.rowsBean.getLat(), "", DitumapFragment.this.rowsBean.getPid());
                loadTotailtudi(DitumapFragment.this.rowsBean.getLng(), DitumapFragment.this.rowsBean.getLat(), "", ggsj, null);
                // Lat and lng are saved as strings under "dingwei_time" and "dingwei_time2".
                SPUtil.getInstance().putString("dingwei_time", DitumapFragment.this.rowsBean.getLat() + "");
                SPUtil.getInstance().putString("dingwei_time2", DitumapFragment.this.rowsBean.getLng() + "");
            }
        });

        return tuBian_view;
    }





    //土地的底部窗口
    private View getInfoWindoView4(Marker marker, TudiBean.RowsBean rowsBean) {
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
        // Shortens the "容积率" prefix inside the value to "R".
        String replace = room_rate.replace("容积率", "R");
        tvRzl.setText("容积率:" + replace);

        TextView tvName = (TextView) tuBian_view.findViewById(R.id.total_zhoubian);//标题
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //挂牌时间的值
        String state_time = format.format(new Date(rowsBean.getQsrq()));
        if (state_time != null) {
            // getZt() must be non-null. Traded land hides the listing time.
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
            // gpjg is in 万. Values above 10000 are shown in 亿, so 25000 shows as "挂牌价:2.5亿".
            if (gpjg > 10000) {
                double v = gpjg / 10000;
                tvAddress2.setText("挂牌价:" + v+"亿");

                long jzrq = rowsBean.getJzrq();
                // A jzrq of zero or less means no auction date, and the line stays blank.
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

            // yjl is a ratio to the listing price: 1.25 shows "溢价率:25.0%", exactly 1 shows 0%, and
            // below 1 hides the row.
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

            Double gpjg = rowsBean.getGpjg();

            if (gpjg > 10000) {

                double v = gpjg / 10000;

                tvMoney.setText(rowsBean.getSjzpdw() + " ");
                // Rounded to one decimal, so 12345 gives 1.2345, shown as "1.2亿".
                tvAddress2.setText(String.format("%.1f", v) + "亿");
                // %.0f rounds the floor price to whole yuan, so 8432.6 shows as 8433.
                tvAddress3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");


            } else {

                tvMoney.setText(rowsBean.getSjzpdw() + " ");
                tvAddress2.setText(rowsBean.getCjjg() + "亿");
                tvAddress3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            }

        } else {
            // Any other status shows only the listing price in 万.
            tvAddress2.setText("挂牌:" + rowsBean.getGpjg() + "万");
        }

        see_details_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存一个tabposition的值
                mBaiduMap.hideInfoWindow();
                // Only the land id is passed on, as a string extra "Tudi_id".
                TudiBean.RowsBean rowsBean = (TudiBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean4");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                intent.putExtra("Tudi_id", rowsBean.getId() + "");
                startActivity(intent);

            }
        });

        zhoubian_details_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TudiBean.RowsBean rowsBean = (TudiBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean4");
                LatLng lat = new LatLng(rowsBean.getZxlat(), rowsBean.getZxlng());
                int zoom = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(lat).zoom(zoom).build()));
                drawDinweiCircle(rowsBean.getZxlat(), rowsBean.getZxlng());
                // Land recentring sends no project id to loadTotalwu2 but passes the land id to
                // loadTotailtudi, the reverse of the project panel.
                loadTotalwu2(rowsBean.getZxlng(), rowsBean.getZxlat(), "", null);
                loadTotailtudi(rowsBean.getZxlng(), rowsBean.getZxlat(), "", ggsj, rowsBean.getId());
            }
        });

        return tuBian_view;
    }


    /**
     * Adds a total-object marker and selects it when flag is set or its position equals (g_lng,
     * g_lat).
     */
    private void fugaitu(ToatalwuBean.RowsBean tbb, double g_lng, double g_lat, boolean flag) {


        // The fragment is detached, so getContext() would be null and inflating would fail.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker3, null);
        ImageView mTextView = (ImageView) landView.findViewById(R.id.total_wu_ico);
        RelativeLayout rl_marker = (RelativeLayout) landView.findViewById(R.id.rl_marker);
        LinearLayout lin_total_wu = (LinearLayout) landView.findViewById(R.id.lin_total_wu);
        mTextView.setVisibility(View.VISIBLE);
        // && binds tighter than ||, so flag alone selects the marker. Otherwise the coordinates
        // must match exactly as doubles.
        if (flag || g_lng == tbb.getLng() && g_lat == tbb.getLat()) {
            mTextView.setSelected(true);
            mTextView.setVisibility(View.VISIBLE);
            qy_center.setText(tbb.getTgm());

            // Keeps the selected centre as strings under backup_lat and backup_lng.
            SPUtil.getInstance().putString("backup_lat", g_lat + "");
            SPUtil.getInstance().putString("backup_lng", g_lng + "");

        }


        LatLng llA = new LatLng(tbb.getLat(), tbb.getLng());

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(landView);

        Bundle mbundle = new Bundle();
        mbundle.putSerializable("RowsBean", tbb);
        // Marker kind tag: 1 is nearby land, 2 is a total object, 3 is a project.
        mbundle.putInt("dituListenter", 2);
        final MarkerOptions options = new MarkerOptions().position(llA).extraInfo(mbundle).icon(bitmap).zIndex(9);

        //获取添加的覆盖物标示物
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);//在地图上添加 标示物
        mMarker.setExtraInfo(mbundle);

        //缩放地图到当前定位点
        LatLngBounds.Builder bilder = new LatLngBounds.Builder();
        // The bounds hold one point, so each added marker recentres the map on (g_lat, g_lng)
        // rather than fitting all markers.
        bilder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(bilder.build());
        mBaiduMap.setMapStatus(mapstatus);
        // Every marker kind shares the one listener. It is reassigned on each add.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        // Each add method appends its marker to its own list, which must already exist.
        markerfugaitu.add(mMarker);
    }



    /**
     * 周边覆盖屠
     */
    private void fugaifujin(TotalfujinBean.RowsBean item, double g_lng, double g_lat, boolean flag) {


        // Same detached check as fugaitu.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker_tudi, null);
        TextView mTextView = (TextView) landView.findViewById(R.id.total_wu_ico);
        //当后台位置的值与覆盖图经纬度相同时,设置选中
        if (flag || g_lng == item.getZxlng() && g_lat == item.getZxlat()) {
            mTextView.setSelected(true);
            qy_center.setText(item.getTdbh());

            SPUtil.getInstance().putString("backup_lat", g_lat + "");
            SPUtil.getInstance().putString("backup_lng", g_lng + "");
        }

        LatLng llA = new LatLng(item.getZxlat(), item.getZxlng());

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(landView);

        Bundle mbundle = new Bundle();
        mbundle.putSerializable("RowsBean2", item);
        mbundle.putInt("dituListenter", 1);
        // zIndex 11 draws nearby land markers above the total-object and project markers at 9.
        final MarkerOptions options = new MarkerOptions().position(llA).extraInfo(mbundle).icon(bitmap).zIndex(11);

        //获取添加的覆盖物标示物
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);//在地图上添加 标示物
        mMarker.setExtraInfo(mbundle);

        //缩放地图到当前定位点
        LatLngBounds.Builder bilder = new LatLngBounds.Builder();
        bilder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(bilder.build());
        mBaiduMap.setMapStatus(mapstatus);
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        markerfugaifujin.add(mMarker);

    }





    //项目覆盖物，添加后直接触发其点击处理
    private void fugaitu3(XiangmuBean.RowsBean item, double g_lng, double g_lat) {
        // Same detached check as fugaitu.
        if (getActivity() == null) {
            return;
        }

        LinearLayout landView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marker3, null);
        ImageView mTextView = (ImageView) landView.findViewById(R.id.total_wu_ico);
        LinearLayout lin_total_wu = (LinearLayout) landView.findViewById(R.id.lin_total_wu);
        mTextView.setVisibility(View.VISIBLE);
        if (g_lng == item.getLng() && g_lat == item.getLat()) {
            mTextView.setSelected(true);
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
        LatLngBounds.Builder bilder = new LatLngBounds.Builder();
        bilder.include(new LatLng(g_lat, g_lng));

        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngBounds(bilder.build());
        mBaiduMap.setMapStatus(mapstatus);

        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
        // Opens this project's info window straight away through the shared listener, so
        // onMarkerClickListener must be assigned before this method runs.
        onMarkerClickListener.onMarkerClick(mMarker);
        markerfugaitu3.add(mMarker);
    }






}
