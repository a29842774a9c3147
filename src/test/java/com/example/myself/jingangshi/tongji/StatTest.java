/*
 * Robolectric tests for the screens opened from the statistics tab of MainActivity: the summary by
 * area, project statistics, the land calendar web page, and the report library with its type, time
 * and file-type filters and download. A guest test checks that each entry opens a permission
 * dialog instead. statTab opens the tab and returns its view, and openLibrary logs in and waits
 * for the library's loads. The filter test compares sorted id lists: ids applied to a copy of the
 * unfiltered rows gives the expected set, and ids applied to the adapter's rows gives what is
 * shown. The popup helpers read the latest popup window, so each must follow the click that opens
 * it.
 */
package com.example.myself.jingangshi.tongji;

import android.app.Dialog;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.mainFragment.StatMainfragment;
import com.example.myself.jingangshi.me.RiliWebActivity;
import com.example.myself.jingangshi.model.ZiliaokuBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 统计页（MainActivity 第 3 页）打开的四个界面：统计总览、项目统计、市场报告（筛选、下载）、土拍日历；游客没有权限
 */
public class StatTest extends ServerTestBase {

    /** 登录后点底部“统计”页签，返回统计页的四个入口所在视图 */
    private static View statTab(MainActivity main) throws Exception {
        main.findViewById(R.id.main_ucenter).performClick();
        // The 200 ms idle lets StatMainfragment attach before child looks it up.
        idleFor(200);
        return child(main, StatMainfragment.class).getView();
    }

    /** 点最近弹出的筛选层里的一项 */
    private static void clickInPopup(int id) {
        // findViewById is null when the id is not in this popup, and the click then throws
        // NullPointerException.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static int rowsOf(RecyclerView rv) throws Exception {
        // The idleUntil result is ignored. After 10 s the current count is returned even if it is
        // 0, leaving the caller's assertion to fail.
        idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        return rv.getAdapter().getItemCount();
    }

    /** 登录后从统计页打开市场报告，等首页与粘性事件 56 的两次加载都回来 */
    private static ZiyuankuActivity openLibrary() throws Exception {
        MainActivity main = startNext(login(FULL_MOBILE), MainActivity.class);
        statTab(main).findViewById(R.id.stat_scbg).performClick();
        ZiyuankuActivity zy = startNext(main, ZiyuankuActivity.class);
        rowsOf(zy.findViewById(R.id.recyclerView));
        // settle lets the later load finish after the first rows appear, so the counts that follow
        // are stable.
        settle();
        return zy;
    }

    private static String text(RecyclerView rv, int i, int id) {
        // getChildAt indexes the attached child views, not adapter positions. Index 0 is the first
        // laid-out row.
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsAndCalendarShowTheCitysData() throws Exception {
        MainActivity main = startNext(login(FULL_MOBILE), MainActivity.class);
        View tab = statTab(main);
        // 南京有板块：按板块统计，最后一行为全市汇总
        tab.findViewById(R.id.stat_bkgx).performClick();
        RecyclerView bk = startNext(main, TongjizonglanActivity2.class).findViewById(R.id.tongji_recyclerView);
        int n = rowsOf(bk);
        assertTrue(n > 2);
        // The last adapter row, index n - 1, must have getY1 equal to 汇总.
        assertEquals("汇总", ((ZongheSearchBean.RowsBean) ((BaseQuickAdapter<?, ?>) bk.getAdapter()).getData().get(n - 1)).getY1());
        assertTrue(text(bk, 0, R.id.tj_cjjj).endsWith("元/㎡"));
        // 项目统计：每个项目一行（带区县）
        tab.findViewById(R.id.stat_ydbd).performClick();
        RecyclerView xm = startNext(main, TongjixmActivity.class).findViewById(R.id.tongji_recyclerView);
        assertTrue(rowsOf(xm) > 2);
        // The name must be followed by a parenthesised part ending in 区. For example, A(B区)
        // matches and A alone does not.
        assertTrue(text(xm, 0, R.id.tj_name).matches(".+\\(.+区\\)"));
        // 土拍日历：当前城市的日历页
        tab.findViewById(R.id.stat_rili).performClick();
        RiliWebActivity rili = startNext(main, RiliWebActivity.class);
        String url = shadowOf((android.webkit.WebView) rili.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals("http://www.app-host.example/landCalendar_m.do?cityId=320100", url);
        // The \A delimiter makes Scanner return the whole stream as one token, so the page is
        // fetched over the network and read in full.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("南京土拍日历") && page.contains("<td>已交易</td>"));
    }

    @Test
    public void reportLibraryPagesFiltersAndOpensAReport() throws Exception {
        ZiyuankuActivity zy = openLibrary();
        RecyclerView rv = zy.findViewById(R.id.recyclerView);
        // 会话城市的 6 份报告，粘性事件 56 不再追加重复的第一页
        assertEquals(6, rv.getAdapter().getItemCount());
        // 下拉刷新结束后转圈消失
        ZiliaokuFragment fragment = (ZiliaokuFragment) zy.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout swipe = zy.findViewById(R.id.swipeRefreshLayout);
        // Refreshing is set first so the poll below can see onRefresh clear it.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        assertTrue(idleUntil(() -> !swipe.isRefreshing(), 10000));
        // 报告类型“专题”只留专题报告
        zy.findViewById(R.id.ph_baogaolx).performClick();
        clickInPopup(R.id.pop_zt);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1, 10000));
        assertEquals("专题", text(rv, 0, R.id.zl_yb));
        // 点一行打开报告页
        rv.getChildAt(0).performClick();
        ZiliaoWebActivity web = startNext(zy, ZiliaoWebActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl().endsWith("report/view.do?id=11"));
    }

