/*
 * Packages a Camera2Callback with a TotalCaptureResult and its CaptureRequest so the three can be
 * posted as a Runnable; run later passes them to Camera2Callback.access$3700 in that order, on
 * whichever thread executes it.
 */
package com.tencent.liteav.videoproducer.capture.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Runnable that hands a completed capture result and its request back to the given {@link Camera2Callback}.
 */
final class CaptureResultRunnable implements Runnable {
    private final Camera2Callback    owner;
    private final TotalCaptureResult result;
    private final CaptureRequest     request;

    /**
     * All three references are stored as given, with no null checks; the constructor is private,
     * so instances come only from create.
     */
    private CaptureResultRunnable(Camera2Callback owner, TotalCaptureResult result,
                                  CaptureRequest request) {
        this.owner = owner;
        this.result = result;
        this.request = request;
    }

    public static Runnable create(Camera2Callback owner, TotalCaptureResult result,
                                  CaptureRequest request) {
        return new CaptureResultRunnable(owner, result, request);
    }

    @Override
    public final void run() {
        Camera2Callback.access$3700(owner, result, request);
    }
}
