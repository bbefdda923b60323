/*
 * Runs a screen for writing a new message: the user picks recipients from a server-side search and
 * types a body, then the view model sends it with the sender and recipients as participants.
 * Typing in the recipient field is debounced and passed to performSearchOnServer, which runs the
 * "chats/participants_search" app script and fills the dropdown adapter. View-model LiveData
 * drives the sending and sent states: the first disables the recipient field and shows a snackbar,
 * and the second clears the form. After a send, the navDoc's onMessageSent script runs if one is
 * set; otherwise the fragment navigates up.
 */
package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import o.AppContextHolder
import o.AppServices
import o.DependencyContainer
import o.PrireRoApplication
import common.DebouncedTextWatcher
import common.ErrorReporter
import o.DeviceUtils
import common.MessageNavView
import o.ConversationViewModel
import java.io.IOException

class NewMessageNavFragment : NavFragment<MessageNavDoc, MessageNavView>() {

    /**
     * The view model is created lazily from navDoc, so navDoc must already be set the first time
     * this property is read, which happens in subscribe().
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.Factory(navDoc)
    }

    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    /**
     * This is lateinit because it is created in onCreateView. onDestroyView removes it, so it must
     * run after onCreateView.
     */
    private lateinit var paxTextWatcher: TextWatcher
    /**
     * Holds the latest search coroutine, so that a newer search can cancel it.
     */
    private var currentTask: Job? = null
    /**
     * Holds the keyword whose results are currently in the adapter. It is null while a search is
     * running.
     */
    private var lastServerSearch: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflateFragmentView(
            inflater,
            container,
            R.layout.fragment_new_message
        )

        navView = MessageNavView(this, navDoc, root)

