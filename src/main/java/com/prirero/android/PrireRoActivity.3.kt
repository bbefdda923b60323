/*
 * An activity base that keeps a navigation controller and two broadcast receivers bound to the
 * activity. The battery receiver copies level, status and plugged state from each battery
 * broadcast into the App singleton, and on its first broadcast only it posts message 0 to the
 * shared handler. The dialog receiver reads a title and body from intent extras and shows them in
 * a SimpleDialog. Both receivers are inner classes, so each instance belongs to one activity.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import o.App
import o.AppLog
import o.BaseActivity
import o.EventSession
import o.FitnessHelper
import o.FragmentManagerSetup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.NavAnimations
import o.NavigationController
import o.StartupFragmentTask
import o.StartupState
import o.TaskQueue
import o.ValueHolder

open class PrireRoActivity : BaseActivity() {

    companion object {
        /**
         * A single handler shared by every instance; it is protected so subclasses can assign it,
         * and it must be set before the first battery broadcast or the !! below throws.
         */
        @JvmField
        protected var handler: Handler? = null
    }

    var navController: NavigationController? = null
    private var batteryReceiver : BatteryStatusReceiver? = null

    inner class BatteryStatusReceiver protected constructor() : BroadcastReceiver() {

        internal var filter: IntentFilter? = null

        // We only want to send a status request once, the first time battery-state-change is detected.
        private var sendFirstRequest = true

        override fun onReceive(context: Context, intent: Intent) {
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).toDouble()
            val rawBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0).toDouble()
            val batteryPercentage = rawBatteryLevel * 10.0 / batteryScale

            App.instance.apply {
                setBatteryLevel(batteryPercentage)
                // If the extra is missing, the current App value is the fallback, so the stored
                // status and plugged state stay unchanged.
                setBatteryStatus(
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, getBatteryStatus())
                )
                setBatteryPlugged(
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, getBatteryPlugged())
                )
            }

            // The flag lives in the receiver instance, so a newly created receiver posts again.
            if (sendFirstRequest) {
                AppLog.log("Sending first device status request")
                handler!!.sendEmptyMessage(0)
                sendFirstRequest = false
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {

        private val activity: PrireRoActivity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            // Null extras show no dialog, and a missing key falls back to the given default.
            with(intent.extras) {
                this?.run {
                    val title = getString("InAppDialog.title", "")
                    val body = getString("InAppDialog.body", "")
                    SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
                }
            }
        }
    }

    /**
     * The lazy delegate creates the manager on first access, using this activity as the context.
     */
    private val localBroadcastHub by lazy { LocalBroadcastManager.getInstance(this) }

}
