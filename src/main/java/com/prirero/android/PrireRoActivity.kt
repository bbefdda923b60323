package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.webkit.ValueCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import java.util.HashSet
import java.util.HashMap
import common.AppFactory
import common.AppLog
import common.BackStackListener
import common.BottomNavController
import common.DeviceInfo
import common.GraphBuilder
import common.ViewVisibility
import o.`AbsSavedState$1`
import o.`AndroidViewHolder$layoutNode$1$3`
import o.`AndroidViewHolder$layoutNode$1$5$measure$1`
import o.`AndroidViewHolder$layoutNode$1$coreModifier$2`
import o.`AndroidViewHolder$snapshotObserver$1`
import o.`KeyInputModifierKt$ModifierLocalKeyInput$1`
import o.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.clampViewPositionHorizontal
import o.getActivityResultRegistry
import o.onEdgeTouched
import o.onViewCaptured
import o.onViewDragStateChanged
import o.setLifecycleOwner

open class PrireRoActivity : getActivityResultRegistry() {
    companion object {
        private var keyCharA: Char = '\u0000'
        private var keyCharB: Char = '\u0000'
        private var keyCharC: Char = '\u0000'
        private var keyCharD: Char = '\u0000'
        private var keyChars: CharArray? = null
        @JvmField
        val stringKeyBytesC: ByteArray = byteArrayOf()
        const val stringKeyLengthB: Int = 64
        private var stringKeyLengthC: Int = 0
        private var stringKeyLengthD: Int = 1
        @JvmField
        val stringKeyBytesE: ByteArray = byteArrayOf()
        const val stringKeyOffsetD: Int = 151
        @JvmField
        val stringKeyBytesF: ByteArray = byteArrayOf()
        const val stringKeyOffsetG: Int = 163
        private var counterA: Int = 0
        private var counterB: Int = 1

        init {
            initKeys()
        }

        private var stringKeyBytesI: ByteArray = byteArrayOf()
        const val REQUEST_CODE_BASE: Int = 90

        init {
            initTables()
        }

        // File chooser
        private const val FILE_CHOOSER_REQUEST_CODE = 10001

        protected var deviceStatusHandler: Handler = DeviceStatusHandler()
    }

    // Fields to support file chooser
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserUris: Array<Uri>? = null
    private var pendingPermissionCallback: ((Boolean) -> Unit)? = null

    private lateinit var inAppNotificationCoordinatorLayout: CoordinatorLayout

    private lateinit var navHostFragment: FragmentContainerView
    private lateinit var bottomNavigationContainer: FragmentContainerView
    private var bottomNavController: BottomNavController? = null
    private lateinit var mainConstraintLayout: `KeyInputModifierKt$ModifierLocalKeyInput$1`

    private val registry = AppFactory.createRegistry()
    private var documentPickerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if ("".equals(intent.action, true)) {
                val selectIntent = Intent(Intent.ACTION_GET_CONTENT)
                selectIntent.type = "*/*"
                selectIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    intent.getStringArrayExtra("")
                        ?: arrayOf("image/*", "video/*")
                )

