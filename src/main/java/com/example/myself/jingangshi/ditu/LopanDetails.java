/*
 * Shows the detail screen for one property project. The project's basic fields come from a
 * serialized row passed in the launching intent, while the remaining sections come from a details
 * request keyed by that row's `getTgm()` value. Control passes through `pHandler` in two steps.
 * Message 1 starts the request. Message 2, sent from the success callback once `body` is set, runs
 * the section builders: `qiyekongku`, `xianchang`, `zhulihuxing`, `initloupan`, `quhua`, `zonglan`
 * and `yuzhen`, and it wires the tab listeners. The success callback also builds one row per land
 * entry, each with its own follow-up request. It asks `Gongxiaotu` for series data that `webset`
 * draws by calling the JavaScript `draw` function in a local chart page. A 6-second timer started
 * in `init` shows a network toast unless a non-null body has arrived by then.
 */
package com.example.myself.jingangshi.ditu;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindViews;

import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.LopanhuxingDetailsAdapter;
import com.example.myself.jingangshi.adapter.LopankaipanDetailsAdapter;
import com.example.myself.jingangshi.adapter.LopanqiyeDetailsAdapter;
import com.example.myself.jingangshi.adapter.LopanyuzhenAdapter;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.LopanDetailsBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TudiDetailsBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//楼盘详情

public class LopanDetails extends BaseBindingActivity {
    /**
     * `init` writes to these views by array index, so the order of ids here fixes the mapping: 0
     * and 1 are the first two name lines, 2 is the district, 3 is the board, 4 is the address, 5
     * is the phone, 6 and 7 are the earliest and latest opening dates, and 8 is the company.
     * Reordering the ids would put text under the wrong labels.
     */
    @BindViews({R.id.x_tuiguang, R.id.x_xiangmu, R.id.x_suoshuqy, R.id.x_bankuai, R.id.x_place, R.id.x_phone, R.id.x_firstkaipan, R.id.x_newkaipan, R.id.x_gongsi})
    TextView[] mTextViews;//楼盘基本信息
    /**
     * These views and the ones below are looked up by `findViewById` only in `init`, and only
     * after a non-null row was read from the intent, so they stay null on the early-finish path.
     */
    TextView xs_gongyin, qiye_fangshi, txt_huxing, txt_xianchang;
    LinearLayout dt_tdxx, show_tubiao_lin, dt_xunhuan, dt_xunhuan2, dt_xunhuan3, quhua_one, quhua_one2, quhua_one3, quhuan_tab_lin;

    /**
     * Separator view that `xianchang` makes visible together with its heading when there is at
     * least one entry.
     */
    View xian_xianchang;
    TextView xs_chengjiao, xs_xiayi;
    TextView gymy_quhuazhouqi, gymy_quhuazhouqi2, gymy_quhuazhouqi3;
    TextView xs_gongyintaoshu, xs_chengjiaotaoshu, xs_guangyi;
    /**
     * `PermitTextView` is given the value and the suffix as two separate arguments, for example
     * ("25.0", "%"), although some call sites pass the suffix already joined into one string.
     */
    PermitTextView xs_taoshuxiaoshou, xs_mianjixiaoshou;//套数销售率  面积销售率
    TextView pjqh_mianji, mianji_qhzq, pjqh_taoshu, tsqh_zhouqi;
    TextView pjqh_mianji2, mianji_qhzq2, pjqh_taoshu2, tsqh_zhouqi2;
    TextView pjqh_mianji3, mianji_qhzq3, pjqh_taoshu3, tsqh_zhouqi3;
    TextView fxms_tab, wyfb_tab, quhuan_tab_3, quhuan_tab_6, quhuan_tab_12, mj_biao, ts_biao;
    LinearLayout txt_xianchang_ln;
    WebView myweb;
    ProgressBar dengdai;//等待转圈


    /**
     * `init` gives three of these lists their adapters. `recyclerView_yuzhen` gets its adapter
     * later, inside `yuzhen`.
     */
    RecyclerView recyclerView_yuzhen, recyclerView_qiye,recyclerView_huxing,recyclerView_kaipan;
    private LopanyuzhenAdapter lopanyuzhenAdapter;
    private LopanqiyeDetailsAdapter lopanqiyeDetailsAdapter;
    private LopanhuxingDetailsAdapter lopanhuxingDetailsAdapter;
    private LopankaipanDetailsAdapter lopankaipanDetailsAdapter;
    /**
     * Row deserialized from the "RowsBean" intent extra. It fills the basic fields and supplies
     * the id sent by message 1.
     */
    private ToatalwuBean.RowsBean rowsBean;
    /**
     * Set to true only in `onSuccess` after a non-null body is parsed, and set back to false in
     * `onError`. The 6-second check in `init` reads it to decide whether to show the network
     * toast.
     */
    private boolean isSuccessful=false;
    /**
     * Whole number with thousands grouping, for example 12345.6 becomes "12,346".
     */
    private DecimalFormat df=new DecimalFormat("#,##0");
    /**
     * At least one integer digit and exactly one decimal, for example 45.678 becomes "45.7" and 3
     * becomes "3.0".
     */
    private DecimalFormat df2=new DecimalFormat("##0.0");
    /**
     * Parsed details response, assigned in `onSuccess`. Every section builder dereferences it
     * without a check, so they must run only after message 2. That message is sent only when this
     * field is non-null.
     */
    private LopanDetailsBean body;
    /**
     * These three lists are copied out of `body` by their section builders and then handed to the
     * matching adapters.
     */
    private List<LopanDetailsBean.XmmInfosBean> xmmInfos;
    private List<LopanDetailsBean.QysBean> qys;
    private List<LopanDetailsBean.HxInfosBean> hxInfos;
    @Override
    public WidgetBar createToolBar() {

        // Sets the toolbar title on the base class's bar and returns that bar.
        return mWidgetBar.setWidgetBarTitle("楼盘详情");
    }

    @Override
    protected void showLP() {
        // These two methods only forward to the base class. `init` calls them to show the loading
        // state, and the timer and success callback call them to hide it.
        super.showLP();
    }

    @Override
    protected void dismissLP() {
        super.dismissLP();
    }

    @Override
    public int createView() {
        // Layout that holds every id looked up in `init`.
        return R.layout.activity_lopan_details;
    }

