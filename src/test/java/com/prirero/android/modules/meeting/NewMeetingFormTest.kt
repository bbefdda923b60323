/*
 * Drives NewMeetingNavUi by hand. open() maps a doc to a MeetingNavDoc, adds the fragment,
 * inflates its layout, builds the presenter and attaches its listeners through reflection, and
 * returns a Form that wraps the field and button lookups. The tests then type into fields, feed
 * search results, and pick a date, a time and a duration. Finally they read the params that the
 * create or delete action receives. Event ev20 is held in EventSession for each test and cleared
 * after it. Taps are throttled, so the test clock is advanced before each one.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import app.NewMeetingPresenter
import o.EventSession
import o.goOnline
import o.useDatabase
import java.time.Duration
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import shared.createNavArguments

/**
 * Meetings: the new-meeting form (newmeeting_nav -> NewMeetingNavUi, NewMeetingPresenter). NavFrg.onCreate
 * stops at its hidden integrity check, so the form begins behind it: its views as onViewCreated binds them, its
 * presenter as onActivityCreated makes it, its listeners as onStart attaches them (NavFrg.onStart's receiver takes a
 * hidden action). Participants come as the search script (o.ParticipantSearchLoader, stopped at
 * AppScriptsExecutor.dispatcher's check) hands them on; the create script stops at that check after its params are set.
 */
