/*
 * Forwards each text selected in a diagnostics dropdown to the view model as a
 * DropdownSelectedIntent tagged with the captured preference's id.
 */
package app

import o.DiagnosticsViewModel
import o.DropdownSelectedIntent
import kotlin.jvm.internal.Lambda

class DiagnosticsTextChangeHandler(
    private val actionHandler: DiagnosticsViewModel,
    private val preference: DiagnosticsPreference
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(text: String) {
        actionHandler.onAction(DropdownSelectedIntent(preference.preferenceId(), text))
    }
}
