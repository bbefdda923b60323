package app

import kotlin.jvm.internal.Lambda

class DiagnosticsToggleChangeHandler(
    private val actionHandler: PreferenceActionHandler,
    private val preference: DiagnosticsPreference
) : Lambda<Unit>(1), (Boolean) -> Unit {

    /**
     * Reports the new checked state, tagged with this preference's id.
     */
    override fun invoke(checked: Boolean) {
        actionHandler.onAction(PreferenceToggleAction(preference.preferenceId(), checked))
    }
}
