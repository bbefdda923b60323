package o

import androidx.camera.core.CameraX

class CameraXWrapper(val camera: CameraX?) : ThrowingFunction<Void?, CameraResult> {

    /**
     * The input is ignored; camera may be null and is passed on as is.
     */
    override fun apply(unused: Void?): CameraResult {
        return CameraXFutures.forCamera(camera)
    }

}
