package o

import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * A conversation's POST to [url] on the event's node (ConversationViewModel's session start); the
 * JSON reply comes back as a map, any failure as an Error.
 */
suspend fun ApiClient.sendMessage(url: String): NetworkResult<Map<String, Any>> =
    try {
        NetworkResult.Success(ApiClient.objectMapper().readValue(request("POST", url), MapTypeReference()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
