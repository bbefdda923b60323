/*
 * Activity base that tracks device state and shows in-app dialogs. Battery broadcasts update the
 * battery level, status and power source on the App instance. The first broadcast each receiver
 * gets sends message 0 to the shared device status handler, which refreshes the device status
 * document and then reposts itself every 30 minutes. A second receiver turns broadcast extras into
 * a SimpleDialog. deviceStatusHandler must be assigned before any battery broadcast arrives,
 * because it is lateinit.
 */
package com.prirero.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.fitness.data.DataType
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.App
import o.AppLog
import common.BaseActivity
import common.EventRepository
import common.FileUtils
import common.FitnessRecording
import common.FragmentRefreshTask
import common.LiveInteractivityLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.NavigationState
import common.Navigator
import common.NotificationSettings
import common.NotificationSettingsStore
import common.ResultTracker
import common.ServiceLocator
import common.TaskRunner
import common.UrlOpener
import java.io.File
import kotlinx.coroutines.launch

open class PrireRoActivity : BaseActivity() {
    private lateinit var localBroadcastHub: LocalBroadcastManager

    private var coordinatorLayout: CoordinatorLayout? = null

    lateinit var navigator: Navigator

    var fileChooserUris: Array<Uri>? = null

    // Support for file chooser on webviews
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        /**
         * Shared by all instances of this activity; reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        protected lateinit var deviceStatusHandler: Handler
    }

    class DeviceStatusHandler protected constructor() : Handler() {

        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Clearing pending 0 messages before reposting keeps at most one refresh queued,
                // so extra triggers do not start parallel timers.
                removeMessages(0)
                // 1000 × 60 × 30 = 1,800,000 ms, which is 30 minutes between refreshes.
                sendEmptyMessageDelayed(0, 1000L * 60 * 30)
            }
        }
    }

    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        internal var intentFilter: IntentFilter? = null

        private var firstStatus = true

        override fun onReceive(context: Context, intent: Intent) {
            // Scale defaults to 100 when the extra is missing. For example, level 45 on scale 100
            // gives 45 × 10 / 100 = 4.5.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)

            // Battery level on a scale from 0 to 10
            val batteryLevel: Double = (intent.getIntExtra(
                BatteryManager.EXTRA_LEVEL,
                0
            ) * 10.toDouble()) / scale

            val app = App.instance
            app.setBatteryLevel(batteryLevel)
            // A missing extra falls back to the stored value, so absent fields keep their last
            // known state.
            app.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, app.getBatteryStatus()))
            app.setPowerSource(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, app.getPowerSource()))

            // Only the first broadcast starts the refresh cycle, because the handler reschedules
            // itself after that. The flag belongs to each receiver instance.
            if (firstStatus) {
                AppLog.info("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                firstStatus = false
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                // Missing keys yield empty strings. Nothing is shown when the intent has no extras
                // at all.
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                // As an inner class, the receiver uses the enclosing activity's
                // supportFragmentManager to show the dialog.
                SimpleDialog().showSelf(supportFragmentManager, title, body)
            }
        }
    }

}
