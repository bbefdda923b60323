/*
 * Reads a cached block list for a URL once. It observes stored responses keyed by params hash 0
 * and the current event id, takes their JSON bodies, decodes them and emits the first list, or
 * null if the flow ends without one.
 */
package o

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<List<BlockInfo<*, *>>?>.EventBlockFlow(
    loaderContext: ApiClient,
    url: String,
) {

    val eventId = loaderContext.event?.appEIDPID ?: ""
    val reference = BlockListTypeRef()

    BlockListFlow(
        DupLinkFlow(
            loaderContext.database.prireRoDao()
                .observeResponses(url, 0, eventId)
                .distinctUntilChanged()
        ),
        reference
    )
        .flowOn(loaderContext.dispatcher)
        .firstOrNull().also { emit(it) }
}
