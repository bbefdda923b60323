/*
 * For each TextFieldType, sets LabelProgress enabled from the current enabledRow value, then
 * registers a ResultProvider built from the cursor spec and the same enabledRow state.
 */
package o

import androidx.compose.runtime.MutableState

internal class TransitionValueObserver(private val enabledRow: MutableState<Boolean>, private val cursorSpec: TextFieldCursorAnimationSpec) :
    Function1<TextFieldType, Unit> {
    override fun invoke(type: TextFieldType) {
        LabelProgress.setEnabled(type, AnimateValueHelper.isEnabled(enabledRow))
        LabelProgress.observe(type, ResultProvider(cursorSpec, enabledRow))
    }
}
