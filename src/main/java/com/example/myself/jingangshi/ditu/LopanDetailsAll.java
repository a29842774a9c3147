/*
 * Shows the detail page for one property project, looked up by the tgm extra of the launching
 * intent. init binds every view, fills the header texts with placeholders, and sends handler
 * message 1, which starts the detail request. It also posts a 6-second check that shows a network
 * toast unless a reply succeeded. The success callback stores the reply in body, builds one row
 * per land parcel (each with its own follow-up request), and asks Gongxiaotu for monthly series,
 * which are drawn through a draw call in a local WebView page. It then sends message 2, whose
 * render methods all read the shared body and wire up the period and table tabs.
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
import com.example.myself.jingangshi.model.TudiDetailsBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The view fields are looked up in init and stay null until it runs with an intent. The render
 * methods and tab listeners dereference most of them without checks, so they must only run after
 * init.
 */
public class LopanDetailsAll extends BaseBindingActivity {
    TextView mj_biaoALL;
    TextView ts_biaoALL;
    TextView quhuan_tab_3ALL;
    TextView quhuan_tab_6ALL;
    TextView quhuan_tab_12ALL;
    /**
     * Names ending in 3ALL belong to the 12-month section filled by quhua2, names ending in 2ALL
     * to the 6-month section filled by quhua1, and the bare ALL names to the 3-month section
     * filled by quhua. In each section, pjqh_* show averages read from body, mianji_qhzq* and
     * tsqh_zhouqi* show the mjqh and tsqh values, and gymy_quhuazhouqi* shows a cycle computed in
     * this class.
     */
    TextView gymy_quhuazhouqi3ALL;
    TextView pjqh_taoshu3ALL;
    TextView tsqh_zhouqi3ALL;
    TextView pjqh_mianji3ALL;
    TextView mianji_qhzq3ALL;
    TextView pjqh_mianji2ALL;
    TextView mianji_qhzq2ALL;
    TextView gymy_quhuazhouqi2ALL;
    TextView pjqh_taoshu2ALL;
    TextView tsqh_zhouqi2ALL;
    TextView pjqh_mianjiALL;
    TextView mianji_qhzqALL;
    TextView gymy_quhuazhouqiALL;
    TextView qiye_fangshiALL;
    TextView pjqh_taoshuALL;
    TextView tsqh_zhouqiALL;
    TextView xs_gongyinALL;
    TextView txt_xianchangALL;
    TextView txt_huxingALL;
    LinearLayout dt_tdxxALL;
    LinearLayout txt_huxing_lnALL;
    LinearLayout txt_xianchang_lnALL;
    /**
     * Section containers for the 3-, 6- and 12-month tabs, in that order; the tab listeners hide
     * the two that were not chosen.
     */
    LinearLayout quhua_oneALL;
    LinearLayout quhua_one2ALL;
    LinearLayout quhua_one3ALL;
    LinearLayout show_tubiao_linALL;
    /**
     * dt_xunhuanALL receives the rows built by zonglan and dt_xunhuan2ALL the rows built by
     * zonglan2; the wyfb and fxms tabs toggle which of the two is visible.
     */
    LinearLayout dt_xunhuan3ALL;
    LinearLayout dt_xunhuanALL;
    LinearLayout dt_xunhuan2ALL;
    LinearLayout quhuan_tab_linALL;
    /**
     * Hosts the local chart page; webset reconfigures it and reloads the page on every draw.
     */
    WebView mywebALL;

    TextView wyfb_tabALL;
    TextView fxms_tabALL;
    ProgressBar dengdaiALL;

    /**
     * The order of ids fixes the indexes used in init: 0 promotion name, 1 project name, 2
     * district, 3 block, 4 sales office address, 5 sales office phone, 6 earliest opening, 7
     * latest opening, 8 project company.
     */
    @BindViews({R.id.x_tuiguang_all,R.id.x_xiangmu_all, R.id.x_suoshuqy_all,R.id.x_bankuai_all,R.id.x_place_all,R.id.x_phone_all,R.id.x_firstkaipan_all,R.id.x_newkaipan_all,R.id.x_gongsi_all})
    TextView[] mTextViews;

    View xian_xianchangALL;

    TextView xs_chengjiaoALL;
    TextView xs_gongyintaoshuALL;
    TextView xs_chengjiaotaoshuALL;
    TextView xs_xiayiALL;
    TextView xs_guangyiALL;
    PermitTextView xs_taoshuxiaoshouALL;
    PermitTextView xs_mianjixiaoshouALL;
    RecyclerView recyclerView_qiyeALL;
    RecyclerView recyclerView_yuzhenALL;
    RecyclerView recyclerView_huxingALL;
    /**
     * Created anew by yuzhen each time that method runs with data, not in init.
     */
    private LopanyuzhenAdapter lopanyuzhenAdapter;
    RecyclerView recyclerView_kaipanALL;//开盘

