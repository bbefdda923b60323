/*
 * Coroutine body that opens a document by id through the app-script executor. When the view
 * model's current stream exists, is not stream-less and is live, it first queues a MinimizePlayer
 * event and then waits, so the player shrinks before the document opens.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OpenDocumentCoroutine(private val viewModel: QnaViewModel, private val id: String): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val liveStream = viewModel.liveStream.value.stream
        val containsOpenLivestream = liveStream != null

        val openLiveStream = liveStream?.streamLess == false
        val isStreamLive = liveStream?.state == LiveStream.State.LIVE

        if (containsOpenLivestream && openLiveStream && isStreamLive) {
            viewModel.events = viewModel.events + MinimizePlayer
            // Half a second lets the UI act on MinimizePlayer before the script runs.
            delay(500)
        }

        viewModel.executor.executeAppScript(
            AppScriptInfo("actions/open-document", mapOf("id" to id)))
    }
}
