package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.coroutineContext

/**
 * Holds an opened [CaptureSession] together with an unmodifiable copy of its request list.
 */
class SessionHolder : SessionSource {
    @Volatile
    @JvmField
    var sessionConfig: SessionConfig? = null
    @Volatile
    @JvmField
    var released: Boolean = false
    private var captureSession: CaptureSession? = null
    private var requests: List<SessionRequest>? = null

    constructor(captureSession: CaptureSession, requests: List<SessionRequest>) {
        released = false
        // Only an OPENED session is accepted; any other state throws IllegalArgumentException.
        val opened = captureSession.mState == CaptureSession.State.OPENED
        val message = "CaptureSession state must be OPENED. Current state:" + captureSession.mState
        if (!opened) {
            throw IllegalArgumentException(message)
        }
        this.captureSession = captureSession
        // Copying first means later changes to the caller's list don't show here, and the wrapper
        // makes it read-only.
        this.requests = Collections.unmodifiableList(ArrayList(requests))
    }

    /**
     * Leaves the session and requests null.
     */
    constructor()

    companion object {
        /**
         * Runs [onFrame] on the next frame of the context's clock, going through the
         * context's [FramePolicy] when one is installed.
         */
        @JvmStatic
        suspend fun <R> withFrame(onFrame: (Long) -> R): R {
            val policy = coroutineContext[FramePolicy.Key]
            if (policy == null) {
                return FrameClocks.clockOf(coroutineContext).awaitFrame(onFrame)
            }
            // The policy receives the whole frame wait as a block. The clock is looked up when
            // that block runs.
            return policy.intercept { FrameClocks.clockOf(coroutineContext).awaitFrame(onFrame) }
        }
    }
}
