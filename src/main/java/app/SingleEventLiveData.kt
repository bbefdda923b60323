/*
 * Passes each value set on it at most once to observers, through a shared pending flag that
 * setValue and trigger raise and the first wrapped callback clears.
 */
package app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import o.LogFacade

class SingleEventLiveData<T> : MutableLiveData<T>() {

	private val pending = AtomicBoolean(false)

	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		// Each observer gets its own wrapper, but the shared flag lets only the first callback per
		// value through.
		if (hasActiveObservers()) {
			LogFacade.warning("Multiple observers registered but only one will be notified of changes.")
		}

		// Wrap the observer so that each pending value is delivered only once.
		super.observe(owner) { value ->
			if(pending.compareAndSet(true, false)) {
				observer.onChanged(value)
			}
		}
	}

	/**
	 * The flag is raised before dispatch so the wrapper sees it when notified.
	 */
	override fun setValue(o1: T) {
		pending.set(true)
		super.setValue(o1)
	}

	fun trigger() {
		pending.set(true)
		// Null serves as a signal value with no payload.
		super.setValue(null)
    }
}
