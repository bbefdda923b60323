package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import o.DependencyContainer
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import stubs.server.Store
import o.useDatabase
import o.withActivation
import o.runFunction

/** Job 35: a web page's prirero://signalhandler listener gets the event's signals over the signals websocket. */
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

    /** connect() takes the socket's URL from a hidden builder: the test opens the socket just behind it, with the node's URL. */
    private fun open(socket: SignalWebSocket, authKey: String) = socket.apply {
        val request = Request.Builder().url("${server.url}/api/v1/eid/ev1/signals").addHeader("x-auth-token", authKey).build()
        webSocket = DependencyContainer.okHttpClient.newWebSocket(request, SocketListener())
        sockets += this
    }

    private fun signalFunction(params: String) = runFunction("signalhandler", params, Fragment())

    @Test
    fun aPagesListenerGetsTheSignalsOfItsTypeThatAnotherAppSends() {
        val page = open(DependencyContainer.liveConnection, "ak-35a")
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

        // Once the page removes its listener, the node no longer sends it that type.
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
    }
}
