package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Parses each JSON string with the shared mapper and passes the result on.
 */

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>

) : FlowCollector<String>{

        override suspend fun emit(value: String){
            // A parse failure throws from readValue and propagates out of emit; nothing is passed
            // on.
            val result = ApiClient.objectMapper().readValue(value, reference)

            this.collector.emit(result)
        }

}
