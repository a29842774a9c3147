// Stand-in for the shantoo widget library (not served by any registry): inflates a layout with no
// parent. init(Context) once from the Application.
package com.shantoo.widget.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class UITool {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static View createView(int layoutResId) {
        return LayoutInflater.from(appContext).inflate(layoutResId, null);
    }
}
