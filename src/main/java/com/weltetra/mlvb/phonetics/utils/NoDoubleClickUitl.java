/*
 * Debounces clicks with one shared record of the last accepted id and time, kept in static fields.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUitl {

    private static int lastButtonId = -1;
    private static long lastClickTime;

    /**
     * 同一个id在diff毫秒内再次点击视为重复点击；换一个id不算
     *
     * @param buttonId 点击对象的标识
     * @param diff     间隔，毫秒
     * @return true 为重复点击，应忽略
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = SystemClock.elapsedRealtime();
        // Example with diff 500: id 7 at 1000 ms, again at 1300 is rejected, at 1600 accepted; a
        // rejected click leaves the stored time unchanged.
        if (lastButtonId == buttonId && time - lastClickTime < diff) {
            return true;
        }
        lastButtonId = buttonId;
        lastClickTime = time;
        return false;
    }
}
