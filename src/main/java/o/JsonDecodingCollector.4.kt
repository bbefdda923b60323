package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(
    private val collector: FlowCollector<Map<String, Any?>>, private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

    // Parses each incoming JSON string with the shared mapper and passes the result on.
    override suspend fun emit(value: String) {
        // readValue throws on malformed JSON; the exception leaves emit and cancels the upstream
        // collection.
        collector.emit(JsonMapperHolder.mapper().readValue(value, reference))
    }
}
