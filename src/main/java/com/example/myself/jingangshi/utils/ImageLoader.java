/*
 * Loads a network image into an ImageView. OkHttp downloads on its own threads, the bytes are
 * decoded there, and the bitmap is posted back to the main thread. The view's tag holds the latest
 * URL asked for that view, which lets a recycled row ignore a slower, earlier response.
 */
package com.example.myself.jingangshi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络图片加载：后台下载解码，回到主线程设置到 ImageView（列表复用时只设置最后请求的那张）
 */
public class ImageLoader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadImage(final String url, final ImageView imageView) {
        // Set before the request, so any response for an older URL sees a mismatch.
        imageView.setTag(url);
        // Clears the old image so a reused view does not show another row's picture while loading.
        imageView.setImageBitmap(null);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A URL that OkHttp cannot parse leaves the view blank.
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            // A network failure leaves the view blank.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                response.close();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Data that cannot be decoded leaves the view blank.
                if (bitmap == null) {
                    return;
                }
                // Views may only be touched on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the result if the view has since been given another URL.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
