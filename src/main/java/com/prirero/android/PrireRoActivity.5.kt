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
import o.BaseSettings
import o.BackHandler
import o.BatteryState
import o.EventStateProvider
import o.IntentDispatcher
import o.LiveDataMerger
import o.LiveDataObserver
import o.MediatorObserver
import androidx.navigation.NavOptions
import o.SegmentTracker
import o.SessionMonitor
import o.setLifecycleOwner

open class PrireRoActivity : BaseActivity() {
    private var resultCallback: ((Boolean) -> Unit)? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    lateinit var navController: setLifecycleOwner
    private var batteryReceiver: BatteryReceiver? = null
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Broadcast receiver notified by the device when the battery status changes.
     */
    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        internal var batteryFilter: IntentFilter? = null
        private var firstReport = true

        override fun onReceive(context: Context, intent: Intent) {
            // Update battery level.
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Level is rescaled to 0–10. For example, a level of 50 on a scale of 100 gives 5.0. A
            // missing scale counts as 100, and a scale of 0 gives Infinity (or NaN when the level
            // is also 0), because this is floating-point division.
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
                BaseSettings.RemoteActionCompatParcelizer("Sending first device status request")
                // statusHandler must be set before the first battery broadcast arrives, or this
                // throws.
                statusHandler!!.sendEmptyMessage(0)
                // Only this receiver's first broadcast triggers an immediate request; later
                // broadcasts just update BatteryState.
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
                // 30 * 60 * 1000 = 1,800,000 ms between document updates.
                sendEmptyMessageDelayed(0, DEFAULT_UPDATE_PERIOD.toLong())
            }
        }

        companion object {
            // Status updates every 30 minutes.
            const val DEFAULT_UPDATE_PERIOD = 30 * 60 * 1000
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                // Missing keys fall back to empty strings, so the dialog still shows. An intent
                // without extras shows nothing.
                val title = bundle.getString("InAppDialog.title", "")
                val message = bundle.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(activity.supportFragmentManager, title, message)
            }
        }
    }

    private fun routeIntent(intent: Intent?) {
        val prireRoIntent = PrireRoIntent(intent)

        // Invalid intents are ignored, and types not matched below fall through with no action.
        if (!prireRoIntent.isValid) {
            return
        }
        when (prireRoIntent.type) {
            PrireRoIntent.PrireRoIntentType.ACTIVATION -> {
                val activationIntent = ActivationIntent(intent)
                navController.IconCompatParcelizer(
                    SyncFragment.syncFragmentDirections(
                        activationIntent.activationCode,
                        SyncParams.openedFromEventList(
                            false
                        ),
                        null
                    )
                )
            }
            PrireRoIntent.PrireRoIntentType.INVITE -> {
                val invitationIntent = InvitationIntent(intent)
                showInvitation(invitationIntent.inviteToken, invitationIntent.inviteSource)
            }
            PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK_INTENT_TAG -> {
                IntentDispatcher.get().dispatch(
                    ResetAppLockIntent(intent),
                    supportFragmentManager
                )
            }
            PrireRoIntent.PrireRoIntentType.ACCOUNT_LOGIN_PASSWORD_RECOVERY -> {
                val forgottenPasswordIntent = AccountLoginPasswordRecoveryIntent(intent)
                val args = Bundle()
                args.putString("token", forgottenPasswordIntent.token)
                navController.AudioAttributesCompatParcelizer(R.id.to_fragment_reset_account_password, args, null, null)
            }
            else -> {
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        SegmentTracker.attach(supportFragmentManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button is handled here and then still passed to the superclass, whose
                // result is returned.
                BackHandler.handleBack(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        SessionMonitor.setForeground(true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // With no event loaded, reopen the sync screen for the saved event once it is available.
        val eventState = EventStateProvider.getEventState()
        val savedEid = savedInstanceState.getString("EventEid")
        // Recovery runs only when no event is loaded but the saved state names one.
        if (eventState.event == null && savedEid != null) {
            val databaseEventList = eventState.repository.database().liveEvents()
            val mergedEvents = LiveDataMerger<PrireRoEvent?>()
            mergedEvents.addSource(databaseEventList, MediatorObserver(mergedEvents))
            LiveDataObserver.observe(mergedEvents, this) { event ->
                if (event != null && event.eid == savedEid) {
                    val direction = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                    val builder = NavOptions.Builder()
                    // Popping inclusively up to the graph root leaves the sync screen as the only
                    // destination on the back stack.
                    builder.popUpToId = R.id.nav_graph
                    builder.popUpToRoute = null
                    builder.popUpToInclusive = true
                    builder.popUpToSaveState = false
                    navController.read(direction, builder.build())
                }
                null
            }
        }
    }

    override fun onPause() {
        // A configuration change such as rotation pauses the activity without leaving the
        // foreground, so the state is kept.
        if (!isChangingConfigurations) {
            SessionMonitor.setForeground(false)
        }
        super.onPause()
    }

    companion object {
        @JvmField
        protected var statusHandler: Handler? = null
    }
}
