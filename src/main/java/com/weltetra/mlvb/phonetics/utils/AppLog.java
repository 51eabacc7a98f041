/*
 * Thin wrapper over android.util.Log: errors go out at error level, with a default tag when none
 * is given, and request logs at info level.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 网络请求日志
     */
    public static void json(String tag, String msg) {
        Log.i(tag, msg);
    }
}
