/*
 * Serves as a flow builder body. It sends one POST through ApiClient with the stored URL, headers,
 * params and flag, converts the raw result to typeRef's type with the shared Jackson mapper, and
 * emits that single value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ResponseDecodeContinuation(
    private val desc: ApiClient,
    private val requestUrl: kotlin.String,
    private val headers: kotlin.collections.Map<*, *>,
    private val params: kotlin.collections.Map<*, *>,
    private val flag: kotlin.Boolean,
    private val typeRef: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val s0 = desc.request(
            "POST",
            requestUrl,
            headers,
            params,
            flag
        )
        // The unchecked cast only widens typeRef's parameter so convertValue accepts it, and the
        // emitted object has the type typeRef describes.
        @Suppress("UNCHECKED_CAST")
        val result0 = ApiClient.objectMapper().convertValue(s0, typeRef as TypeReference<Any?>)
        collector.emit(result0)
    }
}
