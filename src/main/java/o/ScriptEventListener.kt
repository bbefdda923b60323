/*
 * Listener that a pending app script push registers for its event. On activation it runs and
 * clears the script saved for that event. It then cancels the notification whose id is the array
 * hash of the push's eventId and personId, the same hash used when the notification was shown.
 */
package o

import android.app.NotificationManager
import android.content.Context

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent

import java.util.Arrays

class ScriptEventListener(
    private val helper: NotificationHelper,
    private val content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData>
) : EventRepository.EventListener {

    // Runs the saved script and cancels the notification shown for it.
    override fun onEventActive(event: PrireRoEvent) {
        AppScriptNotification.restore(event)

        val eventInfo: TargetEventInfo = content
        val notificationId = Arrays.hashCode(arrayOf(eventInfo.eventId, eventInfo.personId))
        val notificationManager =
            AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }
}
