/*
 * Converts the loader's current data source object into a List<BottomNavItem> with the shared
 * object mapper, then emits that one result to the given collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.bottombar.data.BottomNavItem

/**
 * Converts the loader's data source into the requested type and emits it.
 */
public class FetchSourceConvertLambda(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BottomNavItem>>
) {
    /**
     * convertValue maps an object that already exists instead of parsing text, and the source is
     * read again on every invoke. If the conversion fails, the exception propagates and nothing is
     * emitted.
     */
    public suspend operator fun invoke(collector: FlowCollector<Any?>) = ObjectMapperFactory.getObjectMapper()
        .convertValue(loader.dataSource.source, reference)
        .let { collector.emit(it) }
}
