/*
 * Packages a Camera2Callback and a CaptureRequest so the pair can be posted as a Runnable; run
 * passes both to Camera2Callback.access$3600 on whichever thread executes it.
 */
package com.tencent.liteav.videoproducer.capture.callbacks;

import android.hardware.camera2.CaptureRequest;

/**
 * Runnable that hands a capture request back to the given {@link Camera2Callback}.
 */
final class CaptureRequestRunnable implements Runnable {
    private final Camera2Callback owner;
    private final CaptureRequest  request;

    private CaptureRequestRunnable(Camera2Callback owner, CaptureRequest request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Returns the plain Runnable type, so callers cannot reach the held fields.
     */
    public static Runnable create(Camera2Callback owner, CaptureRequest request) {
        return new CaptureRequestRunnable(owner, request);
    }

    @Override
    public final void run() {
        Camera2Callback.access$3600(owner, request);
    }
}
