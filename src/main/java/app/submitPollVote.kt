/*
 * Sends the chosen answer for the current poll and, on success, posts the poll rebuilt from the
 * returned execution to the use case's poll LiveData.
 */
package app

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.PollExecution
import kotlinx.coroutines.withContext

suspend fun submitPollVote(
    useCaseImpl: VirtualSessionUseCaseImpl,
    answerId: String
) {
    // Both steps run before the network call, so they take effect even if the vote then fails;
    // nothing here undoes them.
    useCaseImpl.voteState.postValue(false)
    useCaseImpl.startVoting()

    val repository = VirtualSessionUseCaseImpl.repositoryOf(useCaseImpl)
    val sessionToken = VirtualSessionUseCaseImpl.sessionTokenOf(useCaseImpl)
    // pollId is read once before the request, so a later change to it does not alter the submitted
    // id.
    val pollId = useCaseImpl.pollId
    val result = withContext(repository.dispatcher) {
        SubmitPollAnswer(
            dispatchers = repository,
            sessionToken = sessionToken,
            pollId = pollId,
            answerId = answerId
        )
    }
    if (result is NetworkResult.Success) {
        val pollExecution: PollExecution = result.data
        VirtualSessionUseCaseImpl.pollOf(useCaseImpl).postValue(
            VirtualSessionUseCaseImpl.pollFromExecution(pollExecution)
        )
    }
    // Errors are only logged; the poll LiveData is left unchanged.
    if (result is NetworkResult.Error) {
        VirtualSessionUseCaseImpl.logMessage("poll voted posted error")
    }
}
