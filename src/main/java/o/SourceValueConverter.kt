/*
 * Builds a cold flow that emits the loader's data source, converted by Jackson to the reified
 * type; each collection converts it again.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.flow

inline fun <reified ConvertedType : Any?> SourceLoader.asConverted() = flow {
    emit(ObjectMapperFactory.getObjectMapper().convertValue(
            dataSource.source, object : TypeReference<ConvertedType>() {}
    ))
}
