/*
 * Static helpers that launch activities, check whether a component resolves, find a package's
 * launcher activity and read the foreground activity through reflection. Every public
 * startActivity overload except the Intent one funnels into the private five-argument
 * startActivity. Where no Activity is given, that helper receives the application context from
 * BaseApplication. Where a Class is given, it receives the app's own package name and
 * cls.getName(). Absent extras and options are passed as null. The animation overloads call
 * overridePendingTransition on the Activity directly after the launch.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import com.weltetra.mlvb.phonetics.BaseApplication;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * activity工具类
 *
 */

public final class ActivityUtils {

    /**
     * The constructor always throws, so the class cannot be instantiated, not even by reflective
     * construction.
     */
    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断acticity是否存在
     *
     * @param packageName 包名
     * @param className   activity全路径名
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isActivityExists(String packageName, String className) {
        // Three resolution checks are joined by &&: PackageManager.resolveActivity,
        // Intent.resolveActivity and a non-empty queryIntentActivities result. Evaluation stops at
        // the first one that fails, so true means all three found a match for the explicit
        // package/class pair.
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return BaseApplication.getAppContext().getPackageManager().resolveActivity(intent, 0) != null &&
                intent.resolveActivity(BaseApplication.getAppContext().getPackageManager()) != null &&
                BaseApplication.getAppContext().getPackageManager()
                        .queryIntentActivities(intent, 0).size() != 0;
    }

    /**
     * 启动Activity
     *
     * @param intent
     */
    public static void startActivity(final Intent intent) {
        // Starts the intent exactly as given from the application context; this overload adds no
        // FLAG_ACTIVITY_NEW_TASK, so the caller must set it for the launch to be accepted outside
        // an Activity.
        BaseApplication.getAppContext().startActivity(intent);
    }

