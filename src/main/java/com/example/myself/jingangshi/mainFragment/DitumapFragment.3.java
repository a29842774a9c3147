package com.example.myself.jingangshi.mainFragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.JGSPerRGListener;
import com.example.myself.jingangshi.level.JGSPerSerbarListener;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.AlldataBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.utils.DlgUtils;
import com.example.myself.jingangshi.utils.PermissionHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Map screen that ranks a selected company by yearly transaction totals and reloads land and
 * property data around a map point when the period or the radius changes.
 */
public class DitumapFragment extends Fragment {

    public TextView tv_city_name;
    private SeekBar seekBar;
    public int mRadius = 2500;
    private List<Overlay> markerhy;
    private List<Overlay> markerbjdx;
    private TextView txtType;
    private String newname;
    private TextView xiaoshou_paihang;
    private TextView xiaoshou_paihang2;
    private TextView xiaoshou_paihang3;
    private TextView xiaoshou_paihang4;
    private TextView xiaoshou_paihang5;
    private LinearLayout ln_xiaoshou_paihang;
    private LinearLayout ln_xiaoshou_paihang2;
    private LinearLayout ln_xiaoshou_paihang3;
    private LinearLayout ln_xiaoshou_paihang4;
    private LinearLayout ln_xiaoshou_paihang5;
    private TextView qiye_details;
    private TextView place_details;
    private LocationManager lm;
    private LinearLayout dengdai_lin;
    private LoadDialog mLoadDialog;
    public RadioGroup chooose;
    public RadioButton jin_1nian;
    public RadioButton jin_3nian;
    public RadioButton jin_5nian;
    public LatLng target;
    /**
     * Period with a trailing "_", the form the land loader expects. It is set once here, and the
     * radius reload at line 392 keeps using it even after choosetime changes year.
     */
    private String ggsj = AppCache.getTimeNowLastYear() + "_";
    private LatLng latLng2;
    private boolean isLockZong;

    private String year = AppCache.getTimeNowLastYear();
    /**
     * Start year of the ranking window. Only 2019, 2017 and 2015 are handled in zonghepaigang. It
     * is sent as statDate "<year>_2020" and also picks which rank rows are shown.
     */
    private int qiyepaihangyear = 2019;

    private SimpleDateFormat format;

    protected void showLP() {
        mLoadDialog.show();
    }

