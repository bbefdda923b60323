/*
 * Shows one conversation's message list, sends new messages and keeps the list current.
 * onCreateView wires everything in order: it builds the adapter once, starts the view model
 * session, creates the nav view, then loads posts only when the adapter is empty, and finally
 * subscribes to view model events. Loaded lists pass through tagLatestCallStartForUI and
 * displayPosts, which precomputes rows off the main thread before handing them to the adapter.
 * Sent messages are added straight away as rows marked as sending. Notification, document-change
 * and reload callbacks all end in sourceLoader.reload.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import o.AnalyticsLogger
import common.AppContextHolder
import o.AppLogger
import common.ConversationInput
import common.ConversationNavView
import common.Dependencies
import com.prirero.android.fragments.conversation.FetchRequestLambda
import internal.RowFactory
import o.DeviceUtils
import shared.createNavArguments
import common.VideoCallOnboardingActivity
import o.ConversationViewModel
import o.DependencyContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

class ConversationNavFragment :
    BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    /**
     * Re-evaluated on each access; the cast and the !! throw when navDoc is not a MessageNavDoc or
     * has no calculator, which preCalculateRow catches.
     */
    private val rowInfoCalculator: RowFactory<ConversationRowInfo>
        get() = (navDoc as MessageNavDoc).getRowInfoCalculator<ConversationRowInfo>()!!
    /**
     * Read at send time; when the adapter has no last item or that item's messageId is null, an
     * empty string is passed on instead.
     */
    private val previousMessageId: String
        get() = adapter.getLastItem()?.messageId ?: ""

    /**
     * The adapter used to hold the actual message data.
     */
    lateinit var adapter: ConversationAdapter

    /**
     * Created lazily on first access, so navDoc and conversationId are read at that moment and
     * must already be set.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.Factory(navDoc as MessageNavDoc, conversationId)
    }


    /**
     * TextUtils.isEmpty also treats a null chatName as empty, so the base title is used then.
     */
    override fun setTitle() {
        return if (!TextUtils.isEmpty((navDoc as MessageNavDoc).chatName)) {
            setTitle((navDoc as MessageNavDoc).chatName)
        } else {
            super.setTitle()
        }
    }

    /**
     * Hides the keyboard before the base onStop runs.
     */
    override fun onStop() {
        DeviceUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.view_conversation)

        // The adapter outlives view recreation, so rows already shown are kept and the itemCount
        // check below skips a second load.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc as MessageNavDoc, viewModel, getAllParticipants())
        }

        // Runs on every view creation, not only the first.
        viewModel.startSession()
        NotificationHelper.clearSummary()

        // clear notifications if we have them
        conversationId.takeIf { !TextUtils.isEmpty(it) }?.let { id ->
            AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE)
                .let { it as NotificationManager }
                .cancel(id.hashCode())
        }

        // the nav view registers itself on the fragment
        ConversationNavView(this, navDoc, fragmentView)
        // navView is read only after the ConversationNavView constructor above has run, so this
        // order must stay.
        navView.setAdapter(adapter)

        with(conversationId) {
            // With no conversation id no send listener is set; the missing id is logged and
            // tracked instead.
            if (isNotEmpty()) {
                navView.setOnSendListener(object : ConversationInput.OnSendListener {
                    override fun onSend() {
                        viewModel.sendMessage(navView.typedMessage(), getAllParticipants(), previousMessageId)
                    }
                })
            } else {
                AppLogger.log("No conversation_id found: ${(navDoc as MessageNavDoc).dsContext}")
                AnalyticsLogger.track(1283, "conversation_nav.send_message_failed")
            }
        }

        // Loading starts only when the adapter is empty, so a recreated view that still has rows
        // sets up no new observer.
        if (adapter.itemCount == 0) {
            navView.showLoading()
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val sourceLoader = (navDoc as MessageNavDoc).sourceLoader ?: return@launchWhenCreated

                // The preload delay applies only on the home screen and only when the preload
                // manager asks for it.
                if (isHome && sourceLoader.delayedPreloadManager.shouldPreload()) {
                    delay(sourceLoader.configurationManager.preloadDelay())
                }

                // Each emitted list is tagged before display; catch logs an upstream error, which
                // ends the flow. The LiveData is observed with the view lifecycle, so every later
                // emission redraws the list and hides the indicator. displayPosts works
                // asynchronously, so the indicator can hide before the rows are set.
                sourceLoader.load<List<Map<String, Any?>>>()
                    ?.onEach { tagLatestCallStartForUI(it) }
                    ?.catch { AppLogger.error(it) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { posts ->
                        displayPosts(posts)
                        navView.views().loadingIndicator?.visibility = View.GONE
                    }
            }
        }

        subscribe()

        return navView.contentView()
    }

    /**
     * Marks the latest call start entry as the last one.
     */
    fun tagLatestCallStartForUI(list: List<Map<String, Any?>>) {
        // Searching the reversed view finds the last "callstart" in original order; for types
        // [callstart, text, callstart] only index 2 gets "last". The map is changed in place, so
        // it must really be mutable. Earlier entries are left as they are.
        list
            .asReversed()
            .firstOrNull { "callstart" == it["type"] }
            ?.let { (it as MutableMap<String, Any?>)["last"] = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the base onViewCreated; the toolbar is themed only when one exists.
        navView.setUpViews()
        toolbar?.let(Themer::applyTheme)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so the ones from a destroyed view are removed and
     * calling this on each onCreateView does not stack them.
     */
    private fun subscribe() = with(viewModel) {
        errors.observe(viewLifecycleOwner) { navView.showError(it) }
        sentMessage.observe(viewLifecycleOwner) { onMessageDispatching(it) }
        receivedMessage.observe(viewLifecycleOwner) { displayIncomingMessageDoc() }
        videoCallRequests.observe(viewLifecycleOwner) { openOnBoardingDialog() }
    }

    private fun onMessageDispatching(messageData: Map<String, Any?>) {
        // The row is added optimistically, before any server reply, and the list then scrolls
        // toward its end.
        navView.messagesAdapter.addMessage(
                markAsSending(preCalculateRow(messageData))
            ).also {
                navView.scrollToPosition(navView.messagesAdapter.itemCount)
            }
    }

    /**
     * Stamps the local row with the session's sender pid and the current time so it can be shown
     * before the server copy arrives.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo) = rowInfo.apply {
        isSending = true
        senderPid = viewModel.messageRepository.event.pid
        timestamp = DependencyContainer.timeProvider.now()
    }

    /**
     * Each access builds a new receiver that forwards its three callbacks to this fragment.
     */
    override val appReloadReceiver: BaseAppReloadReceiver get() {
        return object : FetchRequestLambda() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    override fun onReloadTriggered() {
    }

    fun onDocumentChanged(changedDoc: HashMap<String, Any?>?) {
        // Only a changed document whose fp_type is "mail" triggers a reload; null is ignored.
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Reloads the conversation when a conversation update notification arrives.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>?) {
        if ("conversation_update" == notificationType && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Updates the conversation for an incoming message notification.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        // For "callstart" and "callstop" the reload runs through viewModel.onCallEvent. Any other
        // event_type reloads directly. A plain reload also happens when the notificationData path
        // is missing or is not a map.
        data
            .notificationJsInfo
            ?.params
            ?.get("notificationData")
            ?.let { it as? Map<*, *> }
            ?.let { nonNullNotificationData ->
                when (nonNullNotificationData["event_type"]) {
                    "callstart", "callstop" -> viewModel.startSession { displayIncomingMessageDoc() }
                    else -> displayIncomingMessageDoc()
                }
            } ?: displayIncomingMessageDoc()
    }

    /**
     * Does nothing when navDoc has no sourceLoader; it behaves the same as reloadPostsList.
     */
    fun displayIncomingMessageDoc() {
        (navDoc as MessageNavDoc).sourceLoader?.reload()
    }

    /**
     * Any failure, including the cast, is logged and replaced by an empty ConversationRowInfo, so
     * one bad document does not stop the whole list from showing.
     */
    fun preCalculateRow(doc: Map<String, Any?>): ConversationRowInfo = try {
        rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
    } catch (e: Exception) {
        AppLogger.error(e)
        ConversationRowInfo()
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Rows are computed on Dispatchers.Default and stored in source order. setMessages runs back
     * in the fragment's lifecycleScope after withContext returns.
     */
    protected fun displayPosts(postSources: List<Map<String, Any?>>) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            AppLogger.error(exception)
        }
        val rows = ArrayList<ConversationRowInfo>()

        lifecycleScope.launch {
            withContext(Dispatchers.Default + exceptionHandler) {
                postSources.mapTo(rows) { preCalculateRow(it) }
            }
            adapter.setMessages(rows)
        }
    }

    private fun logError(e: Throwable) {
        AppLogger.errorWithMessage(e, "Unable to display message")
    }

    /**
     * toolbar!! throws if there is no toolbar. The icon tint is the contrast-mode primary color
     * when the appearance is not Default. Otherwise it comes from the theme's
     * navigation_bar/title/font_color value, with -1 passed as the parse fallback.
     */
    override fun setNavMenu(): Unit = with(toolbar!!.menu) {
        val tintList = ColorStateList.valueOf(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.getColor(ContrastModeColor.Primary)
            } else {
                ThemeHelper.getInstance()
                    .parseColor(
                        getNavThemeDirectives()
                            .path("navigation_bar")
                            .path("title")
                            .path("font_color")
                            .asText(),
                        -1
                    )
            }
        )

        // Both participantInteractions and renameChatRoom must be set for the Details item to
        // appear.
        if (hasDetailsScreen()) {
            add(Menu.NONE, Menu.NONE, 1, "Details").apply {
                iconTintList = tintList
                setIcon(R.drawable.ic_info)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }

        // The == true comparison also treats a null enableVideoCalls as off; the order value 0
        // ranks this item before Details, which has 1.
        navDoc?.let { doc ->
            if (doc.enableVideoCalls == true) {
                add(Menu.NONE, Menu.NONE, 0, "Video call").apply {
                    iconTintList = tintList
                    setIcon(R.drawable.ic_webcam_white)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setOnMenuItemClickListener {
                        openOnBoardingDialog()
                        true
                    }
                }
            }
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    private fun openConversationDetails() {
        // Navigation arguments are built from navDoc, which must be non-null here.
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.to_fragment_conversation_detail,
                createNavArguments(navDoc!!, false, true)
            )
    }

    private fun hasDetailsScreen(): Boolean {
        return (navDoc as MessageNavDoc).actions.participantInteractions != null && (navDoc as MessageNavDoc).actions.renameChatRoom != null
    }

    fun reloadPostsList() {
        (navDoc as MessageNavDoc).sourceLoader?.reload()
    }

    /**
     * Shows onboarding screen for video conversation.
     */
    private fun openOnBoardingDialog() {
        // Open picture-in-picture video call activities are closed first; the onboarding screen
        // then starts with the view model's session id and the conversation id.
        Dependencies
            .pictureInPictureManager()
            .closeActivities(PictureInPictureActivities.VideoCall)
            .let {
                startActivity(
                    VideoCallOnboardingActivity.newIntent(
                        requireContext(),
                        viewModel.sessionId,
                        conversationId
                    )
                )
            }
    }
}
