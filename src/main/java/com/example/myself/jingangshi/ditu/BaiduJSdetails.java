/*
 * Holds one lazily created instance and one OkHttpClient; getSanjia assembles the place-search
 * query from the keyword and the lat,lng pair, runs the call and hands the whole body to fastjson.
 */
package com.example.myself.jingangshi.ditu;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.myself.jingangshi.model.Constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 周边配套查询：按关键字在 (lat,lng) 周边做百度地点检索（place/v2/search，scope=2 带 detail_info.distance），
 * 同步返回 {"results":[{"name","address","detail_info":{"distance"}}...]}。在工作线程调用，出错时抛异常。
 */
public class BaiduJSdetails {
    private static BaiduJSdetails instance;
    private OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized BaiduJSdetails getInstance() {
        if (instance == null) {
            instance = new BaiduJSdetails();
        }
        return instance;
    }

    public JSONObject getSanjia(Context context, String keyword, String lat, String lng) throws IOException {
        // radius 2500 fixes the search area around the point, and page_size 20 caps the results
        // returned by one call.
        HttpUrl url = HttpUrl.parse("http://api.map.baidu.com/place/v2/search").newBuilder()
                .addQueryParameter("query", keyword)
                .addQueryParameter("location", lat + "," + lng)
                .addQueryParameter("radius", "2500")
                .addQueryParameter("scope", "2")
                .addQueryParameter("page_size", "20")
                .addQueryParameter("output", "json")
                .addQueryParameter("ak", Constants.KEY)
                .build();
        Request request = new Request.Builder().url(url).build();
        // execute() throws IOException on network failure before a response exists, so nothing
        // needs closing in that case.
        Response response = client.newCall(request).execute();
        try {
            return JSONObject.parseObject(response.body().string());
        } finally {
            // Closing in finally releases the connection even when reading or parsing the body
            // throws.
            response.close();
        }
    }
}
