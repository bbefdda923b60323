/*
 * Keeps the diagnostics screen's sections in a state flow. refresh() rebuilds an "Actions" section
 * of three clickable rows and a "Settings" section of two checkable rows, which take their checked
 * state from the switch map. update() changes a switch and then rebuilds. Until refresh() or a
 * successful update() runs, observers see an empty list.
 */
package o

import app.DiagnosticsRepository
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The diagnostics screen's rows: its actions, and the switches it keeps while the app runs. */
class DiagnosticsRepositoryImpl : DiagnosticsRepository {
    /**
     * The map's keys are the only ones update accepts, and linkedMapOf keeps them in order. Values
     * live only in this instance and start false each time it is created.
     */
    private val switches = linkedMapOf(
        DiagnosticsKey.EnableDebugging to false,
        DiagnosticsKey.DisableAppLock to false
    )
    private val entries = MutableStateFlow<List<DiagnosticsSection>>(emptyList())

    /** Sets a switch to a Boolean value; any other key or value is refused. */
    override fun update(diagnosticsKey: DiagnosticsKey, value: Any): Boolean {
        // For example, update(EnableDebugging, "yes") returns false and changes nothing, while
        // update(EnableDebugging, true) stores the value.
        if (diagnosticsKey !in switches || value !is Boolean) return false
        switches[diagnosticsKey] = value
        // The sections are rebuilt after the write so that observers see the new checked state at
        // once.
        refresh()
        return true
    }

    override fun refresh() {
        entries.value = listOf(
            DiagnosticsSection("Actions", listOf(
                DiagnosticsRow.ClickableRow(DiagnosticsKey.ReloadNotifications, "Reload notifications"),
                DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Create device status document"),
                DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "App settings")
            )),
            DiagnosticsSection("Settings", listOf(
                DiagnosticsRow.CheckableRow(DiagnosticsKey.EnableDebugging, "Enable debugging", switches.getValue(DiagnosticsKey.EnableDebugging)),
                DiagnosticsRow.CheckableRow(DiagnosticsKey.DisableAppLock, "Disable app lock", switches.getValue(DiagnosticsKey.DisableAppLock))
            ))
        )
    }

    override fun observeEntries(): StateFlow<List<DiagnosticsSection>> = entries.asStateFlow()
}