    /**
     * 启动指定类名的Activity
     *
     * @param cls
     */
    public static void startActivity(final Class<?> cls) {
        Context context = BaseApplication.getAppContext();
        // Uses the app context and the app's own package name, so cls must be an activity of this
        // app; the helper adds FLAG_ACTIVITY_NEW_TASK because the context is not an Activity.
        startActivity(context, null, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 启动指定类名的Activity
     *
     * @param cls
     * @param options
     */
    public static void startActivity(final Class<?> cls,
                                     final Bundle options) {
        Context context = BaseApplication.getAppContext();
        startActivity(context, null, context.getPackageName(), cls.getName(), options);
    }

    /**
     * 启动指定类名的Activity
     *
     * @param context
     * @param cls
     */
    public static void startActivity(final Activity context,
                                     final Class<?> cls) {
        // With an Activity as context the new activity joins the caller's task, because the helper
        // adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts.
        startActivity(context, null, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 启动指定类名的Activity
     *
     * @param context
     * @param cls
     * @param options
     */
    public static void startActivity(final Activity context,
                                     final Class<?> cls,
                                     final Bundle options) {
        startActivity(context, null, context.getPackageName(), cls.getName(), options);
    }

    /**
     * 启动指定类名的Activity
     *
     * @param context
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(final Activity context,
                                     final Class<?> cls,
                                     final int enterAnim,
                                     final int exitAnim) {
        startActivity(context, null, context.getPackageName(), cls.getName(), null);
        // overridePendingTransition must be called right after the start call to take effect for
        // this transition; the two animation resource ids pass through unchanged.
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 以附加的extras启动指定的类名的Activity.
     *
     * @param extras
     * @param cls
     */
    public static void startActivity(final Bundle extras,
                                     final Class<?> cls) {
        Context context = BaseApplication.getAppContext();
        // A non-null extras Bundle is copied into the intent with putExtras before launch; a null
        // one is skipped.
        startActivity(context, extras, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 以附加的extras启动指定的类名的Activity.
     *
     * @param extras
     * @param cls
     * @param options
     */
    public static void startActivity(final Bundle extras,
                                     final Class<?> cls,
                                     final Bundle options) {
        Context context = BaseApplication.getAppContext();
        // extras become intent extras read by the started activity, while options go to
        // startActivity as launch options; the two Bundles are not interchangeable.
        startActivity(context, extras, context.getPackageName(), cls.getName(), options);
    }

    /**
     * 以附加的extras启动指定的类名的Activity.
     *
     * @param extras
     * @param context
     * @param cls
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final Class<?> cls) {
        startActivity(context, extras, context.getPackageName(), cls.getName(), null);
    }

    /**
     * 以附加的extras启动指定的类名的Activity.
     *
     * @param extras
     * @param context
     * @param cls
     * @param options
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final Class<?> cls,
                                     final Bundle options) {
        startActivity(context, extras, context.getPackageName(), cls.getName(), options);
    }

    /**
     * 以附加的extras启动指定的类名的Activity.
     *
     * @param extras
     * @param context
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final Class<?> cls,
                                     final int enterAnim,
                                     final int exitAnim) {
        startActivity(context, extras, context.getPackageName(), cls.getName(), null);
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 启动指定包名和类名的Activity.
     *
     * @param pkg
     * @param cls
     */
    public static void startActivity(final String pkg, final String cls) {
        // pkg and cls are used as given with no existence check; an unknown component makes the
        // start call throw ActivityNotFoundException, which isActivityExists can be used to avoid.
        startActivity(BaseApplication.getAppContext(), null, pkg, cls, null);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param extras
     * @param pkg
     * @param cls
     */
    public static void startActivity(final Bundle extras, final String pkg, final String cls) {
        startActivity(BaseApplication.getAppContext(), extras, pkg, cls, null);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param extras
     * @param pkg
     * @param cls
     * @param options
     */
    public static void startActivity(final Bundle extras,
                                     final String pkg,
                                     final String cls,
                                     final Bundle options) {
        startActivity(BaseApplication.getAppContext(), extras, pkg, cls, options);
    }

    /**
     * 启动指定包名和类名的Activity.
     *
     * @param pkg
     * @param cls
     * @param options
     */
    public static void startActivity(final String pkg, final String cls, final Bundle options) {
        startActivity(BaseApplication.getAppContext(), null, pkg, cls, options);
    }

    /**
     * 启动指定包名和类名的Activity.
     *
     * @param context
     * @param pkg
     * @param cls
     */
    public static void startActivity(final Activity context,
                                     final String pkg,
                                     final String cls) {
        startActivity(context, null, pkg, cls, null);
    }

    /**
     * 启动指定包名和类名的Activity.
     *
     * @param context
     * @param pkg
     * @param cls
     * @param options
     */
    public static void startActivity(final Activity context,
                                     final String pkg,
                                     final String cls,
                                     final Bundle options) {
        startActivity(context, null, pkg, cls, options);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param extras
     * @param context
     * @param pkg
     * @param cls
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final String pkg,
                                     final String cls) {
        startActivity(context, extras, pkg, cls, null);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param extras
     * @param context
     * @param pkg
     * @param cls
     * @param options
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final String pkg,
                                     final String cls,
                                     final Bundle options) {
        startActivity(context, extras, pkg, cls, options);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param extras
     * @param context
     * @param pkg
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(final Bundle extras,
                                     final Activity context,
                                     final String pkg,
                                     final String cls,
                                     final int enterAnim,
                                     final int exitAnim) {
        startActivity(context, extras, pkg, cls, null);
        // Same order as the other animation overloads: the launch comes first, then
        // overridePendingTransition on the same Activity.
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 启动指定包名和类名的Activity.
     *
     * @param context
     * @param pkg
     * @param cls
     * @param enterAnim
     * @param exitAnim
     */
    public static void startActivity(final Activity context,
                                     final String pkg,
                                     final String cls,
                                     final int enterAnim,
                                     final int exitAnim) {
        startActivity(context, null, pkg, cls, null);
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 以附加的extras启动指定包名和类名的Activity.
     *
     * @param context
     * @param extras
     * @param pkg
     * @param cls
     * @param options
     */
    private static void startActivity(final Context context,
                                      final Bundle extras,
                                      final String pkg,
                                      final String cls,
                                      final Bundle options) {
        // setComponent makes the intent explicit, so only the named component is started;
        // ACTION_VIEW is carried along as the action.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ComponentName cn = new ComponentName(pkg, cls);
        intent.setComponent(cn);
        // A non-Activity context such as the application context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity, while an Activity does not, so the flag is added only in the first
        // case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Options are used only from API 16 upward; on older versions, or when options is null,
        // the plain start call runs and options are ignored.
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 获取指定包名的启动Activity.
     *
     * @param pkg 包名
     * @return 启动Activity
     */
    public static String getLauncherActivity(final String pkg) {
        // Queries every activity that answers MAIN with the LAUNCHER category and returns the
        // class name of the first one whose package equals pkg, in the order PackageManager lists
        // them.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (final ResolveInfo info : BaseApplication.getAppContext()
                .getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(pkg)) {
                return info.activityInfo.name;
            }
        }
        // When nothing matches, returns a text rather than null: pkg "a.b" gives "no a.b", so
        // callers must test for that prefix and not for null.
        return "no " + pkg;
    }

    /**
     * @return top activity
     */
    public static Activity getTopActivity() {
        Activity topActivity = null;
        try {
            // currentActivityThread() supplies the process's ActivityThread instance; its private
            // mActivities map holds one record per activity of this process.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities;

            // Below API 19 the map is cast to HashMap, from 19 upward to ArrayMap; the loop below
            // reads either one only through the Map interface.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap) activitiesField.get(activityThread);
            } else {
                activities = (ArrayMap) activitiesField.get(activityThread);
            }
            // Returns the activity of the first record, in the map's iteration order, whose
            // private paused field is false; if every record is paused the result stays null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    topActivity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing class, method or field, is printed and the
            // method returns null, so callers must handle a null result.
            e.printStackTrace();
        }
        return topActivity;
    }
}
