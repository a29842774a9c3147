/*
 * Parses each OkGo response body with Gson into the subclass's type argument, so callers subclass
 * it anonymously and only implement onSuccess.
 */
package com.example.myself.jingangshi.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 用 Gson 把响应体直接解析成泛型 T（取自匿名子类的泛型参数，JSON 键即字段名）
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // T is read from the direct generic superclass, so the subclass must fix it, e.g. new
        // JsonCallback<XiangmuBean>(){}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(body.charStream(), type);
    }
}
