/*
 * Shows the full record of one land parcel, fetched by the id passed in the "Tudi_id" intent
 * extra. init binds every view, starts the base class's loading state, arms a six-second check and
 * sends one OkGo GET request. The success callback stores the parsed TudiDetailsBean in body, sets
 * isSuccessful and then fills each row, hiding rows whose value is null, zero or otherwise absent.
 * isSuccessful is the state shared with the delayed check, which shows a network toast while it is
 * still false. Buttons built in the callback open the map tab of MainActivity, JrtpActivity, or
 * TudiDetailsActivitytw for a neighbouring parcel, and the last of these finishes every activity
 * recorded in AddActivityUtils.activity.
 */
package com.example.myself.jingangshi.tudi;

import android.content.Intent;
import android.os.Handler;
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
import com.example.myself.jingangshi.tuisong.JrtpActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen whose layout and toolbar come from the createView and createToolBar hooks of
 * BaseBindingActivity; all loading and filling work starts in the init override.
 */
public class TudiDetailsActivity extends BaseBindingActivity {

    /**
     * Sets an empty toolbar title; the parcel's name is shown in tdx_name instead once data
     * arrives.
     */
    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("");
    }

    /**
     * Layout that must hold every tdx_ view looked up in init; an id missing from it leaves that
     * field null when the callback touches it.
     */
    @Override
    public int createView() {
        return R.layout.activity_ditudetails;
    }


    /**
     * Both overrides only delegate to the base class; init, the delayed check and the success
     * callback use them to bracket the load.
     */
    @Override
    protected void dismissLP() {
        super.dismissLP();

    }

    @Override
    protected void showLP() {
        super.showLP();
    }

    /**
     * Plain text rows filled straight from TudiDetailsBean getters, mostly by concatenating with
     * "", so a null getter prints as the text null.
     */
    TextView tdx_name, tdx_name_place, tdx_name_zt, tdx_ggbm, tdx_tdbh, tdx_dkwz, tdx_dksz, tdx_bk, tdx_ydxz, tdx_crmj, tdx_synx, tdx_jrzjm, tdx_ysydxz, tdx_tsyt, tdx_zgxj, tdx_zdj, tdx_dkxz, tdx_xzgd, tdx_rcfmj, tdx_bzfmj, tdx_zxdh, tdx_zbsc, tdx_bz, tdx_ggrq, tdx_qsrq, tdx_jzrq, tdx_cjsj, tdx_jyzt,
            tdx_yjl, tdx_zpdw, tdx_bzj, tdx_jjzf, tdx_jplc, tdx_zcmj, tdx_jpbzfmj, tdx_sfxfxs, tdx_cyjpqy, tdx_xm, tdx_tzfx;
    /**
     * Rows of the project's PermitTextView; most are set through its two-argument setText, a value
     * plus a unit such as 万元 or 元/㎡, and a few through a single string.
     */
    PermitTextView  tdx_wymjbl, tdx_rjl, tdx_lhl, tdx_jzmd, tdx_gpjg, tdx_cjjg, tdx_gplmdj, tdx_cjlmdj, tdx_gpmmdj, tdx_cjmmj;


    /**
     * Row containers paired with the text views above; setting one to GONE hides the whole row
     * when the bean has nothing to show for it.
     */
    LinearLayout tdx_sfxfxs_ln, tdx_xm_ln, tdx_tzfx_ln, tdx_tsyt_ln, tdx_rcfmj_ln, tdx_bzfmj_ln, tdx_zxdh_ln, tdx_zbsc_ln, tdx_zdj_ln,
            tdx_zgxj_ln, tdx_yjl_ln, tdx_zpdw_ln, tdx_cjsj_ln, tdx_cjjg_ln, tdx_jplc_ln, tdx_zcmj_ln, tdx_jpbzfmj_ln, tdx_cyjpqy_ln, tdx_lhl_ln, tdx_jzmd_ln, tdx_xzgd_ln, tdx_cjlmdj_ln, tdx_gpmmdj_ln,tdx_bk_ln;


    /**
     * tdx_tp receives one inflated item per entry of getOtherLands; tdx_cjmmj_ln is the row around
     * tdx_cjmmj.
     */
    LinearLayout tdx_tp, tdx_cjmmj_ln;
    /**
     * Shared by every instance and by all date rows; formats a Date as year-month-day in the
     * device's default time zone.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * ditu_show opens the map and is made visible only when the parcel has coordinates; hb_show
     * opens JrtpActivity.
     */
    TextView ditu_show, hb_show;
    ProgressBar dengdai;

    /**
     * Binds views, starts the loading state, arms the timeout and sends the request. Everything
     * after the request is filled asynchronously in onSuccess, so the views keep their layout
     * defaults until then.
     */
    @Override
    public void init() {
        tdx_name = findViewById(R.id.tdx_name);
        tdx_name_place = findViewById(R.id.tdx_name_place);
        tdx_name_zt = findViewById(R.id.tdx_name_zt);
        tdx_ggbm = findViewById(R.id.tdx_ggbm);
        tdx_tdbh = findViewById(R.id.tdx_tdbh);
        tdx_dkwz = findViewById(R.id.tdx_dkwz);
        tdx_dksz = findViewById(R.id.tdx_dksz);
        tdx_bk = findViewById(R.id.tdx_bk);
        tdx_ydxz = findViewById(R.id.tdx_ydxz);
        tdx_crmj = findViewById(R.id.tdx_crmj);
        tdx_wymjbl = findViewById(R.id.tdx_wymjbl);
        tdx_rjl = findViewById(R.id.tdx_rjl);
        tdx_synx = findViewById(R.id.tdx_synx);
        tdx_jrzjm = findViewById(R.id.tdx_jrzjm);
        tdx_ysydxz = findViewById(R.id.tdx_ysydxz);
        tdx_tsyt = findViewById(R.id.tdx_tsyt);
        tdx_zgxj = findViewById(R.id.tdx_zgxj);
        tdx_zdj = findViewById(R.id.tdx_zdj);
        tdx_dkxz = findViewById(R.id.tdx_dkxz);
        tdx_lhl = findViewById(R.id.tdx_lhl);
        tdx_lhl_ln = findViewById(R.id.tdx_lhl_ln);
        tdx_jzmd = findViewById(R.id.tdx_jzmd);
        tdx_jzmd_ln = findViewById(R.id.tdx_jzmd_ln);
        tdx_xzgd = findViewById(R.id.tdx_xzgd);
        tdx_xzgd_ln = findViewById(R.id.tdx_xzgd_ln);
        tdx_rcfmj = findViewById(R.id.tdx_rcfmj);
        tdx_bzfmj = findViewById(R.id.tdx_bzfmj);
        tdx_zxdh = findViewById(R.id.tdx_zxdh);
        tdx_zbsc = findViewById(R.id.tdx_zbsc);
        tdx_bz = findViewById(R.id.tdx_bz);
        tdx_ggrq = findViewById(R.id.tdx_ggrq);
        tdx_qsrq = findViewById(R.id.tdx_qsrq);
        tdx_jzrq = findViewById(R.id.tdx_jzrq);
        tdx_cjsj = findViewById(R.id.tdx_cjsj);
        tdx_jyzt = findViewById(R.id.tdx_jyzt);
        tdx_yjl = findViewById(R.id.tdx_yjl);
        tdx_zpdw = findViewById(R.id.tdx_zpdw);
        tdx_gpjg = findViewById(R.id.tdx_gpjg);
        tdx_cjjg = findViewById(R.id.tdx_cjjg);
        tdx_gplmdj = findViewById(R.id.tdx_gplmdj);
        tdx_cjlmdj = findViewById(R.id.tdx_cjlmdj);
        tdx_cjlmdj_ln = findViewById(R.id.tdx_cjlmdj_ln);
        tdx_gpmmdj_ln = findViewById(R.id.tdx_gpmmdj_ln);
        tdx_gpmmdj = findViewById(R.id.tdx_gpmmdj);
        tdx_cjmmj = findViewById(R.id.tdx_cjmmj);
        tdx_bzj = findViewById(R.id.tdx_bzj);
        tdx_jjzf = findViewById(R.id.tdx_jjzf);
        tdx_jplc = findViewById(R.id.tdx_jplc);
        tdx_zcmj = findViewById(R.id.tdx_zcmj);
        tdx_jpbzfmj = findViewById(R.id.tdx_jpbzfmj);
        tdx_sfxfxs = findViewById(R.id.tdx_sfxfxs);
        tdx_cyjpqy = findViewById(R.id.tdx_cyjpqy);
        tdx_xm = findViewById(R.id.tdx_xm);
        tdx_tzfx = findViewById(R.id.tdx_tzfx);

        // Every _ln row the callback hides must be bound here, or its setVisibility call meets a
        // null field.
        tdx_sfxfxs_ln = findViewById(R.id.tdx_sfxfxs_ln);
        tdx_xm_ln = findViewById(R.id.tdx_xm_ln);
        tdx_tzfx_ln = findViewById(R.id.tdx_tzfx_ln);
        tdx_tsyt_ln = findViewById(R.id.tdx_tsyt_ln);
        tdx_rcfmj_ln = findViewById(R.id.tdx_rcfmj_ln);
        tdx_bzfmj_ln = findViewById(R.id.tdx_bzfmj_ln);
        tdx_zxdh_ln = findViewById(R.id.tdx_zxdh_ln);
        tdx_zbsc_ln = findViewById(R.id.tdx_zbsc_ln);
        tdx_zdj_ln = findViewById(R.id.tdx_zdj_ln);
        tdx_zgxj_ln = findViewById(R.id.tdx_zgxj_ln);
        tdx_yjl_ln = findViewById(R.id.tdx_yjl_ln);
        tdx_zpdw_ln = findViewById(R.id.tdx_zpdw_ln);
        tdx_cjsj_ln = findViewById(R.id.tdx_cjsj_ln);
        tdx_cjjg_ln = findViewById(R.id.tdx_cjjg_ln);
        tdx_jplc_ln = findViewById(R.id.tdx_jplc_ln);
        tdx_zcmj_ln = findViewById(R.id.tdx_zcmj_ln);
        tdx_jpbzfmj_ln = findViewById(R.id.tdx_jpbzfmj_ln);
        tdx_cyjpqy_ln = findViewById(R.id.tdx_cyjpqy_ln);
        tdx_tp = findViewById(R.id.tdx_tp);
        tdx_bk_ln=findViewById(R.id.tdx_bk_ln);

        tdx_cjmmj_ln = findViewById(R.id.tdx_cjmmj_ln);
        ditu_show = findViewById(R.id.ditu_show);

        hb_show = findViewById(R.id.hb_show);
        dengdai = findViewById(R.id.dengdai);
        Log.e("地图详情经纬度2", "进来这里");
        // The loading state starts before the request so that both the delayed check and the
        // success callback can end it with dismissLP.
        showLP();

        //6秒后仍未加载成功则提示检查网络
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isSuccessful turns true only after a non-null body arrives, so an error or an
                // empty body both reach this branch after 6000 ms; the request itself is left
                // running, so a late body still fills the screen.
                if (!isSuccessful) {
                    dismissLP();
                    RxToast.showShort("请检查网络");
                }
            }
        }, 6000);

        // Registers this screen in the shared AddActivityUtils.activity list; a click on a
        // neighbouring parcel later finishes every entry of that list, this screen included.
        AddActivityUtils.activity.add(this);
        if (getIntent() != null) {
            // The parcel id is sent as the id query parameter and is also captured by the hb_show
            // listener below.
            String tudi_id = getIntent().getStringExtra("Tudi_id");
            Log.e("地图详情经纬度2", "进来这里2--" + tudi_id);
            // GET to BASE_URL plus TUDI_DETAILS, tagged with this activity so requests can be
            // cancelled by that tag; JsonCallback turns the reply into a TudiDetailsBean.
            OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                    .tag(this)
                    .params("id", tudi_id)
                    .execute(new JsonCallback<TudiDetailsBean>() {
                        @Override
                        public void onSuccess(Response<TudiDetailsBean> response) {
                            // Kept in the field, not a local, so the ditu_show listener can read
                            // it at click time.
                            body = response.body();
                            // A null body returns without setting isSuccessful, so the loader stays
                            // up until the 6-second check dismisses it and shows the toast.
                            if (body == null) {
                                return;
                            }
                            // Set before any view work, so the delayed check stays quiet even if a
                            // later line in this callback throws.
                            isSuccessful = true;
                            Log.e("地图详情经纬度2", "进来这里3--" + body.getOtherLands());
                            // The map button needs both coordinates strictly positive; a longitude
                            // or latitude of 0 or below keeps it GONE.
                            if (body.getZxlng() > 0 && body.getZxlat() > 0) {
                                ditu_show.setVisibility(View.VISIBLE);
                                ditu_show.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click selects tab position 2 both through ProjectApp
                                        // and through the fragment_choose_id extra, then hands the
                                        // coordinates and the whole bean over by EventBus.
                                        ProjectApp.getInstance().setTabPosition(2);
                                        Intent intent = new Intent(TudiDetailsActivity.this, MainActivity.class);
                                        intent.putExtra("fragment_choose_id", 2);
                                        startActivity(intent);
                                        // post is not sticky, so SetSelect(1) and MessageEvent
                                        // code 17 reach only subscribers registered at this
                                        // moment; finish runs last, after the hand-over.
                                        EventBus.getDefault().post(new SetSelect(1));
                                        EventBus.getDefault().post(new MessageEvent(17, body.getZxlng(), body.getZxlat(), body));
                                        finish();
                                    }
                                });
                            } else {
                                ditu_show.setVisibility(View.GONE);
                            }




                            // The listener is attached only when getZpdw is non-null; otherwise
                            // this code gives hb_show no click handler.
                            if(body.getZpdw()!=null){

                                hb_show.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("地图详情经纬度2", "进来这里：{landId:"+tudi_id+";msgId:'"+System.currentTimeMillis()+"'}");
                                        Intent intent = new Intent(TudiDetailsActivity.this, JrtpActivity.class);
                                       // The "jo" extra is built by string concatenation, not by a
                                       // JSON library: for id 42 it reads
                                       // {landId:42;msgId:'<current time in ms>'}, and the
                                       // timestamp gives each tap its own msgId.
                                       intent.putExtra("jo","{landId:"+tudi_id+";msgId:'"+System.currentTimeMillis()+"'}");
                                        startActivity(intent);
                                    }

                                });
                            }

