package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/** What is known of the open live stream: the stream, its questions, viewers and poll. */
data class LiveStreamRepositoryObject(
    val sessionId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val finished: Boolean = false,
    val hardRelease: Boolean = false
)
