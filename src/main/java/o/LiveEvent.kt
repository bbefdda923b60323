package o

import androidx.lifecycle.MutableLiveData

/** Live data for a one-off happening (a sheet closing): call() tells the observers, with no value. */
class LiveEvent<T> : MutableLiveData<T>() {
    fun call() = postValue(null)
}
