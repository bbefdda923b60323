/*
 * Broadcasts Notification values to collectors through one shared flow.
 */
package o

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationHub {

    /**
     * There is no replay, so late collectors miss earlier notifications; one buffered slot lets an
     * emission wait for slow collectors.
     */
    val notifications: MutableSharedFlow<Notification> = MutableSharedFlow(extraBufferCapacity = 1)

    val sharedNotifications: SharedFlow<Notification> = notifications.asSharedFlow()

}
