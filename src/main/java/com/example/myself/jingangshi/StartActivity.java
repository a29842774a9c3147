/*
 * Holds a static helper that deletes a path recursively, removing children first and then the path
 * itself. A plain file or a missing path gives no listing, so only the final delete runs.
 */
package com.example.myself.jingangshi;

import android.support.v7.app.AppCompatActivity;

import java.io.File;

public class StartActivity extends AppCompatActivity {

    /**
     * 删除文件夹及其中的文件
     *
     * @param path 文件夹路径
     */
    public static void deleteMy(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteMy(f.getAbsolutePath());
            }
        }
        file.delete();
    }
}
