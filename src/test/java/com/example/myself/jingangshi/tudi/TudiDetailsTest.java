/*
 * Robolectric tests for the land details screens. openLand logs in, finds on the land list the
 * first 已交易 row that is followed by a row with the same getGgbm, clicks it, and builds
 * TudiDetailsActivity from the captured intent. The other tests follow links from there: the
 * other-land list between TudiDetailsActivity and TudiDetailsActivitytw, hb_show through
 * JrtpActivity to TudiDetailsActivityth, and ditu_show back to the map page of main. openLand sets
 * main and row, and row supplies the expected values. One test makes the details request fail by
 * pointing the HTTP proxy port at a port with nothing listening.
 */
package com.example.myself.jingangshi.tudi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.mainFragment.DitumapFragment;
import com.example.myself.jingangshi.mainFragment.LandListFragment;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.tuisong.JrtpActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 土地详情：从土地页打开，其他地块在 TudiDetailsActivity 与 tw 之间切换，土拍详情经 JrtpActivity 到 th，地图查看回到周边地图
 */
public class TudiDetailsTest extends ServerTestBase {
    private MainActivity main;
    private TudiBean.RowsBean row;

    /** 从登录开始，在土地页点第一条有同公告其他地块的已交易土地；down 为真时让详情请求到不了服务器 */
    private TudiDetailsActivity openLand(String mobile, boolean down) throws Exception {
        main = startNext(login(mobile), MainActivity.class);
        main.findViewById(R.id.main_zb).performClick();
        RecyclerView rv = child(main, LandListFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rv.getChildCount() > 0, 10000));
        settle();
        List<TudiBean.RowsBean> data = ((BaseQuickAdapter) rv.getAdapter()).getData();
        int i = 0;
        // Stops at the first row that is 已交易 and whose next row has the same getGgbm, so that
        // other lands exist. The i + 1 lookup needs a following row: if no such pair exists, get
        // throws IndexOutOfBoundsException.
        while (!("已交易".equals(data.get(i).getZt()) && data.get(i).getGgbm().equals(data.get(i + 1).getGgbm()))) {
            i++;
        }
        row = data.get(i);
        final int p = i;
        rv.scrollToPosition(p);
        // The row must be bound before its li_tudi view can be clicked.
        assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(p) != null, 5000));
        rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.li_tudi).performClick();
        // The intent is captured rather than launched. The details activity is then built from it
        // with Robolectric.buildActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(row.getId() + "", next.getStringExtra("Tudi_id"));
        if (down) {
            // 先等还在跑的请求把连接还回池里，否则清池后它仍会被新请求复用
            settle();
            // Binding to port 0 lets the system pick a free port. Closing it leaves a port with no
            // listener, so requests sent through that proxy port fail.
            ServerSocket s = new ServerSocket(0);
            s.close();
            System.setProperty("http.proxyPort", "" + s.getLocalPort());
            // Evicting pooled connections forces the details request to open a new connection,
            // which picks up the changed proxy port.
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
            // Returns without waiting for data, since none can arrive.
            return Robolectric.buildActivity(TudiDetailsActivity.class, next).setup().get();
        }
        TudiDetailsActivity d = Robolectric.buildActivity(TudiDetailsActivity.class, next).setup().get();
        // Polls until the shown getTdbh matches row, meaning the server's answer has been bound.
        assertTrue(idleUntil(() -> text(d, R.id.tdx_tdbh).equals(row.getTdbh()), 10000));
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点第 0 个其他地块，返回它打开的界面的 intent */
    private static Intent clickOtherLand(Activity a, int listId) {
        ((ViewGroup) a.findViewById(listId)).getChildAt(0).findViewById(R.id.item_tudi_ln).performClick();
        // Returns the recorded intent instead of launching it.
        return shadowOf(a).getNextStartedActivity();
    }

    private static View selectedMarker(MapView mv) {
        // Scans the MapView's direct children for one holding a selected total_wu_ico. It returns
        // that child rather than the icon, so the click reaches the marker view.
        for (int i = 0; i < mv.getChildCount(); i++) {
            View ico = mv.getChildAt(i).findViewById(R.id.total_wu_ico);
            if (ico != null && ico.isSelected()) {
                return mv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void landDetailsShowTheParcelFromTheServer() throws Exception {
        TudiDetailsActivity d = openLand(FULL_MOBILE, false);
        assertEquals(row.getDkwz(), text(d, R.id.tdx_name));
        assertEquals(row.getGgbm(), text(d, R.id.tdx_ggbm));
        // The price shows getGpjg followed by 万元.
        assertEquals(row.getGpjg() + "万元", text(d, R.id.tdx_gpjg));
        assertEquals(row.getZpdw(), text(d, R.id.tdx_zpdw));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tdx_cjsj_ln).getVisibility());
        // 没有值的行隐藏；地块现状没有值时是 --，不再重复地块四至
        assertEquals(View.GONE, d.findViewById(R.id.tdx_zdj_ln).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tdx_tsyt_ln).getVisibility());
        assertEquals("--", text(d, R.id.tdx_dkxz));
        // 已有回答：6 秒后不提示网络
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNotEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestSeesPricesMasked() throws Exception {
        TudiDetailsActivity d = openLand(GUEST_MOBILE, false);
        // The ZHE_ZHAO constant stands in place of both numbers.
        assertEquals(PermissionCenter.ZHE_ZHAO + "万元", text(d, R.id.tdx_gpjg));
        assertEquals(PermissionCenter.ZHE_ZHAO + "元/㎡", text(d, R.id.tdx_gplmdj));
    }

    @Test
    public void noAnswerWithinSixSecondsAsksToCheckTheNetwork() throws Exception {
        // The previous proxy port is saved and restored in finally, so later tests in the same JVM
        // reach the server again.
        String port = System.getProperty("http.proxyPort");
        try {
            openLand(FULL_MOBILE, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void otherLandOpensTwWhoseOtherLandOpensTheFirstPageAgain() throws Exception {
        TudiDetailsActivity d = openLand(FULL_MOBILE, false);
        // The other land's number is read before the click, because d finishes when it opens
        // TudiDetailsActivitytw.
        String other = ((TextView) ((ViewGroup) d.findViewById(R.id.tdx_tp)).getChildAt(0).findViewById(R.id.tdx_it_tdbh)).getText().toString();
        Intent toTw = clickOtherLand(d, R.id.tdx_tp);
        assertTrue(d.isFinishing());
        TudiDetailsActivitytw tw = Robolectric.buildActivity(TudiDetailsActivitytw.class, toTw).setup().get();
        assertTrue(idleUntil(() -> text(tw, R.id.tdx_tdbhtw).equals(other), 10000));
        // 地块现状没有值：--（不是别的字段的值）
        assertEquals("--", text(tw, R.id.tdx_dkxztw));
        // 这两页的代码不转动转圈：它一开始就藏着
        assertEquals(View.GONE, d.findViewById(R.id.dengdai).getVisibility());
        assertEquals(View.GONE, tw.findViewById(R.id.dengdaitw).getVisibility());
        // 同一公告的地块同一天公告；日期都是 yyyy-MM-dd
        assertEquals(text(d, R.id.tdx_ggrq), text(tw, R.id.tdx_ggrqtw));
        for (int id : new int[]{R.id.tdx_ggrqtw, R.id.tdx_qsrqtw, R.id.tdx_jzrqtw, R.id.tdx_cjsjtw}) {
            // Each date must be four, two and two digits joined by hyphens. The field's own text
            // is the failure message.
            assertTrue(text(tw, id), text(tw, id).matches("\\d{4}-\\d{2}-\\d{2}"));
        }
        // The first other land on TudiDetailsActivitytw leads back to the original parcel in
        // TudiDetailsActivity.
        Intent back = clickOtherLand(tw, R.id.tdx_tptw);
        assertEquals(TudiDetailsActivity.class.getName(), back.getComponent().getClassName());
        TudiDetailsActivity again = Robolectric.buildActivity(TudiDetailsActivity.class, back).setup().get();
        assertTrue(idleUntil(() -> text(again, R.id.tdx_tdbh).equals(row.getTdbh()), 10000));
    }

    @Test
    public void hbShowOpensJrtpWhichOpensThWithTheSameParcel() throws Exception {
        TudiDetailsActivity d = openLand(FULL_MOBILE, false);
        d.findViewById(R.id.hb_show).performClick();
        JrtpActivity jrtp = startNext(d, JrtpActivity.class);
        // JrtpActivity finishes itself after starting TudiDetailsActivityth with the same parcel.
        assertTrue(jrtp.isFinishing());
        TudiDetailsActivityth th = startNext(jrtp, TudiDetailsActivityth.class);
        assertTrue(idleUntil(() -> text(th, R.id.tdx_tdbhth).equals(row.getTdbh()), 10000));
        assertEquals(row.getDkwz(), text(th, R.id.tdx_nameth));
    }

    @Test
    public void dituShowBringsTheMapCentredOnTheParcel() throws Exception {
        TudiDetailsActivity d = openLand(FULL_MOBILE, false);
        d.findViewById(R.id.ditu_show).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // fragment_choose_id 2 is the map page index. The default of 0 makes a missing extra fail.
        assertEquals(2, intent.getIntExtra("fragment_choose_id", 0));
        assertTrue(d.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        DitumapFragment map = child(main, DitumapFragment.class);
        assertTrue(map.isVisible());
        MapView mv = map.getView().findViewById(R.id.map);
        // 该地块的标记被选中：点它，信息窗的详情打开的正是这块地
        assertTrue(idleUntil(() -> selectedMarker(mv) != null, 10000));
        // Clicking the selected marker opens its info window, whose see_details must start details
        // for the same Tudi_id.
        selectedMarker(mv).performClick();
        idleFor(200);
        mv.findViewById(R.id.see_details).performClick();
        assertEquals(row.getId() + "", shadowOf(main).getNextStartedActivity().getStringExtra("Tudi_id"));
        // The map centre must equal the parcel's coordinates within 1e-6.
        MapStatus status = mv.getMap().getMapStatus();
        assertEquals(row.getZxlat(), status.target.latitude, 1e-6);
        assertEquals(row.getZxlng(), status.target.longitude, 1e-6);
    }
}
