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

/** Push receive (job 32): the manifest's FCM service hands a data message's json_content to its handler. */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun aDataMessageReachesTheHandlerOfItsType() {
        var reloads = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
            object : BaseAppReloadReceiver() { override fun onReloadTriggered() { reloads++ } },
            AppReloadFilter(ReloadTriggers(mapOf("in_app_notices" to listOf("agenda_changed")))))
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("json_content",
            """{"notificationType":"InApp","data":{"notificationName":"agenda_changed","notificationData":{}}}""").build())
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, reloads)
    }
}
