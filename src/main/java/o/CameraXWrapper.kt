/*
 * Wraps a fixed CameraX value, possibly null, in an already-completed future and ignores the
 * function's input.
 */
package o

import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

class CameraXWrapper(val camera: CameraX?) : ThrowingFunction<Void?, ListenableFuture<CameraX?>> {

    override fun apply(unused: Void?): ListenableFuture<CameraX?> {
        return Futures.immediateFuture(camera)
    }

}
