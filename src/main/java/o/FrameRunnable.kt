package o

import androidx.compose.ui.Modifier
import android.os.Looper
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

class FrameRunnable : Runnable {
    lateinit var state: CaptureState
    lateinit var completer: CallbackToFutureAdapter.Completer<FrameResult>
    lateinit var result: FrameResult

    override fun run() {
        // All three lateinit fields must be set before run, or reading them throws.
        val state = this.state
        val completer = this.completer
        val request = this.result
        // Inactive camera: zoom resets to 1.0 and a snapshot is taken under the lock, then the
        // future fails as cancelled.
        if (!state.active) {
            // Don't hold the lock when calling to the listener
            val snapshot = synchronized(state.lock) {
                state.lock.setZoom(1.0f)
                FrameResults.snapshot(state.lock)
            }
            // On the main thread the listener is called directly; on other threads delivery is
            // deferred.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                state.listener.deliverNow(snapshot)
            } else {
                state.listener.deliverLater(snapshot)
            }

            completer.setException(
                CameraControl.OperationCanceledException("Camera is not active.")
            )

            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.listener.deliverNow(request)
        } else {
            state.listener.deliverLater(request)
        }

        // The completer is handed over under this request's key; then a new id is assigned before
        // the task runs.
        state.repository.complete(request.key(), completer)
        state.counter.also {
            it.id = it.counter.getAndIncrement()
            it.task.execute()
        }
    }

    companion object {

        @JvmStatic
        fun Modifier.withTransition(
            ratio: Float
        ): Modifier {
            // Inspector details are built only while debug inspection is on;
            // matchHeightConstraintsFirst is always false.
            val inspector: (InspectionScope.Details) -> Unit =
                if (DebugInspection.isEnabled()) {
                    { details ->
                        details.values.items.add(FocusEventListener("ratio", ratio))
                        details.values.items.add(FocusEventListener("matchHeightConstraintsFirst", false))
                    }
                } else {
                    DebugInspection.disabledInfo()
                }
            return attach (
                binding = TransitionBinding(
                    ratio = ratio,
                    matchHeightConstraintsFirst = false,
                    attributes = inspector
                )
            )
        }
    }
}
