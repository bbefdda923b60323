/*
 * Turns every JSON string it receives into a NoteDocument through the shared mapper and forwards
 * it. A parse failure throws out of emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
