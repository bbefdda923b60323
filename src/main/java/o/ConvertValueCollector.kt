/*
 * Parses each incoming JSON string into a NoteDocument with the shared object mapper and emits it
 * downstream. Malformed JSON throws and ends the collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class ConvertValueCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
