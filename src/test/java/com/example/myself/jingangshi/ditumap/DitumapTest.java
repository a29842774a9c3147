/*
 * Drives the map fragment of the main activity under Robolectric. Each test logs in, switches to
 * the map tab and waits until both land and project markers are drawn before it checks anything. A
 * @Before hook wraps OkGo's shared client with an interceptor that records every request URL, so
 * tests can inspect the statistics queries the map sends, and @After puts the original client
 * back. Map contents are read from BaiduMap's overlay snapshot by reflection: markers are told
 * apart by the "dituListenter" int in their extra info, and polygons and texts by the class of
 * their private "options". Private fragment fields are read by reflection too, walking up the
 * class hierarchy.
 */
package com.example.myself.jingangshi.ditumap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.adapter.TudiDetailsAdapter;
import com.example.myself.jingangshi.dialog.SelectBankuaiPicPopupWindow;
import com.example.myself.jingangshi.ditu.LopanDetails;
import com.example.myself.jingangshi.ditu.NewSearchMessageActivity;
import com.example.myself.jingangshi.mainFragment.DituWeidu;
import com.example.myself.jingangshi.mainFragment.DitumapFragment;
import com.example.myself.jingangshi.mainFragment.ProListFragment;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.TotalfujinBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.lzy.okgo.OkGo;
import com.shantoo.common.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;
import static org.robolectric.Shadows.shadowOf;

/**
 * 周边地图（DitumapFragment）：打开、标记点击、拖动重新加载、企业搜索、图层“无”、时段与半径、定位
 */
@SuppressWarnings("unchecked")
public class DitumapTest extends ServerTestBase {
    /**
     * Replaced by each openMap call; tests use it to read started activities and to find sibling
     * fragments.
     */
    private MainActivity main;
    /**
     * The map fragment inside main. The one-argument get and text helpers read from it, so openMap
     * must run before they are used.
     */
    private DitumapFragment df;
    /**
     * Filled only after a test registers this instance on EventBus; only the drag test does so.
     */
    private final List<DituWeidu> moves = new ArrayList<>();
    /** 应用发出的请求 */
    private final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    private OkHttpClient client;

