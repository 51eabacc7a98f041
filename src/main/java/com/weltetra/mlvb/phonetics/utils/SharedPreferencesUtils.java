/*
 * Singleton facade over one private preferences file; each read or write fetches the file through
 * the application context, and writes use apply.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetra.mlvb.phonetics.BaseApplication;

/**
 * SharedPreferences工具，所有数据存在应用的同一个文件中
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            // Created lazily on first use; it holds no state of its own, so every caller shares
            // the same file.
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * 每次从当前应用取，系统会缓存同名文件的实例
     */
    private SharedPreferences getSp() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