    /**
     * Extras read in init. tgm is also sent as the Id of the detail request, while qx and bk are
     * only displayed.
     */
    String tgm ;
    String qx ;
    String bk;
    private LopanqiyeDetailsAdapter lopanqiyeDetailsAdapter;
    private LopankaipanDetailsAdapter lopankaipanDetailsAdapter;//开盘
    private LopanhuxingDetailsAdapter lopanhuxingDetailsAdapter;
    /**
     * Set true in onSuccess once a non-null body arrives and false in onError. The delayed check
     * posted in init reads it.
     */
    private boolean isSuccessful = false;
    /**
     * The latest detail reply. Every render method and tab listener reads it without a null check,
     * so they rely on message 2 being sent only after this field holds a non-null value.
     */
    private LopanDetailsBean body;
    /**
     * These three lists are copied out of body by qiyekongku, xianchang and zhulihuxing just
     * before being handed to their adapters.
     */
    private List<LopanDetailsBean.QysBean> qys;//企业
    private List<LopanDetailsBean.XmmInfosBean> xmmInfos;//开盘
    private List<LopanDetailsBean.HxInfosBean> hxInfos;//户型
    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("楼盘详情");
    }


    @Override
    protected void dismissLP() {
        super.dismissLP();
    }

    @Override
    protected void showLP() {
        super.showLP();
    }

    //返回小数点格式化
    private DecimalFormat df = new DecimalFormat("#,##0");
    /**
     * df, declared just above, rounds to whole units with grouping, so 12345.6 becomes 12,346. df2
     * keeps one decimal without grouping, so 66.666 becomes 66.7 and 0 becomes 0.0.
     */
    private DecimalFormat df2 = new DecimalFormat("##0.0");

    @Override
    public int createView() {
        return R.layout.activity_lopan_detailsall;
    }


    @Override
    public void init() {
       // Without an intent, no view is looked up and no request is sent, so the page stays as
       // inflated.
       if (getIntent() != null){
           mywebALL           = (WebView) findViewById(R.id.web_all);
           xian_xianchangALL = findViewById(R.id.xian_xianchang_all);
           xs_gongyinALL = (TextView) findViewById(R.id.xs_gongyin3_all);//供应m2
           qiye_fangshiALL = (TextView) findViewById(R.id.qiye_fangshi_all);//企业开发方式
           txt_huxingALL = (TextView) findViewById(R.id.txt_huxing_all);//主力户型
           txt_huxing_lnALL  = (LinearLayout) findViewById(R.id.txt_huxing_ln_all);//主力户型隐藏
           txt_xianchangALL = (TextView) findViewById(R.id.txt_xianchang_all);//现场
           txt_xianchang_lnALL = (LinearLayout) findViewById(R.id.txt_xianchang_ln_all);//现场

           quhua_oneALL       = (LinearLayout) findViewById(R.id.quhua_one_all);//三个月
           quhua_one2ALL      = (LinearLayout) findViewById(R.id.quhua_one2_all);//半年
           quhua_one3ALL      = (LinearLayout) findViewById(R.id.quhua_one3_all);//十二个月


           dt_xunhuanALL     = (LinearLayout) findViewById(R.id.dt_xunhuan_all);
           dt_xunhuan2ALL    = (LinearLayout) findViewById(R.id.dt_xunhuan2_all);
           dt_xunhuan3ALL    = (LinearLayout) findViewById(R.id.dt_xunhuan3_all);


           wyfb_tabALL       = (TextView) findViewById(R.id.wyfb_tab_all);
           fxms_tabALL       = (TextView) findViewById(R.id.fxms_tab_all);

           ts_biaoALL = (TextView) findViewById(R.id.ts_biao_all);
           mj_biaoALL = (TextView) findViewById(R.id.mj_biao_all);

           quhuan_tab_12ALL   = (TextView) findViewById(R.id.quhuan_tab_12_all);
           quhuan_tab_6ALL    = (TextView) findViewById(R.id.quhuan_tab_6_all);
           quhuan_tab_3ALL    = (TextView) findViewById(R.id.quhuan_tab_3_all);
           quhuan_tab_linALL  = (LinearLayout) findViewById(R.id.quhuan_tab_lin_all);
           dengdaiALL = (ProgressBar)findViewById(R.id.dengdai_all);

           //第一组数据
           xs_chengjiaoALL = (TextView) findViewById(R.id.xs_chengjiao3_all);//成交面积
           xs_xiayiALL = (TextView) findViewById(R.id.xs_xiayi3_all);//下余面积
           xs_gongyintaoshuALL = (TextView) findViewById(R.id.xs_gongyintaoshu3_all);//供应套数
           xs_chengjiaotaoshuALL = (TextView) findViewById(R.id.xs_chengjiaotaoshu3_all);//成交套数
           xs_guangyiALL= (TextView) findViewById(R.id.xs_guangyi3_all);//可销售光一
           xs_taoshuxiaoshouALL = (PermitTextView) findViewById(R.id.xs_taoshuxiaoshou3_all);//套数销售率
           xs_mianjixiaoshouALL = (PermitTextView) findViewById(R.id.xs_mianjixiaoshou3_all);//面积销售率

           //定义id
           pjqh_mianjiALL     = (TextView) findViewById(R.id.pjqh_mianji_all);//3个月平均去化面积
           mianji_qhzqALL     = (TextView) findViewById(R.id.mianji_qhzq_all);//按去化规模预测面积去化周期
           gymy_quhuazhouqiALL = (TextView) findViewById(R.id.gymy_quhuazhouqi_all);//按去化规模预测去化周期
           pjqh_taoshuALL     = (TextView) findViewById(R.id.pjqh_taoshu_all);//3个月平均去化套数
           tsqh_zhouqiALL     = (TextView) findViewById(R.id.tsqh_zhouqi_all);//按去化规模预测套数去化周期
           //6个月
           pjqh_mianji2ALL     = (TextView) findViewById(R.id.pjqh_mianji2_all);
           mianji_qhzq2ALL     = (TextView) findViewById(R.id.mianji_qhzq2_all);
           gymy_quhuazhouqi2ALL = (TextView) findViewById(R.id.gymy_quhuazhouqi2_all);
           pjqh_taoshu2ALL     = (TextView) findViewById(R.id.pjqh_taoshu2_all);
           tsqh_zhouqi2ALL     = (TextView) findViewById(R.id.tsqh_zhouqi2_all);
           //12个月
           pjqh_mianji3ALL     = (TextView) findViewById(R.id.pjqh_mianji3_all);
           mianji_qhzq3ALL     = (TextView) findViewById(R.id.mianji_qhzq3_all);
           gymy_quhuazhouqi3ALL = (TextView) findViewById(R.id.gymy_quhuazhouqi3_all);
           pjqh_taoshu3ALL     = (TextView) findViewById(R.id.pjqh_taoshu3_all);
           tsqh_zhouqi3ALL     = (TextView) findViewById(R.id.tsqh_zhouqi3_all);
           recyclerView_yuzhenALL = (RecyclerView)findViewById(R.id.recyclerView_yuzhen_all);
           // Shows the loading indicator. onSuccess dismisses it, and so does the delayed check
           // when no usable reply came.
           showLP();

           // A missing extra is null, and the concatenations below print it as the text "null". A
           // null or empty tgm also makes message 1 skip the request.
           tgm = getIntent().getStringExtra("tgm");
           qx = getIntent().getStringExtra("qx");
           bk = getIntent().getStringExtra("bk");
           mTextViews[0].setText("推广名:     "+tgm);
           mTextViews[1].setText("项目名称:     --");
           mTextViews[2].setText("所属区域:     "+qx);
           mTextViews[3].setText("板块:      "+bk);
           // Nothing else in this class writes to mTextViews, so these placeholders and the extras
           // above are what the header keeps showing.
           mTextViews[5].setText("销售处电话:     --");
           mTextViews[4].setText("售处地址:     --");
           mTextViews[6].setText("最早开盘:     --");
           mTextViews[7].setText("最新开盘:     --");
           mTextViews[8].setText("项目公司:     ");

           recyclerView_kaipanALL = (RecyclerView)findViewById(R.id.recyclerView_kaipan_all);
           // The opening-record list starts with no items; xianchang supplies them once the reply
           // has arrived.
           recyclerView_kaipanALL.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//初始化
           lopankaipanDetailsAdapter = new LopankaipanDetailsAdapter(R.layout.item_kaipan,null);
           recyclerView_kaipanALL.setAdapter(lopankaipanDetailsAdapter);
           recyclerView_qiyeALL   = (RecyclerView)findViewById(R.id.recyclerView_qiye_all);
           lopanqiyeDetailsAdapter = new LopanqiyeDetailsAdapter(com.example.myself.jingangshi.R.layout.item_loupanqiye,null);
           recyclerView_qiyeALL.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
           // Nested scrolling is turned off so this list takes no part in nested scrolling with
           // its parent; the room-type and nearby lists get the same setting.
           recyclerView_qiyeALL.setNestedScrollingEnabled(false);
           recyclerView_qiyeALL.setAdapter(lopanqiyeDetailsAdapter);

           recyclerView_huxingALL   = (RecyclerView)findViewById(R.id.recyclerView_huxing_all);
           lopanhuxingDetailsAdapter = new LopanhuxingDetailsAdapter(com.example.myself.jingangshi.R.layout.item_zhulihuxing,null);
           recyclerView_huxingALL.setNestedScrollingEnabled(false);
           recyclerView_huxingALL.setAdapter(lopanhuxingDetailsAdapter);
           // Room types are laid out in a grid of two columns.
           recyclerView_huxingALL.setLayoutManager(new GridLayoutManager(this, 2));

           // The chart container is shown when the request starts, and hidden again in onSuccess
           // if the reply lacks the values the chart needs.
           show_tubiao_linALL = (LinearLayout)findViewById(R.id.show_tubiao_lin_all);
           dt_tdxxALL = (LinearLayout)findViewById(R.id.dt_tdxx_all);



           //请求楼盘数据，6秒内未成功则提示检查网络
           pHandler.sendEmptyMessage(1);
           // isSuccessful becomes true only when a non-null body arrives. A missing tgm, a null
           // body, an error or a reply slower than 6000 ms therefore all end in the network toast.
           pHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   // Runs on pHandler 6000 ms after init. When a non-null body has already
                   // arrived, it does nothing.
                   if (!isSuccessful) {
                       dismissLP();
                       RxToast.showShort("请检查网络");
                   }
               }
           }, 6000);
       }
    }

    /**
     * 主力户型
     */
    private  void  zhulihuxing(){
        // With a null or empty list, neither view visibility nor the adapter's items change.
        hxInfos = body.getHxInfos();
        if (hxInfos !=null && hxInfos.size()>0){
            if (txt_huxingALL != null && txt_huxing_lnALL != null){
                txt_huxingALL.setVisibility(View.VISIBLE);
                txt_huxing_lnALL.setVisibility(View.VISIBLE);
            }
            if (recyclerView_huxingALL != null){
                // setNewData replaces the adapter's items with the room-type list from the reply.
                lopanhuxingDetailsAdapter.setNewData(hxInfos);//设置数据，自动刷新
            }

        }
    }
    /**
     * Fills the sales summary from body. Each rate guards its denominator: getGymj 12000 and
     * getCjmj 3000 give 3000 / 12000 * 100 = 25.0%, while a getGymj of 0 shows 0.0%.
     */
    private void initloupan() {
        //供应
        if (body.getGymj() > 0) {
            // %.0f rounds to whole units without grouping, so 12345.6 becomes 12346, where df
            // would give 12,346.
            String gymj = String.format("%.0f", body.getGymj());
            xs_gongyinALL.setText(gymj + "m\u00B2");
        } else {
            xs_gongyinALL.setText("--m\u00B2");
        }
        //供应套数
        if (body.getGyts() > 0) {
            xs_gongyintaoshuALL.setText(df.format(body.getGyts()) + "套");
        } else {
            xs_gongyintaoshuALL.setText("--套");
        }
        //成交
        String cjmj = String.format("%.0f", body.getCjmj());
        xs_chengjiaoALL.setText(cjmj + "m\u00B2");
        xs_chengjiaotaoshuALL.setText(body.getCjts() + "套");//成交套数
        //下余
        double xyb = DoubleUtils.sub(body.getGymj(), body.getCjmj());
        String xybml = df.format(xyb);
        if (body.getGymj() > 0 && body.getCjmj() > 0) {
            if (!TextUtils.isEmpty(xybml) && !xybml.equals("") && xybml != null) {
                xs_xiayiALL.setText(xybml + "m\u00B2");
            }
        }
        //计算面积
        double bfb = body.getGymj() > 0 ? body.getCjmj() / body.getGymj() * 100 : 0;
        String sellpercent = df2.format(bfb);
        xs_mianjixiaoshouALL.setText(sellpercent + "%");
        //计算套数
        double tsbfb = body.getGyts() > 0 ? (double) body.getCjts() / body.getGyts() * 100 : 0;
        String ttsxsl = df2.format(tsbfb);
        xs_taoshuxiaoshouALL.setText(ttsxsl + "%");
        //计算可销售面积 getJrzjm()-getCjmj()
        if (body.getLandInfo() != null) {
            double  xiaoshourou = DoubleUtils.sub(body.getLandInfo().getJrzjm(),body.getCjmj());
            String kexiaoshou = df2.format(xiaoshourou);
            xs_guangyiALL.setText(kexiaoshou + "m\u00B2");
        } else {
            xs_guangyiALL.setText("-m\u00B2");
        }
    }

    /**
     * 12个月去化
     */
    private void quhua2() {
        // The 12-month section is filled and shown only when both 12-month average areas are
        // positive. Otherwise nothing in it changes, so tapping the 12-month tab then only hides
        // the other two sections.
        double month_12_avgQHmj = body.getMonth_12_avgQHmj();
        if (month_12_avgQHmj > 0 && body.getMonth_12_avgQHmj_yd() > 0) {
            quhuan_tab_linALL.setVisibility(View.VISIBLE);
            quhua_one3ALL.setVisibility(View.VISIBLE);
            // Each line pairs the plain figure, captioned 备案+预订口径, with the matching _yd figure,
            // captioned 备案口径, on a new line.
            pjqh_mianji3ALL.setText(df.format(body.getMonth_12_avgQHmj()) + "㎡" + "(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHmj_yd()) + "㎡" + "(备案口径)");//平均去化
            //按去化规模预测面积去化周期
            mianji_qhzq3ALL.setText(df2.format(body.getMonth_12_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_mjqh_yd()) + "(备案口径)");

            if (body.getLandInfo() != null) {
                // Client-side cycle: DoubleUtils.sub of jrzjm and getGymj is combined by
                // DoubleUtils.add with the 12-month clmj (or clmj_yd), then passed to
                // DoubleUtils.divide with the matching average area. The outer condition already
                // ensures both averages are positive.
                Double unsupplied = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());
                Double remain = DoubleUtils.add(unsupplied, body.getMonth_12_clmj());//供应剩余面积
                Double remainYd = DoubleUtils.add(unsupplied, body.getMonth_12_clmj_yd());
                if (body.getMonth_12_avgQHmj_yd() > 0 && body.getMonth_12_avgQHmj() > 0) {
                    Double cycle = DoubleUtils.divide(remain, body.getMonth_12_avgQHmj());
                    Double cycleYd = DoubleUtils.divide(remainYd, body.getMonth_12_avgQHmj_yd());
                    gymy_quhuazhouqi3ALL.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd) + "(备案口径)");//按去化规模预测面积去化周期
                } else {
                    gymy_quhuazhouqi3ALL.setText("--");//按去化规模预测面积去化周期
                }
            } else {
                gymy_quhuazhouqi3ALL.setText("--");//按去化规模预测面积去化周期
            }
            //预计去化周期end
            //套数
            pjqh_taoshu3ALL.setText(df.format(body.getMonth_12_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHts_yd()) + "套" + "(备案口径)");//平均去化
            //按去化规模预测套数去化周期
            tsqh_zhouqi3ALL.setText(df2.format(body.getMonth_12_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_tsqh_yd()) + "(备案口径)");
        }
    }

    /**
     * 6个月去化
     */
    private void quhua1() {
        double month_6_avgQHmj = body.getMonth_6_avgQHmj();
        // Same gate and layout as quhua2, using the 6-month getters and the second section.
        if (month_6_avgQHmj > 0 && body.getMonth_6_avgQHmj_yd() > 0) {
            quhuan_tab_linALL.setVisibility(View.VISIBLE);
            quhua_one2ALL.setVisibility(View.VISIBLE);
            pjqh_mianji2ALL.setText(df.format(body.getMonth_6_avgQHmj()) + "㎡" + "(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHmj_yd())+ "㎡" + "(备案口径)" );//平均去化
            //按去化规模预测面积去化周期
            mianji_qhzq2ALL.setText((df2.format(body.getMonth_6_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_mjqh_yd())) + "(备案口径)");
            //预计去化周期
            if (body.getLandInfo() != null) {
                // Same client-side cycle as in quhua2, from the 6-month clmj and clmj_yd and the
                // 6-month averages. Without land info the field shows dashes.
                Double unsupplied = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());
                Double remain = DoubleUtils.add(unsupplied, body.getMonth_6_clmj());//供应剩余面积
                Double remainYd = DoubleUtils.add(unsupplied, body.getMonth_6_clmj_yd());
                if (body.getMonth_6_avgQHmj() > 0 && body.getMonth_6_avgQHmj_yd() > 0) {
                    Double cycle = DoubleUtils.divide(remain, body.getMonth_6_avgQHmj());
                    Double cycleYd = DoubleUtils.divide(remainYd, body.getMonth_6_avgQHmj_yd());
                    gymy_quhuazhouqi2ALL.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd) + "(备案口径)");//按去化规模预测面积去化周期
                } else {
                    gymy_quhuazhouqi2ALL.setText("---");//按去化规模预测面积去化周期
                }
            } else {
                gymy_quhuazhouqi2ALL.setText("--");//按去化规模预测面积去化周期
            }
            //预计去化周期end
            //套数
            pjqh_taoshu2ALL.setText(df.format(body.getMonth_6_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHts_yd())+ "套" + "(备案口径)" );//平均去化
            //按去化规模预测套数去化周期
            tsqh_zhouqi2ALL.setText(df2.format(body.getMonth_6_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_tsqh_yd())+ "(备案口径)");
        }
    }

    /**
     * 3-month version of the same section layout, and the one message 2 shows first. Like the
     * other two, it also makes the tab strip visible when its data is present.
     */
    private void quhua() {
        double month_3_avgQHmj = body.getMonth_3_avgQHmj();
        if (month_3_avgQHmj > 0 && body.getMonth_3_avgQHmj_yd() > 0) {
            quhuan_tab_linALL.setVisibility(View.VISIBLE);
            quhua_oneALL.setVisibility(View.VISIBLE);
            pjqh_mianjiALL.setText(df.format(body.getMonth_3_avgQHmj()) + "㎡" + "(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHmj_yd()) + "㎡" + "(备案口径)" );//平均去化
            //按去化规模预测面积去化周期
            mianji_qhzqALL.setText((df2.format(body.getMonth_3_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_mjqh_yd()))+ "(备案口径)");
            //预计去化周期
            if (body.getLandInfo() != null) {
                // The cycle uses the 3-month clmj and averages, combined through DoubleUtils.sub,
                // add and divide as in the other periods.
                Double unsupplied = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());
                Double remain = DoubleUtils.add(unsupplied, body.getMonth_3_clmj());//供应剩余面积
                Double remainYd = DoubleUtils.add(unsupplied, body.getMonth_3_clmj_yd());
                if (body.getMonth_3_avgQHmj() > 0 && body.getMonth_3_avgQHmj_yd() > 0) {
                    Double cycle = DoubleUtils.divide(remain, body.getMonth_3_avgQHmj());
                    Double cycleYd = DoubleUtils.divide(remainYd, body.getMonth_3_avgQHmj_yd());
                    gymy_quhuazhouqiALL.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd)+ "(备案口径)");//按去化规模预测面积去化周期
                } else {
                    gymy_quhuazhouqiALL.setText("--");//按去化规模预测面积去化周期
                }
            } else {
                gymy_quhuazhouqiALL.setText("--");//按去化规模预测面积去化周期
            }
            //预计去化周期end
            //套数
            pjqh_taoshuALL.setText(" "+df.format(body.getMonth_3_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHts_yd()) + "套" + "(备案口径)" );//平均去化
            //按去化规模预测套数去化周期
            tsqh_zhouqiALL.setText(df2.format(body.getMonth_3_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_tsqh_yd()) + "(备案口径)");
        }
    }


    /**
     * 现场
     */
    private void  xianchang(){
        // With no opening records, section visibility and the adapter's items stay as they were.
        xmmInfos = body.getXmmInfos();//开盘详情
        if (xmmInfos !=null && xmmInfos.size()>=1){
            if (txt_huxingALL != null && xian_xianchangALL != null && recyclerView_kaipanALL != null){
                txt_xianchang_lnALL.setVisibility(View.VISIBLE);
                txt_xianchangALL.setVisibility(View.VISIBLE);
                xian_xianchangALL.setVisibility(View.VISIBLE);
            }

            // The adapter receives the records whenever the list is non-empty, independent of the
            // view checks above.
            lopankaipanDetailsAdapter.setNewData(xmmInfos);//设置数据，自动刷新
        }


    }
    /**
     * 企业开发方式企业
     */
    private void qiyekongku() {
        // One company shows independent development (独立开发) and two or more show equity development
        // (股权开发). A null or empty list also shows 独立开发, without the leading space, and leaves the
        // adapter unchanged.
        qys = body.getQys();
        if (qys != null && qys.size() > 0 && qiye_fangshiALL != null) {
            if (qys.size() == 1) {
                qiye_fangshiALL.setText(" 独立开发");
            } else {
                qiye_fangshiALL.setText(" 股权开发");
            }

            lopanqiyeDetailsAdapter.setNewData(qys);//设置数据，自动刷新
        } else {
            if (qiye_fangshiALL != null) {
                qiye_fangshiALL.setText("独立开发");
            }
        }

    }
    /**
     * Created while the activity is constructed, so messages run on that thread's looper. Message
     * 1, sent from init, starts the detail request. Message 2, sent from onSuccess after body is
     * set, renders everything that depends on body.
     */
    private  Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //获取楼盘数据
                    if (!TextUtils.isEmpty(tgm) && !tgm.equals("")) {
                        initDetails(tgm);
                    }

                    break;

                case 2:
                    // Each renderer reads body directly and has its own empty-data rule; none
                    // depends on another's output.
                    qiyekongku();//画数据
                    xianchang();
                    zhulihuxing();
                    initloupan();

                    //去化一组数据ALL
                    quhua();
                    // Hiding the 6- and 12-month sections after quhua leaves the 3-month section
                    // as the starting tab.
                    quhua_one2ALL.setVisibility(View.GONE);
                    quhua_one3ALL.setVisibility(View.GONE);
                    //去化一组数据图表控件事件监听ALL
                    quhuan_tab_6ALL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //6个月
                            quhua1();
                            quhuan_tab_3ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6ALL.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_12ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhua_oneALL.setVisibility(View.GONE);
                            quhua_one3ALL.setVisibility(View.GONE);

                        }
                    });
                    quhuan_tab_3ALL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//3个月
                            quhua();
                            quhuan_tab_3ALL.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_6ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one2ALL.setVisibility(View.GONE);
                            quhua_one3ALL.setVisibility(View.GONE);
                        }
                    });
                    quhuan_tab_12ALL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//12个月
                            quhua2();
                            quhuan_tab_3ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6ALL.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12ALL.setBackgroundResource(R.drawable.credit_green);
                            quhua_oneALL.setVisibility(View.GONE);
                            quhua_one2ALL.setVisibility(View.GONE);
                        }
                    });

                    //添加总览组件
                    zonglan();
                    // The property table is the first one shown. The wyfb tab rebuilds it, while
                    // fxms builds the room-type table with zonglan2 and swaps the visible
                    // container.
                    dt_xunhuanALL.setVisibility(View.VISIBLE);
                    wyfb_tabALL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            zonglan();
                            dt_xunhuanALL.setVisibility(View.VISIBLE);
                            dt_xunhuan2ALL.setVisibility(View.GONE);
                            wyfb_tabALL.setBackgroundResource(R.drawable.credit_green);
                            fxms_tabALL.setBackgroundResource(R.drawable.credit_blue);

                        }
                    });
                    fxms_tabALL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            zonglan2();
                            dt_xunhuanALL.setVisibility(View.GONE);
                            dt_xunhuan2ALL.setVisibility(View.VISIBLE);
                            wyfb_tabALL.setBackgroundResource(R.drawable.credit_blue);
                            fxms_tabALL.setBackgroundResource(R.drawable.credit_green);
                        }
                    });
                    // Fills the nearby list from the same body; it is the last renderer in message
                    // 2.
                    yuzhen();
                    break;
            }
        }
    };


