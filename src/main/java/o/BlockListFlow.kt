/*
 * Cold flow that decodes each JSON string from the source into a List<BlockInfo<*, *>> by wrapping
 * the downstream collector in TypedValueCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlockListFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    /**
     * Nothing runs until collected, and a parse error from Jackson propagates out of this call.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(TypedValueCollector(collector, reference))
    }
}
