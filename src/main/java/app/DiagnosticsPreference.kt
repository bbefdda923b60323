package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * One entry of the hidden diagnostics settings: a header row that acts on its key, or a titled
 * on/off toggle. Each entry's actions carry its key as the preference id.
 */
sealed class DiagnosticsPreference(open val key: DiagnosticsKey) {

    fun preferenceId(): DiagnosticsKey = key

    data class Header(override val key: DiagnosticsKey, val title: String) : DiagnosticsPreference(key)

    data class Toggle(override val key: DiagnosticsKey, val title: String, val checked: Boolean) : DiagnosticsPreference(key)
}
