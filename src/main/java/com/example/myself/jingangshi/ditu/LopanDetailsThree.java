/*
 * Shows the details of one project passed in through the intent extra "RowsBean3": the header text
 * comes straight from that extra, and the rest comes from a detail request sent through OkGo. The
 * path runs init, then handler message 1, then initDetails, whose success callback stores the
 * response in the shared body field, builds the land rows and chart, and sends message 2. Message
 * 2 runs the section methods, which all read body and so must run only after it is set. Charts are
 * drawn by loading an asset HTML page into a WebView and calling its JavaScript draw function once
 * the page finishes loading. A 6-second check in init shows a network toast if no non-null body
 * has arrived by then.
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
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LopanDetailsThree extends BaseBindingActivity {


    /**
     * Sets the title on the shared toolbar and returns the same bar, since the setter returns it
     * for chaining.
     */
    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("楼盘详情");
    }

    /**
     * Becomes true only when a non-null detail body arrives; onError resets it, and the 6-second
     * check in init reads it to decide whether to show the network toast.
     */
    private boolean isSuccessful = false;
    /**
     * Read from the intent in init and dereferenced there with no null check, so the "RowsBean3"
     * extra must be present before the screen opens.
     */
    private XiangmuBean.RowsBean rowsBean;
    RecyclerView recyclerView_kaipanTH;
    TextView txt_huxingTH;
    LinearLayout txt_huxing_lnTH;
    TextView txt_xianchangTH;
    LinearLayout txt_xianchang_lnTH;

    /**
     * Both overrides only delegate; showLP runs before the request, and dismissLP runs on success
     * or when the 6-second check fires.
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
     * Binds the views by id, fills the header text from rowsBean, creates the list adapters with
     * no data, then starts the request through the handler and schedules the timeout check.
     */
    @Override
    public void init() {
        if (getIntent() != null) {
            // If the extra is missing the cast yields null and the getZzkp call below throws, so
            // callers must always supply it.
            rowsBean = (XiangmuBean.RowsBean) getIntent().getSerializableExtra("RowsBean3");
            mywebTH = (WebView) findViewById(R.id.web_th);
            xs_gongyinTH = (TextView) findViewById(R.id.xs_gongyin3_th);
            qiye_fangshiTH = (TextView) findViewById(R.id.qiye_fangshi_th);
            txt_huxingTH = (TextView) findViewById(R.id.txt_huxing_th);
            txt_huxing_lnTH = (LinearLayout) findViewById(R.id.txt_huxing_ln_th);
            txt_xianchangTH = (TextView) findViewById(R.id.txt_xianchang_th);
            txt_xianchang_lnTH = (LinearLayout) findViewById(R.id.txt_xianchang_ln_th);
            quhua_oneTH = (LinearLayout) findViewById(R.id.quhua_one_th);
            quhua_one2TH = (LinearLayout) findViewById(R.id.quhua_one2_th);
            quhua_one3TH = (LinearLayout) findViewById(R.id.quhua_one3_th);
            dt_xunhuanTH = (LinearLayout) findViewById(R.id.dt_xunhuan_th);
            dt_xunhuan2TH = (LinearLayout) findViewById(R.id.dt_xunhuan2_th);
            dt_xunhuan3TH = (LinearLayout) findViewById(R.id.dt_xunhuan3_th);
            quhuan_tab_linTH = (LinearLayout) findViewById(R.id.quhuan_tab_lin_th);
            dengdaiTH = (ProgressBar) findViewById(R.id.dengdai_th);
            show_tubiao_linTH = (LinearLayout) findViewById(R.id.show_tubiao_lin_th);
            dt_tdxxTH = (LinearLayout) findViewById(R.id.dt_tdxx_th);
            // Kept as a plain View because only its visibility is changed, in xianchang.
            xian_xianchangTH = findViewById(R.id.xian_xianchang_th);
            xs_chengjiaoTH = (TextView) findViewById(R.id.xs_chengjiao3_th);
            xs_xiayiTH = (TextView) findViewById(R.id.xs_xiayi3_th);
            xs_gongyintaoshuTH = (TextView) findViewById(R.id.xs_gongyintaoshu3_th);
            xs_chengjiaotaoshuTH = (TextView) findViewById(R.id.xs_chengjiaotaoshu3_th);
            xs_guangyiTH = (TextView) findViewById(R.id.xs_guangyi3_th);
            // The two sales-rate fields use PermitTextView, matching the rate columns in the table
            // rows built later.
            xs_taoshuxiaoshouTH = (PermitTextView) findViewById(R.id.xs_taoshuxiaoshou3_th);
            xs_mianjixiaoshouTH = (PermitTextView) findViewById(R.id.xs_mianjixiaoshou3_th);
            pjqh_mianjiTH = (TextView) findViewById(R.id.pjqh_mianji_th);
            mianji_qhzqTH = (TextView) findViewById(R.id.mianji_qhzq_th);
            gymy_quhuazhouqiTH = (TextView) findViewById(R.id.gymy_quhuazhouqi_th);
            pjqh_taoshuTH = (TextView) findViewById(R.id.pjqh_taoshu_th);
            tsqh_zhouqiTH = (TextView) findViewById(R.id.tsqh_zhouqi_th);
            pjqh_mianji2TH = (TextView) findViewById(R.id.pjqh_mianji2_th);
            mianji_qhzq2TH = (TextView) findViewById(R.id.mianji_qhzq2_th);
            gymy_quhuazhouqi2TH = (TextView) findViewById(R.id.gymy_quhuazhouqi2_th);
            pjqh_taoshu2TH = (TextView) findViewById(R.id.pjqh_taoshu2_th);
            tsqh_zhouqi2TH = (TextView) findViewById(R.id.tsqh_zhouqi2_th);
            pjqh_mianji3TH = (TextView) findViewById(R.id.pjqh_mianji3_th);
            mianji_qhzq3TH = (TextView) findViewById(R.id.mianji_qhzq3_th);
            fxms_tabTH = (TextView) findViewById(R.id.fxms_tab_th);
            wyfb_tabTH = (TextView) findViewById(R.id.wyfb_tab_th);
            ts_biaoTH = (TextView) findViewById(R.id.ts_biao_th);
            quhuan_tab_3TH = (TextView) findViewById(R.id.quhuan_tab_3_th);
            quhuan_tab_6TH = (TextView) findViewById(R.id.quhuan_tab_6_th);
            quhuan_tab_12TH = (TextView) findViewById(R.id.quhuan_tab_12_th);
            mj_biaoTH = (TextView) findViewById(R.id.mj_biao_th);
            gymy_quhuazhouqi3TH = (TextView) findViewById(R.id.gymy_quhuazhouqi3_th);
            pjqh_taoshu3TH = (TextView) findViewById(R.id.pjqh_taoshu3_th);
            tsqh_zhouqi3TH = (TextView) findViewById(R.id.tsqh_zhouqi3_th);
            recyclerView_yuzhenTH = (RecyclerView) findViewById(R.id.recyclerView_yuzhen_th);
            recyclerView_qiyeTH = (RecyclerView) findViewById(R.id.recyclerView_qiye_th);
            recyclerView_huxingTH = (RecyclerView) findViewById(R.id.recyclerView_huxing_th);
            recyclerView_kaipanTH = (RecyclerView) findViewById(R.id.recyclerView_kaipan_th);
            // Shows the loader; dismissLP hides it in onSuccess, or in the timeout runnable if no
            // body arrived.
            showLP();
            // SimpleDateFormat formats in the device's default time zone, so the same timestamp
            // can give a different day on devices set to different zones.
            Date date = new Date(rowsBean.getZzkp());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);


            Date date1 = new Date(rowsBean.getZwkp());
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            String format1 = simpleDateFormat1.format(date1);

            // Indices follow the id order in @BindViews near the end of the class, which is why
            // the phone goes to index 5 while the address goes to index 4.
            mTextViews[0].setText("推广名:     " + rowsBean.getTgm());
            mTextViews[1].setText("项目名称:     " + rowsBean.getXmm());
            mTextViews[2].setText("所属区域:     " + rowsBean.getQx());
            mTextViews[3].setText("板块:      " + rowsBean.getBk());

            // TextUtils.isEmpty also returns true for null, so this single check covers both
            // missing and empty numbers and shows "--".
            if (rowsBean.getXscdh() != null && !TextUtils.isEmpty(rowsBean.getXscdh())) {
                mTextViews[5].setText("销售处电话:     " + rowsBean.getXscdh());
            } else {
                mTextViews[5].setText("销售处电话:     --");
            }
            // The address is only null-checked, so an empty string prints the label with nothing
            // after it rather than "--".
            if (rowsBean.getXscdz() != null) {
                mTextViews[4].setText("售处地址:     " + rowsBean.getXscdz());
            } else {
                mTextViews[4].setText("售处地址:     --");
            }
            // "1900-01-01" is treated as meaning no opening date and is shown as "--"; the match
            // is made on the formatted text, so it depends on the default time zone as well.
            if ("1900-01-01".equals(format)) {
                mTextViews[6].setText("最早开盘:     --");
            } else {
                mTextViews[6].setText("最早开盘:     " + format);
            }
            if ("1900-01-01".equals(format1)) {
                mTextViews[7].setText("最新开盘:     --");
            } else {
                mTextViews[7].setText("最新开盘:     " + format1);
            }
            mTextViews[8].setText("项目公司:     " + rowsBean.getKfs());

            // The adapters start with null data and are filled through setNewData once message 2
            // runs; unlike the other two lists, this one keeps nested scrolling enabled.
            recyclerView_kaipanTH.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            lopankaipanDetailsAdapter = new LopankaipanDetailsAdapter(R.layout.item_kaipan, null);
            recyclerView_kaipanTH.setAdapter(lopankaipanDetailsAdapter);
            lopanqiyeDetailsAdapter = new LopanqiyeDetailsAdapter(R.layout.item_loupanqiye, null);
            recyclerView_qiyeTH.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView_qiyeTH.setNestedScrollingEnabled(false);
            recyclerView_qiyeTH.setAdapter(lopanqiyeDetailsAdapter);
            lopanhuxingDetailsAdapter = new LopanhuxingDetailsAdapter(R.layout.item_zhulihuxing, null);
            recyclerView_huxingTH.setNestedScrollingEnabled(false);
            recyclerView_huxingTH.setAdapter(lopanhuxingDetailsAdapter);
            // Layouts in a two-column grid; the adapter is set before the layout manager, and both
            // are in place before any data arrives.
            recyclerView_huxingTH.setLayoutManager(new GridLayoutManager(this, 2));
            // Message 1 is handled by pHandler after init returns, and it calls initDetails with
            // the project's tgm value as the request id.
            pHandler.sendEmptyMessage(1);
            // After 6000 ms, if no non-null body has been stored, hides the loader and shows the
            // toast. A success response with a null body also ends here, because isSuccessful
            // stays false.
            pHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isSuccessful) {
                        dismissLP();
                        RxToast.showShort("请检查网络");
                    }
                }
            }, 6000);
        }

    }


    //主力户型
    private void zhulihuxing() {
        // Shows the title and container only for a non-empty list; otherwise they keep whatever
        // visibility the layout gives them.
        hxInfos = body.getHxInfos();
        if (hxInfos != null && hxInfos.size() > 0) {
            if (txt_huxingTH != null && txt_huxing_lnTH != null) {
                txt_huxingTH.setVisibility(View.VISIBLE);
                txt_huxing_lnTH.setVisibility(View.VISIBLE);
            }
            // The adapter was created in init, so guarding on the RecyclerView is enough for
            // setNewData to have a target.
            if(recyclerView_huxingTH!=null){
                lopanhuxingDetailsAdapter.setNewData(hxInfos);
            }

        }
    }

    //楼盘推广
    private void initloupan() {
        // "%.0f" rounds to a whole number, for example 12000.6 gives "12001m²"; String.format uses
        // the default locale. A zero or negative area shows "--m²".
        if (body.getGymj() > 0) {
            xs_gongyinTH.setText(String.format("%.0f", body.getGymj()) + "m²");
        } else {
            xs_gongyinTH.setText("--m²");
        }
        // df groups thousands with no decimals, for example 1234 units gives "1,234套".
        if (body.getGyts() > 0) {
            xs_gongyintaoshuTH.setText(df.format(body.getGyts()) + "套");
        } else {
            xs_gongyintaoshuTH.setText("--套");
        }
        // The sold area and units are printed without a positivity check, so zero shows as "0m²"
        // and "0套".
        xs_chengjiaoTH.setText(String.format("%.0f", body.getCjmj()) + "m²");
        xs_chengjiaotaoshuTH.setText(body.getCjts() + "套");
        // Remaining area is supplied minus sold, for example 12000 − 4500 = 7500, shown as
        // "7,500m²".
        Double sub = DoubleUtils.sub(body.getGymj(), body.getCjmj());
        String format = df.format(sub);
        // The text is written only when both areas are positive; otherwise the view keeps its
        // layout text.
        if (body.getGymj() > 0 && body.getCjmj() > 0 && !TextUtils.isEmpty(format) && !format.equals("") && format != null) {
            xs_xiayiTH.setText(format + "m²");
        }
        // With no supplied area the rate is 0, like the tables below. Example: 4,500 of 12,000 m²
        // sold gives 37.5, shown as "37.5%".
        double areaRate = body.getGymj() > 0 ? body.getCjmj() / body.getGymj() * 100 : 0;
        String format1 = df2.format(areaRate);
        xs_mianjixiaoshouTH.setText(format1 + "%");

        // The cast makes the division fractional: 45 of 120 units gives 0.375 × 100 = 37.5, shown
        // as "37.5%". With no supplied units the rate is 0.
        String format2 = df2.format(body.getGyts() > 0 ? (double) body.getCjts() / body.getGyts() * 100 : 0);
        xs_taoshuxiaoshouTH.setText(format2 + "%");

        // Subtracts the sold area from the land's getJrzjm value; with no land info it shows "-m²"
        // instead.
        if (body.getLandInfo() != null) {
            Double guangyi = DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getCjmj());
            xs_guangyiTH.setText(df.format(guangyi) + "m²");
        } else {
            xs_guangyiTH.setText("-m²");
        }
    }

    /**
     * Fills the 12-month row only when both averages are positive, and only then makes the row and
     * the tab strip visible. Each field shows two figures separated by a newline, the first under
     * the "备案+预订口径" label and the second under "备案口径".
     */
    private void quhua2() {
        double month_12_avgQHmj = body.getMonth_12_avgQHmj();
        if (month_12_avgQHmj > 0 && body.getMonth_12_avgQHmj_yd() > 0) {
            quhuan_tab_linTH.setVisibility(View.VISIBLE);
            quhua_one3TH.setVisibility(View.VISIBLE);
            pjqh_mianji3TH.setText(df.format(body.getMonth_12_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHmj_yd()) + "㎡(备案口径)");
            mianji_qhzq3TH.setText(df2.format(body.getMonth_12_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_mjqh_yd()) + "(备案口径)");
            if (body.getLandInfo() != null) {
                // remain = getJrzjm − supplied area + the 12-month getMonth_12_clmj value,
                // computed through DoubleUtils; the second figure uses the _yd value instead.
                Double remain = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_12_clmj());
                Double remainYd = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_12_clmj_yd());

                if (body.getMonth_12_avgQHmj_yd() > 0 && body.getMonth_12_avgQHmj() > 0) {
                    // The cycle is remain divided by the average, for example (50000 − 30000 +
                    // 6000) / 2000 = 13, which df2 shows as "13.0".
                    Double cycle = DoubleUtils.divide(remain, Double.valueOf(body.getMonth_12_avgQHmj()));
                    Double cycleYd = DoubleUtils.divide(remainYd, Double.valueOf(body.getMonth_12_avgQHmj_yd()));
                    gymy_quhuazhouqi3TH.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd) + "(备案口径)");
                } else {
                    gymy_quhuazhouqi3TH.setText("--");
                }

            } else {
                gymy_quhuazhouqi3TH.setText("--");
            }

            pjqh_taoshu3TH.setText(df.format(body.getMonth_12_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_12_avgQHts_yd()) + "套(备案口径)");
            tsqh_zhouqi3TH.setText(df2.format(body.getMonth_12_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_12_tsqh_yd()) + "(备案口径)");


        }
    }

    /**
     * Same calculation as quhua2 but over the 6-month fields; here a failed inner check shows
     * "---", while a missing land info shows "--".
     */
    private void quhua1() {
        double month_6_avgQHmj = body.getMonth_6_avgQHmj();
        if (month_6_avgQHmj > 0 && body.getMonth_6_avgQHmj_yd() > 0) {
            quhuan_tab_linTH.setVisibility(View.VISIBLE);
            quhua_one2TH.setVisibility(View.VISIBLE);
            pjqh_mianji2TH.setText(df.format(body.getMonth_6_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHmj_yd()) + "㎡(备案口径)");
            mianji_qhzq2TH.setText(df2.format(body.getMonth_6_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_mjqh_yd()) + "(备案口径)");
            if (body.getLandInfo() != null) {
                Double remain = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_6_clmj());
                Double remainYd = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_6_clmj_yd());
                if (body.getMonth_6_avgQHmj() > 0 && body.getMonth_6_avgQHmj_yd() > 0) {
                    Double cycle = DoubleUtils.divide(remain, Double.valueOf(body.getMonth_6_avgQHmj()));
                    Double cycleYd = DoubleUtils.divide(remainYd, Double.valueOf(body.getMonth_6_avgQHmj_yd()));
                    gymy_quhuazhouqi2TH.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd) + "(备案口径)");
                } else {
                    gymy_quhuazhouqi2TH.setText("---");
                }
            } else {
                gymy_quhuazhouqi2TH.setText("--");
            }
            pjqh_taoshu2TH.setText(df.format(body.getMonth_6_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_6_avgQHts_yd()) + "套(备案口径)");
            tsqh_zhouqi2TH.setText(df2.format(body.getMonth_6_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_6_tsqh_yd()) + "(备案口径)");
        }
    }

    /**
     * Same calculation over the 3-month fields. This is the row message 2 shows by default, and
     * the 3-month tab runs it again.
     */
    private void quhua() {
        double month_3_avgQHmj = body.getMonth_3_avgQHmj();
        if (month_3_avgQHmj > 0 && body.getMonth_3_avgQHmj_yd() > 0) {
            quhuan_tab_linTH.setVisibility(View.VISIBLE);
            quhua_oneTH.setVisibility(View.VISIBLE);
            pjqh_mianjiTH.setText(df.format(body.getMonth_3_avgQHmj()) + "㎡(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHmj_yd()) + "㎡(备案口径)");
            mianji_qhzqTH.setText(df2.format(body.getMonth_3_mjqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_mjqh_yd()) + "(备案口径)");
            if (body.getLandInfo() != null) {
                Double remain = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_3_clmj());
                Double remainYd = DoubleUtils.add(DoubleUtils.sub(body.getLandInfo().getJrzjm(), body.getGymj()), body.getMonth_3_clmj_yd());
                if (body.getMonth_3_avgQHmj() > 0 && body.getMonth_3_avgQHmj_yd() > 0) {
                    Double cycle = DoubleUtils.divide(remain, Double.valueOf(body.getMonth_3_avgQHmj()));
                    Double cycleYd = DoubleUtils.divide(remainYd, Double.valueOf(body.getMonth_3_avgQHmj_yd()));
                    gymy_quhuazhouqiTH.setText(df2.format(cycle) + "(备案+预订口径)、\n" + df2.format(cycleYd) + "(备案口径)");
                } else {
                    gymy_quhuazhouqiTH.setText("--");
                }
            } else {
                gymy_quhuazhouqiTH.setText("--");
            }


            // Unlike the 6- and 12-month versions, this text starts with a single space.
            pjqh_taoshuTH.setText(" " + df.format(body.getMonth_3_avgQHts()) + "套" + "(备案+预订口径)、\n" + df.format(body.getMonth_3_avgQHts_yd()) + "套(备案口径)");
            tsqh_zhouqiTH.setText(df2.format(body.getMonth_3_tsqh()) + "(备案+预订口径)、\n" + df2.format(body.getMonth_3_tsqh_yd()) + "(备案口径)");
        }
    }

    //现场信息
    private void xianchang() {
        // Shows the on-site section and fills the kaipan list only when at least one entry exists;
        // the visibility guard checks txt_huxingTH rather than the two views it changes.
        xmmInfos = body.getXmmInfos();
        if (xmmInfos != null && xmmInfos.size() >= 1) {
            if (txt_huxingTH != null && xian_xianchangTH != null && recyclerView_kaipanTH != null) {
                txt_xianchang_lnTH.setVisibility(View.VISIBLE);
                txt_xianchangTH.setVisibility(View.VISIBLE);
                xian_xianchangTH.setVisibility(View.VISIBLE);
            }

            lopankaipanDetailsAdapter.setNewData(xmmInfos);

        }


    }


    //企业口碑
    private void qiyekongku() {
        // One company gives the first label and two or more give the second; a null or empty list
        // gives the first label without its leading space, and the list adapter is left as it was.
        qys = body.getQys();
        if (qys != null && qys.size() > 0 && qiye_fangshiTH != null) {
            if (qys.size() == 1) {
                qiye_fangshiTH.setText(" 独立开发");
            } else {
                qiye_fangshiTH.setText(" 股权开发");
            }
            lopanqiyeDetailsAdapter.setNewData(qys);
        } else {
            if (qiye_fangshiTH != null) {
                qiye_fangshiTH.setText("独立开发");
            }


        }
    }



    /**
     * Integer with thousands grouping; DecimalFormat rounds HALF_EVEN by default, so 2.5 gives "2"
     * and 3.5 gives "4".
     */
    private DecimalFormat df = new DecimalFormat("#,##0");
    /**
     * Always one decimal place, for example 37.46 gives "37.5" and 0 gives "0.0"; the label text
     * is formatted through df2 in the section methods.
     */
    private DecimalFormat df2 = new DecimalFormat("##0.0");

    /**
     * Shows the chart container, then sends a GET to BASE_URL + LOPAN_DETAILS with the project's
     * tgm as the "Id" parameter; all further UI work starts from this callback.
     */
    private void initDetails(String tgm) {
        show_tubiao_linTH.setVisibility(View.VISIBLE);
        OkGo.<LopanDetailsBean>get(Constants.BASE_URL + Constants.LOPAN_DETAILS)
                .tag(this)
                .params("Id", tgm)
                .execute(new JsonCallback<LopanDetailsBean>() {
                    @Override
                    public void onSuccess(final Response<LopanDetailsBean> response) {
                        // Hides the loader before the null check, so an empty response still stops
                        // the spinner but leaves isSuccessful false.
                        dismissLP();
                        body = response.body();
                        if (body == null) {
                            return;
                        }
                        // Set before any UI is built, so the 6-second check will not show its
                        // toast even if a later step fails.
                        isSuccessful = true;

                        // Clears the land container, then inflates one item_tdxx row per land
                        // entry; each row gets its own click handler and its own detail request.
                        if (body.getLandInfos() != null) {
                            final List<LopanDetailsBean.LandInfosBean> landInfos = body.getLandInfos();
                            dt_tdxxTH.removeAllViews();
                            for (int i = 0; i < landInfos.size(); i++) {
                                // Inflated with a null parent, so the root element's layout_
                                // attributes are not applied until addView gives it default
                                // params.
                                View view = LayoutInflater.from(LopanDetailsThree.this).inflate(R.layout.item_tdxx, null);
                                TextView dt_tdbh = (TextView) view.findViewById(R.id.dt_tdbh);
                                dt_tdbh.setText("土地编号：" + landInfos.get(i).getTdbh());
                                final TextView dt_crmj = (TextView) view.findViewById(R.id.dt_crmj);
                                final PermitTextView dt_rjl = (PermitTextView) view.findViewById(R.id.dt_rjl);
                                final TextView dt_gpjg = (TextView) view.findViewById(R.id.dt_gpjg);
                                final TextView dt_ndqy = (TextView) view.findViewById(R.id.dt_ndqy);
                                final PermitTextView dt_qplmj = (PermitTextView) view.findViewById(R.id.dt_qplmj);
                                final PermitTextView dt_lmj = (PermitTextView) view.findViewById(R.id.dt_lmj);
                                final TextView dt_zcmj = (TextView) view.findViewById(R.id.dt_zcmj);
                                TextView chankantudi = (TextView) view.findViewById(R.id.chankantudi);
                                // Copies i into a final local so the click listener opens the land
                                // that belongs to this row.
                                final int finalI = i;
                                chankantudi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sends the land id as a string ("" + id, so a null id
                                        // becomes "null"), then finishes each non-null activity
                                        // held in AddActivityUtils.activity.
                                        Intent intent = new Intent(LopanDetailsThree.this, TudiDetailsActivity.class);
                                        intent.putExtra("Tudi_id", "" + landInfos.get(finalI).getId());
                                        startActivity(intent);
                                        for (int i = 0; i < AddActivityUtils.activity.size(); i++) {
                                            if (AddActivityUtils.activity.get(i) != null) {
                                                AddActivityUtils.activity.get(i).finish();
                                            }
                                        }
                                    }
                                });
                                // A second request per land fills the final views captured from
                                // this row. Responses may return in any order, but each one writes
                                // only to its own row.
                                if (landInfos.get(i).getId() != null) {
                                    OkGo.<TudiDetailsBean>get(Constants.BASE_URL + Constants.TUDI_DETAILS)
                                            .tag(this)
                                            .params("id", landInfos.get(i).getId())
                                            .execute(new JsonCallback<TudiDetailsBean>() {
                                                @Override
                                                public void onSuccess(Response<TudiDetailsBean> response) {
                                                    TudiDetailsBean body = response.body();
                                                    if (body == null) {
                                                        return;
                                                    }

                                                    // Every field in the row is filled only when the
                                                    // transferred area is positive; otherwise the row
                                                    // keeps its layout text apart from the land number.
                                                    if (body.getCrmj() > 0) {
                                                        dt_crmj.setText("出让面积:   " + String.format("%.0f", body.getCrmj()) + "m²");
                                                        dt_rjl.setText("  " + body.getRjl());
                                                        dt_gpjg.setText("挂牌价格:   " + String.format("%.0f", body.getGpjg()) + "万元");


                                                        if (!TextUtils.isEmpty(body.getSjzpdw())) {
                                                            dt_ndqy.setText("拿地企业:  " + body.getSjzpdw());
                                                        } else {
                                                            dt_ndqy.setText("拿地企业: --");
                                                        }
                                                        //楼面地价
                                                        if (!TextUtils.isEmpty(body.getLmdj())) {
                                                            // The string is parsed with new Double and truncated
                                                            // by intValue, for example "3456.9" gives 3456; text
                                                            // that is not numeric throws NumberFormatException.
                                                            dt_lmj.setText(" " + new Double(body.getLmdj()).intValue(), "元/㎡");
                                                        } else {
                                                            dt_lmj.setText(" --元/㎡");
                                                        }
                                                        //挂牌楼面价
                                                        if (!TextUtils.isEmpty(body.getGplmdj())) {
                                                            dt_qplmj.setText("" + new Double(body.getGplmdj()).intValue(), "元/㎡");
                                                        } else {
                                                            dt_qplmj.setText("--元/㎡");
                                                        }

                                                        // Truncated the same way, for example 1200.7 gives
                                                        // "1200㎡"; zero or a negative value shows "无".
                                                        if (body.getZcmj() > 0) {
                                                            dt_zcmj.setText("自持面积:  " + new Double(body.getZcmj()).intValue() + "㎡");
                                                        } else {
                                                            dt_zcmj.setText("自持面积:  无");
                                                        }
                                                    }
                                                }
                                            });
                                }


                                dt_tdxxTH.addView(view);
                            }
                        }
                        // Asks the shared Gongxiaotu instance for chart series using the wy and
                        // tgm values and the "statDate" key. The series come back through
                        // MData.getdata as an array of lists: 0 axis labels, 1 supplied area, 2
                        // sold area, 3 average price, 4 supplied units, 5 sold units.
                        Gongxiaotu gongxiaotu = Gongxiaotu.getInstance();
                        if (body.getWy() != null && body.getTgm() != null) {
                            gongxiaotu.tubiaoData(LopanDetailsThree.this, body.getWy(), body.getTgm(), "statDate");
                            gongxiaotu.setmData(new Gongxiaotu.MData() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void getdata(final List<String>[] result) {
                                    // List.toString gives "[a, b]", and the replacements turn it
                                    // into the JavaScript string array "['a','b']"; for example
                                    // [Q1, Q2] becomes ['Q1','Q2']. The numeric lists are passed
                                    // as "[10, 20]", which is already a valid array literal.
                                    String xAxisData = ("" + result[0]).replace(", ", "','").replace("[", "['").replace("]", "']");
                                    String gongyingmianji = "" + result[1];
                                    String chengjiaomianji = "" + result[2];
                                    String chengjiaojunjia = "" + result[3];
                                    // The first draw uses unit labels on the axes; the area tab
                                    // redraws the same series with "面积" and "均价" instead.
                                    webset("供应面积", "成交面积", "成交均价", xAxisData, gongyingmianji, chengjiaomianji, "单位：m²", "单位：元/m²", chengjiaojunjia);
                                    // The tab listeners are attached only inside getdata, so the
                                    // two chart tabs do nothing until the chart data has arrived;
                                    // each click reloads the page and redraws it.
                                    mj_biaoTH.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mj_biaoTH.setTextColor(Color.parseColor("#40C4FF"));
                                            ts_biaoTH.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData = ("" + String.valueOf(result[0])).replace(", ", "','").replace("[", "['").replace("]", "']");
                                            String gongyingmianji = "" + String.valueOf(result[1]);
                                            String chengjiaomianji = "" + String.valueOf(result[2]);
                                            String chengjiaojunjia = "" + String.valueOf(result[3]);
                                            webset("供应面积", "成交面积", "成交均价", xAxisData, gongyingmianji, chengjiaomianji, "面积", "均价", chengjiaojunjia);
                                        }
                                    });
                                    ts_biaoTH.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ts_biaoTH.setTextColor(Color.parseColor("#40C4FF"));
                                            mj_biaoTH.setTextColor(Color.parseColor("#666666"));
                                            String xAxisData = ("" + String.valueOf(result[0])).replace(", ", "','").replace("[", "['").replace("]", "']");
                                            // The units tab swaps in series 4 and 5 but keeps
                                            // series 3 as the third line.
                                            String gongyingtaoshu = "" + String.valueOf(result[4]);
                                            String chengjiaotaoshu = "" + String.valueOf(result[5]);
                                            String chengjiaojunjia = "" + String.valueOf(result[3]);
                                            webset("供应套数", "成交套数", "成交均价", xAxisData, gongyingtaoshu, chengjiaotaoshu, "套数", "均价", chengjiaojunjia);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Without both wy and tgm there is no chart request, so the chart
                            // container is hidden again.
                            show_tubiao_linTH.setVisibility(View.GONE);
                        }


                        // Waits 800 ms on the callback's thread before sending message 2. If the
                        // sleep is interrupted, message 2 is not sent and none of the sections are
                        // filled.
                        try {
                            Thread.sleep( 800);
                            pHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    // Resets the flag and logs the error; the loader stays up until the 6-second
                    // check hides it and shows the toast.
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        isSuccessful = false;
                        Log.e("数据", "错误" + response.message() + response.getException().getMessage());
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });

    }


    /**
     * Configures the WebView, loads the echart2.html asset, and draws once the page finishes
     * loading. Each call reloads the page, so every tab switch redraws from scratch.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void webset(final String seriesName1, final String seriesName2, final String seriesName3, final String xAxis, final String fz, final String fz1, final String biaox, final String biaoy, final String dt_load) {
        WebSettings settings = mywebTH.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        mywebTH.getSettings().setJavaScriptEnabled(true);
        mywebTH.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mywebTH.getSettings().setDomStorageEnabled(true);//启用或禁用DOM缓存
        mywebTH.getSettings().setUseWideViewPort(true);//允许加载的页面缩放到可以适应WebView的屏幕
        mywebTH.getSettings().setLoadWithOverviewMode(true);//是否使用概览模式加载页面
        mywebTH.getSettings().setBuiltInZoomControls(false); //隐藏缩放按钮
        mywebTH.setHorizontalScrollBarEnabled(false);      //水平不显示滑动条
        mywebTH.setVerticalScrollBarEnabled(false);        //垂直不显示滑动条

        // The second setWebViewClient below replaces this client; because loadUrl is asynchronous,
        // the replacement is already in place when onPageFinished fires.
        mywebTH.setWebViewClient(new WebViewClient());
        mywebTH.loadUrl("file:///android_asset/echart2.html");
        mywebTH.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists from API 19 (KITKAT) onward; older devices fall back
                // to a javascript: URL.
                if (Build.VERSION.SDK_INT >= 19) {
                    callEvaluateJavascript(mywebTH, seriesName1, seriesName2, seriesName3, xAxis, fz, fz1, biaox, biaoy, dt_load);
                } else {
                    callMethod(mywebTH, seriesName1, seriesName2, seriesName3, xAxis, fz, fz1, biaox, biaoy, dt_load);
                }
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void callEvaluateJavascript(WebView view, String seriesName1, String seriesName2, String seriesName3, String xAxis, String fz, String fz1, String biaox, String biaoy, final String dt_load) {
        // Builds a call of the form draw('A','B','C',['Q1','Q2'],[10, 20],[5, 8],'面积','均价',[300,
        // 320]): the names and axis labels are quoted, while the arrays are inserted as literals.
        // The returned value is ignored.
        view.evaluateJavascript("draw('" + seriesName1 + "','" + seriesName2 + "','" + seriesName3 + "'," + xAxis + "," + fz + "," + fz1 + "," + "'" + biaox + "'," + "'" + biaoy + "'," + dt_load + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
    }


    private void callMethod(WebView view, String seriesName1, String seriesName2, String seriesName3, String xAxis, String fz, String fz1, String biaox, String biaoy, final String dt_load) {
        // Joins every argument into one string and passes it as the single quoted argument to draw
        // through a javascript: URL.
        view.loadUrl("javascript:draw('" + seriesName1 + seriesName2 + seriesName3 + xAxis + fz + fz1 + biaox + biaoy + dt_load + "')");
    }

    /**
     * Creates a fresh adapter with a one-column grid and fills it with the stats list; a null list
     * leaves the RecyclerView without an adapter.
     */
    private void yuzhen() {
        List<LopanDetailsBean.GysjStatsBean> gysjStats = body.getGysjStats();
        if (gysjStats != null) {
            lopanyuzhenAdapter = new LopanyuzhenAdapter(R.layout.fen_yuzhen, null);
            if (recyclerView_yuzhenTH != null) {
                recyclerView_yuzhenTH.setNestedScrollingEnabled(false);
                recyclerView_yuzhenTH.setAdapter(lopanyuzhenAdapter);
                recyclerView_yuzhenTH.setLayoutManager(new GridLayoutManager(this, 1));
                lopanyuzhenAdapter.setNewData(gysjStats);
            }

        }
    }


    private void zonglan() {
        // Cleared first because the property tab calls this again on each click; without the
        // clear, the rows would be appended twice.
        dt_xunhuanTH.removeAllViews();
        List<List<String>> wyStats = body.getWyStats();
        if (wyStats != null) {
            for (int i = 0; i < wyStats.size(); i++) {
                // Each row is read by position: 0 name, 1 supplied units, 2 sold units, 3 average
                // price, 4 supplied area, 5 sold area, 6 average price. A row needs at least seven
                // entries. Values 1, 2, 4 and 5 are parsed with Double.parseDouble, which throws
                // on non-numeric text; a rate is computed only when both of its values are present.
                List<String> strings = wyStats.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.dt_loupan_cp, null);
                TextView dt_wuye = (TextView) view.findViewById(R.id.dt_wuye);
                TextView dt_gyts = (TextView) view.findViewById(R.id.dt_gyts);
                TextView dt_cjts = (TextView) view.findViewById(R.id.dt_cjts);
                PermitTextView dt_tsxsl = (PermitTextView) view.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj = (TextView) view.findViewById(R.id.dt_gymj);
                TextView dt_cjmj = (TextView) view.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl = (PermitTextView) view.findViewById(R.id.dt_xsmjl);
                TextView dt_type = (TextView) view.findViewById(R.id.dt_type);
                // A null name shows "--" and leaves dt_type with its layout text instead of "物业:".
                if (strings.get(0) != null) {
                    dt_type.setText("物业:");
                    dt_wuye.setText("" + strings.get(0));
                } else {
                    dt_wuye.setText("--");
                }
                if (strings.get(1) != null) {
                    dt_gyts.setText(strings.get(1) + "套");
                } else {
                    dt_gyts.setText("0套");
                }
                dt_cjts.setText((strings.get(2) != null ? strings.get(2) : "0") + "套");
                if (strings.get(1) != null && strings.get(2) != null) {
                    double rate;
                    if (Double.parseDouble(strings.get(1)) > 0) {
                        // For example, 120 supplied units and 45 sold give 0.375 × 100 = 37.5,
                        // shown as "37.5%"; zero supplied units shows "0%" and avoids dividing by
                        // zero.
                        rate = Double.parseDouble(strings.get(2)) / Double.parseDouble(strings.get(1));
                        dt_tsxsl.setText(df2.format(rate * 100) + "%");
                    } else {
                        dt_tsxsl.setText("0%");
                    }
                } else {
                    dt_tsxsl.setText("0%");
                }
                if (strings.get(4) != null) {
                    // df rounds to a whole number with grouping, for example "12345.6" gives
                    // "12,346".
                    dt_gymj.setText("" + df.format(Double.parseDouble(strings.get(4))));
                } else {
                    dt_gymj.setText("--");
                }
                if (strings.get(5) != null) {
                    dt_cjmj.setText("" + df.format(Double.parseDouble(strings.get(5))));
                } else {
                    dt_cjmj.setText("--");
                }
                if (strings.get(4) != null && strings.get(5) != null) {
                    double rate;
                    if (Double.parseDouble(strings.get(4)) > 0) {
                        // Same rule as the unit rate: for example, an area of 10000 with 2500 sold
                        // gives "25.0%".
                        rate = Double.parseDouble(strings.get(5)) / Double.parseDouble(strings.get(4));
                        dt_xsmjl.setText(df2.format(rate * 100) + "%");
                    } else {
                        dt_xsmjl.setText("0%");
                    }

                } else {
                    dt_xsmjl.setText("0%");
                }
                dt_xunhuanTH.addView(view);
            }
        }
    }


    /**
     * Builds the room-type table from getHxStats with the same seven-position rows as zonglan. It
     * differs in labelling the type as "房型:", showing "--套" when supplied units are missing, and
     * leaving the supplied area's layout text when that value is null.
     */
    private void zonglan2() {
        dt_xunhuan2TH.removeAllViews();
        List<List<String>> hxStats = body.getHxStats();
        if (hxStats != null) {
            for (int i = 0; i < hxStats.size(); i++) {
                List<String> strings = hxStats.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.dt_loupan_cp, null);
                TextView dt_wuye = (TextView) view.findViewById(R.id.dt_wuye);
                TextView dt_gyts = (TextView) view.findViewById(R.id.dt_gyts);
                TextView dt_cjts = (TextView) view.findViewById(R.id.dt_cjts);
                TextView dt_type = (TextView) view.findViewById(R.id.dt_type);
                PermitTextView dt_tsxsl = (PermitTextView) view.findViewById(R.id.dt_tsxsl);
                TextView dt_gymj = (TextView) view.findViewById(R.id.dt_gymj);
                TextView dt_cjmj = (TextView) view.findViewById(R.id.dt_cjmj);
                PermitTextView dt_xsmjl = (PermitTextView) view.findViewById(R.id.dt_xsmjl);
                if (strings.get(0) != null) {
                    dt_type.setText("房型:");
                    dt_wuye.setText("" + strings.get(0));
                } else {
                    dt_wuye.setText("--");
                }
                if (strings.get(1) != null) {
                    dt_gyts.setText(strings.get(1) + "套");
                } else {
                    dt_gyts.setText("--套");
                }
                dt_cjts.setText((strings.get(2) != null ? strings.get(2) : "0") + "套");
                // Holds position 4, the supplied area, which decides below whether that column is
                // written.
                String gongyingmianji = strings.get(4);
                if (strings.get(1) != null && strings.get(2) != null) {
                    double rate;

                    if (Double.parseDouble(strings.get(1)) > 0) {
                        rate = Double.parseDouble(strings.get(2)) / Double.parseDouble(strings.get(1));
                        dt_tsxsl.setText(df2.format(rate * 100) + "%");
                    } else {
                        dt_tsxsl.setText("0%");
                    }

                } else {
                    dt_tsxsl.setText("0%");
                }
                if (gongyingmianji != null) {
                    dt_gymj.setText("" + df.format(Double.parseDouble(strings.get(4))));
                }

                if (strings.get(5) != null) {
                    dt_cjmj.setText("" + df.format(Double.parseDouble(strings.get(5))));
                } else {
                    dt_cjmj.setText("--");
                }
                if (strings.get(4) != null && strings.get(5) != null) {
                    double rate;
                    if (Double.parseDouble(strings.get(4)) > 0) {
                        rate = Double.parseDouble(strings.get(5)) / Double.parseDouble(strings.get(4));
                        dt_xsmjl.setText(df2.format(rate * 100) + "%");
                    } else {
                        dt_xsmjl.setText("0%");
                    }

                } else {
                    dt_xsmjl.setText("0%");
                }

                dt_xunhuan2TH.addView(view);
            }
        }
    }

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int createView() {
        return R.layout.activity_lopan_details3;
    }


    /**
     * Created without a Looper argument, so the handler uses the looper of the thread that builds
     * the activity. Message 1 starts the request; message 2 fills the sections and wires the tabs.
     */
    private Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDetails(rowsBean.getTgm());
                    break;
                // Runs only after onSuccess has stored a non-null body, and every method called
                // here reads that body.
                case 2:
                    qiyekongku();
                    xianchang();
                    zhulihuxing();
                    initloupan();
                    // The 3-month row is the default; hiding the 6- and 12-month rows afterwards
                    // leaves only it showing.
                    quhua();
                    quhua_one2TH.setVisibility(View.GONE);
                    quhua_one3TH.setVisibility(View.GONE);
                    // Each period tab runs its fill method and then hides the other two rows. A
                    // fill method makes its row visible only when both of its averages are
                    // positive, so a tab with non-positive data leaves all three rows hidden.
                    quhuan_tab_6TH.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua1();
                            quhuan_tab_3TH.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6TH.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_12TH.setBackgroundResource(R.drawable.credit_blue);
                            quhua_oneTH.setVisibility(View.GONE);
                            quhua_one3TH.setVisibility(View.GONE);

                        }
                    });
                    quhuan_tab_3TH.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua();
                            quhuan_tab_3TH.setBackgroundResource(R.drawable.credit_green);
                            quhuan_tab_6TH.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12TH.setBackgroundResource(R.drawable.credit_blue);
                            quhua_one2TH.setVisibility(View.GONE);
                            quhua_one3TH.setVisibility(View.GONE);
                        }
                    });
                    quhuan_tab_12TH.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quhua2();
                            quhuan_tab_3TH.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_6TH.setBackgroundResource(R.drawable.credit_blue);
                            quhuan_tab_12TH.setBackgroundResource(R.drawable.credit_green);
                            quhua_oneTH.setVisibility(View.GONE);
                            quhua_one2TH.setVisibility(View.GONE);
                        }
                    });
                    // The property table is shown first; the two tab buttons rebuild their table
                    // on every click and show only that one.
                    zonglan();
                    dt_xunhuanTH.setVisibility(View.VISIBLE);
                    wyfb_tabTH.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zonglan();
                            dt_xunhuanTH.setVisibility(View.VISIBLE);
                            dt_xunhuan2TH.setVisibility(View.GONE);
                            wyfb_tabTH.setBackgroundResource(R.drawable.credit_green);
                            fxms_tabTH.setBackgroundResource(R.drawable.credit_blue);
                        }
                    });
                    fxms_tabTH.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zonglan2();
                            dt_xunhuanTH.setVisibility(View.GONE);
                            dt_xunhuan2TH.setVisibility(View.VISIBLE);
                            wyfb_tabTH.setBackgroundResource(R.drawable.credit_blue);
                            fxms_tabTH.setBackgroundResource(R.drawable.credit_green);
                        }
                    });
                    // The forecast list is filled last and only once per response, because no tab
                    // rebuilds it.
                    yuzhen();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * ButterKnife fills the array in this id order, which gives index 0 x_tuiguang_th through
     * index 8 x_gongsi_th as used in init.
     */
    @BindViews({R.id.x_tuiguang_th, R.id.x_xiangmu_th, R.id.x_suoshuqy_th, R.id.x_bankuai_th, R.id.x_place_th,
            R.id.x_phone_th, R.id.x_firstkaipan_th, R.id.x_newkaipan_th, R.id.x_gongsi_th})
    TextView[] mTextViews;
    /**
     * These views are assigned with findViewById in init rather than through annotations, so they
     * are null until init runs.
     */
    ProgressBar dengdaiTH;
    LinearLayout show_tubiao_linTH, dt_tdxxTH;
    WebView mywebTH;
    /**
     * The latest detail response, shared by every section method; it stays null until a success
     * callback arrives with a body.
     */
    private LopanDetailsBean body;
    private List<LopanDetailsBean.QysBean> qys;
    private LopanqiyeDetailsAdapter lopanqiyeDetailsAdapter;
    private LopanyuzhenAdapter lopanyuzhenAdapter;
    View xian_xianchangTH;
    RecyclerView recyclerView_yuzhenTH, recyclerView_qiyeTH, recyclerView_huxingTH;
    private List<LopanDetailsBean.HxInfosBean> hxInfos;
    private LopanhuxingDetailsAdapter lopanhuxingDetailsAdapter;
    private LopankaipanDetailsAdapter lopankaipanDetailsAdapter;
    private List<LopanDetailsBean.XmmInfosBean> xmmInfos;
    TextView qiye_fangshiTH;

    LinearLayout quhua_oneTH, quhua_one2TH, quhua_one3TH;
    LinearLayout dt_xunhuanTH, dt_xunhuan2TH, dt_xunhuan3TH, quhuan_tab_linTH;
    TextView gymy_quhuazhouqi2TH, gymy_quhuazhouqi3TH, gymy_quhuazhouqiTH, xs_gongyinTH;
    TextView pjqh_mianji3TH, pjqh_mianji2TH, pjqh_mianjiTH;
    TextView mianji_qhzq3TH, mianji_qhzq2TH, mianji_qhzqTH;
    TextView pjqh_taoshu3TH, pjqh_taoshu2TH, pjqh_taoshuTH;
    TextView tsqh_zhouqi3TH, tsqh_zhouqi2TH, tsqh_zhouqiTH;
    TextView wyfb_tabTH, fxms_tabTH, ts_biaoTH, mj_biaoTH;
    TextView quhuan_tab_12TH, quhuan_tab_6TH, quhuan_tab_3TH;
    PermitTextView xs_mianjixiaoshouTH;
    TextView xs_chengjiaoTH, xs_gongyintaoshuTH, xs_chengjiaotaoshuTH, xs_xiayiTH, xs_guangyiTH;
    PermitTextView xs_taoshuxiaoshouTH;


}
