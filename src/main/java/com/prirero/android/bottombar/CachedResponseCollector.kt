package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Passes on the body of each cached response; missing responses or bodies are skipped.
 */
class CachedResponseCollector<T>(

    private val collector: FlowCollector<String>

) : FlowCollector<CachedResponse?>{

    override suspend fun emit(value: CachedResponse?){
            // A null response or a null body emits nothing rather than reaching the downstream
            // collector.
            value?.body?.let { data ->

               collector.emit(data)

            }

        }

}
