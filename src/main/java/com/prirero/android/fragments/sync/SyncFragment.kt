/*
 * Runs the screen shown while an event is activated and synced, turning the events a view model
 * emits into UI changes and navigation. Events flow from the view model through manageSyncAction,
 * which shows progress, an offline snackbar and rotating sponsor images, and then either opens the
 * home screen or shows an error dialog. The SponsorScreen view holder exists only between
 * onCreateView and onDestroyView. Broadcast receivers are registered in onCreate and onResume and
 * released in onDestroy and onPause. A lock-aware "before start" step can be reached from several
 * paths, but a per-event flag stored with the event lets it act only once.
 */
package com.prirero.android.fragments.sync

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import o.FunctionFactory
import o.AppServices
import o.eventWatcher
import shared.ActivationState
import o.DependencyContainer
import shared.AppLock
import androidx.core.os.bundleOf
import o.ClassResolver
import shared.ConfigStore
import common.ConnectivityReceiver
import o.DecodeState
import androidx.navigation.NavDirections
import common.ErrorDialogFragment
import o.LockRepository
import o.LoggingWriter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.Logger
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import common.NetworkState
import shared.SpotManMenuState
import shared.SpotManViewModel
import o.SponsorImageTask
import o.ApiClient
import o.SponsorScreen
import shared.SyncViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

/**
 * The repository supplies the current event and its database; by default it comes from the shared
 * dependency container.
 */
