/*
 * Exercises the home tab's list mode: banner, notices, presale, land deals, openings, and nearby
 * projects and land. Each test logs in, opens the main activity, and (through start) waits until
 * every section's adapter holds data before reading rows and clicking them. Small helpers turn row
 * views into text for comparisons, and inCity checks district names against AppCache.mQxbean.
 * Location-fix system properties that some tests set are cleared after every test.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.adapter.HomezxtpAdapter;
import com.example.myself.jingangshi.adapter.XiangmucaipanAdapter;
import com.example.myself.jingangshi.adapter.XiangmuyuzhenAdapter;
import com.example.myself.jingangshi.model.CaipanBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.ditu.LopanDetailsAll;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.tongji.GonggaoWebActivity;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;
import com.lzy.okgo.OkGo;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 周边页的列表模式（ListFragment）：公告、预证、土拍、开盘、附近项目与土地，都来自替身服务器
 */
public class HomeListTest extends ServerTestBase {
    /**
     * Set by start or directly by a test; next() reads from it.
     */
    private MainActivity main;

    /** 登录后打开主页，它停在周边页的列表；等各栏数据到达 */
    private ListFragment start(String mobile) throws Exception {
        main = startNext(login(mobile), MainActivity.class);
        // Page 2 of the view pager is where the home tab opens.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // The list fragment is found by tag in the child manager of the two-mode fragment.
        ListFragment home = (ListFragment) child(main, TwomodelFragment.class).getChildFragmentManager().findFragmentByTag("twomodel_list");
        assertTrue(home.isVisible());
        // Waits up to 15 s for every section and for the notice marquee to have content.
        assertTrue(idleUntil(() -> count(home.recyclerView_yz) > 0 && count(home.recyclerView_tp) > 0
                && count(home.recyclerView_cp) > 0 && count(home.recyclerView_xm) > 0
                && count(home.recyclerView_td) > 0 && home.marqueeView.getChildCount() > 0, 15000));
        return home;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started activity; it is null when none is queued.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static boolean inCity(String qx) {
        // A linear scan for an exact name match.
        for (QXBean q : AppCache.mQxbean) if (q.getName().equals(qx)) return true;
        return false;
    }

    private static void assertInCity(String qx) {
        assertTrue(qx, inCity(qx));
    }

    @Test
    public void bannerPagesAndANoticeOpensItsPage() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        // The banner pager is the first child of lvp_pager.
        ViewPager banner = (ViewPager) home.lvp_pager.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Advancing 3.1 s of looper time lets the banner page forward once.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());

