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
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.TudiDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.ditu.Gongxiaotu;
import com.example.myself.jingangshi.ditu.LopanDetails;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.common.utils.SPUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.time.DateFormatUtils;

public class DitumapFragment extends Fragment {
    /**
     * Sent as the radius of both nearby-plot queries.
     */
    public int mRadius = 2500;
    private TextView qy_dknum;
    public BaiduMap mBaiduMap;
    public LatLng target;
    private ArrayList<TotalfujinBean.RowsBean> all_tudi;
    private List<Overlay> markerhy;
    private TudiDetailsAdapter tudiDetailsAdapterr;
    private List<ToatalwuBean.RowsBean> rows;
    private SimpleDateFormat format;
    private String year = AppCache.getTimeNowLastYear();
    /**
     * Computed once when the fragment is created, so it keeps that year for the fragment's
     * lifetime.
     */
    private String ggsj = AppCache.getTimeNowLastYear() + "_";
    private boolean isshow;
    /**
     * x is longitude and y latitude, as the zxlng/zxlat params and LatLng(y, x) show. Draws the
     * centre marker, circle and every returned plot, and fills the list adapter.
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
                .params("ggsj", year + "_")
                .params("ydxz", ydxz)
                .execute(new JsonCallback<TotalfujinBean>() {
                    @Override
                    public void onSuccess(Response<TotalfujinBean> response) {
                        TotalfujinBean body = response.body();
                        // The list is cleared before the null check, so a null body leaves
                        // all_tudi empty without touching the overlays or the count label.
                        all_tudi.clear();
                        if (body == null)
                            return;
                        dismissLP();
                        BitmapDescriptor bitmapdingwei = BitmapDescriptorFactory.fromResource(R.mipmap.ic_baidu2);
                        LatLng ll = new LatLng(y, x);
                        MarkerOptions oooo = new MarkerOptions().position(ll).icon(bitmapdingwei);
                        // Every overlay added here is recorded in markerhy.
                        Overlay tttt = mBaiduMap.addOverlay(oooo);
                        markerhy.add(tttt);

                        final List<TotalfujinBean.RowsBean> rows = body.getRows();
                        // The label uses the server's total, which can differ from the number of
                        // rows drawn, since only page 1 of 100 is requested.
                        if (body.getTotal() > 0) {
                            qy_dknum.setText(body.getTotal() + "宗");
                        } else {
                            qy_dknum.setText("0宗");
                        }
                        if (rows != null) {
                            // The circle is drawn only when rows came back. An empty list still
                            // draws it.
                            drawDinweiCircle(y, x);
                            for (int i = 0; i < rows.size(); i++) {
                                TotalfujinBean.RowsBean tudi = rows.get(i);
                                initDikuaibianjie(tudi);
                                all_tudi.add(tudi);
                                // Only the row whose id equals the passed id gets true. A null id
                                // gives false for every row.
                                if (id != null && id == rows.get(i).getId()) {
                                    fugaifujin(tudi, x, y, true);
                                } else {
                                    fugaifujin(tudi, x, y, false);
                                }

                            }
                            // The adapter receives the all_tudi instance itself, which the next
                            // response clears and refills.
                            tudiDetailsAdapterr.setList(all_tudi);
                        }

                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Any failed load sets the app-wide refresh flag to false.
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }

                });
    }

    /**
     * 渲染周边土地
     */
    public void loadTotailtudimove(final double x, final double y, String ydxz, String jy, final Integer id) {
        OkGo.<TotalfujinBean>get(Constants.BASE_URL + Constants.SHOWTUDILOUPAN)
                .tag(this)
                .params("zxlng", x)
                .params("zxlat", y)
                .params("radius", mRadius)
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("ggsj", year + "_")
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
                        MarkerOptions oooo = new MarkerOptions().position(ll).icon(bitmapdingwei);
                        Overlay tttt = mBaiduMap.addOverlay(oooo);
                        markerhy.add(tttt);

                        final List<TotalfujinBean.RowsBean> rows = body.getRows();
                        if (body.getTotal() > 0) {
                            qy_dknum.setText(body.getTotal() + "宗");
                        } else {
                            qy_dknum.setText("0宗");
                        }
                        if (rows != null) {
                            for (int i = 0; i < rows.size(); i++) {
                                TotalfujinBean.RowsBean tudi = rows.get(i);
                                // Plots whose ydxz is 其它 or 其他, or whose zt is 流拍 or 终止转让, are
                                // skipped. Each row needs non-null ydxz and zt here. The count
                                // label above still shows the unfiltered server total.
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
                            tudiDetailsAdapterr.setList(all_tudi);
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
     * Builds the info window for a land-plot marker. The marker's extra info must hold the plot
     * under "RowsBean2" for the click handlers.
     */
    private View getInfoWindoView(final Marker marker, TotalfujinBean.RowsBean rowsBean) {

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
        // Screen width minus 22 pixels, e.g. 1080 gives 1058.
        linearParams.width = width - 22;

        total_zhoubian_ln.setLayoutParams(linearParams);

        LinearLayout see_details = (LinearLayout) view.findViewById(R.id.see_details);
        // The field names run one behind their view ids: total_wu_name1 shows R.id.total_wu_name2,
        // total_wu_name2 shows R.id.total_wu_name3, and so on.
        TextView total_wu_name1 = (TextView) view.findViewById(R.id.total_wu_name2);
        TextView total_wu_name2 = (TextView) view.findViewById(R.id.total_wu_name3);
        TextView total_wu_name3 = (TextView) view.findViewById(R.id.total_wu_name4);
        TextView total_wu_name4 = (TextView) view.findViewById(R.id.total_zhoubian);
        TextView gp_time = (TextView) view.findViewById(R.id.gp_time);
        TextView cj_time = (TextView) view.findViewById(R.id.cj_time);
        TextView zt = (TextView) view.findViewById(R.id.yijialv);
        TextView rjl = (TextView) view.findViewById(R.id.ronggilv);

        // "容积率" inside the value is shortened to "R" because the label already names it.
        String dk_rjl = rowsBean.getRjl().replace("容积率", "R");
        rjl.setText("容积率:" + dk_rjl);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // qsrq is read as epoch milliseconds and formatted in the device's time zone. For traded
        // plots the listing time is hidden.
        Date date = new Date(rowsBean.getQsrq());
        String dateString = formatter.format(date);
        if (dateString != null) {
            if (rowsBean.getZt().equals("已交易")) {
                gp_time.setVisibility(View.GONE);
            } else {
                gp_time.setText("挂牌时间:" + dateString);
            }
        } else {
            gp_time.setText("--");
        }
        // crmj is divided by 10000 to show 万方 to one decimal, e.g. 125000 gives "12.5万方".
        total_wu_name4.setText("[" + rowsBean.getYdxz() + ";"
                + String.format("%.1f", (rowsBean.getCrmj() / 10000.0)) + "万方]"
                + rowsBean.getTdbh() + " " + rowsBean.getZt());

        if (rowsBean.getZt().equals("挂牌中")) {
            // gpjg is in 万. Above 10000 it is shown in 亿 without rounding, e.g. 25000 gives
            // "挂牌价:2.5亿" and 12345 gives "1.2345亿". Exactly 10000 stays "10000万".
            if (rowsBean.getGpjg() > 10000) {
                total_wu_name2.setText("挂牌价:" + rowsBean.getGpjg() / 10000.0 + "亿");
                // A jzrq of 0 or less leaves the auction-date line empty.
                total_wu_name3.setText(rowsBean.getJzrq() > 0 ? "将于" + DateFormatUtils.format(new Date(rowsBean.getJzrq()), "yyyy-MM-dd") + "开拍" : "");
            } else {
                total_wu_name2.setText(rowsBean.getGpjg() + "万");
                total_wu_name3.setText(rowsBean.getJzrq() > 0 ? "将于" + DateFormatUtils.format(new Date(rowsBean.getJzrq()), "yyyy-MM-dd") + "开拍" : "");
            }
        } else if (rowsBean.getZt().equals("已交易")) {
            cj_time.setText("成交时间:" + formatter.format(new Date(rowsBean.getCjsj())));
            // yjl is a ratio to the listing price: 1.25 shows "溢价率:25.0%", exactly 1.0 shows 0%,
            // and below 1.0 the line is hidden.
            if (rowsBean.getYjl() - 1.0 > 0.0) {
                zt.setText("溢价率:" + String.format("%.1f", ((rowsBean.getYjl() - 1.0) * 100)) + "%");
                zt.setVisibility(View.VISIBLE);
            } else if (rowsBean.getYjl() - 1.0 == 0.0) {
                zt.setText("溢价率:0%");
                zt.setVisibility(View.VISIBLE);
            } else {
                zt.setVisibility(View.GONE);
            }
            Double db_jrzjm = rowsBean.getJrzjm();
            DoubleUtils.divide(rowsBean.getCjjg() * 10000.0, db_jrzjm);
            // Above 10000 the listing price is shown in 亿 to one decimal, e.g. 36000 gives "3.6亿".
            // Otherwise cjjg is printed as is with 亿. The floor price is rounded to whole yuan.
            if (rowsBean.getGpjg() > 10000) {
                double gpjg = rowsBean.getGpjg() / 10000.0;
                total_wu_name1.setText(rowsBean.getSjzpdw() + " ");
                total_wu_name2.setText(String.format("%.1f", gpjg) + "亿");
                total_wu_name3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            } else {
                total_wu_name1.setText(rowsBean.getSjzpdw() + " ");
                total_wu_name2.setText(rowsBean.getCjjg() + "亿");
                total_wu_name3.setText("   楼面:" + String.format("%.0f", rowsBean.getLmdj()) + "元/m²");
            }
        } else {
            // Any other status shows gpjg in 万, never converted to 亿.
            total_wu_name2.setText("挂牌:" + rowsBean.getGpjg() + "万");
        }

        see_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                TotalfujinBean.RowsBean rows = (TotalfujinBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean2");
                // Tab position 2 is set before the details screen opens. The id travels as a
                // string extra.
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), TudiDetailsActivity.class);
                intent.putExtra("Tudi_id", rows.getId() + "");
                startActivity(intent);
            }
        });
        total_zhoubian_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TotalfujinBean.RowsBean rows = (TotalfujinBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean2");
                LatLng target = new LatLng(rows.getZxlat(), rows.getZxlng());
                // The zoom is truncated to an integer, e.g. 15.7 becomes 15, so recentring can
                // zoom out slightly.
                int zoomLevel = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoomLevel).build()));
                // Recentres on the plot, then reloads buildings and plots around it, marking this
                // plot by its id.
                drawDinweiCircle(rows.getZxlat(), rows.getZxlng());
                loadTotalwu2(rows.getZxlng(), rows.getZxlat(), "", null);
                loadTotailtudi(rows.getZxlng(), rows.getZxlat(), "", ggsj, rows.getId());
            }
        });
        return view;

    }

    /**
     * Builds the info window for a project marker. The marker's extra info must hold the project
     * under "RowsBean".
     */
    private View getInfoWindoView2(final Marker marker, ToatalwuBean.RowsBean rowsBean) {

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
        // zwkp is read as epoch milliseconds.
        Date date = new Date(rowsBean.getZwkp());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        total_wu_name4.setText(rowsBean.getTgm() + "-" + "最新开盘:" + dateString);
        total_wu_name3.setText("供销：" + rowsBean.getGyts() + "/" + rowsBean.getCjts() + "套");
        xingmu_web.setVisibility(View.VISIBLE);
        // The supply and sales chart is requested only when both xwy and tgm are present.
        // Otherwise a text placeholder replaces the web view.
        if (rowsBean.getXwy() != null && rowsBean.getTgm() != null) {
            xingmu_biaoge_txt.setVisibility(View.GONE);
            final Gongxiaotu mG = Gongxiaotu.getInstance();
            mG.tubiaoData(getContext(), rowsBean.getXwy(), rowsBean.getTgm(), "statDate");
            mG.setmData(new Gongxiaotu.MData() {
                @Override
                public void getdata(List<String>[] data) {
                    // data[0] is turned from its list text into a quoted array for the chart
                    // script, e.g. [2020, 2021] becomes ['2020','2021']. An item that itself
                    // contains ", " or brackets would be split or quoted wrongly. data must hold
                    // at least four lists.
                    String strFrom = "" + data[0];
                    String str_mm = strFrom.replace(", ", "','");
                    String Xzm = str_mm.replace("[", "['");
                    String Xname = Xzm.replace("]", "']");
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
        // A cjjj of 0 or less leaves the price blank.
        if (rowsBean.getCjjj() > 0) {
            total_wu_name2.setText(rowsBean.getCjjj() + "元/㎡");
        } else {
            total_wu_name2.setText("");
        }
        // The text link and the whole row open the same project details with the same bundle.
        see_details_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                ToatalwuBean.RowsBean rows = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean", rows);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        see_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                ToatalwuBean.RowsBean rows = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                ProjectApp.getInstance().setTabPosition(2);
                Intent intent = new Intent(getContext(), LopanDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RowsBean", rows);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        total_zhoubian_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToatalwuBean.RowsBean rows = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
                LatLng target = new LatLng(rows.getLat(), rows.getLng());
                int zoomLevel = (int) mBaiduMap.getMapStatus().zoom;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoomLevel).build()));
                // Reloads only while isshow is true, then clears it. Later taps only recentre the
                // map until isshow is set true again.
                if (isshow) {
                    loadTotalwu2(rows.getLng(), rows.getLat(), "", rows.getPid());
                    loadTotailtudi(rows.getLng(), rows.getLat(), "", ggsj, null);
                    // The latitude goes under "dingwei_time" and the longitude under
                    // "dingwei_time2".
                    SPUtil.getInstance().putString("dingwei_time", "" + rows.getLat());
                    SPUtil.getInstance().putString("dingwei_time2", "" + rows.getLng());
                    isshow = false;
                }
            }
        });
        return view;

    }
}
