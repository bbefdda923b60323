package o

import com.prirero.android.models.result.NetworkResult

/**
 * A conversation's POST to [url] on the event's node (ConversationViewModel's session start); the
 * JSON reply comes back as a map, any failure as an Error.
 */
suspend fun ApiClient.sendMessage(url: String): NetworkResult<Map<String, Any>> =
    try {
        NetworkResult.Success(ApiClient.objectMapper().readValue(request("POST", url), MapTypeReference()))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
