/*
 * Drives the login screen against the test server. The first test logs in and opens MainActivity.
 * It checks the start page and the city data, then taps every bottom tab and checks the page, the
 * label colours and the lit icon. The second test checks the toasts for empty fields and a wrong
 * password, and that a failed login leaves the user on the login screen.
 */
package com.example.myself.jingangshi;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.myself.jingangshi.model.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录页到主页：登录、城市数据、底部五个页签
 */
public class LoginTest extends ServerTestBase {

    @Test
    public void loginOpensTheNearbyPageWithTheCityAndTheTabsSwitchPages() throws Exception {
        MainActivity main = startNext(login(FULL_MOBILE), MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The main screen opens on page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Integer.valueOf(320100), AppCache.cityId);
        // The account may use exactly these two cities, in this order.
        assertEquals(Arrays.asList(320100, 320300), AppCache.getcanLoginCityId());
        assertFalse(AppCache.mQxbean.isEmpty());
        assertFalse(AppCache.mWybean.isEmpty());

        int[] tabs = {R.id.main_home, R.id.main_zb, R.id.main_shop_cart, R.id.main_ucenter, R.id.main_ucenter2};
        int[] labels = {R.id.tab_text_home, R.id.tab_text_zb, R.id.tab_text_shop_cart, R.id.tab_text_ucenter,
                R.id.tab_text_ucenter2};
        int[] icons = {R.id.tab_img_home, R.id.tab_img_zb, R.id.tab_img_shop_cart, R.id.tab_img_ucenter,
                R.id.tab_img_ucenter2};
        int[] lit = {R.drawable.tab_house_light3, R.drawable.chuizi_light, R.drawable.icz_zhoubian_light,
                R.drawable.tab_center_light, R.drawable.tab_geren_light};
        int selected = main.getResources().getColor(R.color.zhu_color);
        // The order 0, 1, 3, 4, 2 starts by leaving page 2 and ends by coming back to it, so every
        // tap is a real page change.
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            main.findViewById(tabs[i]).performClick();
            // Lets work posted by the click run before checking.
            idleFor(50);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                int color = ((TextView) main.findViewById(labels[j])).getCurrentTextColor();
                // Only the tapped tab's label uses zhu_color; every other label must not.
                assertEquals("tab " + j, i == j, color == selected);
            }
            // The tapped tab's icon shows its lit drawable.
            assertEquals(lit[i], shadowOf(main.findViewById(icons[i]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText password = login.findViewById(R.id.et_password);
        // Only the mobile field is empty, so the mobile message is expected.
        password.setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(Constants.NULL_MOBILE_MESSAGE, ShadowToast.getTextOfLatestToast());

        mobile.setText(FULL_MOBILE);
        // Now only the password is empty.
        password.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(Constants.NULL_PWD_MESSAGE, ShadowToast.getTextOfLatestToast());

        // A wrong password goes to the server, so the failure toast comes back asynchronously.
        password.setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(() -> Constants.LOGIN_FAILURE_MESSAGE.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Gives any late navigation time to happen before checking that none did.
        idleFor(300);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppCache.getLogin());
    }
}
