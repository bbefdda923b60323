/*
 * Builds the live stream screen's state: qnaViewState maps the repository's current stream object,
 * with the navigation document's title and the empty text, into one immutable QnaViewState.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/** What the live stream screen shows: the stream, its title, its questions (or the empty text), its poll. */
data class QnaViewState(
    val stream: LiveStream? = null,
    val title: String? = null,
    val questions: List<Question> = emptyList(),
    val highlightedQuestion: Question? = null,
    val poll: Poll? = null,
    val emptyText: String = "",
    val finished: Boolean = false
) {
    companion object {
        /**
         * The state before any stream arrives: no stream, no questions, a blank empty text and not
         * finished.
         */
        val INITIAL = QnaViewState()
    }
}

/**
 * Null questions become an empty list, and the title is null when no navigation document is given.
 */
fun qnaViewState(value: LiveStreamRepositoryObject, navDoc: WebViewNavDoc?, emptyText: String, @Suppress("UNUSED_PARAMETER") eventUrl: String) =
    QnaViewState(value.stream, navDoc?.title, value.questions.orEmpty(), value.highlightedQuestion, value.poll, emptyText, finished = value.finished)