//                              地图切换土地
                            if (body.getOtherLands() != null) {


                                //遍历集合，这里的集合元素个数和方块个数相同（最终方块个数是根据集合元素个数来决定的）
                                Log.e("土地数据", "成功");
                                Log.e("地图详情经纬度2", body.getZxlng() + "//" + body.getZxlat());

                                // dismissLP is called in both branches of this check, so the
                                // loading state ends before the detail rows below are filled.
                                dismissLP();

                                final List<TudiDetailsBean.OtherLandsBean> otherLands = body.getOtherLands();
                                // An empty list adds nothing; each element adds exactly one item,
                                // appended after whatever tdx_tp already holds.
                                if (otherLands.size() > 0) {
                                    for (int i = 0; i < otherLands.size(); i++) {
                                        // Inflated with a null parent, so the root layout
                                        // parameters from the item XML are not applied; addView
                                        // then gives the item tdx_tp's default parameters.
                                        View view = LayoutInflater.from(TudiDetailsActivity.this).inflate(R.layout.item_dt_tudidetails,
                                                null);
                                        TextView tdx_it_tdbh=view.findViewById(R.id.tdx_it_tdbh);
                                        TextView tdx_it_zt=view.findViewById(R.id.tdx_it_zt);
                                        LinearLayout item_tudi_ln = view.findViewById(R.id.item_tudi_ln);
                                        // finalI copies the loop index because the anonymous
                                        // listener can capture only an effectively final variable,
                                        // and i changes on each pass.
                                        final int finalI = i;
                                        item_tudi_ln.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the chosen neighbour by its id, passed as a
                                                // string under "Tudi_id2", then finishes every
                                                // non-null activity in AddActivityUtils.activity,
                                                // this one included, so earlier detail screens close
                                                // behind the new one.
                                                Intent intent = new Intent(TudiDetailsActivity.this, TudiDetailsActivitytw.class);
                                                intent.putExtra("Tudi_id2", "" + otherLands.get(finalI).getId());
                                                startActivity(intent);
                                                //关闭所有地图详情页
                                                for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                                                    if (null != AddActivityUtils.activity.get(i)) {
                                                        AddActivityUtils.activity.get(i).finish();
                                                    }
                                                }
                                            }
                                        });
                                        // Item labels show the neighbour's tdbh and zt, and each
                                        // pass reads the element at index i directly.
                                        tdx_it_tdbh.setText("" + otherLands.get(i).getTdbh());
                                        tdx_it_zt.setText("" + otherLands.get(i).getZt());

                                        tdx_tp.addView(view);
                                    }
                                }

                            } else {
                                dismissLP();
                            }

                            // tdx_name and tdx_dkwz both show the location string; the header
                            // concatenates city and district with no separator, so city A and
                            // district B give (AB)-.
                            tdx_name.setText("" + body.getDkwz());
                            tdx_name_place.setText("(" + body.getCityName() + body.getQx() + ")-");
                            tdx_name_zt.setText("" + body.getZt());
                            tdx_ggbm.setText("" + body.getGgbm());
                            tdx_tdbh.setText("" + body.getTdbh());
                            tdx_dkwz.setText("" + body.getDkwz());
                            String tduzt = body.getZt(); //是挂牌还是已交易
                            // dksz falls back to the location text when null, while a null bk
                            // hides its whole row instead of showing a placeholder.
                            if (body.getDksz() != null) {
                                tdx_dksz.setText("" + body.getDksz());
                            } else {
                                tdx_dksz.setText("" + body.getDkwz());
                            }
                            if(body.getBk()!=null){
                                tdx_bk.setText(""+body.getBk());
                            }else {
                                tdx_bk_ln.setVisibility(View.GONE);
                            }
                            tdx_ydxz.setText("" + body.getYdxz());
                            // %.0f rounds the area to a whole number, so 12345.6 prints as
                            // 12346m²; String.format uses the default locale for the digits.
                            tdx_crmj.setText(String.format("%.0f", body.getCrmj()) + "m²");
                            // Plot ratio goes through PermitTextView with an empty unit.
                            tdx_rjl.setText("" + body.getRjl(), "");
                            if (body.getSynx() != null) {
                                tdx_synx.setText("" + body.getSynx());
                            } else {
                                tdx_synx.setText("--");
                            }



                            tdx_jrzjm.setText(String.format("%.0f", body.getJrzjm()) + "㎡");


                            if (body.getYsydxz() != null) {
                                tdx_ysydxz.setText("" + body.getYsydxz());
                            } else {
                                tdx_ysydxz.setText("--");
                            }

                            if (body.getTsyt() != null) {
                                tdx_tsyt.setText("" + body.getTsyt());
                            } else {
                                tdx_tsyt.setText("--");
                                tdx_tsyt_ln.setVisibility(View.GONE);
                            }


                            // Zero is tested by text: the value is boxed to Double and its string
                            // form compared with "0.0", so only an exact zero hides the row and
                            // 0.5 is shown as 0.5万元. The same test guards zdj, rcfmj, bzfmj, cjjg,
                            // zcmj and jpbzfmj below.
                            Double zgxj = new Double(body.getZgxj());
                            if (!("" + zgxj).equals("0.0")) {
                                tdx_zgxj.setText(body.getZgxj() + "万元");
                            } else {
                                tdx_zgxj.setText("--");
                                tdx_zgxj_ln.setVisibility(View.GONE);
                            }

                            Double zdj = new Double(body.getZdj());
                            if (!("" + zdj).equals("0.0")) {
                                tdx_zdj.setText(body.getZdj() + "万元");
                                Log.e("指导价", body.getZdj() + "");
                            } else {
                                tdx_zdj.setText("--");
                                tdx_zdj_ln.setVisibility(View.GONE);
                                Log.e("指导价", "指导价");
                            }


                            // dkxz counts as absent when it is null, empty or the literal text
                            // "null", and any of these shows --.
                            if (body.getDkxz() != null && !body.getDkxz().equals("null") && !TextUtils.isEmpty(body.getDkxz())) {
                                tdx_dkxz.setText("" + body.getDkxz());
                            } else {
                                tdx_dkxz.setText("--");
                            }
                                // lhl, jzmd and xzgd are shown only when positive, with ≥ for the
                                // first and ≤ for the other two; for example, an lhl of 30 is
                                // passed as ≥30 with unit %.
                                if(body.getLhl()>0){
                                    tdx_lhl.setText("≥"+body.getLhl(),"%");
                                }else {
                                    tdx_lhl_ln.setVisibility(View.GONE);
                                }
                                if(body.getJzmd()>0){
                                    tdx_jzmd.setText("≤"+body.getJzmd(),"%");
                                }else {
                                    tdx_jzmd_ln.setVisibility(View.GONE);
                                }
                                if(body.getXzgd()>0){
                                    tdx_xzgd.setText("≤"+body.getXzgd()+"米");
                                }else {
                                    tdx_xzgd_ln.setVisibility(View.GONE);
                                }
                            Log.e("溢价率1-", body.getYjl() + "");
                            Double rcfmj = new Double(body.getRcfmj());
                            Log.e("人才面积", body.getRcfmj() + "");
                            // rcfmj prints the raw number, so a value of 80 appears as 80.0m².
                            if (!("" + rcfmj).equals("0.0")) {
                                tdx_rcfmj.setText(body.getRcfmj() + "m²");
                            } else {
                                tdx_rcfmj.setText("--");
                                tdx_rcfmj_ln.setVisibility(View.GONE);
                            }

                            Double bzfmj = new Double(body.getBzfmj());
                            if (!("" + bzfmj).equals("0.0")) {
                                // bzfmj is rounded with %.0f, unlike rcfmj above, so 80.4 shows as
                                // 80m² here but would show as 80.4m² there.
                                tdx_bzfmj.setText(String.format("%.0f", body.getBzfmj()) + "m²");
                            } else {
                                tdx_bzfmj.setText("--");
                                tdx_bzfmj_ln.setVisibility(View.GONE);
                            }

                            if (body.getZxdh() != null) {
                                tdx_zxdh.setText("" + body.getZxdh());
                                Log.e("dianhua", "" + body.getZxdh());
                            } else {
                                tdx_zxdh_ln.setVisibility(View.GONE);
                            }

                            if (body.getZbsc() != null) {
                                tdx_zbsc.setText("" + body.getZbsc());
                            } else {
                                tdx_zbsc_ln.setVisibility(View.GONE);
                            }

                            if (body.getBz() != null) {
                                tdx_bz.setText("" + body.getBz());
                            }

                            // Each date getter is read as milliseconds since the epoch and printed
                            // with the shared yyyy-MM-dd format.
                            Date ggsj = new Date(body.getGgsj());
                            String ggrq = simpleDateFormat.format(ggsj);
                            if (ggrq != null) {
                                tdx_ggrq.setText("" + ggrq);
                            }


                            Date qsrq = new Date(body.getQsrq());
                            String qsrq_date = simpleDateFormat.format(qsrq);
                            // A start date of 0 formats as 1970-01-01 in UTC and in zones east of
                            // it, and that exact text is replaced by --.
                            if (qsrq_date != null && !qsrq_date.equals("1970-01-01")) {
                                tdx_qsrq.setText("" + qsrq_date);
                            } else {
                                tdx_qsrq.setText("--");
                            }


                            Date jzrq = new Date(body.getJzrq());
                            String jzrq_date = simpleDateFormat.format(jzrq);
                            if (jzrq_date != null) {
                                tdx_jzrq.setText("" + jzrq_date);
                            } else {
                                tdx_jzrq.setText("--");
                            }

                            //判断土地交易状态是挂牌还是已交易
                            if ("已交易".equals(tduzt)) {
                                // Only a parcel whose status is exactly 已交易 shows deal time,
                                // winner, bidding rounds and premium; any other status hides those
                                // rows, and tdx_cjsj itself as well.
                                tdx_cjsj.setText("" + simpleDateFormat.format(new Date(body.getCjsj())));
                                //判断挂牌价格的总价有没 有溢价率
                                if ((body.getYjl() - 1) > 0) {
                                    // The premium is shown only when yjl exceeds 1: 1.253 gives
                                    // (1.253 - 1) * 100 = 25.3 and prints 25.3%, while a value of
                                    // 1 or less hides the row.
                                    tdx_yjl.setText(String.format("%.1f", (body.getYjl() - 1) * 100) + "%");
                                    tdx_yjl_ln.setVisibility(View.VISIBLE);
                                } else {
                                    tdx_yjl_ln.setVisibility(View.GONE);
                                }
                                Log.e("溢价率情况：", (body.getYjl() - 1) + "");


                                tdx_zpdw.setText("" + body.getZpdw());
                                // Bidding rounds show as a count followed by 轮 only when positive.
                                if (body.getJplc() > 0) {
                                    tdx_jplc.setText("" +
                                            body.getJplc() + "轮");
                                } else {
                                    tdx_jplc_ln.setVisibility(View.GONE);
                                }
                            } else {
                                tdx_cjsj.setVisibility(View.GONE);
                                tdx_cjsj_ln.setVisibility(View.GONE);
                                tdx_zpdw_ln.setVisibility(View.GONE);
                                tdx_jplc_ln.setVisibility(View.GONE);
                                tdx_yjl_ln.setVisibility(View.GONE);
                            }

                            tdx_jyzt.setText("" + body.getZt());

                           // 物业面积占比


                            int mianjibili=body.getZzbl()+body.getSybl()+body.getBgbl()+body.getGybl()+body.getQtbl();
                            // The five shares are listed only when they add up to exactly 100, and
                            // zero shares are left out, so 70 and 30 for the first two give 住宅:70%
                            // 商业:30% with a trailing space; any other sum shows --.
                            if (mianjibili==100) {

                                // Starts empty so that a zero first share still lets the following
                                // += lines build the text.
                                String zzbl = "";
                                if(body.getZzbl()>0){
                                     zzbl  ="住宅:" +body.getZzbl() + "% ";
                                }
                                if(body.getSybl()>0){

                                     zzbl += "商业:" + body.getSybl() + "% ";
                                }
                                if(body.getBgbl()>0){
                                     zzbl += "办公:" + body.getBgbl() + "% ";
                                }
                                if(body.getGybl()>0){
                                     zzbl += "公寓:" + body.getGybl() + "% ";
                                }
                                if(body.getQtbl()>0){

                                     zzbl += "其他:" + body.getQtbl() + "%";
                                }
                                tdx_wymjbl.setText(zzbl, "");
                            } else {

                                tdx_wymjbl.setText("--");
                            }

                            // The listing price is always written with its unit, unlike the deal
                            // price below, which is hidden when zero.
                            tdx_gpjg.setText(body.getGpjg(), "万元");

                            Double cjjg = new Double(body.getCjjg());


                            if (!("" + cjjg).equals("0.0")) {
                                tdx_cjjg.setText(cjjg, "万元");
                            } else {
                                tdx_cjjg.setText("--");
                                tdx_cjjg_ln.setVisibility(View.GONE);
                            }


                            // intValue truncates the per-square-metre price toward zero, so
                            // 15234.9 shows as 15234 元/㎡.
                            tdx_gplmdj.setText(new Double(body.getGplmdj()).intValue(), "元/㎡");


                            // The deal unit price needs both a non-null getLmdj and the 已交易
                            // status, and it is truncated the same way.
                            if (body.getLmdj() != null && "已交易".equals(tduzt)) {
                                tdx_cjlmdj.setText(new Double(body.getLmdj()).intValue(), "元/㎡");
                            } else {
                                tdx_cjlmdj_ln.setVisibility(View.GONE);
                            }

                            // The listing and deal prices per mu are each hidden when null.
                            if (body.getGpmmdj() != null) {
                                tdx_gpmmdj.setText(body.getGpmmdj(), "万元/亩");
                            } else {
                                tdx_gpmmdj_ln.setVisibility(View.GONE);
                            }
                            if (body.getCmmmdj() != null) {
                                tdx_cjmmj.setText(body.getCmmmdj(), "万元/亩");
                            } else {
                                tdx_cjmmj_ln.setVisibility(View.GONE);
                            }

                            // Deposit and price increment are always written, with no null or zero
                            // check.
                            tdx_bzj.setText(body.getBzj() + "万元");

                            tdx_jjzf.setText(body.getJjfd() + "万元");


                            Double zcmj = new Double(body.getZcmj());

                            if (!("" + zcmj).equals("0.0")) {
                                tdx_zcmj.setText(body.getZcmj() + "㎡");
                            } else {
                                tdx_zcmj.setText("--");
                                tdx_zcmj_ln.setVisibility(View.GONE);
                            }
                            Double jpbzfmj = new Double(body.getJpbzfmj());
                            if (!("" + jpbzfmj).equals("0.0")) {
                                tdx_jpbzfmj.setText(String.format("%.0f", body.getJpbzfmj()) + "㎡");
                            } else {
                                tdx_jpbzfmj.setText("--");
                                tdx_jpbzfmj_ln.setVisibility(View.GONE);
                            }


                            // Only the exact string "1" shows 是; any other value, null included,
                            // hides the row.
                            if ("1".equals(body.getSfxfxs())) {
                                tdx_sfxfxs.setText("是");
                            } else {
                                tdx_sfxfxs_ln.setVisibility(View.GONE);
                            }

                            // cyjpqy, pname and tzfx follow the same rule: their text when
                            // non-null, a hidden row otherwise.
                            if (body.getCyjpqy() != null) {
                                tdx_cyjpqy.setText("" + body.getCyjpqy());
                            } else {
                                tdx_cyjpqy_ln.setVisibility(View.GONE);
                            }


                            if (body.getPname() != null) {
                                tdx_xm.setText("" + body.getPname());
                            } else {
                                tdx_xm_ln.setVisibility(View.GONE);
                            }

                            if (body.getTzfx() != null) {
                                tdx_tzfx.setText("" + body.getTzfx());
                            } else {
                                tdx_tzfx_ln.setVisibility(View.GONE);
                            }


                        }

                        // On failure isSuccessful is reset to false so that the six-second check
                        // still fires its toast; this branch does not end the loading state and
                        // leaves that check to call dismissLP.
                        @Override
                        public void onError(Response response) {
                            super.onError(response);
                            isSuccessful = false;
                            Log.e("地图详情经纬度2", "错误" + response.message() + response.getException().getMessage());
                            // Also sets setRefreshShopCart(false) on the shared ProjectApp
                            // instance.
                            ProjectApp.getInstance().setRefreshShopCart(false);
                        }
                    });
        }

    }

    /**
     * Latest parsed response; written by onSuccess and read later by the ditu_show click, which
     * posts it through EventBus.
     */
    TudiDetailsBean body;
    /**
     * Shared between the request callbacks and the delayed check; it starts false, and only a
     * non-null body makes it true.
     */
    private boolean isSuccessful = false;



}
