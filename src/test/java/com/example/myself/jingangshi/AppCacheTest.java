/*
 * Checks AppCache against the test server. Switching city loads that city's district, block and
 * property lists, and is refused for a city the account may not use. Allowed cities are grouped by
 * province. dateDiff is checked for partial days, the same day, reversed order and unparsable
 * input.
 */
package com.example.myself.jingangshi;

import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.WYBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AppCache：切换城市与城市缓存、按省份分组、日期差
 */
public class AppCacheTest extends ServerTestBase {

    @Test
    public void switchCityFillsTheCityCaches() throws Exception {
        login(FULL_MOBILE);
        // A one-element array lets the lambda set the flag.
        final boolean[] arrived = {false};
        AppCache.setmData(dataBean -> arrived[0] = true);
        // switchCity returns at once and the loaded data arrives later through the callback, so
        // the test waits up to 10 s for it.
        assertTrue(AppCache.switchCity(RuntimeEnvironment.getApplication(), 320300));
        assertTrue(idleUntil(() -> arrived[0], 10000));

        assertEquals(Integer.valueOf(320300), AppCache.cityId);
        assertEquals("徐州", AppCache.cityName);
        assertFalse(AppCache.mQxbean.isEmpty());
        assertFalse(AppCache.mBkbean.isEmpty());
        // 徐州没有微板块
        assertNull(AppCache.mWbean);
        assertFalse(AppCache.mZzwybean.isEmpty());
        assertFalse(AppCache.mSswybean.isEmpty());
        // Each entry in mZzwybean must have a macType containing "zz" or "bs"; the assertion
        // message shows the failing type.
        for (WYBean wy : AppCache.mZzwybean) {
            assertTrue(wy.getMacType(), wy.getMacType().contains("zz") || wy.getMacType().contains("bs"));
        }
        // Each entry in mSswybean must be exactly "bg" or "sy", or contain "gy".
        for (WYBean wy : AppCache.mSswybean) {
            assertTrue(wy.getMacType(), wy.getMacType().equals("bg") || wy.getMacType().equals("sy")
                    || wy.getMacType().contains("gy"));
        }
    }

    @Test
    public void switchToACityTheAccountMayNotUseIsRefused() throws Exception {
        login(FULL_MOBILE);
        // Logging in selects 320100 first.
        assertEquals(Integer.valueOf(320100), AppCache.cityId);
        // A refused switch returns false and leaves both the id and the name unchanged.
        assertFalse(AppCache.switchCity(RuntimeEnvironment.getApplication(), 320500));
        assertEquals(Integer.valueOf(320100), AppCache.cityId);
        assertEquals("南京", AppCache.cityName);
    }

    @Test
    public void canLoginCitiesAreGroupedByProvince() {
        // The ids are given unsorted. The groups come back in province order, the 32, 33 and then
        // 34 prefixes, with ids ascending within each group.
        AppCache.savecanLoginCity(AppCache.getLoinCity2(RuntimeEnvironment.getApplication(),
                Arrays.asList(340100, 320300, 330100, 320100)));
        List<QXBean>[] groups = AppCache.getcanLoginResultCityName();
        assertEquals(Arrays.asList(320100, 320300), ids(groups[0]));
        assertEquals(Arrays.asList(330100), ids(groups[1]));
        assertEquals(Arrays.asList(340100), ids(groups[2]));
    }

    /**
     * Turns a group into its ids, in order, for a list comparison.
     */
    private static List<Integer> ids(List<QXBean> cities) {
        Integer[] ids = new Integer[cities.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = cities.get(i).getId();
        }
        return Arrays.asList(ids);
    }

    @Test
    public void dateDiffDropsAPartialDay() {
        // 08:00 to 20:00 the next day is 36 hours; the extra half day is dropped, giving 1.
        assertEquals(1, AppCache.dateDiff("2026-01-01 08:00", "2026-01-02 20:00", "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void dateDiffCountsTheSameDayAsOne() {
        // Equal dates count as 1, not 0.
        assertEquals(1, AppCache.dateDiff("2026-01-01", "2026-01-01", "yyyy-MM-dd"));
    }

    @Test
    public void dateDiffIsZeroWhenTheEndIsBeforeTheBeginning() {
        // Reversed dates give 0, not a negative number.
        assertEquals(0, AppCache.dateDiff("2026-01-04", "2026-01-01", "yyyy-MM-dd"));
    }

    @Test
    public void dateDiffIsZeroWhenADateDoesNotParse() {
        // A date that fails to parse gives 0 rather than throwing.
        assertEquals(0, AppCache.dateDiff("2026-01-01", "soon", "yyyy-MM-dd"));
    }
}
