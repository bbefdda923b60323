/*
 * Tracks battery broadcasts into a shared BatteryState, drives a repeating device status update,
 * and shows in-app dialogs from broadcast extras. The first battery broadcast a BatteryReceiver
 * gets sends message 0 to the shared deviceStatusHandler. That handler updates the device status
 * document and reposts itself every 30 minutes. InAppDialogReceiver turns each broadcast's title
 * and body extras into a SimpleDialog on the activity.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import o.AppLogger
import o.BaseActivity
import o.BatteryState
import o.EventSession
import o.ImageLoader
import o.NavController
import o.NavigationOptions
import o.NotificationViewHolder
import o.ScriptRunner

// PrireRoActivity: the decoding helper used for its key tables, the activity's context and
// resource overrides, and its broadcast receiver and handler inner classes.
open class PrireRoActivity : BaseActivity() {

    lateinit var navController: NavController
    private var coordinatorLayout: CoordinatorLayout? = null
    private var batteryReceiver: BatteryReceiver? = null
    private var callback: ((Boolean) -> Unit)? = null

    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        var filter: IntentFilter? = null

        private var firstReport = true

        override fun onReceive(context: Context?, intent: android.content.Intent) {
            val scale = intent.getIntExtra("scale", 100) // 100 is a fallback
            val level = intent.getIntExtra("level", 0)
            // Charge is on a 0–10 scale: level 45 with scale 100 gives 4.5. A missing scale falls
            // back to 100, and a zero scale yields Infinity, or NaN when level is also 0, because
            // the division is in Double.
            val charge = 10 * level.toDouble() / scale

            with(BatteryState) {
                this.level = charge
                status = intent.getIntExtra("status", defaultStatus())
                plugged = intent.getIntExtra("plugged", defaultPlugged())

                // Only the first broadcast per receiver instance starts the status loop; later
                // ones just refresh BatteryState.
                if (firstReport) {
                    AppLogger.log("Sending first device status request")
                    deviceStatusHandler.sendEmptyMessage(0)

                    firstReport = false
                }
            }
        }
    }

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Dropping pending 0 messages keeps a single chain alive even if 0 is sent again;
                // 1800000 ms is 30 minutes.
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1800000)
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            val data = intent.extras
            // Broadcasts without extras show nothing, and missing keys give an empty title or
            // body.
            if (data != null) {
                val title = data.getString("InAppDialog.title", "")
                val body = data.getString("InAppDialog.body", "")

                SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
            }
        }
    }

    companion object {
        /**
         * Shared by every BatteryReceiver; it must be assigned before the first battery broadcast
         * arrives, or the lateinit access throws.
         */
        protected lateinit var deviceStatusHandler: Handler

        private lateinit var keyChars: CharArray
    }
}
