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
import shared.Logger
import shared.NavController
import shared.NavGraph
import shared.PrireRoAuthenticationActivity
import shared.bundleOf

open class PrireRoActivity : PrireRoAuthenticationActivity() {
    @JvmField
    var uris: Array<Uri>? = null
    private var fragmentContainer: FragmentContainerView? = null
    private var resultListener: ((Boolean) -> Unit)? = null
    lateinit var navigator: NavController

    private lateinit var localBroadcastHub: LocalBroadcastManager

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            intent.getExtras()?.let {
                SimpleDialog().showSelf(
                        activity.supportFragmentManager,
                        it.getString("InAppDialog.title", ""),
                        it.getString("InAppDialog.body", "")
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = navigator
        // Pops the back stack; when the activity was started from a deep link,
        // relaunches the task up to the parent destination instead
        val handled: Boolean = if (navController.backStackDestinationCount() != 1) {
            navController.popBackStack()
        } else run {
            val extras = navController.activity?.intent?.extras
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                val currentDestination = navController.backQueue.lastOrNull()?.destination!!
                var destinationId = currentDestination.id
                var parent = currentDestination.parent
                while (parent != null) {
                    if (parent.startDestinationId != destinationId) {
                        val args = Bundle()
                        if (navController.activity != null
                                && navController.activity!!.intent != null
                                && navController.activity!!.intent.data != null) {
                            args.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    navController.activity!!.intent
                            )
                            val graph = navController.graph!!
                            val match = graph.matchDeepLink(
                                    LogEvent.AudioAttributesImplApi26Parcelizer.write(navController.activity!!.intent)
                            )
                            if (match != null) {
                                args.putAll(match.destination.withDefaultArgs(match.matchingArgs))
                            }
                        }
                        val builder = DeepLinkBuilder(navController)
                        val parentId = parent.id
                        builder.destinations.clear()
                        builder.destinations.add(DeepLinkBuilder.DeepLinkDestination(parentId, null))
                        if (builder.graph != null) {
                            builder.verifyAllDestinations()
                        }
                        builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                        builder.createTaskStackBuilder().startActivities(null)
                        navController.activity?.finish()
                        return@run true
                    }
                    destinationId = parent.id
                    parent = parent.parent
                }
                return@run false
            }

            if (!navController.deepLinkHandled) {
                return@run false
            }
            val intent = navController.activity!!.intent
            val deepLinkExtras = intent.extras!!
            val deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
            val deepLinkArgs = deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
            var leafDestinationId = deepLinkIds.removeLast()
            deepLinkArgs?.removeLast()
            if (deepLinkIds.isEmpty()) {
                return@run false
            }
            val leafDestination = NavController.findDestination(navController.requireGraph(), leafDestinationId)
            if (leafDestination is NavGraph) {
                // A graph as leaf resolves to its innermost start destination
                leafDestinationId = generateSequence(
                        leafDestination.findNode(leafDestination.startDestinationId, true)
                ) {
                    if (it is NavGraph) it.findNode(it.startDestinationId, true) else null
                }.last().id
            }
            val currentDestination = navController.backQueue.lastOrNull()?.destination
            if (currentDestination == null || leafDestinationId != currentDestination.id) {
                return@run false
            }
            val builder = DeepLinkBuilder(navController)
            val extrasBundle = bundleOf()
            val savedExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
            if (savedExtras != null) {
                extrasBundle.putAll(savedExtras)
            }
            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", extrasBundle)
            deepLinkIds.forEachIndexed { index, id ->
                builder.destinations.add(DeepLinkBuilder.DeepLinkDestination(id, deepLinkArgs?.get(index)))
                if (builder.graph != null) {
                    builder.verifyAllDestinations()
                }
            }
            builder.createTaskStackBuilder().startActivities(null)
            navController.activity?.finish()
            true
        }
        return handled || super.onSupportNavigateUp()
    }
    
    private fun unregisterSafely(receiver: BroadcastReceiver) {
        try { unregisterReceiver(receiver) }
        catch (e: IllegalArgumentException) { Logger.warning("Impossible to unregister receiver") }
    }
    
    private fun unregisterLocal(receiver: BroadcastReceiver) {
        try { localBroadcastHub.unregisterReceiver(receiver) }
        catch (e: IllegalArgumentException) { Logger.warning("Impossible to unregister receiver") }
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

            val ratio = rawLevel * 10.0 / scale
            BatteryMonitor.updateBatteryLevel(ratio)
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

                    removeMessages(DEVICE_STATUS)
                    sendEmptyMessageDelayed(DEVICE_STATUS, DEVICE_STATUS_DELAY)
                }
            }
        }

        companion object {
            private const val DEVICE_STATUS_DELAY = 1800_000L
        }
    }

    override fun getFragmentManager(): android.app.FragmentManager {
        return super.getFragmentManager()
    }

    fun applyDefaultTheme() {
        applyTheme(ThemeHelper.getInstance().defaultTheme().default)
    }

    fun applyTheme(themeObject: JsonNode) {
        applyStatusBarColor(themeObject)
    }

    private fun applyStatusBarColor(themeObject: JsonNode) {
        val contrastMode = ContrastModes.getInstance()
        val color = themeObject.path("navigation_bar").path("background_color").asText()
        window.statusBarColor =
                if (contrastMode.appearance !== ContrastModeHelper.Appearance.Default) contrastMode.colorFor(
                        ContrastModeColor.Background3,
                        Color.BLACK
                )
                else ThemeHelper.getInstance().colorOrDefault(
                        color,
                        Color.BLACK
                )
    }

    private val screenSizeKey: String get() {
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = resources.displayMetrics.density
        val heightDp = (metrics.heightPixels / density).toInt()
        val widthDp = (metrics.widthPixels / density).toInt()

        return widthDp.toString() + "" + heightDp
    }

    companion object {
        private const val DEVICE_STATUS = 0

        protected lateinit var deviceStatusHandler: Handler
    }
}
