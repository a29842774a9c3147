/*
 * Robolectric tests that log in, open the land page of MainActivity and drive it through its
 * filter tabs, popup pickers, search box, row buttons and city switch, then check the
 * RecommendableGoodsAdapter data and the bound row text. Every test calls open first, which sets
 * main and land and waits for a 20-row first page. data, row and text read back through land's
 * RecyclerView. tab clicks an entry of the filter bar and pick acts on the latest popup window, so
 * pick must follow the tab that opened it. The expected row counts are fixed numbers tied to the
 * test server's data.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.adapter.RecommendableGoodsAdapter;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.tudi.TudiDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 土地页（MainActivity 第 1 页）：列表分页、筛选与重置、搜索、进入详情、在地图上显示、换城市、游客价格遮罩
 */
public class LandListFragmentTest extends ServerTestBase {
    /**
     * Set by open. Used to find activity-level views and to read the intents it recorded.
     */
    private MainActivity main;
    private LandListFragment land;

    @Test
    public void listPagesNewestAnnouncementFirst() throws Exception {
        open(FULL_MOBILE);
        // Scrolling to position 19, the last row of the first page, is what the list needs to ask
        // for the next page. Waiting for 23 rows means the second page adds three.
        land.mRecyclerView.scrollToPosition(19);
        assertTrue(idleUntil(() -> data().size() == 23, 10000));
        // Checks each adjacent pair, so getGgsj never increases down the list. Equal values pass.
        for (int i = 1; i < data().size(); i++) {
            assertTrue(data().get(i - 1).getGgsj() >= data().get(i).getGgsj());
        }
    }

    /** 公告时间“三个月”只留三个月内公告的地块；重置后回到全部 */
    @Test
    public void announcementTimeFilterAndReset() throws Exception {
        open(FULL_MOBILE);
        tab(3);
        pick("三个月");
        assertTrue(idleUntil(() -> data().size() == 7, 10000));
        // 91 days in milliseconds is 91 × 86,400,000 = 7,862,400,000. The L on 91 makes the
        // product a long, since as an int it would overflow past 2,147,483,647.
        long cutoff = System.currentTimeMillis() - 91L * 24 * 3600 * 1000;
        for (TudiBean.RowsBean row : data()) {
            assertTrue(row.getGgsj() > cutoff);
        }
        // tv_search acts as the reset here: after it, the first page of 20 rows comes back.
        land.tv_search.performClick();
        assertTrue(idleUntil(() -> data().size() == 20, 10000));
    }

    /** 流拍地块没有价格：复用的行不留下前一行的价格 */
    @Test
    public void unsoldRowShowsNoLeftoverPrice() throws Exception {
        open(FULL_MOBILE);
        tab(2);
        pick("流拍");
        assertTrue(idleUntil(() -> data().size() == 1, 10000));
        assertEquals("流拍", text(0, R.id.td_state));
        // Joining the three price views checks all of them at once. Text left over in any one of
        // them from a recycled row makes the sum non-empty.
        assertEquals("", text(0, R.id.td_wanyuan) + text(0, R.id.td_wanyuan1) + text(0, R.id.td_wanyuan3));
    }

    /** 按位置搜索时保留已选的区县、用地性质，成交状态“不限”不成为条件 */
    @Test
    public void searchByLocationKeepsTheFilters() throws Exception {
        open(FULL_MOBILE);
        tab(2);
        // Choosing 不限 before the district and use filters lets the final search show that this
        // choice adds no condition.
        pick("不限");
        tab(0);
        pick("鼓楼区");
        tab(1);
        pick("纯住宅");
        assertTrue(idleUntil(() -> data().size() == 3, 10000));
        land.et_search.setText("龙蟠路");
        // tv_choose runs the search with the et_search text. The single result must still match
        // the district and use chosen above.
        land.tv_choose.performClick();
        assertTrue(idleUntil(() -> data().size() == 1, 10000));
        TudiBean.RowsBean row = data().get(0);
        assertEquals("鼓楼区", row.getQx());
        assertEquals("纯住宅", row.getYdxz());
        assertTrue(row.getDkwz().contains("龙蟠路"));
    }

    @Test
    public void rowOpensLandDetails() throws Exception {
        open(FULL_MOBILE);
        row(0).performClick();
        // getNextStartedActivity returns the recorded intent rather than launching it, so the
        // component and extra can be inspected.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TudiDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tudi_id is read with getStringExtra, so the numeric id is turned into its decimal text
        // with + "".
        assertEquals(data().get(0).getId() + "", next.getStringExtra("Tudi_id"));
    }

