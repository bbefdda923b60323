/*
 * Handles a live app script push. It first checks that the event id, person id, script and
 * inactive-event message are all present. If live interactivity is on and the event is active, it
 * runs the script at once. Otherwise it saves the script as JSON in secure preferences under the
 * event's appEIDPID key, shows a high-priority notification, and registers a ScriptEventListener.
 * When the event becomes active, that listener calls restore, which runs and deletes the saved
 * script, and then cancels the notification by the same id.
 */
package o

import android.os.Bundle

import androidx.core.content.edit
import androidx.room.withTransaction

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory

import java.util.Arrays

import kotlinx.coroutines.launch

class AppScriptNotification(notificationContent: LiveAppScriptContent) : NotificationHandler<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun handle() {
        val content = notificationContent
        val helper = NotificationHelper.Holder.getInstance()

        // Missing data or missing fields are only logged, and the push is dropped.
        if (content.data == null) {
            AppLog.log("Got app scripts push without the data: $content")
            return
        }

        val eid = content.eventId
        val pid = content.personId

        val nonActiveEventMessage = content.data.nonActiveEventMessage
        val appScriptInfo = content.data.appScriptInfo

        if (eid == null || pid == null || appScriptInfo == null || nonActiveEventMessage == null) {
            AppLog.log("Malformed push app scripts data: $content")
            return
        }

        // The work runs in a coroutine, so handle returns before the script runs or the
        // notification appears. The handler from exceptionHandler() is given to launch for
        // failures inside, such as the missing-event exception below.
        scope().launch(exceptionHandler()) {
            when {
                // Event is active, run Live App Script
                LiveInteractivity.isEnabled()
                    && AppServices.eventWatcher().isEventActive(eid, pid) -> {
                    NotificationHelper.executeScript(appScriptInfo, null, null)
                    return@launch
                }

                // Event not active, show notification saying app script is available, save it, and register a listener to run it when the event
                // becomes active
                else -> {
                    val event = desc.database.withTransaction {
                        desc.findEvent(eid, pid)
                    } ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")

                    // Saving happens before the listener is added, so the JSON is already stored
                    // when the listener calls restore.
                    saveAppScript(event, appScriptInfo)
                    val title = nonActiveEventMessage.title
                    val body = nonActiveEventMessage.body
                    val eventInfo: TargetEventInfo? = content
                    val extras = eventInfo?.let {
                        Bundle().apply {
                            putString("event_id", it.eventId)
                            putString("person_id", it.personId)
                            putBoolean("live_interactivity", true)
                        }
                    }
                    val notification = NotificationHelper.createNotification(
                        NotificationHelper.Priority.HIGH,
                        title,
                        body,
                        extras
                    ).build()
                    // The id is the array hash of eventId and personId. ScriptEventListener
                    // computes the same hash to cancel this notification.
                    NotificationHelper.show(Arrays.hashCode(arrayOf(content.eventId, content.personId)), notification)
                    AppServices.eventWatcher().addListener(event,
                        ScriptEventListener(helper, content))
                }
            }
        }
    }

    companion object {
        /**
         * putString replaces any script already saved under the same event key, so only the latest
         * saved script for an event is kept.
         */
        private fun saveAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val appScriptJson = ObjectMapperFactory.getObjectMapper()
                .writeValueAsString(appScriptInfo)
            AppServices.securePreferences("legal_encrypted_shared_prefs").edit {
                putString(event.appEIDPID, appScriptJson)
            }
        }

        // Runs the app script saved for the event, if any, and forgets it.
        @JvmStatic
        fun restore(event: PrireRoEvent) {
            AppServices.securePreferences("legal_encrypted_shared_prefs").apply {
                getString(event.appEIDPID, null)?.let { appScriptJson ->
                    val appScriptInfo =
                        ObjectMapperFactory.getObjectMapper()
                            .readValue(appScriptJson, object : TypeReference<AppScriptInfo>() {})
                    AppServices.executor().executeAppScript(appScriptInfo)
                    // If executeAppScript throws, this removal is not reached and the saved entry
                    // stays in preferences.
                    edit {
                        remove(event.appEIDPID)
                    }
                }
            }
        }
    }
}
