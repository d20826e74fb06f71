/*
 * Stores values in the app's private SharedPreferences file, named after the package, as raw
 * strings or as fastjson JSON. It reads them back as strings, typed objects or lists. The instance
 * and the SharedPreferences are static, and every other method needs getInstance to have succeeded
 * with a non-null context first.
 */
package com.teldatro.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.teldatro.util.LogSwitch;

import java.util.List;

/**
 * 本地保存
 */
public class Preferences {
    private static Preferences preferences;
    private static SharedPreferences sharedPreferences;

    /**
     * Only the first call with a non-null context creates the instance, and later contexts are
     * ignored. A null context before that returns null.
     */
    public static Preferences getInstance(Context context) {
        if (preferences == null && context != null) {
            preferences = new Preferences();
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * A null value removes the key. apply updates memory at once and writes to disk in the
     * background. A value typed as Object goes through JSON, so a String passed this way is stored
     * quoted.
     */
    public void writeToPreferences(String key, Object o) {
        if (o == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, JSON.toJSONString(o)).apply();
        }
    }

    public void writeToPreferences(String key, String o) {
        if (o == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, o).apply();
        }
    }

    public String readFromPreferences(String key) {
        return sharedPreferences.getString(key, null);
    }

    public <T> T readFromPreferences(String key, Class<T> clazz) {
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            return JSON.parseObject(json, clazz);
        } else {
            return null;
        }
    }

    /**
     * If the key is absent, it returns a new object from the class's no-argument constructor. If
     * that fails, it logs the error and returns null.
     */
    public <T> T readFromPreferencesNotNull(String key, Class<T> clazz) {
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            return JSON.parseObject(json, clazz);
        } else {
            try {
                return (T) Class.forName(clazz.getName()).newInstance();
            } catch (Exception e) {
                LogSwitch.e(getClass().getSimpleName(),e);
                return null;
            }
        }
    }

    public <T> List<T> readFromPreferenceses(String key, Class<T> clazz) {
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            return JSON.parseArray(json, clazz);
        } else {
            return null;
        }
    }
}
