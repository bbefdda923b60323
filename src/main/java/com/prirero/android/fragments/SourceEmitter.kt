/*
 * Converts the loader's data source value to the referenced type with the factory's object mapper.
 * It emits the result to the collector once per call.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class SourceEmitter(private val loader: SourceLoader, private val reference: TypeReference<Any?>) {
    suspend fun emitSource(collector: FlowCollector<Any?>) {
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference))
    }
}
