/*
 * Receives Firebase Cloud Messaging pushes, copies every data field into a Bundle, and picks a
 * handler object from the type of the parsed "json_content" payload. Each handler is built from
 * the parsed content, cast to the class that matches its type, and handle() is then called once on
 * whichever handler was chosen. A new token refreshes the device status document. The context and
 * resource overrides only delegate to the superclass.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import app.EventRemovalHandler

class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        AppLog.info("FCM message received " + message.data)
        val data = message.data
        // A message with no data fields returns here, before any handler is built, so nothing is
        // handled.
        if (data.isEmpty()) return
        // Create envelope bundle with all data fields
        val bundle = Bundle().apply {
            // Each value is stored as a string under its original key, so the fallback handler
            // receives the whole payload.
            data.forEach { (key, value) -> putString(key, value) }
        }
        val notification = bundle.getString("json_content")
            ?.let { json ->
                val content = NotificationHandler.parseContent(json)
                // Each cast assumes parseContent returns the content class matching its
                // notificationType, and a mismatch throws ClassCastException. Any other type falls
                // to UnknownNotification.
                when (content.notificationType) {
                    NotificationType.LiveAppInt -> EventRemovalHandler(content as EventRemovalContent) //For deleting events
                    NotificationType.LiveAppExtractContents -> AppScriptNotification(content as LiveAppScriptContent)
                    NotificationType.AdhocInt -> AppScriptPushHandler(content as DisplayMessageContent)
                    NotificationType.InApp -> InAppNotificationAction(content as InAppNotificationContent)
                    else -> UnknownNotification(bundle)
                }
            }
            ?: run {
                // A missing "json_content" key also ends here, with the full bundle.
                UnknownNotification(bundle)
            }

        notification.handle()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The status document is refreshed each time a new token arrives.
        DeviceStatus.updateDeviceStatusDocument()

        AppLog.info("FCM token received")
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
