/*
 * Wraps an upstream flow of activity values so that each collection is routed through
 * FilteringCollector, and only matching values reach the collector.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {

    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        upstream.collect(FilteringCollector(collector))
    }
}
