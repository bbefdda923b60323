package core

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Hands each new value of a source on to [target], skipping a repeat of the value it holds. */
class ForwardingObserver<T>(private val target: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (target.value != value) target.value = value
    }
}
