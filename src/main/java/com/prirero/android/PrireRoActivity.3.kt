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
import androidx.navigation.NavOptions
import o.NavigationController
import o.StartupFragmentTask
import o.StartupState
import o.TaskQueue
import o.ValueHolder

open class PrireRoActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE = 1004

        @JvmField
        protected var handler: Handler? = null
    }

    var navController: NavigationController? = null
    private var galleryReceiver: BroadcastReceiver? = null
    private var batteryReceiver : BatteryStatusReceiver? = null

    private var executeReceiver : ExecuteFunctionReceiver? = null

    /**
     * Copies battery level, status and plug state into the app instance, and sends one device
     * status request on the first broadcast.
     */
    inner class BatteryStatusReceiver protected constructor() : BroadcastReceiver() {

        internal var filter: IntentFilter? = null

        // We only want to send a status request once, the first time battery-state-change is detected.
        private var sendFirstRequest = true

        override fun onReceive(context: Context, intent: Intent) {
            // Battery broadcasts may omit extras; a missing scale counts as 100 and a missing
            // level as 0.
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).toDouble()
            val rawBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0).toDouble()
            val batteryPercentage = rawBatteryLevel * 10.0 / batteryScale

            App.instance.apply {
                setBatteryLevel(batteryPercentage)
                // When status or plugged extras are absent, the values already stored on the app
                // are kept.
                setBatteryStatus(
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, getBatteryStatus())
                )
                setBatteryPlugged(
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, getBatteryPlugged())
                )
            }

            // ACTION_BATTERY_CHANGED is sticky, so this branch usually runs straight after
            // registration. The shared handler must already be set by then, or the non-null
            // assertion throws.
            if (sendFirstRequest) {
                AppLog.log("Sending first device status request")
                handler!!.sendEmptyMessage(0)
                sendFirstRequest = false
            }
        }
    }

    private var settingsReceiver: BroadcastReceiver? = null

    private var searchReceiver: BroadcastReceiver? = null

    private var mediaItemReceiver: BroadcastReceiver? = null

    private var volumeReceiver: BroadcastReceiver? = null

    private var notifyReceiver: BroadcastReceiver? = null

    private var teardownReceiver: BroadcastReceiver? = null

    /**
     * Shows a simple dialog. Nothing is shown when the intent has no extras, and a missing title
     * or body becomes an empty string.
     */
    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {

        private val activity: PrireRoActivity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            with(intent.extras) {
                this?.run {
                    val title = getString("InAppDialog.title", "")
                    val body = getString("InAppDialog.body", "")
                    SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
                }
            }
        }
    }

    private val resultWrapper = ValueHolder<String>()

    private val localBroadcastHub = LocalBroadcastManager()

    private val ratingListener = NavigationController.OnDestinationChangedListener { _, _, _ -> }

    /**
     * Pops the whole nav graph inclusively, without saving state, so the sync destination becomes
     * the only entry on the back stack.
     */
    fun navigate(nextScreen: String, params: SyncParams) {
        val navOptions = NavOptions.Builder().apply {
            popUpToId = R.id.nav_graph
            popUpToRoute = null
            popUpToInclusive = true
            popUpToSaveState = false
        }
        navController!!.navigate(
                SyncFragment.syncFragmentDirections(
                        nextScreen,
                        params,
                        null
                ), navOptions.build()
        )
    }

    private fun registerBatteryReceiver() {
        // The filter is built once and reused, so registering again does not rebuild it. Its
        // category is the app's package name.
        if (batteryReceiver!!.filter == null) {
            App.instance.run {
                batteryReceiver!!.filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
                    addCategory(
                        packageName
                    )
                }
            }
        }

        registerReceiver(batteryReceiver, batteryReceiver!!.filter)

        if (executeReceiver!!.filter == null) {
            App.instance.run {
                executeReceiver!!.filter = IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                    addCategory(
                        packageName
                    )
                }
            }
        }
        // This goes through the local hub, not the system, so only in-process broadcasts reach the
        // execute receiver.
        localBroadcastHub.registerReceiver(
            executeReceiver,
            executeReceiver!!.filter
        )

        // These action names are stored encoded and decoded at runtime
        val searchOut = arrayOfNulls<Any>(1)
        decodeString(
            false,
            byteArrayOf(
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1,
                1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0
            ),
            intArrayOf(0, 54, 0, 40),
            searchOut
        )
        // The first slot of the output array must hold a String after decoding, or this cast
        // throws.
        val navToSearchIF = IntentFilter((searchOut[0] as String).intern())
        localBroadcastHub.registerReceiver(searchReceiver, navToSearchIF)

        val mediaItemOut = arrayOfNulls<Any>(1)
        decodeString(
            false,
            byteArrayOf(
                0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 1,
                0, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 1
            ),
            intArrayOf(54, 48, 43, 0),
            mediaItemOut
        )
        val navToMediaItemIF = IntentFilter((mediaItemOut[0] as String).intern())
        localBroadcastHub.registerReceiver(mediaItemReceiver, navToMediaItemIF)

        val volumeOut = arrayOfNulls<Any>(1)
        decodeString(
            false,
            byteArrayOf(
                1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0, 1,
                0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 1
            ),
            intArrayOf(102, 46, 0, 15),
            volumeOut
        )
        val navToMediaItemSettingsIF = IntentFilter((volumeOut[0] as String).intern())
        localBroadcastHub.registerReceiver(volumeReceiver, navToMediaItemSettingsIF)

        val settingsOut = arrayOfNulls<Any>(1)
        decodeString(
            false,
            byteArrayOf(
                0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1,
                1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0
            ),
            intArrayOf(148, 60, 0, 43),
            settingsOut
        )
        val settingsIF = IntentFilter((settingsOut[0] as String).intern())
        localBroadcastHub.registerReceiver(settingsReceiver, settingsIF)

        // The notify and teardown receivers listen on the same local hub. All hub receivers except
        // gallery are released only in onDestroy.
        val notificationIF = IntentFilter("notify_or_reload_conversation")
        localBroadcastHub.registerReceiver(notifyReceiver, notificationIF)

        val teardownIF = IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
        localBroadcastHub.registerReceiver(teardownReceiver, teardownIF)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {

        // check that it's our request, not some other
        if (requestCode == REQUEST_CODE) {

            // check that permission granted
            val permGranted = (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)

            // Only the first grant result is checked, so a request is expected to carry one
            // permission.
            if (permGranted) {

                // for debug
                AppLog.logf(
                    "REQUEST_ACTIVITY_RECOGNITION_CODE: %s",
                    true
                )

                // get options
                val fitOptions = FitnessHelper.getFitnessOptions()

                // ask for fitness access unless it is already granted
                if (!FitnessHelper.hasPermissions(this, fitOptions)) {

                    FitnessHelper.requestPermissions(this, fitOptions)

                }

            }

        } else {

            // else pass to other
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Persist the nav doc passed to the home destination
        val fabVal = navController!!.getGraph()
            .getAction(R.id.to_fragment_home)?.IconCompatParcelizer?.getSerializable("nav_doc") as NavDoc?
        if (fabVal != null) {
            outState.putSerializable("home_nav_doc", fabVal)
        }

        // Persist the current event id
        val currentEvent = EventSession.getInstance().currentEvent
        if (currentEvent != null) {
            outState.putString("EventEid", currentEvent.eid)
        }

        // This is always written, even when no event or nav doc was saved.
        outState.putSerializable("PrireRoActivity#bottomNavDirections", BottomNavigationViewModel.currentDirections())
    }

    override fun onStart() {
        super.onStart()

        val startupState = StartupState.getInstance()
        // A missing fragment manager is fatal here, before any startup task is queued.
        val fragmentManager = supportFragmentManager
            ?: throw RuntimeException("FragmentManager cannot be NULL!")

        // Queue the startup task while it has not been handled yet
        if (!startupState.handled) {
            val taskQueue = TaskQueue.getInstance()
            TaskQueue.enqueue(StartupFragmentTask(taskQueue, fragmentManager))
        }

        FragmentManagerSetup.install(supportFragmentManager)

        // Attach broadcast receivers
        localBroadcastHub.run {
            // Registered on each start. onStop leaves it registered during configuration changes.
            registerReceiver(galleryReceiver, IntentFilter("PrireRoActivity#PickFromGallery"))
        }
    }

    override fun onStop() {
        super.onStop()

        // Detach listeners
        if (!isChangingConfigurations) {
            localBroadcastHub.unregisterReceiver(galleryReceiver)
        }
    }

    override fun onDestroy() {
        // The battery receiver is stopped separately because it was registered with the system,
        // not the local hub.
        stopReceiver(batteryReceiver)
        releaseReceiver(executeReceiver)
        releaseReceiver(settingsReceiver)
        releaseReceiver(searchReceiver)
        releaseReceiver(mediaItemReceiver)
        releaseReceiver(volumeReceiver)
        releaseReceiver(notifyReceiver)
        releaseReceiver(teardownReceiver)

        // navController must still be set here, or the non-null assertion throws before
        // super.onDestroy runs.
        navController!!.destinationListeners.remove(ratingListener)

        resultWrapper.clear()

        super.onDestroy()
    }

}
