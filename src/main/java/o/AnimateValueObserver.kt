/*
 * Responds to each RestartInputParam by writing its value into the shared enabled state, then
 * launching coroutines in the given scope according to that state. When enabled, one coroutine
 * holds a task from the current event while awaiting the measure, and another swaps the handle in
 * handleRow, emitting the old one wrapped and then a fresh one. When disabled, the old handle is
 * only emitted wrapped and cleared.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class AnimateValueObserver(
    private val scope: CoroutineScope,
    private val enabled: MutableState<Boolean>,
    private val measure: ImageMeasure,
    private val eventRow: MutableState<EventSource>,
    private val handleRow: MutableState<FnPrime.Handle?>,
    private val emitter: FragmentStrictMode.write?
) : Function1<RestartInputParam, Unit> {
    override fun invoke(param: RestartInputParam) {
        // The value is stored before the check so that the branch below is chosen from the newly
        // written value.
        AnimateValueHelper.store(enabled, param.value())
        if (AnimateValueHelper.isEnabled(enabled)) {
            // UNDISPATCHED starts this block on the caller's thread, so the task is created before
            // invoke returns unless something suspends first.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                var task: EventSource.Task? = null
                try {
                    task = AnimateValueHelper.readEvent(eventRow)?.createTask()
                    measure.awaitRead(null)
                } finally {
                    task?.release()
                }
            }
            scope.launch {
                // Hand off the previous handle before installing a fresh one
                val current = handleRow.value
                if (current != null) {
                    val wrapper = FnPrime.Wrapper(current)
                    emitter?.IconCompatParcelizer(wrapper)
                    handleRow.value = null
                }
                val handle = FnPrime.Handle()
                // With a null emitter, nothing is emitted and only handleRow changes.
                emitter?.IconCompatParcelizer(handle)
                handleRow.value = handle
            }
        } else {
            // Clears the old handle without installing a new one.
            scope.launch {
                val current = handleRow.value
                if (current != null) {
                    val wrapper = FnPrime.Wrapper(current)
                    emitter?.IconCompatParcelizer(wrapper)
                    handleRow.value = null
                }
            }
        }
    }
}
