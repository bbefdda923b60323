/*
 * Converts the loader's in-memory data source into the referenced type with Jackson's
 * convertValue, with no request or database read, and emits the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.SourceConvertFlow(
    loader: SourceLoader,
    reference: TypeReference<*>,
) {

    ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference).also { emit(it) }
}
