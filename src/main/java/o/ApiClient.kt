package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The app's HTTP/JSON client for the current event's node: sends a request through OkHttp with the
 * event's auth headers, returns the body text, and keeps it in the database's `responses` cache,
 * keyed by path, parameter hash and event, where the cached loaders read it.
 */
class ApiClient(
    @JvmField val database: PrireRoDB,
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val httpClient: OkHttpClient = HttpClientProvider.getClient(),
) {
    /** The event whose node, auth headers and cache rows the requests use: the app's open event ([EventSession]). */
    var event: PrireRoEvent
        get() = EventSession.current().event
        set(value) = EventSession.current().saveEvent(value)

    /** Whether an event is open, so requests can be made for it. */
    fun hasEvent(): Boolean = EventSession.current().hasEvent()

    /**
     * Sends [method] to [url] (a path is taken under the event's `api/v1/eid/{eid}/`), GET params as
     * the query, other params as a JSON body, then [headers]: the order the data sources pass them in
     * (body with its required params, then the additional headers). With [flag] the body is also
     * saved in the cache. A status other than 2xx throws a [HttpStatusException].
     */
    suspend fun request(
        method: String,
        url: String,
        params: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        flag: Boolean = false,
    ): String = withContext(dispatcher) {
        val current = EventSession.current().currentEvent
        val full = if (url.contains("://") || current == null) url
            else current.nodeApiUrl + "eid/" + current.eid + "/" + url.removePrefix("/")
        val builder = Request.Builder()
        if (method == "GET") {
            val query = full.toHttpUrl().newBuilder()
            params?.forEach { (k, v) -> query.addQueryParameter(k.toString(), v?.toString()) }
            builder.url(query.build()).get()
        } else {
            val body = objectMapper().writeValueAsBytes(params ?: emptyMap<String, Any>())
            builder.url(full).method(method, body.toRequestBody(JSON))
        }
        builder.header("Accept", "application/json")
        current?.serverAuthHeaders?.forEach { (k, v) -> builder.header(k, v) }
        headers?.forEach { (k, v) -> if (v != null) builder.header(k.toString(), v.toString()) }
        val text = httpClient.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw HttpStatusException(response.code, "HTTP ${response.code} for $method $url: $text")
            text
        }
        if (flag) {
            database.prireRoDao().saveResponse(
                CachedResponse(url, current?.appEIDPID ?: "", (params ?: emptyMap<Any, Any>()).hashCode(), text))
        }
        text
    }

    /** The node's calls as a Retrofit service on this client's OkHttp and mapper, with the event's auth headers; each takes a full URL. */
    val api: NodeApi by lazy {
        DependencyContainer.baseRetrofit.newBuilder().client(httpClient.newBuilder().addInterceptor(SessionInterceptor()).build())
            .build().create(NodeApi::class.java)
    }

    /** A request's data as a JSON object's map (JSON text is read); null is an empty map. */
    fun toMap(data: Any?): Map<String, Any> =
        objectMapper().convertValue(data ?: emptyMap<String, Any>(), object : TypeReference<Map<String, Any>>() {})

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        private val MAPPER: ObjectMapper by lazy { ResponseMapper(ObjectMapperFactory.getObjectMapper()) }

        /**
         * ApiClient's own mapper: the shared mapper's settings, and its convertValue also takes a
         * response's JSON text (what [request] returns), which its callers convert to their type.
         */
        @JvmStatic
        fun objectMapper(): ObjectMapper = MAPPER
    }

    private class ResponseMapper(shared: ObjectMapper) : ObjectMapper(shared) {
        override fun _convert(fromValue: Any?, toValueType: JavaType): Any? =
            if (fromValue !is String || toValueType.rawClass.isAssignableFrom(String::class.java)) {
                super._convert(fromValue, toValueType)
            } else try {
                readValue<Any?>(fromValue, toValueType)
            } catch (e: JsonProcessingException) {
                throw IllegalArgumentException(e.message, e)
            }
    }
}

/** A request the server answered with a status other than 2xx: its HTTP [code]. */
class HttpStatusException(val code: Int, message: String) : IOException(message)

/** A failed request as its callers' result: with the server's HTTP code when it answered, none when it wasn't reached. */
fun networkError(e: IOException): NetworkResult.Error = NetworkResult.Error(e, (e as? HttpStatusException)?.code)
