package shared

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.fragments.sync.data.SyncEvent

/**
 * The steps of an event's sync for the sync screen (activation, loading, the loaded home, an
 * error), posted by the code that runs the sync; the screen's arguments say where it came from.
 */
class SyncViewModel(val arguments: Bundle?) : ViewModel() {
    private val syncEvents = MutableLiveData<SyncEvent>()

    fun getSyncEvents(): LiveData<SyncEvent> = syncEvents

    fun post(event: SyncEvent) = syncEvents.postValue(event)

    class Factory(private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SyncViewModel(arguments) as T
    }
}
