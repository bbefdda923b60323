/*
 * Serves as an item factory that creates a PooledItem from a zero byte and releases nothing, and
 * offers observeOnce to deliver a single LiveData value.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataObservers : ItemFactory {

    override fun create(): PooledItem {
        return PooledItem(0.toByte())
    }

    override fun release(item: PooledItem) {
        // Nothing to release.
    }

    companion object {
        @JvmStatic
        fun <T : Any?> observeOnce(
                liveData: LiveData<T>,
                owner: LifecycleOwner,
                observer: (T) -> Unit
        ) {
            liveData.observe(owner, object : Observer<T> {
                override fun onChanged(result: T) {
                    // The observer is removed before the callback runs, so later emissions never
                    // reach it, even one set by the callback itself.
                    liveData.removeObserver(this)
                    observer(result)
                }
            })
        }
    }

}
