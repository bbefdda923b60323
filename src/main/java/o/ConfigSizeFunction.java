/*
 * Two adapters around a CaptureTask. The transform ignores its input and returns the pending
 * result held by the task's controller. The resolver, when a future is created, builds a
 * CaptureResultCallback around that future's completer and records it both in the given list and
 * in the camera control's capture callbacks.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class ConfigSizeFunction implements AsyncTransform {
    public final CaptureTask size;

    public ConfigSizeFunction(CaptureTask task) {
        this.size = task;
    }

    @Override
    public final PendingResult apply(Object input) {
        // The input plays no part; the result comes only from the task's controller.
        return this.size.controller.result();
    }

    public static final class CaptureCompleter implements CallbackToFutureAdapter.Resolver {
        public final CaptureTask task;
        public final CameraControlHandle cameraControl;
        public final List callbacks;

        public CaptureCompleter(CaptureTask task, CameraControlHandle cameraControl, List callbacks) {
            this.task = task;
            this.cameraControl = cameraControl;
            this.callbacks = callbacks;
        }

        @Override
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
            CaptureTask task = this.task;
            CameraControlHandle cameraControl = this.cameraControl;
            List callbacks = this.callbacks;
            // The callback holds the completer together with the task and camera control.
            final CaptureResultCallback callback = new CaptureResultCallback(task, completer, cameraControl);
            // Recorded in the caller's list as well as registered on the camera control.
            callbacks.add(callback);
            ((CaptureCallbackRegistry) cameraControl).addCaptureCallback(CallbackExecutors.direct(), callback);
            // CallbackToFutureAdapter uses the returned string as a tag in the future's
            // description.
            return "waitForCaptureResult";
        }
    }
}
