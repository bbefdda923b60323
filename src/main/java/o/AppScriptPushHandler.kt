/*
 * Processes an app-scripts push on a coroutine: it validates the payload and its event, logs it,
 * then decides off the main thread whether a local notification is still needed. With the feature
 * flag on and handle-message script info present, the message is either broadcast to the
 * conversation screen (for one fixed path) or POSTed to a script URL whose JSON boolean reply says
 * it was handled. A false outcome shows the notification through NotificationHelper.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent

import androidx.room.withTransaction

import com.fasterxml.jackson.core.type.TypeReference

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AppScriptPushHandler private constructor(displayContent: DisplayMessageContent, dispatcher: CoroutineDispatcher) : NotificationHandler<DisplayMessageContent.MessageData>(displayContent) {
    /**
     * Production callers get Dispatchers.IO; the private constructor lets another dispatcher be
     * supplied for the blocking work.
     */
    constructor(displayContent: DisplayMessageContent) : this(displayContent, Dispatchers.IO)

    private val dispatcher: CoroutineDispatcher
    
    override fun handle() {
        // Exceptions from validateMessage or later steps end the coroutine in exceptionHandler(),
        // so a malformed push shows nothing.
        scope().launch(exceptionHandler()) {
            validateMessage()
            logReceived()
            
            // The result means the message was already dealt with; false leads to
            // showNotification.
            val isNotificationShown = withContext(dispatcher) {
                val data = notificationContent.data
                val handleMessageJsInfo = data.handleMessageJsInfo
                var isNotificationShown: Boolean
                
                // Any failed check gives false, so the plain notification is shown;
                // validateMessage guarantees message and notificationJsInfo exist whenever
                // handleMessageJsInfo is null.
                if (FeatureFlags.isEnabled() && handleMessageJsInfo != null && AppServices.eventLookup().hasEvent(notificationContent.eventId, notificationContent.personId)) {
                    // Only the fixed chat path is broadcast locally, with the whole data
                    // serialized as JSON, and counts as handled.
                    if (path == handleMessageJsInfo.path) {
                        val messageInfo: String = ObjectMapperFactory.getObjectMapper().writeValueAsString(data)
                        val messageIntent = Intent("notify_or_reload_conversation")
                        
                        messageIntent.putExtra("message_info", messageInfo)
                        AppServices.broadcaster().sendBroadcast(messageIntent)
                        isNotificationShown = true
                    } else {
                        try {
                            val request = buildRequest(handleMessageJsInfo)
                            val response = AppServices.httpClient().newCall(request).execute()
                            val responseBody = response.body
                            
                            // use closes the response; the script's parsed JSON boolean becomes
                            // the result, while a non-2xx status or missing body throws into the
                            // catch below.
                            isNotificationShown = response.use { if (response.isSuccessful && (responseBody != null)) {
                                val responseStream = responseBody.byteStream()
                                ObjectMapperFactory.getObjectMapper().readValue(responseStream, object : TypeReference<Boolean>() {
                                
                                })
                            } else {
                                throw IllegalStateException()
                            } }
                        } catch (throwable: Throwable) {
                            AppLog.error(throwable, "Unable to handle-message js: ${handleMessageJsInfo.path}")
                            // Fallback is true when notificationJsInfo or message is missing,
                            // which skips showNotification since it needs both; otherwise the
                            // local notification is shown.
                            isNotificationShown = lacksNotification(data)
                        }
                    }
                } else {
                    isNotificationShown = false
                }
                
                isNotificationShown
            }
            
            if (!isNotificationShown) {
                showNotification()
            }
        }
    }
    
    /**
     * Rejects a push lacking data, eid or pid, or having neither handleMessageJsInfo nor both
     * notificationJsInfo and message; e.g. message set, notificationJsInfo null and no handle info
     * is malformed. Suspends for the Room transaction that finds the event.
     */
    private suspend fun validateMessage() {
        val data = notificationContent.data
        if (data == null) {
            throw IllegalArgumentException("Got app scripts push without the data: $notificationContent")
        }
        val eid = notificationContent.eventId
        val pid = notificationContent.personId
        if (eid == null
                || pid == null || (data.notificationJsInfo == null || data.message == null) && data.handleMessageJsInfo == null) {
            throw IllegalArgumentException("Malformed push app scripts data: $notificationContent")
        }
        
        val event = desc.database.withTransaction<PrireRoEvent?>(AccountLookupLambda(desc, eid, pid))
        
        if (event == null) {
            throw RuntimeException("No event found for given eid/pid: $eid/$pid")
        }
    }
    
    /**
     * Reads data.notificationId without a null check, relying on validateMessage having run first.
     */
    private fun logReceived() {
        val data = notificationContent.data
        val message = "Recieved message for: " + notificationContent.eventId + " / " + notificationContent.personId +
                ", id: " + data.notificationId
        
        AppLog.info(message)
    }
    
    private fun showNotification() {
        val data = notificationContent.data
        NotificationHelper.Holder.getInstance().notifyMessage(data.notificationId, data.message,
                data.notificationJsInfo, notificationContent as TargetEventInfo)
    }
    
    /**
     * The URL comes from a reflectively called method given the current application event's node
     * URL and eid plus the script path; the POST body is the normalized script params as JSON.
     */
    private fun buildRequest(m: AppScriptInfo): Request {
        val event = AppServices.applicationState().event
        // The URL builder class is resolved at runtime and its "write" method is called reflectively
        val handleMessageUrl = try {
            (ClassResolver.resolve((KeyEvent.keyCodeFromString("") + 54844).toChar(), Color.alpha(0) + 32, TextUtils.lastIndexOf("", '0') + 1) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid, m.path) as String
        } catch (throwable: Throwable) {
            // Method.invoke wraps errors in InvocationTargetException; rethrowing the cause
            // surfaces the invoked method's own failure.
            throw throwable.cause ?: throwable
        }
        // Null params become an empty map, so a body is still serialized and sent.
        val body = AppServices.eventRepository().normalizeParams(m.params ?: emptyMap<String, Any>())
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(body)
        val requestBody = json.toRequestBody()
        
        return Request.Builder().url(handleMessageUrl).post(requestBody).build()
    }
    
    private fun lacksNotification(data: DisplayMessageContent.MessageData): Boolean {
        return data.notificationJsInfo == null || data.message == null
    }
    
    
    /**
     * Compared with handleMessageJsInfo.path to choose the local broadcast over the HTTP call.
     */
    private val path = "chats/handle-new-message-from-push"
    
    init {
        this.dispatcher = dispatcher
    }
}
