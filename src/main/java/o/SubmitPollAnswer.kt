/*
 * Sends the chosen answer for one poll of a live stream through service.postFormData, and reports
 * Success with the body or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun LiveStreamRepository.submitPollAnswer(liveStreamId: String, pollId: String, answerId: String): NetworkResult<*> {

    return try {
        // The three %s slots take eid, liveStreamId and pollId in that order, so eid 12, stream 7
        // and poll 3 give /api/v1/eid/12/live-stream/7/poll/3 after nodeUrl.
        val response = service.postFormData(
                event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/poll/%s", event.eid, liveStreamId, pollId),
                mutableMapOf<String, Any>(
                        "answerId" to answerId
                )
        )

        if (response.isSuccessful)
            NetworkResult.Success(response.body()!!)
        else {
            NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
            )
        }
    } catch (exception: Exception) {
        NetworkResult.Error(
                exception
        )
    }
}
