/*
 * Reloads the question list after a random pause of up to maxDelay ms, then posts the first
 * highlighted question, or null, and the full list. Unlike the signal path, highlightedQuestion is
 * updated for every session type here.
 */
package app

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Question
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun questionsRefreshAfterDelay(
    maxDelay: Long,
    useCaseImpl: VirtualSessionUseCaseImpl
) {
    delay((0L..maxDelay).random())
    val repository = VirtualSessionUseCaseImpl.repositoryOf(useCaseImpl)
    val sessionToken = VirtualSessionUseCaseImpl.sessionTokenOf(useCaseImpl)
    val result = withContext(repository.dispatcher) {
        loadQuestionsRequest(
            dispatchers = repository,
            sessionToken = sessionToken
        )
    }
    // The highlighted question is posted before the list; on failure neither LiveData changes.
    if (result is NetworkResult.Success) {
        val questions: List<Question> = result.data
        VirtualSessionUseCaseImpl.highlightedQuestionOf(useCaseImpl).postValue(
            questions.firstOrNull { question ->
                question.status == Question.Status.highlighted
            }
        )
        VirtualSessionUseCaseImpl.questionsOf(useCaseImpl).postValue(questions)
    }
}
