/*
 * Tests city switching starting from the map. openGrid logs in, opens the map tab, clicks the city
 * name and builds the city-grid activity. The first test checks the current and selectable cell
 * backgrounds, clicks another city the account owns, and expects the grid to finish and launch
 * MainActivity with fragment_choose_id 2. It then checks that the map label, AppCache.cityId, the
 * map centre and zoom, a stored value and the project list all move to the new city. The second
 * test clicks a city outside the account and expects a refusal toast with nothing changed.
 */
package com.example.myself.jingangshi.ditumap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.ServerTestBase;
import com.example.myself.jingangshi.mainFragment.DitumapFragment;
import com.example.myself.jingangshi.mainFragment.ProListFragment;
import com.example.myself.jingangshi.me.NewChangePermissionCityActivity;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.shantoo.common.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 切换城市：地图城市名 → 城市网格 → 切到账号的另一个城市；不在账号里的城市不能切换
 */
public class CitySwitchTest extends ServerTestBase {
    private MainActivity main;
    private DitumapFragment df;

    @Test
    public void switchingFromNanjingToXuzhouThroughTheGridMovesMapLabelCacheAndProjectList() throws Exception {
        NewChangePermissionCityActivity grid = openGrid();
        assertEquals("当前城市：南京", ((TextView) grid.findViewById(R.id.dangqiancity)).getText().toString());
        assertEquals(R.drawable.credit_green, shadowOf(cell(grid, "南京").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.credit_blue, shadowOf(cell(grid, "徐州").getBackground()).getCreatedFromResId());
        // Seeds bkdb with 9 so that reading 0 after the switch shows the switch reset it.
        SPUtil.getInstance().putInt("bkdb", 9);

        cell(grid, "徐州").performClick();
        assertTrue(grid.isFinishing());
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this check instead of passing.
        assertEquals(2, back.getIntExtra("fragment_choose_id", 0));

        // The test waits on the map fragment already on screen, not on a MainActivity built from
        // the back intent.
        assertTrue(idleUntil(() -> "徐州".equals(df.tv_city_name.getText().toString()), 15000));
        assertEquals(Integer.valueOf(320300), AppCache.cityId);
        MapStatus status = df.mBaiduMap.getMapStatus();
        // The latitude is compared within 1e-6, while the zoom must match exactly.
        assertEquals(34.271553431, status.target.latitude, 1e-6);
        assertEquals(14.5f, status.zoom, 0f);
        assertEquals(0, SPUtil.getInstance().getInt("bkdb", 0));
        // 项目列表按徐州重新加载（徐州的项目都在北纬 34 度以北）
        RecyclerView list = child(main, ProListFragment.class).getView().findViewById(R.id.recyclerView);
        // The list counts as reloaded only once it is non-empty and every row lies north of
        // latitude 34; an empty list keeps the poll going.
        assertTrue(idleUntil(() -> {
            List<XiangmuBean.RowsBean> rows = ((BaseQuickAdapter<XiangmuBean.RowsBean, ?>) list.getAdapter()).getData();
            return !rows.isEmpty() && rows.stream().allMatch(r -> r.getLat() > 34);
        }, 15000));
    }

    @Test
    public void aCityTheAccountMayNotUseIsRefused() throws Exception {
        NewChangePermissionCityActivity grid = openGrid();
        cell(grid, "无锡").performClick();
        assertEquals("无锡不能切换", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
        // Idling and draining the network first means any delayed change would already have landed
        // before the old city id and label are checked.
        idleFor(1000);
        assertEquals(Integer.valueOf(320100), AppCache.cityId);
        assertEquals("南京", df.tv_city_name.getText().toString());
    }

    /** 登录，进入主页，切到地图，点城市名打开城市网格 */
    private NewChangePermissionCityActivity openGrid() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        main = startNext(login, MainActivity.class);
        main.findViewById(R.id.tv_model_map).performClick();
        df = child(main, DitumapFragment.class);
        // Waits 2 s plus any pending requests so the map fragment has its city label before it is
        // clicked.
        idleFor(2000);
        df.tv_city_name.performClick();
        NewChangePermissionCityActivity grid = startNext(main, NewChangePermissionCityActivity.class);
        idleFor(200);
        return grid;
    }

    private static View cell(NewChangePermissionCityActivity grid, String name) {
        RecyclerView rv = grid.findViewById(R.id.ch_shi_recylview);
        // Only laid-out children of the grid are searched, matched by the text in txt_name; if no
        // cell matches, an AssertionError names the city.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.txt_name);
            if (name.equals(tv.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no city " + name);
    }

}
