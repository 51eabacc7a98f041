/*
 * Throttles clicks across the whole app with one static timestamp. A click is let through, and its
 * time recorded, only when at least 500 ms of elapsed realtime have passed since the last click
 * that was let through.
 */
package com.weltetra.mlvb.phonetics.view.springview.utils;

import android.os.SystemClock;

/**
 * 防止列表条目被快速重复点击
 */
public class NoFastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * 上一次被放行的点击时间，-1表示还没有点击过
     */
    private static long lastClickTime = -1;

    /**
     * 距上一次放行的点击不到500毫秒时返回true（这次点击不算数）
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // Rejected clicks do not update the timestamp. For example, if a click passes at 1000 ms,
        // a click at 1300 is rejected and a click at 1500 passes.
        if (lastClickTime >= 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
