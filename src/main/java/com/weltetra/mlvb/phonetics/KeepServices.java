/*
 * Holds no state or work: onBind returns null so clients get no binder, and onStartCommand ignores
 * its intent.
 */
package com.weltetra.mlvb.phonetics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * @Description : 直播推流期间保持进程的服务，由直播间页面启动和停止
 */
public class KeepServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 被系统回收后重新创建
        return START_STICKY;
    }
}
