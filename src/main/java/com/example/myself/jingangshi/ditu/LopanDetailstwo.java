/*
 * Shows one real-estate project's detail screen. The header lines come from a XiangmuBean.RowsBean
 * passed in the launching Intent, and every other section comes from a single detail request. init
 * binds the views and fills the header, then sends message 1 to pHandler, which calls initDetails.
 * Its success callback stores the response in body, builds the land parcel rows, hands chart data
 * to Gongxiaotu and, after an 800 ms pause, sends message 2. Message 2 runs the section builders,
 * which all read the shared body field, so none of them may run before that response is stored. A
 * 6-second timer posted in init checks isSuccessful and shows a network toast if no usable
 * response has arrived.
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
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.example.myself.jingangshi.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.common.utils.AppManager;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Nearly all state is held in instance fields shared by init, the handler, the click listeners and
 * the network callbacks. body is the hub: it is null until the detail request succeeds.
 */
public class LopanDetailstwo extends BaseBindingActivity{


    /**
     * Array indices follow the order of the ids listed here, so index 4 is x_place_tw and receives
     * the sales-office address, index 5 is x_phone_tw and receives the phone, and index 8 gets the
     * company. Reordering the ids changes which view each setText in init writes to.
     */
    @BindViews({R.id.x_tuiguang_tw, R.id.x_xiangmu_tw, R.id.x_suoshuqy_tw, R.id.x_bankuai_tw, R.id.x_place_tw,
            R.id.x_phone_tw, R.id.x_firstkaipan_tw, R.id.x_newkaipan_tw, R.id.x_gongsi_tw})

    TextView[] mTextViews;

    /**
     * Becomes true only when the detail response has a non-null body, and onError sets it back to
     * false. The 6-second runnable in init reads it, so a null body also ends in the network
     * toast.
     */
    private boolean isSuccessful = false;
    /**
     * Whole numbers with thousands grouping and DecimalFormat's default half-even rounding: in a
     * locale using commas, 12345.6 prints as "12,346".
     */
    private DecimalFormat df           = new DecimalFormat("#,##0");
    /**
     * Keeps one decimal place with no grouping, so 1234.56 prints as "1234.6". It is used for
     * rates and cycle lengths.
     */
    private DecimalFormat df2           = new DecimalFormat("##0.0");
    /**
     * Hosts the chart page that webset loads. It is looked up in init, so it is null before init
     * runs.
     */
    WebView myweb_tw;
    TextView xs_gongyin_tw,qiye_fangshi_tw;//供应  企业供货方式
    TextView txt_huxing_tw;//主力户型
    LinearLayout txt_huxing_ln_tw,txt_xianchang_ln_tw;//主力户型
    TextView txt_xianchang_tw;//现场开盘状况

    /**
     * quhua, quhua1 and quhua2 fill and reveal quhua_one_tw, quhua_one2_tw and quhua_one3_tw. The
     * period tab listeners hide the other two panels, so only one period is meant to show at a
     * time. zonglan and zonglan2 put their inflated rows into dt_xunhuan_tw and dt_xunhuan2_tw.
     */
    LinearLayout quhua_one_tw,quhua_one2_tw,quhua_one3_tw,dt_xunhuan_tw,dt_xunhuan2_tw,dt_xunhuan3_tw,quhuan_tab_lin_tw;
    ProgressBar dengdai_tw;
    /**
     * show_tubiao_lin_tw wraps the chart and is hidden when the response lacks wy or tgm.
     * dt_tdxx_tw is cleared and refilled with one row per land parcel.
     */
    LinearLayout show_tubiao_lin_tw,cpzl_lin_tw,dt_tdxx_tw;
    View xian_xianchang_tw ;
    //销售业绩
    TextView xs_chengjiao_tw ;//成交面积量
    TextView xs_xiayi_tw ;//下一可销售面积
    TextView xs_gongyintaoshu_tw ;//总供应套数
    TextView xs_chengjiaotaoshu_tw ;//总成交套数
    TextView xs_guangyi_tw ;//总去化广义面积
    PermitTextView xs_taoshuxiaoshou_tw ;//套数消售率
    PermitTextView xs_mianjixiaoshou_tw ;//面积销售率
    //去化情况
    //近3月
    TextView pjqh_mianji_tw ;//平均去化面积
    TextView mianji_qhzq_tw ;//面积去化周期
    TextView gymy_quhuazhouqi_tw ;
    TextView pjqh_taoshu_tw ;
    TextView tsqh_zhouqi_tw ;
    //近6月
    TextView pjqh_mianji2_tw ;
    TextView mianji_qhzq2_tw ;
    TextView gymy_quhuazhouqi2_tw ;
    TextView pjqh_taoshu2_tw ;
    TextView tsqh_zhouqi2_tw ;
    //近1年
    TextView pjqh_mianji3_tw ;
    TextView mianji_qhzq3_tw ;
    TextView gymy_quhuazhouqi3_tw ;
    TextView pjqh_taoshu3_tw ;
    TextView tsqh_zhouqi3_tw ;
    TextView jibenxingx_tw ;


    TextView fxms_tab_tw ,wyfb_tab_tw ;//户型分析


    /**
     * ts_biao_tw and mj_biao_tw switch the chart between unit and area series. The three
     * quhuan_tab views switch between the 3, 6 and 12 month panels, and the credit_green
     * background marks the selected one.
     */
    TextView ts_biao_tw,quhuan_tab_3_tw,quhuan_tab_6_tw,quhuan_tab_12_tw,show_biaoge_tw,mj_biao_tw;//图表


    /**
     * init gives the other three lists their adapters; yuzhen creates the adapter for
     * recyclerView_yuzhen_tw.
     */
    RecyclerView recyclerView_yuzhen_tw;
    RecyclerView recyclerView_huxing_tw,recyclerView_kaipan_tw,recyclerView_qiye_tw;

    /**
     * 开盘信息 adapter
     */
    private LopankaipanDetailsAdapter lopankaipanDetailsAdapter;
    /**
     * 开盘企业供应  adapter
     */
    private LopanqiyeDetailsAdapter lopanqiyeDetailsAdapter;
    /**
     * 主力户型 Adapter
     */
    private LopanhuxingDetailsAdapter lopanhuxingDetailsAdapter;
    /**
     * Created anew on each yuzhen call rather than in init, and only when gysjStats is non-null.
     */
    private LopanyuzhenAdapter lopanyuzhenAdapter;
    //接值专用
    XiangmuBean.RowsBean rowsBean;

    /**
     * Holds the detail response shared by every section builder. It is assigned in the success
     * callback and is null before then, so quhua, zonglan and the others may only be reached
     * through message 2 or the listeners it installs.
     */
    private LopanDetailsBean body;
    /**
     * 开盘信息
     */
    private List<LopanDetailsBean.XmmInfosBean> xmmInfos;
    /**
     * 主力户型
     */
    private List<LopanDetailsBean.HxInfosBean> hxInfos;
    /**
     * qiye
     */
    private List<LopanDetailsBean.QysBean> qys;

