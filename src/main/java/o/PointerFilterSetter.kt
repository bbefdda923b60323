/*
 * A callable that copies its Boolean argument into the disallowIntercept flag of the attached
 * PointerInteropFilter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package o

import androidx.compose.ui.input.pointer.PointerInteropFilter

class PointerFilterSetter : (Boolean) -> Unit {
    var pointerInteropFilter: PointerInteropFilter? = null

    override fun invoke(isEnabled: Boolean) {
        // Does nothing while pointerInteropFilter is still null.
        pointerInteropFilter?.disallowIntercept = isEnabled
    }
}
