/*
 * Tests the four project detail pages against the stub server. Each test logs in, opens
 * MainActivity, and reaches a page either by clicking through the UI or by building it directly
 * from an Intent, the way the map does. It then compares what the page shows with the same data
 * fetched straight from the server through OkGo's client. assertShows is the shared check. Its
 * suffix arguments select each page's id variant ("", "_tw", "_th", "_all"), which id() resolves
 * by name at runtime. The timeout test points the proxy port at a silent socket and restores it in
 * finally.
 */
package com.example.myself.jingangshi.ditu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.adapter.XiangmuDetailsAdapter;
import com.example.myself.jingangshi.adapter.ZhoubianAdapter;
import com.example.myself.jingangshi.mainFragment.DitumapFragment;
import com.example.myself.jingangshi.mainFragment.ProListFragment;
import com.example.myself.jingangshi.mainFragment.TwomodelFragment;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.LopanDetailsBean;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 楼盘详情的四个入口（地图项目标记、项目列表、企业项目标记、周边列表）、供销图、6 秒无应答的提示
 */
public class LopanDetailsTest extends ServerTestBase {
    /**
     * Set by start(); open() uses it as the Intent context and startNext reads the activities it
     * launched.
     */
    private MainActivity main;

    @Test
    public void theProjectListOpensLopanDetailstwoWhose基本信息KeepsTheApp() throws Exception {
        start();
        main.findViewById(R.id.main_home).performClick();
        RecyclerView list = child(main, ProListFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        // The expected row is read from the adapter before the click, so the page is checked
        // against the same item that was opened.
        XiangmuBean.RowsBean item = ((ZhoubianAdapter) list.getAdapter()).getData().get(0);
        row(list, 0).findViewById(R.id.re_zhoubian).performClick();
        LopanDetailstwo two = startNext(main, LopanDetailstwo.class);
        // This page uses "_tw" both for its name fields and for the sales-rate field.
        assertShows(two, item.getTgm(), "_tw", "_tw");
        assertEquals("项目公司:     " + item.getKfs(), text(two, "x_gongsi_tw"));
        // The 基本信息 button must close only the detail page and return to the MainActivity
        // underneath, which stays unfinished.
        two.findViewById(R.id.jibenxingx_tw).performClick();
        assertTrue(two.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theNearbyListOpensLopanDetailsAllWithItsAbsorptionTabs() throws Exception {
        start();
        // The nearby list lives in a child fragment tagged "twomodel_list" inside
        // TwomodelFragment, so it is looked up through that child manager.
        View home = child(main, TwomodelFragment.class).getChildFragmentManager().findFragmentByTag("twomodel_list").getView();
        RecyclerView list = home.findViewById(R.id.recyclerView_xm);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 0, 15000));
        ZongheSearchBean.RowsBean item = ((XiangmuDetailsAdapter) list.getAdapter()).getItem(0);
        row(list, 0).performClick();
        LopanDetailsAll all = startNext(main, LopanDetailsAll.class);
        // Unlike the other fields, the sales-rate id on this page carries "3_all" rather than
        // "_all".
        LopanDetailsBean body = assertShows(all, item.getY1(), "_all", "3_all");
        assertEquals("所属区域:     " + item.getQx(), text(all, "x_suoshuqy_all"));
        assertTrue(body.getMonth_6_avgQHmj() > 0 && body.getMonth_6_avgQHmj_yd() > 0);
        // The 6-month tab hides the first absorption block and shows the second. Its area text
        // starts with the server's average, rounded and grouped by "#,##0", so 12345.6 shows as
        // "12,346㎡".
        all.findViewById(R.id.quhuan_tab_6_all).performClick();
        assertEquals(View.GONE, all.findViewById(R.id.quhua_one_all).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.quhua_one2_all).getVisibility());
        assertTrue(text(all, "pjqh_mianji2_all").startsWith(new DecimalFormat("#,##0").format(body.getMonth_6_avgQHmj()) + "㎡"));
    }

