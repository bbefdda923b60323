/*
 * Drives the conversation details screen, which has a rename field, a search-and-add participant
 * field, a leave button and one row per member. bindDetails wires every view and rebuilds the
 * member rows from the participants map, so it can run again after the map changes.
 * reloadParticipants clears that map and then collects loaded details into a ParticipantCollector
 * built on this binder. The rows, the menus, the dropdown and the leave button route kick,
 * profile, add and leave requests through the companion functions. These requests go to
 * sendParticipantAction, which runs the navDoc's participant script with the conversation id and
 * one named parameter.
 */
package o

import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.vibaa17.R
import common.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import common.NavDocView
import common.DebouncedTextWatcher

/**
 * Binder that shows and loads data to conversation details view.
 */
class ConversationDetailsBinder(
    frg: ConversationDetailsNavFragment,
    navDoc: MessageNavDoc,
    view: View
): NavDocView<MessageNavDoc, ConversationDetailsNavFragment>(
    frg, navDoc, view
) {

    /**
     * Captured once at construction, but its appearance is read again on every bind, so colors
     * follow the mode current at bind time.
     */
    private val contrastHelper = AppServices.contrastModeHelper()

    /**
     * Fed by the rename field's state listener: true when the text is modified, false when it is
     * back to unchanged.
     */
    interface FocusListener {
        fun onFocusChanged(focused: Boolean)
    }


    val holder: DetailsHolder
    var listener: FocusListener? = null

    /**
     * Keyed by jid, and bindDetails draws one row per entry in map order; an empty map yields no
     * rows and a count of "0".
     */
    val participants = mutableMapOf<String, MessageNavDoc.ParticipantDetails>()
    /**
     * The current user's pid, compared case-insensitively with each jid to hide the kick menu on
     * the user's own row and sent as the value when leaving.
     */
    private val pid: String = AppServices.applicationState().event.pid

    var adapter: ArrayAdapter<Recipient>? = null
    /**
     * Holds the running search coroutine so that a newer query can cancel it.
     */
    private var searchJob: Job? = null
    var lastQuery: String? = null
    private lateinit var watcher: TextWatcher

    /**
     * The holder must exist before bindDetails, because bindDetails reads every view through it.
     */
    init {
        holder = DetailsHolder(view)
        bindDetails()
    }

    fun bindDetails() {
        holder.nameField.setHint(localizer.get("conversation_nav.details.rename_hint"))
        holder.nameField.contentDescription = getFragment().getString(R.string.conversation_details_rename)
        holder.nameField.setText((navDoc as MessageNavDoc).chatName)

        holder.nameField.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onUnchanged() {
                listener?.onFocusChanged(false)
            }
            override fun onModified() {
                listener?.onFocusChanged(true)
            }
        })

        // A Dark appearance picks the dark dropdown row, and every other appearance, Default
        // included, uses the normal row.
        val context = getFragment().requireContext()
        val dropDownLayout = when (contrastHelper.appearance) {
            ContrastModeHelper.Appearance.Dark -> R.layout.autocomplete_row_dark
            else -> R.layout.autocomplete_row
        }
        adapter = ArrayAdapter(context, dropDownLayout, R.id.text)

        // With no maxUsers the limit is 20, so a chat already holding 20 participants disables the
        // add field while 19 keeps it enabled.
        val maxUsers = (navDoc as MessageNavDoc).maxUsers ?: 20
        TextWatchers.setEnabled(holder.addField, participants.size < maxUsers)

        // Suggestions open after a single typed character.
        holder.addField.setThreshold(1)
        holder.addField.setAdapter(adapter)
        holder.addField.setHint(localizer.get("conversation_nav.details.add_participants"))
        holder.addField.setDropDownAnchor(holder.addField.id)
        holder.addField.setOnItemClickListener(AddParticipantListener(this))
        // Removes the watcher from an earlier bind so a rebind does not stack watchers, and the
        // isInitialized check skips this on the first call.
        if (this::watcher.isInitialized) holder.addField.editText.removeTextChangedListener(watcher)
        // Text changes reach the search handler only after typing pauses for 1000 ms.
        watcher =
            DebouncedTextWatcher.create(holder.addField.editText, 1000, SearchTextLambda(this))

        holder.leaveButton.text = localizer.get("conversation_nav.details.leave_group")
        holder.leaveButton.setOnClickListener(LeaveClickListener(this))

        holder.membersLabel.text = localizer.get("conversation_nav.details.members")
        // Clearing first makes a rebind replace the rows instead of appending duplicates.
        holder.container.removeAllViews()
        holder.membersCount.text = participants.size.toString()

        participants.forEach { (jid, value) ->
            val name = value.fullName
            val row = ProfileRowView(holder.itemView.context)

            val contrastHelper = contrastHelper
            // Row colors are overridden only outside the Default appearance, and Default rows keep
            // their layout colors.
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                row.name.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
                row.description.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            }

            row.setName(name)
            // A null or empty description leaves the row's description untouched.
            if (!value.description.isNullOrEmpty()) {
                row.setDescription(value.description)
            }
            row.setOnClickListener(ParticipantClickListener(this, jid))


            // The color is derived from the jid, so the same participant keeps the same avatar
            // color across binds. A letter avatar from the first character of fullName is set
            // first, then the image URL loads into the same view.
            val code = AvatarColors.MATERIAL.getColor(jid)
            row.avatar.setImageDrawable(
                participants[jid]?.let {
                    LetterAvatarFactory.Builder().build(it.fullName.substring(0, 1), code)
                }
            )
            // The entry is present because the loop is iterating over this same map.
            ImageLoader.load(
                participants[jid]!!.imageUrl,
                row.avatar
            )

            row.setDividerVisibility(true)

            val adminList = (navDoc as MessageNavDoc).adminPidList
            // The kick menu appears only when the current user's pid is in the admin list, and
            // never on the user's own row.
            if (adminList.contains(pid) && !jid.equals(pid, true)) {
                val overflow = PopupMenu(holder.itemView.context, row.overflow)
                // Item id 1 is the only entry, and the click listener returns true (handled) only
                // for that id.
                overflow.menu.add(Menu.NONE, 1, Menu.NONE, localizer.get("conversation_nav.details.kick_participant"))
                overflow.setOnMenuItemClickListener {
                    if (it.itemId == 1) {
                        // The {0} placeholder is filled with the participant's display name.
                        // Confirming the dialog goes to KickConfirmListener, and dismissing does
                        // nothing.
                        val kickAlert = localizer
                            .get("conversation_nav.kick_participant_alert.message")
                            .replace("{0}", name)

                        AlertDialog.Builder(getFragment().requireContext())
                            .setMessage(kickAlert)
                            .setNegativeButton(localizer.get("general.dismiss"), null)
                            .setPositiveButton(
                                localizer.get("conversation_nav.details.remove"),
                                KickConfirmListener(this, jid)
                            )
                            .create()
                            .show()
                        true
                    } else {
                        false
                    }
                }
                row.setOverflowMenu(overflow)
            }

            holder.container.addView(row)
        }

        // The same contrast rule as the rows, applied to the fixed fields.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val holder = holder
            holder.nameField.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
            holder.nameField.setHintColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            holder.membersLabel.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            holder.membersCount.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            holder.addField.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
        }
    }

    /**
     * The map is cleared at once, before loading starts. If navDoc, details or sourceLoader is
     * null the coroutine returns and the map stays empty. Flow errors are printed and swallowed,
     * and the lifecycle scope cancels the load when the fragment's view is destroyed.
     */
    fun reloadParticipants() {
        participants.clear()

        getFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val doc = navDoc ?: return@launch
            val sourceDetails = doc.details ?: return@launch
            val loader = sourceDetails.sourceLoader ?: return@launch

            loader.load<MessageNavDoc.ConversationDetails>()
                ?.catch { it.printStackTrace() }
                ?.collect(ParticipantCollector(this@ConversationDetailsBinder))
        }
    }

    private fun sendParticipantAction(action: String, value: Any?) {
        val navDoc = navDoc as MessageNavDoc
        val script = navDoc.actions.participantInteractions
        runAppScript(script, action, value)
    }

    /**
     * The script's own params go in first and the call's params second, so conversation_id and the
     * named key override the same keys. For example, script params {mode: a, conversation_id: x}
     * with view_profile=p give {mode: a, conversation_id: current id, view_profile: p}. An
     * IOException is reported and not rethrown.
     */
    fun runAppScript(script: AppScriptInfo, paramName: String, paramValue: Any?) {
        val params = HashMap<String, Any?>()
        params["conversation_id"] = (getFragment() as ConversationDetailsNavFragment).conversationId
        params[paramName] = paramValue

        try {
            val allParams = HashMap<String, Any?>()
            if (script.params != null) {
                allParams.putAll(script.params ?: mapOf())
            }
            allParams.putAll(params)
            AppServices.executor().executeAppScript(script.path, allParams)
        } catch (e: IOException) {
            ErrorReporter.report(e)
        }
    }


    /**
     * A null or empty query returns before cancelling, so a running search keeps going. Any other
     * query cancels the current job. A new fetch starts only when lastQuery is null or the query
     * does not contain it, and lastQuery is reset at that point. For example, lastQuery "an" with
     * query "ann" cancels the old job and starts none.
     */
    fun searchParticipants(query: String?) {
        if (TextUtils.isEmpty(query)) return

        searchJob?.cancel()
        if ((query != null && lastQuery != null && query.contains(lastQuery!!)).not()) {
            lastQuery = null
            searchJob =
                getFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch(
                    block = ParticipantSearchFetch(
                        query,
                        this@ConversationDetailsBinder
                    )
                )
        }
    }

    override fun getViewHolder(): NavDocView.ViewHolder = holder

    /**
     * The watcher is always initialized here because init runs bindDetails.
     */
    override fun onDestroyView2() {
        holder.leaveButton.setOnClickListener(null)
        holder.addField.setOnClickListener(null)

        holder.addField.editText.removeTextChangedListener(watcher)

        super.onDestroyView2()
    }

    /**
     * Each view is looked up by id once, when the holder is built.
     */
    inner class DetailsHolder(view: View) : NavDocView.ViewHolder(view) {
        var nameField: PrireRoEditText
        var addField: PrireRoEditText
        var leaveButton: Button
        val membersLabel: TextView
        val membersCount: TextView
        val container: LinearLayout

        init {
            nameField = view.findViewById(R.id.rename)
            addField = view.findViewById(R.id.addParticipant)
            leaveButton = view.findViewById(R.id.leave)
            membersLabel = view.findViewById(R.id.membersLabel)
            membersCount = view.findViewById(R.id.membersCount)
            container = view.findViewById(R.id.participantsContainer)
        }
    }


    companion object {
        /**
         * The action value is a one-element list holding the pid.
         */
        @JvmStatic
        fun kickParticipant(attribute: ConversationDetailsBinder, pid: String) {
            attribute.sendParticipantAction("kick_participant", ArrayList(setOf(pid)))
        }

        @JvmStatic
        fun viewProfile(attribute: ConversationDetailsBinder, pid: String) {
            attribute.sendParticipantAction("view_profile", pid)
        }

        /**
         * Sends the current user's own pid as the leave value.
         */
        @JvmStatic
        fun leave(attribute: ConversationDetailsBinder) {
            attribute.sendParticipantAction("leave_conversation", attribute.pid)
        }

        /**
         * Only the positive button acts, through LeaveConfirmListener; dismissing closes the
         * dialog without sending anything.
         */
        @JvmStatic
        fun confirmLeave(attribute: ConversationDetailsBinder) {
            AlertDialog.Builder(attribute.getFragment().requireContext())
                .setTitle(attribute.localizer.get("conversation_nav.leaving_alert.title"))
                .setMessage(attribute.localizer.get("conversation_nav.leaving_alert.message"))
                .setNegativeButton(attribute.localizer.get("general.dismiss"), null)
                .setPositiveButton(attribute.localizer.get("conversation_nav.details.leave"), LeaveConfirmListener(
                    attribute
                ))
                .create()
                .show()
        }

        /**
         * The picked item must be a Recipient. Its id goes out as a one-element list, and the
         * field is then emptied.
         */
        @JvmStatic
        fun addParticipant(attribute: ConversationDetailsBinder, parent: AdapterView<*>, position: Int) {
            val recipient = parent.getItemAtPosition(position) as Recipient
            attribute.sendParticipantAction("add_participant", ArrayList(setOf(recipient.id)))
            attribute.holder.addField.setText("") //clear field
        }
    }
}
