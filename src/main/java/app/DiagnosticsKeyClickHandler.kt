package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

class DiagnosticsKeyClickHandler(
    private val actionHandler: PreferenceActionHandler,
    private val preference: DiagnosticsPreference
) : Lambda<Unit>(1), (DiagnosticsKey) -> Unit {

    /**
     * The clicked key is ignored; the action always carries this handler's own preference id.
     */
    override fun invoke(diagnosticsKey: DiagnosticsKey) {
        actionHandler.onAction(PreferenceClickAction(preference.preferenceId()))
    }
}
