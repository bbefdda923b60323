/*
 * Keeps one OkHttp websocket to a signal server and dispatches incoming signals to listeners
 * grouped by signal type. connect builds the request from the ApiClient's event, opens the socket,
 * sends an optional signal, registers every known type and adds a notification listener for the
 * event's pid. Text frames are either answered as pings or parsed as JSON envelopes whose "signal"
 * goes to the listeners of its "type". addListener and removeListener send register or unregister
 * messages only when a type gains its first or loses its last listener. After a failure the socket
 * waits and reconnects, and onOpen then runs the stored reconnect scripts and calls
 * onSignalReconnected on every listener.
 */
package app

import android.graphics.PointF
import android.view.KeyEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import o.ReflectionHelper
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import o.ApiClient
import o.AppLog
import o.DependencyContainer

/**
 * Websocket connection for sending and receiving signals
 */
class SignalWebSocket(private val connectionInfo: ApiClient = DependencyContainer.apiClient) {

    /**
     * Signal type to its listeners; a ConcurrentHashMap so onMessage on the OkHttp thread can read
     * while the synchronized add and remove methods write.
     */
    private val listeners: MutableMap<String, MutableList<SignalListener>> = ConcurrentHashMap()

    /**
     * Built once, on the first connect that reaches it, so it keeps the pid of that first event.
     */
    private var reconnectListener: SignalListener? = null
    private val notificationKeyFormat = "showInAppNotification_%s"
    private val notificationPathFormat = "notifications/showInAppNotification/%s"

    /**
     * True only between onOpen and the next closing, closed or failure callback; onFailure checks
     * it after its delay.
     */
    private var isOpen = false
    var shouldReconnect = false
    var webSocket: WebSocket? = null
    /**
     * Filled by callers; each value's appScriptPath is run when a reconnected socket opens.
     */
    val reconnectedSignals: HashMap<String, ReconnectedSignalEvent> = HashMap()

