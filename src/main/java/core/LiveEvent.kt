package core

import androidx.lifecycle.MutableLiveData

/** LiveData for one-off events (errors, actions) that the event list's view model sends to its fragment. */
class LiveEvent<T> : MutableLiveData<T>()
