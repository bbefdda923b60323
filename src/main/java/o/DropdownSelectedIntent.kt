/*
 * Intent carrying a diagnostics key and the value chosen from a dropdown.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class DropdownSelectedIntent(
    val key: DiagnosticsKey,
    val selectedValue: String
) : DiagnosticsIntent()
