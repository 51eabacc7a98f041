/*
 * Stand-in for the Tencent live SDK's V2TXLivePusherImpl (com.tencent.live2.impl), a device and
 * media-server SDK that no registry here serves: a plain pusher that keeps its state and sends no
 * media, so the app's code can run.
 */
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    /**
     * startPush's answer for an empty URL.
     */
    private static final int ERROR_INVALID_PARAMETER = -2;

    private String mUrl;
    private boolean mPushing;
    private boolean mMicrophoneOn;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    /**
     * Ignores the quality, which the SDK applies to pushed audio.
     */
    @Override
    public void setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
    }

    @Override
    public int startPush(String url) {
        if (url == null || url.isEmpty()) {
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        mPushing = true;
        return 0;
    }

    @Override
    public void stopPush() {
        mPushing = false;
    }

    @Override
    public int isPushing() {
        return mPushing ? 1 : 0;
    }

    @Override
    public void startMicrophone() {
        mMicrophoneOn = true;
    }

    @Override
    public void stopMicrophone() {
        mMicrophoneOn = false;
    }

    @Override
    public void stopCamera() {
    }

    /**
     * The URL of the last started push.
     */
    public String getUrl() {
        return mUrl;
    }

    public boolean isMicrophoneOn() {
        return mMicrophoneOn;
    }
}
