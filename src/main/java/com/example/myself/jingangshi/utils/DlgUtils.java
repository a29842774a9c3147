/*
 * Shows two alert dialogs for location problems. Each has a cancel button and a button that opens
 * the matching system settings screen. The context must be an Activity, because it both shows the
 * dialog and starts the settings activity without a new-task flag.
 */
package com.example.myself.jingangshi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 定位提示对话框：引导用户去系统设置
 */
public class DlgUtils {

    /**
     * 定位服务未开启
     */
    public static void showLocServiceDialog(final Context context) {
        // The null listener on the cancel button still dismisses the dialog when tapped.
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-位置信息 中开启位置服务")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location-services settings screen.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 定位权限被拒绝
     */
    public static void showLocIgnoredDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("定位权限未开启")
                .setMessage("请在 设置-应用-权限 中开启定位权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The app details screen needs the package as a package: URI to open this
                        // app's own page, where its permissions can be changed.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
