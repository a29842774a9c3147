/*
 * Builds the login screen against the stub server, lets startup requests settle, then walks the
 * window's view tree and collects its visible text. The text is printed and written to a file, and
 * the decor view is drawn into a PNG. Native graphics mode lets draw and compress produce real
 * pixels instead of Robolectric's placeholder bitmaps.
 */
package com.example.myself.jingangshi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 启动命令（不是测试，平常的 mvn test 不跑它）：mvn -q test -Dtest=StartScreen
 * 启动替身数据服务器，在 Robolectric 下打开启动页 LoginActivity，把界面上的文字写到标准输出和
 * target/start-screen.txt，把窗口画成 target/start-screen.png
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends ServerTestBase {

    @Test
    public void show() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Gives the startup tasks 300 ms on the main looper and then waits for every OkGo request
        // and its callback to finish.
        idleFor(300);
        View decor = login.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(decor, texts);
        System.out.print(texts);
        new File("target").mkdirs();
        Files.write(new File("target/start-screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // The bitmap takes the decor view's laid-out size; for PNG the quality argument of 100 has
        // no effect, since the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 可见的文字，空输入框写它的提示 */
    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, because its children are
        // never visited. A TextView or EditText with empty text prints its hint in brackets, so an
        // empty field hinted "X" gives "[X]"; with neither text nor hint it adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                out.append(tv.getText()).append('\n');
            } else if (tv.getHint() != null) {
                out.append('[').append(tv.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
