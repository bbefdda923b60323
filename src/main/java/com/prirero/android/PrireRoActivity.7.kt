/*
 * Listens for battery broadcasts, stores level, status and plug state in BatteryInfo, and on the
 * first report starts a repeating device status refresh through the shared statusHandler.
 * DeviceStatusHandler handles message 0 by updating the device status document and rescheduling
 * itself every 30 minutes. A second receiver shows a SimpleDialog built from broadcast extras.
 * statusHandler is lateinit, so it must be assigned before the first battery broadcast arrives.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.DeviceStatus
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.BaseActivity
import o.LogFacade
import o.BatteryInfo
import o.`BatchFileOrchestrator$deleteObsoleteFiles$1`
import o.ContrastModeProvider
import o.`DatadogDataConstraints$tagTransforms$4`
import o.DialogBuilder
import o.`FileExtKt$canWriteSafe$1`
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.`PlaybackStateCompat$CustomAction`
import o.ProgressIndicatorView

open class PrireRoActivity : BaseActivity() {
    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var permissionRequester: `MediaSessionCompat$ResultReceiverWrapper`<String>

    private var permissionCallback: ((Boolean) -> Unit)? = null
    inner class BatteryStatusReceiver protected constructor() : BroadcastReceiver() {
        /**
         * Stays true until the first broadcast is handled, so each receiver instance starts the
         * status cycle at most once.
         */
        private var firstReport = true
        var batteryFilter: IntentFilter? = null

        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras default to scale 100 and level 0. A reported scale of 0 makes the
            // double division give NaN or Infinity rather than throw.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            BatteryInfo.batteryLevelPercentage = 10.0 * level / scale
            // Missing status or plug extras fall back to BatteryInfo's unknown and not-plugged
            // values.
            BatteryInfo.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryInfo.batteryStatusUnknown)
            BatteryInfo.batteryPluggedStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryInfo.batteryPluggedStatusNotPlugged)
            if (firstReport) {
                LogFacade.debug("Sending first device status request")
                // Reading statusHandler before it is assigned throws
                // UninitializedPropertyAccessException.
                statusHandler.sendEmptyMessage(0)
                firstReport = false
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Dropping queued 0 messages before rescheduling keeps one pending refresh, even
                // if message 0 was also sent from elsewhere.
                removeMessages(0)
                // 30 * 60 * 1000 is 1,800,000 ms, which is 30 minutes. This fits in an Int before
                // widening to Long.
                sendEmptyMessageDelayed(0, (30 * 60 * 1000).toLong())
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private val host = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            // Intents without extras are ignored. Missing keys give an empty title or body.
            intent.extras?.let { bundle ->
                val title = bundle.getString("InAppDialog.title", "")
                val body = bundle.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(host.supportFragmentManager, title, body)
            }
        }
    }

    companion object {
        private var counterA = 0
        private var counterB = 0
        private var m_keyCharA: Char = 0.toChar()
        private var m_keyCharB: Char = 0.toChar()
        private var m_keyCharC: Char = 0.toChar()
        private var m_keyCharD: Char = 0.toChar()
        val stringKeyBytesD: ByteArray
        val stringKeyBytesA: ByteArray
        private var m_keyChars: CharArray? = null

        /**
         * Companion-level, so one handler is shared by all activity instances and their receivers.
         */
        protected lateinit var statusHandler: Handler

    }
}