//楼盘数据

    /**
     * 根据楼盘号tgm获取楼盘信息
     *
     * @param id
     */
    private void  initDetails(String id) {

        // Shows the chart container up front; it is hidden again below when the reply lacks chart
        // inputs.
        show_tubiao_linALL.setVisibility(View.VISIBLE);
        // GET with tgm as the Id parameter. JsonCallback hands a LopanDetailsBean to onSuccess, or
        // the failed response to onError.
        OkGo.<LopanDetailsBean>get(Constants.BASE_URL + Constants.LOPAN_DETAILS)
                .tag(this)//
                .params("Id", id)
                .execute(new JsonCallback<LopanDetailsBean>() {
                    @Override
                    public void onSuccess(Response<LopanDetailsBean> response) {
                        // The loading indicator is dismissed even for an empty reply, before body
                        // is checked.
                        dismissLP();
                        body = response.body();
                        if (body == null) {
                            return;
                        }
                        isSuccessful = true;
                        List<LopanDetailsBean.LandInfosBean> landInfos = body.getLandInfos();

                        if (body.getLandInfos() != null) {
                            // Old parcel rows are cleared only when a new list exists; a null list
                            // leaves the container untouched.
                            dt_tdxxALL.removeAllViews();
                            for (int i = 0; i < landInfos.size(); i++) {

                                // One row per parcel is appended in list order. Its detail fields
                                // are filled later by the per-parcel request below, after the row
                                // is already in the container.
                                View rootView = LayoutInflater.from(LopanDetailsAll.this).inflate(R.layout.item_tdxx, null);
                                TextView dt_tdbh = (TextView) rootView.findViewById(R.id.dt_tdbh);
                                dt_tdbh.setText("土地编号：" + landInfos.get(i).getTdbh());
                                final TextView dt_crmj = (TextView) rootView.findViewById(R.id.dt_crmj);//出让面积
                                final PermitTextView dt_rjl = (PermitTextView) rootView.findViewById(R.id.dt_rjl);//容积率
                                final TextView dt_gpjg = (TextView) rootView.findViewById(R.id.dt_gpjg);//挂牌价格
                                final TextView dt_ndqy = (TextView) rootView.findViewById(R.id.dt_ndqy);//拿地企业
                                final PermitTextView dt_qplmj = (PermitTextView) rootView.findViewById(R.id.dt_qplmj);//起拍楼面价
                                final PermitTextView dt_lmj = (PermitTextView) rootView.findViewById(R.id.dt_lmj);//楼面价
                                final TextView dt_zcmj = (TextView) rootView.findViewById(R.id.dt_zcmj);//自持面积


                                TextView chankantudi     = (TextView) rootView.findViewById(R.id.chankantudi);//土地详情
                                // finalI lets the click listener find this parcel when it fires
                                // later.
                                final int finalI = i;
                                chankantudi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the land page with the parcel id as a string
                                        // extra, then finishes every non-null activity held in
                                        // AddActivityUtils.activity.
                                        Intent intent= new Intent(LopanDetailsAll.this,TudiDetailsActivity.class);
                                        intent.putExtra("Tudi_id",landInfos.get(finalI).getId()+"");
                                        startActivity(intent);

                                        //关闭记录的所有Activity
                                        for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                                            if (AddActivityUtils.activity.get(i) != null) {
                                                AddActivityUtils.activity.get(i).finish();
                                            }
                                        }

                                    }
                                });
                                // Parcels without an id get no follow-up request, so their row
                                // keeps the layout's default texts apart from the parcel number.
                                if (landInfos.get(i).getId() != null) {
                                    OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                                            .tag(this)//
                                            .params("id", landInfos.get(i).getId())
                                            .execute(new JsonCallback<TudiDetailsBean>() {
                                                @Override
                                                public void onSuccess(Response<TudiDetailsBean> response) {
                                                    TudiDetailsBean body1 = response.body();
                                                    if (body1 == null) {
                                                        return;
                                                    }
                                                    // All detail fields are written only when getCrmj is
                                                    // positive; otherwise the row stays as inflated.
                                                    if (body1.getCrmj()>0){
                                                        dt_crmj.setText("出让面积:   "+String.format("%.0f", body1.getCrmj())+  "m\u00B2");
                                                        dt_rjl.setText(""+body1.getRjl());

                                                        dt_gpjg.setText("挂牌价格:   "+String.format("%.0f", body1.getGpjg())+"万元");
                                                        if (!TextUtils.isEmpty(body1.getSjzpdw())){
                                                            dt_ndqy.setText("拿地企业:  "+body1.getSjzpdw());
                                                        }else {
                                                            dt_ndqy.setText("拿地企业:" +" --");
                                                        }
                                                        if (!TextUtils.isEmpty(body1.getLmdj())){
                                                            // new Double parses the price string and intValue
                                                            // truncates toward zero, so "3456.78" becomes 3456,
                                                            // and a string that is not a number throws
                                                            // NumberFormatException. The value and its unit go
                                                            // to PermitTextView's two-argument setText.
                                                            dt_lmj  .setText(" "+new Double(body1.getLmdj()).intValue(), "元/㎡");
                                                        }else {
                                                            dt_lmj  .setText("楼面价:"+"  --元/㎡");
                                                        }
                                                        if (!TextUtils.isEmpty(body1.getGplmdj())){
                                                            dt_qplmj.setText(" "+new Double(body1.getGplmdj()).intValue(), "元/㎡");
                                                        }else {
                                                            dt_qplmj.setText("  --元/㎡");
                                                        }
                                                        if (body1.getZcmj()>0){
                                                            // The area is also truncated, so 120.9 shows as
                                                            // 120㎡. A value of zero or less shows 无.
                                                            dt_zcmj.setText("自持面积:  " + new Double(body1.getZcmj()).intValue() + "㎡");
                                                        }else {
                                                            dt_zcmj.setText("自持面积:  无");
                                                        }



                                                    }

                                                }
                                            });
                                }
                                dt_tdxxALL.addView(rootView);
                            }
                        }
                        // Chart data comes from the shared Gongxiaotu instance. The MData callback
                        // registered below receives the series as an array of string lists.
                        Gongxiaotu gongxiaotu = Gongxiaotu.getInstance();
                        //获取楼盘的月成交数据
                        if (body.getWy()!= null&&body.getTgm()!=null) {
                            gongxiaotu.tubiaoData(LopanDetailsAll.this, body.getWy(), body.getTgm(), "statDate");
                            gongxiaotu.setmData(new Gongxiaotu.MData() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void getdata(List<String>[] result) {
                                    // By the labels drawn with them: index 0 is the x axis, quoted
                                    // as text; 1 and 2 are areas; 3 is the average price; 4 and 5
                                    // are counts. Series 1 to 5 become numeric JS arrays.
                                    String xAxisData = jsArray(result[0], true);
                                    String gongyingmianji = jsArray(result[1], false);
                                    String chengjiaomianji = jsArray(result[2], false);
                                    String chengjiaojunjia = jsArray(result[3], false);

                                    String biaoti1 = "供应面积";
                                    String biaoti2 = "成交面积";
                                    String biaoti3 = "成交均价";
                                    String danwei1 = "单位：m\u00B2";
                                    String danwei2 = "单位：元/m\u00B2";
                                    webset(biaoti1, biaoti2, biaoti3, xAxisData, gongyingmianji, chengjiaomianji, danwei1, danwei2, chengjiaojunjia);


                                    // The area and count labels only get listeners once chart data
                                    // arrives. Each click redraws from the same captured result,
                                    // with shorter unit captions than the first draw.
                                    mj_biaoALL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {//面积标签点击
                                            String biaoti1 = "供应面积";
                                            String biaoti2 = "成交面积";
                                            String biaoti3 = "成交均价";
                                            mj_biaoALL.setTextColor(Color.parseColor("#40C4FF"));
                                            ts_biaoALL.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData = jsArray(result[0], true);

                                            String gongyingmianji = jsArray(result[1], false);
                                            String chengjiaomianji = jsArray(result[2], false);
                                            String chengjiaojunjia = jsArray(result[3], false);

                                            String danwei1 = "面积";
                                            String danwei2 = "均价";
                                            webset(biaoti1, biaoti2, biaoti3, xAxisData, gongyingmianji, chengjiaomianji, danwei1, danwei2, chengjiaojunjia);
                                        }
                                    });

                                    ts_biaoALL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {//套数标签点击
                                            String biaoti1 = "供应套数";
                                            String biaoti2 = "成交套数";
                                            String biaoti3 = "成交均价";
                                            ts_biaoALL.setTextColor(Color.parseColor("#40C4FF"));
                                            mj_biaoALL.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData = jsArray(result[0], true);

                                            // The count view uses series 4 and 5 but keeps series
                                            // 3 as the price line.
                                            String gongyingtaoshu = jsArray(result[4], false);
                                            String chengjiaotaoshu = jsArray(result[5], false);
                                            String chengjiaojunjia = jsArray(result[3], false);
                                            String danwei1 = "套数";
                                            String danwei2 = "均价";
                                            webset(biaoti1, biaoti2, biaoti3, xAxisData, gongyingtaoshu, chengjiaotaoshu, danwei1, danwei2, chengjiaojunjia);
                                        }
                                    });
                                }
                            });
                        }else {
                            show_tubiao_linALL.setVisibility(View.GONE);
                        }


                        // Message 2 is sent only after an 800 ms pause on the thread running this
                        // callback. If the sleep is interrupted, message 2 is never sent and the
                        // page is not rendered.
                        try {
                            Thread.sleep(800);
                            pHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);

                        // Leaves isSuccessful false, so the delayed check from init dismisses the
                        // indicator and shows the toast. It also clears the ProjectApp flag
                        // through setRefreshShopCart(false).
                        isSuccessful = false;


                        Log.e("数据", "错误" + response.message()+response.getException().getMessage());
                        ProjectApp.getInstance().setRefreshShopCart(false);

                    }
                });
    }
    /**
     * 加载本地图表页面，加载完成后调用页面js进行画图工作
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void webset(String biaoti1,String biaoti2,String biaoti3,String xAxisData,String gongying,String chengjiao,String danwei1,String danwei2,String junjia){
        // Every call re-applies the settings, reloads the asset page and draws once loading
        // finishes. Each tab click therefore starts from a fresh page.
        final WebSettings settings = mywebALL.getSettings();
        settings.setJavaScriptEnabled(true);//是设置支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持javascript能够打开新的窗口
        settings.setAllowFileAccess(true); //设置Webview支持文件数据流
        // Zoom controls are turned on here and off again below; the later call leaves them
        // disabled.
        settings.setBuiltInZoomControls(true);
        mywebALL.getSettings().setJavaScriptEnabled(true);
        mywebALL.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        mywebALL.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mywebALL.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        mywebALL.getSettings().setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        mywebALL.getSettings().setBuiltInZoomControls(false);//是否使用缩放
        mywebALL.setHorizontalScrollBarEnabled(false);//水平滚动条
        mywebALL.setVerticalScrollBarEnabled(false);
        // This client is replaced two lines below, before the asynchronous load can report
        // completion. Only the second client's onPageFinished runs.
        mywebALL.setWebViewClient(new WebViewClient());
        mywebALL.loadUrl("file:///android_asset/echart2.html");
        mywebALL.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists from API 19. Older systems go through callMethod
                // instead.
                if (Build.VERSION.SDK_INT >= 19) {
                    callEvaluateJavascript(mywebALL, biaoti1, biaoti2, biaoti3, xAxisData, gongying, chengjiao, danwei1, danwei2, junjia);

                } else {
                    callMethod(mywebALL, biaoti1, biaoti2, biaoti3, xAxisData, gongying, chengjiao, danwei1, danwei2, junjia);
                }


            }
        });
    }

    @TargetApi(19)
    private void callEvaluateJavascript(  WebView webView,String biaoti1, String biaoti2, String biaoti3, String xAxisData, String gongying, String chengjiao, String danwei1, String danwei2, String junjia) {
        // Titles and units are quoted with jsString, while the arrays are embedded as is because
        // jsArray already made them JS literals. For example:
        // draw('供应面积','成交面积','成交均价',['a','b'],[10.0,12.5],[8.0,null],'单位：m²','单位：元/m²',[9000.0,null]).
        String  methodName = "draw("+jsString(biaoti1)+","+jsString(biaoti2)+","+jsString(biaoti3)+","+xAxisData+","+gongying+","+chengjiao+","+jsString(danwei1)+","+jsString(danwei2)+","+junjia+")";
        // The value returned by draw is ignored.
        webView.evaluateJavascript(methodName, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
    private void callMethod( WebView webView,String biaoti1, String biaoti2, String biaoti3, String xAxisData, String gongying, String chengjiao, String danwei1, String danwei2, String junjia) {
        // Below API 19 the call runs by loading a javascript: URL into the page, and no result
        // comes back.
        String jsUrl = "javascript:draw("+jsString(biaoti1+biaoti2+biaoti3+xAxisData+gongying+chengjiao+danwei1+danwei2+junjia)+")";
        webView.loadUrl(jsUrl);

    }

    /**
     * Builds a single-quoted JS string literal. A null value becomes the text 'null', because
     * String.valueOf turns it into "null".
     */
    private static String jsString(String value) {
        StringBuilder sb = new StringBuilder("'");
        String text = String.valueOf(value);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * Builds a JS array literal: a null list gives null, and text mode quotes each item with
     * jsString.
     */
    private static String jsArray(List<String> values, boolean text) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            String v = values.get(i);
            if (text) {
                sb.append(jsString(v));
            } else if (v == null) {
                sb.append("null");
            } else {
                try {
                    // Numbers are trimmed and re-printed by Double.toString. For example, ["
                    // 2.5","7","x",null] gives [2.5,7.0,null,null], and 12000000 prints as 1.2E7,
                    // which JS also accepts.
                    sb.append(Double.parseDouble(v.trim()));
                } catch (NumberFormatException e) {
                    sb.append("null");
                }
            }
        }
        return sb.append(']').toString();
    }

    /**
     * 周边预售信息
     */
    private  void yuzhen(){
        // Runs only when getGysjStats is non-null. It then installs a fresh adapter in a
        // one-column grid and hands it the list.
        List<LopanDetailsBean.GysjStatsBean> gysjStats = body.getGysjStats();
        if (gysjStats != null){
            lopanyuzhenAdapter = new LopanyuzhenAdapter(R.layout.fen_yuzhen,null);
            if (recyclerView_yuzhenALL != null){
                recyclerView_yuzhenALL.setNestedScrollingEnabled(false);
                recyclerView_yuzhenALL.setAdapter(lopanyuzhenAdapter);
                recyclerView_yuzhenALL.setLayoutManager(new GridLayoutManager(this,1));
                lopanyuzhenAdapter.setNewData(gysjStats);//设置数据，自动刷新
            }
        }
    }