    /**
     * mWidgetBar comes from BaseBindingActivity, and the title is fixed for this screen.
     */
    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("楼盘详情");
    }




    /**
     * Layout id handed to the base class. Every id that init looks up must exist in this layout.
     */
    @Override
    public int createView() {
        return R.layout.activity_lopan_details2;
    }

    /**
     * Only forwards to the base implementation. The success callback and the 6-second timeout call
     * it.
     */
    @Override
    protected void dismissLP() {
        super.dismissLP();
    }


    /**
     * Only forwards to the base implementation. init calls it before the request is queued.
     */
    @Override
    protected void showLP() {
        super.showLP();
    }



    /**
     * Precondition: the launching Intent carries extras holding a XiangmuBean.RowsBean under
     * "RowsBean2", because getExtras() returns null when there are none. The request is queued
     * through pHandler instead of being called directly, so it starts after init has finished.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void init() {
        // All view lookups, header filling, the request start and adapter setup happen only inside
        // this guard.
        if (getIntent()!=null){
            myweb_tw=(WebView)findViewById(R.id.web_tw);
            xs_gongyin_tw=(TextView) findViewById(R.id.xs_gongyin2_tw);
            qiye_fangshi_tw=(TextView) findViewById(R.id.qiye_fangshi_tw);
            txt_huxing_tw=(TextView)findViewById(R.id.txt_huxing_tw);
            txt_huxing_ln_tw=(LinearLayout) findViewById(R.id.txt_huxing_ln_tw);
            txt_xianchang_tw=(TextView) findViewById(R.id.txt_xianchang_tw);
            txt_xianchang_ln_tw=(LinearLayout) findViewById(R.id.txt_xianchang_ln_tw);
            quhua_one_tw=(LinearLayout) findViewById(R.id.quhua_one_tw);
            quhua_one2_tw=(LinearLayout) findViewById(R.id.quhua_one2_tw);
            quhua_one3_tw=(LinearLayout) findViewById(R.id.quhua_one3_tw);
            dt_xunhuan_tw=(LinearLayout) findViewById(R.id.dt_xunhuan_tw);
            dt_xunhuan2_tw=(LinearLayout) findViewById(R.id.dt_xunhuan2_tw);
            dt_xunhuan3_tw=(LinearLayout) findViewById(R.id.dt_xunhuan3_tw);
            quhuan_tab_lin_tw=(LinearLayout) findViewById(R.id.quhuan_tab_lin_tw);
            dengdai_tw=(ProgressBar) findViewById(R.id.dengdai_tw);
            show_tubiao_lin_tw=(LinearLayout) findViewById(R.id.show_tubiao_lin_tw);
            cpzl_lin_tw=(LinearLayout)findViewById(R.id.cpzl_lin_tw);
            dt_tdxx_tw=(LinearLayout) findViewById(R.id.dt_tdxx_tw);
            xian_xianchang_tw=findViewById(R.id.xian_xianchang_tw);
            xs_chengjiao_tw=(TextView)findViewById(R.id.xs_chengjiao_tw);
            xs_xiayi_tw=(TextView) findViewById(R.id.xs_xiayi_tw);
            xs_gongyintaoshu_tw=(TextView)findViewById(R.id.xs_gongyintaoshu_tw);
            xs_chengjiaotaoshu_tw=(TextView) findViewById(R.id.xs_chengjiaotaoshu_tw);
            xs_guangyi_tw=(TextView)findViewById(R.id.xs_guangyi_tw);
            xs_taoshuxiaoshou_tw=(PermitTextView) findViewById(R.id.xs_taoshuxiaoshou_tw);
            xs_mianjixiaoshou_tw=(PermitTextView)findViewById(R.id.xs_mianjixiaoshou_tw);
            pjqh_mianji_tw=(TextView)findViewById(R.id.pjqh_mianji_tw);
            mianji_qhzq_tw =(TextView)findViewById(R.id.mianji_qhzq_tw);
            gymy_quhuazhouqi_tw=(TextView)findViewById(R.id.gymy_quhuazhouqi_tw);
            pjqh_taoshu_tw=(TextView) findViewById(R.id.pjqh_taoshu_tw);
            tsqh_zhouqi_tw=(TextView) findViewById(R.id.tsqh_zhouqi_tw);
            pjqh_mianji2_tw=(TextView)findViewById(R.id.pjqh_mianji2_tw);
            mianji_qhzq2_tw=(TextView) findViewById(R.id.mianji_qhzq2_tw);
            gymy_quhuazhouqi2_tw=(TextView)findViewById(R.id.gymy_quhuazhouqi2_tw);
            pjqh_taoshu2_tw=(TextView) findViewById(R.id.pjqh_taoshu2_tw);
            tsqh_zhouqi2_tw=(TextView) findViewById(R.id.tsqh_zhouqi2_tw);
            pjqh_mianji3_tw =(TextView)findViewById(R.id.pjqh_mianji3_tw);
            mianji_qhzq3_tw =(TextView)findViewById(R.id.mianji_qhzq3_tw);
            jibenxingx_tw=(TextView) findViewById(R.id.jibenxingx_tw);

            fxms_tab_tw=(TextView)findViewById(R.id.fxms_tab_tw);
            wyfb_tab_tw=(TextView)findViewById(R.id.wyfb_tab_tw);
            ts_biao_tw=(TextView)findViewById(R.id.ts_biao_tw);
            quhuan_tab_3_tw=(TextView)findViewById(R.id.quhuan_tab_3_tw);
            quhuan_tab_6_tw=(TextView)findViewById(R.id.quhuan_tab_6_tw);
            quhuan_tab_12_tw=(TextView)findViewById(R.id.quhuan_tab_12_tw);
            show_biaoge_tw=(TextView)findViewById(R.id.show_biaoge_tw);
            mj_biao_tw=(TextView) findViewById(R.id.mj_biao_tw);

            gymy_quhuazhouqi3_tw=(TextView)findViewById(R.id.gymy_quhuazhouqi3_tw);
            pjqh_taoshu3_tw=(TextView) findViewById(R.id.pjqh_taoshu3_tw);
            tsqh_zhouqi3_tw=(TextView) findViewById(R.id.tsqh_zhouqi3_tw);


            recyclerView_yuzhen_tw=(RecyclerView) findViewById(R.id.recyclerView_yuzhen_tw);
            recyclerView_qiye_tw=(RecyclerView) findViewById(R.id.recyclerView_qiye_tw);
            recyclerView_huxing_tw=(RecyclerView) findViewById(R.id.recyclerView_huxing_tw);
            recyclerView_kaipan_tw=(RecyclerView) findViewById(R.id.recyclerView_kaipan_tw);

            // Paired with dismissLP in the success callback and in the 6-second timeout. onError
            // does not dismiss it, so after a failure the timeout is what calls dismissLP.
            showLP();
            rowsBean = (XiangmuBean.RowsBean) getIntent().getExtras().getSerializable("RowsBean2");
            // getZzkp is used as epoch milliseconds. SimpleDateFormat formats it in the device's
            // default time zone, so the same value can print as a different day in another zone.
            Date dt2 = new Date(rowsBean.getZzkp());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String zzkp = sdf2.format(dt2);

            Date dt1 = new Date(rowsBean.getZwkp());
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String zwkp = sdf1.format(dt1);

            // These four lines concatenate without null checks, so a null getter prints the text
            // "null" after the label.
            mTextViews[0].setText("推广名:     " + rowsBean.getTgm());
            mTextViews[1].setText("项目名称:     " + rowsBean.getXmm());
            mTextViews[2].setText("所属区域:     " + rowsBean.getQx());
            mTextViews[3].setText("板块:      " + rowsBean.getBk());
            // The phone line falls back to "--" when the value is null or empty. The address below
            // falls back only on null, so an empty address shows the bare label.
            if (rowsBean.getXscdh() != null && !TextUtils.isEmpty(rowsBean.getXscdh())) {
                mTextViews[5].setText("销售处电话:     " + rowsBean.getXscdh());
            } else {
                mTextViews[5].setText("销售处电话:     --");
            }
            if (rowsBean.getXscdz() != null) {
                mTextViews[4].setText("售处地址:     " + rowsBean.getXscdz());
            } else {
                mTextViews[4].setText("售处地址:     --");
            }

            // 1900-01-01 is taken as the no-date value: any timestamp that formats to that day
            // prints "--" instead.
            if ("1900-01-01".equals(zzkp)) {
                mTextViews[6].setText("最早开盘:     --");
            } else {
                mTextViews[6].setText("最早开盘:     " + zzkp);
            }
            if ("1900-01-01".equals(zwkp)) {
                mTextViews[7].setText("最新开盘:     --");
            } else {
                mTextViews[7].setText("最新开盘:     " + zwkp);
            }
            mTextViews[8].setText("项目公司:     " + rowsBean.getKfs());

            // Message 1 makes pHandler call initDetails with the project's tgm. Message 2 is sent
            // later by the success callback.
            pHandler.sendEmptyMessage(1);

            // Fires once after 6000 ms. If no non-null body has arrived by then, it dismisses the
            // loading indicator and shows the network toast. It does not cancel the request, so a
            // late response still fills the screen.
            pHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isSuccessful) {
                        dismissLP();
                        RxToast.showShort("请检查网络");
                    }
                }
            }, 6000);
            // The adapters start with no data. xianchang, qiyekongku and zhulihuxing later call
            // setNewData with lists taken from body.
            recyclerView_kaipan_tw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            lopankaipanDetailsAdapter = new LopankaipanDetailsAdapter(R.layout.item_kaipan, null);
            recyclerView_kaipan_tw.setAdapter(lopankaipanDetailsAdapter);


            lopanqiyeDetailsAdapter = new LopanqiyeDetailsAdapter(R.layout.item_loupanqiye, null);

            recyclerView_qiye_tw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//不加 scroll 显示

            recyclerView_qiye_tw.setNestedScrollingEnabled(false);//不加 scroll 显示

            recyclerView_qiye_tw.setAdapter(lopanqiyeDetailsAdapter);

            lopanhuxingDetailsAdapter = new LopanhuxingDetailsAdapter(R.layout.item_zhulihuxing, null);
            recyclerView_huxing_tw.setNestedScrollingEnabled(false);

            recyclerView_huxing_tw.setAdapter(lopanhuxingDetailsAdapter);
            // Main room types are laid out two per row.
            recyclerView_huxing_tw.setLayoutManager(new GridLayoutManager(this, 2));

        }

        // Set outside the guard. It finishes every activity that AppManager tracks and sets two
        // flags on the ProjectApp singleton: the refresh flag to true and the tab position to 2.
        jibenxingx_tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishAllActivity();
                ProjectApp.getInstance().setRefreshShopCart(true);

                ProjectApp.getInstance().setTabPosition(2);
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages and the runnable
     * posted in init run on the main looper.
     */
    private Handler pHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){

            super.handleMessage(msg);
            switch (msg.what){
                // Starts the detail request. rowsBean must already be set, and init sets it before
                // sending this message.
                case 1:
                    initDetails(rowsBean.getTgm());
                    break;
                // Fills every section that depends on body once the response is stored. Order
                // matters only for visibility: quhua reveals the 3-month panel, then the 6 and 12
                // month panels are hidden, so the 3-month figures show first.
                case 2:
                    qiyekongku();
                    xianchang();
                    zhulihuxing();
                    //楼盘详情
                    initloupan();
                    //详情加载。第一次加载
                    quhua();
                    quhua_one2_tw.setVisibility(View.GONE);
                    quhua_one3_tw.setVisibility(View.GONE);

                    // Each period tab reruns its fill method and then hides the other two panels.
                    // The fill method reveals its own panel only when both of that period's
                    // average areas are positive, so otherwise nothing from that period appears.
                    // The listeners are installed each time message 2 arrives, replacing earlier
                    // ones.
                    quhuan_tab_6_tw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua1();

                            quhuan_tab_3_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6_tw.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_12_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one_tw.setVisibility(View.GONE);
                            quhua_one3_tw.setVisibility(View.GONE);

                        }
                    });
                    quhuan_tab_3_tw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua();

                            quhuan_tab_3_tw.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_6_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one2_tw.setVisibility(View.GONE);
                            quhua_one3_tw.setVisibility(View.GONE);
                        }
                    });
                    quhuan_tab_12_tw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua2();

                            quhuan_tab_3_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6_tw.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12_tw.setBackgroundResource(R.drawable.credit_green);
                            quhua_one_tw.setVisibility(View.GONE);
                            quhua_one2_tw.setVisibility(View.GONE);
                        }
                    });
                    // Property-type rows are built and shown by default. The two tab listeners
                    // below swap between these rows and the room-type rows from zonglan2,
                    // rebuilding the chosen container on every click.
                    zonglan();
                    dt_xunhuan_tw.setVisibility(View.VISIBLE);
                    wyfb_tab_tw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zonglan();
                            dt_xunhuan_tw.setVisibility(View.VISIBLE);
                            dt_xunhuan2_tw.setVisibility(View.GONE);

                            wyfb_tab_tw.setBackgroundResource(R.drawable.credit_green);
                            fxms_tab_tw.setBackgroundResource(R.drawable.credit_blue);
                        }
                    });
                    fxms_tab_tw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            zonglan2();
                            dt_xunhuan_tw.setVisibility(View.GONE);
                            dt_xunhuan2_tw.setVisibility(View.VISIBLE);

                            wyfb_tab_tw.setBackgroundResource(R.drawable.credit_blue);
                            fxms_tab_tw.setBackgroundResource(R.drawable.credit_green);
                        }
                    });
                    yuzhen();
                    break;
            }
        }
    };
    /**
     * Each call reloads the chart page from assets and, once it finishes loading, calls draw with
     * nine values. In call order these are three series names, the x-axis labels, two series, two
     * unit labels and the price series.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void webset(String daa1,String daa2,String daa3,String data1,String data2,String data3,String data4,String data5,String data6){

        //声明WebSettings子类
        WebSettings settings = myweb_tw.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许webview使用File协议
        settings.setAllowFileAccess(true);
        //设置启用或禁用缩放
        settings.setBuiltInZoomControls(true);
        myweb_tw.getSettings().setJavaScriptEnabled(true);

        myweb_tw.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myweb_tw.getSettings().setDomStorageEnabled(true);


        myweb_tw.getSettings().setUseWideViewPort(true);//
        myweb_tw.getSettings().setLoadWithOverviewMode(true);
        myweb_tw.getSettings().setBuiltInZoomControls(false);//设置true ,出现放大缩小按钮 ；false 不显示缩放功能

        myweb_tw.setHorizontalScrollBarEnabled(false);//是否显示滚动条
        myweb_tw.setVerticalScrollBarEnabled(false);//是否显示滚动条

        // loadUrl returns before the page has loaded, so the client set just after it is the one
        // that receives onPageFinished. This first client is replaced before it sees a page
        // finish.
        myweb_tw.setWebViewClient(new WebViewClient());

        // Every chart tab click calls webset again and reloads this page, so draw always runs on a
        // fresh page.
        myweb_tw.loadUrl("file:///android_asset/echart2.html");

        myweb_tw.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists from API 19 (KITKAT); older devices fall back to a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= 19) {
                    callEvaluateJavascript(myweb_tw,daa1,daa2,daa3,data1,data2,data3,data4,data5,data6);
                } else {
                    callMethod(myweb_tw,daa1,daa2,daa3,data1,data2,data3,data4,data5,data6);
                }
            }
        });
    }

    /**
     * Builds draw('s1','s2','s3',X,A,B,'u1','u2',P). The names and unit labels are quoted, while
     * the x-axis and the series are inserted bare because callers pass JavaScript array literals.
     * For example, x "['a','b']" and series "[10.0, 20.0]" give
     * draw('供应面积','成交面积','成交均价',['a','b'],[10.0, 20.0],...). The returned value is ignored.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void callEvaluateJavascript(WebView webView,String data,String data2, String data3,String data4,String data5, String data6,String data7, String data8,String data9) {
        webView.evaluateJavascript("draw('" + data+"','" + data2+"','" + data3+"',"
                + data4+","+data5+","+data6+",'"+data7+"','"+data8+"',"+data9+")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Joins all nine values with no separators into one quoted string and passes it as draw's
     * single argument.
     */
    private void callMethod(WebView webView,String data,String data2, String data3,String data4,String data5, String data6,String data7, String data8,String data9) {
        webView.loadUrl("javascript:draw('"+data +data2 + data3+data4 +data5+data6+data7+data8+data9+"')");
    }


    /**
     * Reveals the room-type heading and its layout only when the list has entries. A null or empty
     * list leaves both as the layout sets them, and the adapter keeps its previous data.
     */
    private void zhulihuxing(){
        hxInfos=body.getHxInfos();
        if(hxInfos!=null && hxInfos.size() >0){
            if(txt_huxing_tw!=null && txt_huxing_ln_tw!=null){
                txt_huxing_tw.setVisibility(View.VISIBLE);
                txt_huxing_ln_tw.setVisibility(View.VISIBLE);
            }
            if(recyclerView_huxing_tw!=null){
                lopanhuxingDetailsAdapter.setNewData(hxInfos);
            }
        }
    }


    /**
     * Fills the sales summary from body's totals. Supply area and supply units fall back to "--"
     * when not positive. Deal area is always printed, so zero shows "0m²". "%.0f" rounds half up,
     * so 12345.5 prints "12346m²".
     */
    private void initloupan(){
        if(body.getGymj()>0){
            xs_gongyin_tw.setText(String.format("%.0f",body.getGymj())+"m²");
        }else{
            xs_gongyin_tw.setText("--m²");
        }
        if(body.getGyts()>0){
            xs_gongyintaoshu_tw.setText(df.format(body.getGyts())+"套");
        }else{
            xs_gongyintaoshu_tw.setText("--套");
        }
        xs_chengjiao_tw.setText(String.format("%.0f",body.getCjmj())+"m²");
        if(body.getCjts()>0){
            xs_chengjiaotaoshu_tw.setText(body.getCjts()+"套");
        }else{
            xs_chengjiaotaoshu_tw.setText("--套");
        }
        // Remaining area is supply minus deals via DoubleUtils.sub, shown only when both are
        // positive: 10000 and 2500 give "7,500m²". If either is not positive, the text is "--m²".
        double  sub = DoubleUtils.sub(body.getGymj(), body.getCjmj());
        String n = df.format(sub);
        if (body.getGymj() > 0 && body.getCjmj() > 0) {
            if(!TextUtils.isEmpty(n) && !n.equals("") && n != null){
                xs_xiayi_tw.setText(n+"m²");
            }

        } else {
            xs_xiayi_tw.setText("--m²");
        }
        double aDouble = body.getCjmj();
        // The rate divides by supply only when supply is positive and otherwise uses 0, which
        // prints "0.0%" instead of dividing by zero. For example, 2500 of 10000 m² gives 25.0 and
        // prints "25.0%".
        double mj = body.getGymj() > 0 ? aDouble / body.getGymj() : 0;
        double miaji = mj * 100;
        String miaji_lv = df2.format(miaji);

        xs_mianjixiaoshou_tw.setText(miaji_lv+"%");
        // The unit rate follows the same rule on counts: 30 of 120 units gives "25.0". Here the
        // percent sign goes in as PermitTextView's second setText argument rather than being
        // appended.
        double cjts = (double) body.getCjts();
        double gyts = (double) body.getGyts();
        double shuliang = gyts > 0 ? cjts / gyts : 0;
        double tao_lv = shuliang * 100;
        String tao_lv2 = df2.format(tao_lv);
        xs_taoshuxiaoshou_tw.setText(tao_lv2+"","%");
        // Broad remaining area is the land's jrzjm minus deal area. Without landInfo the text is
        // "-m²".
        if(body.getLandInfo()!=null){
            //及融资计面积
            double sub_jrzj = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getCjmj());
            xs_guangyi_tw.setText(df.format(sub_jrzj)+"m²");
        }else{
            xs_guangyi_tw.setText("-m²");
        }

    }

    /**
     * Fills the 12-month panel and reveals it, with the tab row, only when both 12-month average
     * areas are positive; otherwise the method changes nothing. Each line shows two numbers: the
     * plain getter labelled 备案+预订口径 and its _yd counterpart labelled 备案口径.
     */
    private void quhua2(){
       double month_12_avgQHmj = body.getMonth_12_avgQHmj();
       //近12个月的去化速度_供应面积
       if (month_12_avgQHmj > 0 && body.getMonth_12_avgQHmj_yd()>0) {
           quhuan_tab_lin_tw.setVisibility(View.VISIBLE);
           quhua_one3_tw.setVisibility(View.VISIBLE);
           pjqh_mianji3_tw.setText(df.format(body.getMonth_12_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHmj_yd()) + "㎡(备案口径)");
           mianji_qhzq3_tw.setText(df2.format(body.getMonth_12_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_mjqh_yd()) + "(备案口径)");
           if (body.getLandInfo() != null) {
               //及融资计面积
               double sub_jrzj = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());

               // Supply-side cycle = (land jrzjm − supply area + 12-month clmj) ÷ 12-month average
               // area, computed once per basis. For example, 50000 − 30000 + 6000 = 26000, and
               // 26000 ÷ 2000 = 13.0.
               Double number = DoubleUtils.add(sub_jrzj, body.getMonth_12_clmj());
               Double number2 = DoubleUtils.add(sub_jrzj, body.getMonth_12_clmj_yd());
               if (body.getMonth_12_avgQHmj() > 0 && body.getMonth_12_avgQHmj_yd() > 0) {

                   double shuzi = DoubleUtils.divide(number,Double.valueOf(body.getMonth_12_avgQHmj())).doubleValue();
                   double shuzi2 = DoubleUtils.divide(number2, Double.valueOf(body.getMonth_12_avgQHmj_yd())).doubleValue();

                   gymy_quhuazhouqi3_tw.setText(df2.format(shuzi) + "(备案+预订口径)、\n" + df2.format(shuzi2) + "(备案口径)");
               } else {
                   gymy_quhuazhouqi3_tw.setText("--");

               }
           } else {
               // Without landInfo this cycle shows "--", but the unit average and unit cycle lines
               // below are still filled.
               gymy_quhuazhouqi3_tw.setText("--");
           }
           pjqh_taoshu3_tw.setText(df.format(body.getMonth_12_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHts_yd()) + "套(备案口径)");
           //套数去化周期
           tsqh_zhouqi3_tw.setText(df2.format(body.getMonth_12_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_tsqh_yd()) + "(备案口径)");
       }
    }
    /**
     * Follows the same steps as quhua2 for the 6-month figures and fills quhua_one2_tw. With jrzjm
     * 50000, supply 30000, clmj 3000 and average 1000, the supply-side cycle is 23.0.
     */
    private void quhua1(){
        double month_6_avgQHmj = body.getMonth_6_avgQHmj();
        //近6个月的去化速度_供应面积
        if (month_6_avgQHmj > 0 && body.getMonth_6_avgQHmj_yd()>0) {
        quhuan_tab_lin_tw.setVisibility(View.VISIBLE);
        quhua_one2_tw.setVisibility(View.VISIBLE);
        pjqh_mianji2_tw.setText(df.format(body.getMonth_6_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHmj_yd()) + "㎡(备案口径)");
        mianji_qhzq2_tw.setText(df2.format(body.getMonth_6_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_mjqh_yd()) + "(备案口径)");

        if (body.getLandInfo() != null) {
            //及融资计面积
            double sub_jrzj = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());

            Double number = DoubleUtils.add(sub_jrzj, body.getMonth_6_clmj());
            Double number2 = DoubleUtils.add(sub_jrzj, body.getMonth_6_clmj_yd());
            if (body.getMonth_6_avgQHmj_yd() > 0 && body.getMonth_6_avgQHmj() > 0) {

                double shuzi = DoubleUtils.divide(number,Double.valueOf(body.getMonth_6_avgQHmj())).doubleValue();
                double shuzi2 = DoubleUtils.divide(number2, Double.valueOf(body.getMonth_6_avgQHmj_yd())).doubleValue();

                gymy_quhuazhouqi2_tw.setText(df2.format(shuzi) + "(备案+预订口径)、\n" + df2.format(shuzi2) + "(备案口径)");
            } else {
                gymy_quhuazhouqi2_tw.setText("--");
            }
        } else {
            gymy_quhuazhouqi2_tw.setText("--");

        }
        pjqh_taoshu2_tw.setText(df.format(body.getMonth_6_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHts_yd()) + "套(备案口径)");
        //套数去化周期
        tsqh_zhouqi2_tw.setText(df2.format(body.getMonth_6_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_tsqh_yd()) + "(备案口径)");

        }
    }
    /**
     * Follows the same steps for the 3-month figures and also writes the raw average to the error
     * log.
     */
    private void quhua(){
        double month_3_avgQHmj = body.getMonth_3_avgQHmj();
        //近3个月的去化速度_供应面积
        if (month_3_avgQHmj > 0 && body.getMonth_3_avgQHmj_yd()>0) {
            Double a = new Double(month_3_avgQHmj);
            Log.e("去化情况的数值",month_3_avgQHmj+"|||"+a);
            quhuan_tab_lin_tw.setVisibility(View.VISIBLE);
            quhua_one_tw.setVisibility(View.VISIBLE);
            pjqh_mianji_tw.setText(df.format(body.getMonth_3_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHmj_yd()) + "㎡(备案口径)");
            mianji_qhzq_tw.setText(df2.format(body.getMonth_3_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_mjqh_yd()) + "(备案口径)");


        if (body.getLandInfo() != null) {
            //及融资计面积
            double sub_jrzj = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj());

            // number uses the 备案+预订 clmj and number2 the _yd one, and each is divided by its
            // matching average. Unlike the other periods, this cycle is computed only when
            // month_3_clmj is positive, so a zero clmj shows "--" even when landInfo exists.
            Double number = DoubleUtils.add(sub_jrzj, body.getMonth_3_clmj());

            if (body.getMonth_3_clmj() > 0 && body.getMonth_3_avgQHmj_yd() > 0) {
                Double number2 = DoubleUtils.add(sub_jrzj, body.getMonth_3_clmj_yd());
                if (body.getMonth_3_avgQHmj_yd() > 0 && body.getMonth_3_avgQHmj() > 0) {

                    double shuzi = DoubleUtils.divide(number,Double.valueOf(body.getMonth_3_avgQHmj())).doubleValue();
                    double shuzi2 = DoubleUtils.divide(number2, Double.valueOf(body.getMonth_3_avgQHmj_yd())).doubleValue();

                    gymy_quhuazhouqi_tw.setText(df2.format(shuzi) + "(备案+预订口径)、\n" + df2.format(shuzi2) + "(备案口径)");
                } else {
                    gymy_quhuazhouqi_tw.setText("--");

                }
            } else {
                gymy_quhuazhouqi_tw.setText("--");
            }
        } else {
            gymy_quhuazhouqi_tw.setText("--");

        }

        pjqh_taoshu_tw.setText(" "+df.format(body.getMonth_3_avgQHts()) + "套(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHts_yd()) + "套(备案口径)");
        //套数去化周期
        tsqh_zhouqi_tw.setText(df2.format(body.getMonth_3_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_tsqh_yd()) + "(备案口径)");

        }
    }
    /**
     * Reveals the opening section when the list has at least one entry. The visibility calls run
     * only when the checked views were found, but setNewData runs either way.
     */
    private void xianchang(){
        xmmInfos=body.getXmmInfos();

        if(xmmInfos!=null && xmmInfos.size()>=1){
            if(txt_huxing_tw!=null && xian_xianchang_tw!=null && recyclerView_kaipan_tw!=null){
                txt_xianchang_ln_tw.setVisibility(View.VISIBLE);
                txt_xianchang_tw.setVisibility(View.VISIBLE);
                xian_xianchang_tw.setVisibility(View.VISIBLE);
            }

            lopankaipanDetailsAdapter.setNewData(xmmInfos);
        }
    }


    /**
     * Counts the developing companies: exactly one gives " 独立开发", and two or more give " 股权开发".
     * Any non-empty list also goes to the company adapter. A null or empty list gives "独立开发"
     * without the leading space and leaves the adapter empty.
     */
    private void qiyekongku(){
        qys=body.getQys();

        if(qys!=null && qys.size()>0 && qiye_fangshi_tw!=null){
            Log.e("qys","qys的大小"+qys.size());
            if(qys.size()==1){
                qiye_fangshi_tw.setText(" 独立开发");
            }else{
                qiye_fangshi_tw.setText(" 股权开发");
            }
            lopanqiyeDetailsAdapter.setNewData(qys);
        }else{

            if(qiye_fangshi_tw!=null){
                qiye_fangshi_tw.setText("独立开发");
            }

        }
    }



    /**
     * Requests the project detail with tgm sent as the "Id" parameter. Tagging the request with
     * the activity lets OkGo cancel it by tag. This callback is the only place that stores body,
     * sets isSuccessful to true and sends message 2.
     */
    private void initDetails(String tgm) {
        // The chart wrapper is shown up front and hidden later only if the response lacks wy or
        // tgm.
        show_tubiao_lin_tw.setVisibility(View.VISIBLE);
        GetRequest<LopanDetailsBean> request = OkGo.<LopanDetailsBean>get(Constants.BASE_URL + Constants.LOPAN_DETAILS)
                .tag(this)
                .params("Id", tgm);
        request.execute(new JsonCallback<LopanDetailsBean>() {

            @Override
            public void onSuccess(Response<LopanDetailsBean> response) {
                dismissLP();
                body = response.body();
                // A null body returns before isSuccessful is set and before message 2, so no
                // section is filled and the 6-second timeout shows its toast.
                if (body == null) {
                    return;
                }
                isSuccessful = true;
                // Its MData callback receives result lists. Going by how they are used below, 0 is
                // the x-axis labels, 1 supply area, 2 deal area, 3 average price, 4 supply units
                // and 5 deal units.
                final Gongxiaotu gongxiaotu = Gongxiaotu.getInstance();

                //地块信息
                if(body.getLandInfos()!=null){
                    final List<LopanDetailsBean.LandInfosBean> landInfos = body.getLandInfos();
                    // Cleared first so that a repeated response does not stack duplicate parcel
                    // rows.
                    dt_tdxx_tw.removeAllViews();
                    for (int i = 0; i < landInfos.size(); i++) {
                        // One item_tdxx row per parcel, inflated without a parent. Its views are
                        // captured into final locals before the row is added.
                        final View landInfo = LayoutInflater.from(LopanDetailstwo.this).inflate(R.layout.item_tdxx, null);
                        ((TextView) landInfo.findViewById(R.id.dt_tdbh)).setText("土地编号："+landInfos.get(i).getTdbh());
                        final TextView dt_crmj = ((TextView) landInfo.findViewById(R.id.dt_crmj));

                        final PermitTextView dt_rjl = ((PermitTextView) landInfo.findViewById(R.id.dt_rjl));
                        final TextView dt_gpjg = ((TextView) landInfo.findViewById(R.id.dt_gpjg));
                        final TextView dt_ndqy = ((TextView) landInfo.findViewById(R.id.dt_ndqy));
                        final PermitTextView dt_qplmj = ((PermitTextView) landInfo.findViewById(R.id.dt_qplmj));
                        final PermitTextView dt_lmj = ((PermitTextView) landInfo.findViewById(R.id.dt_lmj));
                        final TextView dt_zcmj = ((TextView) landInfo.findViewById(R.id.dt_zcmj));

                        // Copies the loop index into a final local so the click listener opens the
                        // parcel its row was built for.
                        final int finalI = i;
                        ((TextView) landInfo.findViewById(R.id.chankantudi)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入土地详情
                                Intent intent = new Intent(LopanDetailstwo.this, TudiDetailsActivity.class);
                                // The land id goes in as the String extra "Tudi_id". After the
                                // land screen is started, every non-null activity in
                                // AddActivityUtils.activity is finished.
                                intent.putExtra("Tudi_id", "" + landInfos.get(finalI).getId());
                                startActivity(intent);
                                for(int i=0;i<AddActivityUtils.activity.size();i++){
                                    if(AddActivityUtils.activity.get(i)!=null){
                                        AddActivityUtils.activity.get(i).finish();
                                    }

                                }
                            }
                        });
                        Log.e("骚操作",landInfos.get(i).getId());
                        // A parcel with a null id still gets a row, but it shows only its number
                        // and makes no detail request.
                        if (landInfos.get(i).getId()!=null) {
                            // 查询土地详情数据
                            GetRequest<TudiDetailsBean> request2 = OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                                    .tag(this)
                                    .params("id", landInfos.get(i).getId());
                            // Detail responses can arrive in any order. Each one writes only into
                            // the final views captured for its own row, so rows never receive
                            // another parcel's data.
                            request2.execute(new JsonCallback<TudiDetailsBean>() {
                                @Override
                                public void onSuccess(Response<TudiDetailsBean> response2) {

                                    TudiDetailsBean body2 = response2.body();
                                    if (body2 == null) {
                                        return;
                                    }

                                    // Nothing in the row is filled unless the granted area is
                                    // positive, so such parcels keep the layout's text.
                                    if (body2.getCrmj()>0){
                                        dt_crmj.setText("出让面积:   "+String.format("%.0f",body2.getCrmj())+"m²");
                                        dt_rjl.setText("  "+body2.getRjl(),"");
                                        dt_gpjg.setText("挂牌价格:   " + String.format("%.0f",body2.getGpjg())+"万元");

                                        if(!TextUtils.isEmpty(body2.getSjzpdw())){
                                            dt_ndqy.setText("拿地企业:  "+body2.getSjzpdw());
                                        }else{
                                            dt_ndqy.setText("拿地企业: --");
                                        }
                                        if(!TextUtils.isEmpty(body2.getLmdj())){
                                            // lmdj and gplmdj arrive as text, are parsed as
                                            // doubles and are truncated to whole numbers:
                                            // "3456.78" shows "  3456" with unit "元/㎡".
                                            // Non-numeric text throws NumberFormatException.
                                            dt_lmj.setText("  "+new Double(body2.getLmdj()).intValue(),"元/㎡");
                                        }else{
                                            dt_lmj.setText("  --元/㎡");
                                        }
                                        if(!TextUtils.isEmpty(body2.getGplmdj())){
                                            dt_qplmj.setText("  "+new Double(body2.getGplmdj()).intValue(),"元/㎡");
                                        }else{
                                            dt_qplmj.setText(" --元/㎡");
                                        }
                                        if(body2.getZcmj()>0){
                                            // Self-held area is truncated, not rounded, so 1234.9
                                            // prints "1234㎡". Zero or less prints "无".
                                            dt_zcmj.setText("自持面积:  "+new Double(body2.getZcmj()).intValue()+"㎡");
                                        }else{
                                            dt_zcmj.setText("自持面积:  "+"无");
                                        }
                                    }

                                }

                            });

                        }

                        // The row is attached right away, before its detail request answers.
                        dt_tdxx_tw.addView(landInfo);

                    }



                }
                //供销面积图，供销套数图
                if (body.getWy() != null && body.getTgm() != null) {
                                /*
                        封装供销图表*/
                    gongxiaotu.tubiaoData(LopanDetailstwo.this, body.getWy(), body.getTgm(), "statDate");
                    gongxiaotu.setmData(new Gongxiaotu.MData() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void getdata(List<String>[] result) {
                            // result[0] prints as "[a, b]", and replacing ", " and the brackets
                            // turns it into the JavaScript string array "['a','b']". The numeric
                            // lists are kept as printed, such as "[10.0, 20.0]", which is already
                            // an array literal.
                            String xAxisData = ("" + result[0]).replace(", ", "','").replace("[", "['").replace("]", "']");
                            String gongyingmianji =""+result[1];
                            String chengjiaomianji=""+result[2];
                            String chengjiaojunjia=""+result[3];
                            // The first draw shows the area series with units "单位：m²" and
                            // "单位：元/m²". The tab listeners below redraw with the shorter labels
                            // "面积" or "套数" and "均价".
                            webset("供应面积","成交面积","成交均价",xAxisData,gongyingmianji,chengjiaomianji,"单位：m²","单位：元/m²",chengjiaojunjia);
                            // These tab listeners exist only after this callback has run, and they
                            // reuse the same result arrays on every click.
                            mj_biao_tw.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View v) {
                                                                  // #40C4FF marks the active chart tab and #666666 the
                                                                  // inactive one.
                                                                  mj_biao_tw.setTextColor(Color.parseColor("#40C4FF"));
                                                                  ts_biao_tw.setTextColor(Color.parseColor("#666666"));

                                                                  String xAxisData = ("" + String.valueOf(result[0])).replace(", ", "','").replace("[", "['").replace("]", "']");
                                                                  String gongyingmianji ="" +String.valueOf(result[1]);
                                                                  String chengjiaomianji=""+String.valueOf(result[2]);
                                                                  String chengjiaojunjia=""+String.valueOf(result[3]);
                                                                  webset("供应面积","成交面积","成交均价",xAxisData,gongyingmianji,chengjiaomianji,"面积","均价",chengjiaojunjia);
                                                              }
                                                          });

                            // In the unit chart, result[4] and result[5] replace the area series,
                            // and the price line stays result[3].
                            ts_biao_tw.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View v) {
                                                                  ts_biao_tw.setTextColor(Color.parseColor("#40C4FF"));
                                                                  mj_biao_tw.setTextColor(Color.parseColor("#666666"));

                                                                  String xAxisData = ("" + String.valueOf(result[0])).replace(", ", "','").replace("[", "['").replace("]", "']");
                                                                  String gongyingtaoshu ="" +String.valueOf(result[4]);
                                                                  String chengjiaotaoshu=""+String.valueOf(result[5]);
                                                                  String chengjiaojunjia=""+String.valueOf(result[3]);
                                                                  webset("供应套数","成交套数","成交均价",xAxisData,gongyingtaoshu,chengjiaotaoshu,"套数","均价",chengjiaojunjia);
                                                              }
                                                          });
                        }
                    });

                } else {
                    // Without wy or tgm no chart data is requested, and the chart wrapper is
                    // hidden.
                    show_tubiao_lin_tw.setVisibility(View.GONE);
                }
                // Holds the callback's thread for 800 ms before queuing message 2. Section filling
                // therefore starts no sooner than that after the parcel and chart work above.
                try {
                    Thread.sleep(800);
                    pHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response) {
                // On failure isSuccessful stays false, ProjectApp's refresh flag is set to false,
                // and the loading indicator is left for the 6-second timeout to dismiss.
                super.onError(response);
                isSuccessful = false;
                Log.e("数据", "错误" + response.message() + response.getException().getMessage());

                ProjectApp.getInstance().setRefreshShopCart(false);

            }

        });
    }
    /**
     * Shows gysjStats one item per row in a single-column grid. A null list leaves that list
     * untouched, while an empty list still gets a new, empty adapter.
     */
    private void yuzhen(){
       List<LopanDetailsBean.GysjStatsBean> gysjStats = body.getGysjStats();

        if(gysjStats!=null){
            lopanyuzhenAdapter = new LopanyuzhenAdapter(R.layout.fen_yuzhen, null);
            if(recyclerView_yuzhen_tw!=null){
                recyclerView_yuzhen_tw.setNestedScrollingEnabled(false);
                recyclerView_yuzhen_tw.setAdapter(lopanyuzhenAdapter);
                recyclerView_yuzhen_tw.setLayoutManager(new GridLayoutManager(this, 1));
                lopanyuzhenAdapter.setNewData(gysjStats);
            }

        }
    }
    /**
     * Rebuilds the property-type rows from wyStats, one dt_loupan_cp row per inner list. Each
     * inner list needs at least six entries, and its non-null numeric entries must parse as
     * doubles.
     */
    private void zonglan(){
        // Cleared on every call, because both the first fill and each wyfb tab click call this
        // method.
        dt_xunhuan_tw.removeAllViews();
        List<List<String>> wystats = body.getWyStats();
        if(wystats!=null){
            for(int i =0;i<wystats.size();i++){
                List<String> ll = wystats.get(i);
                final  View zzInfo = LayoutInflater.from(LopanDetailstwo.this).inflate(R.layout.dt_loupan_cp, null);
                TextView dt_wuye = (TextView)zzInfo.findViewById(R.id.dt_wuye);
                TextView dt_gyts = (TextView)zzInfo.findViewById(R.id.dt_gyts);
                TextView dt_cjts = (TextView)zzInfo.findViewById(R.id.dt_cjts);
                PermitTextView dt_tsxsl = (PermitTextView)zzInfo.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj = (TextView)zzInfo.findViewById(R.id.dt_gymj);
                TextView dt_cjmj = (TextView)zzInfo.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl = (PermitTextView)zzInfo.findViewById(R.id.dt_xsmjl);
                TextView dt_type = (TextView)zzInfo.findViewById(R.id.dt_type);


                if(ll.get(0)!=null){//0物业 1供应套数 2成交套数 3均价 4供应面积 5成交面积 6均价
                    dt_type.setText("物业:");
                    dt_wuye.setText(""+ll.get(0));
                }else{
                    dt_wuye.setText("--");
                }
                if(ll.get(1)!=null){
                    dt_gyts.setText(ll.get(1)+"套");
                }else{
                    dt_gyts.setText("0套");
                }
                if(ll.get(2)!=null){
                    dt_cjts.setText(ll.get(2)+"套");
                }else{
                    dt_cjts.setText("0套");
                }
                // Unit sales rate = deals ÷ supply × 100, printed with df and so without decimals:
                // 30 of 120 gives "25%". Zero supply, or a missing count, gives "0%".
                if(ll.get(1)!=null&&ll.get(2)!=null){
                    if(Double.parseDouble(ll.get(1))>0){
                        double ts1 = Double.parseDouble(ll.get(2));
                        double ts2 = Double.parseDouble(ll.get(1));
                        double tsxsl = ts1 / ts2;
                        double tsxsl_=tsxsl*100;
                        dt_tsxsl.setText(df.format(tsxsl_)+"%");

                    }else{
                        dt_tsxsl.setText("0%");
                    }

                }else{
                    dt_tsxsl.setText("0%");
                }
                // Areas print with thousands grouping, so "12345.6" shows "12,346".
                if(ll.get(4)!=null){
                    dt_gymj.setText(""+df.format(Double.parseDouble(ll.get(4))));
                }else{
                    dt_gymj.setText("--");

                }
                if(ll.get(5)!=null){
                    dt_cjmj.setText(""+df.format(Double.parseDouble(ll.get(5))));
                }else{
                    dt_cjmj.setText("--");

                }
                // The area sales rate follows the same rule: 2500 of 10000 m² gives "25%".
                if(ll.get(4)!=null&&ll.get(5)!=null){
                    if(Double.parseDouble(ll.get(4))>0){
                        double mj1 = Double.parseDouble(ll.get(5));
                        double mj2 = Double.parseDouble(ll.get(4));
                        double mjxsl=mj1/mj2;
                        double mjxsl_=mjxsl*100;
                        dt_xsmjl.setText(""+df.format(mjxsl_)+"%");

                    }else{
                        dt_xsmjl.setText("0%");

                    }
                }else{
                    dt_xsmjl.setText("0%");

                }
                dt_xunhuan_tw.addView(zzInfo);
            }
        }else{
            // A null wyStats hides the property-type container.
            dt_xunhuan_tw.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the same kind of rows from hxStats into dt_xunhuan2_tw, labelled 房型. Here the rates
     * use df2 with one decimal, so 30 of 120 units gives "25.0%". Missing supply units show "--套".
     */
    private void zonglan2(){
        dt_xunhuan2_tw.removeAllViews();
        List<List<String>> hxstats = body.getHxStats();
        if(hxstats!=null){
            for(int i =0;i<hxstats.size();i++){
                List<String> ll = hxstats.get(i);
                final  View zzInfo = LayoutInflater.from(LopanDetailstwo.this).inflate(R.layout.dt_loupan_cp, null);
                TextView dt_wuye = (TextView)zzInfo.findViewById(R.id.dt_wuye);
                TextView dt_gyts = (TextView)zzInfo.findViewById(R.id.dt_gyts);
                TextView dt_cjts = (TextView)zzInfo.findViewById(R.id.dt_cjts);
                PermitTextView dt_tsxsl = (PermitTextView)zzInfo.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj = (TextView)zzInfo.findViewById(R.id.dt_gymj);
                TextView dt_cjmj = (TextView)zzInfo.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl = (PermitTextView)zzInfo.findViewById(R.id.dt_xsmjl);
                TextView dt_type = (TextView)zzInfo.findViewById(R.id.dt_type);

                if(ll.get(0)!=null){//0房型 1供应套数 2成交套数 3均价 4供应面积 5成交面积 6均价
                    dt_type.setText("房型:");
                    dt_wuye.setText(""+ll.get(0));
                }else{
                    dt_wuye.setText("--");
                }
                if(ll.get(1)!=null){
                    dt_gyts.setText(ll.get(1)+"套");
                }else{
                    dt_gyts.setText("--套");
                }
                    // Missing deal units default to "0", giving "0套".
                    dt_cjts.setText((ll.get(2)!=null?ll.get(2):"0")+"套");

                String gongyingmianji = ll.get(4);
                if(ll.get(1)!=null&&ll.get(2)!=null){
                    if(Double.parseDouble(ll.get(1))>0){
                        double ts1 = Double.parseDouble(ll.get(2));
                        double ts2 = Double.parseDouble(ll.get(1));
                        double tsxsl = ts1 / ts2;
                        double tsxsl_=tsxsl*100;
                        dt_tsxsl.setText(df2.format(tsxsl_)+"%");
                    }else{
                        dt_tsxsl.setText("0%");
                    }
                }else{
                    dt_tsxsl.setText("0%");
                }
                // There is no else branch, so a null supply area leaves the inflated text in
                // place.
                if(gongyingmianji!=null){
                    dt_gymj.setText(""+df.format(Double.parseDouble(ll.get(4))));

                }
                if(ll.get(5)!=null){
                    dt_cjmj.setText(""+df.format(Double.parseDouble(ll.get(5))));
                }else{
                    dt_cjmj.setText("--");

                }
                if(ll.get(4)!=null&&ll.get(5)!=null){
                    if(Double.parseDouble(ll.get(4))>0){
                        double mj1 = Double.parseDouble(ll.get(5));
                        double mj2 = Double.parseDouble(ll.get(4));
                        double mjxsl=mj1/mj2;
                        double mjxsl_=mjxsl*100;
                        dt_xsmjl.setText(""+df2.format(mjxsl_)+"%");
                    }else{
                        dt_xsmjl.setText("0%");
                    }

                }else{
                    dt_xsmjl.setText("0%");

                }
                dt_xunhuan2_tw.addView(zzInfo);
            }
        }else{
            // A null hxStats hides the room-type container.
            dt_xunhuan2_tw.setVisibility(View.GONE);
        }
    }



}
