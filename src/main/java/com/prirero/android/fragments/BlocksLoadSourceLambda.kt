/*
 * Emits loader.dataSource.source once, read when invoke runs and converted by the
 * ObjectMapperFactory mapper into the type given by reference; no API client is involved.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class BlocksLoadSourceLambda(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            ObjectMapperFactory.getObjectMapper()
                .convertValue(loader.dataSource.source, reference)
        )
    }
}
