package o

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches an activity as a coroutine.
 */
class ActivityWatchCoroutine(

    /**
     * Event observer.
     */
    private val observer: OverlapObserver,

    /**
     * The activity to watch.
     */
    private val activity: Activity,
) {
    /**
     * Coroutine observer suspendable.
     * Call this from a [CoroutineScope]
     */
    suspend fun watch() = FilteredFlow(observer.infoSource.windowLayoutInfo(activity), observer)
        .distinctUntilChanged()
        .collect(ListenerCollector(observer))
}
