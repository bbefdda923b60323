/*
 * Releases a capture session on a Camera2CameraImpl together with a deferrable surface, then runs
 * a completion callback once both have settled. The constructor stores the camera, session,
 * surface and callback in public fields, and run reads them back from those fields, so any later
 * assignment is what run uses. The static findApplication helper walks a Context's wrapper chain
 * to the Application, rebuilding attribution contexts on API 30 and later.
 */
package androidx.camera.camera2.internal;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

@Deprecated
public final class ReleaseCaptureSessionRunnable implements Runnable {
    public Camera2CameraImpl camera;
    public CaptureSession captureSession;
    public Runnable onComplete;
    public DeferrableSurface surface;

    // Unwraps the context until the Application is reached, carrying the attribution tag along on API 30+.
    public static Application findApplication(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String attributionTag = Api30Impl.getAttributionTag(context);
            if (attributionTag != null) {
                applicationContext = Api30Impl.createAttributionContext(applicationContext, attributionTag);
            }
        }
        // The Application check comes before each unwrap; if the chain reaches a context that is
        // not a ContextWrapper, the loop ends and null is returned.
        while (applicationContext instanceof ContextWrapper) {
            if (applicationContext instanceof Application) {
                return (Application) applicationContext;
            }
            ContextWrapper wrapper = (ContextWrapper) applicationContext;
            applicationContext = wrapper.getBaseContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String attributionTag = Api30Impl.getAttributionTag(wrapper);
                if (attributionTag != null) {
                    applicationContext = Api30Impl.createAttributionContext(applicationContext, attributionTag);
                }
            }
        }
        return null;
    }

    public ReleaseCaptureSessionRunnable(Camera2CameraImpl camera2CameraImpl, CaptureSession captureSession, DeferrableSurface deferrableSurface, Runnable runnable) {
        this.camera = camera2CameraImpl;
        this.captureSession = captureSession;
        this.surface = deferrableSurface;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        // Camera and surface are dereferenced below, so after the no-arg constructor they must be
        // assigned before run is called.
        Camera2CameraImpl camera2CameraImpl = this.camera;
        CaptureSession captureSession = this.captureSession;
        DeferrableSurface deferrableSurface = this.surface;
        Runnable runnable = this.onComplete;
        camera2CameraImpl.mReleasedCaptureSessions.remove(captureSession);
        ListenableFuture<Void> releaseFuture = camera2CameraImpl.releaseSession(captureSession, false);
        deferrableSurface.close();
        // successfulAsList completes only after both the session release and the surface
        // termination have finished, and it counts a failure as finished, so onComplete runs even
        // if either fails; the direct executor runs it on whichever thread completes the last
        // future.
        Futures.successfulAsList(Arrays.asList(releaseFuture, deferrableSurface.getTerminationFuture())).addListener(runnable, CameraXExecutors.directExecutor());
    }

    /**
     * Leaves every field null; camera, captureSession, surface and onComplete must all be set
     * before run.
     */
    public ReleaseCaptureSessionRunnable() {
    }

    /**
     * Keeps the API 30 Context calls in one place, reached only behind the SDK_INT checks in
     * findApplication.
     */
    public static class Api30Impl {
        public static Context createAttributionContext(Context context, String attributionTag) {
            return context.createAttributionContext(attributionTag);
        }

        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }
}
