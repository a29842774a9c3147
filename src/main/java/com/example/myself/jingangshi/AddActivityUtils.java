/*
 * A process-wide static, mutable list of Activity references; nothing here adds, removes or
 * synchronizes its entries.
 */
package com.example.myself.jingangshi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的详情页，打开新的土地详情时一起关闭
 */
public class AddActivityUtils {
    public static List<Activity> activity = new ArrayList<>();
}
