/*
 * Finishes every non-null activity in AddActivityUtils2.activity by index, then kills the current
 * process and calls System.exit, so nothing after this call is expected to run.
 */
package com.example.myself.jingangshi.autoupdate;

import android.content.Context;

import com.example.myself.jingangshi.tuisonghistory.AddActivityUtils2;

/**
 * 退出应用
 */
public class AppManager {

    public static void AppExit(Context context) {
        for (int i = 0; i < AddActivityUtils2.activity.size(); i++) {
            if (AddActivityUtils2.activity.get(i) != null) {
                AddActivityUtils2.activity.get(i).finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
