/*
 * Fetches six months of supply and transaction statistics and draws them as a chart inside a
 * WebView. tubiaoData builds a property-type filter from AppCache.mWybean and sends a monthly
 * search request. It turns the response rows into nine parallel lists of strings and passes them
 * to the MData callback set through setmData. getWebSettings sets up a WebView and loads the local
 * echart2.html page. Once the page finishes loading, it calls the page's JavaScript draw function
 * with the series the caller supplied. String arguments are escaped through jsString, while y1k,
 * y2k, y1k2 and y4k are inserted as raw JavaScript.
 */
package com.example.myself.jingangshi.ditu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 供销图 的显示
 */

public class Gongxiaotu {
    /**
     * Called from onSuccess without a null check, so setmData must come before a response with
     * rows arrives.
     */
    public MData mData;
    /**
     * 空参
     */
    private Gongxiaotu() {
    }

    public static Gongxiaotu getInstance() {
        return GongxiaotuHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class GongxiaotuHolder {
        private static Gongxiaotu instance = new Gongxiaotu();
    }

    /**
     * 用于设置webview的参数，页面加载完成后绘制图表
     *
     * @param mywebview
     */
    public void getWebSettings(final WebView mywebview, final String x, final String y1, final String y2, final String y1k, final String y2k, final String y1k2, final String y3, final String y3k, final String y4k) {

        // Some settings are applied twice; the later call wins, for example zoom controls end up
        // disabled.
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持执行Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setBuiltInZoomControls(true);// 支持缩放

        mywebview.loadUrl("http://site.example");
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mywebview.getSettings().setDomStorageEnabled(true);
        //设置web自适应屏幕大小  缩小
        mywebview.getSettings().setUseWideViewPort(true);
        mywebview.getSettings().setLoadWithOverviewMode(true);

        //关闭缩放功能
        mywebview.getSettings().setBuiltInZoomControls(false);
        //隐藏水平滚动条
        mywebview.setHorizontalScrollBarEnabled(false);
        //隐藏右侧的滚动条
        mywebview.setVerticalScrollBarEnabled(false);

        mywebview.setWebViewClient(new WebViewClient());
        mywebview.loadUrl("file:///android_asset/echart2.html");
            // This client replaces the earlier one. draw is called only after the page finishes
            // loading, because the JavaScript function does not exist before then, and it runs
            // again on each page finish.
            mywebview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // evaluateJavascript needs API 19; older devices run the same call as a
                    // javascript: URL, which returns no value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        callEvaluateJavascript(mywebview,x,y1,y2,y1k,y2k,y1k2,y3,y3k,y4k);
                    } else {
                        callMethod(mywebview,x,y1,y2,y1k,y2k,y1k2,y3,y3k,y4k);
                    }



                }
            });
    }

    // 4.4
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void callEvaluateJavascript(WebView mywebview, String x, String y1, String y2, String y1k, String y2k, String y1k2, String y3, String y3k, String y4k) {

        // Logging only; the real call below escapes strings through jsString, so the logged
        // quoting differs.
        Log.e("展示结果", "draw('" + x + "','" + y1 + "','" +y2  + "'," + y1k + "," + y2k + "," + y1k2 + ",'"+y3+"','"+y3k+"',"+y4k+")");
        //执行js方法并传递参数
        mywebview.evaluateJavascript("draw(" + jsString(x) + "," + jsString(y1) + "," + jsString(y2) + "," + y1k + "," + y2k + "," + y1k2 + "," + jsString(y3) + "," + jsString(y3k) + "," + y4k + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });

    }

    private void callMethod(final WebView webView, String x, String y1, String y2, String y1k, String y2k, String y1k2, String y3, String y3k, String y4k) {
        // Same argument layout and escaping as the API 19 path.
        webView.loadUrl("javascript:draw(" + jsString(x) + "," + jsString(y1) + "," + jsString(y2) + "," + y1k + "," + y2k + "," + y1k2 + "," + jsString(y3) + "," + jsString(y3k) + "," + y4k + ")");

    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == (char) 0x2028 || c == (char) 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Index order: 0 month labels, 1 supply area, 2 deal area, 3 deal average price, 4 supply
     * units, 5 deal units, 6 supply average price, 7 supply total, 8 deal total.
     */
    List<String>[] result;
    List<String> hengzhou;
    List<String> gymjlist;
    List<String> cjmjlist;
    List<String> cjjjlist;
    List<String> gytslist;
    List<String> cjtslist;
    List<String> gyjjlist;
    List<String> gyzelist;
    List<String> cjzelist;

    /**
     * 请求图表数据 按月统计近六个月
     *
     * @param context
     * @param midcontents 某一项 经济类型
     * @param tgm         tgm 参数
     * @param y1Field     y1Field 参数
     */
    public void tubiaoData(final Context context, String midcontents, String tgm, final String y1Field) {
        // A fresh array and fresh lists are made on every call, and the response callback fills
        // these fields.
        result = new List[9];

        hengzhou = new ArrayList<>();/*横坐标*/
        gymjlist = new ArrayList<>();/*供应面积*/
        cjmjlist = new ArrayList<>();/*成交面积*/
        cjjjlist = new ArrayList<>();/*成交均价*/
        gytslist = new ArrayList<>();/*供应套数*/
        cjtslist = new ArrayList<>();/*成交套数*/
        gyjjlist = new ArrayList<>();/*供应均价*/
        gyzelist = new ArrayList<>();/*供应总额*/
        cjzelist = new ArrayList<>();/*成交总额*/
        List<WYBean> mWybean = AppCache.mWybean;

        Set<String> setone = new HashSet<>();

        // The LinkedHashSet drops duplicates and keeps first-seen order, so the wy parameter lists
        // each original kind once.
        Set set2 = new LinkedHashSet();

        for (WYBean wy : mWybean) {
            // String.contains is a substring test: with midcontents "A,B", cluster kinds "A" and
            // "B" both match.
            if (midcontents.contains(wy.getClusterKind())) {
                set2.add(wy.getOriginalKind());
                setone.add(wy.getOriginalKind());
            }
        }


        // 创建一个SimpleDateFormat
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        String laststart = sdf1.format(new Date());

        //获取当前月前六个月 作为起始日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();  //得到日历
        calendar.add(Calendar.MONTH, -6);
        // statDate runs from six months back to the current month as "yyyy-MM_yyyy-MM";
        // Calendar.add rolls the year back as needed, so month 03 starts at month 09 of the
        // previous year.
        String dateStr = sdf.format(calendar.getTime());

        String yueying = dateStr + "_" + laststart;
        Log.e("表格数据", "搜索" + yueying + "//" + y1Field);
        // Tagging the request with the context lets it be cancelled through OkGo by that tag.
        OkGo.<ZongheSearchBean>get(Constants.BASE_URL + Constants.ZONGHESEARCH)//
                .tag(context).params("isGQJS", 1).params("tjzq", "month")
                .params("statDate", yueying)
                .params("dyType", "pname")
                .params("wy", StringUtils.join(set2, ","))
                .params("tgm", tgm)
                .params("ls", "基础配套，商品房，商品配套")
                .params("joinType", "gq")
                .params("y1Field", y1Field)
                .execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        ZongheSearchBean zongheSearchBean = response.body();
                        // With null rows, mData is never called, so the chart receives no data.
                        if (zongheSearchBean.getRows() == null) {
                        } else {
                            //赋值  x坐标
                            for (int i = 0; i < zongheSearchBean.getRows().size() - 1; i++) {
                                String x = zongheSearchBean.getRows().get(i).getY1();
                                hengzhou.add(x);

                                // Areas and prices are cut to whole numbers (1234.7 gives "1234");
                                // zero, negative or NaN values give "0".
                                double x1 = zongheSearchBean.getRows().get(i).getGymj();
                                if (x1 > 0) {
                                    gymjlist.add(new Double(x1).intValue() + "");
                                } else {
                                    gymjlist.add(0+"");
                                }

                                double x2 = zongheSearchBean.getRows().get(i).getCjmj();
                                if (x2 > 0) {
                                    cjmjlist.add(new Double(x2).intValue() + "");
                                } else {
                                    cjmjlist.add(0+"");
                                }

                                double x3 = zongheSearchBean.getRows().get(i).getCjjj();
                                if (x3 > 0) {
                                    cjjjlist.add(new Double(x3).intValue() + "");
                                } else {
                                    cjjjlist.add(0+"");
                                }

                                // Unit counts and totals keep their double text, so 35 becomes
                                // "35.0".
                                double x4 = zongheSearchBean.getRows().get(i).getGyts();
                                if (x4 > 0) {
                                    gytslist.add(x4 + "");
                                } else {
                                    gytslist.add(0+"");
                                }

                                double x5 = zongheSearchBean.getRows().get(i).getCjts();
                                if (x5 > 0) {
                                    cjtslist.add(x5 + "");
                                } else {
                                    cjtslist.add(0+"");
                                }

                                double x6 = zongheSearchBean.getRows().get(i).getXxjj();
                                if (x6 > 0) {
                                    gyjjlist.add(x6 + "");
                                } else {
                                    gyjjlist.add(0+"");
                                }

                                double x7 = zongheSearchBean.getRows().get(i).getXxze();
                                if (x7 > 0) {
                                    gyzelist.add(x7 + "");
                                } else {
                                    gyzelist.add(0+"");
                                }

                                double x8 = zongheSearchBean.getRows().get(i).getCjze();
                                if (x8 > 0) {
                                    cjzelist.add(x8 + "");
                                } else {
                                    cjzelist.add(0+"");
                                }
                            }

                            result[0] = hengzhou;
                            result[1] = gymjlist;
                            result[2] = cjmjlist;
                            result[3] = cjjjlist;
                            result[4] = gytslist;
                            result[5] = cjtslist;
                            result[6] = gyjjlist;
                            result[7] = gyzelist;
                            result[8] = cjzelist;
                            // All nine lists have the same length, one entry per copied row.
                            mData.getdata(result);
                        }

                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);

                        // On error mData is not called; the only effect is clearing this flag on
                        // ProjectApp.
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });


    }

    /**
     * Receives the nine-entry array in the index order given above.
     */
    public interface MData {
        void getdata(List<String>[] result);
    }

    /**
     * There is a single callback slot, so only the most recently set callback receives data.
     */
    public void setmData(MData mData) {
        this.mData = mData;
    }
}
