/*
 * Decodes a flow of JSON strings into NoteDocuments. Nothing runs until collect is called. Collect
 * then subscribes to the source and passes each string through ConvertValueCollector, which
 * forwards one document per string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertValueFlow(
    private val read: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        read.collect(ConvertValueCollector<NoteDocument>(collector, reference))
    }
}
