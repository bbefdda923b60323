package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.FormBody
import okhttp3.Request

/**
 * What the agenda's paging source asks of the open event's node, over the app's ApiClient: whether
 * an event is open, the event, the dispatcher its calls run on, and the script's form POST.
 */
class AgendaRepository(private val client: ApiClient) {

    val isEventInitialized: Boolean
        get() = client.hasEvent()

    val event: PrireRoEvent
        get() = client.event

    val dispatcher: CoroutineDispatcher
        get() = client.dispatcher

    /** The fields of a form POST: strings as they are, other values (page key, filters) as JSON; nulls are left out. */
    fun buildFormParams(params: Map<String, Any?>): Map<String, String> =
        params.filterValues { it != null }
            .mapValues { (_, value) -> value as? String ?: ApiClient.objectMapper().writeValueAsString(value) }

    /**
     * POSTs [params] url-encoded to [url], with the event's auth headers and then [headers]: the
     * parsed JSON answer, or the failure (with the HTTP code when the server answered). It blocks,
     * so it runs on [dispatcher].
     */
    fun postFormRequest(url: String, params: Map<String, String>, headers: Map<String, String>): NetworkResult<Any?> = try {
        val body = FormBody.Builder().apply { params.forEach { (key, value) -> add(key, value) } }.build()
        val builder = Request.Builder().url(url).post(body).header("Accept", "application/json")
        event.serverAuthHeaders.forEach { (key, value) -> builder.header(key, value) }
        headers.forEach { (key, value) -> builder.header(key, value) }
        HttpClientProvider.getClient().newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                NetworkResult.Success(ApiClient.objectMapper().readValue(text, Any::class.java))
            } else {
                NetworkResult.Error(IOException("HTTP ${response.code} for POST $url: $text"), response.code)
            }
        }
    } catch (e: IOException) {
        NetworkResult.Error(e)
    }
}