// 条形统计 物业信息
private  void zonglan(){
    dt_xunhuanALL.removeAllViews();//循环数据前需要先刷掉上次加载的东西
    // Rows come from body.getWyStats(). Each one inflates dt_loupan_cp and is appended in list
    // order to dt_xunhuanALL.
    List<List<String>> wyStats = body.getWyStats();
    if (wyStats != null){
        for (int i = 0;i<wyStats.size();i++){
            // Each row is read by position. Index 0 is the name, 1 the supplied count, 2 the sold
            // count, 4 the supplied area and 5 the sold area. A rate is computed only when both of
            // its values are present. A row needs at least seven entries, and the numeric ones must
            // parse as doubles.
            List<String> list = wyStats.get(i);
            //指定布局文件的id
            View rootView = LayoutInflater.from(this).inflate(R.layout.dt_loupan_cp, null);
            final TextView dt_wuye = (TextView) rootView.findViewById(R.id.dt_wuye);
            final TextView dt_gyts = (TextView) rootView.findViewById(R.id.dt_gyts);
            final TextView dt_cjts = (TextView) rootView.findViewById(R.id.dt_cjts);
            final PermitTextView dt_tsxsl = (PermitTextView) rootView.findViewById(R.id.dt_tsxsl);
            final TextView dt_gymj = (TextView) rootView.findViewById(R.id.dt_gymj);
            final TextView dt_cjmj = (TextView) rootView.findViewById(R.id.dt_cjmj);
            final PermitTextView dt_xsmjl = (PermitTextView) rootView.findViewById(R.id.dt_xsmjl);

            final TextView dt_type = (TextView) rootView.findViewById(R.id.dt_type);

            // The 物业: caption is set only when a name is present; a null name shows -- next to the
            // layout's own caption.
            if (list.get(0) != null){
                dt_type.setText("物业:");
                dt_wuye.setText(""+list.get(0));//物业名称
            }else {
                dt_wuye.setText("--");//物业名称
            }
            if (list.get(1) != null){
                dt_gyts.setText(list.get(1)+"套");//供应套数
            }else {
                dt_gyts.setText("0套");//供应套数
            }

            dt_cjts.setText((list.get(2) != null ? list.get(2) : "0")+"套");//成交套数
            // The count rate is printed only when both counts are present. For example, 30 sold of
            // 40 supplied gives 30 / 40 * 100 = 75.0%.
            if (list.get(1) != null && list.get(2) != null){
                // A supplied count of zero or less shows 0% instead of dividing.
                if (Double.parseDouble(list.get(1))>0) {
                    double cjts = Double.parseDouble(list.get(2));
                    double gyts = Double.parseDouble(list.get(1));
                    double rate = cjts / gyts;
                    double percent = rate * 100;
                    String tsxsl = df2.format(percent);
                    dt_tsxsl.setText(tsxsl + "%");//套数销售率
                }else {
                    dt_tsxsl.setText("0%");//套数销售率
                }
            }else {
                dt_tsxsl.setText("0%");//套数销售率
            }
            // df rounds to whole units with grouping, so "12345.6" shows as 12,346.
            if (list.get(4) != null){
                dt_gymj.setText(""+df.format(Double.parseDouble(list.get(4))));//供应面积
            }else {
                dt_gymj.setText("--");//供应面积
            }
            if (list.get(5) != null){
                dt_cjmj.setText(""+df.format(Double.parseDouble(list.get(5))));//成交面积
            }else {
                dt_cjmj.setText("--");//成交面积
            }
            if (list.get(4) != null && list.get(5) != null){
                if (Double.parseDouble(list.get(4))>0) {
                    double cjmj = Double.parseDouble(list.get(5));
                    double gymj = Double.parseDouble(list.get(4));
                    double rate = cjmj / gymj;
                    double percent = rate * 100;
                    String xsmjl = df2.format(percent);
                    dt_xsmjl.setText(xsmjl + "%");//面积销售率
                }else {
                    dt_xsmjl.setText("0%");//面积销售率
                }
            }else {
                dt_xsmjl.setText("0%");//面积销售率
            }

            dt_xunhuanALL.addView(rootView);

        }
    }
}

    /**
     * 分销面数据
     */
    private  void zonglan2(){
        dt_xunhuan2ALL.removeAllViews();//循环数据前需要先刷掉上次加载的东西
        // Same row layout as zonglan, fed from body.getHxStats() with the 房型: caption. The rows go
        // to dt_xunhuan2ALL, which the fxms tab shows.
        List<List<String>> hxStats = body.getHxStats();
        if (hxStats != null){
            for (int i = 0;i<hxStats.size();i++){
                List<String> list = hxStats.get(i);
                //指定布局文件的id
                View rootView = LayoutInflater.from(LopanDetailsAll.this).inflate(R.layout.dt_loupan_cp, null);
                final TextView dt_wuye = (TextView) rootView.findViewById(R.id.dt_wuye);
                final TextView dt_gyts = (TextView) rootView.findViewById(R.id.dt_gyts);
                final TextView dt_cjts = (TextView) rootView.findViewById(R.id.dt_cjts);
                final TextView dt_type = (TextView) rootView.findViewById(R.id.dt_type);

                final PermitTextView dt_tsxsl = (PermitTextView) rootView.findViewById(R.id.dt_tsxsl);
                final TextView dt_gymj = (TextView) rootView.findViewById(R.id.dt_gymj);
                final TextView dt_cjmj = (TextView) rootView.findViewById(R.id.dt_cjmj);
                final PermitTextView dt_xsmjl = (PermitTextView) rootView.findViewById(R.id.dt_xsmjl);


                if (list.get(0) != null){
                    dt_type.setText("房型:");
                    dt_wuye.setText(""+list.get(0));//物业名称
                }else {
                    dt_wuye.setText("--");//物业名称
                }
                if (list.get(1) != null){
                    dt_gyts.setText(list.get(1)+"套");//供应套数
                }else {
                    // A null supplied count shows --套 here but 0套 in zonglan.
                    dt_gyts.setText("--套");//供应套数
                }

                dt_cjts.setText((list.get(2) != null ? list.get(2) : "0")+"套");//成交套数
                final String gongyingmianji = list.get(4);

                if (list.get(1) != null && list.get(2) != null){
                    if (Double.parseDouble(list.get(1))>0) {
                        double cjts = Double.parseDouble(list.get(2));
                        double gyts = Double.parseDouble(list.get(1));
                        double rate = cjts / gyts;
                        double percent = rate * 100;
                        String tsxsl = df2.format(percent);
                        dt_tsxsl.setText(tsxsl + "%");//套数销售率
                    }else {
                        dt_tsxsl.setText("0%");//套数销售率
                    }
                }else {
                    dt_tsxsl.setText("0%");//套数销售率
                }
                // A null supplied area leaves that text as inflated, with no placeholder written.
                if (gongyingmianji != null){
                    dt_gymj.setText(""+df.format(Double.parseDouble(list.get(4))));//供应面积
                }
                if (list.get(5) != null){
                    dt_cjmj.setText(""+df.format(Double.parseDouble(list.get(5))));//成交面积
                }else {
                    dt_cjmj.setText("--");//成交面积
                }
                if (list.get(4) != null && list.get(5) != null){
                    if (Double.parseDouble(list.get(4))>0) {
                        double cjmj = Double.parseDouble(list.get(5));
                        double gymj = Double.parseDouble(list.get(4));
                        // For example, 250 sold of 1000 supplied gives 250 / 1000 * 100 = 25.0%. A
                        // supplied area of zero or less shows 0% instead.
                        double percent = cjmj / gymj * 100;
                        String xsmjl = df2.format(percent);
                        dt_xsmjl.setText(xsmjl + "%");//面积销售率
                    }else {
                        dt_xsmjl.setText("0%");//面积销售率
                    }
                }else {
                    dt_xsmjl.setText("0%");//面积销售率
                }

                dt_xunhuan2ALL.addView(rootView);

            }}

    }
}
