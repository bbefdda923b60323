/*
 * Relays OpenTok session events to VideoCallManager. On connect, stream arrival and stream drop,
 * it launches a coroutine in the controller's scope that runs PublisherStarter, SubscriberAdder or
 * SubscriberRemover, while disconnects and errors are only logged. The companion's startVideoCall
 * builds a script URL, fetches it to learn whether the call is already live, and then runs either
 * a start or a join app script.
 */
package o

import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch

internal class VideoSessionListener(private val controller: VideoCallManager) : Session.SessionListener {
    override fun onConnected(session: Session) {
        // The callback returns at once and the work runs in the controller's scope, so cancelling
        // that scope also cancels pending publisher setup.
        controller.scope.launch {
            PublisherStarter(session, controller).run()
        }
    }

    override fun onDisconnected(session: Session) {
        LogFacade.log("onDisconnected: ${session.sessionId}")
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        LogFacade.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
        controller.scope.launch {
            SubscriberAdder(stream, session, controller).run()
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        LogFacade.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
        controller.scope.launch {
            SubscriberRemover(controller, stream, session).run()
        }
    }

    override fun onError(session: Session?, error: OpentokError) {
        LogFacade.log("onError: $error")
    }

    companion object {
        suspend fun startVideoCall(listener: VideoSessionListener) {
            // Both guards return quietly: with no conversation id or no call event, no script is
            // fetched or executed.
            val conversationId = listener.controller.conversationId.takeIf { !it.isNullOrEmpty() } ?: return
            val callEvent = listener.controller.callState.event ?: return

            // The URL builder class is resolved at runtime and called with node URL, event id and conversation id
            val scriptUrl = try {
                (ClassResolver.resolve(
                        (KeyEvent.normalizeMetaState(0) + 54844).toChar(),
                        32 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                        .invoke(null, callEvent.nodeUrl, callEvent.eid, listener.controller.conversationId) as String
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method, so its cause is rethrown to
                // give the caller the original exception. Failures propagate and are not
                // swallowed.
                throw e.cause ?: e
            }

            val callStartParams = mapOf(
                    "conversation_id" to conversationId,
                    "session_id" to listener.controller.sessionId.orEmpty()
            )
            // Starting is the default. A null session id is sent as an empty string.
            var execution = AppScriptInfo("chats/start-video-call", callStartParams)
            var isCallLive = false

            // Only a Success whose is_live value is a Boolean true marks the call live. Failures,
            // a missing key or a non-Boolean value all leave it false.
            when (val result = listener.controller.callState.fetchAppScript(scriptUrl)) {
                is NetworkResult.Success -> isCallLive = result.data["is_live"] as? Boolean ?: false
                else -> {}
            }

            // With participants [A] and is_live true, the join script replaces the start script.
            // With no participants, the start script runs even if the call is live.
            if (listener.controller.participants.value.isNotEmpty() && isCallLive) {
                val joinParams = mapOf("conversation_id" to conversationId)
                execution = AppScriptInfo("chats/join-video-call", joinParams)
            }

            // Exactly one app script is executed on each pass that gets past the guards.
            listener.controller.appScriptsExecutor.executeAppScript(execution)
        }
    }
}
