// Stand-in for the OkGo 3.x library (not served by any registry): the entry point over OkHttp 3,
// with an in-memory cookie jar that keeps each host's cookies (the server's session cookie).
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Starts a fresh client with an empty cookie jar. */
    public OkGo init(Application app) {
        okHttpClient = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar()).build();
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar()).build();
        }
        return okHttpClient;
    }

    /** Cancels every queued or running request made with this tag; its callback gets nothing. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Cookies kept in memory per host; a new cookie replaces the one with the same name and path. */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> byHost = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> kept = byHost.get(url.host());
            if (kept == null) {
                kept = new ArrayList<>();
                byHost.put(url.host(), kept);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = kept.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) it.remove();
                }
                kept.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> kept = byHost.get(url.host());
            if (kept == null) return result;
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = kept.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
