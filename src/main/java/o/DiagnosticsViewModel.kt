/*
 * Turns diagnostics screen intents into repository updates and one-off events, while items passes
 * the repository's entry flow straight through. Construction triggers one refresh. onAction picks
 * a handler by intent type. Toggle and dropdown intents write through repository.update and then
 * report a key-specific message or an error. Clicks map keys to a reload, navigation, a
 * pending-then-message sequence, or an unsupported notice.
 */
package o

import androidx.lifecycle.ViewModel
import app.DiagnosticsRepository
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val repository: DiagnosticsRepository = DiagnosticsRepositoryImpl(),
) : ViewModel() {

    /**
     * With no replay, events emitted while nothing collects are lost. tryEmit also drops an event
     * and returns false once a slow collector has left the single extra slot full.
     */
    private val eventsFlow = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 1)

    val events: SharedFlow<DiagnosticsEvent> = eventsFlow.asSharedFlow()

    val items: StateFlow<List<DiagnosticsSection>> = repository.observeEntries()

    init {
        repository.refresh()
    }

    fun onAction(action: DiagnosticsIntent) {
        when (action) {
            is ElementToggleIntent -> handleCheck(action)
            is ElementClickedIntent -> handleKey(action)
            is DropdownSelectedIntent -> handleVisibility(action)
        }
    }

    private fun handleCheck(action: ElementToggleIntent) {
        val result = repository.update(action.key, action.toggleValue)
        // A false result from update becomes a generic error. On success, keys with no text in
        // messageFor emit nothing at all.
        if (result) {
            messageFor(action.key)?.let {
                eventsFlow.tryEmit(Message(it))
            }
        } else {
            eventsFlow.tryEmit(Message("Unknown error"))
        }
    }

    private fun handleKey(action: ElementClickedIntent) {
        when (action.key) {
            DiagnosticsKey.ReloadNotifications -> eventsFlow.tryEmit(ReloadEvent)
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // emit suspends, so it needs a coroutine. Inside it, Pending always reaches the
                // flow before the message, and both wait for buffer space instead of being
                // dropped.
                viewModelScope.launch {
                    eventsFlow.emit(Pending)
                    messageFor(action.key)?.let {
                        eventsFlow.emit(Message(it))
                    }
                }
            }
            DiagnosticsKey.AppSettings -> eventsFlow.tryEmit(Navigation(Destination.Settings))
            else -> eventsFlow.tryEmit(Message("Operation not supported"))
        }
    }

    private fun handleVisibility(action: DropdownSelectedIntent) {
        val result = repository.update(action.key, action.selectedValue)
        if (result) {
            messageFor(action.key)?.let {
                eventsFlow.tryEmit(Message(it))
            }
        } else {
            eventsFlow.tryEmit(Message("Unknown error"))
        }
    }

    /**
     * Returns null for every other key, which the callers treat as no event.
     */
    private fun messageFor(key: DiagnosticsKey) = when (key) {
        DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
        DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
        DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
        else -> null
    }
}