        // Picks the dropdown row layout that matches the current contrast appearance.
        val dropDownId = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.dropdown_item_simple_dark
        } else {
            R.layout.dropdown_item_simple
        }

        recipientAdapter = ArrayAdapter(
            requireActivity(),
            dropDownId,
            R.id.text
        )

        navView.adapter = recipientAdapter
        navView.views.recipientInput.setAdapter(recipientAdapter)
        navView.attachDropDown()

        // Server searches start only after typing has paused for SEARCH_DELAY_MILLIS (1000 ms),
        // and empty input starts no search.
        paxTextWatcher = DebouncedTextWatcher.create(
            textView = navView.views.recipientInput.editText,
            debounceMillis = SEARCH_DELAY_MILLIS,
        ) { userInputSearch ->
            if (TextUtils.isEmpty(userInputSearch) == false) {
                performSearchOnServer(userInputSearch)
            }
        }

        // Checks recipients before the body, so with neither present only the recipients toast
        // appears.
        navView.views.messageInput.setListener {
            if (navView.recipients.isEmpty()) {
                val message = navView.getString("please_add_recipients")
                Toast.makeText(AppContextHolder.context.applicationContext, message, Toast.LENGTH_LONG).show()
            } else if (TextUtils.isEmpty(navView.views.messageInput.resolveText())) {
                val message = navView.getString("no_message_text")
                Toast.makeText(AppContextHolder.context.applicationContext, message, Toast.LENGTH_LONG).show()
            } else {
                viewModel.sendMessage(
                    body = navView.views.messageInput.resolveText(),
                    participants = allParticipants,
                )
            }
        }

        subscribe()

        return navView.rootView()
    }

    private fun subscribe() {
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            navView.showError(error)
        }
        viewModel.sentMessage.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }
        viewModel.receivedMessage.observe(viewLifecycleOwner) {
            onMessageDispatched()
        }
    }

    override fun onResume() {
        super.onResume()

        // Focuses the recipient field when there are no recipients yet, suggestions are loaded and
        // no body is typed, or when a recipient search is in progress. Otherwise it focuses the
        // message body.
        if ((
                navView.recipients.isEmpty() &&
                    !navView.views.recipientInput.editText.adapter.isEmpty &&
                    navView.views.messageInput.resolveText().isEmpty()
                ) ||
            navView.views.recipientInput.editText.text.toString().isNotEmpty()
        ) {
            DeviceUtils.showKeyboard(
                navView.attachedActivity().activity,
                navView.views.recipientInput
            )
        } else {
            DeviceUtils.showKeyboard(
                navView.attachedActivity().activity,
                navView.views.messageInput
            )
        }
    }

    override fun onReloadTriggered() {
        // NoOp
    }

    /**
     * Always yields the companion's PREVIOUS_OF_1ST_MESSAGE, which is "root" unless it is
     * reassigned.
     */
    val previousMessageId: String get() = PREVIOUS_OF_1ST_MESSAGE

    val allParticipants: Map<String, String>
        get() {
            val navView = navView
            // A LinkedHashMap keeps the sender first and the recipients in the order they were
            // added. A recipient whose id equals pid replaces the sender's entry.
            val participants = LinkedHashMap<String, String>()
            val pid = AppServices.applicationState().event.pid
            val user = AppServices.applicationState().event.user
            val userMap = ObjectMapperFactory.getObjectMapper().convertValue(user, Map::class.java) as Map<String, Any>
            val sender = Recipient(userMap, navView.navDoc.mustacheTemplates)

            // Uses senderName when it is non-empty and falls back to name otherwise.
            participants[pid] = if (!TextUtils.isEmpty(sender.senderName)) sender.senderName else sender.name
            for (recipient in navView.recipients) {
                participants[recipient.id] = recipient.name
            }

            return participants
        }

    fun onMessageDispatching() {
        DeviceUtils.hideKeyboard(activity)
        val message = navView.getString("sending_message")

        navView.views.recipientInput.isEnabled = false
        navView.showSnackbar(message, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Resets the form to empty and re-enables the recipient field, which onMessageDispatching had
     * disabled.
     */
    fun onMessageDispatched() {
        navView.views.messageInput.setText("")
        navView.recipients.clear()
        navView.views.recipientInput.setText("")
        navView.views.recipientInput.isEnabled = true
        navView.views.recipientInput.container.removeAllViews()
        DeviceUtils.showKeyboard(navView.attachedActivity().activity, navView.views.recipientInput)

        val message = navView.getString("message_sent")
        navView.showSnackbar(message, Snackbar.LENGTH_SHORT)

        val onMessageSent = navDoc.actions.onMessageSent
        // When an onMessageSent script exists, the fragment stays open and the script decides what
        // happens next. An IOException is reported but not rethrown.
        if (onMessageSent != null) {
            try {
                val appScriptsExecutor = DependencyContainer.sequence
                appScriptsExecutor.executeAppScript(onMessageSent)
            } catch (exception: IOException) {
                ErrorReporter.report(exception)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        val navHost = NavHostFragment.findNavController(this)
        navHost.navigateUp()
    }

    /**
     * Returns true when the new text contains the last searched keyword. For example, after
     * results for "ann", typing "anna" skips the server call and relies on the adapter's local
     * filter.
     */
    fun isOldSearch(text: String?) =
        text != null && lastServerSearch != null && text.contains(lastServerSearch as CharSequence)

    fun performSearchOnServer(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }

        // Any running search is cancelled before the old-search check, so even a skipped keyword
        // stops a search still in flight.
        currentTask?.cancel()

        if (isOldSearch(keyword)) {
            return
        }

        // Clearing lastServerSearch stops isOldSearch from matching until this search delivers
        // results.
        lastServerSearch = null
        navView.views.recipientInput.isEnabled = false

        // Launched in the view lifecycle scope, so the search is suspended while the view is not
        // started and cancelled when the view is destroyed.
        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val scripts = DependencyContainer.sequence
            val participantsFlow = scripts.executeAppScriptFlow<Any>(
                AppScriptInfo(
                    "chats/participants_search",
                    mapOf(
                        "searchTerm" to (keyword ?: "")
                    ),
                )
            )

            // The script results are converted to List<Map<String, Any>>. The upstream work runs
            // on the script dispatcher, and the code below runs in the launching context.
            ParticipantsFlow(
                flow = participantsFlow,
                reference = ParticipantListType(),
            )
                .flowOn(scripts.dispatcher)
                .onEach {
                    recipientAdapter?.clear()
                    // The keyword is recorded only once results arrive, so a cancelled or empty
                    // search does not count for isOldSearch.
                    lastServerSearch = keyword
                }
                .onCompletion {
                    // Re-enables input only if this search was not cancelled. A newer search that
                    // cancelled it has already disabled the field and will re-enable it itself.
                    if (currentCoroutineContext().isActive) {
                        navView.views.recipientInput.isEnabled = true
                    }
                }
                .singleOrNull()
                ?.let { participants ->
                    participants.forEach { participant ->
                        val recipient = Recipient(participant, navDoc.mustacheTemplates)
                        // Skips people who are already selected as recipients.
                        if (!navView.recipientIds().contains(recipient.id)) {
                            recipientAdapter?.add(recipient)
                        }
                    }

                    recipientAdapter?.notifyDataSetChanged()
                    // Refilter asynchronously and show the dropdown once the new values are in place
                    recipientAdapter?.filter?.filter(null) {
                        navView.views.recipientInput.editText.showDropDown()
                    }

                    navView.views.recipientInput.isEnabled = true
                }
        }
    }

    override fun onDestroyView() {
        // Detaches the listeners so they no longer act on views from the destroyed view hierarchy.
        navView.views.messageInput.setListener(null)
        navView.views.recipientInput.editText.removeTextChangedListener(paxTextWatcher)
        super.onDestroyView()
    }

    companion object {
        /**
         * Mutable and shared by every instance through previousMessageId.
         */
        var PREVIOUS_OF_1ST_MESSAGE = "root"
        val mApp = PrireRoApplication.instance

        protected const val SEARCH_DELAY_MILLIS = 1000L
    }
}
