/*
 * Handles an in-app notification by building an InAppNotificationIntent from the data's name and
 * map, then passing it to the shared IntentDispatcher.
 */
package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent

class InAppNotificationAction(notificationContent: InAppNotificationContent) :
    ContentNotification<InAppNotificationContent.InAppNotificationData>(notificationContent) {

    override fun handle() {
        notificationContent.data.run {
            // The cast throws ClassCastException when notificationData is not a HashMap.
            val inAppNotificationIntent =
                InAppNotificationIntent(notificationName, notificationData as HashMap<*, *>)

            IntentDispatcher.getInstance().dispatch(inAppNotificationIntent)
        }
    }
}
