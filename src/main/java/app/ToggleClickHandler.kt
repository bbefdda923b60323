/*
 * Turns a tap on a toggle row into the inverse state, e.g. checked true sends false.
 */
package app

import kotlin.jvm.internal.Lambda

class ToggleClickHandler(
    private val onCheckedChange: (Boolean) -> Unit,
    private val toggle: DiagnosticsPreference.Toggle
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onCheckedChange(!toggle.checked)
    }
}
