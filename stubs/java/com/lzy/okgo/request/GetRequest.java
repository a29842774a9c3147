// Stand-in for the OkGo 3.x library (not served by any registry): a GET, params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                httpUrl.addQueryParameter(param.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).tag(tag).get().build();
    }
}
