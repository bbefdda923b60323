/*
 * Callback that resets both screen-state flags and then hands the stored count to the handler
 * inside a new coroutine.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    private val description: ScreenState,
    private val scope: CoroutineScope,
    private val rtl: ActionHandler,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        description.primaryFlag.set(false)
        description.secondaryFlag.set(false)
        // Both flags are already false when perform runs, because the launch comes after the two
        // resets.
        scope.launch {
            rtl.perform(count)
        }
    }
}
