package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector transforms an incoming flow of strings into objects.
 * The input is parsed using Jackson, and the result is fed to the
 * composed flow.
 */
class ParticipantMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON throws here, ending collection; nothing is emitted for that string.
        collector.emit(ObjectMapperFactory.getObjectMapper().readValue(value, reference))
    }
}
