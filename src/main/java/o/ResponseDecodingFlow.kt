/*
 * Lazily decodes a source flow of JSON strings. Each collect pipes the strings through
 * ResponseReadValueCollector, which emits one NoteDocument for each string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseDecodingFlow(
    private val read: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        read.collect(ResponseReadValueCollector<NoteDocument>(collector, reference))
    }
}