    protected void dismissLP() {
        mLoadDialog.dismiss();
    }
    /**
     * The three radio buttons choose a 1-, 3- or 5-year window. Each choice recolours the buttons,
     * sets year to now minus N years in the pattern of format, and sets qiyepaihangyear. It then
     * reloads whichever view is active.
     */
    private void choosetime() {
        chooose.setOnCheckedChangeListener(new JGSPerRGListener(PermissionCenter.FUNC_ZB_YEAR_SELECTER, getContext()) {
            @Override
            public void onJGSCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                initMyEvent();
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

                // With no map point chosen, a period change only updates the buttons and stored
                // years, and nothing is reloaded.
                if (target != null) {
                    if (isLockZong) {
                        place_details.setVisibility(View.VISIBLE);
                        qiye_details.setVisibility(View.GONE);
                        // The land loader takes the period with "_" appended, so the 3-year choice
                        // passes year + "_" rather than year.
                        loadTotailtudi(target.longitude, target.latitude, "", year + "_", null);
                        loadTotalwu2(target.longitude, target.latitude, "", null);
                    } else {
                        // Ranks are reloaded only once a company name has been picked. The five
                        // rank texts are blanked first, so a company missing from the new result
                        // shows empty rather than an old rank.
                        if (newname != null) {
                            xiaoshou_paihang.setText("");
                            xiaoshou_paihang2.setText("");
                            xiaoshou_paihang3.setText("");
                            xiaoshou_paihang4.setText("");
                            xiaoshou_paihang5.setText("");

                            zonghepaigang(newname);
                            paihangMessage();
                            showqiyeMessage(newname);

                        }
                    }
                }

            }
        });
    }

    /**
     * Ranks company text against the others for each year in the chosen window. Example:
     * qiyepaihangyear 2017 requests statDate "2017_2020" and fills rows 2, 3 and 4 with the ranks
     * by 2018, 2017 and 2019 totals.
     */
    private void zonghepaigang(String text) {
        String str = text;

        //去除重复的业态
        Set<String> yetai = new HashSet<>();
        for (WYBean wyBean : AppCache.mWybean) {
            if (!"车库".equals(wyBean.getClusterKind())
                    && !"其它".equals(wyBean.getClusterKind())) {
                yetai.add(wyBean.getOriginalKind());
            }
        }
        txtType.setText("" + str);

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
                        JSONObject json = (JSONObject) JSONObject.parse(response.body());
                        JSONArray rows = json.getJSONArray("rows");

                        List<Map<String, Object>> ds = new ArrayList<>();
                        for (int i = 0; i < rows.size(); i++) {
                            JSONObject jsonObject = rows.getJSONObject(i);
                            ds.add(jsonObject);
                        }
                        // The last returned row is taken out before ranking, so it never receives
                        // a rank.
                        ds.remove(ds.size() - 1);

                        // Row-to-year mapping, the same in every branch: xiaoshou_paihang4 is
                        // 2019, 2 is 2018, 3 is 2017, xiaoshou_paihang is 2016 and 5 is 2015. Rows
                        // outside the chosen window are hidden.
                        if (qiyepaihangyear==2019){
                            ln_xiaoshou_paihang.setVisibility(View.GONE);
                            ln_xiaoshou_paihang2.setVisibility(View.GONE);
                            ln_xiaoshou_paihang3.setVisibility(View.GONE);
                            ln_xiaoshou_paihang4.setVisibility(View.VISIBLE);
                            ln_xiaoshou_paihang5.setVisibility(View.GONE);
                            // The rank is the 1-based position after sorting the same list by that
                            // year's key. The list is re-sorted before each year, so every rank
                            // depends only on its own key.
                            sortByNumType(ds, "2019年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                // y1 is an Object, so this matches only a String equal to the
                                // company name. If no row matches, the text is left as it was.
                                if (str.equals(y1)) {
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
                                if (str.equals(y1)) {
                                    xiaoshou_paihang4.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2018年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
                                    xiaoshou_paihang2.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2017年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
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
                                if (str.equals(y1)) {
                                    xiaoshou_paihang4.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2018年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
                                    xiaoshou_paihang2.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2017年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
                                    xiaoshou_paihang3.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2016年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
                                    xiaoshou_paihang.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                            sortByNumType(ds, "2015年_cjze", true);
                            for (int i = 0; i < ds.size(); i++) {
                                Map<String, Object> stringObjectMap = ds.get(i);
                                Object y1 = stringObjectMap.get("y1");
                                if (str.equals(y1)) {
                                    xiaoshou_paihang5.setText("第" + (i + 1) + "名");
                                    break;
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Asks whether to switch to the city from the device location.
     */
    private void showDialog() {
        Dialog dialog = new AlertDialog.Builder(getContext()).create();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_changechoosecity, null);
        // An AlertDialog builds its own layout when shown, so the custom view is set after show().
        // Setting it earlier would be replaced.
        dialog.show();
        dialog.setContentView(v);
        Button add = (Button) v.findViewById(R.id.btn_add);
        Button diss = (Button) v.findViewById(R.id.btn_diss);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                tv_city_name.setText(AppCache.selfGPSBean.getCityName() + "");
                // The city name is shown and the city switched first. The broadcast, recentring
                // and event reset wait until the new city's data has arrived through setmData.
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

    /**
     * Shows the waiting view while true and removes it from layout while false.
     */
    public void onProgress(boolean progress) {
        dengdai_lin.setVisibility(progress ? View.VISIBLE : View.GONE);

    }

    /**
     * The radius change is applied only when the drag stops, so one drag triggers one reload
     * instead of one per progress step.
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
                // Overlays are removed from the map and both lists are emptied before reloading,
                // so markers from the old radius do not stay on screen or pile up.
                for (Overlay markerbj : markerbjdx) {
                    markerbj.remove();
                }
                markerbjdx.clear();

                for (Overlay markerhy1 : markerhy) {
                    markerhy1.remove();
                }
                markerhy.clear();
                // The new radius is the raw progress value. The default before any drag is 2500.
                mRadius = seekBar.getProgress();
                // With no point chosen yet, stopping the drag only clears the markers and stores
                // the radius.
                if (latLng2 != null) {
                    initMyEvent();
                    loadTotailtudi(latLng2.longitude, latLng2.latitude, "", ggsj, null);
                    loadTotalwu2(latLng2.longitude, latLng2.latitude, "", null);
                }
            }
                });
    }

    /**
     * Checks run in order: location service, then GPS provider, then fine-location permission.
     * Only when all pass does the map recentre on the stored device position.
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
                    String testst = "" + AppCache.selfGPSBean.getSelfLat();
                    try {
                        Thread.sleep(3000);
                        // The stored latitude is read before the wait. A value of exactly 0.0 is
                        // treated as no fix, and the map is then left where it is.
                        if (!testst.equals("0.0")) {
                            godingweicity(AppCache.selfGPSBean.getSelfLat(), AppCache.selfGPSBean.getSelfLng());
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Location service is on but the GPS provider is off, so only a notice is shown.
                Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
