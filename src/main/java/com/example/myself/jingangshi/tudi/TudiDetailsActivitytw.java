/*
 * Shows the details of one land parcel fetched by id. init binds every label and row container,
 * shows a loading view with a 6-second fallback that reports a network problem, and adds this
 * screen to the shared AddActivityUtils list. It then requests a TudiDetailsBean using the id from
 * the "Tudi_id2" extra. The success callback stores the bean in body and fills each label, hiding
 * a row's LinearLayout when its value is null, zero or otherwise absent. It also wires three kinds
 * of clicks: a jump to the map, a link to JrtpActivity, and one item per other parcel. The
 * isSuccessful flag is the only state shared between the callback and the delayed timeout check.
 */
package com.example.myself.jingangshi.tudi;

import android.annotation.SuppressLint;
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
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//土地详情
public class TudiDetailsActivitytw  extends BaseBindingActivity {
    /**
     * Header labels: tdx_name shows the location text, tdx_name_place shows the city and district,
     * and tdx_name_zt shows the status. hb_show gets a click listener only when getZpdw() is
     * non-null.
     */
    TextView tdx_name;
    TextView hb_show;
    TextView tdx_name_place;
    TextView tdx_name_zt;
    TextView tdx_ggbm;//公告编码
    TextView tdx_tdbh;//土地编号
    TextView tdx_dkwz;//地块位置
    TextView tdx_dksz;//地块所在
    TextView tdx_bk;
    TextView tdx_ydxz;//用地性质
    TextView tdx_crmj;//出让面积
    /**
     * Most PermitTextView fields are given a value and a unit separately through a two-argument
     * setText. tdx_jzmd and the "--" fallbacks use the single-argument form.
     */
    PermitTextView tdx_wymjbl;//物业面积比例
    PermitTextView tdx_rjl;//容积率
    TextView tdx_synx;//使用年限
    TextView tdx_jrzjm;//计容建筑面积


    TextView tdx_ysydxz;//原使用土地性质
    TextView tdx_tsyt;//特色业态

    TextView tdx_zgxj;//最高限价
    TextView tdx_zdj;
    TextView tdx_dkxz;//地块限制
    PermitTextView tdx_lhl;//绿化率
    /**
     * Each *_ln LinearLayout wraps one label row. The callback sets the row to GONE when its value
     * is missing, so the label's layout default text is never shown in that case.
     */
    LinearLayout tdx_lhl_ln;
    PermitTextView tdx_jzmd;//建筑密度
    LinearLayout tdx_jzmd_ln;

    TextView tdx_xzgd;//限制高度
    LinearLayout tdx_xzgd_ln;
    TextView tdx_rcfmj;//人才房面积
    TextView tdx_bzfmj;//保障房面积
    TextView tdx_zxdh;//咨询电话
    TextView tdx_zbsc;
    TextView tdx_bz;//备注
    TextView tdx_ggrq;//公告日期
    TextView tdx_qsrq;//起始日期
    TextView tdx_jzrq;//截止日期
    TextView tdx_cjsj;//成交时间
    TextView tdx_jyzt;//交易状态
    TextView tdx_yjl;//溢价率
    TextView tdx_zpdw;//摘牌单位

    PermitTextView tdx_gpjg;//挂牌价格
    PermitTextView tdx_cjjg;//成交价格
    PermitTextView tdx_gplmdj;//挂牌楼面单价
    PermitTextView tdx_cjlmdj;//成交楼面单价
    LinearLayout tdx_cjlmdj_ln;
    LinearLayout tdx_gpmmdj_ln;
    PermitTextView tdx_gpmmdj;//挂牌亩单价
    PermitTextView tdx_cjmmj;//成交亩单价
    TextView tdx_bzj;//保证金
    TextView tdx_jjzf;//加价幅度
    TextView tdx_jplc;//竞拍轮次
    /**
     * Receives one inflated item_dt_tudidetails view per entry of getOtherLands(), appended in
     * list order.
     */
    LinearLayout tdx_tp;//其他土地列表