    @Override
    public void init() {
        // When there is no intent, only the 6-second timer below is posted, so the screen stays
        // empty and the network toast follows.
        if (getIntent() != null) {
            showLP();
            // A missing or differently typed extra leads to the early finish below. A cast failure
            // would throw instead.
            rowsBean = (ToatalwuBean.RowsBean) getIntent().getSerializableExtra("RowsBean");
            // A null row means there is nothing to show: the loading state is hidden, a toast is
            // shown and the activity finishes. The return also skips the timer posted after this
            // block.
            if (rowsBean == null) {//周边列表里的项目不在地图的项目中
                dismissLP();
                RxToast.showShort("暂无该项目详情");
                finish();
                return;
            }
            myweb =(WebView) findViewById(R.id.web);
            xs_gongyin = (TextView) findViewById(R.id.xs_gongyin_ld);
            qiye_fangshi = (TextView) findViewById(R.id.qiye_fangshi);
            txt_huxing = (TextView) findViewById(R.id.txt_huxing);
            txt_xianchang = (TextView) findViewById(R.id.txt_xianchang);
            txt_xianchang_ln = (LinearLayout) findViewById(R.id.txt_xianchang_ln);
            quhua_one = (LinearLayout) findViewById(R.id.quhua_one);
            quhua_one2 = (LinearLayout) findViewById(R.id.quhua_one2);
            quhua_one3 = (LinearLayout) findViewById(R.id.quhua_one3);
            dt_xunhuan = (LinearLayout) findViewById(R.id.dt_xunhuan);
            dt_xunhuan2 = (LinearLayout) findViewById(R.id.dt_xunhuan2);
            dt_xunhuan3 = (LinearLayout) findViewById(R.id.dt_xunhuan3);

            quhuan_tab_lin = (LinearLayout) findViewById(R.id.quhuan_tab_lin);
            dengdai= (ProgressBar)findViewById(R.id.dengdai);
            show_tubiao_lin = (LinearLayout) findViewById(R.id.show_tubiao_lin);
            dt_tdxx = (LinearLayout) findViewById(R.id.dt_tdxx);
            xian_xianchang = findViewById(R.id.xian_xianchang);
            xs_chengjiao = (TextView) findViewById(R.id.xs_chengjiao_ld);
            xs_xiayi = (TextView) findViewById(R.id.xs_xiayi_ld);
            xs_gongyintaoshu = (TextView) findViewById(R.id.xs_gongyintaoshu_ld);
            xs_chengjiaotaoshu = (TextView) findViewById(R.id.xs_chengjiaotaoshu_ld);
            xs_guangyi = (TextView) findViewById(R.id.xs_guangyi_ld);
            xs_taoshuxiaoshou = (PermitTextView) findViewById(R.id.xs_taoshuxiaoshou_ld);
            xs_mianjixiaoshou = (PermitTextView) findViewById(R.id.xs_mianjixiaoshou_ld);
            pjqh_mianji = (TextView) findViewById(R.id.pjqh_mianji);
            mianji_qhzq = (TextView) findViewById(R.id.mianji_qhzq);
            gymy_quhuazhouqi = (TextView) findViewById(R.id.gymy_quhuazhouqi);
            pjqh_taoshu = (TextView) findViewById(R.id.pjqh_taoshu);
            tsqh_zhouqi = (TextView) findViewById(R.id.tsqh_zhouqi);

            pjqh_mianji2 = (TextView) findViewById(R.id.pjqh_mianji2);
            mianji_qhzq2 = (TextView) findViewById(R.id.mianji_qhzq2);
            gymy_quhuazhouqi2 = (TextView) findViewById(R.id.gymy_quhuazhouqi2);
            pjqh_taoshu2 = (TextView) findViewById(R.id.pjqh_taoshu2);
            tsqh_zhouqi2 = (TextView) findViewById(R.id.tsqh_zhouqi2);

            pjqh_mianji3 = (TextView) findViewById(R.id.pjqh_mianji3);
            mianji_qhzq3 = (TextView) findViewById(R.id.mianji_qhzq3);
            fxms_tab = (TextView) findViewById(R.id.fxms_tab);
            wyfb_tab = (TextView) findViewById(R.id.wyfb_tab);
            ts_biao = (TextView) findViewById(R.id.ts_biao);
            quhuan_tab_3 = (TextView) findViewById(R.id.quhuan_tab_3);
            quhuan_tab_6 = (TextView) findViewById(R.id.quhuan_tab_6);
            quhuan_tab_12 = (TextView) findViewById(R.id.quhuan_tab_12);
            mj_biao = (TextView) findViewById(R.id.mj_biao);
            gymy_quhuazhouqi3 = (TextView) findViewById(R.id.gymy_quhuazhouqi3);
            pjqh_taoshu3 = (TextView) findViewById(R.id.pjqh_taoshu3);
            tsqh_zhouqi3 = (TextView) findViewById(R.id.tsqh_zhouqi3);

            recyclerView_yuzhen = (RecyclerView) findViewById(R.id.recyclerView_yuzhen);
            recyclerView_qiye = (RecyclerView) findViewById(R.id.recyclerView_qiye);
            recyclerView_huxing = (RecyclerView) findViewById(R.id.recyclerView_huxing);
            recyclerView_kaipan = (RecyclerView) findViewById(R.id.recyclerView_kaipan);
            // Shows the loading state again after the views are found. It stays up until
            // `onSuccess` or the 6-second timer dismisses it.
            showLP();
            // `getZzkp()` and `getZwkp()` are used as epoch milliseconds and formatted in the
            // device's default time zone. A formatted value of "1900-01-01" is treated as "no
            // date" below and shown as "--".
            Date date = new Date(rowsBean.getZzkp());
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
          String format=  simpleDateFormat.format(date);
            Date date1 = new Date(rowsBean.getZwkp());
            String formats=  simpleDateFormat.format(date1);

            // The labels are built from the row fields as they are, so a null field would show as
            // the text "null".
            mTextViews[0].setText("推广名:     "+rowsBean.getTgm());
            mTextViews[1].setText("项目名称:     "+rowsBean.getXmm());
            mTextViews[2].setText("所属区域:     "+rowsBean.getQx());
            mTextViews[3].setText("板块:      "+rowsBean.getBk());
            // The phone falls back to "--" when it is null or empty. The address check below tests
            // only for null, so an empty address shows a bare label.
            if (rowsBean.getXscdh()!=null&&!TextUtils.isEmpty(rowsBean.getXscdh())){
            mTextViews[5].setText("销售处电话:     "+rowsBean.getXscdh());}else {
                mTextViews[5].setText("销售处电话:     "+"--");
            }
            if (rowsBean.getXscdz()!=null){

            mTextViews[4].setText("售处地址:     "+rowsBean.getXscdz());}else {
                mTextViews[4].setText("售处地址:     "+"--");
            }
            // For example, an epoch value that formats to "1900-01-01" prints "最早开盘:     --",
            // while any other value prints its formatted date after the label.
            if ("1900-01-01".equals(format)){
                mTextViews[6].setText("最早开盘:     "+"--");
            }else {
                mTextViews[6].setText("最早开盘:     "+format);
            }
            if ("1900-01-01".equals(formats)){
                mTextViews[7].setText("最新开盘:     "+"--");}else {

                mTextViews[7].setText("最新开盘:     "+formats);
            }
            mTextViews[8].setText("项目公司:     "+rowsBean.getKfs());
            // Each adapter starts with null data and receives its list later through `setNewData`
            // in its section builder. Creating the adapters here keeps those builders from
            // dereferencing a null adapter.
            lopankaipanDetailsAdapter = new LopankaipanDetailsAdapter(R.layout.item_kaipan, null);
            recyclerView_kaipan.setAdapter(lopankaipanDetailsAdapter);
            recyclerView_kaipan.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

            lopanqiyeDetailsAdapter = new LopanqiyeDetailsAdapter(R.layout.item_loupanqiye, null);
            // Nested scrolling is turned off for these lists but not for `recyclerView_kaipan`.
            recyclerView_qiye.setNestedScrollingEnabled(false);
            recyclerView_qiye.setAdapter(lopanqiyeDetailsAdapter);
            recyclerView_qiye.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            lopanhuxingDetailsAdapter = new LopanhuxingDetailsAdapter(R.layout.item_zhulihuxing, null);
            recyclerView_huxing.setNestedScrollingEnabled(false);
            recyclerView_huxing.setAdapter(lopanhuxingDetailsAdapter);
            // The `hxInfos` items are shown as a two-column grid.
            recyclerView_huxing.setLayoutManager(new GridLayoutManager(this,2));

            // Starts the details request through the handler instead of calling it directly.
            // Message 1 runs `initDetails` with the row's `getTgm()` value.
            pHandler.sendEmptyMessage(1);
        }
        // This is posted on every path that reaches it, including the no-intent case. After 6000
        // ms, if no non-null body has arrived (still loading, a request error or a null body), it
        // hides the loading state and shows the network toast.
        pHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSuccessful){
                    LopanDetails.this.dismissLP();
                RxToast.showShort("请检查网络");}
            }
        }, 6000);

    }

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the activity.
     * `what` 1 starts the details request and `what` 2 builds every section from `body`. Any other
     * value is ignored.
     */
    private Handler pHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The value sent to the server as the "Id" parameter.
                    initDetails(rowsBean.getTgm());


                    break;
                case 2:
                    // All of these read `body`, which `onSuccess` set before sending this message.
                    qiyekongku();
                    xianchang();
                    zhulihuxing();
                    initloupan();

                    // The 3-month panel is the default. `quhua` makes it visible only when both of
                    // its averages are positive, and the 6- and 12-month panels start hidden.
                    quhua();
                    quhua_one2.setVisibility(View.GONE);
                    quhua_one3.setVisibility(View.GONE);
                    // Each period tab calls its builder, highlights itself and hides the other two
                    // panels. Its builder shows its own panel only when both of that period's
                    // averages are positive. Otherwise the panel keeps its previous visibility and
                    // the old values stay in its views.
                    quhuan_tab_6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quhua1();
                            quhuan_tab_3.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_12.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one.setVisibility(View.GONE);
                            quhua_one3.setVisibility(View.GONE);
                        }
                    });
                    quhuan_tab_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quhua();
                            quhuan_tab_3.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_6.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one2.setVisibility(View.GONE);
                            quhua_one3.setVisibility(View.GONE);
                        }
                    });
                    quhuan_tab_12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quhua2();
                            quhuan_tab_3.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12.setBackgroundResource(R.drawable.credit_green);
                            quhua_one.setVisibility(View.GONE);
                            quhua_one2.setVisibility(View.GONE);
                        }
                    });
                    // The row table built from `getWyStats()` is shown first. Each tab click
                    // rebuilds its table from `body`, because both builders clear their container
                    // before inflating rows.
                    zonglan();
                    dt_xunhuan.setVisibility(View.VISIBLE);
                    wyfb_tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            zonglan();
                            dt_xunhuan.setVisibility(View.VISIBLE);
                            dt_xunhuan2.setVisibility(View.GONE);
                            wyfb_tab.setBackgroundResource(R.drawable.credit_green);
                            fxms_tab.setBackgroundResource(R.drawable.credit_blue);
                        }
                    });
                    fxms_tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            zonglan2();
                            dt_xunhuan.setVisibility(View.GONE);
                            dt_xunhuan2.setVisibility(View.VISIBLE);
                            wyfb_tab.setBackgroundResource(R.drawable.credit_blue);
                            fxms_tab.setBackgroundResource(R.drawable.credit_green);
                        }
                    });
                    // Runs last and creates a fresh adapter for `recyclerView_yuzhen` on each
                    // call.
                    yuzhen();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When the list is null or empty, the heading's visibility is left as the layout sets it and
     * the grid stays empty.
     */
    private void zhulihuxing() {
        hxInfos = body.getHxInfos();

        if (hxInfos!=null&&hxInfos.size()>0) {
            if (txt_huxing!=null){    txt_huxing.setVisibility(View.VISIBLE);}
            if (recyclerView_huxing!=null){
                lopanhuxingDetailsAdapter.setNewData(hxInfos);}
        }

    }

    /**
     * Fills the summary block. Numbers: for supply area 10000 and deal area 2500, the remainder is
     * 7500 (shown as "7500.0m²") and the area rate is 2500/10000*100, shown as "25.0". For 120
     * units supplied and 30 sold, the unit rate is 25.0.
     */
    private void initloupan() {
        if (body.getGymj()>0){
            // `%.0f` rounds without grouping, for example 10000.4 gives "10000". The unit count
            // below goes through `df` and so gets grouping, as in "1,200套".
            xs_gongyin.setText(String.format("%.0f",body.getGymj())+"m\u00B2");}else {
            xs_gongyin.setText("--m\u00B2");
        }
        if (body.getGyts()>0){
            xs_gongyintaoshu.setText(df.format(body.getGyts())+"套");}
        else { xs_gongyintaoshu.setText("--套");}

        // Deal area and count are printed even when zero, unlike the supply fields, which show
        // "--" when not positive.
        xs_chengjiao.setText(String.format("%.0f",body.getCjmj())+"m\u00B2");
        xs_chengjiaotaoshu.setText(body.getCjts() + "套");
        // The remainder is written only when both areas are positive. Otherwise the view keeps its
        // layout text.
        if (body.getGymj()>0&&body.getCjmj()>0){
            double sub = DoubleUtils.sub(body.getGymj(), body.getCjmj());
            String s = df2.format(sub);
            if (!TextUtils.isEmpty(s)&&!s.equals("")&&s!=null){
                xs_xiayi.setText(s+"m\u00B2");
            }

        }

        // Guards against division by zero. A non-positive supply area gives a rate of 0, shown as
        // "0.0".
        double mianjixiaoshou=body.getGymj()>0?body.getCjmj()/body.getGymj()*100:0;

        String m = df2.format(mianjixiaoshou);
        xs_mianjixiaoshou.setText("" + m, "%");

        // Both counts are cast to double so the division keeps its fraction. For example, 30/120
        // gives 0.25, shown as "25.0".
        String t = df2.format(body.getGyts()>0?(double)body.getCjts()/(double)body.getGyts()*100:0);
        xs_taoshuxiaoshou.setText("" + t, "%");
        // The difference between the land's `getJrzjm()` and the deal area, formatted by `df`. For
        // example, 50000 - 2500 gives "47,500m²". When no land info is present, "-m²" is shown
        // instead.
        if (body.getLandInfo() != null) {
            double sub = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getCjmj());

            xs_guangyi.setText(df.format(sub)+ "m\u00B2");
        } else xs_guangyi.setText("-m\u00B2");
    }

    /**
     * Each inner list is one row of strings. Index 0 is the name, 1 the supply count, 2 the deal
     * count, 4 the supply area and 5 the deal area. Index 3 is not read. Every row needs at least
     * six entries, and the numeric entries must parse as doubles, or `get`/`parseDouble` throws.
     */
    private void zonglan() {
        dt_xunhuan.removeAllViews();
        List<List<String>> wyStats = body.getWyStats();
        if (wyStats!=null){


            for (int i=0;i<wyStats.size();i++){
                List<String> wuye = wyStats.get(i);
                // Each row gets its own inflated copy of the shared row layout, and that copy is
                // added to the container at the end of the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.dt_loupan_cp, null);
                TextView dt_wuye=(TextView)view.findViewById(R.id.dt_wuye);
                TextView dt_gyts=(TextView)view.findViewById(R.id.dt_gyts);
                TextView dt_cjts=(TextView)view.findViewById(R.id.dt_cjts);
                PermitTextView dt_tsxsl=(PermitTextView)view.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj=(TextView)view.findViewById(R.id.dt_gymj);
                TextView dt_cjmj=(TextView)view.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl=(PermitTextView)view.findViewById(R.id.dt_xsmjl);
                TextView teshu=(TextView)view.findViewById(R.id.dt_type);

                // The "物业:" label is set only when the name is present, so a row with a null name
                // keeps the layout's label text.
                if (wuye.get(0)!=null){
                    teshu.setText("物业:");
                    dt_wuye.setText(""+wuye.get(0));
                }
                else
                {            dt_wuye.setText("--");

                }
                if (wuye.get(1)!=null){
                    dt_gyts.setText(wuye.get(1)+"套");
                }
                else
                {
                    dt_gyts.setText("0套");
                }
                // A null deal count is shown as "0套".
                dt_cjts.setText((wuye.get(2)!=null?wuye.get(2):"0")+"套");
                if (wuye.get(1)!=null&&wuye.get(2)!=null){
                    // Rate = deal / supply * 100. For example, "30" and "120" give "25.0%". A zero
                    // or negative supply gives "0%", and so does a null in either field.
                    if (Double.parseDouble(wuye.get(1))>0){
                        double dt_tsxsl_2=Double.parseDouble(wuye.get(2))/Double.parseDouble(wuye.get(1));
                        dt_tsxsl.setText(df2.format(dt_tsxsl_2*100)+"%");
                    }else {
                        dt_tsxsl.setText("0%");
                    }
                }else {
                    dt_tsxsl.setText("0%");
                }
                if (wuye.get(4)!= null){

                    // Parsed and regrouped, for example "12345.6" becomes "12,346".
                    dt_gymj.setText(""+df.format(Double.parseDouble(wuye.get(4))));

                }  else dt_gymj.setText("--");
                if ( wuye.get(5)!= null){

                    dt_cjmj.setText(""+df.format( Double.parseDouble(wuye.get(5))));
                } else dt_cjmj.setText("--");
                // Same rule for area: for example, deal "2500" over supply "10000" gives "25.0"
                // with a "%" suffix.
                if ( wuye.get(4)!= null&&wuye.get(5)!= null){
                    if (Double.parseDouble(wuye.get(4))>0){
                        String s = df2.format(Double.parseDouble(wuye.get(5)) / Double.parseDouble(wuye.get(4))*100);
                        dt_xsmjl.setText(s,"%");
                    }else {
                        dt_xsmjl.setText("0%");
                    }
                }else {    dt_xsmjl.setText("0%");
                }

                dt_xunhuan.addView(view);
            }


        }

    }
    /**
     * Builds the second table from `getHxStats()` with the same row layout and the same index
     * meanings as `zonglan`, labelled "房型:". In this table a null supply count shows "--套", and a
     * null supply area leaves that view as the layout sets it.
     */
    private void zonglan2() {
        dt_xunhuan2.removeAllViews();
        List<List<String>> hxStats = body.getHxStats();
        if (hxStats!=null){

            for (int i=0;i<hxStats.size();i++){
                List<String> wuye= hxStats.get(i);
                View view = LayoutInflater.from(this).inflate( R.layout.dt_loupan_cp, null);

                TextView dt_wuye=(TextView)view.findViewById(R.id.dt_wuye);
                TextView dt_gyts=(TextView)view.findViewById(R.id.dt_gyts);
                TextView dt_cjts=(TextView)view.findViewById(R.id.dt_cjts);
                TextView teshu=(TextView)view.findViewById(R.id.dt_type);
                PermitTextView dt_tsxsl=(PermitTextView)view.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj=(TextView)view.findViewById(R.id.dt_gymj);
                TextView dt_cjmj=(TextView)view.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl=(PermitTextView)view.findViewById(R.id.dt_xsmjl);
                if (wuye.get(0)!=null){
                    teshu.setText("房型:");
                    dt_wuye.setText(""+wuye.get(0));
                }
                else
                {
                    dt_wuye.setText("--");
                }
                if (wuye.get(1)!=null){
                    dt_gyts.setText(wuye.get(1)+"套");
                }
                else
                {
                    dt_gyts.setText("--套");
                }
                dt_cjts.setText((wuye.get(2)!=null?wuye.get(2):"0")+"套");
                // Held only for the null test below; the value is read again from the list when it
                // is formatted.
                String gongyingmianji=wuye.get(4);
                if ( wuye.get(1)!= null&&wuye.get(2)!= null){
                    if (Double.parseDouble(wuye.get(1))>0){
                        double dt_tsxsl_2=Double.parseDouble(wuye.get(2))/Double.parseDouble(wuye.get(1));
                        dt_tsxsl.setText(df2.format(dt_tsxsl_2*100)+"%");

                    }else {
                        dt_tsxsl.setText("0%");
                    }
                }
                else {    dt_tsxsl.setText("0%");
                }
                if (gongyingmianji!=null){

                    dt_gymj.setText(""+df.format(Double.parseDouble(wuye.get(4))));
                }
                if (wuye.get(5)!= null){

                    dt_cjmj.setText(""+df.format(Double.parseDouble(wuye.get(5))));
                }else {
                    dt_cjmj.setText("--");
                }
                if ( wuye.get(4)!= null&&wuye.get(5)!= null){
                    if (Double.parseDouble(wuye.get(4))>0){
                        // Same area rate as in `zonglan`, but written as a single string with "%"
                        // already joined.
                        double dt_tsxsl_2=Double.parseDouble(wuye.get(5))/Double.parseDouble(wuye.get(4));
                        dt_xsmjl.setText(df2.format(dt_tsxsl_2*100)+"%");
                    }else {
                        dt_xsmjl.setText("0%");
                    }
                }
                else {    dt_xsmjl.setText("0%");
                }

                dt_xunhuan2.addView(view);
            }
        }

    }

    /**
     * 12-month panel. Each figure appears twice: the value from the plain getter carries the first
     * label, and the value from the `_yd` getter carries the second. Nothing is changed unless
     * both 12-month area averages are positive.
     */
    private void quhua2() {

        double qhmm_1=body.getMonth_12_avgQHmj();
        if (qhmm_1>0&&body.getMonth_12_avgQHmj_yd()>0){
            quhuan_tab_lin.setVisibility(View.VISIBLE);
            quhua_one3.setVisibility(View.VISIBLE);
            pjqh_mianji3.setText(df.format(body.getMonth_12_avgQHmj())+"㎡(备案+预订口径)、\n"+df.format(body.getMonth_12_avgQHmj_yd())+"㎡(备案口径)");
            mianji_qhzq3.setText(df2.format(body.getMonth_12_mjqh())+"(备案+预订口径)、\n"+df2.format(body.getMonth_12_mjqh_yd())+"(备案口径)");

            if (body.getLandInfo() != null) {
                // Cycle numerator = land `getJrzjm()` - supply area + 12-month `clmj`. It is
                // computed once with the plain getter and once with the `_yd` getter.
                Double dt_jrzjm = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_12_clmj());
                Double dt_jrzjm2 = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_12_clmj_yd());
                if (body.getMonth_12_avgQHmj_yd()>0&&body.getMonth_12_avgQHmj()>0){
                    // Cycle = numerator / average. For example, (50000 - 10000 + 2000) / 3000
                    // gives 14.0. With no land info, the cycle line shows "--".
                    Double aDouble = DoubleUtils.divide(dt_jrzjm, Double.valueOf(body.getMonth_12_avgQHmj()));
                    Double aDouble2 = DoubleUtils.divide(dt_jrzjm2, Double.valueOf(body.getMonth_12_avgQHmj_yd()));

                    gymy_quhuazhouqi3.setText(df2.format(aDouble)+"(备案+预订口径)、\n"+df2.format(aDouble2)+"(备案口径)");
                } else {
                    gymy_quhuazhouqi3.setText("--");
                }



            } else gymy_quhuazhouqi3.setText("--");
            // Unit counts are grouped by `df`, while the cycle counts keep one decimal through
            // `df2`.
            pjqh_taoshu3.setText(df.format(body.getMonth_12_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHts_yd())+ "套(备案口径)");
            tsqh_zhouqi3.setText(df2.format(body.getMonth_12_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_tsqh_yd())+ "(备案口径)");
        }

    }

    /**
     * 6-month counterpart of `quhua2`, filling the second panel from the `Month_6` getters. Its
     * inner fallback text is "---".
     */
    private void quhua1() {

        double qhmm_1=body.getMonth_6_avgQHmj();
        if (qhmm_1>0&&body.getMonth_6_avgQHmj_yd()>0){
            quhuan_tab_lin.setVisibility(View.VISIBLE);
            quhua_one2.setVisibility(View.VISIBLE);
            pjqh_mianji2.setText(df.format(body.getMonth_6_avgQHmj())+"㎡(备案+预订口径)、\n"+df.format(body.getMonth_6_avgQHmj_yd())+"㎡(备案口径)");
            mianji_qhzq2.setText(df2.format(body.getMonth_6_mjqh())+"(备案+预订口径)、\n"+df2.format(body.getMonth_6_mjqh_yd())+"(备案口径)");

            if (body.getLandInfo()!= null) {
                // Same numerator as the 12-month case, using the 6-month `clmj` values. For
                // example, (50000 - 10000 + 1000) / 2050 gives 20.0.
                Double dt_jrzjm = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_6_clmj());
                Double dt_jrzjm2 = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_6_clmj_yd());
                if (body.getMonth_6_avgQHmj()>0&&body.getMonth_6_avgQHmj_yd()>0){
                    Double aDouble = DoubleUtils.divide(dt_jrzjm, Double.valueOf(body.getMonth_6_avgQHmj()));
                    Double aDouble2 = DoubleUtils.divide(dt_jrzjm2, Double.valueOf(body.getMonth_6_avgQHmj_yd()));

                    gymy_quhuazhouqi2.setText(df2.format(aDouble)+"(备案+预订口径)、\n"+df2.format(aDouble2)+"(备案口径)");
                } else {
                    gymy_quhuazhouqi2.setText("---");
                }



            } else gymy_quhuazhouqi2.setText("--");
            pjqh_taoshu2.setText(df.format(body.getMonth_6_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHts_yd())+ "套(备案口径)");
            tsqh_zhouqi2.setText(df2.format(body.getMonth_6_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_tsqh_yd())+ "(备案口径)");
        }

    }

    /**
     * 3-month counterpart, filling the first panel. It is the default panel shown by message 2 and
     * by the 3-month tab.
     */
    private void quhua() {
        double qhmm_1=body.getMonth_3_avgQHmj();
        if (qhmm_1>0&&body.getMonth_3_avgQHmj_yd()>0){
            quhuan_tab_lin.setVisibility(View.VISIBLE);
            quhua_one.setVisibility(View.VISIBLE);
            pjqh_mianji.setText(df.format(body.getMonth_3_avgQHmj())+"㎡(备案+预订口径)、\n"+df.format(body.getMonth_3_avgQHmj_yd())+"㎡(备案口径)");
            mianji_qhzq.setText(df2.format(body.getMonth_3_mjqh())+"(备案+预订口径)、\n"+df2.format(body.getMonth_3_mjqh_yd())+"(备案口径)");

            if (body.getLandInfo()!= null) {
                // Same numerator using the 3-month `clmj` values. For example, (50000 - 10000 +
                // 500) / 4050 gives 10.0.
                Double dt_jrzjm = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_3_clmj());
                Double dt_jrzjm2 = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_3_clmj_yd());
                if (body.getMonth_3_avgQHmj()>0&&body.getMonth_3_avgQHmj_yd()>0){
                    Double aDouble = DoubleUtils.divide(dt_jrzjm, Double.valueOf(body.getMonth_3_avgQHmj()));
                    Double aDouble2 = DoubleUtils.divide(dt_jrzjm2, Double.valueOf(body.getMonth_3_avgQHmj_yd()));

                    gymy_quhuazhouqi.setText(df2.format(aDouble)+"(备案+预订口径)、\n"+df2.format(aDouble2)+"(备案口径)");
                } else {
                    gymy_quhuazhouqi.setText("--");
                }



            } else gymy_quhuazhouqi.setText("--");
            // The unit line here starts with a space, unlike the 6- and 12-month versions.
            pjqh_taoshu.setText(" " + df.format(body.getMonth_3_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHts_yd())+ "套(备案口径)");
   tsqh_zhouqi.setText(df2.format(body.getMonth_3_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_tsqh_yd())+ "(备案口径)");
        }

    }

    private void xianchang() {
        // When the list is non-empty, the heading block and separator are shown and the list is
        // handed to the adapter built in `init`. A null or empty list leaves them as the layout
        // sets them.
        xmmInfos = body.getXmmInfos();
        if (xmmInfos != null &&xmmInfos.size() >= 1) {
            if (txt_huxing!=null&&xian_xianchang!=null&&recyclerView_kaipan!=null){
                txt_xianchang_ln.setVisibility(View.VISIBLE);
                txt_xianchang.setVisibility(View.VISIBLE);
                xian_xianchang.setVisibility(View.VISIBLE);}
            lopankaipanDetailsAdapter.setNewData(xmmInfos);
        }
    }



    /**
     * The development-mode text depends on the company count: one company gives "  独立开发", two or
     * more give "  股权开发", and a null or empty list gives "独立开发" without the leading spaces. The
     * list goes to the adapter only when it is non-empty.
     */
    private void qiyekongku() {
        qys = body.getQys();
        if (qys != null && qys.size() > 0&&qiye_fangshi!=null) {
            if (qys.size() == 1) {
                qiye_fangshi.setText("  独立开发");
            } else {
                qiye_fangshi.setText("  股权开发");
            }

            lopanqiyeDetailsAdapter.setNewData(qys);
        } else {
            if (qiye_fangshi!=null){      qiye_fangshi.setText("独立开发");}

        }
    }

    /**
     * GET request to the details endpoint with the "Id" parameter. On success it builds the land
     * rows and the chart, then schedules message 2. On failure it only logs and clears the refresh
     * flag.
     */
    private void initDetails(final String tuiguangming) {
        // The chart area is made visible before the request and hidden after a successful response
        // that lacks the `wy` or `tgm` value.
        show_tubiao_lin.setVisibility(View.VISIBLE);
        // Tagged with the activity so requests can be cancelled by that tag through OkGo.
        OkGo.<LopanDetailsBean>get(Constants.BASE_URL + Constants.LOPAN_DETAILS)
                .tag(this)
                .params("Id", tuiguangming)
                .execute(new JsonCallback<LopanDetailsBean>() {
                    @Override
                    public void onSuccess(Response<LopanDetailsBean> response) {
                         body = response.body();
                        // A null body returns before `isSuccessful` is set and before message 2 is
                        // sent. The sections stay empty and the 6-second timer shows the network
                        // toast.
                        if (body==null){
                            return;
                        }
                        isSuccessful=true;
                        if (body.getLandInfos()!=null){
                            final  List<LopanDetailsBean.LandInfosBean> landInfos=body.getLandInfos();
                            // The container is cleared first, so each response replaces the land
                            // rows instead of adding to them.
                            dt_tdxx.removeAllViews();
                            for ( int i=0;i<landInfos.size();i++){
                                View view = LayoutInflater.from(LopanDetails.this).inflate(R.layout.item_tdxx, null);

                                TextView dt_tdbh=(TextView)view.findViewById(R.id.dt_tdbh);

                                // The land number is always written. The other fields of the row
                                // are filled only by the follow-up request below.
                                dt_tdbh.setText("土地编号："+landInfos.get(i).getTdbh()+"");
                                final TextView dt_crmj=(TextView)view.findViewById(R.id.dt_crmj);
                                final PermitTextView dt_rjl=(PermitTextView)view.findViewById(R.id.dt_rjl);
                                final TextView dt_gpjg=(TextView)view.findViewById(R.id.dt_gpjg);
                                final TextView dt_ndqy=(TextView)view.findViewById(R.id.dt_ndqy);
                                final PermitTextView dt_qplmj=(PermitTextView)view.findViewById(R.id.dt_qplmj);
                                final PermitTextView dt_lmj=(PermitTextView)view.findViewById(R.id.dt_lmj);
                                final TextView dt_zcmj=(TextView)view.findViewById(R.id.dt_zcmj);
                                TextView chankantudi=(TextView)view.findViewById(R.id.chankantudi);
                                // Copies the loop index into a final local for the click listener.
                                final  int finalI = i;
                                chankantudi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the land detail screen with the land id as a
                                        // string extra, then finishes each non-null activity held
                                        // in `AddActivityUtils.activity`.
                                        Intent intent=new Intent(LopanDetails.this, TudiDetailsActivity.class);
                                        intent.putExtra("Tudi_id",""+landInfos.get(finalI).getId());
                                        startActivity(intent);
                                        for (int i=0;i<AddActivityUtils.activity.size();i++){
                                            if (AddActivityUtils.activity.get(i)!=null){
                                                AddActivityUtils.activity.get(i).finish();}
                                        }
                                    }
                                });

                                // One follow-up request is sent per land entry that has an id.
                                // Each response writes only to the views captured for its own row,
                                // so the order in which responses arrive does not matter.
                                if ( landInfos.get(i).getId()!=null){


                                    OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                                            .tag(this)
                                            .params("id", landInfos.get(i).getId())
                                            .execute(new JsonCallback<TudiDetailsBean>() {
                                                @Override
                                                public void onSuccess(Response<TudiDetailsBean> response) {
                                                    TudiDetailsBean tudiDetailsBean = response.body();
                                                    if (tudiDetailsBean==null){
                                                        return;
                                                    }

                                                    // Every field is filled only when the transfer area
                                                    // is positive. Otherwise the row keeps its layout
                                                    // text apart from the land number.
                                                    if (tudiDetailsBean.getCrmj()>0){

                                                        dt_crmj.setText("出让面积:   "+String.format("%.0f",tudiDetailsBean.getCrmj())+"m\u00B2");
                                                        dt_rjl.setText(""+tudiDetailsBean.getRjl(),"");

                                                        dt_gpjg.setText("挂牌价格:   "+String.format("%.0f",tudiDetailsBean.getGpjg())+"万元");
                                                        if (!TextUtils.isEmpty( tudiDetailsBean.getSjzpdw())){
                                                            dt_ndqy.setText("拿地企业:  "+ tudiDetailsBean.getSjzpdw());}else {
                                                            dt_ndqy.setText("拿地企业: --");
                                                        }
                                                        if (!TextUtils.isEmpty(tudiDetailsBean.getLmdj())&&tudiDetailsBean!=null){
                                                            // The price strings are parsed to Double and
                                                            // truncated by `intValue`, for example "5321.8"
                                                            // becomes 5321. An empty or null string shows "
                                                            // --元/㎡" instead. A non-numeric string would throw.
                                                            dt_lmj.setText("  "+(new Double(tudiDetailsBean.getLmdj()).intValue())+"","元/㎡");
                                                        }else         {  dt_lmj.setText(" --元/㎡");}
                                                        if (!TextUtils.isEmpty(tudiDetailsBean.getGplmdj())&&tudiDetailsBean!=null){
                                                            dt_qplmj.setText(" "+(new Double(tudiDetailsBean.getGplmdj()).intValue())+"","元/㎡");
                                                        }else         {  dt_qplmj.setText(" --元/㎡");}


                                                        if ( tudiDetailsBean.getZcmj()>0){

                                                            // Truncated to a whole number, for example 812.9
                                                            // becomes "812㎡". A value of zero or less shows "无".
                                                            dt_zcmj.setText("自持面积:  "+new Double( tudiDetailsBean.getZcmj()).intValue()+"㎡");
                                                        }else         {  dt_zcmj.setText("自持面积:  无");}
                                                    }

                                                }
                                            });
                                }
                                dt_tdxx.addView(view);
                            }


                        }
                        // `Gongxiaotu` is asked for chart series and returns them through
                        // `getdata`. Index 0 holds the x labels, 1 supply area, 2 deal area, 3
                        // average price, 4 supply count and 5 deal count.
                        if (body.getWy() != null && body.getTgm() != null) {
                            Gongxiaotu.getInstance().tubiaoData(LopanDetails.this, body.getWy(),body.getTgm(), "statDate");
                            Gongxiaotu.getInstance().setmData(new Gongxiaotu.MData() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void getdata(List<String>[] listlist) {

                                    // Turns the list's `toString` into a JavaScript array of
                                    // quoted strings. For example, "[A, B]" becomes "['A','B']".
                                    // The numeric series below are passed as their plain
                                    // `toString`, such as "[1, 2]", which is already a valid array
                                    // literal.
                                    final String xAxisData =(""+listlist[0]).replace(", ","','").replace("[","['").replace("]","']");
                                    final String gongyingmianji=""+listlist[1];
                                    final   String chengjiaomianji=""+listlist[2];
                                    String chengjiaojunjia=""+listlist[3];
                                    // The first draw shows the area series with unit captions. The
                                    // tab handlers below redraw with shorter captions.
                                    webset("供应面积","成交面积","成交均价", xAxisData,gongyingmianji,chengjiaomianji,"单位：m\u00B2","单位：元/m\u00B2",chengjiaojunjia);

                                    // Redraws with the area series and highlights this tab. Each
                                    // redraw goes through `webset`, which reloads the chart page.
                                    mj_biao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mj_biao.setTextColor(Color.parseColor("#40C4FF"));
                                            ts_biao.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData =(""+String.valueOf(listlist[0])).replace(", ","','").replace("[","['").replace("]","']");
                                            String gongyingmianji=""+String.valueOf(listlist[1]);
                                            String  chengjiaomianji=""+String.valueOf(listlist[2]);
                                            String   chengjiaojunjia=""+String.valueOf(listlist[3]);
                                            webset("供应面积","成交面积","成交均价",xAxisData,gongyingmianji,chengjiaomianji,"面积","均价",chengjiaojunjia);
                                        }
                                    });
                                    // Redraws with the count series from indexes 4 and 5. The
                                    // price series at index 3 is kept as the third line.
                                    ts_biao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ts_biao.setTextColor(Color.parseColor("#40C4FF"));
                                            mj_biao.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData =""+String.valueOf(listlist[0]).replace(", ","','").replace("[","['").replace("]","']");
                                            String gongyingtaoshu=""+String.valueOf(listlist[4]);
                                            String chengjiaotaoshu=""+String.valueOf(listlist[5]);
                                            String junjia=""+String.valueOf(listlist[3]);
                                            webset("供应套数","成交套数","成交均价", xAxisData,gongyingtaoshu,chengjiaotaoshu, "套数","均价",junjia);
                                        }
                                    });
                                }
                            });
                        }else { show_tubiao_lin.setVisibility(View.GONE);};

                        // Hides the loading state, waits 800 ms on the callback's thread, then
                        // sends message 2 so the section builders run against the `body` now set.
                        try {
                            dismissLP();
                            Thread.sleep(800);
                            pHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Clears the success flag so the 6-second check still shows the network
                        // toast. `response.getException()` is dereferenced for the log line.
                        // `ProjectApp`'s refresh flag is set to false.
                        isSuccessful=false;
                        Log.e("请求失败", "错误" + response.message() + response.getException().getMessage());
                        ProjectApp.getInstance().setRefreshShopCart(false);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }


                });
    }


    /**
     * Sets up the WebView, loads the bundled chart page and, once the page has finished loading,
     * passes the nine values to `draw`. The two titles, the unit captions and the three series are
     * kept as finals for the page-finished callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void webset(final String biaoti1, final String biaoti2, final String biaoti3,final String xAxisData,final String gongying,final String chengjiao,final String danwei1,final String danwei2, final String junjia) {


        // JavaScript must be enabled, because the chart is drawn entirely by the page's script.
        WebSettings webSettings = myweb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        //2. 设置WebView可触摸放大缩小
        webSettings.setBuiltInZoomControls(true);
        myweb.getSettings().setJavaScriptEnabled(true);
        myweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //5.申请DOM Storage
        myweb.getSettings().setDomStorageEnabled(true);

        // A wide viewport together with overview mode fits the page to the view width. Zoom
        // controls end up disabled, because this later call overrides the earlier `true`.
        myweb.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        myweb.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        myweb.getSettings().setBuiltInZoomControls(false);
        myweb.setHorizontalScrollBarEnabled(false);
        myweb.setVerticalScrollBarEnabled(false);     //  隐藏滚动条


//6.载入图表页面
        myweb.setWebViewClient(new android.webkit.WebViewClient());
        // The asset page is expected to define the global `draw` function called after loading.
        myweb.loadUrl("file:///android_asset/echart2.html");
//7.页面加载完成后调用js的draw函数绘图
        myweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // KITKAT is API 19. From that level on, `evaluateJavascript` is used; below it, a
                // `javascript:` URL is loaded instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //对于4.4及以上系统使用该方法
                    callEvaluateJavascript(myweb, biaoti1,biaoti2,biaoti3,xAxisData,gongying,chengjiao,danwei1,danwei2,junjia);
                } else {
                    //对于4.4以下系统使用该方法
                    callMethod(myweb, biaoti1,biaoti2,biaoti3,xAxisData,gongying,chengjiao,danwei1,danwei2,junjia);
                }


            }
        });

    }


    /**
     * Builds the call as `draw('t1','t2','t3',x,supply,deal,'u1','u2',price)`. Titles and captions
     * are quoted, while the four arrays are inserted raw. For example:
     * `draw('供应面积','成交面积','成交均价',['A','B'],[1, 2],[3, 4],'面积','均价',[5, 6])`. The returned value is
     * ignored.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void callEvaluateJavascript(WebView myweb, String biaoti1,String biaoti2,String biaoti3,String xAxisData,String gongying,String chengjiao,String danwei1,String danwei2,String junjia) {
        //4.4以上的使用官方方法 evaluateJavascript进行交互

        myweb.evaluateJavascript
                ("draw('" + biaoti1 + "','" + biaoti2 + "','" + biaoti3 + "'," + xAxisData + "," + gongying + "," + chengjiao + ",'" + danwei1 + "','" + danwei2 + "'," + junjia + ")"
                        ,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                             }
                        });


    }

    /**
     * Loads a `javascript:` URL that calls `draw` with one quoted string formed by joining all
     * nine values with no separators.
     */
    private void callMethod(WebView myweb, String biaoti1,String biaoti2,String biaoti3,String xAxisData,String gongying,String chengjiao,String danwei1,String danwei2,String junjia) {
        //4.4以下使用传统的方法进行交互
        myweb.loadUrl("javascript:draw('" + biaoti1 + biaoti2 + biaoti3 + xAxisData + gongying + chengjiao + danwei1 + danwei2 + junjia + "')");
    }







    /**
     * Runs only when the stats list is non-null. Each call creates a new adapter, attaches it with
     * a one-column grid and fills it with the list.
     */
    private void yuzhen() {

            List<LopanDetailsBean.GysjStatsBean> listyuzhen= body.getGysjStats();
        if (listyuzhen!=null){
            lopanyuzhenAdapter = new LopanyuzhenAdapter(R.layout.fen_yuzhen, null);
            if (recyclerView_yuzhen!=null){
                recyclerView_yuzhen.setNestedScrollingEnabled(false);
                recyclerView_yuzhen.setAdapter(lopanyuzhenAdapter);
                recyclerView_yuzhen.setLayoutManager(new GridLayoutManager(this, 1));

                lopanyuzhenAdapter.setNewData(listyuzhen);

            }
        }

    }

}
