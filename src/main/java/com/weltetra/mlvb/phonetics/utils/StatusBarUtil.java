/*
 * Switches the status bar text between dark and light by setting or clearing the light-status-bar
 * flag on the window's decor view. The one-argument call checks whether the platform is at least
 * Android M, applies dark text if it is, and returns the mode. Callers pass that mode back to the
 * two-argument calls, which ignore every mode except the M one, so on older systems all three
 * calls do nothing.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏字体颜色工具；只支持 Android 6.0 及以上的 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 */
public class StatusBarUtil {

    /**
     * 系统不支持修改状态栏字体颜色
     */
    private static final int MODE_NONE = 0;
    /**
     * Android 6.0 及以上
     */
    private static final int MODE_ANDROID_M = 3;

    /**
     * 设置状态栏黑色字体
     *
     * @return 可用的模式，传给 StatusBarLightMode/StatusBarDarkMode；系统不支持时为 0
     */
    public static int StatusBarLightMode(Activity activity) {
        int mode = MODE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mode = MODE_ANDROID_M;
            StatusBarLightMode(activity, mode);
        }
        return mode;
    }

    /**
     * 按已知模式设置状态栏黑色字体
     */
    public static void StatusBarLightMode(Activity activity, int mode) {
        if (mode == MODE_ANDROID_M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the other system UI flags already on the decor view. The dark-mode call
            // below clears only this one bit with AND NOT.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 按已知模式恢复状态栏白色字体
     */
    public static void StatusBarDarkMode(Activity activity, int mode) {
        if (mode == MODE_ANDROID_M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
