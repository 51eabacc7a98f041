package com.tencent.liteav.videoproducer.capture.callbacks;

/**
 * Runnable that hands an int value back to the given {@link CameraCapture}.
 */
final class CaptureStateRunnable implements Runnable {
    private final CameraCapture owner;
    private final int           state;

    /**
     * The constructor is private, so instances come only from create.
     */
    private CaptureStateRunnable(CameraCapture owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    public static Runnable create(CameraCapture owner, int state) {
        return new CaptureStateRunnable(owner, state);
    }

    @Override
    public final void run() {
        // The state captured when create was called is passed to CameraCapture's access$4700 only
        // when the runnable runs. Each run passes the same value again.
        CameraCapture.access$4700(owner, state);
    }
}
