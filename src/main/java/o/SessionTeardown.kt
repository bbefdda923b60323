/*
 * Tears down the active video call on a VideoCallManager. It detaches the session listeners,
 * pauses and unsubscribes every subscriber, and unpublishes the local publisher. It then tells the
 * backend through an app script and clears the credentials. Last, it emits an empty participant
 * list and a null active call.
 */
package o

import com.opentok.android.Subscriber

suspend fun SessionTeardown(mode: VideoCallManager) {
    mode.sessionId = null
    // Only sessionId is cleared when there is no session, and every later step needs a live
    // session.
    val session = mode.session ?: return
    mode.activeStreams.clear()
    mode.activeConnections.clear()
    session.setSignalListener(null)
    session.setSessionListener(null)
    for (subscriber: Subscriber in mode.subscribers.value) {
        subscriber.onPause()
        subscriber.setSubscriberListener(null)
        session.unsubscribe(subscriber)
    }
    mode.subscriberInfo.value.clear()
    mode.publisher.value?.let { publisher ->
        publisher.onPause()
        session.unpublish(publisher)
    }

    if (!mode.conversationId.isNullOrEmpty()) {
        val payload = mapOf("conversation_id" to (mode.conversationId ?: ""))
        // The last one to leave ends the call for everyone
        val action = if (mode.participants.value.isEmpty()) "chats/stop-video-call" else "chats/part-video-call"
        mode.appScriptsExecutor.executeAppScript(action, payload)
    }

    mode.sessionToken = null
    mode.apiKey = null
    mode.session = null
    mode.participants.emit(emptyList())
    mode.activeCall.emit(null)
}
