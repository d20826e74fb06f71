/*
 * Collects request parameters and joins them into a URL-encoded query string of the form
 * key=value&key=value.
 */
package com.teldatro.util;

import android.support.annotation.NonNull;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @description 网络请求参数修改器
 */
public class ParamsBuilder {
    private final String TAG = getClass().getSimpleName();
    private Map<String, String> mapParams;

    /**
     * 添加键值对，如果具有相同的key则覆盖
     * @param key 键
     * @param value 值
     */
    public void add(@NonNull String key, Object value) {
        // The map is created on the first add, and a repeated key replaces the earlier value. Null
        // becomes an empty value, and only the value is encoded as UTF-8, so add("q", "a b")
        // stores q -> a+b while keys are used as given.
        if (mapParams == null)
            mapParams = new HashMap<>();
        try {
            if (value == null)
                value = "";
            mapParams.put(key, URLEncoder.encode(value.toString(), "utf-8"));
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
    }

    public String getParams() {
        StringBuilder builder = new StringBuilder();
        if (mapParams == null)
            return builder.toString();
        // Pairs come out in HashMap iteration order, not insertion order; with no add calls the
        // result is an empty string.
        Iterator<String> keyIt = mapParams.keySet().iterator();

        while (keyIt.hasNext()) {
            String key = keyIt.next();
            String value = mapParams.get(key);
            String next = key + "=" + value;
            if (builder.toString().length() > 0) {
                builder.append("&");
            }
            builder.append(next);
        }
        return builder.toString();
    }
}
