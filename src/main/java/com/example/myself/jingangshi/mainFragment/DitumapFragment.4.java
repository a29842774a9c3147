package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.adapter.QYTudiDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.ditu.BaiduJSdetails;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.TudiNameModel;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.utils.MuiltThreadRunner;
import com.example.myself.jingangshi.utils.ThreadCoreList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.widget.toast.RxToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class DitumapFragment extends Fragment {

    private double xz_latitude = 32.06465288561847;
    private double xz_longitude = 118.80242172124585;

    private ArrayList<TudiNameModel> all_qy_tudi;
    private QYTudiDetailsAdapter qYTudiDetailsAdapter;
    private TextView qy_teach;
    private TextView qy_trans;
    public TextView tv_city_name;


    private TextView qy_jj_5;
    private TextView qy_jj_6;
    private TextView qy_jj_7;
    private TextView qy_jj_8;
    private TextView qy_jj_9;

    private LinearLayout ln_jj_5;
    private LinearLayout ln_jj_6;
    private LinearLayout ln_jj_7;
    private LinearLayout ln_jj_8;
    private LinearLayout ln_jj_9;
    private TextView qd_dikuai;
    private TextView qd_quxian;
    private TextView qy_life;
    private TextView qd_totalplace;
    private TextView qd_total_money;
    private TextView qd_num;
    private TextView qd_yjl;//溢价率
    private long qd_total_money2;
    private long qd_totalplace2;
    private double qd_guapaijiage;
    int cityID;
    private String newname;
    private String year = AppCache.getTimeNowLastYear();
    private List<Integer> canloncityid;


    private ArrayList<String> all_junjia;

    private ArrayList<String> subList;

    private SimpleDateFormat format;

    private DecimalFormat df;


    private void paihangMessage() {
        GetRequest<TudiBean> netword2 = OkGo.get(Constants.BASE_URL + Constants.TUDI_LIEBIAO);
        netword2.tag(this);
        netword2.params("comNames", newname, new boolean[0]);
        netword2.params("ggsj", year + "_", new boolean[0]);
        netword2.execute(new JsonCallback<TudiBean>() {
            @Override
            public void onSuccess(final Response<TudiBean> response) {
                TudiBean attributeBean = response.body();
                all_qy_tudi.clear();
                if (null == attributeBean) {
                    return;
                } else {
                    List<TudiBean.RowsBean> rows1 = attributeBean.getRows();

                    // An empty result sets the summary labels to "无". The plot list is left as
                    // cleared above.
                    if (rows1.size() == 0) {
                        qd_quxian.setText("无");
                        qd_num.setText("无");

                        qd_totalplace.setText("无");
                        qd_total_money.setText("无");
                        qd_yjl.setText("无");//溢价率

                    } else if (rows1.size() > 0) {


                        qd_num.setText(rows1.size() + "");
                        if (rows1.size() >= 2) {
                            // With two or more rows, only the first two district names are joined,
                            // with no separator, and "..." is appended.
                            qd_quxian.setText(rows1.get(0).getQx() + rows1.get(1).getQx() + "...");
                        } else {
                            qd_quxian.setText(rows1.get(0).getQx());

                        }
                        for (int i = 0; i < rows1.size(); i++) {
                            TudiBean.RowsBean rowsBean = rows1.get(i);
                            fugaifujin3(rowsBean, rowsBean.getZxlng(), rowsBean.getZxlat());
                            // These totals are fields and are not zeroed in this method, so each
                            // call adds onto whatever they already hold.
                            qd_totalplace2 += Math.round(rowsBean.getCrmj());
                            qd_total_money2 += Math.round(rowsBean.getCjjg());
                            qd_guapaijiage += rowsBean.getGpjg();

                            all_qy_tudi.add(new TudiNameModel(rowsBean.getTdbh(), rowsBean.getZt(),
                                    rowsBean.getGpjg(), rowsBean.getCjjg(), rowsBean.getJrzjm(), rowsBean.getCjsj(),
                                    rowsBean.getId(), rowsBean.getQx(), rowsBean.getYdxz(), rowsBean.getLmdj(), rowsBean.getComNames()));

                        }
                        qYTudiDetailsAdapter.setList(all_qy_tudi);
                        qd_totalplace.setText(qd_totalplace2 + "㎡");


                        // Deal totals are in 万元. Above 10000 the total is shown in 亿元 with one
                        // decimal, so 25000 becomes "2.5亿元". Exactly 10000 stays "10000万元".
                        if (qd_total_money2 > 10000) {

                            qd_total_money.setText(String.format("%.1f", qd_total_money2 / 10000.0) + "亿元");
                        } else {
                            qd_total_money.setText(qd_total_money2 + "万元");

                        }

                        // Shows the first two announcement codes on separate lines, or the only
                        // one when there is a single row.
                        if (rows1.size() >= 2) {
                            qd_dikuai.setText(rows1.get(0).getGgbm() + "\n" + rows1.get(1).getGgbm() + "...");
                        } else {
                            qd_dikuai.setText(rows1.get(0).getGgbm());

                        }


                        // Premium rate is (deal total - listing total) / listing total * 100. For
                        // example, a deal total of 1200 and a listing total of 1000 gives 20.
                        qd_yjl.setText(df.format((qd_total_money2 - qd_guapaijiage) / qd_guapaijiage * 100) + "%");//溢价率

                    }
                }


            }
        });
    }


    private void gokedengluCity() {
        initwbankuai();
        drawQX();
        // Centers the map on the first accessible city. With none, the user is sent to the login
        // screen.
        if (canloncityid.size() > 0) {

            // A city center array holds latitude at [0] and longitude at [1].
            Double[] doubles = AppCache.APP_SUPPORT_CITY_CENTER.get(canloncityid.get(0));
            cityID = canloncityid.get(0);
            xz_latitude = doubles[0];
            xz_longitude = doubles[1];
            tv_city_name.setText(AppCache.APP_SUPPORT_CITY.get(canloncityid.get(0)) + "");
            UpDate2(doubles[0], doubles[1]);

            // loadTotalwu and loadTotailtudimove take longitude first, which is the reverse of
            // UpDate2.
            loadTotalwu(doubles[1], doubles[0]);


            loadTotailtudimove(doubles[1], doubles[0], "", year + "_", null);
            LatLng targetPoint = new LatLng(doubles[0], doubles[1]);

        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);

            RxToast.showShort("暂无登录的城市");
        }
    }

    /**
     * doubles0 is latitude and doubles1 is longitude, in the same order UpDate2 takes them.
     */
    private void godingweicity(double doubles0, double doubles1) {
        initwbankuai();
        drawQX();
        UpDate2(doubles0, doubles1);

        loadTotalwu(doubles1, doubles0);
        loadTotailtudimove(doubles1, doubles0, "", year + "_", null);
    }

    private List<ToatalwuBean.RowsBean> rows;

    // 并行查询周边医院、学校和交通设施，并填入对应的视图
    private void yiyuan(double jd, double wd) {
        final List<Map<String, Object>> key = new ArrayList<>();
        final String[] keyStr = new String[]{"三甲医院", "二甲医院", "一甲医院", "社区医院", "幼儿园", "小学", "中学", "地铁站", "公交线路"};
        for (int i = 0; i < keyStr.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", keyStr[i]);
            map.put("lat", wd);
            map.put("lng", jd);
            key.add(map);
        }
        // Synchronized because the worker tasks write their results into this map concurrently.
        final Map<String, JSONArray> results = Collections.synchronizedMap(new HashMap<String, JSONArray>());
        ThreadCoreList<Map<String, Object>> exec = new ThreadCoreList<Map<String, Object>>(2, key) {
            @Override
            public void run(Map<String, Object> e) {
                JSONArray results0 = new JSONArray();
                String key = e.get("key").toString();
                try {

                    JSONObject jsonObject = BaiduJSdetails.getInstance().getSanjia(DitumapFragment.this.getContext(), key, e.get("lat").toString(), e.get("lng").toString());
                    results0 = jsonObject.getJSONArray("results");
                    // A failed or empty query still ends in an empty array. The code below calls
                    // size() on every key without a null check.
                    if (results0 == null) {
                        results0 = new JSONArray();
                    }
                } catch (Exception e1) {
                }
                for (int i = 0; i < results0.size(); i++) {
                    JSONObject json = results0.getJSONObject(i);
                    // Each result is tagged with its category so the merged lists can show it in
                    // parentheses.
                    json.put("key", key);
                }
                results.put(e.get("key").toString(), results0);
            }
        };

        MuiltThreadRunner run = new MuiltThreadRunner(exec.mkTCS());
        try {
            run.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        JSONArray allInfo1 = new JSONArray();
        String[] keyStr1 = new String[]{"三甲医院", "二甲医院", "一甲医院", "社区医院"};
        String name = "";
        // All results of every hospital grade are merged. The header counts them per grade, so
        // "三甲医院" with 3 hits becomes "三甲3所".
        for (String ks : keyStr1) {
            if (results.get(ks).size() > 0) {
                name += ks.replace("医院", "") + results.get(ks).size() + "所,";
                allInfo1.addAll(results.get(ks));

            }
        }

        // Drops the trailing comma before the detail lines start.
        name = name.replaceFirst(",$", "") + "\n";
        // At most four entries are listed, across all categories combined.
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
        for (String ks : keyStr2) {
            JSONArray jsonArray = results.get(ks);
            if (jsonArray.size() > 0) {
                name += ks + results.get(ks).size() + "座,";
                // Only the first result of each school type is listed, so there are at most three
                // detail lines.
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
            String key1 = jo.getString("key");
            // The address lists line names separated by ";", with "地铁" removed. "1号线;2号线;3号线"
            // becomes "1号线;2号线,共3条线".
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
        // Both transit counts were written with "座". The last "座" in the text is changed to "条",
        // which is meant to be the bus-line count. Note that lastIndexOf scans the detail lines
        // too.
        if (sb.length() > 8 && name.contains("公交")) {
            sb.replace(name.lastIndexOf("座"), name.lastIndexOf("座") + 1, "条");
            qy_trans.setText(sb);
        } else {
            qy_trans.setText(name);
        }

    }

    private void loadjunjia(String comNames) {

        Set<String> stringSet = new HashSet<>();

        // No request is sent until the property type list is cached.
        if (AppCache.mWybean == null) return;
        List<WYBean> mWyattributeBeanList = AppCache.mWybean;

        for (WYBean w : mWyattributeBeanList) {
            // Garage and "other" kinds are excluded. The set removes duplicate original kinds
            // before they are joined with commas.
            if ("车库".equals(w.getClusterKind()) || "其它".equals(w.getClusterKind())) {
                continue;
            }
            stringSet.add(w.getOriginalKind());

        }

        GetRequest<String> netword2 = OkGo.get(Constants.BASE_URL + Constants.ZONGHESEARCH);
        netword2.tag(this);
        netword2.params("y1Field", "statDate", new boolean[0]);
        netword2.params("isGQJS", "1", new boolean[0]);
        netword2.params("tjzq", "year", new boolean[0]);
//在此基础上再加1年。

        netword2.params("statDate", NumberUtils.toInt(year.substring(0, year.indexOf("-")), 2018) + 1 + "_", new boolean[0]);
        netword2.params("wy", StringUtils.join(stringSet, ","), new boolean[0]);
        netword2.params("tgm", comNames, new boolean[0]);
        netword2.params("ls", "基础配套,商品房,商品配套", new boolean[0]);
        netword2.params("s_jyzt", "成交", new boolean[0]);
        netword2.params("joinType", "gq", new boolean[0]);
        netword2.execute(new StringCallback() {
            @RequiresApi(api = 24)
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject parse = (JSONObject) JSONObject.parse(body);
                JSONArray rows = parse.getJSONArray("rows");

                // Every year slot is reset to the placeholder and made visible first, so values
                // from an earlier request never remain.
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

                // The slot mapping is jj_6/7/8/9 for 2016-2019 and jj_5 for 2020. cjjj is
                // truncated to an int.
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
                // These checks run in order, and a later match overrides an earlier one. If 2016
                // is present, all rows show. If 2018 is present, 2018-2020 show. If only 2020 is
                // present, only its row shows. If none match, all rows stay visible.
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
                super.onError(response);

            }


        });
    }


}
