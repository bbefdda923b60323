/*
 * Subscribes to one incoming stream, attaches the manager's audio, stream and video listeners,
 * runs the connect task, then appends the subscriber to the shared flow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.update

class SubscriberAdder(
    private val stream: Stream,
    private val session: Session,
    private val controller: VideoCallManager
) {
    suspend fun run() {
        val subscriber = Subscriber.Builder(AppContextProvider.get(), stream).build()
        session.subscribe(subscriber)
        subscriber.setAudioLevelListener(controller.subscriberAudioLevelListener())
        subscriber.setStreamListener(controller.streamListener())
        subscriber.setVideoListener(controller.videoListener())
        SubscriberConnectTask(subscriber, controller)
        // Appended last, so listeners are already set when other code sees it.
        controller.subscribers.update { it + subscriber }
    }
}
