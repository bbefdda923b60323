/*
 * Converts the loader's data source value to the type described by reference with the shared
 * ObjectMapper and emits that single result to the collector; conversion failures propagate.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class MoreSourceLoad(private val loader: SourceLoader,
                                     private val reference: TypeReference<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val source = ObjectMapperFactory.getObjectMapper().convertValue<Any?>(loader.dataSource.source, reference)
        collector.emit(source)
    }
}
