/*
 * Retrofit Callback for a ResponseBody download. onResponse sends unsuccessful or empty responses
 * to onFailure; otherwise it hands the body to a new thread that streams it to disk. saveFile
 * creates the directory if needed, copies the body in 8 KB chunks and posts an onLoading update to
 * the main Handler after every chunk. The thread then posts onSuccess or onFailure. Subclasses
 * implement onSuccess and the inherited onFailure, and may override onLoading.
 */
package com.example.myself.jingangshi.autoupdate;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把下载的响应体写到 destFileDir/destFileName：边写边报进度 onLoading(已下载, 总长)，
 * 写完回调 onSuccess(文件)，失败回调 onFailure；回调都在主线程
 */
public abstract class FileCallback implements Callback<ResponseBody> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file);

    public void onLoading(long progress, long total) {
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // A non-2xx status or a null body goes to onFailure with an IOException carrying the
            // status code, for example HTTP 404. This happens directly, on the thread that called
            // onResponse.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        final ResponseBody body = response.body();
        // retrofit 在主线程回调，这里另起线程写文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = saveFile(body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(file);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailure(call, e);
                        }
                    });
                }
            }
        }).start();
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length, and that -1 is then passed as total
        // to every onLoading call.
        final long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // progress is copied into a final local for each chunk, so each posted Runnable
                // reports the count at that moment rather than the final sum.
                final long progress = sum;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoading(progress, total);
                    }
                });
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }
}
