package core

import androidx.lifecycle.MutableLiveData

/** LiveData for one-off events (errors, actions) that the event list's view model sends to its fragment. */
class LiveEvent<T> : MutableLiveData<T>() {
    /** Sends from any thread. */
    fun RemoteActionCompatParcelizer(value: T) = postValue(value)

    /** Sends on the main thread. */
    fun AudioAttributesCompatParcelizer(value: T) = setValue(value)
}
