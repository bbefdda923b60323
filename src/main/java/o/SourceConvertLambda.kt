/*
 * Converts the loader's current data source value into the reference's type with the shared object
 * mapper and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertLambda<T>(val loader: SourceLoader, val reference: TypeReference<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val source = loader.dataSource.source
        // The source is read on each invocation, so every call reflects the loader's state at that
        // moment, and T must match the reference.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(source, reference) as T)
    }
}
