package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import java.net.InetAddress
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import o.DependencyContainer
import o.PrireRoUri
import o.databaseWith
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * prirero://signalhandler (job 35): a web page's signal listener gets the signals of its type as
 * "webview:notify" broadcasts, and its signals go out on the event's websocket. The socket's URL is a
 * hidden class (SignalWebSocket.connect), so the test begins behind it, with the socket connect opens.
 */
@RunWith(RobolectricTestRunner::class)
class SignalFunctionTest {
    private fun run(params: String) = PrireRoFunction.create(PrireRoUri.parse("prirero://signalhandler?" +
        URLEncoder.encode(params, "UTF-8"))).execute(Fragment())

    @Test
    fun signalsReachTheListenerAndGoOutOnTheSocket() {
        DependencyContainer::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, databaseWith())
        val sent = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"signal":{"type":"s35/poll/closed","poll":"p1"}}""")
            }
            override fun onMessage(webSocket: WebSocket, text: String) { sent.add(text) }
        }))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val received = LinkedBlockingQueue<Map<*, *>>()
        DependencyContainer.broadcastManager.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.getSerializableExtra("webview:data") as Map<*, *>) }
        }, IntentFilter("webview:notify"))
        val signals = DependencyContainer.liveConnection
        try {
            run("""{"name":"addSignalListener","type":"s35/poll/closed","listenerId":"w35"}""")
            signals.webSocket = DependencyContainer.okHttpClient.newWebSocket(
                Request.Builder().url(server.url("/primus")).build(), signals.SocketListener())
            val end = System.currentTimeMillis() + 10_000
            while (received.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(mapOf("signal" to mapOf("type" to "s35/poll/closed", "poll" to "p1"), "listenerId" to "w35"), received.poll())

            run("""{"name":"sendSignal","signal":{"type":"s35/poll/closed","vote":2}}""")
            assertEquals("""{"type":"signal","signal":{"type":"s35/poll/closed","vote":2}}""", sent.poll(10, TimeUnit.SECONDS))
        } finally {
            signals.webSocket?.cancel()
            signals.webSocket = null
            server.shutdown()
        }
    }
}
