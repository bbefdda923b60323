/*
 * Submits a viewer question, with an anonymity flag, for one live stream through service.postData,
 * and reports the outcome as NetworkResult Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun LiveStreamRepository.postQuestion(liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<*> {

    return try {
        // The path is built from event.eid and liveStreamId; with eid 12 and id 7, nodeUrl is
        // followed by /api/v1/eid/12/live-stream/7/questions.
        val response = service.postData(
                event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, liveStreamId),
                mutableMapOf<String, Any>(
                        "question" to question,
                        "anonymous" to anonymous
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
