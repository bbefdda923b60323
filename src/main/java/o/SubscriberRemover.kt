/*
 * Undoes one subscription: it drops the matching subscriber from the map, clears its listeners,
 * unsubscribes it and removes it from the shared list.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import kotlinx.coroutines.flow.update

class SubscriberRemover(
    private val controller: VideoCallManager,
    private val stream: Stream,
    private val session: Session
) {
    suspend fun run() {
        // Returns with no change when no subscriber carries this stream.
        val subscriber = controller.subscribers.value.firstOrNull { it.stream == stream } ?: return
        controller.subscriberMap.value.remove(subscriber)
        subscriber.setSubscriberListener(null)
        subscriber.setAudioLevelListener(null)
        subscriber.setStreamListener(null)
        subscriber.setVideoListener(null)
        session.unsubscribe(subscriber)
        controller.subscribers.update { it - subscriber }
    }
}
