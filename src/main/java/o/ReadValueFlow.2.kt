/*
 * Adapts a string flow into a NoteDocument flow. Each collect subscribes to the source and routes
 * every element through ReadValueCollector for decoding.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val read: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        read.collect(ReadValueCollector<NoteDocument>(collector, reference))
    }
}
