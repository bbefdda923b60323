package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.ApiClient

/**
 * Reads the cached source for the current event and emits its first parsed value.
 */
public class FetchSourceFirstLambda(
    private val api: ApiClient,
    private val source: String,
    private val params: Map<String, String>
) {
    /**
     * Emits only the first parsed value, or null if the source completes without one. Reading and
     * parsing run on api.dispatcher. The value argument is ignored.
     */
    public suspend operator fun invoke(collector: FlowCollector<Any?>, @Suppress("UNUSED_PARAMETER") value: Any?) =
        TypedSourceFlow(
            MappedSourceFlow(
                api.database.prireRoDao().observeResponses(
                    source,
                    params.hashCode(),
                    api.event.let { event -> if (event != null) event.appEIDPID else "" }
                ).distinctUntilChanged()
            ),
            BottomNavItemListType()
        ).flowOn(api.dispatcher).let { collector.emit(it.firstOrNull()) }
}
