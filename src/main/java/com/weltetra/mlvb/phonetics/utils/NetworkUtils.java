/*
 * Reports connectivity by asking the system ConnectivityManager for the active network through the
 * application context.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetra.mlvb.phonetics.BaseApplication;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 没有可用网络时为null
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both checks are needed: a network can be active yet still connecting, e.g. during Wi-Fi
        // association.
        return info != null && info.isConnected();
    }
}
