/*
 * Converts the loader's data source object into type T with the mapper from ObjectMapperFactory,
 * without any request, and emits the single result; a conversion failure propagates to the caller.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataLoader<T>(
    private val loader: SourceLoader,
    private val reference: TypeReference<T>
) {
    suspend fun load(collector: FlowCollector<T>) {
        val value = ObjectMapperFactory.getObjectMapper().convertValue(
            loader.dataSource.source,
            reference
        )
        collector.emit(value)
    }
}
