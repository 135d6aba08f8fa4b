/*
 * Reads and writes strings in a private SharedPreferences file named config. Objects are stored as
 * fastjson text under a key and parsed back on read.
 */
package com.nordano.roomtemperaturecloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * SharedPreferences 的存取; 对象以 JSON 文本保存
 */
public class SpUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putObject(Context context, String key, Object object) {
        putString(context, key, JSON.toJSONString(object));
    }

    public static Object getObject(Context context, String key) {
        String json = getString(context, key);
        // A missing key gives null. JSON.parse returns a generic structure such as a JSONObject,
        // not an instance of the class that was stored.
        return json == null ? null : JSON.parse(json);
    }
}
