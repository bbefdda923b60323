package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchOnceFactory(
    private val launchSuppressed: Boolean,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<PressEvents.Press?>,
    private val source: FragmentStrictMode.write?,
) : (ConstraintQueue.Scope) -> Disposer {
    override fun invoke(effectScope: ConstraintQueue.Scope): Disposer {
        // When suppressed, nothing is launched. Either way the returned disposer does nothing, so
        // disposal does not touch the launched job.
        if (!launchSuppressed) {
            scope.launch { SuspendingRunner(pendingState, source).run() }
        }
        return NoOpAction()
    }
}
