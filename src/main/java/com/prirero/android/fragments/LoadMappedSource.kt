/*
 * Converts the loader's data source object into the referenced type with the shared Jackson
 * mapper, then emits that single result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

suspend fun FlowCollector<Any?>.loadMappedSource(loader: SourceLoader, reference: TypeReference<*>) {
    val o = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)

    emit(o)
}
