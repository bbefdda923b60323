/*
 * Reloads the session interaction after a random pause and posts it to the use case's interaction
 * LiveData; the request itself runs on the repository dispatcher.
 */
package app

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun interactionRefreshAfterDelay(
    maxDelay: Long,
    useCaseImpl: VirtualSessionUseCaseImpl
) {
    // The pause is uniform over 0..maxDelay inclusive; a negative maxDelay gives an empty range
    // and random() throws.
    delay((0L..maxDelay).random())
    val repository = VirtualSessionUseCaseImpl.repositoryOf(useCaseImpl)
    val sessionToken = VirtualSessionUseCaseImpl.sessionTokenOf(useCaseImpl)
    val result = withContext(repository.dispatcher) {
        loadInteractionRequest(
            dispatchers = repository,
            sessionToken = sessionToken
        )
    }
    // Failed results are dropped, so the LiveData keeps its previous value.
    if (result is NetworkResult.Success) {
        val interaction: Interaction = result.data
        VirtualSessionUseCaseImpl.interactionOf(useCaseImpl).postValue(interaction)
    }
}
