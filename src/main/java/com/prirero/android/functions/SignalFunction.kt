/*
 * Uses the "name" parameter to choose an operation on the shared live connection from
 * DependencyContainer. The operations add or remove signal listeners, register or drop
 * reconnected-event listeners, or send a signal map. A signal listener added here re-sends each
 * signal it receives, together with its listener id, as a "webview:notify" broadcast. An unknown
 * name does nothing, and any exception is logged rather than thrown.
 */
package com.prirero.android.functions

import android.content.Intent

import androidx.fragment.app.Fragment

import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType

import java.io.Serializable
import java.util.HashMap

import common.ErrorLogger
import app.SignalWebSocket
import o.DependencyContainer

class SignalFunction : PrireRoFunction() {

    /**
     * These are the accepted values of the "name" parameter. The keys below name entries both in
     * the parameter map and in the broadcast data.
     */
    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"

    private var signalKey = "signal"
    private var typeKey = "type"
    private var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {
        val signal = DependencyContainer.liveConnection
        try {
            val params = this?.getParameters() ?: emptyMap()
            val type = params[typeKey] as? String
            val listenerId = params[listenerIdKey] as? String
            // A "signal" value that is not a map becomes null, and the send branch then skips it.
            val value = params[signalKey] as? Map<String, Any>
            val name = params[nameKey]

            if (name == addSignalListenerKey) {
                if (type != null && listenerId != null) {
                    signal.addListener(object : SignalWebSocket.SignalListener(listenerId, type) {
                        override fun onSignalReceived(signal:Map<String, Any>) {
                            super.onSignalReceived(signal)
                            // The extra is a HashMap, which is Serializable, holding the received
                            // signal under "signal" and the listener id under "listenerId".
                            val intent = Intent("webview:notify")
                            val signalData = HashMap<String, Any>()
                            signalData[signalKey] = signal
                            signalData[listenerIdKey] = listenerId
                            intent.putExtra("webview:data", signalData as Serializable)
                            DependencyContainer.broadcastManager.sendBroadcast(intent)
                        }
                    })
                }
            } else if (name == removeSignalListenerKey) {
                if (type != null && listenerId != null) {
                    // Removal builds a new listener from the same id and type rather than reusing
                    // the instance that was added.
                    signal.removeListener(object : SignalWebSocket.SignalListener(listenerId, type) {
                    })
                }
            } else if (name == addEventListenerKey) {
                if (type != null && listenerId != null) {
                    // Event listeners
                    val eventType = SignalEventType.fromString(type)
                    if (eventType == SignalEventType.RECONNECTED) {
                        val reconnectedListener = ReconnectedSignalEvent(listenerId)
                        // The key is the type string followed by the listener id, the same key the
                        // remove branch uses. A second add with the same pair replaces the first.
                        signal.reconnectedSignals[type + listenerId] = reconnectedListener
                    }
                }
            } else if (name == removeEventListenerKey) {
                if (type != null && listenerId != null) {
                    val eventType = SignalEventType.fromString(type)
                    if (eventType.type == "reconnected") {
                        signal.reconnectedSignals.remove(type + listenerId)
                    }
                }
            } else if (name == sendSignalKey) {
                if (value != null) {
                    signal.sendSignal(value)
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }
}
