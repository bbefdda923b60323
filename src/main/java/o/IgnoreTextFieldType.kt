package o

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Shared no-op callback that accepts a semantics receiver and discards it.
 */
object IgnoreTextFieldType : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(textFieldType: SemanticsPropertyReceiver) {
    }
}
