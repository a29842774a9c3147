// Stand-in for the shantoo common library (not served by any registry): JSON over Gson.
package com.shantoo.common.utils;

import com.google.gson.Gson;

public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    /** Null (or empty) text gives null. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
