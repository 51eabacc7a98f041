/*
 * Stand-in for the Tencent live SDK's Camera2Callback (com.tencent.liteav), a device and
 * media-server SDK that no registry here serves: it keeps what the capture runnables hand it
 * through the static accessors they call, with getters to read it back.
 */
package com.tencent.liteav.videoproducer.capture.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class Camera2Callback {
    private CaptureRequest mLastRequest;
    private TotalCaptureResult mLastResult;
    private CaptureRequest mLastResultRequest;

    public Camera2Callback() {
    }

    /**
     * Called by CaptureRequestRunnable: keeps the request.
     */
    static void access$3600(Camera2Callback callback, CaptureRequest request) {
        callback.mLastRequest = request;
    }

    /**
     * Called by CaptureResultRunnable: keeps the result and the request it answers.
     */
    static void access$3700(Camera2Callback callback, TotalCaptureResult result, CaptureRequest request) {
        callback.mLastResult = result;
        callback.mLastResultRequest = request;
    }

    /**
     * The request last handed over through access$3600.
     */
    public CaptureRequest getLastRequest() {
        return mLastRequest;
    }

    /**
     * The result last handed over through access$3700.
     */
    public TotalCaptureResult getLastResult() {
        return mLastResult;
    }

    /**
     * The request handed over with the last result through access$3700.
     */
    public CaptureRequest getLastResultRequest() {
        return mLastResultRequest;
    }
}
