/*
 * Returns the absolute path of a folder under external storage, creating the folder first when it
 * is absent.
 */
package com.example.myself.jingangshi.utils;

import android.os.Environment;

import java.io.File;

/**
 * 下载目录
 */
public class DownLoadFileUtils {

    /**
     * 外部存储下的 folderName 目录（不存在则创建），返回绝对路径
     */
    public static String customLocalStoragePath(String folderName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
