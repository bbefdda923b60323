/*
 * Turns a click on any diagnostics key into an ElementClickedIntent for the preference captured at
 * construction. The key passed in is ignored.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda
import o.DiagnosticsViewModel
import o.ElementClickedIntent

class DiagnosticsKeyClickHandler(
    private val actionHandler: DiagnosticsViewModel,
    private val preference: DiagnosticsPreference
) : Lambda<Unit>(1), (DiagnosticsKey) -> Unit {

    override fun invoke(diagnosticsKey: DiagnosticsKey) {
        actionHandler.onAction(ElementClickedIntent(preference.preferenceId()))
    }
}
