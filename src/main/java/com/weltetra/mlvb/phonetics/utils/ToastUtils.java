/*
 * Shows short toasts through the application context. The safe variant compares the current looper
 * with the main looper and either shows the toast directly or posts it to the main thread.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weltetra.mlvb.phonetics.BaseApplication;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * 显示短时Toast，需在主线程调用
     */
    public static void showShort(CharSequence text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 任意线程都可调用：在主线程时立即显示，否则交给主线程显示
     */
    public static void showShortSafe(final CharSequence text) {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so that thread takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
        }
    }
}
