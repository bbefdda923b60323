/*
 * Base activity that shows in-app dialogs from broadcasts, tracks battery state and keeps a device
 * status document refreshed. Battery broadcasts feed BatteryMonitor, and the first one received by
 * a receiver instance posts DEVICE_STATUS to the shared handler. The handler then updates the
 * document and reposts itself every 30 minutes. deviceStatusHandler must be assigned before any
 * battery broadcast arrives, because the receiver reads it directly.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentContainerView
import com.datadog.android.log.model.LogEvent
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.DeviceStatus
import shared.BatteryMonitor
import shared.ContrastModes
import shared.DeepLinkBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.Logger
import shared.NavController
import shared.NavGraph
import shared.PrireRoAuthenticationActivity
import shared.bundleOf

open class PrireRoActivity : PrireRoAuthenticationActivity() {
    @JvmField
    var uris: Array<Uri>? = null
    private var resultListener: ((Boolean) -> Unit)? = null
    lateinit var navigator: NavController

    private lateinit var localBroadcastHub: LocalBroadcastManager

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            // Intents without extras show no dialog, and a missing title or body key falls back to
            // an empty string.
            intent.getExtras()?.let {
                SimpleDialog().showSelf(
                        activity.supportFragmentManager,
                        it.getString("InAppDialog.title", ""),
                        it.getString("InAppDialog.body", "")
                )
            }
        }
    }

    inner class BatteryStatusReceiver protected constructor() : BroadcastReceiver() {
        private var firstRequest = true
        var filter: IntentFilter? = null

        override fun onReceive(
                context: Context,
                intent: Intent
        ) {
            val rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)

            // Scales the level to a 0–10 range: level 50 with scale 100 gives 5.0. A scale of 0
            // gives Infinity, or NaN when the level is also 0, rather than throwing.
            val ratio = rawLevel * 10.0 / scale
            BatteryMonitor.updateBatteryLevel(ratio)
            // The defaults are the monitor's current values, so an intent without these extras
            // keeps the previous charging and plugged states.
            BatteryMonitor.updateChargingStatus(
                    intent.getIntExtra(
                            BatteryManager.EXTRA_STATUS,
                            BatteryMonitor.chargingStatus()
                    )
            )
            BatteryMonitor.updatePluggedStatus(
                    intent.getIntExtra(
                            BatteryManager.EXTRA_PLUGGED,
                            BatteryMonitor.pluggedStatus()
                    )
            )

            // The flag belongs to each receiver instance, so each new receiver triggers one status
            // request of its own.
            if (firstRequest) {
                Logger.debug("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(DEVICE_STATUS)
                firstRequest = false
            }
        }
    }

    class DeviceStatusHandler protected constructor() : Handler() {

        override fun handleMessage(
                message: Message
        ) {
            when (message.what) {
                DEVICE_STATUS -> run {
                    DeviceStatus.updateDeviceStatusDocument()

                    // Dropping pending DEVICE_STATUS messages before reposting keeps at most one
                    // queued, so extra triggers do not stack up refresh cycles.
                    removeMessages(DEVICE_STATUS)
                    sendEmptyMessageDelayed(DEVICE_STATUS, DEVICE_STATUS_DELAY)
                }
            }
        }

        companion object {
            /**
             * 1,800,000 ms, which is 30 minutes.
             */
            private const val DEVICE_STATUS_DELAY = 1800_000L
        }
    }

    companion object {
        /**
         * Shared by every activity instance. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        protected lateinit var deviceStatusHandler: Handler
    }
}
