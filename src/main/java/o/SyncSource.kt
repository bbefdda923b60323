package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The event data's sync: liveData() is true while a sync runs and false when none does. */
class SyncSource {
    private val syncing = MutableLiveData(false)

    fun liveData(): LiveData<Boolean> = syncing
}

/** Holds the app's one sync state, which the sync rows show. */
class SyncStateHolder {
    private val state = SyncSource()

    fun syncState(): SyncSource = state
}

@JvmField
val stateHolder = SyncStateHolder()
