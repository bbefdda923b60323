/*
 * Publishes the local user's stream after a session connects, unless the shared subscriber list
 * holds more than 50 entries; in that case it starts a teardown and notifies the limit handler
 * instead.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublisherStarter(
    private val session: Session,
    private val controller: VideoCallManager
) {
    suspend fun run() {
        AppLog.log("onConnected: " + session.getSessionId())
        val event = controller.callApi().event
        val name = "${event.userFirstName} ${event.userLastName}"
        // The count check runs after this one-second pause, so it includes subscribers added
        // during the wait.
        delay(1000)

        // More than 50 subscribers: tear the session down instead of publishing.
        val limit = controller.subscribers.value.size > 50
        if (limit) {
            controller.scope.launch(controller.dispatcher) { SessionTeardown(controller) }
            controller.limitHandler.onLimitReached()
            return
        }

        val publisher = Publisher.Builder(AppContextProvider.get()).name(name).build()
        publisher.setAudioLevelListener(controller.audioLevelListener())
        session.publish(publisher)
        controller.publisher.emit(publisher)
    }
}
