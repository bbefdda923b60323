/*
 * Hosts a web view screen inside a navigation fragment, drawing a Compose scaffold with an
 * optional nav bar and showing the web content once the presenter reports a page state. Reloads,
 * scripts, URLs and the video breakout trigger are appended as WebViewPage entries to the
 * presenter's pages list, which the composition and navigator read. Notifications arrive through
 * the app-reload receiver and through a local broadcast receiver that is registered between
 * onResume and onPause. The window's soft-input mode is switched to adjust-resize after the view
 * is created and written back when the view is destroyed.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import coil.compose.rememberImagePainter
import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import o.AppLog
import o.ButtonSurface
import o.DataRepository
import shared.DefaultAppReloadReceiver
import o.FunctionFactory
import o.UrlTarget
import shared.LoadingIndicator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.DependencyContainer
import shared.NavBar
import common.Dependencies
import common.TemplateRenderer
import o.IconUrlResolver
import shared.VideoBreakoutActivity
import app.WebViewPresenter
import app.SignalWebSocket
import o.KronosSyncLogger
import shared.WebViewPage

/**
 * The collaborators default to the shared instances held by DependencyContainer, so callers may
 * construct the fragment with no arguments.
 */
class WebViewNavFragment(
    val repository: DataRepository = DependencyContainer.dataRepository,
    val webSocketManager: SignalWebSocket = DependencyContainer.liveConnection,
    val localBroadcaster: LocalBroadcastManager = DependencyContainer.broadcastManager,
) : NavFrg<WebViewNavDoc>(), UrlTarget {

    /**
     * The presenter is scoped to this fragment and built by its Factory from the fragment and its
     * arguments, so it outlives configuration changes while the fragment's view is recreated.
     */
    private val viewModel by viewModels<WebViewPresenter> {
        WebViewPresenter.Factory(this, arguments)
    }

    /**
     * Holds the activity's soft-input mode from before this screen changed it. It is set in
     * onViewCreated, is 0 if there was no activity or window, and is written back in
     * onDestroyView.
     */
    private var currentSoftInputMode: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposing with the view tree lifecycle ties the composition to the fragment's view,
        // which is rebuilt on each onCreateView, rather than to the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {

            // Only the head of the pages list is checked here. A breakout item found there opens
            // the video activity and is removed by id, so a later recomposition does not open it a
            // second time.
            viewModel.pages.value.firstOrNull()?.run {
                when (this) {
                    is WebViewPage.VideoBreakoutItem -> {
                        openVideoActivity()
                        viewModel.removePage(id)
                    }
                }
            }

            ButtonSurface {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        if (hasToolbar) {
                            // Reading this state inside the composition makes the top bar
                            // recompose when showVideoBreakoutMenu changes it.
                            val isBreakoutMenuVisible = viewModel.autoJoinEnabled.value

                            // Returns a click handler bound to the action rather than running it,
                            // so each button gets its own lambda.
                            fun onClickAction(action: NavigationBarAction) = { handleNavigationAction(action) }

                            // onBack is null when hasNavIcon is false; otherwise back pops the
                            // navigation stack.
                            NavBar(title = title, onBack = if (hasNavIcon) {
                                { findNavController().navigateUp() }
                            } else {
                                null
                            }
                            ) {
                                navDoc.navigationBarActions.forEach { action ->
                                    val onClick = onClickAction(action)
                                    // An action with no icon URL is drawn as clickable text.
                                    // Otherwise its URL goes through IconUrlResolver and is loaded
                                    // by Coil into a 24 by 24 dp image that uses the action title
                                    // as its content description.
                                    if (action.iconUrl.isNullOrEmpty()) {
                                        Text(action.title, modifier = Modifier.clickable(onClick = onClick))
                                    } else {
                                        val iconUrl = IconUrlResolver.resolve(action.iconUrl)
                                        val painter = rememberImagePainter(data = iconUrl)
                                        IconButton(onClick = onClick) {
                                            Image(
                                                painter = painter,
                                                contentDescription = action.title,
                                                modifier = Modifier.height(24.dp).width(24.dp)
                                            )
                                        }
                                    }
                                }

                                // entry point to the video breakout once the user is registered
                                if (isBreakoutMenuVisible) {
                                    IconButton(onClick = { openVideoActivity() }) {
                                        Icon(Icons.Filled.Videocam, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
                ) {
                    // Until the presenter's navigation state is a WebViewPage, only the loading
                    // indicator is shown.
                    val state = viewModel.navigationState.value
                    if (state is app.WebViewContent.WebViewPage) {
                        KronosSyncLogger.WebViewNavigator(
                            handler = viewModel,
                            holder = state,
                            onUri = { uri ->
                                activity?.runOnUiThread {
                                    findNavController().navigate(R.id.to_custom_tab, bundleOf(ChromeCustomTabsNavigator.URI_KEY to uri), null, null)
                                }
                            },
                            onScript = { functionUrl ->
                                FunctionFactory.fromUri(functionUrl).build()?.execute(this@WebViewNavFragment)
                            }
                        )
                    } else {
                        LoadingIndicator()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode must be saved before it is replaced, or adjust-resize itself would be
        // restored later.
        this.saveCurrentSoftKeyboardInputMode()
        this.setSoftKeyboardInputMode()
    }

    /** Registers for web view broadcasts and starts the view model's work. */
    override fun onResume() {
        super.onResume()
        localBroadcaster.registerReceiver(webViewBroadCastReceiver, IntentFilter(NOTIFY_WEB_VIEW_BROADCAST))
        viewModel.start()
        viewModel.subscribeToSchedule()
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration in onResume, so broadcasts are handled only while the fragment
        // is resumed.
        localBroadcaster.unregisterReceiver(webViewBroadCastReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Fragment is shutting down.  If this is a genuine shutdown, and not
        // a configuration change, stop the view model's running job.
        if (activity != null && !requireActivity().isChangingConfigurations) {
            viewModel.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike onStop, this stops the presenter even during a configuration change, since the
        // view is being torn down.
        viewModel.stop()
        viewModel.unsubscribeFromSchedule()
        // requireActivity throws if the fragment is already detached here.
        restoreSoftInputMode(requireActivity())
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun restoreSoftInputMode(activity: FragmentActivity) {
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * The getter builds a new receiver object on each access.
     */
    override val appReloadReceiver: BaseAppReloadReceiver get() =
        object : DefaultAppReloadReceiver() {

            // Any document change triggers a reload, whatever the changed document contains.
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) = onReloadTriggered()

            override fun onNotify() = this@WebViewNavFragment.onReloadTriggered()

            /**override in fragment to receive notification data**/
            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@WebViewNavFragment.onNotificationData(notificationType, notificationData)
            }
        }

    override fun onReloadTriggered() {
        // A new list is assigned instead of mutating the old one, so observers of the state see
        // the change.
        viewModel.pages.value = viewModel.pages.value + WebViewPage.PageReload
    }

    /**
     * For a registration notice, the status must be a String or the notice is ignored. For
     * example, a status of "registered" with video_breakout_id "b1" stores "b1" and shows the
     * menu. A missing id stores null, so openVideoActivity falls back to the doc's id. Any type
     * other than the two handled ones triggers a reload.
     */
    private fun onNotificationData(notificationType: String, notificationData: Map<String, Any>) {
        if (notificationType == NOTIFY_REGISTRATION) {
            val registrationKey = notificationData[REGISTRATION_STATUS_KEY] as? String ?: return
            viewModel.videoBreakoutId = notificationData["video_breakout_id"] as? String
            showVideoBreakoutMenu(registrationKey == REGISTERED_KEY)
        } else if (notificationType == DATA_WEB_VIEW_BROADCAST) {
            runOnNotificationJs(notificationData)
        } else {
            onReloadTriggered()
        }
    }

    /**
     * Fills the nav doc's notification javascript template with the serialized data and queues
     * the resulting script for the web view.
     * @param notificationData Map containing notificationData which will be serialized to JSON.
     */
    fun runOnNotificationJs(notificationData: Map<String, Any?>) {
        try {
            // A serialization failure is caught below and logged with the data, and no script is
            // queued.
            val notificationDataString = ObjectMapperFactory.getObjectMapper()
                    .writeValueAsString(notificationData)
            val script = navDoc.onNotificationJsTemplate
            // With an empty template nothing is queued, even though the data was already
            // serialized.
            if (!TextUtils.isEmpty(script)) {
                // The template's data placeholder receives the JSON text. For example, a map with
                // key "a" and value 1 renders as {"a":1}.
                val populatedScript = TemplateRenderer.render(script, mapOf("data" to notificationDataString))
                viewModel.pages.value = viewModel.pages.value + WebViewPage.PageScript(populatedScript)
            }
        } catch (e: JsonProcessingException) {
            AppLog.e(e, "Unable to deliver notification to webview: $notificationData")
        }
    }

    private fun shouldCache(): Boolean = navDoc.isNoCache.not()

    private fun showVideoBreakoutMenu(visible: Boolean) {
        viewModel.autoJoinEnabled.value = visible
        // Showing the menu and auto-opening are separate steps: the item that opens the activity
        // on the next composition is queued only when isAutoJoinEnabled returns true.
        if (viewModel.isAutoJoinEnabled()) {
            viewModel.pages.value = viewModel.pages.value + WebViewPage.VideoBreakoutItem
        }
    }

    fun openVideoActivity() {
        // An id from a registration notice takes precedence over the doc's id; if both are null,
        // nothing happens.
        val videoBreakoutId = viewModel.videoBreakoutId ?: viewModel.doc.videoBreakoutId
        videoBreakoutId?.let {

            val safetyNet = Dependencies.pictureInPictureManager()
            // Any open picture-in-picture video call activity is closed before the breakout
            // activity starts.
            safetyNet.closeActivities(PictureInPictureActivities.VideoCall)

            startActivity(VideoBreakoutActivity.newIntent(requireContext(), it, ""))
        }

    }

    override fun loadUrlOnTarget(url: String) {
        // A URL with the javascript: prefix is queued as a script, and any other URL as a page
        // load.
        viewModel.pages.value = viewModel.pages.value + if (url.startsWith("javascript:")) {
            WebViewPage.PageScript(url)
        } else {
            WebViewPage.PageUrl(url)
        }
    }

    private val webViewBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The data is read from the extras under the same key as the action. If the extras or
            // the value are missing, nothing is run.
            val data = intent.extras?.getSerializable(NOTIFY_WEB_VIEW_BROADCAST) as HashMap<String, Any>?
            data?.run { runOnNotificationJs(this) }
        }
    }

    companion object {
        private const val TAG = "WebViewNavFragment"

        const val DATA_WEB_VIEW_BROADCAST = ""

        /**
         * Intent action broadcast to inject notification data into the web view.
         */
        const val NOTIFY_WEB_VIEW_BROADCAST = ""

        /**
         * These values are matched against the notification type and the keys of its data map in
         * onNotificationData.
         */
        private const val NOTIFY_REGISTRATION = "session_registration:breakout"
        private const val REGISTRATION_STATUS_KEY = "registrationStatus"
        private const val REGISTERED_KEY = "registered"
    }
}
