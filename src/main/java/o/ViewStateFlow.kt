/*
 * Adapts a live-stream flow into QnaViewState values by collecting through ViewStateCollector,
 * which also updates the view model for each snapshot.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(private val flow: Flow<LiveStreamRepositoryObject>, private val viewModel: QnaViewModel): Flow<QnaViewState> {

    override suspend fun collect(collector: FlowCollector<QnaViewState>) {
        flow.collect(ViewStateCollector(collector, viewModel))
    }
}
