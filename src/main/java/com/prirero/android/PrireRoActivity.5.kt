/*
 * Tracks battery state and shows in-app dialogs for the activity. The battery receiver scales the
 * level, records status and plug type in BatteryState, and on its first broadcast posts message 0
 * to the shared statusHandler. StatusHandler then refreshes the device status document and
 * schedules itself again every 30 minutes. The dialog receiver turns title and body extras into a
 * SimpleDialog. statusHandler must hold a handler before the first battery broadcast arrives, or
 * the `!!` throws.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.models.DeviceStatus
import com.prirero.vibaa17.R
import o.BaseActivity
import o.LogFacade
import o.BackHandler
import o.BatteryState
import o.EventStateProvider
import o.IntentDispatcher
import o.LiveDataMerger
import o.LiveDataObserver
import o.MediatorObserver
import o.NavAnimations
import o.SegmentTracker
import o.SessionMonitor
import o.setLifecycleOwner

open class PrireRoActivity : BaseActivity() {
    private var resultCallback: ((Boolean) -> Unit)? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    lateinit var navController: setLifecycleOwner
    private var batteryReceiver: BatteryReceiver? = null
    /**
     * Broadcast receiver notified by the device when the battery status changes.
     */
    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        internal var batteryFilter: IntentFilter? = null
        /**
         * Kept per receiver instance, so a newly created receiver sends the first status request
         * again.
         */
        private var firstReport = true

        override fun onReceive(context: Context, intent: Intent) {
            // Update battery level.
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Scales the level to a 0–10 range: level 50 on scale 100 gives 50 * 10.0 / 100 = 5.0.
            // A missing scale counts as 100, and a missing level gives 0.0.
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 10.0 / batteryScale
            BatteryState.setLevel(level)

            // Save charging status.
            val status = intent.getIntExtra(
                BatteryManager.EXTRA_STATUS,
                BatteryState.defaultStatus()
            )
            BatteryState.setStatus(status)
            val plugged = intent.getIntExtra(
                BatteryManager.EXTRA_PLUGGED,
                BatteryState.defaultPlugged()
            )
            BatteryState.setPlugged(plugged)

            /*
             * The first report sends the device status request right away;
             * later updates come from the status handler every 30 minutes.
             */if (firstReport) {
                LogFacade.debug("Sending first device status request")
                // Code 0 is the only message StatusHandler acts on, and it starts the periodic
                // chain.
                statusHandler!!.sendEmptyMessage(0)
                firstReport = false
            }
        }
    }

    /**
     * Handler for device status document update after periodic timer tick.
     */
    class StatusHandler protected constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Reset timer session.
                removeMessages(0)
                // Clearing pending 0 messages first leaves a single scheduled tick, so an extra
                // sendEmptyMessage(0) doesn't start a second chain.
                sendEmptyMessageDelayed(0, DEFAULT_UPDATE_PERIOD.toLong())
            }
        }

        /**
         * 30 * 60 * 1000 = 1,800,000 ms, widened to Long for the delay call.
         */
        companion object {
            // Status updates every 30 minutes.
            const val DEFAULT_UPDATE_PERIOD = 30 * 60 * 1000
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        /**
         * Captures the outer activity so the dialog attaches to its fragment manager.
         */
        private val activity: PrireRoActivity = this@PrireRoActivity
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            // Intents without extras are ignored. Missing keys fall back to empty strings, and the
            // dialog still shows.
            if (bundle != null) {
                val title = bundle.getString("InAppDialog.title", "")
                val message = bundle.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(activity.supportFragmentManager, title, message)
            }
        }
    }

    companion object {
        /**
         * Exposed as a static field shared by every instance through the companion.
         */
        @JvmField
        protected var statusHandler: Handler? = null
    }
}
