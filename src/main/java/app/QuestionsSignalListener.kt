/*
 * Turns "questions" signals into Question lists posted to the use case's LiveData, and reloads
 * questions after a random pause once the signal reconnects. For streamless or third-party
 * sessions it also posts the first highlighted question; other sessions only get the list.
 */
package app

import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch
import o.QuestionListTypeRef

class QuestionsSignalListener(
    private val useCase: VirtualSessionUseCaseImpl,
    signalDescription: String,
    messageId: String
) : SignalWebSocket.SignalListener(signalDescription, messageId) {

    override fun onSignalReceived(message: Map<String, Any>) {
        super.onSignalReceived(message)
        try {
            // A missing or non-list "questions" entry ends handling silently; conversion failures
            // reach the catch below and are logged rather than thrown out of the listener.
            val questionsFromSignal = (message["questions"] as? List<Any?>) ?: return
            val questions = ObjectMapperFactory.getObjectMapper().convertValue<List<Question>>(
                questionsFromSignal,
                QuestionListTypeRef()
            )

            // Both branches post the list; only the streamless or third-party branch updates
            // highlightedQuestion, posting null when nothing is highlighted.
            if (VirtualSession.Provider.STREAMLESS == useCase.sessionHolder.value?.provider ||
                useCase.sessionHolder.value?.is3rdParty == true
            ) {
                useCase.highlightedQuestion.postValue(
                    questions.firstOrNull { question ->
                        question.status == Question.Status.highlighted
                    }
                )
                useCase.questionList.postValue(questions)
                return
            }

            useCase.questionList.postValue(questions)
        } catch (ex: Exception) {
            VirtualSessionUseCaseImpl.logError(ex)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // The reload waits a random 0 to 5000 ms before fetching.
        CoroutineScopes.scopeOf(useCase).launch {
            questionsRefreshAfterDelay(
                maxDelay = 5_000L,
                useCaseImpl = useCase
            )
        }
    }
}
