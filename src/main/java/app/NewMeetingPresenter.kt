/*
 * Drives a screen for creating a meeting, or for showing one that already exists, by keeping the
 * form values in fields and pushing them to NewMeetingNavUi. loadData copies any existing meeting
 * from the MeetingNavDoc, then fills the participant list and the duration rows. Participant lists
 * arrive through applyResult into onParticipantsLoaded, and searches arrive through
 * applySearchResult into showSearchResults; both fill recipientAdapter while leaving out ids that
 * are already selected. A date and a time are picked in that order, and every edit re-checks
 * whether the create button can be enabled. createMeeting sends the meetingParams map to the doc's
 * action script.
 */
package app

import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import common.NetworkState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.AppServices
import o.BufferOwner
import o.EventSession
import o.ParticipantSearchLoader
import o.SourceLoadAction
import org.joda.time.DateTime
import shared.ScriptExecutor

/**
 * The primary constructor is private; the secondary one takes eventSession from
 * AppServices.applicationState().
 */
class NewMeetingPresenter private constructor(ui: NewMeetingNavUi?, doc: MeetingNavDoc?, view: View?
, val recipientAdapter: ArrayAdapter<Recipient>
, private val durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>, private val eventSession: EventSession
) : NavPresenter<NewMeetingNavUi?>(ui, doc, view), BufferOwner {
    private var title: String? = null
    private var location: String? = null
    var notes: String? = null
    /**
     * Start time is in milliseconds, and 0 means not set; updateCreateButton treats 0 as missing.
     */
    private var startTime: Long = 0
    /**
     * The duration is matched against the "duration" value of each duration row, and 0 means not
     * set.
     */
    var duration = 0
    /**
     * This flag is set only by loadData; when true, the screen shows a delete button instead of a
     * create button.
     */
    private var hasMeeting = false
    var recipients: MutableList<Recipient>? = ArrayList()
    var meeting: MeetingData? = null
    private var color = 0
    var job: Job? = null
    var selectedId: String? = null
    /**
     * These hold the picked date between setDate and setTime.
     */
    private var year = 0; private var month = 0; private var day = 0
    /** Recipients the user took off the form (the screen adds them). */
    val removedRecipients: MutableList<Recipient> = ArrayList()
    /** The query whose search results the dropdown shows; null before any search. */
    var lastQuery: String? = null
    /**
     * The !! operators throw NullPointerException if either adapter is null.
     */
    constructor(context: NewMeetingNavUi?, doc: MeetingNavDoc?, root: View?,
                recipientAdapter: ArrayAdapter<Recipient>?,
                durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>?,
    ) : this(context, doc, root,  recipientAdapter!!,  durationAdapter!!, AppServices.applicationState())
    /**
     * Calling super.refresh() runs only the base version, so this overridden refresh is skipped
     * and the create button isn't evaluated here.
     */
    init {
        super.refresh()
        setupNavColor()
    }

    override val ui: NewMeetingNavUi
        get() {
            // This throws if the base holds a null ui.
            return super.ui!!
        }

    /**
     * The meeting fields must be copied before updateDurations, because that method needs duration
     * to show the matching title.
     */
    fun loadData() {
        hasMeeting = (navDoc as MeetingNavDoc).meetingData != null
        var event: PrireRoEvent? = null

        if (hasMeeting) {
            meeting = (navDoc as MeetingNavDoc).meetingData
            title = meeting?.title
            location = meeting?.location
            // the meeting data holds seconds, the presenter keeps milliseconds
            startTime = (meeting?.startTime ?: 0L) * 1000
            duration = meeting?.duration?.value ?: 0
            notes = meeting?.notes
        }

        // In search-on-demand mode no list is loaded; an empty list still adds the meeting's own
        // participants and hides the progress bar.
        if ((navDoc as MeetingNavDoc).isSearchOnDemand) {
            event = AppServices.applicationState().event
            onParticipantsLoaded(event.pid, ArrayList())
        } else {
            ui.showLoadingParticipantsProgressBar()
            val pid = AppServices.applicationState().event.pid
            val fragment = navFragment
            // Without a fragment nothing is launched, and the progress bar stays visible.
            if (fragment != null) {
                fragment.lifecycleScope.launch { SourceLoadAction(this@NewMeetingPresenter, pid)() }
            }
        }

        updateDurations()
    }

    private fun addParticipants(meetingData: MeetingData) {
        for (userId in meetingData.participants) {
            addRecipient(toRecipient(userId))
        }
    }

    /**
     * Participants are added before the list is built, so updateRecipients leaves them out of the
     * dropdown.
     */
    fun onParticipantsLoaded(selfId: String, usersList: List<Map<String, Any>>) {
        if (hasMeeting) {
            addParticipants(meeting!!)
        }
        updateRecipients(selfId, usersList)
        ui.hideLoadingParticipantsProgressBar()
    }

    /**
     * The self id and already selected ids are filtered out, and the selected set is rebuilt for
     * each user.
     */
    private fun updateRecipients(selfId: String, usersList: List<Map<String, Any>>) {
        recipientAdapter.clear()
        for (userMap in usersList) {
            val recipient = toRecipient(userMap)
            if (selfId != recipient.id && !selectedIds().contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }
    }

    /**
     * A source that isn't a List leaves the adapter unchanged; the rows are appended without
     * clearing, so a second call adds duplicates.
     */
    private fun updateDurations() {
        val viewModel = (navDoc as MeetingNavDoc).durationsList
        val rows = viewModel.dataSource.source
        if ((rows is List<*>)) {
            val rowsList = rows.map {
                NewMeetingNavUi.DurationOption(it as MutableMap<String, Any>,
                        viewModel.mustacheTemplates)
            }
            durationAdapter.addAll(rowsList)
            if (hasMeeting) {
                ui.showDurationText(titleForDuration(duration))
            }
        }
    }

    /**
     * Rows whose "duration" doesn't convert to a number are skipped. For example, with rows of 15
     * and 30 and i = 30, the title of the second row is returned; if nothing matches, the result
     * is an empty string.
     */
    private fun titleForDuration(i: Int): String {
        for (j in 0 until durationAdapter.count) {
            val row = durationAdapter.getItem(j)
            val duration: Number = CouchTyper.toNumber(row!!.values["duration"]) ?: continue
            if (duration.toInt() == i) {
                return row!!.values["title"]?.toString() ?: ""
            }
        }
        return ""
    }

    /**
     * The event's own pid and ids that are already selected are ignored; removing the recipient
     * from the adapter keeps it from being offered again.
     */
    fun addRecipient(recipient: Recipient) {
        if (recipient.id != eventSession.event.pid) {
            if (!selectedIds().contains(recipient.id)) {
                ui.addRecipientRowView(recipient)
                recipients!!.add(recipient)
                recipientAdapter.remove(recipient)
                updateCreateButton()
            }
        }
    }

    /**
     * Unlike init, this also re-checks the create button.
     */
    override fun refresh() {
        super.refresh()
        setupNavColor()
        updateCreateButton()
    }

    /**
     * The nav color comes from the theme's eventslist_nav bar background, and a fixed constant is
     * passed as the fallback; enableCreateMeetingButton uses this color.
     */
    private fun setupNavColor() {
        val colorStr: String? = ThemeHelper.getInstance().getTheme()
                .getNav("eventslist_nav")
                .path("navigation_bar")
                .path("background_color")
                .asText()
        color = ThemeHelper.getInstance().parseColor(colorStr, Color.parseColor("#FFFB4F15"))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Deprecated(message = "")
    override fun coreFragment(): CoreFragment {
        return super.coreFragment()
    }

    override fun createDelegate(): NavPresenter.Delegate? {
        return null
    }

    /**
     * Unlike updateRecipients, this doesn't exclude the self id; the id is stored in selectedId
     * instead.
     */
    fun showSearchResults(selfId: String?, usersList: List<Map<String, Any>>) {
        recipientAdapter.clear()
        for (userMap in usersList) {
            val recipient = toRecipient(userMap)
            if (!selectedIds().contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }
        recipientAdapter.notifyDataSetChanged()
        ui.showDropDown()
        selectedId = selfId
    }

    /**
     * The set is built fresh from recipients on each call, so it always reflects the current list.
     */
    private fun selectedIds(): Set<String> {
        val selectedIds = HashSet<String>()
        for (recipient in recipients!!) {
            selectedIds.add(recipient.id)
        }
        return selectedIds
    }

    fun showDurationDialog() {
        ui.showDurationDialog(durationAdapter)
    }

    /**
     * An existing meeting shows its values with the delete button; a new form starts with the
     * create button disabled.
     */
    fun showMeetingInfo() {
        if (hasMeeting) {
            ui.showTitleText(title)
            ui.showLocationText(location)
            ui.showDateAndTime(startTime)
            ui.showNotesText(notes)
            ui.hideCreateButton()
            ui.showDeleteButton()
        } else {
            ui.hideDeleteButton()
            ui.disableCreateMeetingButton()
            ui.showCreateButton()
        }
    }

    fun showDatePicker() {
        ui.showDatePickerDialog()
    }

    /**
     * The date argument only seeds the time picker's initial hour and minute.
     */
    fun setDate(date: DateTime, year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        ui.showTimePickerDialog(date.hourOfDay, date.minuteOfHour, false)
    }

    fun setTime(hour: Int, minute: Int) {
        // Joda DateTime uses the default time zone and a 1-based month, and month is passed
        // through unchanged.
        startTime = DateTime(year, month, day, hour, minute).millis
        ui.showDateAndTime(startTime)
        updateCreateButton()
    }

    fun setTitle(stringExtra: String?) {
        title = stringExtra
        updateCreateButton()
    }

    fun setLocation(stringExtra: String?) {
        location = stringExtra
        updateCreateButton()
    }

    /**
     * All five of title, recipients, location, start time and duration must be set; for example,
     * with a duration of 0 the button stays disabled.
     */
    fun updateCreateButton() {
        if (hasTitle() && !recipients.isNullOrEmpty() && hasLocation() && startTime != 0L && duration != 0) {
            ui.enableCreateMeetingButton(color)
        } else {
            ui.disableCreateMeetingButton()
        }
    }

    private fun hasTitle(): Boolean {
        return title != null && title!!.isNotEmpty()
    }

    private fun hasLocation(): Boolean {
        return location != null && location!!.isNotEmpty()
    }

    /**
     * When offline, the dialog is shown and nothing else runs. Otherwise the button is swapped for
     * a progress bar, and only the failure callback restores it, through onCreateFailed.
     */
    fun createMeeting() {
        if (!NetworkState.isOnline()) {
            ui.showNoInternetConnectionDialog()
            return
        }
        ui.hideCreateButton()
        ui.showCreateProgressBar()
        val createAction = (navDoc as MeetingNavDoc).actions.actionButton
        createAction.params=meetingParams()
        ScriptExecutor.getInstance().executeAppScript(createAction) { e -> onCreateFailed(e.message) }
    }

    /** Runs the participant search for the typed text (ParticipantSearchLoader hands the result back). */
    suspend fun loadPaxPanels(text: String) = ParticipantSearchLoader(text, this)()

    override fun getNavDoc(): NavDoc? = navDoc

    /**
     * The key is used as the self id that the list is filtered against.
     */
    @Suppress("UNCHECKED_CAST")
    override fun applyResult(key: String, result: List<Map<String, Any?>>) =
        onParticipantsLoaded(key, result as List<Map<String, Any>>)

    /**
     * The query is stored as lastQuery, and the event's pid is recorded as selectedId.
     */
    @Suppress("UNCHECKED_CAST")
    override fun applySearchResult(search: String?, result: List<Map<String, Any?>>) {
        lastQuery = search
        showSearchResults(eventSession.event.pid, result as List<Map<String, Any>>)
    }

    /** The delete script's error callback: the meeting stays and the error is shown. */
    fun onDeleteMeetingResult(e: Throwable) = ui.showToastMessage(e.message)

    /**
     * This restores the create button that createMeeting hid.
     */
    fun onCreateFailed(message: String?) {
        ui.hideCreateProgressBar()
        ui.showCreateButton()
        ui.showToastMessage(message)
    }

    /**
     * The start time goes out in seconds, for example 90000 ms becomes 90; null text fields become
     * empty strings.
     */
    fun meetingParams(): Map<String, Any> {
        val meetingParams = HashMap<String, Any>()
        meetingParams["title"] = title ?: ""
        val participantIds = ArrayList<String>()
        for (recipient in recipients!!) {
            participantIds.add(recipient.id)
        }

        meetingParams["participants"] = participantIds
        meetingParams["location"] = location ?: ""
        meetingParams["start_ts"] = startTime / 1000
        meetingParams["duration"] = duration
        meetingParams["notes"] = notes ?: ""
        return meetingParams
    }

    /**
     * invoke reads the throwable's message and has no other effect; the presenter argument isn't
     * stored.
     */
    class ErrorHandler(presenter: NewMeetingPresenter
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            e.message
        }
    }

    companion object {
        /**
         * A bare id becomes a map holding only "id", so the resulting name is empty.
         */
        private fun toRecipient(userId: String): Recipient = toRecipient(mapOf("id" to userId))

        /**
         * The name is built from top-level fname and lname, or else from the same keys inside a
         * nested "doc" map. For example, {"id":7,"fname":"A","lname":"B"} gives Recipient("7", "A
         * B"); without an "id" key the id is empty.
         */
        private fun toRecipient(userMap: Map<String, Any>): Recipient {
            val id = if (userMap.containsKey("id")) userMap["id"].toString() else ""
            val name = if (userMap.containsKey("fname")) {
                userMap["fname"].toString() + " " + userMap["lname"].toString()
            } else if (userMap.containsKey("doc")) {
                (userMap["doc"] as HashMap<*, *>)["fname"].toString() + " " + (userMap["doc"] as HashMap<*, *>)["lname"].toString()
            } else {
                ""
            }
            return Recipient(id, name)
        }
    }
}
