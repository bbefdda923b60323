/*
 * Stores the arguments for DiagnosticsScreen.renderPreference so it can be called again.
 * changedFlags is ignored, and the stored dirty value is passed with its lowest bit set.
 */
package app

import kotlin.jvm.internal.Lambda

// Re-runs the preference item when its scope is recomposed
class DiagnosticsPreferenceRestart(
    private val screen: DiagnosticsScreen,
    private val preference: DiagnosticsPreference,
    private val actionHandler: PreferenceActionHandler,
    private val dirty: Int
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changedFlags: Int) {
        DiagnosticsScreen.renderPreference(screen, preference, actionHandler, composer, dirty or 1)
    }
}
