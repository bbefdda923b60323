package o

import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-app notices (jobs 32/34): an "InApp" push reloads the screens whose reload_on names its notice. */
@RunWith(RobolectricTestRunner::class)
class InAppPushTest {

    private fun push(name: String) = ObjectMapperFactory.getObjectMapper().readValue(
        """{"notificationType":"InApp","data":{"notificationName":"$name","notificationData":{"title":"T"}}}""",
        NotificationContent::class.java) as InAppNotificationContent

    @Test
    fun anInAppPushReloadsOnlyTheScreensListeningForItsNotice() {
        var reloads = 0
        val receiver = object : BaseAppReloadReceiver() {
            override fun onReloadTriggered() { reloads++ }
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, AppReloadFilter(ReloadTriggers(mapOf("in_app_notices" to listOf("agenda_changed")))))

        InAppNotificationAction(push("agenda_changed")).handle()
        InAppNotificationAction(push("polls_closed")).handle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, reloads)
    }

    @Test
    fun aNoticesDataReachesTheScreenUnderItsName() {
        var received: Map<String, ArrayList<HashMap<String, Any>>>? = null
        val receiver = object : BaseAppReloadReceiver() {
            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                received = notificationsData
            }
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, AppReloadFilter(ReloadTriggers(mapOf("in_app_notices" to listOf("agenda_changed")))))

        InAppNotificationAction(push("agenda_changed")).handle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("T", received!!["agenda_changed"]!![0]["title"])
    }
}
