/*
 * Shows a form for creating or editing a meeting and passes every user edit to a
 * NewMeetingPresenter, which calls back into the public show/hide methods here to update the
 * views. Views are bound in onViewCreated. The presenter is built in onActivityCreated and fills
 * the form there. Text watchers and click listeners are attached in each onStart, and the watchers
 * are removed in onStop and again in onDestroyView. Participants are picked from an auto-complete
 * drop-down and appear as removable rows. Duration choices are DurationOption items, each built by
 * rendering templates against a source map.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import androidx.appcompat.app.AlertDialog
import common.AppContext
import o.AppServices
import o.DeviceUtils
import app.NewMeetingPresenter
import common.TemplateRenderer
import shared.ScriptExecutor
import shared.Translations
import ui.setThrottledClickListener
import common.onTextChanged

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Fragment bound to a MeetingNavDoc and a NewMeetingPresenter. It also receives the choice made in
 * the duration dialog it opens.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NewMeetingPresenter>(R.layout.fragment_new_meeting_nav),
        DurationSelectDialog.DurationSelectListener {


    /**
     * Null until onActivityCreated, so any code path that reads presenter earlier throws through
     * the non-null assertion in the getter.
     */
    private var _presenter: NewMeetingPresenter? = null

    val presenter: NewMeetingPresenter get() = _presenter!!

    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsAutoComplete: AutoCompleteTextView
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<DurationOption>
    private lateinit var createButton: Button
    private lateinit var deleteMeeting: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsSearchProgress: ProgressBar

    /**
     * The watchers are kept in fields so the same instances can be detached in onStop and
     * onDestroyView. A new set is created on each onStart.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null
    private var paxTextWatcher: TextWatcher? = null

    companion object {
        /**
         * One second, in milliseconds: the pause a participant query must survive before a search
         * runs.
         */
        val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
        /**
         * Joda pattern: abbreviated weekday, two-digit day, full month name, then 24-hour hour and
         * minute.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Suggestion rows use the dark item layout only for the Dark appearance. Every other
        // appearance gets the light one.
        val layout = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Dark -> R.layout.list_item_small_dark
            else -> R.layout.list_item_small_light
        }
        // R.id.text names the TextView inside the item layout that shows each Recipient's
        // toString().
        recipientAdapter = ArrayAdapter(requireContext(), layout, R.id.text)
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)
        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)
        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)
        participantsContainerList = view.findViewById(R.id.participantsContainerList)
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
    }

    /**
     * The order matters here. The presenter needs the adapters created in onViewCreated, and it
     * loads data before showMeetingInfo fills the form. Because this runs before onStart, text set
     * here reaches no watcher and is not echoed back to the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val navDoc = this.navDoc
        _presenter = NewMeetingPresenter(this, navDoc, view, recipientAdapter, durationsAdapter)
        presenter.loadData()

        setFormHints(trHelper)
        setFormTexts(trHelper)
        setAutoCompleteFieldMinNumOfCharToType()
        presenter.showMeetingInfo()

        styleUIForContrastMode()
    }

    private fun styleUIForContrastMode() {
        // The default appearance keeps the layout's own colours. Only other appearances are
        // recoloured.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        view?.findViewById<View>(R.id.scroller).let { scroller ->
            Themer.applyBackground(scroller, NullNode.instance, ContrastModeColor.Background3)
        }

        val fields = listOf(
                titleTextInput,
                participantsContainerView,
                locationTextInput,
                dateTextInput,
                durationTextInput,
                notesTextInput
        )
        // Each field gets a Foreground2 hint, and its inner EditText, if any, gets Foreground1
        // text on a Background3 fill.
        for (field in fields) {
            field.let {
                it.hintTextColor = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                it.editText?.let { editText ->
                    editText.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
                    editText.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
                }
            }
        }
    }

    /**
     * A trailing asterisk marks the title, participants, location, date and duration fields. Notes
     * has none.
     */
    private fun setFormHints(name: Translations) {
        titleTextInput.hint = name.translate("newmeeting_nav.title_placeholder") + " *"
        participantsContainerView.hint = name.translate("newmeeting_nav.participants_placeholder") + " *"
        locationTextInput.hint = name.translate("newmeeting_nav.location_placeholder") + " *"
        dateTextInput.hint = name.translate("newmeeting_nav.date") + " *"
        durationTextInput.hint = name.translate("newmeeting_nav.duration") + " *"
        notesTextInput.hint = name.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(name: Translations) {
        createButton.text = name.translate("newmeeting_nav.create_meeting")
        deleteMeeting.text = name.translate("newmeeting_nav.delete")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // With a threshold of 1, the suggestion drop-down can open after a single typed character.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Steps run in order: build the row, wire its remove icon, then insert it at the top of the
     * list and clear the typed query.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView)
        updateAutocompleteField(newRecipientRowView)
    }

    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val inflater = LayoutInflater.from(context)
        // The container is passed only so the inflated row gets matching layout params. With
        // attachToRoot false the row is not added here.
        val newRecipientRowView = inflater.inflate(R.layout.list_item_meeting_participant, participantsContainerView, false) as ViewGroup
        (newRecipientRowView.findViewById<View>(R.id.text) as TextView).text = recipient.token
        // The tag carries the Recipient so the remove handler can find it later without a separate
        // lookup.
        newRecipientRowView.tag = recipient
        return newRecipientRowView
    }

    fun addRecipientRowViewListeners(recipientRowView: ViewGroup) {
        recipientRowView.findViewById<View>(R.id.icon).setOnClickListener {
            val recipient = recipientRowView.tag as Recipient
            // Removal moves the recipient from presenter.recipients into removedRecipients, so the
            // presenter can track which participants were dropped. This requires recipients to be
            // non-null.
            presenter.recipients!!.remove(recipient)
            presenter.removedRecipients.add(recipient)
            participantsContainerList.removeView(recipientRowView)
        }
    }

    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        // Index 0 puts the newest participant at the top of the list.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    override fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {
        super.addParamsToNavigationAction(actionKey, params)

        // Only the "edit_meeting" action gets the meeting's parameters. If params is not a mutable
        // map, the safe cast yields null and nothing is added.
        when (actionKey) {
            "edit_meeting" -> {
                (params as? MutableMap<String, Any>)?.putAll(presenter.meetingParams())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached here and the text watchers are detached in onStop.
        initListeners()
    }

    /**
     * Runs on every onStart, so each visible period gets fresh watchers and click handlers.
     */
    private fun initListeners() {
        titleTextWatcher = titleTextInput.editText?.let { editText ->
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as an empty string, so the presenter never receives
                    // null.
                    presenter.setTitle((s ?: "").toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { editText.addTextChangedListener(it) }
        }
        locationTextWatcher = locationTextInput.editText?.let { editText ->
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.setLocation((s ?: "").toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { editText.addTextChangedListener(it) }
        }
        notesTextWatcher = notesTextInput.editText?.let { editText ->
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.notes = (s ?: "").toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { editText.addTextChangedListener(it) }
        }

        // Restarts the delayed participant search on every non-empty query
        paxTextWatcher = participantsContainerView.editText?.onTextChanged { query ->
            val text = query
            // Empty text does nothing here, so a search already scheduled for the previous text is
            // not cancelled and still runs.
            if (!TextUtils.isEmpty(text)) {
                presenter.lastQuery = null
                // Cancelling the previous job first means that, of several quick keystrokes, only
                // the last one's search reaches loadPaxPanels.
                presenter.job?.cancel()
                if (!(presenter.lastQuery != null && text.contains(presenter.lastQuery!!))) {
                    presenter.lastQuery = null
                    // launchWhenStarted suspends the delayed search while the view lifecycle is
                    // below STARTED. It also ties the job to the view, so the job ends when the
                    // view is destroyed.
                    presenter.job = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        delay(SEARCH_DELAY_MILLIS)
                        presenter.loadPaxPanels(text)
                    }
                }
            }
        }

        participantsAutoComplete.onItemClickListener = ParticipantItemClickListener()

        // The throttled listeners are replaced with plain null listeners in onDestroyView.
        deleteMeeting.setThrottledClickListener { showDeleteAlertDialog() }
        createButton.setThrottledClickListener { presenter.createMeeting() }
        selectDateButton.setThrottledClickListener { presenter.showDatePicker() }
        selectDurationButton.setThrottledClickListener { presenter.showDurationDialog() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The watchers were already removed in onStop, and removing a watcher that is not attached
        // does nothing. This second pass covers views being torn down.
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)

        participantsAutoComplete.onItemClickListener = null

        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    override fun onDurationSelected(duration: Int?, durationText: String) {
        // The label from the dialog is a translation key and is shown translated.
        durationTextInput.editText?.setText(trHelper.translate(durationText))
        // A null duration is stored as 0 before refresh runs.
        presenter.duration = duration ?: 0
        presenter.refresh()
    }

    fun showDurationText(durationText: String?) {
        durationTextInput.editText?.setText(trHelper.translate(durationText))
    }

    override fun onReloadTriggered() {}

    override fun onStop() {
        // The keyboard is hidden before the watchers are detached, while the view is still
        // present.
        DeviceUtils.hideKeyboard(activity, view)
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)
        super.onStop()
    }

    fun showDateAndTime(timestamp: Long) {
        // The timestamp is shown in the device's default time zone using the pattern above.
        DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE)
                .print(DateTime(timestamp, DateTimeZone.forID(TimeZone.getDefault().id)))
                .let { dateTextInput.editText?.setText(it) }
    }

    fun showDurationDialog(durationAdapter: ArrayAdapter<DurationOption>) {
        // This fragment receives onDurationSelected from the dialog. The presenter supplies the
        // adapter of options.
        val durationSelectDialog = DurationSelectDialog().apply {
            setDurationSelectDialogListener(this@NewMeetingNavUi)
            setDurationsAdapter(durationAdapter)
        }
        durationSelectDialog.show(childFragmentManager, "duration_picker")
    }

    fun showDatePickerDialog() {
        // The calendar starts and opens at the current time, and DateValidatorPointForward
        // disables past days.
        CalendarConstraints.Builder().apply {
            setStart(DateTime.now().millis)
            setOpenAt(DateTime.now().millis)
            setValidator(DateValidatorPointForward.now())
        }.let { constraintsBuilder ->
            MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(constraintsBuilder.build())
                    .build()
        }
                .apply {
                    addOnPositiveButtonClickListener {
                        // MaterialDatePicker returns the chosen day as UTC midnight in
                        // milliseconds. Reading it in UTC keeps the year, month and day intact,
                        // whereas a zone west of UTC would move it to the previous day.
                        DateTime(it, DateTimeZone.UTC).let { selectedDate ->
                            val year = selectedDate.year
                            val month = selectedDate.monthOfYear
                            val day = selectedDate.dayOfMonth
                            // Only the calendar day is taken from the picker. The current DateTime
                            // is passed along with it for the presenter to combine.
                            presenter.setDate(DateTime.now(), year, month, day)
                        }
                    }
                    // The picker instance's own toString() serves as its fragment tag.
                    show(this@NewMeetingNavUi.childFragmentManager, toString())
                }
    }

    fun showTimePickerDialog(hourOfDay: Int, minute: Int, is24HoursMode: Boolean) {
        val timePickerDialog = TimePickerDialog(
                requireContext(),
                { _, selectedHour, selectedMinute ->
                    presenter.setTime(selectedHour, selectedMinute)
                },
                hourOfDay, minute, is24HoursMode
        )
        timePickerDialog.show()
    }

    fun showNoInternetConnectionDialog() {
        val noInternetDialog = NoInternetDialog()
        // Shown through the activity's fragment manager, which must be non-null.
        noInternetDialog.show(activityFragmentManager!!, "no_internet_dialog")
    }

    /**
     * Displays an alert dialog for deleting the meeting.
     */
    fun showDeleteAlertDialog() {
        // The negative button has no listener, so it only dismisses. Confirming runs the nav doc's
        // action-button script with the meeting id, and the presenter handles the result.
        AlertDialog.Builder(requireContext())
                .setMessage(trHelper.translate("newmeeting_nav.delete_alert.message"))
                .setNegativeButton(trHelper.translate("general.dismiss"), null)
                .setPositiveButton(trHelper.translate("newmeeting_nav.delete_button")) { _, _ ->
                    val appScriptInfo = (presenter.navDoc!! as MeetingNavDoc).actions.actionButton

                    // The script takes its meeting id from this map. Both presenter.navDoc and
                    // presenter.meeting must be non-null here.
                    appScriptInfo.setParams(
                            hashMapOf<String, Any>().apply {
                                put("id", presenter.meeting!!.meetingId)
                            }
                    )

                    ScriptExecutor.getInstance().executeAppScript(
                            appScriptInfo
                    ) { result -> presenter.onDeleteMeetingResult(result) }
                }
                .create()
                .apply { show() }
    }

    /**
     * Displays message in a Toast.
     * @param message the text message that will be displayed
     */
    fun showToastMessage(message: String?) {
        // The application context is used, so the toast does not depend on this fragment still
        // being attached.
        Toast.makeText(AppContext.current(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Enables the Create Meeting Button.
     */
    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        // Enabled state only. The colour argument is not applied.
        createButton.isEnabled = true
    }

    /**
     * Disables the Create Meeting Button.
     */
    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    /**
     * Displays Create Meeting Button.
     */
    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    /**
     * Hides Create Meeting Button.
     */
    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    /**
     * Displays Create Meeting ProgressBar.
     */
    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    /**
     * Hides Create Meeting ProgressBar.
     */
    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    /**
     * Displays DeleteMeeting Button.
     */
    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    /**
     * Hides Delete Meeting Button.
     */
    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDropDown() {
        // Opens the suggestion list without waiting for further typing.
        participantsAutoComplete.showDropDown()
    }

    fun showTitleText(titleText: String?) {
        // Once the watchers are attached, this setText also fires the title watcher, which sends
        // the same text back to presenter.setTitle.
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * Handles selection from the auto-complete drop-down. The adapter's items are Recipients, and
     * a selected one is handed to presenter.addRecipient.
     */
    private inner class ParticipantItemClickListener : ListRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
        override fun onItemClick(baseRowInfo: BaseRowInfo) {
            // Row clicks are not handled; only the drop-down selection is
        }

        override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The cast assumes every drop-down item is a Recipient.
            val recipient = adapterView?.getItemAtPosition(position) as Recipient
            presenter.addRecipient(recipient)
        }

    }

    /**
     * A duration choice for the drop-down adapter, built from a source map and a map of templates
     * keyed by output field.
     */
    class DurationOption private constructor(
            private val original: Map<String, Any>,
            private val mustacheTemplates: Map<String, Any>,
            val values: MutableMap<String, Any>) {

        /**
         * For each template key, the template is rendered against the source map, the text is
         * escaped, and the result is stored under the same key. For example, a template under
         * "title" becomes the displayed label.
         */
        constructor(original: Map<String, Any>, mustacheTemplates: Map<String, Any>) : this(original, mustacheTemplates, HashMap<String, Any>()) {

            val renderValues = RenderValues(original)

            for (key in mustacheTemplates.keys) {
                var value: String = TemplateRenderer.render(mustacheTemplates[key] as String?, renderValues)
                value = AppServices.escaper().escape(value)
                values[key] = value
            }
        }

        override fun toString(): String {
            // ArrayAdapter displays items through toString(), so an option with no "title" value
            // shows as an empty row.
            return values["title"] as? String ?: ""
        }

        /**
         * Two options are equal only when their source maps, templates and rendered values all
         * match, which keeps equals consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DurationOption) return false

            if (original != other.original) return false
            if (mustacheTemplates != other.mustacheTemplates) return false
            if (values != other.values) return false

            return true
        }

        override fun hashCode(): Int {
            // This combines the three map hashes with the usual 31 multiplier, in the same order
            // equals compares them.
            var result = original.hashCode()
            result = 31 * result + mustacheTemplates.hashCode()
            result = 31 * result + values.hashCode()
            return result
        }

    }

}
