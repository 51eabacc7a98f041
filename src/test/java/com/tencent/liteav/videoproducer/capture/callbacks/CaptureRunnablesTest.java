/*
 * Checks three runnable factories against Camera2Callback and CameraCapture. Creating a runnable
 * must leave its owner untouched, and running it must pass on exactly the objects or value it was
 * created with. The CaptureRequest objects come from reflective constructor calls and the result
 * from Robolectric's builder, so no camera is involved. The class extends AppTest for its
 * Robolectric runner and shared setup.
 */
package com.tencent.liteav.videoproducer.capture.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.weltetra.mlvb.phonetics.AppTest;

import org.junit.Test;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

public class CaptureRunnablesTest extends AppTest {

    /** Each capture runnable hands what it was created with to its owner when run, not before. */
    @Test
    public void runnablesHandTheirValuesToTheOwnerWhenRun() {
        CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
        CaptureRequest resultRequest = ReflectionHelpers.callConstructor(CaptureRequest.class);
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        Camera2Callback callback = new Camera2Callback();
        CameraCapture capture = new CameraCapture();

        Runnable requestRunnable = CaptureRequestRunnable.create(callback, request);
        Runnable resultRunnable = CaptureResultRunnable.create(callback, result, resultRequest);
        Runnable stateRunnable = CaptureStateRunnable.create(capture, 3);
        // Before any runnable runs, the owners still report null and 0, which shows that creating
        // the runnables alone handed nothing over.
        assertNull(callback.getLastRequest());
        assertEquals(0, capture.getLastState());

        requestRunnable.run();
        assertSame(request, callback.getLastRequest());
        assertNull(callback.getLastResult());
        resultRunnable.run();
        assertSame(result, callback.getLastResult());
        assertSame(resultRequest, callback.getLastResultRequest());
        // Running the result runnable leaves the earlier request in place, so the last request and
        // the result's request are stored separately.
        assertSame(request, callback.getLastRequest());
        stateRunnable.run();
        assertEquals(3, capture.getLastState());
    }
}