    TextView tdx_zcmj;
    TextView tdx_jpbzfmj;//竞配保障房面积
    TextView tdx_cyjpqy;//参与竞配企业
    TextView tdx_xm;//项目
    TextView tdx_tzfx;//投资方向
    TextView tdx_sfxfxs;//是否现房销售
    LinearLayout tdx_bk_ln;
    LinearLayout tdx_cjmmj_ln;
    LinearLayout tdx_tsyt_ln;//特色业态
    LinearLayout tdx_zgxj_ln;
    LinearLayout tdx_zdj_ln;
    LinearLayout tdx_rcfmj_ln;
    LinearLayout tdx_bzfmj_ln;
    LinearLayout tdx_zxdh_ln;
    LinearLayout tdx_zbsc_ln;
    LinearLayout tdx_cjsj_ln;
    LinearLayout tdx_yjl_ln;//溢价率
    LinearLayout tdx_zpdw_ln;
    LinearLayout tdx_cjjg_ln;//成交价格
    LinearLayout tdx_jplc_ln;
    LinearLayout tdx_zcmj_ln;
    LinearLayout tdx_jpbzfmj_ln;
    LinearLayout tdx_cyjpqy_ln;
    LinearLayout tdx_xm_ln;//项目
    LinearLayout tdx_tzfx_ln;//投资方向
    LinearLayout tdx_sfxfxs_ln;//是否现房销售
    /**
     * Map link; it is made visible only when both centre coordinates are positive, and hidden
     * otherwise.
     */
    TextView ditu_show;
    ProgressBar dengdai;
    /**
     * Set to true by onSuccess, even when the body is null, and read by the 6-second timeout. If
     * it is still false then, the loading view is dismissed and a network toast is shown.
     */
    private boolean isSuccessful=false;//判断网络通
    // 转换日期样式
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Kept as a field so the map click listener can pass the loaded bean in its MessageEvent after
     * the callback has returned.
     */
    TudiDetailsBean body;
    @Override
    protected void dismissLP() {
        // Only delegates to the base class. It is called from the timeout, from the top of
        // onSuccess, and from the branch with no other-land list.
        super.dismissLP();
    }

    @Override
    protected void showLP() {
        // Only delegates to the base class; init calls it once, before the request is sent.
        super.showLP();
    }

    @Override
    public int createView() {
        // Layout that holds every view id bound in init; each of those ids ends in "tw".
        return R.layout.activity_ditudetailstw;
    }

