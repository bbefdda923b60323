/*
 * Runs two VideoCallManager instances through one OpenTok room. The callee's session listener
 * collects the caller's stream, and the callee's stream listener is wired to a subscriber on it.
 * SubscriberConnectTask, ToggleMicrophoneEventEmitter and SubscriberRemover are then launched in
 * turn on the managers' scopes. Each step idles the main looper before asserting, since the
 * checked state depends on work queued there.
 */
package o

import android.os.Looper
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Two calls in one OpenTok room: the callee subscribes to the caller's stream, knows who it is from
 * the connection data, follows the caller's microphone button, and forgets a dropped stream.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The base64 part carries connection_data=data. The caller's token carries id p1 and name Ada,
     * which SubscriberConnectTask must hand back as the pair asserted below.
     */
    private fun token(data: String) =
        "T1==" + Base64.encodeToString("sig:connection_data=$data".toByteArray(), Base64.NO_WRAP)

    @Test
    fun calleeFollowsTheCallersMicrophoneAndDropsTheStream() {
        useDatabase()
        val caller = VideoCallManager()
        val callee = VideoCallManager()
        val streams = mutableListOf<Stream>()
        val callerSession = Session.Builder(context, "key", "room-1").build()
        val calleeSession = Session.Builder(context, "key", "room-1").build()
        calleeSession.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session) {}
            override fun onDisconnected(session: Session) {}
            override fun onStreamReceived(session: Session, stream: Stream) { streams += stream }
            override fun onStreamDropped(session: Session, stream: Stream) {}
            override fun onError(session: Session?, error: com.opentok.android.OpentokError) {}
        })
        // The callee connects before the caller publishes. streams.single() later requires exactly
        // one received stream, the caller's.
        calleeSession.connect(token("{}"))
        callerSession.connect(token("{\"id\":\"p1\",\"name\":\"Ada\"}"))
        val own = Publisher.Builder(context).name("Ada").build()
        callerSession.publish(own)
        // ToggleMicrophoneEventEmitter(caller) reaches own only through this value, and the
        // publishAudio assert below checks that it did.
        caller.publisher.value = own
        idle()

        val sub = Subscriber.Builder(context, streams.single()).build()
        calleeSession.subscribe(sub)
        sub.setStreamListener(callee.streamListener())
        callee.subscribers.value = listOf(sub)
        var who: Pair<String, String>? = null
        callee.scope.launch { who = SubscriberConnectTask(sub, callee) }
        idle()
        assertEquals("p1" to "Ada", who)
        // getValue throws when sub has no entry, so this also checks that the connect task
        // registered a state for sub.
        assertTrue(callee.subscriberStates.getValue(sub).isAudioEnabled)

        caller.scope.launch { ToggleMicrophoneEventEmitter(caller) }
        idle()
        assertFalse(own.publishAudio)
        assertFalse(callee.subscriberStates.getValue(sub).isAudioEnabled)

        callee.scope.launch { SubscriberRemover(callee, sub.stream, calleeSession).run() }
        idle()
        assertTrue(callee.subscribers.value.isEmpty())
        assertTrue(callee.subscriberStates.isEmpty())
        assertFalse(callee.subscriberMap.value.containsKey(sub))
    }
}
