/*
 * Keeps process-wide session state, the login token, the current user and the open activities, on
 * the single Application instance and reaches it through static methods that read app. Those
 * methods need onCreate to have run first: before that app is null, getAppContext returns null and
 * the other static methods throw NullPointerException.
 */
package com.weltetra.mlvb.phonetics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 应用入口，保存登录token、当前用户信息和已打开的Activity列表
 */
public class BaseApplication extends Application {

    /**
     * 当前应用实例，onCreate中赋值
     */
    public static BaseApplication app;

    /**
     * 登录token，网络请求拦截器在IO线程读取
     */
    private volatile String appToken;
    private UserInfoBean userInfoBean;
    /**
     * 已打开的Activity，BaseActivity创建完成时加入、销毁时移除
     */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // CacheDiskUtils、RegexUtils等工具类通过Utils取应用上下文
        Utils.init(this);
    }

    public static Context getAppContext() {
        return app;
    }

    public static String getAppToken() {
        return app.appToken;
    }

    public static void setAppToken(String appToken) {
        app.appToken = appToken;
    }

    public static UserInfoBean getUserInfoBean() {
        return app.userInfoBean;
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        app.userInfoBean = userInfoBean;
    }

    /**
     * 添加Activity到集合
     */
    public static void addToActList(Activity activity) {
        // No duplicate check: an activity added twice stays in the list twice, and removeToStack
        // takes out only the first copy.
        app.activityList.add(activity);
    }

    /**
     * 从集合中移除Activity
     */
    public void removeToStack(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 已打开的Activity集合，AppManager用它关闭页面
     */
    public List<Activity> getActivityList() {
        // Returns the stored list itself, so changes made by the caller change this application's
        // record.
        return activityList;
    }
}
