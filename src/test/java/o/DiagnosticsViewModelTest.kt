/*
 * Checks that DiagnosticsViewModel turns each intent into the events it emits and keeps a switched
 * row's state in its items. The events helper collects the view model's event flow while intents
 * are sent. The tests then compare the whole event list in order.
 */
package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diagnostics screen's intents give the user a message, a navigation or a reload. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsViewModelTest {

    /**
     * Collects every event the view model emits while the given intents are sent one by one, and
     * returns them in emission order.
     */
    private fun events(vm: DiagnosticsViewModel, vararg intents: DiagnosticsIntent): List<DiagnosticsEvent> {
        val got = ArrayList<DiagnosticsEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Dispatchers.Unconfined runs the collector at once on the calling thread up to its first
        // suspension, so it is already collecting when the first intent is sent.
        scope.launch { vm.events.collect { got.add(it) } }
        intents.forEach { vm.onAction(it) }
        // Cancelling ends the collection so the helper returns; only events emitted before this
        // point are in the list.
        scope.cancel()
        return got
    }

    @Test
    fun switchingDebuggingOnIsKeptAndAsksForRestart() {
        val vm = DiagnosticsViewModel()
        val got = events(vm, ElementToggleIntent(DiagnosticsKey.EnableDebugging, true))
        assertEquals(listOf(Message("Restart the app to see the changes")), got)
        // The switch's state is read back by flattening every section's rows and taking the first
        // with that key; first throws if no row has it.
        val row = vm.items.value.flatMap { it.rows }.first { it.key == DiagnosticsKey.EnableDebugging }
        assertEquals(true, (row as DiagnosticsRow.CheckableRow).isChecked)
    }

    @Test
    fun clicksNavigateReloadOrAreRefused() {
        val got = events(
            DiagnosticsViewModel(),
            ElementClickedIntent(DiagnosticsKey.AppSettings),
            ElementClickedIntent(DiagnosticsKey.ReloadNotifications),
            ElementClickedIntent(DiagnosticsKey.EnableDebugging),
            ElementToggleIntent(DiagnosticsKey.ReloadNotifications, true),
            DropdownSelectedIntent(DiagnosticsKey.DisableAppLock, "on"),
            ElementClickedIntent(DiagnosticsKey.CreateDeviceStatusDoc)
        )
        // Six intents give seven events because the device-status click emits Pending before its
        // message. The EnableDebugging click is refused, and the ReloadNotifications toggle and
        // DisableAppLock dropdown both give "Unknown error".
        assertEquals(listOf(
            Navigation(Destination.Settings), ReloadEvent, Message("Operation not supported"),
            Message("Unknown error"), Message("Unknown error"), Pending, Message("Creating new DeviceStatus document...")
        ), got)
    }
}