    @Override
    public WidgetBar createToolBar() {

        // The toolbar title stays empty; the parcel's location is shown in tdx_name.
        return mWidgetBar.setWidgetBarTitle("");
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // All findViewById calls must run before the request below, because the callback writes to
        // these fields and would otherwise hit null views.
        tdx_name = findViewById(R.id.tdx_nametw);
        hb_show =findViewById(R.id.hb_show);
        tdx_name_place = findViewById(R.id.tdx_name_placetw);
        tdx_name_zt = findViewById(R.id.tdx_name_zttw);
        tdx_ggbm = findViewById(R.id.tdx_ggbmtw);
        tdx_tdbh = findViewById(R.id.tdx_tdbhtw);
        tdx_dkwz = findViewById(R.id.tdx_dkwztw);
        tdx_dksz = findViewById(R.id.tdx_dksztw);
        tdx_bk = findViewById(R.id.tdx_bktw);
        tdx_ydxz = findViewById(R.id.tdx_ydxztw);
        tdx_crmj = findViewById(R.id.tdx_crmjtw);
        tdx_wymjbl = findViewById(R.id.tdx_wymjbltw);
        tdx_rjl = findViewById(R.id.tdx_rjltw);
        tdx_synx = findViewById(R.id.tdx_synxtw);
        tdx_jrzjm = findViewById(R.id.tdx_jrzjmtw);

        tdx_ysydxz = findViewById(R.id.tdx_ysydxztw);
        tdx_tsyt = findViewById(R.id.tdx_tsyttw);

        tdx_zgxj = findViewById(R.id.tdx_zgxjtw);
        tdx_zdj = findViewById(R.id.tdx_zdjtw);
        tdx_dkxz = findViewById(R.id.tdx_dkxztw);
        tdx_lhl = findViewById(R.id.tdx_lhltw);
        tdx_lhl_ln = findViewById(R.id.tdx_lhl_lntw);
        tdx_jzmd = findViewById(R.id.tdx_jzmdtw);
        tdx_jzmd_ln = findViewById(R.id.tdx_jzmd_lntw);
        tdx_xzgd = findViewById(R.id.tdx_xzgdtw);
        tdx_xzgd_ln = findViewById(R.id.tdx_xzgd_lntw);
        tdx_rcfmj = findViewById(R.id.tdx_rcfmjtw);
        tdx_bzfmj = findViewById(R.id.tdx_bzfmjtw);
        tdx_zxdh = findViewById(R.id.tdx_zxdhtw);
        tdx_zbsc = findViewById(R.id.tdx_zbsctw);
        tdx_bz = findViewById(R.id.tdx_bztw);
        tdx_ggrq = findViewById(R.id.tdx_ggrqtw);
        tdx_qsrq = findViewById(R.id.tdx_qsrqtw);
        tdx_jzrq = findViewById(R.id.tdx_jzrqtw);
        tdx_cjsj = findViewById(R.id.tdx_cjsjtw);
        tdx_jyzt = findViewById(R.id.tdx_jyzttw);
        tdx_yjl = findViewById(R.id.tdx_yjltw);
        tdx_zpdw = findViewById(R.id.tdx_zpdwtw);
        tdx_gpjg = findViewById(R.id.tdx_gpjgtw);
        tdx_cjjg = findViewById(R.id.tdx_cjjgtw);
        tdx_gplmdj = findViewById(R.id.tdx_gplmdjtw);
        tdx_cjlmdj = findViewById(R.id.tdx_cjlmdjtw);
        tdx_cjlmdj_ln = findViewById(R.id.tdx_cjlmdj_lntw);
        tdx_gpmmdj_ln = findViewById(R.id.tdx_gpmmdj_lntw);
        tdx_gpmmdj = findViewById(R.id.tdx_gpmmdjtw);
        tdx_cjmmj = findViewById(R.id.tdx_cjmmjtw);
        tdx_bzj = findViewById(R.id.tdx_bzjtw);
        tdx_jjzf = findViewById(R.id.tdx_jjzftw);
        tdx_jplc = findViewById(R.id.tdx_jplctw);
        tdx_zcmj = findViewById(R.id.tdx_zcmjtw);
        tdx_jpbzfmj = findViewById(R.id.tdx_jpbzfmjtw);
        tdx_sfxfxs = findViewById(R.id.tdx_sfxfxstw);
        tdx_cyjpqy = findViewById(R.id.tdx_cyjpqytw);
        tdx_xm = findViewById(R.id.tdx_xmtw);
        tdx_tzfx = findViewById(R.id.tdx_tzfxtw);
        tdx_sfxfxs_ln =findViewById(R.id.tdx_sfxfxs_lntw);
        tdx_xm_ln = findViewById(R.id.tdx_xm_lntw);
        tdx_tzfx_ln = findViewById(R.id.tdx_tzfx_lntw);

        tdx_tsyt_ln = findViewById(R.id.tdx_tsyt_lntw);

        tdx_rcfmj_ln = findViewById(R.id.tdx_rcfmj_lntw);
        tdx_bzfmj_ln = findViewById(R.id.tdx_bzfmj_lntw);
        tdx_zxdh_ln = findViewById(R.id.tdx_zxdh_lntw);
        tdx_zbsc_ln = findViewById(R.id.tdx_zbsc_lntw);
        tdx_zdj_ln = findViewById(R.id.tdx_zdj_lntw);
        tdx_zgxj_ln = findViewById(R.id.tdx_zgxj_lntw);
        tdx_yjl_ln = findViewById(R.id.tdx_yjl_lntw);
        tdx_zpdw_ln = findViewById(R.id.tdx_zpdw_lntw);
        tdx_cjsj_ln = findViewById(R.id.tdx_cjsj_lntw);
        tdx_cjjg_ln = findViewById(R.id.tdx_cjjg_lntw);
        tdx_jplc_ln = findViewById(R.id.tdx_jplc_lntw);
        tdx_zcmj_ln = findViewById(R.id.tdx_zcmj_lntw);
        tdx_jpbzfmj_ln = findViewById(R.id.tdx_jpbzfmj_lntw);
        tdx_cyjpqy_ln = findViewById(R.id.tdx_cyjpqy_lntw);

        tdx_tp = findViewById(R.id.tdx_tptw);
        tdx_bk_ln = findViewById(R.id.tdx_bk_lntw);
        tdx_cjmmj_ln = findViewById(R.id.tdx_cjmmj_lntw);
        ditu_show = findViewById(R.id.ditu_showtw);
        dengdai =findViewById(R.id.dengdaitw);

        // Show the loading view before the request, so that both the success path and the timeout
        // have something to dismiss.
        showLP();
        // 延迟6秒后执行
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isSuccessful==false){
                    dismissLP();
                    RxToast.showShort("请检查网络");
                }
            }
        }, 6000);

        // Registers this screen in the shared list, so that tapping another parcel later finishes
        // it together with the other listed screens.
        AddActivityUtils.activity.add(this);
        if (getIntent() != null) {
            // getStringExtra returns null when the "Tudi_id2" extra is missing; that null is then
            // sent as the id parameter and captured by the red-packet link.
            final String tudi_id = getIntent().getStringExtra("Tudi_id2");
            // GET request to BASE_URL + TUDI_DETAILS with the parcel id. tag(this) associates the
            // request with this activity, so it can be cancelled by that tag.
            OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                    .tag(this)
                    .params("id", tudi_id)
                    .execute(new JsonCallback<TudiDetailsBean>() {

                        @Override
                        public void onSuccess(Response<TudiDetailsBean> response) {
                            // Hide the loading view and set the flag before the null check, so a
                            // null body neither leaves the spinner up nor triggers the network
                            // toast.
                            dismissLP();
                           body = response.body();
                            isSuccessful=true;

                            Log.e("土地数据","成功"+response.message());
                            // With no body, every label keeps its layout default and no listeners
                            // are attached.
                            if (body == null) {
                                return;
                            }

                            Log.e("地图详情经纬度3",body.getZxlng()+"//"+body.getZxlat());

                            //跳转到地图
                                if(body.getZxlng()>0&&body.getZxlat()>0){
                                    // Reached only when both getZxlng() and getZxlat() are greater
                                    // than 0; a zero or negative coordinate takes the GONE branch.
                                    ditu_show.setVisibility(View.VISIBLE);
                                    ditu_show.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //数据传给二级主界面
                                            ProjectApp.getInstance().setTabPosition(2);
                                            //跳到二级主界面 切换到地图
                                            Intent intent = new Intent(TudiDetailsActivitytw.this, MainActivity.class);
                                            // MainActivity is told which tab to open twice:
                                            // through ProjectApp.setTabPosition and through the
                                            // "fragment_choose_id" extra, both set to 2.
                                            intent.putExtra("fragment_choose_id", 2);
                                            startActivity(intent);

                                            //切换地图
                                            EventBus.getDefault().post(new SetSelect(1));
                                            //打开Marker详情
                                            EventBus.getDefault().post(new MessageEvent(17,body.getZxlng(),body.getZxlat(),body));
                                            // Runs after startActivity and after the two EventBus
                                            // posts. finish removes this screen, so Back from
                                            // MainActivity does not return here.
                                            finish();
                                        }
                                    });
                                }else{
                                    ditu_show.setVisibility(View.GONE);
                                }

                            //绑定红包
                            if(body.getZpdw()!=null){
                                // Bound only when getZpdw() is non-null; otherwise hb_show has no
                                // listener and tapping it does nothing.
                                hb_show.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.e("地图详情经纬度2","进来这里："+"{landId:"+tudi_id+
                                                ";"+"msgId:'"+ System.currentTimeMillis()+"'}");
                                        Intent intent=new Intent(TudiDetailsActivitytw.this, JrtpActivity.class);
                                        // Each tap builds a fresh payload with the captured parcel
                                        // id and a msgId taken from the current time in
                                        // milliseconds. For example, id 88 at millis 1000 gives
                                        // {landId:88;msgId:'1000'}.
                                        intent.putExtra("jo","{landId:"+ tudi_id+
                                                ";"+"msgId:'"+ System.currentTimeMillis()+"'}");
                                        startActivity(intent);

                                    }
                                });
                            }

                            //判断其他土地是否为空
                            if(body.getOtherLands()!=null){

                                // A non-null but empty list adds no items and shows nothing in
                                // tdx_tp.
                                final List<TudiDetailsBean.OtherLandsBean> otherLands = body.getOtherLands();
                                if (otherLands.size() > 0) {
                                    for (int i = 0; i < otherLands.size(); i++) {
                                        // Each other parcel gets its own item view, showing its
                                        // number (getTdbh) and its status (getZt).
                                        View view = LayoutInflater.from(TudiDetailsActivitytw.this).inflate(R.layout.item_dt_tudidetails, null);
                                        TextView tdx_it_tdbh = view.findViewById(R.id.tdx_it_tdbh);
                                        TextView tdx_it_zt = view.findViewById(R.id.tdx_it_zt);

                                        // Prefixing with "" turns a null value into the text
                                        // "null" rather than failing inside setText.
                                        tdx_it_tdbh.setText(""+otherLands.get(i).getTdbh());
                                        tdx_it_zt.setText(""+otherLands.get(i).getZt());

                                        tdx_tp.addView(view);
                                        // finalI copies the loop index, because the anonymous
                                        // listener can only capture an effectively final value;
                                        // each item therefore opens its own parcel.
                                        final int finalI = i;
                                        LinearLayout item_tudi_ln=view.findViewById(R.id.item_tudi_ln);
                                        item_tudi_ln.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens TudiDetailsActivity, not this class, passing
                                                // the id as a string under "Tudi_id" rather than
                                                // "Tudi_id2".
                                                Intent intent=new Intent(TudiDetailsActivitytw.this,TudiDetailsActivity.class);
                                                intent.putExtra("Tudi_id",""+otherLands.get(finalI).getId());
                                                startActivity(intent);
                                                //关闭之前的
                                                for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                                                    if(AddActivityUtils.activity.get(i)!=null) {
                                                        AddActivityUtils.activity.get(i).finish();
                                                    }
                                                }

                                            }
                                        });
                                    }
                                }
                            }else{
                                // Reached when getOtherLands() is null; the labels below are
                                // filled in either case.
                                dismissLP();
                            }
                            // Values are appended to "" so a null getter shows "null" instead of
                            // throwing. For city X and district Y, tdx_name_place reads "(XY)-".
                            tdx_name.setText(body.getDkwz() + "");
                            tdx_name_place.setText("(" + body.getCityName() + "" + body.getQx() + ")-");
                            tdx_name_zt.setText(body.getZt() + "");
                            tdx_ggbm.setText(body.getGgbm() + "");
                            tdx_tdbh.setText(body.getTdbh() + "");
                            tdx_dkwz.setText(body.getDkwz() + "");
                            // The status is kept in zt because several later checks compare it
                            // with "已交易".
                            String zt = body.getZt();
                            // Falls back to the location text from getDkwz() when getDksz() is
                            // null.
                            if (body.getDksz()!= null) {
                                tdx_dksz.setText(body.getDksz() + "");
                            } else {
                                tdx_dksz.setText(body.getDkwz() + "");
                            }
                            // A null getBk() hides the whole row instead of showing placeholder
                            // text.
                            if (body.getBk() != null) {
                                tdx_bk.setText(body.getBk() + "");
                            } else {
                                tdx_bk_ln.setVisibility(View.GONE);
                            }
                            tdx_ydxz.setText(body.getYdxz() + "");
                            // The area is printed as returned, followed by "m²", with no rounding.
                            tdx_crmj.setText(body.getCrmj() + "m²");
                            // The two-argument form with an empty unit shows the plot ratio value
                            // without a suffix.
                            tdx_rjl.setText(body.getRjl() + "","");
                            if (body.getSynx() != null) {
                                tdx_synx.setText(body.getSynx() + "");

                            } else {
                                tdx_synx.setText("--");
                            }
                            // "%.0f" rounds half up to a whole number; for example, 1234.5 becomes
                            // "1235㎡".
                            tdx_jrzjm.setText(String.format("%.0f",body.getJrzjm()) + "㎡");



                            if (body.getYsydxz() != null) {
                                tdx_ysydxz.setText(body.getYsydxz() + "");
                            } else {
                                tdx_ysydxz.setText("--");
                            }

                            // A null value both sets "--" and hides the row, so the "--" stays
                            // invisible.
                            if (body.getTsyt() != null) {
                                tdx_tsyt.setText(body.getTsyt() + "");
                            } else {
                                tdx_tsyt.setText("--");
                                tdx_tsyt_ln.setVisibility(View.GONE);
                            }

                            // new Double(x).toString() equals "0.0" only for positive zero. For
                            // example, 1500.0 gives "1500.0", so the row shows "1500.0万元"; 0.0
                            // sets "--" and hides the row.
                            if (!new Double(body.getZgxj()).toString().equals("0.0")) {
                                tdx_zgxj.setText(body.getZgxj()+ "万元");
                            } else {
                                tdx_zgxj.setText("--");
                                tdx_zgxj_ln.setVisibility(View.GONE);
                            }
                            if (!new Double(body.getZdj()).toString().equals("0.0")) {
                                tdx_zdj.setText(body.getZdj()+"万元");
                            } else {
                                tdx_zdj.setText("--");
                                tdx_zdj_ln.setVisibility(View.GONE);
                            }

                            // The text counts as missing when it is null, the literal string
                            // "null", or empty; in any of these cases "--" is shown.
                            if(body.getDkxz()!=null&&!body.getDkxz().equals("null")&&!TextUtils.isEmpty(body.getDkxz())){
                                tdx_dkxz.setText(body.getDkxz() + "");
                            }else{
                                tdx_dkxz.setText("--");
                            }


                            // A positive value is shown with a "≥" prefix, and "%" is passed as
                            // the unit. A zero or negative value hides the row.
                            if (body.getLhl()> 0) {
                                tdx_lhl.setText("≥"+body.getLhl(),"%");
                            } else {
                                tdx_lhl_ln.setVisibility(View.GONE);
                            }

                            // Here "%" is concatenated into the text and the single-argument
                            // setText is used, unlike the green-space ratio above.
                            if (body.getJzmd() > 0) {
                                tdx_jzmd.setText("≤" + body.getJzmd() + "%");
                            } else {
                                tdx_jzmd_ln.setVisibility(View.GONE);
                            }


                            // A positive height limit is shown as "≤" followed by the value and
                            // "米"; zero or below hides the row.
                            if (body.getXzgd() > 0) {
                                tdx_xzgd.setText("≤" + body.getXzgd() + "米");
                            } else {
                                tdx_xzgd_ln.setVisibility(View.GONE);
                            }

                            // The value is boxed so that string concatenation produces the same
                            // "0.0" test used elsewhere. For example, 1200.4 shows "1200m²", while
                            // 0 hides the row.
                            Double rcfmj=new Double(body.getRcfmj());
                            Log.e("人才面积",""+body.getRcfmj());
                            if(!(rcfmj+"").equals("0.0")) {
                                tdx_rcfmj.setText(String.format("%.0f", body.getRcfmj()) + "m²");
                            }else{
                                tdx_rcfmj.setText("--");
                                tdx_rcfmj_ln.setVisibility(View.GONE);
                            }

                            // Same positive-zero test as above, done inline; a non-zero area is
                            // rounded to a whole number of m².
                            if(!(new Double(body.getBzfmj())+"").equals("0.0")) {
                                tdx_bzfmj.setText(String.format("%.0f", body.getBzfmj()) + "m²");
                            }else{
                                tdx_bzfmj.setText("--");
                                tdx_bzfmj_ln.setVisibility(View.GONE);
                            }

                            // A null phone number hides its row; any non-null text, including an
                            // empty string, is shown.
                            if (body.getZxdh() != null) {
                                tdx_zxdh.setText(body.getZxdh() + "");
                            } else {
                                tdx_zxdh_ln.setVisibility(View.GONE);
                            }
                            // A null getZbsc() hides its row; otherwise the value is shown as
                            // text.
                            if (body.getZbsc() != null) {
                                tdx_zbsc.setText(body.getZbsc() + "");
                            } else {
                                tdx_zbsc_ln.setVisibility(View.GONE);
                            }
                            // With a null remark, the label keeps its layout default and its row
                            // stays visible.
                            if (body.getBz() != null) {
                                tdx_bz.setText(body.getBz() + "");
                            }

                            // getGgsj() is passed to Date and formatted as yyyy-MM-dd using the
                            // shared formatter.
                            Date ggsj= new Date(body.getGgsj());

                            String ggrq = simpleDateFormat.format(ggsj);
                            if (ggrq != null) {
                                tdx_ggrq.setText(ggrq + "");
                            }

                            Date qsrq = new Date(body.getQsrq());
                            String qsrq_date = simpleDateFormat.format(qsrq);
                            // A start value that formats as 1970-01-01, the epoch day, is treated
                            // as unset and shown as "--".
                            if (qsrq_date != null&&!qsrq_date.equals("1970-01-01")) {
                                tdx_qsrq.setText(qsrq_date + "");//起始日期

                            }else{
                                tdx_qsrq.setText("--");
                            }

                            Date jzrq = new Date(body.getJzrq());
                            // The end date is shown as formatted, with no check for the epoch day,
                            // unlike the start date.
                            String jzrq_date = simpleDateFormat.format(jzrq);
                            if (jzrq_date != null) {
                                tdx_jzrq.setText(jzrq_date + "");//截止日期
                            }else{
                                tdx_jzrq.setText("--");
                            }

                            //已交易时显示成交信息
                            if("已交易".equals(zt)) {
                                // Only the status "已交易" fills the deal fields. Because the
                                // constant comes first in equals, a null status safely falls to
                                // the else branch.
                                tdx_cjsj.setText(simpleDateFormat.format(new Date(body.getCjsj())) + "");//成交时间

                                // getYjl() is a ratio to the listing price. For example, 1.25
                                // gives (0.25)*100, shown as "25.0%"; a value of 1 or below hides
                                // the row.
                                if (body.getYjl() - 1 > 0) {
                                    tdx_yjl.setText(String.format("%.1f", (body.getYjl() - 1) * 100) + "%");//溢价率
                                    tdx_yjl_ln.setVisibility(View.VISIBLE);
                                } else {
                                    tdx_yjl_ln.setVisibility(View.GONE);
                                }

                                // The bidder text is shown even when null, as the string "null".
                                tdx_zpdw.setText(body.getZpdw() + "");//摘牌单位

                                // A positive round count is shown with "轮"; zero hides its row.
                                if (body.getJplc() > 0) {
                                    tdx_jplc.setText(body.getJplc() + "轮");
                                } else {
                                    tdx_jplc_ln.setVisibility(View.GONE);
                                }

                            }else{
                                // When the parcel is not traded, the deal time, bidder, round and
                                // premium rows are all hidden.
                                tdx_cjsj.setVisibility(View.GONE);

                                tdx_cjsj_ln.setVisibility(View.GONE);

                                tdx_zpdw_ln.setVisibility(View.GONE);

                                tdx_jplc_ln.setVisibility(View.GONE);
                                tdx_yjl_ln.setVisibility(View.GONE);
                            }

                            // The trading status label repeats getZt(), which is also shown in the
                            // header.
                            tdx_jyzt.setText(body.getZt() + "");


                            // The ratios are listed only when the five shares add up to exactly
                            // 100, and each zero share is skipped. For example, 70 residential and
                            // 30 commercial lists two entries; 60 and 30 sum to 90, so "--" is
                            // shown instead.
                            if((body.getZzbl()+body.getSybl()+body.getBgbl()+body.getGybl()+body.getQtbl())==100) {
                                String bl="";
                                if(body.getZzbl()>0){
                                    bl=bl+"住宅:"+body.getZzbl()+"% ";
                                }
                                if(body.getSybl()>0){
                                    bl=bl+"商业:"+body.getSybl()+"% ";
                                }
                                if(body.getBgbl()>0){
                                    bl=bl+"办公:"+body.getBgbl()+"% ";
                                }
                                if(body.getGybl()>0){
                                    bl=bl+"公寓:"+body.getGybl()+"% ";
                                }
                                if(body.getQtbl()>0){
                                    bl=bl+"其他:"+body.getQtbl()+"%";
                                }
                                tdx_wymjbl.setText(bl, "");
                            }else{
                                tdx_wymjbl.setText("--");
                            }



                            // The listing price is always shown, including a zero value, unlike
                            // the deal price below.
                            tdx_gpjg.setText(body.getGpjg(), "万元");
                            // A deal price of positive zero hides its row; any other value is
                            // shown with the unit "万元".
                            if (!new Double(body.getCjjg()).toString().equals("0.0")) {
                                tdx_cjjg.setText(body.getCjjg(), "万元");
                            } else {
                                tdx_cjjg.setText("--");
                                tdx_cjjg_ln.setVisibility(View.GONE);
                            }
                            // intValue truncates toward zero, so a floor price of 8523.9 displays
                            // as 8523 with the unit "元/㎡".
                            tdx_gplmdj.setText(new Double(body.getGplmdj()).intValue(), "元/㎡");//挂牌楼面单价

                            // The deposit and the bid increment are printed as returned, followed
                            // by "万元".
                            tdx_bzj.setText(body.getBzj() + "万元");
                            tdx_jjzf.setText(body.getJjfd() + "万元");

                            // The deal floor price needs both a non-null value and the traded
                            // status; otherwise its row is hidden.
                            if(body.getLmdj()!=null&&"已交易".equals(zt)) {
                                tdx_cjlmdj.setText(new Double(body.getLmdj()).intValue(), "元/㎡");
                            }else{
                                tdx_cjlmdj_ln.setVisibility(View.GONE);
                            }

                            // A null listing price per mu hides its row; otherwise the value is
                            // shown with the unit "万元/亩".
                            if(body.getGpmmdj()!=null) {
                                tdx_gpmmdj.setText(body.getGpmmdj(), "万元/亩");
                            }else{
                                tdx_gpmmdj_ln.setVisibility(View.GONE);
                            }
                            // A null deal price per mu hides its row; otherwise the value is shown
                            // with the unit "万元/亩".
                            if(body.getCmmmdj()!=null) {
                                tdx_cjmmj.setText(body.getCmmmdj(), "万元/亩");
                            }else{
                                tdx_cjmmj_ln.setVisibility(View.GONE);
                            }

                            // The area is printed unformatted, so 800.0 shows as "800.0㎡"; the
                            // next field rounds with "%.0f" instead.
                            if(!new Double(body.getZcmj()).toString().equals("0.0")) {
                                tdx_zcmj.setText(body.getZcmj() + "㎡");
                            }else{
                                tdx_zcmj.setText("--");
                                tdx_zcmj_ln.setVisibility(View.GONE);
                            }
                            // Same positive-zero test as above; a non-zero area is rounded to a
                            // whole number of ㎡.
                            if(!new Double(body.getJpbzfmj()).toString().equals("0.0")) {
                                tdx_jpbzfmj.setText(String.format("%.0f",body.getJpbzfmj()) + "㎡");
                            }else{
                                tdx_jpbzfmj.setText("--");
                                tdx_jpbzfmj_ln.setVisibility(View.GONE);
                            }
                            // Only the exact string "1" shows "是"; any other value, including
                            // null, hides the row.
                            if("1".equals(body.getSfxfxs())) {
                                tdx_sfxfxs.setText("是");
                            }else{
                                tdx_sfxfxs_ln.setVisibility(View.GONE);
                            }
                            // A null list of participating companies hides its row.
                            if(body.getCyjpqy()!=null) {
                                tdx_cyjpqy.setText(body.getCyjpqy() + "");
                            }else{
                                tdx_cyjpqy_ln.setVisibility(View.GONE);
                            }
                            // A null project name hides its row.
                            if(body.getPname()!=null) {
                                tdx_xm.setText(body.getPname() + "");
                            }else{
                                tdx_xm_ln.setVisibility(View.GONE);
                            }
                            // A null investment direction hides its row.
                            if(body.getTzfx()!=null) {
                                tdx_tzfx.setText(body.getTzfx() + "");
                            }else{
                                tdx_tzfx_ln.setVisibility(View.GONE);
                            }



                        }

                        @Override
                        public void onError(Response response) {
                            // Clears isSuccessful and ProjectApp's refresh flag. This method does
                            // not dismiss the loading view itself; with the flag false, the
                            // 6-second timeout does.
                            super.onError(response);
                            isSuccessful=false;
                            ProjectApp.getInstance().setRefreshShopCart(false);
                        }
                    });
        }
    }


}