class SyncFragment(
    private val repository: ApiClient = DependencyContainer.apiClient
) : CoreFragment() {

    /**
     * Backing field for navView; it is non-null only from the end of onCreateView until
     * onDestroyView clears it.
     */
    private var _navView: SponsorScreen? = null

    /**
     * Holds the most recently created offline snackbar so that hideConnectivitySnackbar can
     * dismiss it when the connection returns or loading completes.
     */
    private var snackbar: Snackbar? = null

    /**
     * Assigned in onCreateView, so any use before the view is created throws.
     */
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Scoped to the activity, so a menu preloaded here stays available to other fragments of the
     * same activity.
     */
    private val spotManViewModel: SpotManViewModel by activityViewModels()

    /**
     * Registered in onCreate for the "before_start_executed" action; each broadcast re-runs the
     * lock-aware before-start step.
     */
    private val beforeStartExecutedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            safelyExecuteBeforeStartNav()
        }
    }

    /**
     * Created in onCreate because it refers to _navView; the safe call makes a broadcast that
     * arrives while no view exists do nothing.
     */
    private lateinit var themeUpdateReceiver: BroadcastReceiver
    /**
     * Active only between onResume and onPause, so connectivity changes are handled only while the
     * screen is in the foreground.
     */
    private var connectivityChangedReceiver = ConnectivityReceiver(object : ConnectivityReceiver.Listener {
        override fun onConnected() {
            hideConnectivitySnackbar()
        }

        override fun onDisconnected() {
            checkConnectionAndShowSnackbar()
        }
    })

    /**
     * Non-null accessor that throws if it is used outside the view lifecycle.
     */
    private val navView: SponsorScreen
        get() = _navView!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeHelper = ThemeHelper.getInstance()
        // Switches the active theme back to the bundled one and resets the themer before any view
        // is inflated.
        themeHelper.theme = themeHelper.bundleTheme
        Themer.reset()
        hasToolbar = false

        DependencyContainer.broadcastManager
            .registerReceiver(beforeStartExecutedReceiver, IntentFilter("before_start_executed"))

        themeUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                _navView?.applyTheme()
            }
        }
        // The action name for theme updates is produced by decodeString at runtime.
        DependencyContainer.broadcastManager
            .registerReceiver(themeUpdateReceiver, IntentFilter(decodeString(charArrayOf(), Color.blue(0)).intern()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val syncFragmentView = inflateThemedView(container, inflater, R.layout.fragment_sync, android.R.style.Theme_Black_NoTitleBar, false)

        // The factory receives the fragment arguments, which are the bundle built by
        // createArguments.
        syncViewModel = ViewModelProvider(this, SyncViewModel.Factory(arguments)).get(SyncViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which keeps
        // navView non-null inside the handler.
        syncViewModel.getSyncEvents().observe(viewLifecycleOwner) { event: SyncEvent ->
            if (event.getContentIfNotHandled() != null) {
                // An event is dispatched only when getContentIfNotHandled returns non-null; the
                // returned content is discarded and the whole event is passed on.
                manageSyncAction(event)
            }
        }

        // navView becomes valid from this point, so it must be created before the content view is
        // returned.
        _navView = SponsorScreen(this, syncFragmentView)
        return navView.getContentView()
    }

    /**
     * Dispatches on the event type; any type that is not listed is ignored.
     */
    private fun manageSyncAction(syncEvent: SyncEvent) {
        when (syncEvent.type) {
            SyncEventType.START_ACTIVATION -> {
                navView.setLoadingText(getTrHelper().translate("instantiation.activating"))
                navView.showProgress()
            }
            SyncEventType.EVENT_LOADING -> {
                // On loading, warns if offline, removes the bottom navigation and runs the
                // before-start step before the sponsor rotation starts.
                checkConnectionAndShowSnackbar()
                removeBottomBar()
                safelyExecuteBeforeStartNav()
                // Sponsor images rotate every 2 seconds, starting immediately, on the view's
                // executor. If the loaded theme has no "sponsors" node, nothing is scheduled. The
                // executor is shut down in onDestroyView.
                ThemeHelper.getInstance()
                    .loadedTheme()
                    .default
                    .get("sponsors")
                    ?.also { sponsorsNode ->
                        navView
                            .executor
                            .scheduleAtFixedRate(SponsorImageTask(navView, sponsorsNode), 0L, 2L, TimeUnit.SECONDS)
                    }
            }
            SyncEventType.EVENT_LOADING_COMPLETE -> {
                updateStatusBarTheme()
                // The cast assumes every EVENT_LOADING_COMPLETE event is a LoadingCompleteSync;
                // any other class would throw ClassCastException.
                val navDoc = (syncEvent as LoadingCompleteSync).component1()
                preloadSpotmanMenu()
                hideConnectivitySnackbar()
                openHomeFragment(navDoc)
            }
            SyncEventType.ERROR -> {
                // Destructures the error event; its third component is passed to the dialog as
                // hasAccount.
                val (uiErrorCode, i18nKey, isActivationSuccessful) = syncEvent as ErrorSync
                showErrorDialog(uiErrorCode, i18nKey, isActivationSuccessful)
            }
            else -> {
            }
        }
    }

    /**
     * Makes the status bar icons dark when the stored appearance is Light. It returns silently if
     * the view or its insets controller is missing.
     */
    private fun updateStatusBarTheme() {
        val view = view ?: return
        val window = (ViewCompat.getWindowInsetsController(view) ?: return)
        window.setAppearanceLightStatusBars(
            ContrastModeHelper.Appearance.Light == DependencyContainer.stringBuffer.appearance
        )
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Registered through the activity for the system connectivity action and paired with the
        // unregister call in onPause.
        activity?.registerReceiver(connectivityChangedReceiver, intentFilter)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the receiver registered in onResume.
        requireActivity().unregisterReceiver(connectivityChangedReceiver)
    }

    override fun onDestroyView() {
        // The watermark and lock dialog are handled before the view holder is released. The
        // executor shutdown stops the sponsor rotation, and nulling _navView drops the view
        // reference.
        showOrHideWatermark()
        showEventLockEventually()
        // navView throws here if _navView is already null.
        navView.let { view ->
            view.executor?.apply {
                shutdown()
            }
            view
        }
        _navView = null
        super.onDestroyView()
    }

    private fun showOrHideWatermark() {
        // Without a current event the watermark is left untouched.
        if (!repository.hasEvent()) {
            return
        }
        val event = repository.event
        val state = WatermarkViewModel(event).getState()
        val watermarkView = (activity as Activity?)?.findViewById<View>(R.id.watermark)
        // Only the VISIBLE and GONE states change visibility; any other state leaves the watermark
        // as it was, and a missing watermark view is skipped.
        if (state == WatermarkViewModel.WatermarkState.VISIBLE) {
            watermarkView?.visibility = View.VISIBLE
        } else if (state == WatermarkViewModel.WatermarkState.GONE) {
            watermarkView?.visibility = View.GONE
        }
    }

    private fun showEventLockEventually() {
        // Hands the parent fragment manager to LockRepository, which decides whether to show the
        // lock dialog.
        LockRepository.showLockDialog(parentFragmentManager)
    }

    override fun onDestroy() {
        // Both receivers registered in onCreate are removed here through the activity's
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(requireActivity()).run {
            unregisterReceiver(themeUpdateReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(beforeStartExecutedReceiver)
        }
        super.onDestroy()
    }

    private fun checkConnectionAndShowSnackbar() {
        // The snackbar is shown only when offline and uses indefinite length, so it stays until
        // onConnected or loading completion dismisses it.
        if (!NetworkState.isOnline()) {
            snackbar = Snackbar.make(
                navView.getContentView(),
                getTrHelper().translate("instantiation.connect_to_finish_activation"),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            ).apply { show() }
        }
    }

    private fun preloadSpotmanMenu() {
        // The navdoc map is looked up under a config key produced by decodeString.
        val navDocMap = ConfigStore
            .getInstance()
            .getConfigs()[decodeString(charArrayOf(), ViewConfiguration.getKeyRepeatTimeout() shr 16).intern()]

        // Nothing is done if the config entry is absent or the menu is already loaded, so repeated
        // completions do not reload it.
        if (navDocMap == null || SpotManMenuState.isLoaded()) {
            return
        }

        try {
            // Converts the raw config map into an EnumNavDoc; a conversion failure is only logged,
            // and completion carries on without a preloaded menu.
            val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(navDocMap, EnumNavDoc::class.java)
            spotManViewModel.preloadMenu(navDoc)
        } catch (e: Exception) {
            Logger.log("Exception mapping new navdoc")
        }
    }

    private fun hideConnectivitySnackbar() {
        snackbar?.dismiss()
    }

    private fun openHomeFragment(navDoc: NavDoc) {
        // Activation is marked complete before any navigation takes place.
        ActivationState.markComplete()

        val navController = NavHostFragment.findNavController(this)
        // The home destination in the graph is reset for this navdoc before navigate is called.
        LoggingWriter.resetHomeDestination(navController.navigatorProvider, navController.graph, navDoc)

        val dashboardFragment = LoggingWriter.FragmentHomeArgs(navDoc)

        navController.navigate(
            dashboardFragment,
            NavOptions.Builder()
                .apply {
                    // Pops up to and including the root nav graph without saving state, so Back
                    // cannot return to this sync screen.
                    setPopUpTo(R.id.nav_graph, true, false)
                }
                .build()
        )

        // Runs the before-start step again after navigating; the per-event flag in
        // executeBeforeStartNav keeps it from acting twice.
        safelyExecuteBeforeStartNav()

        // Notify the listeners that waited for this event to become active.
        val activationNotifier = AppServices.eventWatcher()
        val event = repository.event
        // Only listeners registered for this exact event with a non-null list are notified.
        if (activationNotifier.listeners.containsKey(event) && activationNotifier.listeners[event] != null) {
            // Removing the entry before the loop means each waiting listener is called at most
            // once per event.
            val listeners = activationNotifier.listeners.remove(event) ?: emptyList()
            for (listener in listeners) {
                listener.onEventActive(event)
            }
        }
    }

    private fun showErrorDialog(uiErrorCode: Int, i18nKey: String, hasAccount: Boolean) {
        // The action object receives hasAccount and this fragment and handles the dialog's
        // response.
        ErrorDialogFragment
            .showError(parentFragmentManager, uiErrorCode, i18nKey, null, ShowErrorDialogAction(hasAccount, this))
    }

    private fun removeBottomBar() {
        (activity as? PrireRoActivity)?.removeBottomNavigation()
    }

    private fun safelyExecuteBeforeStartNav() {
        when {
            // If a lock is enabled but not yet set, the set-lock flow is shown and the
            // before-start step is deferred until a lock is set; otherwise it runs at once.
            AppLock.getInstance().isLockEnabled() && !AppLock.isLockSet() -> {
                AppLock.getInstance().runCommand(
                    LockCommand.SHOW_SET_LOCK,
                    parentFragmentManager
                )
                // The listener is installed after the command is issued and runs
                // executeBeforeStartNav once the lock is set.
                AppLock.getInstance().setOnLockSetListener {
                    executeBeforeStartNav()
                }
            }
            else -> executeBeforeStartNav()
        }
    }

    private fun executeBeforeStartNav() {
        // Requires a current event, and does nothing if that event's storyboard was already
        // checked.
        if (!repository.hasEvent()) {
            return
        }
        val event = repository.event
        if (event.isActivationStoryboardChecked) {
            return
        }

        with(ConfigStore.getInstance().getConfigs()) {

            // Acts only if the activation storyboard config exists. For a config holding both
            // "document" and edit_profile=true, only openDocument runs, because the document check
            // comes first.
            if (containsKey(ACTIVATION_STORYBOARD_CONFIG_KEY)) {
                val openActivationStoryboardDoc = get(ACTIVATION_STORYBOARD_CONFIG_KEY)!!
                val doc = openActivationStoryboardDoc[DOC_KEY]
                // A missing or non-Boolean edit_profile value becomes null and takes no action.
                val isEditProfile = openActivationStoryboardDoc[EDIT_PROFILE_KEY] as? Boolean
                when {
                    doc != null -> {
                        val openDocArguments = mapOf(
                            "method" to OPEN_DOC_KEY,
                            "params" to doc
                        )
                        // Builds an openDocument function from a method/params map and runs it
                        // against this fragment.
                        FunctionFactory.fromMap(openDocArguments).build().execute(this@SyncFragment)
                    }
                    isEditProfile == true -> {
                        val runscriptArguments = mapOf(
                            "method" to RUN_SCRIPT_KEY,
                            "params" to mapOf(PATH_KEY to ACTION_EDIT_PROFILE_KEY)
                        )
                        // Runs the edit-profile script path through the same function factory.
                        FunctionFactory.fromMap(runscriptArguments).build().execute(this@SyncFragment)
                    }
                    else -> {
                    }
                }
                // The flag is set in memory even when no action ran, so later calls return early.
                // The database update is launched asynchronously on the shared scope and may
                // finish later.
                event.isActivationStoryboardChecked = true
                DependencyContainer.scope.launch { repository.database.prireRoDao().updateEvent(event) }
            }
        }
    }

    companion object {
        /**
         * Navigation, config and argument keys shared with other screens and with createArguments.
         */
        const val NAV_NAME = "instantiation_nav"
        const val ACTIVATION_STORYBOARD_CONFIG_KEY = "actstoryboard_config"
        const val DOC_KEY = "document"
        const val RUN_SCRIPT_KEY = "runscript"
        const val OPEN_DOC_KEY = "openDocument"
        const val PATH_KEY = "path"
        const val ACTION_EDIT_PROFILE_KEY = "actions/edit-profile"
        const val EDIT_PROFILE_KEY = "edit_profile"
        const val OPEN_FROM_LOGIN_SCREEN_ARG = "open_from_login_screen"
        const val IS_INVITATION = "is_invitation"
        const val ACTIVATION_CODE_ARG = "activation_code"
        const val ACTIVATION_PLUS_ARG = "activation_plus"

        /**
         * Key mixed into decodeString's preparation step.
         */
        private const val STRING_KEY = 8374905736781509204L

        /**
         * Byte table read by decodeMethodName, starting at offset start + 5.
         */
        @JvmField
        val methodNameData = byteArrayOf()

        @JvmStatic
        fun syncFragmentDirections(
            username: String,
            syncParams: SyncParams?,
            activationPlus: NodeInfo.ActivationPlus?
        ): NavDirections =
            object : NavDirections {
                // The arguments are built once, when the directions object is created.
                override val arguments: Bundle = createArguments(username, syncParams, activationPlus)

                override val actionId: Int
                    get() = R.id.to_fragment_sync
            }

        fun createArguments(
            username: String,
            syncParams: SyncParams?,
            activationPlus: NodeInfo.ActivationPlus?
        ): Bundle {
            // True when activationPlus is present or syncParams reports it was opened from the
            // event list. For example, activationPlus null and syncParams null gives false.
            val openedFromLoginScreen = activationPlus != null || syncParams?.isOpenedFromTheEventList() == true
            // The username is stored under the activation_code key.
            return bundleOf(OPEN_FROM_LOGIN_SCREEN_ARG to openedFromLoginScreen, ACTIVATION_CODE_ARG to username,
                ACTIVATION_PLUS_ARG to activationPlus)
        }

        /** Decodes one of the strings kept in encoded form in this class. */
        private fun decodeString(encoded: CharArray, offset: Int): String {
            // The state tracks the current index and a seed; prepare returns a char array whose
            // first four chars are a header.
            val state = DecodeState()
            val chars = DecodeState.prepare(STRING_KEY xor 0x8c652fbd88c748c8UL.toLong(), encoded, offset)
            state.index = 4
            // Each position from 4 to the end is rewritten in place; a third reflective call on
            // the state moves the index forward.
            while (state.index < chars.size) {
                val nameSeed: Byte = 0
                val nameStart = (nameSeed - 1).toByte()
                val buffer = try {
                    (ClassResolver.resolve(
                        2 - TextUtils.lastIndexOf("", '0', 0),
                        Color.argb(0, 0, 0, 0).toChar(),
                        AndroidCharacter.getMirror('0').code + 855
                    ) as Class<*>)
                        .getMethod(
                            decodeMethodName(nameSeed.toShort(), nameStart.toInt(), (-nameStart).toByte()),
                            Any::class.java,
                            Any::class.java,
                            Any::class.java
                        )
                        .invoke(null, state, state, chars) as CharArray
                } catch (e: Throwable) {
                    // Rethrows the exception raised by the invoked method rather than its
                    // reflection wrapper.
                    throw e.cause ?: e
                }
                val position = state.index
                // Mixes the current char with one of the four header chars, chosen by index mod 4.
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val seed = state.seed
                val key = STRING_KEY
                val decoded = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        3 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 41097).toChar(),
                        840 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>)
                        .getMethod(
                            decodeMethodName(nameSeed.toShort(), nameStart.toInt(), (nameStart + 1).toByte()),
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        .invoke(null, mixed, seed, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writes into the buffer returned by the first call, at the position captured
                // before the second call.
                buffer[position] = decoded
                try {
                    (ClassResolver.resolve(
                        10 - ImageFormat.getBitsPerPixel(0),
                        (11631 - View.combineMeasuredStates(0, 0)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 936
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four header chars are dropped from the result.
            return String(chars, 4, chars.size - 4)
        }

        /**
         * Builds a name of 1 - 3*lengthSeed bytes. The first byte is valueSeed*3 + 103, and each
         * following byte subtracts the next table entry from the previous value.
         */
        private fun decodeMethodName(lengthSeed: Short, start: Int, valueSeed: Byte): String {
            var position = start + 4
            val data = methodNameData
            val length = 1 - lengthSeed * 3
            var value = valueSeed * 3 + 103
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                position++
                val next = index + 1
                // Only the low 8 bits of the running value are kept.
                bytes[index] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the result has exactly
                    // `length` chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -data[position]
                index = next
            }
        }
    }
}
