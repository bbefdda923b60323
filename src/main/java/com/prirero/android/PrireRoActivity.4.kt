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
import common.AppLog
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

    private var receiver: BroadcastReceiver? = null

    lateinit var navigator: Navigator

    var fileChooserUris: Array<Uri>? = null

    // Support for file chooser on webviews
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        protected lateinit var deviceStatusHandler: Handler
    }

    class DeviceStatusHandler protected constructor() : Handler() {

        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Clearing any queued update before posting the next one keeps a single pending
                // update, so the device status is refreshed every 30 minutes (1000 × 60 × 30 =
                // 1,800,000 ms) however often message 0 arrives.
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1000L * 60 * 30)
            }
        }
    }

    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        internal var intentFilter: IntentFilter? = null

        private var firstStatus = true

        override fun onReceive(context: Context, intent: Intent) {
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)

            // Battery level on a scale from 0 to 10
            val batteryLevel: Double = (intent.getIntExtra(
                BatteryManager.EXTRA_LEVEL,
                0
            ) * 10.toDouble()) / scale

            val app = App.instance
            app.setBatteryLevel(batteryLevel)
            // A missing status or plug extra keeps the previously stored value instead of
            // resetting it.
            app.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, app.getBatteryStatus()))
            app.setPowerSource(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, app.getPowerSource()))

            if (firstStatus) {
                AppLog.info("Sending first device status request")
                // Only the first battery broadcast starts the device-status cycle; after that the
                // handler reschedules itself, so later broadcasts only update the stored battery
                // values.
                deviceStatusHandler.sendEmptyMessage(0)
                firstStatus = false
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(supportFragmentManager, title, body)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val resultTracker = ResultTracker.getInstance()
        // Any other result code leaves the tracker's received flag unchanged.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            resultTracker.resultReceived = true
        }

        when (requestCode) {
            1003, 1004 -> {
                // Step-count recording is subscribed only when request 1003 succeeds; 1004 goes
                // straight to the file chooser handling.
                if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
                    FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                    FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
                }
                if (fileChooserCallback == null) return
                val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                fileChooserUris = uris
                fileChooserCallback?.onReceiveValue(uris)
                // The callback is cleared after one delivery so the same web chooser is never
                // answered twice.
                fileChooserCallback = null
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            val extras = Intent("PrireRoActivity#PickFromGalleryResult")
            intent!!.data?.let { uri ->
                val fileName = File(FileUtils.getPath(App.instance, uri))
                        .name
                // The extension carries its leading dot, which is dropped for the MIME lookup:
                // "clip.mp4" gives ".mp4", then "mp4", then "video/mp4", so the uri is sent as a
                // video.
                val extension = FileUtils.getExtension(fileName)
                var type = ""
                // An extension with no known MIME type leaves the type empty, and a name with no
                // extension becomes "application/octet-stream"; both are sent as images.
                if (extension.isNotEmpty()) {
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
                    if (mime != null) {
                        type = mime
                    }
                } else {
                    type = "application/octet-stream"
                }
                if (type.contains("video")) {
                    extras.putExtra("PrireRoActivity#videoUri", uri)
                } else {
                    extras.putExtra("PrireRoActivity#imageUri", uri)
                }
                localBroadcastHub.sendBroadcast(extras)
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        ResultTracker.getInstance()
        val fm = supportFragmentManager ?: throw RuntimeException("FragmentManager cannot be NULL!")
        val taskRunner = TaskRunner.getInstance()
        TaskRunner.run(FragmentRefreshTask(taskRunner, fm))
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is stored before anything else so later reads of the activity's intent
        // see this one.
        this.intent = intent
        super.onNewIntent(intent)
        if (intent.hasExtra("NAV_DIRECTIONS_ID")) {
            // Navigation requested explicitly through the intent; handed to the NavController
            // of the fragment currently shown in the nav host.
            val navPlaceholder = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val navController = navPlaceholder.childFragmentManager.primaryNavigationFragment ?: return
            val listener = IntentNavigationListener(
                intent
            )
            val com = NavHostFragment.findNavController(navController)
            com.IconCompatParcelizer(listener)
        } else {
            // Else, the intent may come from a notification.
            handleNotification(intent)
        }
    }

    /**
     * Handles PrireRo notification intents. Any other intent that carries data is passed on to [write].
     */
    private fun handleNotification(intent: Intent) {
        if ("com.prirero.android.notification" != intent.action) {
            // Intents with another action are passed on only when they carry data; the rest are
            // ignored.
            if (intent.data != null) {
                write(intent)
            }
            return
        }
        val notificationUrls: ArrayList<String>? = intent.getStringArrayListExtra("notification_urls")
        val hasUrls = notificationUrls != null

        val eventId: String? = intent.getStringExtra("event_id")
        val personId: String? = intent.getStringExtra("person_id")
        val isLiveInteractivity = intent.getBooleanExtra("live_interactivity", false)
        val appScript = intent.getSerializableExtra("app_script") as AppScriptInfo?
        val hasAppScript = appScript != null

        // We can only navigate to specific appScript if data is present in Intent
        val shouldNavigate = hasAppScript && eventId != null && personId != null
        val showNotification = isLiveInteractivity && eventId != null && personId != null

        val settingsStore = NotificationSettingsStore.getInstance()
        val settings = NotificationSettings()
        // Defaults are saved only when nothing has been saved yet, so existing user settings are
        // kept.
        if (NotificationSettingsStore.isValid(settings) && !NotificationSettingsStore.hasSavedSettings()) {
            settingsStore.save(settings)
        }

        if (hasUrls || showNotification || shouldNavigate) {
            // Without both ids nothing happens, even if URLs are present.
            if (eventId != null && personId != null) {
                val repository: EventRepository =
                    ServiceLocator.eventRepository()

                val onEventLoaded: (PrireRoEvent?) -> Unit = onEventLoaded@{ event ->
                    if (event == null) {
                        AppLog.warn("Target event no longer exists: $eventId/$personId")
                        // A notification for an event that no longer exists falls back to the
                        // event list.
                        navigator.navigate(EventListFragment.navDirection())
                        return@onEventLoaded
                    }
                    // URL-only notifications do not count as opened from a notification.
                    NavigationState.setOpenedFromNotification(isLiveInteractivity || shouldNavigate)
                    ServiceLocator.eventRepository().openEvent(event) { openedEvent ->
                        when {
                            showNotification -> LiveInteractivityLauncher.launch(openedEvent)
                            shouldNavigate -> {
                                val messageInfo =
                                    intent.getSerializableExtra("message_info") as MessageInfo?
                                NotificationHelper.getInstance()
                                NotificationHelper.openAppScript(appScript, "message", messageInfo)
                            }
                            hasUrls -> notificationUrls?.forEach {
                                UrlOpener.open(RenderValues(), App.instance, it)
                            }
                        }

                        // "Consume" the notification after handling.
                        intent.putExtras(Bundle())
                    }

                    // When another event is open, navigation goes through sync for the target
                    // event's act code; with no current event, nothing is navigated here.
                    if (ServiceLocator.eventSession().currentEvent != null) {
                        if (event != ServiceLocator.eventSession().currentEvent) {
                            navigator.navigate(
                                SyncFragment.syncFragmentDirections(
                                    event.actCode,
                                    null,
                                    null
                                )
                            )
                        }
                    }
                }

                // The event lookup runs in the repository's scope, and the handling above runs
                // once it completes.
                repository.scope.launch {
                    onEventLoaded(repository.findEvent(eventId, personId))
                }
            }
        }
    }
}
