/*
 * Forwards camera capture results to a handler that may be null and can be replaced at any time
 * through the public field; the companion adds a separate checked Long-to-Int narrowing.
 */
package o

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.internal.Camera2CameraControlImpl

class CaptureResultRelay : Camera2CameraControlImpl.CaptureResultListener {
    @JvmField
    var handler: Camera2CameraControlImpl.CaptureResultListener? = null

    constructor(handler: Camera2CameraControlImpl.CaptureResultListener?) {
        this.handler = handler
    }

    constructor()

    // Relays the result to handler; returns false when no handler is set.
    override fun onCaptureResult(result: TotalCaptureResult): Boolean =
        handler?.onCaptureResult(result) ?: false

    companion object {
        @JvmStatic
        fun toInt(l: Long): Int =
            if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE)
                /**
                 * Values outside the Int range, such as 3000000000L, throw here instead of
                 * silently wrapping to a negative number.
                 */
                throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + l + ")")
            else
                l.toInt()
    }
}
