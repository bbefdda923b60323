/*
 * Intent pairing a diagnostics key with its new boolean toggle value.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementToggleIntent(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
) : DiagnosticsIntent()
