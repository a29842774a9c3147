// Stand-in for the shantoo common library (not served by any registry): SharedPreferences helper.
// init(Context) once from the Application; getString gives null for a missing key.
package com.shantoo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("shantoo_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtil(context);
    }

    public static SPUtil getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
