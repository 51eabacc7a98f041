/*
 * Stand-in for ImageSelector's VersionUtils (com.donkingliang.imageselector), which no registry
 * here serves: only the member the app calls, written from its caller.
 */
package com.donkingliang.imageselector.utils;

import android.os.Build;

public class VersionUtils {

    /**
     * 是否是Android 10 (Q) 及以上
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