    /**
     * (Re)open the websocket connection
     */
    fun connect(signal: Map<String, Any>?) {
        // Without an event there is no URL or token, so nothing is opened and webSocket keeps its
        // current value.
        if (!connectionInfo.hasEvent()) {
            return
        }

        val event = connectionInfo.event

        // The socket URL comes from a method looked up by name on a class loaded at runtime
        val url: String = try {
            val length = PointF.length(0.0f, 0.0f)
            (ReflectionHelper.loadClass(
                (54844 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                KeyEvent.keyCodeFromString("") + 32,
                if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
            ) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java)
                .invoke(null, event) as String
        } catch (e: Throwable) {
            // invoke wraps a failure of the called method, so its cause is rethrown to give
            // callers the real exception.
            throw e.cause ?: e
        }
        val authKey = event.authKey

        val request = Request.Builder()
            .url(url)
            .addHeader("x-auth-token", authKey)
            .build()
        // OkHttp queues the messages sent below until the connection opens, so sending right after
        // this call is allowed.
        webSocket = DependencyContainer.okHttpClient.newWebSocket(request, SocketListener())

        // webSocket is set by now, so sendSignal sends directly instead of reconnecting again.
        if (signal != null) {
            sendSignal(signal)
        }

        // Register all listeners
        for (signalType in listeners.keys) {
            // A new socket has no subscriptions, so every type in the map is registered again,
            // including types whose lists are now empty.
            webSocket?.send(RegisterToSignalMessage(signalType).toString())
        }

        val pid = event.pid
        if (reconnectListener == null) {
            val listenerId = String.format(notificationKeyFormat, pid)
            val signalType = String.format(notificationPathFormat, pid)
            reconnectListener = NotificationSignalListener(listenerId, signalType)
        }
        // On later connects this listener is already in its list, so addListener returns early and
        // sends no second register message.
        addListener(reconnectListener!!)
    }

    /**
     * Close a websocket connection
     */
    fun disconnect(reason: String) {
        // Unregister all listeners
        for (signalType in listeners.keys) {
            // Unregisters are queued before the close frame so the server gets them first.
            webSocket?.send(UnregisterFromSignalMessage(signalType).toString())
        }

        // 1000 is the normal-closure status code of the WebSocket protocol.
        webSocket?.close(1000, reason)
        webSocket = null
    }

    /**
     * Connects again. The flag is set before connecting, so that the new socket's onOpen runs the
     * reconnect scripts and notifies listeners; it stays set only when connect left a socket in place.
     */
    fun reconnect(signal: Map<String, Any>?) {
        shouldReconnect = true
        try {
            connect(signal)
        } finally {
            if (webSocket == null) {
                shouldReconnect = false
            }
        }
    }

    /**
     * Send a signal to all participants using this websocket connection
     */
    fun sendSignal(signal: Map<String, Any>) {
        // Only the presence of "type" is checked, not its value.
        if (signal["type"] == null) {
            throw IllegalStateException("A signal needs to have a type")
        }

        // reconnect calls connect(signal), which sends the signal once the new socket exists; if
        // connect finds no event, the signal is dropped.
        if (webSocket == null) {
            // Connect back to the websocket and send the signal
            reconnect(signal)
            return
        }

        webSocket?.send(SendSignalMessage(signal).toString())
    }

    /**
     * Register for a type of signal
     */
    private fun sendRegister(message: RegisterToSignalMessage) {
        AppLog.debug("AppWebSocketListener sendRegisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    /**
     * Unregister for a type of signal
     */
    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        AppLog.debug("AppWebSocketListener sendUnregisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    @Synchronized
    fun addListener(listener: SignalListener?) {
        if (listener == null) {
            return
        }
        AppLog.debug("AppWebSocketListener add: $listener")

        // For a new type this is a fresh list not yet in the map; the put below stores it.
        val signalListeners = listeners.getOrDefault(listener.signalType, CopyOnWriteArrayList())
        if (signalListeners.contains(listener)) {
            return
        }

        var shouldSendRegister = false
        // Only the first listener of a type subscribes on the server; for example, a second "chat"
        // listener is added without a message.
        if (signalListeners.isEmpty()) {
            shouldSendRegister = true
        }

        // Add to the map
        signalListeners.add(listener)
        listeners[listener.signalType] = signalListeners

        // Send register when it's the first listener for a type
        if (shouldSendRegister) {
            sendRegister(RegisterToSignalMessage(listener.signalType))
        }
    }

    @Synchronized
    fun removeListener(listener: SignalListener?) {
        if (listener == null) {
            return
        }
        AppLog.debug("AppWebSocketListener remove: $listener")

        // Remove this listener
        val signalListeners = listeners.getOrDefault(listener.signalType, CopyOnWriteArrayList())
        // remove matches by equals, so any listener with the same id and type is removed;
        // unregister goes out only when the last one leaves.
        if (signalListeners.remove(listener)) {

            // Should send unregister
            if (signalListeners.isEmpty()) {
                sendUnregister(UnregisterFromSignalMessage(listener.signalType))
            }
        }
        // The list is written back even when empty, so the type stays a key and connect will
        // register it again.
        listeners[listener.signalType] = signalListeners
    }

    /**
     * Listener for receiving signals from the websocket
     */
    open class SignalListener(
        var listenerId: String,
        var signalType: String
    ) {

        /**
         * Handle a received signal
         */
        open fun onSignalReceived(signal: Map<String, Any>) {}

        /**
         * Handle a reconnected signal
         */
        open fun onSignalReconnected() {}

        /**
         * Identity is listenerId plus signalType only, so two separate instances with the same
         * pair count as one listener.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SignalListener) {
                return false
            }
            if (listenerId != other.listenerId) {
                return false
            }
            if (signalType != other.signalType) {
                return false
            }
            return true
        }

        /**
         * Built from the same two fields as equals so map and list lookups agree.
         */
        override fun hashCode(): Int {
            return 31 * listenerId.hashCode() + signalType.hashCode()
        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='${listenerId}', signalType='$signalType')"
        }
    }

    /** Websocket Listener  */
    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isOpen = true
            AppLog.debug("PrireRoWebSocketListener#onOpen()")
            // Cleared at once so the scripts and callbacks run only for the first open after each
            // reconnect.
            if (shouldReconnect) {
                // Run the app script of every reconnected signal
                shouldReconnect = false
                val reconnected: Collection<ReconnectedSignalEvent> = reconnectedSignals.values
                for (event in reconnected) {
                    // A failing script is logged and the remaining scripts still run.
                    try {
                        DependencyContainer.sequence.executeAppScript(
                            AppScriptInfo(
                                event.appScriptPath,
                                mapOf("eventType" to "reconnected")
                            )
                        )
                    } catch (e: Exception) {
                        AppLog.error(e)
                    }
                }

                // Notify all signal listeners of the reconnection
                val reconnectedListeners = listeners.values
                for (listeners in reconnectedListeners) {
                    for (listener in listeners) {
                        listener.onSignalReconnected()
                    }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AppLog.debug("PrireRoWebSocketListener#onMessage($webSocket, $text)")
            // The ping text is echoed with "ping" replaced, e.g. "primus::ping::5" becomes
            // "primus::pong::5", and is not parsed as a signal.
            if (text.contains("primus::ping")) {
                AppLog.debug("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
                return
            }

            try {
                val objectMapper = ObjectMapperFactory.getObjectMapper()

                val envelope: Map<String, Any> =
                    objectMapper.readValue(text, EnvelopeTypeReference())
                // Messages with no "signal" field are parsed and then ignored.
                val signal = envelope["signal"]
                if (signal != null) {
                    val signalMap: Map<String, Any> =
                        objectMapper.convertValue(signal, SignalTypeReference())

                    // A signal without a type is looked up under "", which holds listeners only if
                    // one was added with an empty type.
                    val type = signalMap["type"]?.toString() ?: ""
                    // The lists are CopyOnWriteArrayList, so a listener may add or remove
                    // listeners during this loop without breaking it.
                    for (listener in listeners.getOrDefault(type, ArrayList())) {
                        listener.onSignalReceived(signalMap)
                    }
                }
            } catch (e: IOException) {
                AppLog.warn("Unable to get signal for websocket message")
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AppLog.debug("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("PrireRoWebSocketListener#onClosing()")
            isOpen = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.debug("PrireRoWebSocketListener#onClosed()")
            isOpen = false
            // A socket that is already replaced must not clear the field that now holds its
            // successor.
            if (this@SignalWebSocket.webSocket === webSocket) {
                this@SignalWebSocket.webSocket = null
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            isOpen = false
            AppLog.error(t)
            try {
                // Blocks this callback thread for the delay, then reconnects only if no socket
                // opened meanwhile; an interrupt ends the wait without reconnecting.
                Thread.sleep(reconnectDelay().toLong())
                if (!isOpen) {
                    reconnect(null)
                }
            } catch (e: InterruptedException) {
            }
        }
    }

    companion object {
        fun reconnectDelay(): Int {
            // Milliseconds, so 10000 is a ten-second wait.
            return 10000
        }
    }
}
