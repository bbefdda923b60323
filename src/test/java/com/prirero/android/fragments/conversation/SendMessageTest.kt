package com.prirero.android.fragments.conversation

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import common.MessageNavView
import o.ConversationDetailsBinder
import o.ConversationViewModel
import o.EventSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.createNavArguments
import o.useDatabase

/**
 * Conversations: a typed message shows at once as the screen's own row and goes to the doc's send script,
 * marked brand new only as the conversation's first; an empty message sends nothing. The send then stops at the hidden
 * integrity check of AppScriptsExecutor.dispatcher (line 84), before the script's hidden address (AppRepository.executeAppScript).
 * Its details screen lists the members, and offers an admin the kick of every member but the admin. On the new message
 * screen a recipient picked from the search results (o.RecipientClickListener) stands once as a chip that removes it.
 */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {
    init {
        useDatabase()
    }

    @Test
    fun aMessageIsShownAndHandedToTheSendScriptFirstAsBrandNew() {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "conversation", "navtype" to "conversation_nav",
            "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"))), NavDoc::class.java) as MessageNavDoc
        val model = ConversationViewModel.Factory(doc, "c1").create(ConversationViewModel::class.java)

        model.sendMessage("", mapOf("p2" to "Bo Chan"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.sentMessage.value)

        model.sendMessage("See you there", mapOf("p2" to "Bo Chan"))
        shadowOf(Looper.getMainLooper()).idle()
        val sent = model.sentMessage.value!!
        assertEquals(listOf("See you there", "c1", mapOf("p2" to "Bo Chan"), "root"),
            listOf(sent["body"], sent["conversation_id"], sent["participants"], sent["previous_message_id"]))
        assertEquals(mapOf("message" to sent, "brand_new" to true, "version" to 4), doc.actions.sendButton.params)

        model.sendMessage("And after?", emptyMap(), sent["_id"] as String)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, doc.actions.sendButton.params!!["brand_new"])
    }

    /**
     * The thread's rows (ConversationAdapter), each made by the doc's row calculator as the screen makes it: your message, added
     * as it is sent, shows no name; another member's message is headed by their name; a message goes in by its time.
     */
    @Test
    fun theThreadShowsOthersMessagesUnderTheirNamesInTimeOrder() {
        EventSession.current().saveEvent(PrireRoEvent("ev19", "p1"))
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "conversation", "navtype" to "conversation_nav",
            "render" to mapOf("navtype" to "conversation_row", "params" to mapOf("mapping" to mapOf("time" to "{{sent_at}}")))), NavDoc::class.java) as MessageNavDoc
        val adapter = ConversationAdapter(doc, ConversationViewModel.Factory(doc, "c1").create(ConversationViewModel::class.java),
            mapOf("p1" to "Ann Lee", "p2" to "Bo Chan"))
        fun row(message: Map<String, Any?>) = doc.getRowInfoCalculator<ConversationRowInfo>()!!.preCalculateRow(RenderValues(message))
        // A row's time is the message's formatted time, else the doc's time template.
        assertEquals(listOf("12:00", "9:30"), listOf(row(mapOf("creation_formatted_time" to "12:00", "sent_at" to "9:30")), row(mapOf("sent_at" to "9:30"))).map { it.time })
        // Yours as the screen adds it while sending, then an earlier one of Bo's.
        adapter.addMessage(row(mapOf("_id" to "m2", "body" to "See you there")).apply { isSending = true; senderPid = "p1"; timestamp = 20 })
        adapter.addMessage(row(mapOf("_id" to "m1", "body" to "Lunch?", "fp_owner" to "p2", "timestamp" to 10, "creation_formatted_time" to "12:00")))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = (0 until adapter.itemCount).map { adapter.onCreateViewHolder(FrameLayout(activity), 0).also { row -> adapter.onBindViewHolder(row, it) } }
        assertEquals(listOf("Bo Chan\nLunch?", "See you there"), rows.map { it.body.text.toString() })
        EventSession.current().clear()
    }

    /** A web address in a message is a link from the row's first bind. */
    @Test
    fun aWebAddressInAMessageIsALink() {
        EventSession.current().saveEvent(PrireRoEvent("ev19", "p1"))
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "conversation", "navtype" to "conversation_nav",
            "render" to mapOf("navtype" to "conversation_row")), NavDoc::class.java) as MessageNavDoc
        val adapter = ConversationAdapter(doc, ConversationViewModel.Factory(doc, "c1").create(ConversationViewModel::class.java), mapOf("p1" to "Ann Lee"))
        adapter.addMessage(doc.getRowInfoCalculator<ConversationRowInfo>()!!.preCalculateRow(
            RenderValues(mapOf("_id" to "m1", "body" to "Slides: https://example.org/deck", "fp_owner" to "p1"))))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals(listOf("https://example.org/deck"), row.body.urls.map { it.url })
        EventSession.current().clear()
    }

    @Test
    fun detailsListTheMembersAndOfferAnAdminTheKickOfOthersOnly() {
        EventSession.current().saveEvent(PrireRoEvent("ev19", "p1"))
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = mapper.convertValue(mapOf("_id" to "conversation", "navtype" to "conversation_nav", "admin_pids" to listOf("p1"),
            "actions" to mapOf("participant_interactions" to mapOf("path" to "chats/members"))), NavDoc::class.java) as MessageNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConversationDetailsNavFragment().apply { arguments = createNavArguments(doc, false, true) }
        // NavFrg.onCreate stops at its hidden integrity check: the details view begins behind it, on the attached fragment.
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        // The details as the open event's user sees them: the member count and, per row, whether it offers the kick.
        fun details(): Pair<String, List<Boolean>> {
            val binder = ConversationDetailsBinder(fragment, doc, LayoutInflater.from(activity).inflate(R.layout.nav_fragment_conversation, null))
            listOf("p1" to "Ann Lee", "p2" to "Bo Chan").forEach { (id, name) ->
                binder.participants[id] = mapper.convertValue(mapOf("id" to id, "fullname" to name), MessageNavDoc.ParticipantDetails::class.java)
            }
            binder.bindDetails()
            val rows = (0 until binder.holder.container.childCount).map { binder.holder.container.getChildAt(it) }
            return binder.holder.membersCount.text.toString() to rows.map { it.findViewById<View>(R.id.overflow).hasOnClickListeners() }
        }
        assertEquals("2" to listOf(false, true), details())
        // A member who is no admin is offered no kick.
        EventSession.current().saveEvent(PrireRoEvent("ev19", "p2"))
        assertEquals(listOf(false, false), details().second)
        EventSession.current().clear()
    }

    @Test
    fun aPickedRecipientStandsOnceAsARemovableChip() {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "new_message", "navtype" to "newmessage_nav"),
            NavDoc::class.java) as MessageNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewMessageNavFragment().apply { arguments = createNavArguments(doc, false, true) }
        // NavFrg.onCreate stops at its hidden integrity check: the screen's view begins behind it, as onCreateView builds it.
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_new_message, null)
        activity.setContentView(root)
        val view = MessageNavView(fragment, doc, root)
        val input = view.views.recipientInput
        input.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1,
            listOf(Recipient(emptyMap(), mapOf("pid" to "p2", "name" to "Bo Chan", "search" to "Bo Chan")))))
        view.attachDropDown()

        // A tap on the first search result, twice, as the field's drop-down list hands it on.
        val results = ListView(activity).apply { adapter = input.editText.adapter }
        repeat(2) { input.editText.onItemClickListener.onItemClick(results, null, 0, 0) }
        assertEquals(listOf("p2"), view.recipients.map { it.id })
        assertEquals(1, input.container.childCount)
        assertEquals("Bo Chan", input.container.getChildAt(0).findViewById<TextView>(R.id.recipient_name).text.toString())

        input.container.getChildAt(0).findViewById<View>(R.id.delete_button).performClick()
        assertEquals(emptyList<Recipient>(), view.recipients)
        assertEquals(0, input.container.childCount)
    }
}
