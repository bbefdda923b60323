package common

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import o.ApiClient

/**
 * What a nav doc's data source loads through: the client's current event, and the event node's
 * answers as typed flows. With cache set, a stored answer to the same request is emitted first,
 * then the fresh one, which is stored in turn; without it only the fresh one.
 */
class SourceRepository(val client: ApiClient) {

    fun hasEvent(): Boolean = client.hasEvent()

    fun event(): PrireRoEvent = client.event

    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow("GET", url, headers, null, cache, jacksonTypeRef<T>())

    inline fun <reified T> postDataFlow(url: String, body: Map<String, Any?>, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow("POST", url, headers, body, cache, jacksonTypeRef<T>())

    fun <T> dataFlow(
        method: String,
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>?,
        cache: Boolean,
        type: TypeReference<T>,
    ): Flow<T> = flow {
        val mapper = ApiClient.objectMapper()
        if (cache) {
            val stored = client.database.prireRoDao()
                .observeResponses(url, (params ?: emptyMap<Any, Any>()).hashCode(), event().appEIDPID)
                .firstOrNull()?.body
            if (stored != null) emit(mapper.readValue(stored, type))
        }
        emit(mapper.readValue(client.request(method, url, params, headers, cache), type))
    }
}
