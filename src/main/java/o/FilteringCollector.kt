/*
 * Collector wrapper used by FilteredFlow: each value is cast to PictureInPictureActivities and
 * compared, and values that don't match are dropped without being forwarded.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the VirtualSession value.
class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val activity = value as PictureInPictureActivities
        if (PictureInPictureActivities.VirtualSession == activity) {
            downstream.emit(value)
        }
    }
}
