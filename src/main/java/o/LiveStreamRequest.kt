/*
 * Fetches one live stream for the client's current event and wraps it as a NetworkResult. Unlike
 * the other requests here, it calls a service from DependencyContainer rather than the client's
 * api.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.domain.model.livestream.LiveStream
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun LiveStreamRequest(
    apiClient: ApiClient,
    liveStreamId: String,
): NetworkResult<LiveStream> {
    return try {
        val event = apiClient.event
        val nodeUrl = event.nodeUrl
        // The path is appended to the node URL. For example, eid "e1" and id "s9" give nodeUrl +
        // "/api/v1/eid/e1/live-stream/s9".
        val url = nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", event.eid, liveStreamId)
        val response = DependencyContainer.liveStreamService.getLiveStream(url)
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
