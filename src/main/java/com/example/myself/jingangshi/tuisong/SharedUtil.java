/*
 * Static helpers over the private "tuisong" preferences file; each call looks the file up again
 * and writes with apply.
 */
package com.example.myself.jingangshi.tuisong;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送用的 SharedPreferences 存取
 */
public class SharedUtil {
    private static final String FILE_NAME = "tuisong";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A key that was never stored reads as 0.
        return getSp(context).getInt(key, 0);
    }
}
