/*
 * Shared static list of activities; nothing here adds, removes or clears entries, callers do all
 * of that.
 */
package com.example.myself.jingangshi.tuisonghistory;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的主界面，被迫下线时一起关闭
 */
public class AddActivityUtils2 {
    public static List<Activity> activity = new ArrayList<>();
}
