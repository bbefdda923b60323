/*
 * Base class for push notification handlers. Each subclass implements handle() for its content
 * type and shares an event descriptor, a coroutine scope, an IO dispatcher, a logging exception
 * handler and a lazily built PushEventRepository. The companion's parseContent turns JSON text
 * into a NotificationContent and falls back to UndefinedNotificationContent when reading fails.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The descriptor and scope default to the AppServices instances.
 */
abstract class NotificationHandler<D : NotificationContent.NotificationData>(
    notificationContent: NotificationContent<D>,
    val desc: EventDaoImpl = AppServices.getDescriptor(),
    private val scope: CoroutineScope = AppServices.scope
) : ContentNotification<D>(notificationContent) {
    /**
     * Each handler instance gets its own ErrorHandlerElement, so failures in coroutines started
     * with it are logged through LogFacade.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandlerElement(CoroutineExceptionHandler.Key)

    fun scope() = scope
    fun exceptionHandler() = exceptionHandler

    /** Where a handler's blocking work (database, HTTP) runs. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** The stored events as the handlers change them. */
    val repository: PushEventRepository by lazy { PushEventRepository(desc) }

    abstract override fun handle()

    companion object {
        // Only IOException is caught, and Jackson's parse and mapping exceptions extend it, so
        // malformed JSON is logged and yields UndefinedNotificationContent instead of throwing.
        fun parseContent(s: String): NotificationContent<*> {
            val notificationContent: NotificationContent<*>
            try {
                notificationContent = ObjectMapperFactory.getObjectMapper()
                    .readValue(s, NotificationContent::class.java)
            } catch (e: IOException) {
                LogFacade.logError(e, "Unable to read json data.")
                return UndefinedNotificationContent()
            }

            return notificationContent
        }
    }
}
