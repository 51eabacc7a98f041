/*
 * Stand-in for the Tencent live SDK's CameraCapture (com.tencent.liteav), a device and
 * media-server SDK that no registry here serves: it keeps the state that CaptureStateRunnable
 * hands it through the static accessor it calls, with a getter to read it back.
 */
package com.tencent.liteav.videoproducer.capture.callbacks;

public class CameraCapture {
    private int mLastState;

    public CameraCapture() {
    }

    /**
     * Called by CaptureStateRunnable: keeps the state.
     */
    static void access$4700(CameraCapture capture, int state) {
        capture.mLastState = state;
    }

    /**
     * The state last handed over through access$4700 (0 before any).
     */
    public int getLastState() {
        return mLastState;
    }
}
