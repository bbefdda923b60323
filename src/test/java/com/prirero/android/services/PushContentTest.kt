/*
 * Reads push JSON with the app's mapper as the abstract NotificationContent and checks that
 * notificationType picks the subclass: LiveAppInt gives EventRemovalContent, AdhocInt
 * DisplayMessageContent, InApp InAppNotificationContent, and an unknown or missing type
 * UndefinedNotificationContent. Each case also checks fields under data.
 */
package com.prirero.android.services

import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A push's json_content is read, with the app's mapper, into the content class its type names. */
class PushContentTest {

    /**
     * Reading into NotificationContent lets the mapper choose the concrete class, so the tests
     * cast the result to check it.
     */
    private fun read(json: String): NotificationContent<*> =
        ObjectMapperFactory.getObjectMapper().readValue(json, NotificationContent::class.java)

    @Test
    fun eachTypeReadsIntoItsContent() {
        // The extra key is not part of the content, yet reading succeeds, and eid is read as
        // eventId.
        val removal = read("""{"notificationType":"LiveAppInt","eid":"ev1","pid":"p1","extra":1,
            "data":{"postRemovalMessage":{"title":"Gone","body":"The event was removed"}}}""")
        assertTrue(removal is EventRemovalContent)
        assertEquals(NotificationType.LiveAppInt, removal.notificationType)
        assertEquals("ev1", removal.eventId)
        assertEquals("Gone", (removal as EventRemovalContent).data.postRemovalMessage.title)

        val message = read("""{"notificationType":"AdhocInt","eid":"ev1","data":{"notificationId":"c7",
            "message":{"title":"Ann","body":"Hi"},"handleMessageJsInfo":{"path":"chats/handle-new-message-from-push"}}}""")
        val data = (message as DisplayMessageContent).data
        assertEquals("c7", data.notificationId)
        assertEquals("Hi", data.message.body)
        assertEquals("chats/handle-new-message-from-push", data.handleMessageJsInfo.path)

        val inApp = read("""{"notificationType":"InApp","data":{"notificationName":"banner","notificationData":{"title":"T"}}}""")
        assertEquals("T", (inApp as InAppNotificationContent).data.notificationData["title"])
    }

    @Test
    fun anUnknownOrMissingTypeIsUndefined() {
        // An unknown type name still reads without throwing.
        assertTrue(read("""{"notificationType":"Later","eid":"ev1","data":{"x":1}}""") is UndefinedNotificationContent)
        // Without notificationType, the content still reports Undefined.
        val untyped = read("""{"eid":"ev1"}""")
        assertTrue(untyped is UndefinedNotificationContent)
        assertEquals(NotificationType.Undefined, untyped.notificationType)
    }
}
