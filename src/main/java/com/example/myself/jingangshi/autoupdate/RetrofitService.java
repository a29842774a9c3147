/*
 * Lazily creates one Retrofit instance over a default OkHttpClient and hands out a download API
 * whose loadFile takes a full URL through @Url. @Streaming leaves the body unbuffered, so large
 * files are read as a stream. getInstance is synchronized, so concurrent first calls build only
 * one instance.
 */
package com.example.myself.jingangshi.autoupdate;

import com.example.myself.jingangshi.model.Constants;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载（Retrofit，按完整地址流式下载）
 */
public class RetrofitService {
    private static RetrofitService instance;
    private final Retrofit retrofit;

    public interface FileLoadShowApi {
        @Streaming
        @GET
        Call<ResponseBody> loadFile(@Url String url);
    }

    private RetrofitService() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(new OkHttpClient())
                .build();
    }

    public static synchronized RetrofitService getInstance() {
        if (instance == null) {
            instance = new RetrofitService();
        }
        return instance;
    }

    public FileLoadShowApi createFileLoadShowApi() {
        return retrofit.create(FileLoadShowApi.class);
    }
}
