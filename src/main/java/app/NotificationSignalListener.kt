/*
 * Passes the "notificationPayload" map of a received signal to InAppNotificationParser; a missing
 * or non-map payload is skipped silently.
 */
package app

import o.InAppNotificationParser

class NotificationSignalListener(listenerId: String, signalType: String) :
    SignalWebSocket.SignalListener(listenerId, signalType) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        @Suppress("UNCHECKED_CAST")
        val payload = signal["notificationPayload"] as? Map<String, Any>
        payload?.let {
            InAppNotificationParser.parse(it)
        }
    }
}
