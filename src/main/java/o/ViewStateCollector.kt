/*
 * Turns each live-stream snapshot into a QnaViewState for the downstream collector. Along the way
 * it appends marker events for no active poll, no highlighted question and hard release, and it
 * copies the moderation and caption-label settings onto the view model.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val collector: FlowCollector<QnaViewState>, private val viewModel: QnaViewModel): FlowCollector<LiveStreamRepositoryObject> {

    override suspend fun emit(value: LiveStreamRepositoryObject) {
        val r = value.poll?.pollExecution?.id

        if (r.isNullOrEmpty()) {
            viewModel.events = viewModel.events + NoActivePoll
        }

        if (value.highlightedQuestion == null) {
            viewModel.events = viewModel.events + NoHighlightedQuestion
        }

        if (value.hardRelease) {
            viewModel.events = viewModel.events + HardRelease
        }

        val stream = value.stream
        // A missing stream resets moderation to off, which switches SendQuestionCoroutine to rate
        // limiting.
        viewModel.qnaModerationEnabled = stream?.qnaModerationEnabled ?: false
        viewModel.captionLabels =  stream?.liveCaptionsLabels

        val state = qnaViewState(value, viewModel.navDoc, viewModel.emptyText, viewModel.eventUrl)
        collector.emit(state)
    }
}
