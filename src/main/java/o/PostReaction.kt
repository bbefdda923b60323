/*
 * Posts a clap count for one live stream and turns the reply into a NetworkResult. The extension
 * builds the reactions URL from the repository's event and the stream id, then maps each outcome
 * to Success or Error. PostReaction runs the same call on the IO dispatcher.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

suspend fun EventRepository.postReaction(claps: Int, streamId: String): NetworkResult<Any?> {
    try {
        val params = mutableMapOf<String, Any?>()
        params["claps"] = claps

        // format fills in only the path, which is then appended to nodeUrl: eid e1 and stream s1
        // give nodeUrl + /api/v1/eid/e1/log/live-stream/s1/reactions.
        val url = event.nodeUrl + "/api/v1/eid/%s/log/live-stream/%s/reactions".format(
            event.eid,
            streamId
        )

        val response = api.request(url, params, emptyMap<String, Any?>())

        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}

/** The clap button's form of the call: posts [claps] for [streamId] on the IO dispatcher. */
class PostReaction(private val claps: Int, private val dispatchers: Dispatchers, private val streamId: String) {
    suspend operator fun invoke(): NetworkResult<Any?> =
        withContext(dispatchers.IO) { AppServices.eventWatcher().postReaction(claps, streamId) }
}
