/*
 * Singleton that closes open Activities from the list kept by BaseApplication: AppExit finishes
 * all of them, while finishWitoutLogin finishes every one except a LoginActivity and starts a
 * login page if no live one remains. Both iterate over a copy of the list.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类，操作BaseApplication中已打开的Activity集合
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        // Created lazily on the first call and then reused.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 退出应用程序：关闭所有Activity
     *
     * @param context      调用处的上下文
     * @param isBackground 是否后台退出，两种情况都只关闭页面
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : openActivities()) {
            activity.finish();
        }
    }

    /**
     * 关闭除登录页以外的所有Activity，没有打开的登录页时打开登录页
     */
    public void finishWitoutLogin() {
        boolean hasLogin = false;
        for (Activity activity : openActivities()) {
            // A live login page is kept and counted so it is not started twice; e.g. with Home,
            // Web and Login open, only Home and Web get finish.
            if (activity instanceof LoginActivity) {
                // 已调用finish但尚未销毁的登录页不算打开
                if (!activity.isFinishing()) {
                    hasLogin = true;
                }
            } else {
                activity.finish();
            }
        }
        if (!hasLogin) {
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, LoginActivity.class);
            // 从应用上下文启动需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 退出登录后回到登录页，与finishWitoutLogin相同
     */
    public void finishWitoutMain() {
        finishWitoutLogin();
    }

    /**
     * 复制一份集合再遍历，关闭页面时集合可能被修改
     */
    private List<Activity> openActivities() {
        return new ArrayList<>(BaseApplication.app.getActivityList());
    }
}
