package o

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

/** Sends one capture request to a camera session and returns its sequence id. */
interface CaptureListener {
    @Throws(CameraAccessException::class)
    fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback): Int
}
