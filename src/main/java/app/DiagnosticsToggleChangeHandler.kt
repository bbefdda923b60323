/*
 * Forwards each new checked state of a diagnostics toggle to the view model as an
 * ElementToggleIntent carrying the captured preference's id.
 */
package app

import kotlin.jvm.internal.Lambda
import o.DiagnosticsViewModel
import o.ElementToggleIntent

class DiagnosticsToggleChangeHandler(
    private val actionHandler: DiagnosticsViewModel,
    private val preference: DiagnosticsPreference
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        actionHandler.onAction(ElementToggleIntent(preference.preferenceId(), checked))
    }
}