    @Test
    public void aMapProjectMarkerOpensLopanDetailsWhoseChartGetsTheLastSixMonths() throws Exception {
        DitumapFragment df = openMap();
        Marker marker = projectMarker(df);
        // The marker's extra Bundle carries the project row under "RowsBean"; the marker's private
        // view field is clicked through reflection to open the info panel.
        ToatalwuBean.RowsBean project = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
        ((View) field(marker, "view")).performClick();
        // The panel's own chart is completed first, and then see_details_txt launches
        // LopanDetails.
        draw(df.getView().findViewById(R.id.xingmu_web));
        df.getView().findViewById(R.id.see_details_txt).performClick();
        LopanDetails details = startNext(main, LopanDetails.class);
        LopanDetailsBean body = assertShows(details, project.getTgm(), "", "_ld");
        ImageView picture = row(details.findViewById(R.id.recyclerView_huxing), 0).findViewById(R.id.head_logo);
        // The first house-type row's image counts as loaded once its BitmapDrawable holds a
        // bitmap.
        assertTrue(idleUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null, 10000));
        details.findViewById(R.id.fxms_tab).performClick();
        // After the analysis tab is clicked, there is one row per hxStats entry and one list item
        // per gysjStats entry.
        assertEquals(body.getHxStats().size(), ((ViewGroup) details.findViewById(R.id.dt_xunhuan2)).getChildCount());
        assertEquals(body.getGysjStats().size(), ((RecyclerView) details.findViewById(R.id.recyclerView_yuzhen)).getAdapter().getItemCount());

