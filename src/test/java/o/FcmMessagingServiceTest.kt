/*
 * Checks that FcmMessagingService turns a data message's json_content into an in-app notice. Only
 * the notice whose name the receiver's reload triggers list causes a reload, and that reload
 * delivers the notice's data. A notice with another name, and a message with no data, give the
 * receiver nothing. Delivery goes through LocalBroadcastManager, so the main looper is idled
 * before checking.
 */
package o

import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.utils.ReloadTriggers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push receive and in-app notices: the manifest's FCM service hands a data message's json_content
 * to its handler; an "InApp" notice reloads only the screens whose reload_on names it, handing them its data.
 */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    /**
     * Builds a data-only message whose notice carries the given notificationName and a
     * notificationData holding title "T".
     */
    private fun inApp(name: String) = RemoteMessage.Builder("app@fcm").addData("json_content",
        """{"notificationType":"InApp","data":{"notificationName":"$name","notificationData":{"title":"T"}}}""").build()

    @Test
    fun anInAppNoticeReachesOnlyTheScreensListeningForIt() {
        var reloads = 0
        var received: Map<String, ArrayList<HashMap<String, Any>>>? = null
        // Registered before the service exists, so broadcasts sent while handling messages reach
        // it. The filter only listens for "agenda_changed".
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BaseAppReloadReceiver() {
            override fun onReloadTriggered() { reloads++ }
            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                received = notificationsData
                super.onNotificationData(notificationsData)
            }
        }, AppReloadFilter(ReloadTriggers(mapOf("in_app_notices" to listOf("agenda_changed")))))
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.onMessageReceived(inApp("agenda_changed"))
        service.onMessageReceived(inApp("polls_closed"))
        // A message without json_content must be handled without throwing and must not reach the
        // receiver.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").build())
        // LocalBroadcastManager delivers through a main-thread handler, so nothing arrives until
        // the looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        // One reload: the "polls_closed" notice is filtered out.
        assertEquals(1, reloads)
        // The data arrives keyed by notification name, as a list of data maps.
        assertEquals("T", received!!["agenda_changed"]!![0]["title"])
    }
}