    @Test
    public void eachMenuRowFiltersToWhatItsLabelSaysAndTicksItself() throws Exception {
        ZiyuankuActivity zy = openLibrary();
        RecyclerView rv = zy.findViewById(R.id.recyclerView);
        // rows returns the adapter's own list, which each filter replaces, so the unfiltered rows
        // are copied first.
        List<ZiliaokuBean.RowsBean> all = new ArrayList<>(rows(rv));
        // 类型最后停在市场月报（12 天前与 43 天前各一份），再按时间
        for (String type : new String[]{"年报", "半年报", "土地可研", "专题", "市场月报"}) {
            zy.findViewById(R.id.ph_baogaolx).performClick();
            pick(type);
            // Both lists are sorted ids, so display order does not matter. type is the failure
            // message.
            assertEquals(type, ids(all, r -> type.equals(r.getReportType())), ids(rows(rv), r -> true));
        }
        // For a today on the 15th of a month, first is the 1st of that month and jan1 is the 1st
        // of January. 上月 then runs from first minus one month to the day before first.
        LocalDate today = LocalDate.now(), first = today.withDayOfMonth(1), jan1 = today.withDayOfYear(1);
        // Each entry holds a label, an inclusive start and an inclusive end. LocalDate prints as
        // yyyy-MM-dd, so String compareTo orders these like dates.
        String[][] times = {{"本月", first + "", today + ""}, {"上月", first.minusMonths(1) + "", first.minusDays(1) + ""},
                {"至上月", jan1 + "", first.minusDays(1) + ""}, {"至今", jan1 + "", today + ""}};
        for (String[] t : times) {
            zy.findViewById(R.id.ph_time).performClick();
            pick(t[0]);
            assertEquals(t[0], ids(all, r -> "市场月报".equals(r.getReportType()) && day(r).compareTo(t[1]) >= 0 && day(r).compareTo(t[2]) <= 0),
                    ids(rows(rv), r -> true));
        }
    }

    /** 点最近弹出的菜单里标着 label 的那一行，等筛选的请求回来；只有这一行打勾 */
    private static void pick(String label) throws Exception {
        ViewGroup menu = (ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each menu row is a ViewGroup with the label TextView at child 0. Every row whose
            // label matches is clicked.
            if (((TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(0)).getText().toString().equals(label)) menu.getChildAt(i).performClick();
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) menu.getChildAt(i);
            // For each row, the tick at child 1 must be visible exactly when its label equals
            // label.
            assertEquals(label, ((TextView) row.getChildAt(0)).getText().toString().equals(label), row.getChildAt(1).getVisibility() == View.VISIBLE);
        }
        settle();
    }

    @SuppressWarnings("unchecked")
    private static List<ZiliaokuBean.RowsBean> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<ZiliaokuBean.RowsBean, ?>) rv.getAdapter()).getData();
    }

    private static List<Integer> ids(List<ZiliaokuBean.RowsBean> rows, Predicate<ZiliaokuBean.RowsBean> keep) {
        // Sorting makes the two lists comparable whatever the display order. Duplicate ids are
        // kept, so a repeated row shows up as a difference.
        return rows.stream().filter(keep).map(ZiliaokuBean.RowsBean::getId).sorted().collect(Collectors.toList());
    }

    /** 报告的发布日（yyyy-MM-dd） */
    private static String day(ZiliaokuBean.RowsBean r) {
        // Uses the JVM default zone, the same one LocalDate.now uses, so day boundaries agree with
        // the time ranges.
        return Instant.ofEpochMilli(r.getPublishTime()).atZone(ZoneId.systemDefault()).toLocalDate() + "";
    }

    @Test
    public void downloadSavesTheFileWithItsType() throws Exception {
        ZiyuankuActivity zy = openLibrary();
        RecyclerView rv = zy.findViewById(R.id.recyclerView);
        zy.findViewById(R.id.ph_wenjianlx).performClick();
        clickInPopup(R.id.pop_ppt);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1, 10000));
        String name = text(rv, 0, R.id.zl_name);
        rv.getChildAt(0).findViewById(R.id.zl_xiazia).performClick();
        // 下载完成前界面被重建（旋转屏幕）：原来的 fragment 已脱离
        zy.recreate();
        assertTrue(idleUntil(() -> "请到文件管理-最近文档中查看".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The file is expected in a package-named folder under external storage, named after the
        // row with a .ppt suffix.
        File saved = new File(Environment.getExternalStorageDirectory(), "com.example.myself.jingangshi/" + name + ".ppt");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void guestGetsThePermissionDialog() throws Exception {
        MainActivity main = startNext(login(GUEST_MOBILE), MainActivity.class);
        View tab = statTab(main);
        // Each call removes one recorded intent. Draining the intents queued at startup lets the
        // assertNull below see only starts caused by the stat clicks.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 启动时申请运行时权限的界面
        }
        // All four entries must give the same dialog and toast, and must start nothing.
        for (int id : new int[]{R.id.stat_bkgx, R.id.stat_scbg, R.id.stat_ydbd, R.id.stat_rili}) {
            tab.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.btn_diss) != null);
            assertEquals(main.getString(R.string.jgs_persiom), ShadowToast.getTextOfLatestToast());
            dialog.findViewById(R.id.btn_diss).performClick();
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
