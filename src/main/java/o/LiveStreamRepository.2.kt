/*
 * Contract for live stream data: an observable state, suspending fetch and load by stream id
 * returning network results, refresh and reset, and boolean flows of fetching and loading events.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamRepository {
    fun liveStreamState(): StateFlow<LiveStreamRepositoryObject>

    suspend fun fetch(streamId: String): NetworkResult<Any?>

    suspend fun load(streamId: String, isForced: Boolean): NetworkResult<Any?>

    fun refresh()

    fun reset(streamId: String)

    fun fetchingEvents(): SharedFlow<Boolean>

    fun loadingEvents(): SharedFlow<Boolean>
}
