/*
 * Declares a store of diagnostics values updated by key, refreshed, and observed as a state flow
 * of sections.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow
import o.DiagnosticsSection

interface DiagnosticsRepository {
	fun update(diagnosticsKey: DiagnosticsKey, value: Any): Boolean
	fun refresh()
	fun observeEntries(): StateFlow<List<DiagnosticsSection>>
}
