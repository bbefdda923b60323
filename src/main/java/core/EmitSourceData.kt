package core

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the loader's data source with the given type and emits it.
 */
internal suspend fun FlowCollector<Any>.emitSourceData(
    sourceLoader: SourceLoader,
    typeReference: TypeReference<Map<String, Any?>>
) {
    // Conversion runs before emit, so if the source cannot be converted to the map type, nothing
    // is emitted.
    val sourceData = ObjectMapperFactory.getObjectMapper()
        .convertValue(sourceLoader.dataSource.source, typeReference)
    emit(sourceData)
}
