/*
 * Reloads poll state after a random pause of up to maxDelay ms and passes its poll to updatePoll;
 * the fetch runs on the repository dispatcher.
 */
package app

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun pollRefreshAfterDelay(
    maxDelay: Long,
    useCaseImpl: VirtualSessionUseCaseImpl
) {
    delay((0L..maxDelay).random())
    val repository = VirtualSessionUseCaseImpl.repositoryOf(useCaseImpl)
    val sessionToken = VirtualSessionUseCaseImpl.sessionTokenOf(useCaseImpl)
    val result = withContext(repository.dispatcher) {
        fetchPollState(
            dispatchers = repository,
            sessionToken = sessionToken
        )
    }
    // Any non-success result leaves the current poll as it was.
    if (result is NetworkResult.Success) {
        val initialState: InitialState = result.data
        useCaseImpl.updatePoll(initialState.poll)
    }
}
