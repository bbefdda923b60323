package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.SingleEventLiveData
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What a virtual session's signal listeners and tasks update: the session, its viewers, the
 * highlighted question and the poll's closing. [LiveStreamViewModel] is the one the app creates.
 */
abstract class VirtualSessionViewModel : ViewModel() {
    abstract val scope: CoroutineScope
    abstract val interactionContext: MutableLiveData<Interaction?>
    abstract val viewers: MutableLiveData<List<Participant>?>
    /** Set to true when the server closes the poll. */
    abstract val ratingLiveData: MutableLiveData<Boolean?>
    abstract var qnaModerationEnabled: Boolean
    /** Fires once when the screen should show it is loading (before a document opens). */
    val loadingState = SingleEventLiveData<Unit>()
    /** Runs the open event's app scripts (open a participant's document). */
    open val appScripts: AppScriptsExecutor get() = DependencyContainer.sequence

    /** A tapped viewer: opens the participant's document (their profile). */
    fun selectParticipant(participant: Participant) {
        scope.launch { OpenDocumentTask(this@VirtualSessionViewModel, participant).run() }
    }

    abstract fun sessionId(): String

    abstract fun sessionLiveData(): MutableLiveData<VirtualSession?>

    abstract fun questionList(): MutableLiveData<Question?>

    /** Drops the current poll. */
    abstract fun refresh()

    /** Reloads the session at once. */
    abstract fun ratingRefresh()

    /** The client of the current event's node that the refresh tasks reload through. */
    abstract fun requestContext(): ApiClient

    companion object {
        fun reportError(error: Throwable) = AppLog.logError(error)
    }
}
