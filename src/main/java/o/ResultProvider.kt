/*
 * Zero-argument function that runs the pending action first and then returns the flag state as
 * read through AnimateValueHelper.isEnabled.
 */
package o

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class ResultProvider(
    private val action: PendingAction,
    private val flagState: MutableState<Boolean>
) : Function0<Any?> {
    override fun invoke(): Any? {
        action.run()
        return AnimateValueHelper.isEnabled(flagState)
    }
}
