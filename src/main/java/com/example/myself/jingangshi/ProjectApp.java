/*
 * Application subclass that stores itself and the application context in static fields during
 * onCreate, relaxes the main-thread StrictMode policy, and initialises the preference, toast, UI,
 * HTTP, map and push libraries. Its login, guest, user and tab accessors only forward to AppCache,
 * so that state lives there and not in this object. getInstance and getContext return null until
 * onCreate has run.
 */
package com.example.myself.jingangshi;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.baidu.mapapi.SDKInitializer;
import com.example.myself.jingangshi.model.User;
import com.lzy.okgo.OkGo;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.utils.UITool;

import cn.jpush.android.api.JPushInterface;

/**
 * Application：全局 Context，登录状态与 AppCache 共用同一个标记
 */
public class ProjectApp extends Application {
    private static ProjectApp instance;
    private static Context context;
    /*刷新标记*/
    private boolean refreshShopCart;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // MainActivity 和 AppCache 在主线程上做同步请求，与地图页同样放开主线程网络
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        SPUtil.init(this);
        RxToast.init(this);
        UITool.init(this);
        OkGo.getInstance().init(this);
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
    }

    public static ProjectApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public boolean isLogin() {
        return AppCache.getLogin();
    }

    public void setLogin(boolean login) {
        AppCache.setLogin(login);
    }

    public boolean isYKLogin() {
        return AppCache.getYKLogin();
    }

    public User getUser_2() {
        return AppCache.getUser();
    }

    public void setTabPosition(int position) {
        AppCache.setTabPosition(position);
    }

    public void setRefreshShopCart(boolean refreshShopCart) {
        this.refreshShopCart = refreshShopCart;
    }
}
