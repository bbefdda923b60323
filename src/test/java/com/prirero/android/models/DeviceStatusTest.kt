package com.prirero.android.models

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.DeviceInfo
import o.EventSession
import o.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import o.useDatabase

/**
 * Device status: the launcher's battery receiver records the battery state and sends the
 * first report, then one every 30 minutes; a new push token sends one at once. The activity made again (its receiver
 * new) reports at once and goes on every 30 minutes in place of the old schedule, not beside it. The activity stops as it is attached (attachBaseContext's
 * obfuscated flow check), so the test begins behind it with the receiver. Each report stops at the event URL's hidden class
 * (DeviceStatus.nodeApiEventUrl) and platformName's integrity check, so the test counts the reports
 * that start, on the dispatcher that DeviceStatus.setIoDispatcher hands them.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {
    @Test
    fun firstBatteryBroadcastReportsAtOnceThenEveryHalfHour() {
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent("e36", "p36"))
        var reports = 0
        DeviceStatus.setIoDispatcher(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { reports++ }
        })
        try {
            val receiver = PrireRoActivity().BatteryStatusReceiver()
            val battery = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            repeat(2) {
                receiver.onReceive(RuntimeEnvironment.getApplication(), battery)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(1, reports)
            assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, DeviceInfo.instance.batteryStatus)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
            assertEquals(2, reports)

            Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("t2")
            assertEquals(3, reports)

            PrireRoActivity().BatteryStatusReceiver().onReceive(RuntimeEnvironment.getApplication(), battery)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
            assertEquals(5, reports)
        } finally {
            DeviceStatus.setIoDispatcher(Dispatchers.IO)
            EventSession.current().clear()
        }
    }
}