        // 南京的公告，新的在前，最多四条
        assertEquals(4, home.marqueeView.getChildCount());
        // The second marquee line shows the second cached notice.
        assertEquals(AppCache.getNotice().get(1), ((TextView) home.marqueeView.getChildAt(1)).getText().toString());
        assertTrue(AppCache.getNotice().get(1).startsWith("南京"));
        home.marqueeView.getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(GonggaoWebActivity.class.getName(), intent.getComponent().getClassName());
        GonggaoWebActivity page = Robolectric.buildActivity(GonggaoWebActivity.class, intent).setup().get();
        // The notice page loads HTML that contains the notice's text.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains(AppCache.getNotice().get(1)));
    }

    @Test
    public void presaleMoreThenLessThenMoreKeepsTheRightRows() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        RecyclerView yz = home.recyclerView_yz;
        // Five rows before any paging.
        assertEquals(5, count(yz));
        assertInCity(((XiangmuyuzhenAdapter) yz.getAdapter()).getItem(0).getQx());
        home.yz_more.performClick();
        List<String> ten = shown(yz);
        assertEquals(10, ten.size());
        home.yz_less.performClick();
        // After less, the rows are the first five of the ten, in the same order.
        assertEquals(ten.subList(0, 5), shown(yz));
        home.yz_more.performClick();
        assertEquals(ten, shown(yz));
        // 翻到底：江东雅园 20 天前的预证是车位（归类车库），不列出
        while (home.yz_more.getVisibility() == View.VISIBLE) home.yz_more.performClick();
        assertTrue(count(yz) > 10);
        assertFalse(shown(yz).toString(), shown(yz).toString().contains("江东雅园"));
    }

    private static List<String> shown(RecyclerView yz) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(yz); i++) {
            View r = row(yz, i);
            // Name, time and date text of each row, joined per row.
            out.add(text(r, R.id.xmyz_name_xiangmuqx) + text(r, R.id.xmyz_time_xiangmuqx) + text(r, R.id.xmyz_name_xiangmu_gx));
        }
        return out;
    }

    @Test
    public void recentLandDealsOpenTheirLandAndMoreGoesToTheLandTab() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        List<TudiBean.RowsBean> deals = ((HomezxtpAdapter) home.recyclerView_tp.getAdapter()).getData();
        // At most five recent deals.
        assertTrue(deals.size() <= 5);
        for (int i = 0; i < deals.size(); i++) {
            assertEquals("已交易", deals.get(i).getZt());
            assertInCity(deals.get(i).getQx());
            // Sorted by deal time, newest first; equal times are allowed.
            assertTrue(i == 0 || deals.get(i - 1).getCjsj() >= deals.get(i).getCjsj());
        }
        row(home.recyclerView_tp, 1).performClick();
        Intent intent = next();
        assertEquals(TudiDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The land id is passed as a String extra.
        assertEquals("" + deals.get(1).getId(), intent.getStringExtra("Tudi_id"));
        home.home_tp_more.performClick();
        // More switches the pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void anOpeningShowsItsSummary() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        CaipanBean.RowsBean first = ((XiangmucaipanAdapter) home.recyclerView_cp.getAdapter()).getItem(0);
        assertInCity(first.getQx());
        row(home.recyclerView_cp, 0).performClick();
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.te_view_update_content);
        // The summary shows jb with a line break after each semicolon; for example, "a;b" becomes
        // "a;\nb".
        assertEquals(first.getJb().replace(";", ";\n"), summary.getText().toString());
    }

    @Test
    public void nearbyListsFollowTheMapAndTheirRowsOpenDetails() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        List<String> before = nearby(home);
        row(home.recyclerView_xm, 0).performClick();
        Intent intent = next();
        assertEquals(LopanDetailsAll.class.getName(), intent.getComponent().getClassName());
        // The row text is trimmed because the name view holds a leading space.
        assertEquals(text(row(home.recyclerView_xm, 0), R.id.xm_name_xiangmuqx).trim(), intent.getStringExtra("tgm"));
        row(home.recyclerView_td, 0).performClick();
        intent = next();
        assertEquals(TudiDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // An id of "0" would mean the land id was never set.
        assertNotEquals("0", intent.getStringExtra("Tudi_id"));

        // 更多 -> 地图；拖动地图后列表按新中心重载；列表/地图开关回到列表
        home.home_health_more.performClick();
        Fragment map = child(main, TwomodelFragment.class).getChildFragmentManager().findFragmentByTag("twomodel_map");
        // More shows the map fragment and hides the list.
        assertTrue(map.isVisible() && !home.isVisible());
        ((MapView) map.getView().findViewById(R.id.map)).simulateDrag(new LatLng(32.10218, 118.77671));
        // Waits until the nearby rows differ from those before the drag.
        assertTrue(idleUntil(() -> !nearby(home).equals(before), 10000));
        // 拖到终止转让的 2023 号地上：它排第一，用的是复用的行，不留上一块地的日期、价格和标签
        ((MapView) map.getView().findViewById(R.id.map)).simulateDrag(new LatLng(32.06657, 118.76377));
        assertTrue(idleUntil(() -> text(row(home.recyclerView_td, 0), R.id.td_zt).equals("终止转让"), 10000));
        View ended = row(home.recyclerView_td, 0);
        // Date, floor price and price of the ended-transfer row must all be empty.
        assertEquals("", text(ended, R.id.td_name_xiangmu_gx) + text(ended, R.id.loumianjia) + text(ended, R.id.td_name_xiangmuprice));
        // 拖到附近没有土地的地方（城市中心以南 0.3°）：土地成交一栏藏起，全市的最新土拍照旧
        ((MapView) map.getView().findViewById(R.id.map)).simulateDrag(new LatLng(31.7572, 118.77807));
        assertTrue(idleUntil(() -> home.zhu_td_ln.getVisibility() == View.GONE, 10000));
        // The two-mode toggle brings the list back.
        child(main, TwomodelFragment.class).getView().findViewById(R.id.tv_model_list).performClick();
        assertTrue(home.isVisible() && !map.isVisible());
        // The city-wide recent deals keep showing.
        assertTrue(home.recyclerView_tp.isShown() && home.home_tp_more.isShown());
    }

    private static List<String> nearby(ListFragment home) {
        List<String> out = new ArrayList<>();
        // Project names first, then land names, in row order.
        for (int i = 0; i < count(home.recyclerView_xm); i++) out.add(text(row(home.recyclerView_xm, i), R.id.xm_name_xiangmuqx));
        for (int i = 0; i < count(home.recyclerView_td); i++) out.add(text(row(home.recyclerView_td, i), R.id.td_name_xiangmuqx));
        return out;
    }

    @Test
    public void aGuestTapOnANoticeGetsThePermissionNotice() throws Exception {
        // Guest account.
        ListFragment home = start(GUEST_MOBILE);
        while (next() != null) ;
        home.marqueeView.getChildAt(0).performClick();
        assertNull(next());
        // The permission notice is a dialog with a dismiss button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_diss));
    }

    @Test
    public void aDeviceFixInTheCityCentresTheNearbyLists() throws Exception {
        // A fix inside the current city, set before start so the first load uses it.
        System.setProperty("baidu.location.lat", "32.10218");
        System.setProperty("baidu.location.lng", "118.77671");
        System.setProperty("baidu.location.city", "南京市");
        ListFragment home = start(FULL_MOBILE);
        // Exactly one nearby parcel around the fix.
        assertEquals(1, count(home.recyclerView_td));
        assertEquals(" 湖南路壹号", text(row(home.recyclerView_xm, 0), R.id.xm_name_xiangmuqx));
    }

    @Test
    public void aCitySwitchReloadsTheSectionsAndThePresaleFromItsFirstPage() throws Exception {
        ListFragment home = start(FULL_MOBILE);
        // Pages the presale list forward twice before the switch.
        home.yz_more.performClick();
        home.yz_more.performClick();
        Fragment map = child(main, TwomodelFragment.class).getChildFragmentManager().findFragmentByTag("twomodel_map");
        // The city switch starts from the city name on the map fragment.
        map.getView().findViewById(R.id.tv_city_name).performClick();
        NewChangePermissionCityActivity cities = startNext(main, NewChangePermissionCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.ch_shi_recylview);
        for (int i = 0; i < count(list); i++) {
            // Clicks every row whose name starts with the new city.
            if (text(row(list, i), R.id.txt_name).startsWith("徐州")) row(list, i).performClick();
        }
        // Waits for the presale list to be back at five rows, with its first district inside the
        // new city.
        assertTrue(idleUntil(() -> count(home.recyclerView_yz) == 5 && inCity(((XiangmuyuzhenAdapter) home.recyclerView_yz.getAdapter()).getItem(0).getQx()), 15000));
        assertEquals(Integer.valueOf(320300), AppCache.cityId);
        home.yz_more.performClick();
        // One more click gives ten rows, so paging restarted from the first page.
        assertEquals(10, count(home.recyclerView_yz));
    }

    /** 公告、开盘的答复里没有 rows，附近项目的成交统计答复为空：这几栏空着（开盘一栏藏起），别的栏照常 */
    @Test
    public void answersWithoutRowsLeaveTheirSectionsEmpty() throws Exception {
        // Logs in before the interceptor is added, so login gets normal answers.
        LoginActivity login = login(FULL_MOBILE);
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            okhttp3.HttpUrl url = chain.request().url();
            // Notice and opening answers become {"total":0}; monthly search statistics get an
            // empty body; a null body means the response passes through.
            String body = url.encodedPath().endsWith(Constants.ZCFGQUERY) || url.encodedPath().endsWith(Constants.MONITERLISTPAGE) ? "{\"total\":0}"
                    : url.encodedPath().endsWith(Constants.ZONGHESEARCH) && "month".equals(url.queryParameter("tjzq")) ? "" : null;
            // Only the body is swapped; the content type is kept.
            return body == null ? response : response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
        }).build());
        main = startNext(login, MainActivity.class);
        ListFragment home = (ListFragment) child(main, TwomodelFragment.class).getChildFragmentManager().findFragmentByTag("twomodel_list");
        // Waits only for sections whose answers are left unchanged.
        assertTrue(idleUntil(() -> count(home.recyclerView_yz) > 0 && count(home.recyclerView_td) > 0, 15000));
        settle();
        assertEquals(0, home.marqueeView.getChildCount());
        assertEquals(View.GONE, home.zhu_cp_ln.getVisibility());
        assertEquals(0, count(home.recyclerView_xm));
    }

    @After
    public void clearLocation() {
        // Clears the fix so it does not carry over to the next test.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.city");
    }
}
