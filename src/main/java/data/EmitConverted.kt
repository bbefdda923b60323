/*
 * Converts a loader's data source with Jackson into the type the given token describes, then emits
 * the result into the collecting flow.
 */
package data

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitConverted(loader: SourceLoader, converter: TypeReference<*>) {
    emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, converter))
}
