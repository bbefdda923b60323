/*
 * Models diagnostics rows as a sealed hierarchy, so a `when` over DiagnosticsRow must cover all
 * four kinds. Every kind overrides key and carries a string value, plus a title, a check flag or
 * an option list depending on the kind.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

sealed class DiagnosticsRow(open val key: DiagnosticsKey) {
    data class DataRow(
        override val key: DiagnosticsKey,
        val title: String,
        val value: String
    ) : DiagnosticsRow(key)

    data class ClickableRow(
        override val key: DiagnosticsKey,
        val value: String
    ) : DiagnosticsRow(key)

    data class CheckableRow(
        override val key: DiagnosticsKey,
        val value: String,
        val isChecked: Boolean
    ) : DiagnosticsRow(key)

    data class DropdownRow(
        override val key: DiagnosticsKey,
        val title: String,
        val selectedValue: String,
        val possibleValues: List<String>
    ) : DiagnosticsRow(key)
}
