package o

import androidx.lifecycle.ViewModel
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
     * Holds one undelivered event so tryEmit succeeds against a slow collector. With no collector,
     * or with the slot already full, the event is dropped.
     */
    private val eventsFlow = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 1)

    val events: SharedFlow<DiagnosticsEvent> = eventsFlow.asSharedFlow()

    val items: StateFlow<List<DiagnosticsItem>> = repository.items()

    /**
     * Runs once per ViewModel instance, before any action is handled.
     */
    init {
        repository.start()
    }

    fun onAction(action: DiagnosticsAction) {
        when (action) {
            is CheckAction -> handleCheck(action)
            is KeyAction -> handleKey(action)
            is VisibilityAction -> handleVisibility(action)
        }
    }

    /**
     * A false check always yields the generic error. A true check for a key without text emits
     * nothing.
     */
    private fun handleCheck(action: CheckAction) {
        val result = repository.check(action.primary, action.secondary)
        if (result) {
            messageFor(action.primary)?.let {
                eventsFlow.tryEmit(Message(it))
            }
        } else {
            eventsFlow.tryEmit(Message("Unknown error"))
        }
    }

    private fun handleKey(action: KeyAction) {
        when (action.key) {
            DiagnosticsKey.ReloadNotifications -> eventsFlow.tryEmit(ReloadEvent)
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // emit can suspend, so this branch runs in the scope. Pending always arrives
                // before its message.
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

    private fun handleVisibility(action: VisibilityAction) {
        val result = repository.check(action.key, action.other)
        if (result) {
            messageFor(action.key)?.let {
                eventsFlow.tryEmit(Message(it))
            }
        } else {
            eventsFlow.tryEmit(Message("Unknown error"))
        }
    }

    /**
     * Null for every key not listed, and callers then emit nothing.
     */
    private fun messageFor(key: DiagnosticsKey) = when (key) {
        DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
        DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
        DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
        else -> null
    }
}
