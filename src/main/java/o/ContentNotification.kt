/*
 * Base class for push notifications that carry a typed notification content payload, exposed to
 * subclasses.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class ContentNotification<D : NotificationContent.NotificationData> protected constructor(
        val notificationContent: NotificationContent<D>
) : PushNotification()
