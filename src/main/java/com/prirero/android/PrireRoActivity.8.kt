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
    private val navConfig: NavController.Config

    private var coordinatorLayout: CoordinatorLayout? = null
    private var batteryReceiver: BatteryReceiver? = null
    private var hostReceiver: BroadcastReceiver? = null
    private var callback: ((Boolean) -> Unit)? = null

    public override fun attachBaseContext(newBase: Context?) {
        val entry = flowState + 5
        // Every counter update is taken modulo 128 after adding a positive step, so flowCounter
        // and flowState stay within 0 to 127.
        flowCounter = entry % 128
        super.attachBaseContext(newBase)
        val exit = flowState + 3
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun getResources(): Resources {
        val entry = flowCounter + 91
        flowState = entry % 128
        val resources = super.getResources()
        val exit = flowState + 17
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return resources
    }

    override fun getBaseContext(): Context {
        val entry = flowState + 105
        flowCounter = entry % 128
        val baseContext = super.getBaseContext()
        val exit = flowCounter + 89
        flowState = exit % 128
        return baseContext
    }

    override fun getApplicationContext(): Context {
        val entry = flowState + 13
        flowCounter = entry % 128
        val applicationContext = super.getApplicationContext()
        if (entry % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return applicationContext
    }

    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        var filter: IntentFilter? = null

        private var firstReport = true

        override fun onReceive(context: Context?, intent: android.content.Intent) {
            val scale = intent.getIntExtra("scale", 100) // 100 is a fallback
            val level = intent.getIntExtra("level", 0)
            // The charge is on a 0 to 10 scale, for example level 50 with scale 100 gives 5.0; a
            // scale of 0 gives Infinity or NaN, not an exception.
            val charge = 10 * level.toDouble() / scale

            with(BatteryState) {
                this.level = charge
                status = intent.getIntExtra("status", defaultStatus())
                plugged = intent.getIntExtra("plugged", defaultPlugged())

                // Every broadcast refreshes BatteryState, but only the first one per receiver
                // instance requests a device status update.
                if (firstReport) {
                    AppLogger.log("Sending first device status request")
                    // This starts the DeviceStatusHandler loop, which then reposts itself, so the
                    // battery receiver only needs to start it once.
                    deviceStatusHandler.sendEmptyMessage(0)

                    firstReport = false
                }
            }
        }
    }

    inner class MessageReceiver protected constructor() : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.extras != null) {
                // A missing message_info becomes an empty string, which readValue rejects; the
                // catch below logs it.
                val messageInfoString = intent.extras?.getString("message_info", "") ?: ""
                try {
                    val messageData = ObjectMapperFactory.getObjectMapper().readValue(
                        messageInfoString,
                        DisplayMessageContent.MessageData::class.java
                    )
                    var conversationDisplayed = false
                    val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    if (navHostFragment != null) {
                        val primaryFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                        // A message for the conversation already on screen updates it in place
                        // instead of raising a notification.
                        if (primaryFragment is ConversationNavFragment &&
                            primaryFragment.conversationId == messageData.notificationId
                        ) {
                            primaryFragment.updateConversation(messageData)
                            conversationDisplayed = true
                        }
                    }

                    if (!conversationDisplayed) {
                        NotificationHelper.instance.create()
                            .show(
                                messageData.notificationId,
                                messageData.message,
                                messageData.notificationJsInfo,
                                // No notification while no event has been set yet
                                TargetEventInfo(
                                    (try {
                                        EventSession.current().currentEvent
                                    } catch (notSet: UninitializedPropertyAccessException) {
                                        null
                                    }) ?: return
                                )
                            )
                    }
                } catch (e: Exception) {
                    // Parse and display failures are logged and swallowed so a bad payload never
                    // escapes the receiver.
                    AppLogger.logError(e)
                }
            }
        }
    }

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Clearing pending 0 messages before reposting keeps at most one update scheduled,
                // so repeated kicks cannot stack timers.
                removeMessages(0)
                // 1800000 ms is 30 minutes between device status document updates.
                sendEmptyMessageDelayed(0, 1800000)
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            val data = intent.extras
            if (data != null) {
                // Missing extras fall back to empty strings, so the dialog is still shown.
                val title = data.getString("InAppDialog.title", "")
                val body = data.getString("InAppDialog.body", "")

                SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
            }
        }
    }

    inner class InAppNotificationReceiver protected constructor() : BroadcastReceiver() {

        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {

            val data = intent.getParcelableExtra<InAppNotificationContent>("data")
            val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            // The cast yields null when notification_action is absent and throws
            // ClassCastException if it holds another type.
            val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val duration: Int = intent.getIntExtra("notification_duration", 0)

            val view = inAppNotificationView()
            val holder = NotificationViewHolder(view)

            // The data and notification_style extras are required; either one missing throws
            // NullPointerException.
            val title = data!!.title
            (holder.view.findViewWithTag<View>("inAppNotificationTitleTag") as TextView).text = title
            val subtitle = data.subtitle
            (holder.view.findViewWithTag<View>("inAppNotificationSubtitleTag") as TextView).text = subtitle

            // The duration extra is in seconds; 5 becomes 5000 ms, and the Long multiply cannot
            // overflow Int.
            val executor = holder
                .withScript(action)
                .withDuration(duration * 1000L)

            ImageLoader.load(
                style!!.iconUrl,
                activity,
                callback = NotificationStyleCallback(executor, style)
            )
        }
    }

    inner class NavItemReceiver protected constructor() : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val destinationId = intent.extras?.getInt("Navigation.destId", 0) ?: 0
                val navBundle = intent.extras?.getBundle("Navigation.bundle")
                val popToFirstFragment =
                    intent.extras?.getBoolean("Navigation.popToRoot", false) ?: false

                // Popping up to nav_graph inclusively empties the back stack, so the destination
                // becomes its only entry and no saved state is kept.
                if (popToFirstFragment) {
                    val options = NavigationOptions.Builder()
                    options.popUpToId = R.id.nav_graph
                    options.popUpToRoute = null
                    options.popUpToInclusive = true
                    options.popUpToSaveState = false
                    activity.navController.navigate(destinationId, navBundle, options.build(), null)
                } else {
                    val currentDestinationId = activity.navController.backQueue.lastOrNull()?.action
                    // Navigation is skipped when the back queue is empty or its last entry already
                    // points at the target, which avoids stacking duplicates.
                    if (currentDestinationId != null && destinationId != currentDestinationId.destinationId) {
                        activity.navController.navigate(destinationId, navBundle, null, null)
                    }
                }
            }
        }
    }

    inner class FunctionReceiver protected constructor() : BroadcastReceiver() {
        var filter: IntentFilter? = null
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            // Scripts run against the primary navigation fragment, so without one the broadcast is
            // dropped silently.
            val navHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val primaryNavFragment =
                navHostFragment.childFragmentManager.primaryNavigationFragment ?: return
            // A target_object map takes precedence over the target name.
            val scriptMap = intent.getSerializableExtra("target_object") as Map<*, *>?
            if (scriptMap != null) {

                ScriptRunner.fromMap(scriptMap).create().execute(primaryNavFragment)
            } else {
                try {
                    val target = intent.getStringExtra("target")

                    // A missing target makes this cast throw, which is caught and logged below.
                    val scriptRunner = ScriptRunner.fromName(target as String)

                    scriptRunner.create().execute(primaryNavFragment)

                } catch (ex: Exception) {
                    AppLogger.logError(ex, "Unable to execute prirero function!")
                }
            }
        }
    }

    internal inner class TeardownReceiver : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            val launchInProgressDialog = intent.getBooleanExtra(
                "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                false
            )

            // Both branches clear the whole graph; the extra only chooses between the landing
            // screen and the event list.
            if (launchInProgressDialog) {
                val options = NavigationOptions.Builder()
                options.popUpToId = R.id.nav_graph
                options.popUpToRoute = null
                options.popUpToInclusive = true
                options.popUpToSaveState = false
                activity
                    .navController
                    .navigate(R.id.to_fragment_landing, null, options.build(), null)
            } else {
                val navDirection =
                    EventListFragment.navDirection(false)

                val options = NavigationOptions.Builder()
                options.popUpToId = R.id.nav_graph
                options.popUpToRoute = null
                options.popUpToInclusive = true
                options.popUpToSaveState = false
                activity
                    .navController
                    .navigate(navDirection, options.build())
            }
        }
    }

    companion object {
        @JvmField
        val BASE_VALUE: Int

        /**
         * Must be assigned before the first battery broadcast arrives, or BatteryReceiver throws
         * UninitializedPropertyAccessException.
         */
        protected lateinit var deviceStatusHandler: Handler

        private lateinit var keyChars: CharArray
        private var keyBytes: ByteArray? = null
        private var keyChar: Char = '\u0000'

        // Counters stepped by the obfuscated control flow; an odd step makes some overrides throw.
        private var flowCounter: Int = 0
        private var flowState: Int = 0

        // Fills the obfuscated char table.
        @JvmStatic
        private fun initKeys() {
            keyChars = charArrayOf(
                '\u8bdc', '\u8b95', '\u8b89', '\u8b83', '\u8bac', '\u8bb5', '\u8b89', '\u8b8e',
                '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89', '\u8bb5', '\u8bde', '\u8bae', '\u8bb3', '\u8bb5',
                '\u8bad', '\u8bb5', '\u8bb2', '\u8bb3', '\u8bab', '\u8bb4', '\u8bab', '\u8ba2', '\u8ba2', '\u8ba3',
                '\u8ba7', '\u8baf', '\u8bab', '\u8ba9', '\u8bab', '\u8bb3', '\u8bb5', '\u8ba7', '\u8bae', '\u8bab',
                '\u8ba9', '\u8bab', '\u8bbd', '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a', '\u8b94',
                '\u8b95', '\u8b8c', '\u8bac', '\u8ba2', '\u8b82', '\u8b8c', '\u8ba2', '\u8b71', '\u8b7c', '\u8b9d',
                '\u8b9e', '\u8b79', '\u8b7f', '\u8b79', '\u8b7e', '\u8b71', '\u8b91', '\u8b97', '\u8b77', '\u8b71',
                '\u8b73', '\u8b7e', '\u8b72', '\u8b74', '\u8b91', '\u8b9e', '\u8b72', '\u8b73', '\u8b7a', '\u8b7f',
                '\u8b74', '\u8b6a', '\u8b72', '\u8b9e', '\u8b83', '\u8b93', '\u8b64', '\u8b9e', '\u8b96', '\u8b9e',
                '\u8b67', '\u8b99', '\u8b94', '\u8b95', '\u8b94', '\u8b9d', '\u8b93', '\u8b9b', '\u8b9e', '\u8b88',
                '\u8b93', '\u8b9c', '\u8b92', '\u8b9c', '\u8bc1', '\u8bad', '\u8ba1', '\u8baf', '\u8ba9', '\u8bb7',
                '\u8bbc', '\u8bb4', '\u8bb2', '\u8bb5', '\u8ba7', '\u8bae', '\u8bab', '\u8ba9', '\u8bab', '\u8bbd',
                '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a', '\u8b94', '\u8b95', '\u8b8c', '\u8bac',
                '\u8ba2', '\u8b82', '\u8b8c', '\u8b8e', '\u8b95', '\u8b89', '\u8b83', '\u8bac', '\u8bb5', '\u8b89',
                '\u8b8e', '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89', '\u8bb5', '\u8bdb', '\u8ba2', '\u8bae',
                '\u8bd7', '\u8bac', '\u8bb5', '\u8b89', '\u8b8e', '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89',
                '\u8bb5', '\u8bdd', '\u8bb0', '\u8b81', '\u8b82', '\u8b8f', '\u8b83', '\u8b89', '\u8bb9', '\u8bb0',
                '\u8b80', '\u8b81', '\u8bac', '\u8ba4', '\u8bab', '\u8ba3', '\u8bac', '\u8bac', '\u8bb7', '\u8bbf',
                '\u8bb7', '\u8baf', '\u8ba7', '\u8baf', '\u8ba9', '\u8ba1', '\u8bb4', '\u8bb5', '\u8ba7', '\u8bae',
                '\u8bab', '\u8ba9', '\u8bab', '\u8bbd', '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a',
                '\u8b94', '\u8b95', '\u8b8c', '\u8bac', '\u8ba2', '\u8b82', '\u8b8c', '\u8b8e', '\u8b95', '\u8b89'
            )
        }

        // Rebuilds an obfuscated string from keyBytes and stores it in out[0].
        @JvmStatic
        private fun decode(lengthOffset: Short, seed: Byte, start: Short, out: Array<Any?>) {
            var index = start + 4
            // The output holds lengthOffset + 16 bytes, so lengthOffset below -16 makes ByteArray
            // throw NegativeArraySizeException.
            val length = lengthOffset + 16
            val table = keyBytes
            var value = 106 - seed
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                val step = flowCounter + 21
                flowState = step % 128
                position = 0
                value = value + length - 4
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                position++
                if (position == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string always has
                    // length chars.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    val step = flowCounter + 75
                    flowState = step % 128
                    return
                }
                index++
                val delta = table!![index]
                val step = flowState + 29
                flowCounter = step % 128
                // Each byte is the previous one plus the table entry minus 4, truncated to a byte
                // when stored.
                value = value + delta - 4
            }
        }
    }
}
