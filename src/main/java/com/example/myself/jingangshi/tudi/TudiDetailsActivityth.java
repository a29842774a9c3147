/*
 * Shows the details of one land parcel. init binds every label and row container from the layout
 * and registers the activity in AddActivityUtils.activity. It then requests a TudiDetailsBean from
 * the server by the "Tudi_id3" intent extra, and the callback stores it in body and fills each
 * label. A row's container (the _ln fields) is hidden when its value is null, zero or not
 * applicable, and "--" is shown where a row has no container to hide. Rows about a finished deal
 * are kept only when the status equals "已交易". The map link and the related-land rows are the two
 * ways to leave the screen.
 */
package com.example.myself.jingangshi.tudi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.mainFragment.SetSelect;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.TudiDetailsBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 土地details
 */

public class TudiDetailsActivityth extends BaseBindingActivity {
    TextView tdx_name;
    /**
     * Loading spinner. It is shown as soon as init has bound it and hidden once a non-null
     * response body has been handled.
     */
    ProgressBar dengdai;
    /**
     * Latest response. It is kept as a field because the map link's click listener reads it after
     * the callback has returned. It stays null until a successful response with a body arrives.
     */
    TudiDetailsBean body;
    TextView tdx_name_place;
    TextView tdx_name_zt;
    TextView tdx_ggbm;
    /*********基本属性***************/
    TextView tdx_tdbh;
    TextView tdx_dkwz;
    TextView tdx_dksz;
    /**
     * Container that gets one inflated row per entry of getOtherLands(). Rows are only appended,
     * never removed.
     */
    LinearLayout tdx_tp;
    /**
     * Toggles the spinner between VISIBLE and GONE, so hidden it takes no layout space. It must
     * not be called before dengdai is bound in init.
     */
    public void onProgress(boolean show) {
        dengdai.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public WidgetBar createToolBar() {
        // Gives the base class's toolbar an empty title, so the parcel name appears only in the
        // tdx_name label.
        return mWidgetBar.setWidgetBarTitle("");
    }

    TextView tdx_bk;
    TextView tdx_ydxz;
    TextView tdx_crmj;
    /**
     * PermitTextView fields also receive a two-argument setText(value, unit) in the callback,
     * which the plain TextView fields do not.
     */
    PermitTextView tdx_wymjbl;
    PermitTextView tdx_rjl;
    TextView tdx_synx;
    TextView tdx_jrzjm;
    TextView tdx_ysydxz;
    TextView tdx_tsyt;
    TextView tdx_zgxj;
    TextView tdx_zdj;
    TextView tdx_dkxz;
    PermitTextView tdx_lhl;
    PermitTextView tdx_jzmd;
    TextView tdx_xzgd;
    TextView tdx_rcfmj;
    TextView tdx_bzfmj;
    TextView tdx_zxdh;
    TextView tdx_zbsc;
    TextView tdx_bz;
    TextView tdx_ggrq;
    TextView tdx_qsrq;
    TextView tdx_jzrq;
    TextView tdx_cjsj;
    TextView tdx_jyzt;
    TextView tdx_yjl;
    TextView tdx_zpdw;
    PermitTextView tdx_gpjg;
    PermitTextView tdx_cjjg;
    PermitTextView tdx_cjlmdj;
    PermitTextView tdx_gplmdj;
    PermitTextView tdx_gpmmdj;
    PermitTextView tdx_cjmmj;
    TextView tdx_bzj;
    TextView tdx_jjzf;
    TextView tdx_jplc;
    TextView tdx_zcmj;
    TextView tdx_jpbzfmj;
    TextView tdx_sfxfxs;
    TextView tdx_cyjpqy;
    TextView tdx_xm;
    TextView tdx_tzfx;
    /**
     * The _ln fields are the containers for optional rows. Setting one to GONE removes that row
     * from the screen, whereas a plain label without a container only gets "--".
     */
    LinearLayout tdx_lhl_ln;
    LinearLayout tdx_jzmd_ln;
    LinearLayout tdx_tsyt_ln;
    LinearLayout tdx_cjlmdj_ln;
    LinearLayout tdx_gpmmdj_ln;
    LinearLayout tdx_xzgd_ln;
    LinearLayout tdx_sfxfxs_ln;
    LinearLayout tdx_xm_ln;
    LinearLayout tdx_tzfx_ln;
    LinearLayout tdx_rcfmj_ln;
    LinearLayout tdx_bzfmj_ln;
    LinearLayout tdx_zbsc_ln;
    LinearLayout tdx_zxdh_ln;
    LinearLayout tdx_zdj_ln;
    LinearLayout tdx_zgxj_ln;
    LinearLayout tdx_yjl_ln;
    LinearLayout tdx_cjsj_ln;
    LinearLayout tdx_zpdw_ln;
    LinearLayout tdx_cjjg_ln;
    LinearLayout tdx_jplc_ln;
    LinearLayout tdx_zcmj_ln;
    LinearLayout tdx_jpbzfmj_ln;
    LinearLayout tdx_cyjpqy_ln;
    LinearLayout tdx_bk_ln;
    LinearLayout tdx_cjmmj_ln;
    /**
     * Shared by every instance because it is static. It turns epoch milliseconds from the bean
     * into yyyy-MM-dd strings in the device's default time zone. It is private, so only this
     * class's callback uses it.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Map link. It is shown only when the bean has positive coordinates.
     */
    TextView ditu_show;

    @Override
    public int createView() {
        // Layout whose ids all carry the "th" suffix that init looks up.
        return R.layout.activity_ditudetailsth;
    }

    @Override
    public void init() {
        // All views are bound first, because the progress call below and the network callback both
        // write to these fields.
        tdx_name = findViewById(R.id.tdx_nameth);
        tdx_name_place = findViewById(R.id.tdx_name_placeth);
        tdx_name_zt = findViewById(R.id.tdx_name_ztth);
        tdx_ggbm = findViewById(R.id.tdx_ggbmth);
        tdx_tdbh = findViewById(R.id.tdx_tdbhth);
        tdx_dkwz = findViewById(R.id.tdx_dkwzth);
        tdx_dksz = findViewById(R.id.tdx_dkszth);
        tdx_bk = findViewById(R.id.tdx_bkth);
        tdx_ydxz = findViewById(R.id.tdx_ydxzth);
        tdx_crmj = findViewById(R.id.tdx_crmjth);
        tdx_wymjbl = findViewById(R.id.tdx_wymjblth);
        tdx_rjl = findViewById(R.id.tdx_rjlth);
        tdx_synx = findViewById(R.id.tdx_synxth);
        tdx_jrzjm = findViewById(R.id.tdx_jrzjmth);
        tdx_ysydxz = findViewById(R.id.tdx_ysydxzth);
        tdx_tsyt = findViewById(R.id.tdx_tsytth);
        tdx_zgxj = findViewById(R.id.tdx_zgxjth);
        tdx_zdj = findViewById(R.id.tdx_zdjth);
        tdx_dkxz = findViewById(R.id.tdx_dkxzth);
        tdx_lhl = findViewById(R.id.tdx_lhlth);
        tdx_lhl_ln = findViewById(R.id.tdx_lhl_lnth);
        tdx_jzmd = findViewById(R.id.tdx_jzmdth);
        tdx_jzmd_ln = findViewById(R.id.tdx_jzmd_lnth);
        tdx_xzgd = findViewById(R.id.tdx_xzgdth);
        tdx_xzgd_ln = findViewById(R.id.tdx_xzgd_lnth);
        tdx_rcfmj = findViewById(R.id.tdx_rcfmjth);
        tdx_bzfmj = findViewById(R.id.tdx_bzfmjth);
        tdx_zxdh = findViewById(R.id.tdx_zxdhth);
        tdx_zbsc = findViewById(R.id.tdx_zbscth);
        tdx_bz = findViewById(R.id.tdx_bzth);
        tdx_ggrq = findViewById(R.id.tdx_ggrqth);
        tdx_qsrq = findViewById(R.id.tdx_qsrqth);
        tdx_jzrq = findViewById(R.id.tdx_jzrqth);
        tdx_cjsj = findViewById(R.id.tdx_cjsjth);
        tdx_jyzt = findViewById(R.id.tdx_jyztth);
        tdx_yjl = findViewById(R.id.tdx_yjlth);
        tdx_zpdw = findViewById(R.id.tdx_zpdwth);
        tdx_gpjg = findViewById(R.id.tdx_gpjgth);
        tdx_cjjg = findViewById(R.id.tdx_cjjgth);
        tdx_gplmdj = findViewById(R.id.tdx_gplmdjth);
        tdx_cjlmdj = findViewById(R.id.tdx_cjlmdjth);
        tdx_cjlmdj_ln = findViewById(R.id.tdx_cjlmdj_lnth);
        tdx_gpmmdj_ln = findViewById(R.id.tdx_gpmmdj_lnth);
        tdx_gpmmdj = findViewById(R.id.tdx_gpmmdjth);
        tdx_cjmmj = findViewById(R.id.tdx_cjmmjth);
        tdx_bzj = findViewById(R.id.tdx_bzjth);
        tdx_jjzf = findViewById(R.id.tdx_jjzfth);
        tdx_jplc = findViewById(R.id.tdx_jplcth);
        tdx_zcmj = findViewById(R.id.tdx_zcmjth);
        tdx_jpbzfmj = findViewById(R.id.tdx_jpbzfmjth);
        tdx_sfxfxs = findViewById(R.id.tdx_sfxfxsth);
        tdx_cyjpqy = findViewById(R.id.tdx_cyjpqyth);
        tdx_xm = findViewById(R.id.tdx_xmth);
        tdx_tzfx = findViewById(R.id.tdx_tzfxth);
        tdx_sfxfxs_ln = findViewById(R.id.tdx_sfxfxs_lnth);
        tdx_xm_ln = findViewById(R.id.tdx_xm_lnth);
        tdx_tzfx_ln = findViewById(R.id.tdx_tzfx_lnth);
        tdx_tsyt_ln = findViewById(R.id.tdx_tsyt_lnth);
        tdx_rcfmj_ln = findViewById(R.id.tdx_rcfmj_lnth);
        tdx_bzfmj_ln = findViewById(R.id.tdx_bzfmj_lnth);
        tdx_zxdh_ln = findViewById(R.id.tdx_zxdh_lnth);
        tdx_zbsc_ln = findViewById(R.id.tdx_zbsc_lnth);
        tdx_zdj_ln = findViewById(R.id.tdx_zdj_lnth);
        tdx_zgxj_ln = findViewById(R.id.tdx_zgxj_lnth);
        tdx_yjl_ln = findViewById(R.id.tdx_yjl_lnth);
        tdx_zpdw_ln = findViewById(R.id.tdx_zpdw_lnth);
        tdx_cjsj_ln = findViewById(R.id.tdx_cjsj_lnth);
        tdx_cjjg_ln = findViewById(R.id.tdx_cjjg_lnth);
        tdx_jplc_ln = findViewById(R.id.tdx_jplc_lnth);
        tdx_zcmj_ln = findViewById(R.id.tdx_zcmj_lnth);
        tdx_jpbzfmj_ln = findViewById(R.id.tdx_jpbzfmj_lnth);
        tdx_cyjpqy_ln = findViewById(R.id.tdx_cyjpqy_lnth);
        tdx_tp = findViewById(R.id.tdx_tpth);
        tdx_bk_ln = findViewById(R.id.tdx_bk_lnth);
        tdx_cjmmj_ln = findViewById(R.id.tdx_cjmmj_lnth);
        ditu_show = findViewById(R.id.ditu_showth);
        dengdai = findViewById(R.id.dengdaith);
        // Shows the spinner before the request starts. It depends on dengdai having been bound on
        // the line just above.
        onProgress(true);
        // Registers this screen so that a click on a related-land row, which finishes every
        // registered activity, also closes this one.
        AddActivityUtils.activity.add(this);
        if (getIntent() != null) {
            // This screen reads the key "Tudi_id3", while the related-land rows below launch
            // TudiDetailsActivity with the different key "Tudi_id".
            String tudi_id = getIntent().getStringExtra("Tudi_id3");
            // Sends a GET to BASE_URL plus TUDI_DETAILS with the id as a query parameter, tagged
            // with this activity. JsonCallback parses the reply into TudiDetailsBean before
            // onSuccess runs.
            OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                    .tag(this)
                    .params("id", tudi_id)
                    .execute(new JsonCallback<TudiDetailsBean>() {
                        @Override
                        public void onSuccess(Response<TudiDetailsBean> response) {
                            body = response.body();
                            // A response without a body returns early, so no label is filled and
                            // no map link or row listener is set.
                            if (body == null) {
                                return;
                            }
                            Log.e("地图详情经纬度", body.getZxlng() + "//" + body.getZxlat());
                            // The link needs both coordinates strictly positive. For example, a
                            // longitude of 0 or a negative latitude hides it.
                            if (body.getZxlng() > 0 && body.getZxlat() > 0) {
                                ditu_show.setVisibility(View.VISIBLE);
                            } else {
                                ditu_show.setVisibility(View.GONE);

                            }
                            // The listener is attached whatever the visibility is. A GONE view
                            // cannot be tapped, so it only matters when the coordinates were
                            // positive.
                            ditu_show.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets the tab position to 2 and starts MainActivity with
                                    // fragment_choose_id 2. It then posts SetSelect(1) and a
                                    // MessageEvent with code 17 that carries the coordinates and
                                    // the whole bean, and finally closes this detail screen.
                                    ProjectApp.getInstance().setTabPosition(2);
                                    Intent intent = new Intent(TudiDetailsActivityth.this, MainActivity.class);
                                    intent.putExtra("fragment_choose_id", 2);
                                    startActivity(intent);
                                    EventBus.getDefault().post(new SetSelect(1));
                                    EventBus.getDefault().post(new MessageEvent(17,body.getZxlng(),body.getZxlat(),body));
                                    finish();
                                }
                            });
                            // The spinner is hidden in both branches, so any non-null body ends
                            // the loading state whether or not related lands exist.
                            if (body.getOtherLands() != null) {
                                onProgress(false);
                                final List<TudiDetailsBean.OtherLandsBean> otherLands = body.getOtherLands();
                                if (otherLands.size() > 0) {
                                    for (int i = 0; i < otherLands.size(); i++) {
                                        // Each iteration inflates a new row. Writing "" + value
                                        // turns a null tdbh or zt into the literal text "null".
                                        View view = LayoutInflater.from(TudiDetailsActivityth.this).inflate(R.layout.item_dt_tudidetails, null);
                                        TextView tdx_it_tdbh = view.findViewById(R.id.tdx_it_tdbh);
                                        TextView tdx_it_zt = view.findViewById(R.id.tdx_it_zt);
                                        tdx_it_tdbh.setText("" + otherLands.get(i).getTdbh());
                                        tdx_it_zt.setText("" + otherLands.get(i).getZt());
                                        tdx_tp.addView(view);
                                        // The loop variable changes on every pass, so a per-row
                                        // final copy lets each anonymous listener open its own
                                        // land.
                                        final int finalI = i;
                                        LinearLayout item_tudi_ln = view.findViewById(R.id.item_tudi_ln);
                                        item_tudi_ln.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens TudiDetailsActivity, not this class, and
                                                // passes the related land's id as a string under
                                                // "Tudi_id".
                                                Intent intent = new Intent(TudiDetailsActivityth.this, TudiDetailsActivity.class);
                                                intent.putExtra("Tudi_id", "" + otherLands.get(finalI).getId());
                                                startActivity(intent);
                                                // Runs after startActivity and finishes every
                                                // non-null activity in the shared list, including
                                                // this one, so only the newly started screen remains
                                                // among those registered.
                                                for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                                                    if (AddActivityUtils.activity.get(i) != null) {
                                                        AddActivityUtils.activity.get(i).finish();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                onProgress(false);
                            }
                            // The title shows dkwz, and the place label wraps the city name and qx
                            // as "(city qx)-". A null part appears as "null".
                            tdx_name.setText("" + body.getDkwz());
                            tdx_name_place.setText("(" + body.getCityName() + body.getQx() + ")-");
                            tdx_name_zt.setText("" + body.getZt());
                            tdx_ggbm.setText("" + body.getGgbm());
                            tdx_tdbh.setText("" + body.getTdbh());//土地编号
                            tdx_dkwz.setText("" + body.getDkwz());//地块位置
                            // The status string is kept for the two checks against "已交易" further
                            // down: the deal rows and the transaction floor price.
                            String zt = body.getZt();
                            // When dksz is null, the label falls back to the location dkwz rather
                            // than hiding.
                            if (body.getDksz() != null) {
                                tdx_dksz.setText("" + body.getDksz());//地块属性
                            } else {
                                tdx_dksz.setText("" + body.getDkwz());//地块属性
                            }
                            // A null bk removes the whole row instead of showing "--".
                            if (body.getBk() != null) {
                                tdx_bk.setText("" + body.getBk());//北靠
                            } else {
                                tdx_bk_ln.setVisibility(View.GONE);
                            }
                            tdx_ydxz.setText("" + body.getYdxz());//用地性质
                            // %.0f rounds half up, so 12345.5 is shown as "12346m²".
                            tdx_crmj.setText(String.format("%.0f", body.getCrmj()) + "m\u00B2");//出让面积
                            tdx_rjl.setText("" + body.getRjl());//容积率
                            // synx has no row container, so a null value shows "--" instead of
                            // hiding.
                            if (body.getSynx() != null) {
                                tdx_synx.setText("" + body.getSynx());//使用年限
                            } else {
                                tdx_synx.setText("--");//使用年限
                            }

                            tdx_jrzjm.setText(String.format("%.0f", body.getJrzjm()) + "㎡");
                            if (body.getYsydxz() != null) {
                                tdx_ysydxz.setText("" + body.getYsydxz());//已输土地性质
                            } else {
                                tdx_ysydxz.setText("--");//已输土地性质
                            }

                            // A null tsyt sets "--" and also hides the row, so the "--" is never
                            // visible.
                            if (body.getTsyt() != null) {
                                tdx_tsyt.setText("" + body.getTsyt());//特殊用途
                            } else {
                                tdx_tsyt.setText("--");//特殊用途
                                tdx_tsyt_ln.setVisibility(View.GONE);//特殊用途

                            }
                            // The test compares the value's string with "0.0". A value of 0 hides
                            // the row, while 1500 becomes "1500.0" and is shown as "1500.0万元".
                            if (!((new Double(body.getZgxj())) + "").equals(0.0 + "")) {
                                tdx_zgxj.setText(body.getZgxj() + "万元");//最高限价
                            } else {
                                tdx_zgxj.setText("--");//最高限价
                                tdx_zgxj_ln.setVisibility(View.GONE);

                            }
                            // Same string-based zero test as for zgxj. Zero hides the guide-price
                            // row.
                            if (!((new Double(body.getZdj())) + "").equals(0.0 + "")) {
                                Log.e("指导价", body.getZdj() + "");
                                tdx_zdj.setText(body.getZdj() + "万元");//指导价
                            } else {

                                Log.e("指导价", "指导价");
                                tdx_zdj.setText("--");//指导价
                                tdx_zdj_ln.setVisibility(View.GONE);//指导价

                            }
                            // dkxz is treated as missing when it is null, the literal text "null",
                            // or empty. All three show "--".
                            if (body.getDkxz() != null && !body.getDkxz().equals("null")
                                    && !TextUtils.isEmpty(body.getDkxz())) {
                                tdx_dkxz.setText("" + body.getDkxz());//地块性质
                            } else {
                                tdx_dkxz.setText("--");//地块性质
                            }
                            // Only a positive greening ratio is shown, prefixed with "≥" and
                            // followed by "%". Zero or below hides the row.
                            if (body.getLhl() > 0) {
                                tdx_lhl.setText("≥" + body.getLhl() + "%");//绿化率
                            } else {
                                tdx_lhl_ln.setVisibility(View.GONE);//绿化率
                            }
                            // The density goes through PermitTextView's two-argument setText with
                            // "%" as the second argument. Zero or below hides the row.
                            if (body.getJzmd() > 0) {
                                tdx_jzmd.setText("≤" + body.getJzmd(), "%");//建筑密度
                            } else {
                                tdx_jzmd_ln.setVisibility(View.GONE);//建筑密度
                            }
                            // A positive height limit is shown with "≤" and "米". Otherwise the row
                            // is hidden.
                            if (body.getXzgd() > 0) {
                                tdx_xzgd.setText("≤" + body.getXzgd() + "米");//限制高度
                            } else {
                                tdx_xzgd_ln.setVisibility(View.GONE);//限制高度
                            }
                            // Unlike bzfmj below, this area is printed as the raw double. For
                            // example, 800 becomes "800.0m²".
                            if (!((new Double(body.getRcfmj())) + "").equals(0.0 + "")) {
                                tdx_rcfmj.setText(body.getRcfmj() + "m\u00B2");
                            } else {
                                tdx_rcfmj.setText("--");
                                tdx_rcfmj_ln.setVisibility(View.GONE);
                            }
                            if (!((new Double(body.getBzfmj())) + "").equals(0.0 + "")) {
                                tdx_bzfmj.setText(String.format("%.0f", body.getBzfmj()) + "m\u00B2");//保障房面积
                            } else {
                                tdx_bzfmj.setText("--");//保障房面积
                                tdx_bzfmj_ln.setVisibility(View.GONE);
                            }
                            // The phone, duration and remark fields are shown only when non-null.
                            // bz has no else branch, so a null bz leaves that label as the layout
                            // set it.
                            if (body.getZxdh() != null) {
                                tdx_zxdh.setText("" + body.getZxdh());//咨询电话
                            } else {
                                tdx_zxdh_ln.setVisibility(View.GONE);
                            }
                            if (body.getZbsc() != null) {
                                tdx_zbsc.setText("" + body.getZbsc());//招拍挂时长
                            } else {
                                tdx_zbsc_ln.setVisibility(View.GONE);
                            }
                            if (body.getBz() != null) {
                                tdx_bz.setText("" + body.getBz());//备注
                            }
                            // getGgsj is epoch milliseconds. It has no zero check, so a value of 0
                            // is shown as the epoch date.
                            Date ggsj = new Date(body.getGgsj());//公告时间-公告日期
                            String ggrq = simpleDateFormat.format(ggsj);
                            if (ggrq != null) {
                                tdx_ggrq.setText("" + ggrq);//公告日期
                            }
                            Date qsrq = new Date(body.getQsrq());//保证金起始日期
                            String qsrq_date = simpleDateFormat.format(qsrq);
                            // An epoch-zero start date that formats as "1970-01-01" in the device
                            // zone counts as unset and shows "--".
                            if (qsrq_date != null&&!qsrq_date.equals("1970-01-01")) {
                                tdx_qsrq.setText("" + qsrq_date);//保证金起始日期
                            }else {
                                tdx_qsrq.setText("--");//保证金起始日期
                            }
                            Date jzrq = new Date(body.getJzrq());//保证金截止日期
                            String jzrq_date = simpleDateFormat.format(jzrq);

                            // The end date has no epoch check, so a value of 0 prints as a date.
                            if (jzrq_date != null) {
                                tdx_jzrq.setText("" + jzrq_date);//保证金截止日期
                            } else {
                                tdx_jzrq.setText("--");//保证金截止日期
                            }
                            // For a traded parcel, this branch fills the deal time, premium,
                            // winning unit and bidding rounds. Any other status hides all five.
                            if ("已交易".equals(zt)) {
                                tdx_cjsj.setText("" + simpleDateFormat.format(new Date(body.getCjsj())));//成交时间
                                // yjl is a ratio to the starting price. For example, 1.235 gives
                                // (0.235 × 100), shown as "23.5%". A value of 1 or less hides the
                                // row.
                                if (body.getYjl() - 1 > 0) {
                                    tdx_yjl.setText(String.format("%.1f", (body.getYjl() - 1) * 100) + "%");//溢价率
                                    tdx_yjl_ln.setVisibility(View.VISIBLE);
                                } else {
                                    tdx_yjl_ln.setVisibility(View.GONE);
                                }
                                tdx_zpdw.setText("" + body.getZpdw());//中签单位
                                // A positive round count is shown with "轮". Zero hides the row.
                                if (body.getJplc() > 0) {
                                    tdx_jplc.setText("" + body.getJplc() + "轮");//竞拍轮次
                                } else {
                                    tdx_jplc_ln.setVisibility(View.GONE);//竞拍轮次

                                }
                            } else {
                                // Both the label and its row are hidden, so the time caption goes
                                // too.
                                tdx_cjsj.setVisibility(View.GONE);//成交时间
                                tdx_cjsj_ln.setVisibility(View.GONE);//成交时间
                                tdx_zpdw_ln.setVisibility(View.GONE);//中签单位
                                tdx_jplc_ln.setVisibility(View.GONE);//竞拍轮次
                                tdx_yjl_ln.setVisibility(View.GONE);//溢价率
                            }
                            tdx_jyzt.setText("" + body.getZt());//交易状态
                            // The usage breakdown is built only when the five shares add up to
                            // exactly 100. For example, with integer shares of 70 housing and 30
                            // commerce it gives "住宅:70% 商业:30% ". A total of 90 shows "--".
                            if (body.getZzbl() + body.getSybl() + body.getBgbl() + body.getGybl() + body.getQtbl() == 100) {
                                String bl = "";
                                // Each positive share appends its own segment with a trailing
                                // space. Zero shares are left out.
                                if (body.getZzbl() > 0) {
                                    bl += "住宅:" + body.getZzbl() + "% ";
                                }
                                if (body.getSybl() > 0) {
                                    bl += "商业:" + body.getSybl() + "% ";
                                }
                                if (body.getBgbl() > 0) {
                                    bl += "办公:" + body.getBgbl() + "% ";
                                }
                                if (body.getGybl() > 0) {
                                    bl += "公寓:" + body.getGybl() + "% ";
                                }
                                if (body.getQtbl() > 0) {
                                    bl += "其他:" + body.getQtbl() + "%";
                                }
                                tdx_wymjbl.setText(bl, "");
                            } else {
                                tdx_wymjbl.setText("--");
                            }
                            // The listing price is always set, with no zero or null check.
                            tdx_gpjg.setText(body.getGpjg(), "万元");
                            // A zero deal price hides its row. Any other value goes to
                            // PermitTextView with "万元" as the unit.
                            if (!(new Double(body.getCjjg()) + "").equals(0.0 + "")) {
                                tdx_cjjg.setText((body.getCjjg()), "万元");
                            } else {
                                tdx_cjjg.setText("--");
                                tdx_cjjg_ln.setVisibility(View.GONE);
                            }
                            // intValue truncates toward zero, so a listing floor price of 12345.9
                            // is shown as 12345 with the unit "元/㎡".
                            tdx_gplmdj.setText((new Double(body.getGplmdj())).intValue(), "元/㎡");//挂牌楼面价
                            tdx_bzj.setText(body.getBzj() + "万元");//保证金
                            tdx_jjzf.setText(body.getJjfd() + "万元");//加价幅度
                            // The deal floor price needs both a non-null value and the "已交易"
                            // status. Otherwise the row is hidden.
                            if (body.getLmdj() != null && "已交易".equals(zt)) {
                                tdx_cjlmdj.setText((new Double(body.getLmdj())).intValue(), "元/㎡");//成交楼面价

                            } else {
                                tdx_cjlmdj_ln.setVisibility(View.GONE);
                            }
                            // A null per-mu listing price or deal price hides its own row.
                            if (body.getGpmmdj() != null) {
                                tdx_gpmmdj.setText((body.getGpmmdj()), "万元/亩");//挂牌亩单价
                            } else {
                                tdx_gpmmdj_ln.setVisibility(View.GONE);
                            }
                            if (body.getCmmmdj() != null) {
                                tdx_cjmmj.setText((body.getCmmmdj()), "万元/亩");//成交亩单价

                            } else {
                                tdx_cjmmj_ln.setVisibility(View.GONE);
                            }
                            // Both branches below overwrite this rounded text. A nonzero value
                            // ends up as the raw double, for example "350.0㎡".
                            tdx_zcmj.setText(String.format("%.0f", body.getZcmj()) + "㎡");//自持面积
                            if (!((new Double(body.getZcmj()) + "")).equals(0.0 + "")) {
                                tdx_zcmj.setText((body.getZcmj()) + "㎡");//自持面积
                            } else {
                                tdx_zcmj.setText("--");//自持面积
                                tdx_zcmj_ln.setVisibility(View.GONE);
                            }
                            // A nonzero competed affordable-housing area is rounded with %.0f.
                            // Zero shows "--" and hides the row.
                            if (!((new Double(body.getJpbzfmj()) + "")).equals(0.0 + "")) {
                                tdx_jpbzfmj.setText(String.format("%.0f", body.getJpbzfmj()) + "㎡");//竞配保障房面积
                            } else {
                                tdx_jpbzfmj.setText("--");//竞配保障房面积
                                tdx_jpbzfmj_ln.setVisibility(View.GONE);

                            }
                            // Only the exact string "1" shows "是". Anything else, including null,
                            // hides the row.
                            if ("1".equals(body.getSfxfxs())) {
                                tdx_sfxfxs.setText("是");//是否现房现售
                            } else {
                                tdx_sfxfxs_ln.setVisibility(View.GONE);//是否现房现售
                            }
                            // The bidder requirements, project name and investment direction are
                            // each shown when non-null and have their row hidden when null.
                            if (body.getCyjpqy() != null) {
                                tdx_cyjpqy.setText("" + body.getCyjpqy());//参与竞拍资质要求
                            } else {
                                tdx_cyjpqy_ln.setVisibility(View.GONE);
                            }
                            if (body.getPname() != null) {
                                tdx_xm.setText("" + body.getPname());//项目
                            } else {
                                tdx_xm_ln.setVisibility(View.GONE);//项目
                            }
                            if (body.getTzfx() != null) {
                                tdx_tzfx.setText("" + body.getTzfx());//投资方向
                            } else {
                                tdx_tzfx_ln.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Response response) {
                            super.onError(response);
                            ProjectApp.getInstance().setRefreshShopCart(false);

                        }

                    });
        }
    }



}
