package com.mirarix.yzx.guopan.utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back, with one shared Gson.
 */
public class GsonUtil {
    /**
     * One Gson serves every call. Gson instances hold no per-call state and can be shared across
     * threads.
     */
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