    @Test
    public void mapButtonShowsTheParcelOnTheMap() throws Exception {
        open(FULL_MOBILE);
        TudiBean.RowsBean parcel = data().get(0);
        row(0).findViewById(R.id.tudi_ditu).performClick();
        // A fixed 500 ms lets the pager switch and the map move before anything is asserted.
        idleFor(500);
        // Page 2 of view_pager holds the DitumapFragment.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        DitumapFragment map = child(main, DitumapFragment.class);
        assertFalse(map.isHidden());
        LatLng centre = map.mBaiduMap.getMapStatus().target;
        // The 1e-6 delta absorbs floating rounding of the coordinates as they pass through the map
        // status.
        assertEquals(parcel.getZxlat(), centre.latitude, 1e-6);
        assertEquals(parcel.getZxlng(), centre.longitude, 1e-6);
        // 该地块的标记被选中
        assertNotNull(find(map.getView(), v -> v.getId() == R.id.total_wu_ico && v.isSelected()));
    }

    @Test
    public void guestSeesMaskedPrices() throws Exception {
        open(GUEST_MOBILE);
        int traded = 0;
        while (!"已交易".equals(data().get(traded).getZt())) traded++;
        // The row must be bound before text reads it, because row uses
        // findViewHolderForAdapterPosition, which is null for positions that have no view.
        land.mRecyclerView.scrollToPosition(traded);
        idleFor(200);
        assertEquals("****元/m²", text(traded, R.id.td_wanyuan3));
    }

    /** 换城市后按新城市重新加载；旧城市选的区县随区县弹窗一起清掉 */
    @Test
    public void citySwitchReloadsTheListForTheNewCity() throws Exception {
        open(FULL_MOBILE);
        tab(0);
        pick("建邺区");
        assertTrue(idleUntil(() -> data().size() == 8, 10000));
        main.findViewById(R.id.main_shop_cart).performClick();
        main.findViewById(R.id.tv_model_map).performClick();
        main.findViewById(R.id.tv_city_name).performClick();
        NewChangePermissionCityActivity cities = startNext(main, NewChangePermissionCityActivity.class);
        click(find(cities.findViewById(R.id.ch_shi_recylview), "徐州"));
        // The longer 15 s limit covers the city change followed by the reload.
        assertTrue(idleUntil(() -> data().size() == 9, 15000));
        for (TudiBean.RowsBean row : data()) {
            // getDkwz is the failure message, so a failure names the row that kept the old
            // district.
            assertFalse(row.getDkwz(), row.getQx().equals("建邺区"));
        }
    }

    /**
     * Logs in with the given mobile, starts MainActivity and clicks main_zb to show the land page.
     * Then it waits up to 10 s for exactly 20 rows and settles. main and land stay null until this
     * runs.
     */
    private void open(String mobile) throws Exception {
        main = startNext(login(mobile), MainActivity.class);
        main.findViewById(R.id.main_zb).performClick();
        land = child(main, LandListFragment.class);
        assertTrue(idleUntil(() -> data().size() == 20, 10000));
        settle();
    }

    private List<TudiBean.RowsBean> data() {
        // The cast assumes a RecommendableGoodsAdapter. The list it returns is the one the adapter
        // holds, read anew on each call, so appended pages show up in later calls.
        return ((RecommendableGoodsAdapter) land.mRecyclerView.getAdapter()).getData();
    }

    private View row(int position) {
        // Only positions that are laid out have a view holder. For any other position this returns
        // null and itemView throws NullPointerException.
        return land.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** 点筛选栏的第 i 项 */
    private void tab(int i) throws Exception {
        // The 100 ms idle gives the popup time to appear before pick reads the latest window.
        land.mTabchoose.findViewHolderForAdapterPosition(i).itemView.performClick();
        idleFor(100);
    }

    /** 在打开的弹窗里点文字为 label 的项；标签弹窗再点“确定” */
    private void pick(String label) throws Exception {
        // Reads the most recent popup window from the application's shadow, which is the one the
        // preceding tab opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(find(content, label));
        // Only tag popups have yongdi_finish. In list popups it is null, and the click on the item
        // alone applies the choice.
        View finish = content.findViewById(R.id.yongdi_finish);
        if (finish != null) finish.performClick();
        idleFor(100);
    }

    private static void click(View v) {
        (v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
    }

    private static View find(View v, String label) {
        // Matching uses contains, so the first TextView in depth-first order whose text includes
        // label wins, even if its text is longer.
        return find(v, t -> t instanceof TextView && ((TextView) t).getText().toString().contains(label));
    }

    private static View find(View v, Predicate<View> p) {
        // Pre-order depth-first search: the node is tested before its children, and the first
        // match in child order is returned. The result is null when nothing matches.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) return found;
            }
        }
        return null;
    }
}
