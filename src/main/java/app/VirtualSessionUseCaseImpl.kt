package app

import androidx.lifecycle.MutableLiveData
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import o.ApiClient
import o.AppLog
import o.InteractionTypeRef
import o.QuestionListTypeRef

/**
 * A virtual session's poll, questions and viewers, kept current from the live stream's requests
 * (through the event's [ApiClient]) and from its signals. [sessionToken] is the live stream's id.
 */
class VirtualSessionUseCaseImpl(
    private val repository: ApiClient,
    private val sessionToken: String,
    val isRealtime: Boolean = false,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) {
    val sessionHolder = MutableLiveData<VirtualSession?>()
    val poll = MutableLiveData<Poll?>()
    val questionList = MutableLiveData<List<Question>>()
    val highlightedQuestion = MutableLiveData<Question?>()
    val interaction = MutableLiveData<Interaction?>()
    /** True from a vote's start; cleared before the next one. */
    val voteState = MutableLiveData(false)

    /** The id of the poll execution being voted on; empty while no poll is open. */
    val pollId: String
        get() = poll.value?.pollExecution?.id.orEmpty()

    fun startVoting() = voteState.postValue(true)

    fun updatePoll(update: Poll?) = poll.postValue(update)


    /** A signal carries questions, a poll execution or the viewers; each goes to its value. */
    fun handleSignal(message: Map<String, Any>) {
        try {
            val mapper = ObjectMapperFactory.getObjectMapper()
            when {
                message.containsKey("questions") ->
                    questionList.postValue(mapper.convertValue(message["questions"], QuestionListTypeRef()))
                message.containsKey("pollExecution") ->
                    poll.postValue(pollFromExecution(mapper.convertValue(message["pollExecution"], PollExecution::class.java)))
                message.containsKey("viewers") -> interaction.postValue(mapper.convertValue(message, InteractionTypeRef()))
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    /** Refetches poll, questions and viewers, each after its own random wait of up to [maxDelay] ms. */
    fun refreshAfterDelay(maxDelay: Long) {
        scope.launch { pollRefreshAfterDelay(maxDelay, this@VirtualSessionUseCaseImpl) }
        scope.launch { questionsRefreshAfterDelay(maxDelay, this@VirtualSessionUseCaseImpl) }
        scope.launch { interactionRefreshAfterDelay(maxDelay, this@VirtualSessionUseCaseImpl) }
    }

    companion object {
        fun repositoryOf(useCase: VirtualSessionUseCaseImpl) = useCase.repository
        fun sessionTokenOf(useCase: VirtualSessionUseCaseImpl) = useCase.sessionToken
        fun pollOf(useCase: VirtualSessionUseCaseImpl) = useCase.poll
        fun questionsOf(useCase: VirtualSessionUseCaseImpl) = useCase.questionList
        fun highlightedQuestionOf(useCase: VirtualSessionUseCaseImpl) = useCase.highlightedQuestion
        fun interactionOf(useCase: VirtualSessionUseCaseImpl) = useCase.interaction
        fun pollFromExecution(execution: PollExecution) = Poll(execution)
        fun logMessage(message: String) = AppLog.log(message)
        fun logError(error: Throwable) = AppLog.logError(error)
    }
}
