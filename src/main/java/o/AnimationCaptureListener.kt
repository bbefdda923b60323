/*
 * Adapts a synchronized capture session to CaptureListener by forwarding each single request and
 * callback, returning the session's integer result and letting CameraAccessException pass through.
 */
package o

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.internal.SynchronizedCaptureSession

class AnimationCaptureListener(val host: SynchronizedCaptureSession) : CaptureListener {
    @Throws(CameraAccessException::class)
    override fun capture(
        request: CaptureRequest,
        callback: CameraCaptureSession.CaptureCallback
    ): Int {
        return host.captureSingleRequest(request, callback)
    }
}