        // The same monthly query the chart makes covers the month six months back through the
        // current month. That gives seven month rows followed by the 汇总 total at index 7, hence
        // subList(0, 7).
        YearMonth now = YearMonth.now();
        List<ZongheSearchBean.RowsBean> rows = get("stat/statHouse.do?tjzq=month&y1Field=statDate&tgm=" + project.getTgm()
                + "&statDate=" + now.minusMonths(6) + "_" + now, ZongheSearchBean.class).getRows();
        assertEquals("汇总", rows.get(7).getY1());
        List<Object> units = new ArrayList<>();
        for (ZongheSearchBean.RowsBean r : rows.subList(0, 7)) units.add(r.getCjts());
        WebView web = details.findViewById(R.id.web);
        String js = draw(web);
        // The area chart comes first: its labels are area ones and its category array runs from
        // the first month to the current one.
        assertTrue(js, js.startsWith("draw('供应面积','成交面积','成交均价',['" + now.minusMonths(6) + "','") && js.contains("','" + now + "'],"));
        details.findViewById(R.id.ts_biao).performClick();
        js = draw(web);
        assertTrue(js, js.startsWith("draw('供应套数','成交套数','成交均价',"));
        List<Object> shown = new ArrayList<>();
        // Splitting on brackets gives the draw( prefix, then the month list, a comma, the first
        // series, a comma, and then the second series at index 5. That second series is 成交套数,
        // which must equal each month's cjts.
        for (String v : js.split("[\\[\\]]")[5].split(", ")) shown.add(Double.parseDouble(v));
        assertEquals(units, shown);
    }

    @Test
    public void aCompanyProjectOpensLopanDetailsThreeWhoseLandOpensTheLand() throws Exception {
        start();
        // 企业项目标记里存的是企业查询（qy）的行，按 DitumapFragment 的方式带上 RowsBean3
        XiangmuBean.RowsBean project = null;
        // The loop keeps the last row of the company search whose land number is non-empty; the
        // page is then opened with it under RowsBean3.
        for (XiangmuBean.RowsBean r : get(Constants.SEARCH_DATA + "?qy=紫金地产", XiangmuBean.class).getRows()) {
            if (!r.getTdbh().isEmpty()) project = r;
        }
        LopanDetailsThree three = open(LopanDetailsThree.class, "RowsBean3", project);
        LopanDetailsBean body = assertShows(three, project.getTgm(), "_th", "3_th");
        View land = ((ViewGroup) three.findViewById(R.id.dt_tdxx_th)).getChildAt(0);
        TextView crmj = land.findViewById(R.id.dt_crmj);
        // The land panel is filled after the page appears, so the test waits until the first land
        // row shows its area label.
        assertTrue(idleUntil(() -> crmj.getText().toString().startsWith("出让面积:"), 10000));
        // 代码自己写标签的行不再有一个固定标签；代码不写标签的行各有一个
        String shown = texts(land);
        for (String label : new String[]{"土地编号", "出让面积", "挂牌价格", "拿地企业", "自持面积", "容积率", "起拍楼面价", "成交楼面价"}) {
            // split with limit -1 keeps trailing empties, so the piece count minus one is the
            // number of times the label occurs; "a|出让面积 x|" splits into 2 pieces, which means one
            // occurrence.
            assertEquals(shown, 1, shown.split(label, -1).length - 1);
        }
        land.findViewById(R.id.chankantudi).performClick();
        Intent next = shadowOf(three).getNextStartedActivity();
        assertEquals(TudiDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The land button must start TudiDetailsActivity carrying the id of the first land entry
        // as Tudi_id.
        assertEquals(body.getLandInfos().get(0).getId(), next.getStringExtra("Tudi_id"));
    }

    @Test
    public void kindAndRoomRowsWithoutSupplyOrDealsShowInAllFourPages() throws Exception {
        start();
        // 江东雅园：车位只有预售证、没有成交，商铺只有成交、没有预售证（服务器给这些格 null）
        XiangmuBean.RowsBean item = get(Constants.SEARCH_DATA + "?xmmc=江东雅园", XiangmuBean.class).getRows().get(0);
        // One project is fetched three ways (search row, map row, detail body) so all four pages
        // can be opened on it, each with the extras its own entry path uses.
        ToatalwuBean.RowsBean onMap = get(Constants.SHOWDITULOUPAN + "?radius=10&zxlat=" + item.getLat() + "&zxlng=" + item.getLng(), ToatalwuBean.class).getRows().get(0);
        LopanDetailsBean body = get(Constants.LOPAN_DETAILS + "?Id=" + item.getTgm(), LopanDetailsBean.class);
        Activity[] pages = {open(LopanDetails.class, "RowsBean", onMap), open(LopanDetailstwo.class, "RowsBean2", item), open(LopanDetailsThree.class, "RowsBean3", item),
                Robolectric.buildActivity(LopanDetailsAll.class, new Intent(main, LopanDetailsAll.class).putExtra("tgm", item.getTgm()).putExtra("qx", item.getQx()).putExtra("bk", item.getBk())).setup().get()};
        // s[i] is the id suffix for pages[i], so the order of the two arrays must match.
        String[] s = {"", "_tw", "_th", "_all"};
        for (int i = 0; i < pages.length; i++) {
            ViewGroup kinds = pages[i].findViewById(id("dt_xunhuan" + s[i])), rooms = pages[i].findViewById(id("dt_xunhuan2" + s[i]));
            // Kind rows are filled asynchronously; the test waits until there is one per wyStats
            // entry, then opens the analysis tab for the room rows.
            assertTrue(idleUntil(() -> kinds.getChildCount() == body.getWyStats().size(), 10000));
            pages[i].findViewById(id("fxms_tab" + s[i])).performClick();
            assertEquals(body.getHxStats().size(), rooms.getChildCount());
            // Both row groups are flattened to text; any cell the server left null must not show
            // up as the word null.
            assertFalse(texts(kinds) + texts(rooms), (texts(kinds) + texts(rooms)).contains("null"));
        }
    }

    @Test
    public void noAnswerWithinSixSecondsGives请检查网络() throws Exception {
        start();
        // 先等主界面的请求把连接还回池里，否则清池后它仍会被详情请求复用、拿到答复
        settle();
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket silent = new ServerSocket(0)) {
            // ServerSocket(0) binds a free port that never replies. Evicting the pool forces the
            // detail request to open a new connection through that port instead of reusing one to
            // the stub server.
            System.setProperty("http.proxyPort", "" + silent.getLocalPort());
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
            LopanDetailsAll all = Robolectric.buildActivity(LopanDetailsAll.class, new Intent(main, LopanDetailsAll.class)
                    .putExtra("tgm", "金陵府").putExtra("qx", "建邺区").putExtra("bk", "新街口")).setup().get();
            // idleFor advances the looper's clock, so 5900 ms may pass without the toast and the
            // next 200 ms crosses the 6 s mark. Meanwhile the page already shows the tgm passed in
            // the Intent.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
            assertNotEquals("请检查网络", ShadowToast.getTextOfLatestToast());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
            assertEquals("推广名:     金陵府", text(all, "x_tuiguang_all"));
        } finally {
            // The port is restored and the pool evicted again, so later tests reconnect through
            // the stub server.
            System.setProperty("http.proxyPort", port);
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        }
    }

    @Test
    public void aNearbySheetRowWithoutItsMapProjectOpensNoEmptyPage() throws Exception {
        start();
        // With a null bean under RowsBean, the page must finish itself and show a toast rather
        // than stay open empty.
        LopanDetails details = open(LopanDetails.class, "RowsBean", null);
        assertTrue(details.isFinishing());
        assertEquals("暂无该项目详情", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------------------------------------

    private void start() throws Exception {
        // Logs in as the full account and builds the MainActivity that the login page launched.
        main = startNext(login(FULL_MOBILE), MainActivity.class);
    }

    /** 按地图的方式（Bundle 里的 Serializable）打开详情页 */
    private <T extends Activity> T open(Class<T> type, String key, Serializable bean) {
        // The bean goes into a Bundle as a Serializable; a null bean is stored as null under key.
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, bean);
        return Robolectric.buildActivity(type, new Intent(main, type).putExtras(bundle)).setup().get();
    }

    private DitumapFragment openMap() throws Exception {
        start();
        // Opens the map tab and polls up to 15 s for a project marker, then idles 1 s and drains
        // the network so the map's later requests finish.
        main.findViewById(R.id.tv_model_map).performClick();
        DitumapFragment df = child(main, DitumapFragment.class);
        assertTrue(idleUntil(() -> projectMarker(df) != null, 15000));
        idleFor(1000);
        return df;
    }

    /** 打开的详情页显示服务器给的推广名、开发企业与套数销售率 */
    private static LopanDetailsBean assertShows(Activity a, String tgm, String s, String xs) throws Exception {
        // The body is fetched straight from the server and used as the expected data. The test
        // waits for the company list and compares the name label and the first company row.
        LopanDetailsBean body = get(Constants.LOPAN_DETAILS + "?Id=" + tgm, LopanDetailsBean.class);
        RecyclerView qiye = a.findViewById(id("recyclerView_qiye" + s));
        assertTrue(idleUntil(() -> qiye.getAdapter().getItemCount() > 0, 10000));
        assertEquals("推广名:     " + body.getTgm(), text(a, "x_tuiguang" + s));
        assertEquals(body.getQys().get(0).getQy(), ((TextView) row(qiye, 0).findViewById(R.id.qiye_name)).getText().toString());
        // 每家开发企业的名字都看得见（独家持股只藏起比例）；转圈不转；先画的面积图的页签亮着
        for (int i = 0; i < body.getQys().size(); i++) {
            // The check climbs from each company's name view through its parents up to the list;
            // every level must be VISIBLE, and a failure names that company.
            for (View v = row(qiye, i).findViewById(R.id.qiye_name); v != qiye; v = (View) v.getParent()) {
                assertEquals(body.getQys().get(i).getQy(), View.VISIBLE, v.getVisibility());
            }
        }
        // The spinner must be gone, the area tab must show the highlight colour and the units tab
        // the grey one, because the area chart is drawn first.
        assertEquals(View.GONE, a.findViewById(id("dengdai" + s)).getVisibility());
        assertEquals(0xFF40C4FF, ((TextView) a.findViewById(id("mj_biao" + s))).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) a.findViewById(id("ts_biao" + s))).getCurrentTextColor());
        assertTrue(body.getCjts() > 0 && body.getCjts() < body.getGyts());
        // The rate is cjts * 100 / gyts with one decimal, so 37 of 120 units gives 30.833 and
        // shows as "30.8%". That is why 0 < cjts < gyts is checked first.
        assertEquals(new DecimalFormat("##0.0").format(body.getCjts() * 100d / body.getGyts()) + "%", text(a, "xs_taoshuxiaoshou" + xs));
        return body;
    }

    /** 供销图：页面载入完成（渲染器的事）后 app 调用的脚本 */
    private static String draw(WebView web) throws Exception {
        ShadowWebView page = shadowOf(web);
        // The test waits until the chart asset is loaded. onPageFinished is then called by hand,
        // because it is the app's WebViewClient that runs the draw script, and the shadow records
        // that script.
        assertTrue(idleUntil(() -> "file:///android_asset/echart2.html".equals(page.getLastLoadedUrl()), 10000));
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        return page.getLastEvaluatedJavascript();
    }

    /** 以 app 的会话直接问服务器 */
    private static <T> T get(String path, Class<T> type) throws Exception {
        // A blocking call on the test thread; try-with-resources closes the response after Gson
        // parses the body into type.
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(Constants.BASE_URL + path).build()).execute()) {
            return new Gson().fromJson(r.body().string(), type);
        }
    }

    /** 地图上的一个项目标记（dituListenter 2） */
    private static Marker projectMarker(DitumapFragment df) {
        try {
            // overlaysSnapshot is a private BaiduMap method, so it is called through reflection.
            // Bundle.getInt gives 0 for a missing key, so only markers tagged 2 match. It returns
            // null when none is present yet, which lets idleUntil keep polling; reflection
            // failures become AssertionErrors.
            Method m = BaiduMap.class.getDeclaredMethod("overlaysSnapshot");
            m.setAccessible(true);
            for (Object o : (List<?>) m.invoke(df.mBaiduMap)) {
                Bundle extra = o instanceof Marker ? ((Marker) o).getExtraInfo() : null;
                if (extra != null && extra.getInt("dituListenter") == 2) return (Marker) o;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static int id(String name) {
        // Resolving ids by name lets callers build the suffixed variants like "x_tuiguang" + s as
        // strings.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.example.myself.jingangshi");
    }

    /** 一个视图里所有文字，以 | 隔开 */
    private static String texts(View v) {
        // A TextView gives its text plus "|" and ends the walk there. A ViewGroup concatenates its
        // children in order, and any other view gives "".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(id(id))).getText().toString();
    }
}
