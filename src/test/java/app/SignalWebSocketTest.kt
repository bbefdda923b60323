package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import o.DependencyContainer
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import stubs.server.Store
import o.useDatabase
import o.withActivation
import o.runFunction

/** A web page's prirero://signalhandler listener gets the event's signals over the signals websocket. */
@RunWith(RobolectricTestRunner::class)
class SignalWebSocketTest {
    private val store = Store.load().withActivation("ak-35a").withActivation("ak-35b", "p2")
    private val server = StandInServer(store).start()
    private val sockets = mutableListOf<SignalWebSocket>()

    init {
        useDatabase()
    }

    @After
    fun stop() {
        sockets.forEach { it.disconnect("done") }
        server.stop()
    }

    /** What the node sent to the page's socket. */
    private val pageReceived = CopyOnWriteArrayList<String>()

    /**
     * connect() takes the socket's URL from a hidden builder: the test opens the socket just behind it, with the node's URL.
     * What the node sends it is kept in [received], if given, before the socket's listener reads it.
     */
    private fun open(socket: SignalWebSocket, authKey: String, received: MutableList<String>? = null) = socket.apply {
        val request = Request.Builder().url("${server.url}/api/v1/eid/ev1/signals").addHeader("x-auth-token", authKey).build()
        val listener = SocketListener()
        webSocket = DependencyContainer.okHttpClient.newWebSocket(request, if (received == null) listener else object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen(webSocket, response)
            override fun onMessage(webSocket: WebSocket, text: String) {
                received += text
                listener.onMessage(webSocket, text)
            }
        })
        sockets += this
    }

    private fun signalFunction(params: String) = runFunction("signalhandler", params, Fragment())

    @Test
    fun aPagesListenerGetsTheSignalsOfItsTypeThatAnotherAppSends() {
        val page = open(DependencyContainer.liveConnection, "ak-35a", pageReceived)
        val notified = mutableListOf<Map<*, *>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                notified += intent.getSerializableExtra("webview:data") as Map<*, *>
            }
        }
        DependencyContainer.broadcastManager.registerReceiver(receiver, IntentFilter("webview:notify"))
        signalFunction("""{"name":"addSignalListener","type":"quiz/1","listenerId":"l1"}""")

        // Another attendee's app sends the signal (again until the node has the page's registration).
        val other = open(SignalWebSocket(), "ak-35b")
        val end = System.currentTimeMillis() + 10_000
        while (notified.isEmpty() && System.currentTimeMillis() < end) {
            other.sendSignal(mapOf("type" to "quiz/1", "answer" to "b"))
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        assertEquals(mapOf("signal" to mapOf("type" to "quiz/1", "answer" to "b"), "listenerId" to "l1"), notified.first())

        // Once the page removes its listener, the node (told by the app) no longer sends it that type.
        signalFunction("""{"name":"removeSignalListener","type":"quiz/1","listenerId":"l1"}""")
        Thread.sleep(200)
        // A signal the loop sent again before the first one came back may still be on its way to the page: it counts as before.
        shadowOf(Looper.getMainLooper()).idle()
        val before = notified.size
        other.sendSignal(mapOf("type" to "quiz/1", "answer" to "c"))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The app's broadcast manager outlives the test.
        DependencyContainer.broadcastManager.unregisterReceiver(receiver)
        assertEquals(before, notified.size)
        assertTrue(pageReceived.none { it.contains("\"c\"") })
    }
}
