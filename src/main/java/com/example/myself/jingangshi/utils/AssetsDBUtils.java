/*
 * Builds absolute paths for two database files in the app's databases directory.
 */
package com.example.myself.jingangshi.utils;

import android.content.Context;

/**
 * 本地字典库的路径（应用数据目录下的 databases/）
 */
public class AssetsDBUtils {
    private static final String DB_NAME = "jgs.db";
    private static final String DB_NAME3 = "jgs_td.db";

    public static String getPath(Context context) {
        // Only computes the path; it neither checks that the file exists nor creates it.
        return context.getDatabasePath(DB_NAME).getAbsolutePath();
    }

    public static String getPath3(Context context) {
        return context.getDatabasePath(DB_NAME3).getAbsolutePath();
    }
}
