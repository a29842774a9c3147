/*
 * Exercises MainActivity's own behaviour against the test server, steering requests through
 * interceptors added to OkGo's OkHttp client. The tests cover forced logout when the account logs
 * in elsewhere or the session check fails, the update dialog and the rejected download, and that a
 * destroyed screen stops its checks. They also cover the push alias retry, pressing back twice to
 * exit, and logging out from the mine page. Each test first logs in with FULL_MOBILE, then starts
 * MainActivity from what the login screen launched.
 */
package com.example.myself.jingangshi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.myself.jingangshi.model.Constants;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页自己的事：被迫下线、更新检查与下载、推送别名、按两次返回退出、退出登录
 */
public class MainActivityTest extends ServerTestBase {

    /**
     * The end state shared by every logout path: the next started activity is LoginActivity, the
     * main screen is finishing, and the login flag is cleared.
     */
    private static void assertLoginOpened(MainActivity main) {
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(AppCache.getLogin());
    }

    @Test
    public void aSecondLoginOfTheAccountElsewhereForcesLogout() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        // Kept so the interceptor can put the plain client back.
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            // 启动时的版本检查（第一个 checkVersion）之后、守护的第一次检查（1 秒后）之前，同一账号在另一台设备登录
            if (chain.request().url().encodedPath().endsWith(Constants.CHECK_LOGINOUT)) {
                // Restoring the plain client first means this runs only once, and later requests
                // go through the plain client.
                OkGo.getInstance().setOkHttpClient(client);
                // A second login over a plain URL connection, outside OkGo, stands in for the same
                // account logging in on another device.
                new URL(Constants.BASE_URL + Constants.CHECK_LOGIN_URL + "?mobile=" + FULL_MOBILE
                        + "&password=" + PASSWORD).openStream().close();
            }
            return response;
        }).build());
        MainActivity main = startNext(login, MainActivity.class);
        // Waits up to 10 s for the guard check to catch the stale session and close the screen.
        assertTrue(idleUntil(main::isFinishing, 10000));
        assertLoginOpened(main);
        assertEquals("您的账号在其他设备登录，被迫下线或者系统维护中。。。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSessionCheckLogsOutAndATabTapOpensTheLoginScreen() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        // 断网：请求都连不上
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))).build());
        MainActivity main = startNext(login, MainActivity.class);
        assertTrue(idleUntil(() -> !AppCache.getLogin(), 10000));
        // A failed check clears the login but keeps the screen open; the next tab tap then sends
        // the user to the login screen.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.main_home).performClick();
        assertLoginOpened(main);
    }

    /**
     * Returns the last shown dialog that contains the update text view, or null if none is shown.
     */
    private static Dialog updateDialog() {
        Dialog update = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            update = shown.findViewById(R.id.te_view_update_content) != null ? shown : update;
        }
        return update;
    }

    @Test
    public void theUpdateDialogShowsTheLogAndTheDownloadedFileIsRejected() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        // 像真机一样：主线程上的网络请求抛 NetworkOnMainThreadException
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (Looper.myLooper() == Looper.getMainLooper()) throw new NetworkOnMainThreadException();
            return chain.proceed(chain.request());
        }).build());
        startNext(login, MainActivity.class);
        // Because main-thread requests throw, the dialog can only appear if the version check runs
        // on a background thread.
        assertTrue(idleUntil(() -> updateDialog() != null, 10000));
        Dialog update = updateDialog();
        assertEquals("1.修复若干问题;\n2.优化地图显示;\n3.新增资料库下载",
                ((TextView) update.findViewById(R.id.te_view_update_content)).getText().toString());

        update.findViewById(R.id.bt_view_update).performClick();
        // After the update button is tapped, the latest dialog is the download progress dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(idleUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The download reached 100 before the check failed, and the progress dialog then closed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The rejected package file is deleted from external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.example.myself.jingangshi/jgsv2.apk").exists());

        // Cancel closes the update dialog.
        update.findViewById(R.id.iv_view_update_cancel).performClick();
        assertFalse(update.isShowing());
    }

    /** 主页销毁（旋转、退出）时：会话检查的定时器停下，还没回来的更新检查不再弹窗 */
    @Test
    public void aDestroyedMainScreenStopsItsChecks() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        CountDownLatch destroyed = new CountDownLatch(1);
        AtomicInteger checks = new AtomicInteger();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // 更新检查（第一个 checkVersion）等主页销毁后才发出
            if (chain.request().url().encodedPath().endsWith(Constants.CHECK_LOGINOUT) && checks.incrementAndGet() == 1) {
                try {
                    // The 20 s cap keeps the test from hanging if the screen is never destroyed.
                    destroyed.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interceptor may only throw IOException, so the interrupt is rethrown as
                    // InterruptedIOException.
                    throw new InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        // Builds the screen from the intent that login started and runs it from setup through
        // destroy in one go.
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().pause().stop().destroy();
        // Requests counted at destroy time; no more may follow.
        int sent = checks.get();
        destroyed.countDown();
        // Two seconds covers the guard's first check at 1 s, so a live timer would have sent more
        // requests.
        idleFor(2000);
        assertEquals(sent, checks.get());
        // The held update check returns only after destroy, and it must not show its dialog.
        assertNull(updateDialog());
        // Stopping the checks does not log the user out.
        assertTrue(AppCache.getLogin());
    }

    @Test
    public void thePushAliasIsStoredAndATimeoutRetriesAfterAMinute() throws Exception {
        LoginActivity login = login(FULL_MOBILE);
        // Sets the result the next push call reports; as the comment below says, the alias call
        // times out while the tags call succeeds.
        JPushInterface.nextResult = 6002;
        MainActivity main = startNext(login, MainActivity.class);
        SharedPreferences push = main.getSharedPreferences("tuisong", 0);
        // 别名超时，标签成功
        assertEquals("success", push.getString("alias", null));
        // Removing the value lets the retry's write be seen; commit writes at once.
        push.edit().remove("alias").commit();
        // On the virtual clock, no retry has happened by 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(push.getString("alias", null));
        // At 60 s the retry has stored the alias again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("success", push.getString("alias", null));
    }

    /** 按一下返回键（按下、抬起） */
    private static void back(MainActivity main) {
        // Both a down and an up event are sent, as a real key press would send.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = startNext(login(FULL_MOBILE), MainActivity.class);
        back(main);
        // The first press only shows a warning.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2.1 s the window has passed, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertFalse(main.isFinishing());
        // A second press inside the 2 s window exits.
        back(main);
        assertTrue(main.isFinishing());
        // Lets the pending 2 s timer run out before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void logoutOnTheMinePageNeedsANewLogin() throws Exception {
        MainActivity main = startNext(login(FULL_MOBILE), MainActivity.class);
        // Opens the mine page, whose logout button is tapped next.
        main.findViewById(R.id.main_ucenter2).performClick();
        main.findViewById(R.id.mine_logout).performClick();
        assertLoginOpened(main);
        // Logging out also clears the stored user.
        assertNull(AppCache.getUser());

        // A brand-new main screen also redirects to login, so the logout outlasts this instance.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertLoginOpened(again);
    }
}
