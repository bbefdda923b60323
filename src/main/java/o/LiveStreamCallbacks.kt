package o

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * What a live stream's signals and player metadata tell its state holder (core.SessionManager), as
 * LiveStreamObserver reports them: a delay is the most to wait before asking the node again; after a
 * reconnect the questions or interactions are asked of the node, else the signal's own are taken.
 */
interface LiveStreamCallbacks {
    fun onLiveChanged(live: Boolean)

    fun onPoll(poll: Poll?, isNew: Boolean)

    fun onQuestion(question: Question?, isNew: Boolean)

    fun onQuestions(hasReconnected: Boolean = false, delayMillis: Long = 0, questions: List<Question> = emptyList(), refresh: Boolean = false)

    fun onInteraction(hasReconnected: Boolean = false, delayMillis: Long = 0, interaction: Interaction? = null)

    fun scheduleRefresh(delayMillis: Long)

    fun schedulePollRefresh(delayMillis: Long)
}
