/*
 * Adapts a CaptureSession to FutureTransformer: once surfaces arrive, transform passes them with
 * the stored config and device to the session's write.
 */
package o

import android.hardware.camera2.CameraDevice
import android.view.Surface
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig

class SessionConfigurer() : FutureTransformer<List<Surface>> {
    @JvmField
    var session: CaptureSession? = null

    @JvmField
    var config: SessionConfig? = null

    @JvmField
    var device: CameraDevice? = null

    constructor(session: CaptureSession?, config: SessionConfig?, device: CameraDevice?) : this() {
        this.session = session
        this.config = config
        this.device = device
    }

    /**
     * session is dereferenced with !!, so it must be set before transform runs; params, config and
     * device pass through even when null.
     */
    override fun transform(params: List<Surface>?) = session!!.write(params, config, device)
}
