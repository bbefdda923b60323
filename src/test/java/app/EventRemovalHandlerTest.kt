package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.services.gcm.content.EventRemovalContent
import kotlinx.coroutines.runBlocking
import o.AppServices
import o.inMemoryDatabase
import o.useDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event removed while the app is shown: the broadcast that follows names where the app goes next. */
@RunWith(RobolectricTestRunner::class)
class EventRemovalHandlerTest {

    @Test
    fun withNoEventOrAccountLeftTheBroadcastGoesToTheLanding() {
        useDatabase(inMemoryDatabase())
        val received = mutableListOf<Intent>()
        // The broadcast's action is a hidden string, which reads as "" here.
        AppServices.broadcaster().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter(""))

        runBlocking { EventRemovalHandler(EventRemovalContent()).navigate() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), received.map { it.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false) })
    }
}
