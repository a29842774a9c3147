/*
 * A single, eagerly created instance whose logout clears the cached user and resets the shared
 * login flag kept by AppCache.
 */
package com.example.myself.jingangshi;

import android.content.Context;

/**
 * 登录管理：退出登录时清除会话，由调用方打开登录页
 */
public class LoginMgr {
    private static LoginMgr instance = new LoginMgr();

    public static LoginMgr getInstance() {
        return instance;
    }

    public void logout(Context context) {
        AppCache.clearUser();
        ProjectApp.getInstance().setLogin(false);
    }
}
