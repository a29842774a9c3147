/*
 * Base class for Robolectric tests that drive real screens against a stub data server. A static
 * initializer starts one server per JVM and routes the app's requests to it as a proxy. Subclasses
 * then use the helpers here: idle the main looper until a condition holds or until OkGo's pending
 * calls drain, log in through the login page's widgets, lay out list rows, find fragments, and
 * build whatever activity the previous screen launched. MainActivity instances built by startNext
 * are kept in a static list so the @After method can cancel their timers before it drops the
 * EventBus default instance.
 */
package com.example.myself.jingangshi;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.myself.jingangshi.server.StubServer;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：启动替身数据服务器（经 http.proxyHost 代理到达），提供主线程轮询与经 LoginActivity 登录
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Login numbers and password sent to the stub server; the tests here log in with FULL_MOBILE.
     */
    public static final String FULL_MOBILE = "13800000000";
    public static final String GUEST_MOBILE = "13900000000";
    public static final String PASSWORD = "123456";

    private static StubServer server;

    static {
        // Runs once at class load, before any test method, so the proxy routing is in place before
        // the first screen issues a request.
        server = StubServer.start();
        server.useAsProxy();
    }

    /** startNext 打开的主页：测试后停掉它们的会话检查定时器，免得它在下一个测试里把新登录的账号当作被挤下线 */
    private static final java.util.List<MainActivity> mainActivities = new java.util.ArrayList<>();

    /** 同一 JVM 里 EventBus 的默认实例跨测试存活：每个测试后换一个新的，免得上个测试的界面还收到事件 */
    @After
    public void resetEventBus() throws Exception {
        // Reflection is used because timer is a private field of MainActivity; a page whose timer
        // is still null is skipped.
        java.lang.reflect.Field timer = MainActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (MainActivity main : mainActivities) {
            if (timer.get(main) != null) {
                ((java.util.Timer) timer.get(main)).cancel();
            }
        }
        mainActivities.clear();
        // Nulling the static defaultInstance makes the next EventBus.getDefault() build a fresh
        // bus, so subscribers registered by this test's screens no longer receive events.
        java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** 轮询主线程直到条件成立；超时返回 false */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Each pass first runs every due main-thread task and only then checks the condition, so a
        // condition that is already true returns after one pass even when timeoutMs is 0. The 20
        // ms sleep gives network threads time to deliver; a 300 ms timeout gives roughly 15
        // passes.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** 只让主线程跑一段时间，再等 OkGo 发出的请求都回来 */
    public static void idleFor(long ms) throws InterruptedException {
        // The condition is never true, so this simply idles for ms and ignores the false result
        // before waiting on the network.
        idleUntil(() -> false, ms);
        settle();
    }

    /** 等 OkGo 发出的请求都回来、它们在主线程的回调都跑完（回调里再发的请求也等） */
    public static void settle() throws InterruptedException {
        // This is OkHttp's dispatcher behind OkGo; running plus queued calls is the count of
        // requests still in flight.
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            // Once the count reaches zero, the extra idle runs the callbacks posted to the main
            // thread. If those callbacks send new requests, the count rises again and the loop
            // repeats. Any round still busy after 15 s fails the test.
            assertTrue("requests still running", idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 15000));
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** 经登录页的输入框和按钮登录，等城市数据到达、登录页结束 */
    public static LoginActivity login(String mobile) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so the login views exist
        // before they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Finishing is the sign that login went through. The finished activity is returned so
        // startNext can read the intent it launched.
        assertTrue("login did not finish", idleUntil(login::isFinishing, 15000));
        return login;
    }

    /** 列表的第 i 行（先排版一次：ScrollView 里或收起的面板里的列表不一定排到了） */
    public static View row(RecyclerView rv, int i) {
        // Forcing a 480 px wide, height-unspecified measure and then a layout binds rows even when
        // the list sits inside a ScrollView or a collapsed panel. If row i is still not laid out,
        // the holder lookup returns null and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 主页里（含子 fragment 里）第一个该类型的 fragment */
    public static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Only two levels are searched: top-level fragments, then each one's direct children. The
        // first match in manager order wins; if nothing matches, an AssertionError naming the
        // class is thrown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        throw new AssertionError(type);
    }

    /** 按登录页启动的方式打开下一个界面 */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from, Class<T> type) throws InterruptedException {
        // Takes the next recorded intent that from started, checks that it targets type, and
        // builds the activity with that same intent so its extras reach the new page.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Recorded so resetEventBus can cancel this page's timer after the test.
        if (activity instanceof MainActivity) {
            mainActivities.add((MainActivity) activity);
        }
        return activity;
    }
}