                startActivityForResult(
                    Intent.createChooser(selectIntent, null),
                    FILE_CHOOSER_REQUEST_CODE
                )
            }
        }
    }

    private var batteryReceiver: BatteryStatusReceiver = BatteryStatusReceiver()
    private var audioBaseReceiver: AudioBaseReceiver = AudioBaseReceiver()
    private var homeStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshHome()
        }
    }

    private var iconReceiver: BroadcastReceiver = IconReceiver()
    private var inAppDialogReceiver: BroadcastReceiver = InAppDialogReceiver()
    private var itemReceiver: BroadcastReceiver = ItemReceiver()
    private var remoteActionReceiver: BroadcastReceiver = RemoteActionReceiver()
    private var apiReceiver: BroadcastReceiver = ApiReceiver()
    private val localBroadcastHub = AppFactory.createLocalBroadcastHub()

    private val fullScreenFragmentIds = HashSet(listOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_landing,
        R.id.fragment_player,
        R.id.fragment_public_login,
        R.id.fragment_email_login,
        R.id.fragment_email_success,
        R.id.fragment_email_form,
        R.id.fragment_third_party,
        R.id.fragment_sso,
        R.id.fragment_event_login,
        R.id.fragment_account_login_landing,
        R.id.fragment_account_login,
        R.id.fragment_account_password,
        R.id.fragment_reset_account_password,
        R.id.fragment_account_create,
        R.id.fragment_password_recover,
        R.id.fragment_universal_login,
        R.id.fragment_activation_list)
    );
    private val mainFragmentIds = HashSet(listOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_event_list
    ));

    lateinit var navController: setLifecycleOwner
    private val backStackListener: setLifecycleOwner.RemoteActionCompatParcelizer = BackStackListener(this)
    // Hands the result of a permission request to the pending callback once.
    private val permissionLauncher: `MediaSessionCompat$ResultReceiverWrapper`<String> =
        registerForActivityResult(`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.RemoteActionCompatParcelizer()) { isGranted ->
            pendingPermissionCallback?.invoke(isGranted)
            pendingPermissionCallback = null
        }

    class DeviceStatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, 30 * 60 * 1000L) // every 30 minutes
            }
        }
    }

    inner class BatteryStatusReceiver : BroadcastReceiver() {
        var intentFilter: IntentFilter? = null
        private var firstStatus = true

        override fun onReceive(context: Context, intent: Intent) {
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val batteryLevel = level * 10.0 / scale

            // Set the current battery status for the device.
            val device = DeviceInfo.instance
            device.setBatteryLevel(batteryLevel)
            device.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, device.getBatteryStatus()))
            device.setPluggedState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, device.getPluggedState()))

            if (firstStatus) {
                // An immediate report should be send the first time.
                AppLog.log("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                firstStatus = false
            }
        }
    }

    // Shows a simple dialog with the title and body from the broadcast extras.
    inner class InAppDialogReceiver : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity
        override fun onReceive(context: Context?, intent: Intent) {
            val extras = intent.extras ?: return
            val title = extras.getString("InAppDialog.title", "")
            val body = extras.getString("InAppDialog.body", "")
            SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
        }
    }

    fun onNavDestinationChanged(destination: `AndroidViewHolder$layoutNode$1$3`, arguments: Bundle?) {
        AppLog.logFormat("Destination change, destination: %1\$s, arguments: %2\$s", destination, arguments)
        val destinationId = destination.read_3
        configureForDestination(destinationId, arguments)

        // Main destinations are locked to portrait, the others follow the sensor
        requestedOrientation = if (mainFragmentIds.contains(destinationId)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    private fun showAccountDialog(accountId: String, accountName: String) {
        if (accountName.isEmpty())
            return

        AppFactory.dialogs().showConfirm(accountId, accountName) {
            val direction = EventListFragment.navDirection(false)
            direction.arguments.putString("new_account", accountId)

            // Pop everything up to and including the nav graph root
            val options = `AndroidViewHolder$layoutNode$1$5$measure$1`.RemoteActionCompatParcelizer()
            options.RemoteActionCompatParcelizer = R.id.nav_graph
            options.`MediaBrowserCompat$CustomActionResultReceiver` = null
            options.AudioAttributesImplBaseParcelizer = true
            options.`MediaBrowserCompat$ItemReceiver` = false
            navController.read(direction, options.RemoteActionCompatParcelizer())
        }
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        DeviceInfo.instance.setDeviceId(deviceIdentifier())

        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostFragment = findViewById(R.id.nav_host_fragment)
        bottomNavigationContainer = findViewById(R.id.flBottomNavigation)
        navController = `AndroidViewHolder$snapshotObserver$1`.RemoteActionCompatParcelizer(navHostFragment)

        val navGraph = (navController.MediaDescriptionCompat.value as `AndroidViewHolder$layoutNode$1$coreModifier$2`)
            .RemoteActionCompatParcelizer(R.navigation.nav_graph)

        // Inject the doc into the nav graph
        if (savedInstanceState != null) {
            val lastDoc = savedInstanceState.getSerializable("home_nav_doc") as NavDoc?
            lastDoc?.let { GraphBuilder.setHomeDoc(navController.AudioAttributesCompatParcelizer_4, navGraph, it) }

            @Suppress("UNCHECKED_CAST")
            val documents = savedInstanceState.getSerializable("") as HashMap<Int, NavDirectionsType>
            for (entry in documents) {
                val key = entry.key
                val direction = entry.value
                GraphBuilder.addDestination(navController.AudioAttributesCompatParcelizer_4, navGraph, direction, key)
            }
        }

        navController.IconCompatParcelizer(navGraph, null)
        navController.RemoteActionCompatParcelizer(backStackListener)

        inAppNotificationCoordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    private fun configureForDestination(destinationId: Int, arguments: Bundle?) {
        if (destinationId == R.id.fragment_home) {
            onHomeSelected()
        }

        // Animate the nav host and the bottom navigation together.
        val navHostTransition: onEdgeTouched = `AbsSavedState$1`()
        navHostTransition.read(navHostFragment)
        val bottomTransition: onEdgeTouched = clampViewPositionHorizontal(Gravity.BOTTOM)
        bottomTransition.read(bottomNavigationContainer)

        val transitionSet = onViewDragStateChanged()
        transitionSet.IconCompatParcelizer(navHostTransition).IconCompatParcelizer(bottomTransition)
            .AudioAttributesCompatParcelizer(250L)
            .IconCompatParcelizer(0)

        val fullscreen = arguments?.getBoolean("fullscreen") ?: false
        onViewCaptured.IconCompatParcelizer(mainConstraintLayout, transitionSet)
        // The bottom navigation shows only outside full screen destinations.
        ViewVisibility.setVisible(bottomNavigationContainer, !fullscreen && !fullScreenFragmentIds.contains(destinationId))
    }
}