@RunWith(RobolectricTestRunner::class)
class NewMeetingFormTest {
    /**
     * JUnit makes a new instance for every test, so each test starts with a database and a saved
     * event ev20, whose "p1" is the id that later never shows as a participant.
     */
    init {
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent("ev20", "p1"))
    }

    /**
     * Clearing the session after each test leaves the next instance's init to save a fresh event.
     */
    @After
    fun clear() = EventSession.current().clear()

    /**
     * The render mapping turns each source entry into a title from "label" and a duration from
     * "minutes". For example, {60, "An hour"} is listed as "An hour" and reaches the create params
     * as 60.
     */
    private val durations = mapOf("_id" to "durations", "ds" to mapOf("source" to listOf(mapOf("minutes" to 30, "label" to "Half an hour"),
        mapOf("minutes" to 60, "label" to "An hour"))), "render" to mapOf("mapping" to mapOf("title" to "{{label}}", "duration" to "{{minutes}}")))

    private class Form(val fragment: NewMeetingNavUi, val root: View, val doc: MeetingNavDoc) {
        // The getter reads the fragment's presenter at each access, which is the one open() stores
        // through reflection.
        val presenter: NewMeetingPresenter get() = fragment.presenter
        // Each field id names a TextInputLayout, and the helper returns its EditText, failing if
        // the layout has none.
        fun field(id: Int) = root.findViewById<TextInputLayout>(id).editText!!
        fun button(id: Int) = root.findViewById<Button>(id)
        // The rows are re-read from the container at each access, so a removed participant drops
        // out of the list.
        val participantRows get() = root.findViewById<LinearLayout>(R.id.participantsContainerList).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) } }
    }

    private fun open(doc: Map<String, Any?>): Form {
        // The "navtype" entry makes the mapper build the meeting subtype, and the cast throws if
        // it builds anything else.
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(doc + ("navtype" to "newmeeting_nav"), NavDoc::class.java) as MeetingNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewMeetingNavUi().apply { arguments = createNavArguments(navDoc, false, true) }
        // Any exception from the commit is swallowed so the test can go on with the fragment as
        // the manager left it.
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        // The doc is handed to the fragment directly, since its own creation path was cut short.
        fragment.setNavDoc(navDoc)
        val root = activity.layoutInflater.inflate(R.layout.fragment_new_meeting_nav, null)
        activity.setContentView(root)
        // onViewCreated binds the views and creates the two adapters that are read through
        // reflection below.
        fragment.onViewCreated(root, null)
        // onActivityCreated's presenter, on the fragment's view, then onStart's listeners.
        val field = { name: String -> NewMeetingNavUi::class.java.getDeclaredField(name).apply { isAccessible = true } }
        @Suppress("UNCHECKED_CAST")
        val presenter = NewMeetingPresenter(fragment, navDoc, root, field("recipientAdapter").get(fragment) as android.widget.ArrayAdapter<Recipient>,
            field("durationsAdapter").get(fragment) as android.widget.ArrayAdapter<NewMeetingNavUi.DurationOption>)
        // Storing the presenter in _presenter is what makes fragment.presenter and Form.presenter
        // return it.
        field("_presenter").set(fragment, presenter)
        // The presenter loads its data first and then shows the meeting info, which fills the
        // fields when the doc holds a meeting.
        presenter.loadData()
        presenter.showMeetingInfo()
        // Listeners are attached last, once the presenter they call exists.
        NewMeetingNavUi::class.java.getDeclaredMethod("initListeners").apply { isAccessible = true }.invoke(fragment)
        return Form(fragment, root, navDoc)
    }

    @Test
    fun aFilledFormHandsTheCreateScriptItsMeeting() {
        val form = open(mapOf("_id" to "new_meeting", "search_on_demand" to true, "durations" to durations,
            "actions" to mapOf("action_button" to mapOf("path" to "meetings/create"))))
        val create = form.button(R.id.createButton)

        form.field(R.id.titleTextInputLayout).setText("Stand review")
        form.field(R.id.locationTextInputLayout).setText("Hall B")
        form.field(R.id.notesTextInputLayout).setText("Bring the plan")
        // The search script's results, then a tap on Bo in the drop-down; the user's own row is never added.
        form.presenter.applySearchResult("b", listOf(mapOf("id" to "p1", "fname" to "Ann", "lname" to "Lee"),
            mapOf("id" to "p2", "fname" to "Bo", "lname" to "Chan"), mapOf("id" to "p3", "doc" to hashMapOf("fname" to "Cy", "lname" to "Ng"))))
        val input = form.root.findViewById<AutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        // The ListView only wraps the input's adapter, so positions can be turned back into
        // Recipients for the click calls.
        val results = ListView(form.root.context).apply { adapter = input.adapter }
        // Each id's position is looked up in the adapter, and the input's item-click listener
        // fires as a tap on that entry.
        listOf("p1", "p2", "p3").forEach { id ->
            input.onItemClickListener.onItemClick(results, null, (0 until results.count).first { (results.getItemAtPosition(it) as Recipient).id == id }, 0)
        }
        // Rows show the newest pick first: p3 was picked last, so "Cy Ng" is on top, with the name
        // read from its nested "doc" map. p1, the event's own id, got no row.
        assertEquals(listOf("Cy Ng", "Bo Chan"), form.participantRows.map { it.findViewById<TextView>(R.id.text).text.toString() })
        // Tapping the first row's icon removes Cy Ng, which leaves p2 as the only participant in
        // the params below.
        form.participantRows[0].findViewById<View>(R.id.icon).performClick()
        // The date picker's day, then the time picked in the dialog it opens.
        form.presenter.setDate(DateTime.now(), 2031, 3, 14)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Title, location, date and time are set but no duration is, so create is still disabled.
        assertFalse(create.isEnabled)

        // The form's buttons take a tap once 500 ms have passed since the last one (the test clock starts at 100 ms).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.button(R.id.selectDurationButton).performClick()
        // Idling the main looper lets the picker's show transaction run.
        shadowOf(Looper.getMainLooper()).idle()
        // The picker joins the form's child fragments, held below created with the form: its dialog is shown as it would show it.
        val chooser = form.fragment.childFragmentManager.findFragmentByTag("duration_picker") as DurationSelectDialog
        // The dialog is built with no saved state and shown, so its list view and adapter exist.
        val picker = (chooser.onCreateDialog(null) as AlertDialog).apply { show() }
        // The picker lists each duration's title from the render mapping.
        assertEquals(listOf("Half an hour", "An hour"), (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it).toString() })
        // Position 1 is "An hour", which is 60 minutes.
        picker.listView.performItemClick(null, 1, 1)
        assertEquals("An hour", form.field(R.id.durationTextInputLayout).text.toString())
        assertTrue(create.isEnabled)
        // Each field counts: without a title or a location the meeting can't be created.
        listOf(R.id.titleTextInputLayout to "Stand review", R.id.locationTextInputLayout to "Hall B").forEach { (id, text) ->
            form.field(id).setText("")
            assertFalse(create.isEnabled)
            form.field(id).setText(text)
        }
        assertTrue(create.isEnabled)

        // Offline, a tap leaves the form as it is; online, the create script gets the meeting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        create.performClick()
        // Offline, the tap leaves the button visible and the action's params empty.
        assertEquals(listOf(View.VISIBLE, emptyMap<String, Any>()), listOf(create.visibility, form.doc.actions.actionButton.params))
        goOnline()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        create.performClick()
        // start_ts is in seconds (millis / 1000), participants holds only p2 after Cy's removal,
        // and duration is the chosen 60.
        assertEquals(mapOf("title" to "Stand review", "participants" to listOf("p2"), "location" to "Hall B",
            "start_ts" to DateTime(2031, 3, 14, 9, 30).millis / 1000, "duration" to 60, "notes" to "Bring the plan"),
            form.doc.actions.actionButton.params)
        // Once the create action is dispatched, the button is hidden.
        assertEquals(View.GONE, create.visibility)
    }

    @Test
    fun aMeetingInTheDocShowsItsFieldsAndItsDeleteHandsTheScriptItsId() {
        val start = DateTime(2031, 3, 14, 9, 30)
        // start_time is given in seconds, and a duration of 30 maps to "Half an hour" through the
        // render mapping.
        val form = open(mapOf("_id" to "meeting", "search_on_demand" to true, "durations" to durations,
            "meeting" to mapOf("_id" to "m7", "participants" to listOf("p1", "p2"), "title" to "Stand review", "location" to "Hall B",
                "start_time" to start.millis / 1000, "duration" to 30, "notes" to "Bring the plan"),
            "actions" to mapOf("action_button" to mapOf("path" to "meetings/delete"))))

        // A meeting in the doc fills every field, and the date field uses a weekday-day-month-time
        // format.
        assertEquals(listOf("Stand review", "Hall B", "Bring the plan", "Half an hour", "Fri 14 March 09:30"), listOf(R.id.titleTextInputLayout,
            R.id.locationTextInputLayout, R.id.notesTextInputLayout, R.id.durationTextInputLayout, R.id.dateTextInputLayout).map { form.field(it).text.toString() })
        // The recipients are p2 only; p1, the session's own id, is left out.
        assertEquals(listOf("p2"), form.presenter.recipients!!.map { it.id })
        // For an existing meeting the create button is hidden and the delete button is shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(form.button(R.id.createButton).visibility, form.button(R.id.deleteButton).visibility))

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.button(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete action's params carry just the meeting's _id, under "id".
        assertEquals(mapOf("id" to "m7"), form.doc.actions.actionButton.params)
    }

    @Test
    fun theDatePickerReachesNextMonth() {
        val form = open(mapOf("_id" to "new_meeting", "search_on_demand" to true, "durations" to durations))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.button(R.id.selectDateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one MaterialDatePicker must have joined the fragment's child fragments.
        val picker = form.fragment.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // The picker's bounds are read back from its arguments under the CALENDAR_CONSTRAINTS_KEY
        // entry.
        val bounds = picker.requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY", CalendarConstraints::class.java)!!
        // The latest selectable moment lies beyond one month from now.
        assertTrue(bounds.endMs > DateTime.now().plusMonths(1).millis)
    }
}
