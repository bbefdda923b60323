/*
 * Turns a flow of JSON strings into a flow of block lists. Each string is parsed by a
 * JsonDecodingCollector with the given reference before it reaches the caller's collector, so a
 * malformed string fails the whole collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(
            JsonDecodingCollector(
                collector = collector,
                reference = reference,
            )
        )
    }
}
