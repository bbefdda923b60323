package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Reactions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A live stream's claps so far, for the clap button's starting count: GETs the stream's reactions
 * path (the one PostReaction posts to) from the open event's node, on the IO dispatcher.
 */
class FetchClaps(private val dispatchers: Dispatchers, private val streamId: String) {
    suspend operator fun invoke(): NetworkResult<Reactions> = withContext(dispatchers.IO) {
        val repository = AppServices.eventWatcher()
        val url = repository.event.nodeUrl + "/api/v1/eid/%s/log/live-stream/%s/reactions".format(
            repository.event.eid,
            streamId
        )
        when (val result = repository.fetch(url)) {
            is NetworkResult.Success -> NetworkResult.Success(Reactions((result.data["claps"] as? Number)?.toInt() ?: 0))
            is NetworkResult.Error -> result
            NetworkResult.Loading -> NetworkResult.Loading
        }
    }
}
