/*
 * The same one-shot cached lookup as EventBlockFlow, but keyed by the hash of the request params.
 * The responses pass through NextLinkFlow and JsonDecodingFlow, and the first decoded list, or
 * null, is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<List<BlockInfo<*, *>>?>.EventBlockLoader(
    loaderContext: ApiClient,
    url: String,
    params: Map<*, *>,
) {

    // Map hashCode depends only on the entries, so two maps with the same pairs in a different
    // insertion order hit the same cache key.
    val hashCode = params.hashCode()
    val eventId = loaderContext.event?.appEIDPID ?: ""
    // The anonymous subclass captures the generic list type at runtime.
    val reference = object :
        TypeReference<List<BlockInfo<*, *>>>() {}

    JsonDecodingFlow(
        NextLinkFlow(
            loaderContext.database.prireRoDao()
                .observeResponses(url, hashCode, eventId)
                .distinctUntilChanged()
        ),
        reference
    )
        .flowOn(loaderContext.dispatcher)
        .firstOrNull().also { emit(it) }
}