    @Before
    public void recordRequests() {
        // Read before replacing, because the replacement is built from this client.
        client = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the existing client's settings and pool and appends one application
        // interceptor.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // Recorded before proceeding, so a request whose call later fails is still in the
            // list.
            requests.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void stopRecording() {
        // Restores the exact client saved in recordRequests.
        OkGo.getInstance().setOkHttpClient(client);
    }

    /**
     * EventBus calls this only for a registered subscriber, so moves stays empty in tests that
     * never call register(this).
     */
    @Subscribe
    public void onDituWeidu(DituWeidu weidu) {
        moves.add(weidu);
    }

    @Test
    public void openingDrawsTheCitysProjectsAndLandAroundItsCentre() throws Exception {
        openMap();
        // The camera target once the initial load has settled.
        LatLng centre = df.mBaiduMap.getMapStatus().target;
        // The city's default centre, compared with a 1e-6 degree tolerance.
        assertEquals(32.0572355018, centre.latitude, 1e-6);
        assertEquals("南京", df.tv_city_name.getText().toString());
        // Every project marker must lie within 2500 metres of the centre; the project name is the
        // failure message.
        for (Marker m : markers(2)) {
            ToatalwuBean.RowsBean row = (ToatalwuBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean");
            assertTrue(row.getTgm(), df.getDistance(centre, new LatLng(row.getLat(), row.getLng())) <= 2500);
        }
        // 紫金华府 在中心 500 米内、10 天前开盘；湖南路壹号 在 5 公里外
        assertTrue(names().toString(), names().contains("紫金华府") && !names().contains("湖南路壹号"));
        // names() is a set, so two markers with the same project name count once in this
        // comparison.
        assertEquals(names().size() + "个", text("qy_xmnum"));
        // Land markers (type 1) must also exist.
        assertFalse(markers(1).isEmpty());
        // 区县轮廓和地块轮廓都画了，每个地块只画一次
        assertTrue(texts() > 0);
        // Two identical point lists would shrink the set, so equal sizes mean no outline was drawn
        // twice.
        assertEquals(polygons().size(), new HashSet<>(polygons()).size());
        // 公寓 一类有了自己的项目（酒店式公寓）
        assertFalse(this.<List<?>>get("rowsgongyu").isEmpty());
        // 均价按画出的这些项目查；住宅一栏按住宅的业态查
        assertEquals(names(), stat("statDate").map(u -> Set.of(u.queryParameter("tgm").split(","))).findFirst().get());
        // The request grouped by tgm must carry a non-empty wy filter.
        assertFalse(stat("tgm").findFirst().get().queryParameter("wy").isEmpty());
    }

    @Test
    public void aProjectMarkerOpensItsWindowWhoseButtonOpensTheProject() throws Exception {
        openMap();
        // The first project marker in overlay order.
        Marker marker = markers(2).get(0);
        ToatalwuBean.RowsBean row = (ToatalwuBean.RowsBean) marker.getExtraInfo().getSerializable("RowsBean");
        ((View) get(marker, "view")).performClick();
        // Gives the click handler time to show the info window.
        idleFor(200);
        MapView mapView = df.getView().findViewById(R.id.map);
        // The info window is looked up inside the MapView because that is where the test expects
        // it to be added.
        TextView title = mapView.findViewById(R.id.total_zhoubian);
        assertTrue(title.getText().toString().startsWith(row.getTgm() + "-最新开盘:"));
        mapView.findViewById(R.id.see_details_txt).performClick();
        // The next started activity must be the project page, and it receives the same
        // serializable row.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LopanDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(row.getTgm(), ((ToatalwuBean.RowsBean) next.getSerializableExtra("RowsBean")).getTgm());
        // Opening the project removes the info window from the map view.
        assertEquals(null, mapView.findViewById(R.id.total_zhoubian));
    }

    @Test
    public void aTradedParcelsWindowShowsTheWinnerAndItsDealPrice() throws Exception {
        openMap();
        MapView mapView = df.getView().findViewById(R.id.map);
        Set<String> shown = new HashSet<>();
        // Every land marker is clicked in turn, but only traded parcels add to the set.
        for (Marker m : markers(1)) {
            TotalfujinBean.RowsBean land = (TotalfujinBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean2");
            ((View) get(m, "view")).performClick();
            idleFor(200);
            if ("已交易".equals(land.getZt())) {
                // Winner and price text joined into one string. For example, 132680 (in units of
                // 万) is 13.268 亿 and shows as 13.3亿, while 9270 is under 10000 and stays in 万.
                shown.add(((TextView) mapView.findViewById(R.id.total_wu_name2)).getText() + "" + ((TextView) mapView.findViewById(R.id.total_wu_name3)).getText());
            }
        }
        // 成交价（万）：132680 万以亿计，9270 万以万计；挂牌价（107600、7800）不出现
        assertTrue(shown.toString(), shown.contains("钟山房产 13.3亿") && shown.contains("滨江投资 9270万"));
    }

    @Test
    public void anEndedParcelInTheLandListShowsNoLeftoverDateOrPrice() throws Exception {
        // Same scenario with the full-access account.
        endedParcelRow(FULL_MOBILE);
    }

    @Test
    public void anEndedParcelInTheLandListShowsNoLeftoverDateOrPriceToAGuest() throws Exception {
        // Same scenario with the guest account.
        endedParcelRow(GUEST_MOBILE);
    }

    /** 先排出打开时的土地列表，再点 2017 号地的信息窗标题：按它重新加载（各种状态都列），终止转让的 2023 号地用的是复用的行 */
    private void endedParcelRow(String mobile) throws Exception {
        // The given account decides what the land list shows.
        openMap(mobile);
        RecyclerView list = get("recyclerView_tp");
        // Binding row 0 now creates a row view that the reload below can reuse.
        row(list, 0);
        for (Marker m : markers(1)) {
            // Clicks only parcel 2017's marker view, so the window shown afterwards is that
            // parcel's.
            if (((TotalfujinBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean2")).getId() == 2017) ((View) get(m, "view")).performClick();
        }
        idleFor(200);
        // The window's title row starts the reload around the parcel.
        df.getView().findViewById(R.id.map).findViewById(R.id.zhoubian_details_ln).performClick();
        TudiDetailsAdapter lands = (TudiDetailsAdapter) list.getAdapter();
        // Waits up to 10 s until the reloaded list puts 2017 first and holds more than one row.
        assertTrue(idleUntil(() -> lands.getItemCount() > 1 && lands.getItem(0).getId() == 2017, 10000));
        int ended = 0;
        while (!"终止转让".equals(lands.getItem(ended).getZt())) ended++;
        View r = row(list, ended);
        // Both the date view and the price view must be empty on the ended parcel's row.
        assertEquals("", ((TextView) r.findViewById(R.id.xm_name_xiangmu_gx)).getText() + "" + ((TextView) r.findViewById(R.id.xm_name_xiangmuprice)).getText());
    }

    @Test
    public void aDragOfMoreThan500mReloadsAroundTheNewCentreButAProgrammaticMoveDoesNot() throws Exception {
        // Registered before opening, so any move event posted during the initial load would show
        // up in moves.
        EventBus.getDefault().register(this);
        openMap();
        assertTrue(moves.isEmpty());
        MapView mapView = df.getView().findViewById(R.id.map);
        // 0.0428° of latitude alone away from the opening centre, roughly 4.7 km, well past 500 m.
        LatLng hunan = new LatLng(32.1000, 118.7770);
        // simulateDrag stands for a user gesture, unlike the programmatic recentre further down.
        mapView.simulateDrag(hunan);
        assertTrue(idleUntil(() -> names().contains("湖南路壹号"), 10000));
        // One drag gives exactly one event, and it carries the dragged-to latitude.
        assertEquals(1, moves.size());
        assertEquals(hunan.latitude, moves.get(0).getLatLng().latitude, 1e-9);
        assertFalse(names().contains("紫金华府"));
        // 点标题行重新居中并加载：程序移动不再触发拖动的重新加载
        ((View) get(markers(2).get(0), "view")).performClick();
        idleFor(200);
        // The title-row click recentres the map in code; the count below must still be one.
        mapView.findViewById(R.id.zhoubian_details_ln).performClick();
        idleFor(2000);
        assertEquals(1, moves.size());
        // Across both loads, at least three tgm-grouped stat requests were sent, and every one of
        // them filtered by wy.
        assertTrue(stat("tgm").count() >= 3 && stat("tgm").allMatch(u -> !u.queryParameter("wy").isEmpty()));
    }

    @Test
    public void eachProjectWindowsTitleRowReloadsAroundItsProject() throws Exception {
        openMap();
        MapView mapView = df.getView().findViewById(R.id.map);
        // Only the first two project markers are tried, one after the other.
        for (Marker m : markers(2).subList(0, 2)) {
            ToatalwuBean.RowsBean row = (ToatalwuBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean");
            ((View) get(m, "view")).performClick();
            idleFor(200);
            mapView.findViewById(R.id.zhoubian_details_ln).performClick();
            // Waits for the reload around the clicked project.
            idleFor(1000);
            // 重新加载后这个项目的标记是选中的
            assertTrue(row.getTgm(), markers(2).stream().anyMatch(x -> ((View) get(x, "view")).findViewById(R.id.total_wu_ico).isSelected()
                    && row.getTgm().equals(((ToatalwuBean.RowsBean) x.getExtraInfo().getSerializable("RowsBean")).getTgm())));
        }
    }

    @Test
    public void theChosenPeriodHoldsForTheRadiusReloadToo() throws Exception {
        openMap();
        // A drag that moves the centre far enough to change which parcels fall inside the radius.
        df.getView().<MapView>findViewById(R.id.map).simulateDrag(new LatLng(32.0572, 118.7900));
        // 2013 号地离新中心 2.5 公里以外
        assertTrue(idleUntil(() -> parcels().contains(2018) && !parcels().contains(2013), 10000));
        // Extra time so that late responses do not change the set checked next.
        idleFor(1000);
        // 2003 号地 486 天前公告：近1年里没有，近3年里有
        assertFalse(parcels().contains(2003));
        // Switches to the three-year period, which reloads the land markers.
        df.getView().findViewById(R.id.jin_3nian).performClick();
        idleFor(1000);
        assertTrue(parcels().contains(2003));
        SeekBar bar = df.getView().findViewById(R.id.seekBar);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the registered
        // listener itself to start the radius reload.
        bar.setProgress(2000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idleFor(1000);
        // Parcel 2003 must survive the radius reload, which shows the three-year period is kept.
        assertTrue(parcels().toString(), parcels().contains(2003));
    }

    @Test
    public void locateMeWithoutAFixDoesNotFreezeTheScreen() throws Exception {
        openMap();
        // GPS is enabled and the permission granted, so the click gets past those checks to the
        // wait for a fix.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng centre = df.mBaiduMap.getMapStatus().target;
        // Wall-clock time, because a handler that blocked the main thread would show up as a long
        // click.
        long start = System.currentTimeMillis();
        df.getView().findViewById(R.id.huanyuan_dingwei).performClick();
        assertTrue(System.currentTimeMillis() - start < 2000);
        // With no fix available, the toast reports that location is not on.
        assertEquals("定位未开启", ShadowToast.getTextOfLatestToast());
        // 3 秒后仍没有定位：地图不动
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The camera target is compared with the exact LatLng read before the click.
        assertEquals(centre, df.mBaiduMap.getMapStatus().target);
    }

    @Test
    public void aCompanySearchFillsTheCompanySheetAgainForTheSameCompany() throws Exception {
        openMap();
        // The company sheet text from round 0, compared against in round 1.
        String first = null;
        // The total of company project and company land markers from round 0.
        int markers = 0;
        for (int round = 0; round < 2; round++) {
            Intent[] search = searchCompany("紫金地产");
            // Hands the search's result back to the main activity; 113 is the result code that
            // searchCompany also checks.
            shadowOf(main).receiveResult(search[0], 113, search[1]);
            TextView qiye = df.getView().findViewById(R.id.qiye_details);
            // Waits for the company sheet to be visible and for company project markers (type 3)
            // to appear.
            assertTrue(idleUntil(() -> qiye.getVisibility() == View.VISIBLE && !markers(3).isEmpty(), 10000));
            idleFor(1000);
            assertEquals("紫金地产-详情", qiye.getText().toString());
            // Two count and total fields from each of the two parts of the sheet, joined with
            // spaces.
            String sheet = text("qx_num") + " " + text("qx_zgy")
                    + " " + text("qd_num") + " " + text("qd_totalplace");
            if (round == 0) {
                first = sheet;
                markers = markers(3).size() + markers(4).size();
                // The project count field matches the number of company project markers.
                assertEquals(markers(3).size() + "个", text("qx_num"));
            } else {
                // 第二次搜索不带上一次的合计和标记
                assertEquals(first, sheet);
                // Equal totals in round 1 mean the second search replaced the markers instead of
                // adding to them.
                assertEquals(markers, markers(3).size() + markers(4).size());
            }
        }
        // 企业土地的信息窗：拿地企业与成交价（2016 号地成交 251950 万，挂牌 235900 万）
        MapView mapView = df.getView().findViewById(R.id.map);
        Set<String> lands = new HashSet<>();
        // Clicks each company land marker (type 4) and collects its winner and price text.
        for (Marker m : markers(4)) {
            ((View) get(m, "view")).performClick();
            lands.add(((TextView) mapView.findViewById(R.id.total_wu_name2)).getText() + "" + ((TextView) mapView.findViewById(R.id.total_wu_name3)).getText());
        }
        // 251950 万 is 25.195 亿, shown to one decimal as 25.2亿.
        assertTrue(lands.toString(), lands.contains("紫金地产 25.2亿"));
        // 企业项目信息窗的标题行：以这个项目为中心重新加载
        Marker m3 = markers(3).get(0);
        // Company project rows are stored under the key "RowsBean3".
        XiangmuBean.RowsBean project = (XiangmuBean.RowsBean) m3.getExtraInfo().getSerializable("RowsBean3");
        ((View) get(m3, "view")).performClick();
        idleFor(200);
        mapView.findViewById(R.id.zhoubian_details_ln).performClick();
        idleFor(1000);
        // The map must centre exactly on the project's own coordinates.
        assertEquals(project.getLat(), df.mBaiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(project.getLng(), df.mBaiduMap.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void theLoaderOfACompanySearchGoesAwayWhenTheNetworkFails() throws Exception {
        openMap();
        // The search runs while the network still works; only the result delivery meets the
        // failure.
        Intent[] search = searchCompany("紫金地产");
        settle();
        // Saved so the finally block can put it back.
        String port = System.getProperty("http.proxyPort");
        try {
            // Binding port 0 takes a free port; closing it leaves nothing listening there.
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            // Anything that takes its proxy port from this property is then sent to a closed port.
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
            // Dropping pooled connections forces the next request to open a new connection.
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
            shadowOf(main).receiveResult(search[0], 113, search[1]);
            idleFor(1000);
            // The fragment's loading dialog must be closed once the request fails.
            assertFalse(this.<android.app.Dialog>get("mLoadDialog").isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void theLayerPickersNoneClearsTheOutlinesAndCloses() throws Exception {
        openMap();
        // The layer button opens the picker as a separate activity.
        df.getView().findViewById(R.id.lin_ditu_tuceng).performClick();
        idleFor(500);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the picker from the intent the fragment started, so it gets the same extras.
        SelectBankuaiPicPopupWindow picker = Robolectric.buildActivity(SelectBankuaiPicPopupWindow.class, next).setup().get();
        picker.findViewById(R.id.place_wu).performClick();
        assertTrue(picker.isFinishing());
        // Picking "none" stores 9 under "bkdb".
        assertEquals(9, SPUtil.getInstance().getInt("bkdb", 0));
        // Waits until the map has redrawn both land and project markers.
        assertTrue(idleUntil(() -> !markers(1).isEmpty() && !markers(2).isEmpty(), 10000));
        idleFor(1000);
        // No text overlays remain, meaning district labels are gone.
        assertEquals(0L, texts());
        // 只剩地块轮廓：每块地一个
        assertEquals(markers(1).size(), polygons().size());
    }

    @Test
    public void showOnMapFromTheProjectListMarksTheProjectAndKeepsItsWindow() throws Exception {
        openMap();
        main.findViewById(R.id.tv_model_list).performClick();
        // The project list fragment is reached through the main activity's list tab.
        Fragment proList = child(main, ProListFragment.class);
        RecyclerView list = proList.getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.getChildCount() > 0, 10000));
        XiangmuBean.RowsBean row = ((BaseQuickAdapter<XiangmuBean.RowsBean, ?>) list.getAdapter()).getData().get(0);
        // The first row's show-on-map button switches back to the map fragment.
        list.getChildAt(0).findViewById(R.id.show_ditu).performClick();
        idleFor(2000);
        assertTrue(df.isVisible());
        assertEquals(row.getLat(), df.mBaiduMap.getMapStatus().target.latitude, 1e-9);
        // 地图清空重画边界后，项目标记和它的信息窗仍在
        assertEquals(1, markers(3).size());
        TextView title = df.getView().findViewById(R.id.map).findViewById(R.id.total_zhoubian);
        assertTrue(title.getText().toString().startsWith(row.getTgm() + "-最新开盘:"));
    }

    @Test
    public void thePlaceSheetsFacilitiesComeFromThePlaceSearch() throws Exception {
        openMap();
        // Opens the place sheet for the current centre.
        df.getView().findViewById(R.id.place_details).performClick();
        // 住宅一栏：近1年（2019_2020）周边项目的成交，由服务器按项目统计
        assertTrue(this.<RecyclerView>get("recyclerView_xm").getAdapter().getItemCount() > 0);
        // Switches the sheet to its facilities tab.
        this.<TextView>get("dialog_peitao").performClick();
        assertEquals("2500米", text("qy_banjin"));
        // The life-services text starts with the hospital category.
        String life = text("qy_life");
        assertTrue(life, life.startsWith("三甲") && life.contains("南京鼓楼医院(三甲医院)"));
        assertTrue(text("qy_teach").contains("幼儿园"));
    }

    @Test
    public void locateMeInAnotherAllowedCityOffersTheSwitchAndCentresOnTheFix() throws Exception {
        // Puts the device location fix in another city before the map opens.
        System.setProperty("baidu.location.lat", "34.2600");
        System.setProperty("baidu.location.lng", "117.1900");
        System.setProperty("baidu.location.city", "徐州市");
        try {
            openMap();
            // 定位城市不是当前城市：打开时在第一个可用城市（南京）
            assertEquals(32.0572355018, df.mBaiduMap.getMapStatus().target.latitude, 1e-6);
            df.getView().findViewById(R.id.huanyuan_dingwei).performClick();
            // Accepts the city-switch offer in the dialog shown after the locate click.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
            // An exact double comparison works because the text "34.2600" parses to the same
            // double as 34.26.
            assertTrue(idleUntil(() -> df.mBaiduMap.getMapStatus().target.latitude == 34.26, 15000));
            // After the switch the app's city id is the new city's.
            assertEquals(Integer.valueOf(320300), AppCache.cityId);
            assertEquals("徐州", df.tv_city_name.getText().toString());
        } finally {
            // Cleared in finally so a failed assertion does not leave the fix set for later tests.
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
            System.clearProperty("baidu.location.city");
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** 经搜索框搜企业、点中企业那一行：返回 {请求的 intent, 结果 intent} */
    private Intent[] searchCompany(String name) throws Exception {
        // The search box starts the search activity for a result.
        df.getView().findViewById(R.id.tv_search).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Builds the search activity from the intent that was really requested.
        NewSearchMessageActivity search = Robolectric.buildActivity(NewSearchMessageActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(name);
        search.findViewById(R.id.search_btn).performClick();
        ListView list = search.findViewById(R.id.search_list);
        // Waits until the list's last entry is a company row, then clicks that last entry.
        assertTrue(idleUntil(() -> list.getCount() > 0 && list.getAdapter().getItem(list.getCount() - 1).toString().startsWith("企业"), 10000));
        list.performItemClick(null, list.getCount() - 1, 0);
        // Selecting a company ends the search with result code 113.
        assertEquals(113, shadowOf(search).getResultCode());
        // Returns the request intent and the result intent for receiveResult.
        return new Intent[]{request.intent, shadowOf(search).getResultIntent()};
    }

    /** 地图发出的 stat/statHouse.do 里按 y1Field 分组、按年统计的请求 */
    private java.util.stream.Stream<HttpUrl> stat(String y1Field) {
        // Requests for other paths, other groupings or other periods are left out.
        return requests.stream().filter(u -> u.encodedPath().endsWith("stat/statHouse.do")
                && y1Field.equals(u.queryParameter("y1Field")) && "year".equals(u.queryParameter("tjzq")));
    }

    /** 地图上的周边土地编号 */
    private Set<Integer> parcels() {
        // Collected into a set, so duplicate parcel ids count once.
        return markers(1).stream().map(m -> ((TotalfujinBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean2")).getId()).collect(toSet());
    }

    /** 登录，进入主页（周边页），切到地图，等标记画好 */
    private void openMap() throws Exception {
        // The full-access account.
        openMap(FULL_MOBILE);
    }

    private void openMap(String mobile) throws Exception {
        LoginActivity login = login(mobile);
        // startNext takes the activity started from the login screen.
        main = startNext(login, MainActivity.class);
        // Switches the home tab to map mode before looking for the fragment.
        main.findViewById(R.id.tv_model_map).performClick();
        df = child(main, DitumapFragment.class);
        assertTrue(df.isVisible());
        // Waits up to 15 s for both land and project markers.
        assertTrue(idleUntil(() -> !markers(1).isEmpty() && !markers(2).isEmpty(), 15000));
        // Extra second so that follow-up requests, such as statistics, are made before assertions.
        idleFor(1000);
    }

    private List<Overlay> overlays() {
        try {
            // Invokes BaiduMap's non-public overlaysSnapshot reflectively.
            Method m = BaiduMap.class.getDeclaredMethod("overlaysSnapshot");
            m.setAccessible(true);
            return (List<Overlay>) m.invoke(df.mBaiduMap);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as assertion errors, so the helper needs no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** 地图上某类标记（dituListenter：1 土地、2 项目、3 企业项目、4 企业土地） */
    private List<Marker> markers(int type) {
        // Overlays without extra info are skipped; Bundle.getInt returns 0 for a missing key, so
        // such markers match none of the types 1 to 4.
        return overlays().stream().filter(o -> o instanceof Marker && ((Marker) o).getExtraInfo() != null
                && ((Marker) o).getExtraInfo().getInt("dituListenter") == type).map(o -> (Marker) o).collect(toList());
    }

    private Set<String> names() {
        // The set of project names on the type-2 markers.
        return markers(2).stream().map(m -> ((ToatalwuBean.RowsBean) m.getExtraInfo().getSerializable("RowsBean")).getTgm()).collect(toSet());
    }

    /** 各个多边形的点列 */
    private List<String> polygons() {
        // Each polygon becomes a "lat,lng;lat,lng" string, so two identical outlines compare
        // equal.
        return overlays().stream().filter(o -> get(o, "options") instanceof PolygonOptions)
                .map(o -> ((List<LatLng>) get(get(o, "options"), "points")).stream()
                        .map(p -> p.latitude + "," + p.longitude).collect(joining(";"))).collect(toList());
    }

    private long texts() {
        // Counts overlays whose options are TextOptions, that is, text labels.
        return overlays().stream().filter(o -> get(o, "options") instanceof TextOptions).count();
    }

    private <T> T get(String field) {
        // Reads a private field of the map fragment.
        return get(df, field);
    }

    private String text(String field) {
        // Reads a TextView field of the map fragment as a String.
        return this.<TextView>get(field).getText().toString();
    }

    /** 私有字段（也找父类的） */
    private static <T> T get(Object target, String field) {
        // Tries each class from the runtime class up, so fields declared in a superclass are found
        // too.
        for (Class<?> c = target.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong type only shows up as ClassCastException where
                // the caller uses the value.
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // 看父类
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
