package common

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ds.PostConvertFlow
import com.prirero.android.models.ds.PostRequestAction
import com.prirero.android.models.ds.SourceLoaderDupCollector
import com.prirero.android.models.ds.SourceLoaderFetchLambda
import com.prirero.android.models.ds.SourceLoaderLoadFlow
import com.prirero.android.models.ds.SourceLoaderParseCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import o.ApiClient

/**
 * What a nav doc's data source loads through: the client's current event, and the event node's
 * answers as typed flows, made of SourceLoader's own pieces (the shape CalendarDsLoader shows).
 * With cache set, the flow follows the answer stored for the request, the request being sent as it
 * starts, so a later reload of the same source shows too; without it, the fresh answer, or the
 * stored one when the request fails.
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
    ): Flow<T> {
        val body = params.orEmpty()
        val stored = flow<T?> {
            client.database.prireRoDao()
                .observeResponses(url, (params ?: emptyMap<Any, Any>()).hashCode(), event().appEIDPID)
                .distinctUntilChanged()
                .collect(SourceLoaderDupCollector(SourceLoaderParseCollector(this, type)))
        }
        val loaded = if (cache) {
            stored.flowOn(client.dispatcher).onStart {
                if (method == "GET") SourceLoaderFetchLambda(client, url, headers, cache)(this)
                else PostRequestAction(client, url, body, headers, cache)(this)
            }
        } else {
            flow<T?> {
                if (method == "GET") SourceLoaderLoadFlow(client, url, headers, cache, type)(this)
                else PostConvertFlow(client, url, body, headers, cache, type)(this)
            }.catch { emit(stored.firstOrNull()) }.flowOn(client.dispatcher)
        }
        @Suppress("UNCHECKED_CAST")
        return loaded as Flow<T>
    }
}
