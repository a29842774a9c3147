/*
 * Robolectric tests for the project list opened from the main_home tab. They drive its tag popups,
 * search box, row buttons and a city switch through the map page, and check the ZhoubianAdapter
 * data and bound row views. open must run first, since it sets main and f and waits for the 20-row
 * first page. rows reads the adapter's current list, and all adds a non-empty check for polling.
 * popup and pickTags work on the latest popup window, which the tab click opens. Results load
 * asynchronously, so most assertions poll with idleUntil up to a time limit.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.adapter.ZhoubianAdapter;
import com.example.myself.jingangshi.ditu.LopanDetailstwo;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.XiangmuBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 项目 tab（ProListFragment）：分页、筛选与重置、名称搜索、详情、地图
 */
public class ProListFragmentTest extends ServerTestBase {
    private MainActivity main;
    private ProListFragment f;

    /** 登录后点底部第 0 个 tab，等第一页到达 */
    private void open() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        main = startNext(login, MainActivity.class);
        main.findViewById(R.id.main_home).performClick();
        f = child(main, ProListFragment.class);
        // The first page holds 20 rows. The extra idle that follows lets the list settle before
        // the tests act on it.
        assertTrue(idleUntil(() -> rows().size() == 20, 10000));
        idleFor(500);
    }

    @SuppressWarnings("unchecked")
    private List<XiangmuBean.RowsBean> rows() {
        return ((ZhoubianAdapter) f.mRecyclerView.getAdapter()).getData();
    }

    private boolean all(Predicate<XiangmuBean.RowsBean> p) {
        // allMatch alone is true on an empty list. The isEmpty guard keeps a poll from passing
        // while the list is briefly empty during a reload.
        return !rows().isEmpty() && rows().stream().allMatch(p);
    }

    private View tab(int i) throws Exception {
        // Idling first lets the tab bar bind its view holders. findViewHolderForAdapterPosition
        // returns null for unbound positions.
        idleFor(100);
        return f.mTabchoose.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 点 tab，返回弹出的筛选框内容 */
    private View popup(int tab) throws Exception {
        tab(tab).performClick();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A tab click that opened nothing fails here, not later on a stale window.
        assertTrue(w.isShowing());
        idleFor(100);
        return w.getContentView();
    }

    /** 按名字点选标签，再点确定 */
    private void pickTags(View popup, String... names) {
        ViewGroup tags = popup.findViewById(R.id.id_tagflowlayout);
        for (String name : names) {
            // Every tag is a ViewGroup whose first child is the label TextView. Each name scans
            // all tags, so a name with no tag clicks nothing.
            for (int i = 0; i < tags.getChildCount(); i++) {
                View tag = tags.getChildAt(i);
                if (name.equals(((TextView) ((ViewGroup) tag).getChildAt(0)).getText().toString())) tag.performClick();
            }
        }
        // Confirms the choice. With no names this click alone submits an empty selection, which
        // the reset test relies on.
        popup.findViewById(R.id.yongdi_finish).performClick();
    }

    private View row(int position, int id) throws Exception {
        // Scrolling, then idling, binds the row so its view holder is not null.
        f.mRecyclerView.scrollToPosition(position);
        idleFor(100);
        return f.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theListPagesUntilTheLastPage() throws Exception {
        open();
        String first = rows().get(0).getTgm();
        // Reaching row 19 makes the list load the next page, which brings the total to 24.
        row(19, R.id.re_zhoubian);
        assertTrue("second page appended", idleUntil(() -> rows().size() == 24, 10000));
        // An unchanged first row shows the page was appended rather than replacing the list.
        assertEquals(first, rows().get(0).getTgm());
        row(23, R.id.re_zhoubian);
        // After scrolling to the last row, a fixed wait is used, because the check is that nothing
        // more arrives.
        idleFor(1500);
        Set<String> names = new HashSet<>();
        // 24 distinct getTgm values among 24 rows means no project was added twice.
        for (XiangmuBean.RowsBean r : rows()) names.add(r.getTgm());
        assertEquals("南京的 24 个项目各一行", 24, names.size());
        assertEquals(24, rows().size());
    }

    @Test
    public void districtFilterRoundTripAndReset() throws Exception {
        open();
        pickTags(popup(0), "鼓楼区", "江宁区");
        // The poll joins the count and the district test, so it passes only once the filtered
        // reload has arrived.
        assertTrue(idleUntil(() -> rows().size() == 7
                && all(r -> r.getQx().equals("鼓楼区") || r.getQx().equals("江宁区")), 10000));
        // A selected txt_name marks the tab as holding an active choice.
        assertTrue("the tab shows the choice", tab(0).findViewById(R.id.txt_name).isSelected());

        f.tv_search.performClick();
        assertTrue(idleUntil(() -> rows().size() == 20, 10000));
        assertFalse(tab(0).findViewById(R.id.txt_name).isSelected());
        // 重置后不选就确定：不再带上重置前选的区县
        pickTags(popup(0));
        // A fixed wait is used because the expected count equals the unfiltered count, so there is
        // no change to poll for.
        idleFor(1500);
        assertEquals(20, rows().size());
    }

    @Test
    public void nameSearchKeepsTheFiltersAndResetClearsTheName() throws Exception {
        open();
        pickTags(popup(2), "河西中", "河西南");
        // 河西中：河西中央公园；河西南：奥体名座、建邺雅居
        assertTrue(idleUntil(() -> rows().size() == 3 && all(r -> "河西中央公园奥体名座建邺雅居".contains(r.getTgm())), 10000));
        f.et_search.setText("河西");
        // The 河西 name search runs while the tab-2 tags are still applied, so only one of the three
        // projects remains.
        f.tv_choose.performClick();
        assertTrue(idleUntil(() -> rows().size() == 1 && rows().get(0).getTgm().equals("河西中央公园"), 10000));

        f.tv_search.performClick();
        // Reset empties et_search at once, so this is checked before the reload finishes.
        assertEquals("", f.et_search.getText().toString());
        assertTrue(idleUntil(() -> rows().size() == 20, 10000));
    }

    @Test
    public void aRowOpensTheProjectDetails() throws Exception {
        open();
        XiangmuBean.RowsBean item = rows().get(1);
        row(1, R.id.re_zhoubian).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LopanDetailstwo.class.getName(), next.getComponent().getClassName());
        // RowsBean2 carries the row as a Serializable and is matched to the clicked item by
        // getTgm.
        assertEquals(item.getTgm(), ((XiangmuBean.RowsBean) next.getSerializableExtra("RowsBean2")).getTgm());
    }

    @Test
    public void theMapButtonShowsTheProjectOnTheMap() throws Exception {
        open();
        XiangmuBean.RowsBean item = rows().get(1);
        row(1, R.id.show_ditu).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        DitumapFragment map = child(main, DitumapFragment.class);
        final View mapView = map.getView().findViewById(R.id.map);
        // Polls for a shown TextView starting with the project name plus -最新开盘 inside the map
        // view, which is the project's info window.
        assertTrue("info window of the project", idleUntil(() -> findText(mapView, item.getTgm() + "-最新开盘") != null, 10000));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(map.isVisible());
    }

    @Test
    public void aCitySwitchReloadsTheListAndTheFilters() throws Exception {
        open();
        pickTags(popup(0), "江宁区");
        assertTrue(idleUntil(() -> rows().size() == 3, 10000));
        // 经地图页的城市按钮换到徐州（没有微板块）
        main.findViewById(R.id.main_shop_cart).performClick();
        DitumapFragment map = child(main, DitumapFragment.class);
        map.tv_city_name.performClick();
        NewChangePermissionCityActivity cities = startNext(main, NewChangePermissionCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.ch_shi_recylview);
        // Steps position by position until clicking 徐州 finishes the chooser. There is no upper
        // bound, so the list must contain 徐州, or a null view holder throws.
        for (int i = 0; !cities.isFinishing(); i++) {
            list.scrollToPosition(i);
            idleFor(50);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if ("徐州".equals(((TextView) item.findViewById(R.id.txt_name)).getText().toString())) item.performClick();
        }
        // 列表换成徐州的 8 个项目，不再带南京的区县
        assertTrue(idleUntil(() -> rows().size() == 8 && all(r -> r.getLat() > 34), 15000));
        assertEquals(4, f.mTabchoose.getAdapter().getItemCount());
        // 大龙湖花园没有项目名：只显示推广名；彭城置业在两个“操盘”条目里：两条都列出
        int dlh = 0;
        while (!rows().get(dlh).getTgm().equals("大龙湖花园")) dlh++;
        // row scrolls to dlh first, so the name and group views are bound.
        assertEquals("大龙湖花园", ((TextView) row(dlh, R.id.xu_name)).getText().toString());
        assertEquals("彭城置业操盘,彭城置业徐州公司操盘,淮海地产", ((TextView) row(dlh, R.id.xu_jituan)).getText().toString());

        ViewGroup kinds = popup(3).findViewById(R.id.id_tagflowlayout);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < kinds.getChildCount(); i++) {
            // The set collects tag labels. Its size equals the child count only when no label
            // repeats.
            names.add(((TextView) ((ViewGroup) kinds.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertTrue(kinds.getChildCount() > 0);
        assertEquals("物业 tags once each", names.size(), kinds.getChildCount());
        // Dismissing this popup makes the next popup call read the new window, not this one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // 开盘时间（第 2 个 tab）：一个月 = 最近开盘在 30 天内
        popup(2);
        ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop_window)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // 31 days is 31 × 86,400,000 = 2,678,400,000 ms, a long because it exceeds int range. It
        // gives one day of margin over 30.
        long since = System.currentTimeMillis() - 31L * 24 * 3600 * 1000;
        assertTrue(idleUntil(() -> rows().size() == 4 && all(r -> r.getZwkp() > since), 10000));
        assertEquals("一个月", ((TextView) tab(2).findViewById(R.id.txt_name)).getText().toString());
        // Tab 3 keeps its default label, so choosing a time did not change the other tab.
        assertEquals("物业", ((TextView) tab(3).findViewById(R.id.txt_name)).getText().toString());

        f.tv_search.performClick();
        assertTrue(idleUntil(() -> rows().size() == 8, 10000));
        assertEquals("开盘时间", ((TextView) tab(2).findViewById(R.id.txt_name)).getText().toString());
    }

    private static View findText(View v, String prefix) {
        // Unlike a plain text match, hidden TextViews are skipped by isShown, and the text must
        // start with the prefix.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
