package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.prirero.vibaa17.R
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import kotlinx.coroutines.runBlocking
import o.DependencyContainer
import o.EventSession
import o.LiveStreamViewModel
import o.openEventAsAnn
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import stubs.server.Store
import o.until

/**
 * The live stream's Q&A and poll on the virtual-session screen, through the
 * live stream's view model against the stand-in's event node, Ann activated with her personal code.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionTest {
    private val store = Store.load()
    private val server = StandInServer(store).start()
    private val stream get() = store.stream(store.event("ev1"), "ls1")

    @Before
    fun open() = openEventAsAnn(server)

    /** The view models a test made; cleared after it, as their screen would be, so no signal goes to them later. */
    private val viewModels = mutableListOf<LiveStreamViewModel>()
    /** The session screen, closed after its test: its signal listeners sit on the app's one signals socket. */
    private var screen: ActivityController<VirtualSessionActivity>? = null

    private fun liveStreamViewModel() = LiveStreamViewModel("ls1").also { viewModels += it }

    @After
    fun stop() {
        viewModels.forEach { it.onCleared() }
        screen?.pause()?.stop()?.destroy()
        EventSession.current().clear()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun questions() = stream["questions"] as List<Map<String, Any?>>

    @Test
    fun questionsAreListedAndAnAskedQuestionReachesTheSession() {
        val viewModel = liveStreamViewModel()
        until { viewModel.questionsResult.value != null }
        assertEquals(listOf("Will slides be shared?"), viewModel.questionsResult.value!!.map { it.question })

        runBlocking { viewModel.postQuestionWithLimit("Is there a recording?", true) }
        viewModel.fetchInitialState(0)
        until { viewModel.questionsResult.value!!.size == 2 }

        assertEquals(listOf("Will slides be shared?", "Is there a recording?"), viewModel.questionsResult.value!!.map { it.question })
        assertNull(viewModel.questionsResult.value!![1].participant)
        assertNull(viewModel.toastEvent.value)
    }

    @Test
    fun aThirdQuestionWithinAMinuteIsRefusedWithAMessage() {
        val viewModel = liveStreamViewModel()
        runBlocking {
            viewModel.postQuestionWithLimit("One", false)
            viewModel.postQuestionWithLimit("Two", false)
            assertNull(viewModel.toastEvent.value)
            viewModel.postQuestionWithLimit("Three", false)
        }
        assertNotNull(viewModel.toastEvent.value)
        assertEquals(listOf("Will slides be shared?", "One", "Two"), questions().map { it["question"] })
        // The message is handed to the screen once: a screen observing again (made anew) is not shown it a second time.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shown = mutableListOf<String?>()
        repeat(2) { viewModel.toastEvent.observe(activity) { shown += it } }
        assertEquals(1, shown.size)
    }

    /** Who already watches the stream (Bo, p2) comes with its initial state: the viewers tab's list. */
    @Test
    fun theSessionsViewersComeWithItsInitialState() {
        store.watchers["ls1"] = mutableSetOf("p2")
        val viewModel = liveStreamViewModel()
        until { viewModel.participantsResult.value != null }
        assertEquals(listOf("p2"), viewModel.participantsResult.value!!.map { it.pid })
    }

    /** A session screen opened closes the one already open (in picture-in-picture). */
    @Test
    fun openingASessionScreenClosesTheOneOpen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VirtualSessionActivity::class.java)
            .putExtra(VirtualSessionActivity.EXTRA_LIVE_STREAM_ID, "ls1")
        val first = Robolectric.buildActivity(VirtualSessionActivity::class.java, intent).create().start().resume()
        screen = Robolectric.buildActivity(VirtualSessionActivity::class.java, intent).create().start().resume()
        try {
            until { first.get().isFinishing }
            assertTrue(first.get().isFinishing)
        } finally {
            first.pause().stop().destroy()
        }
        assertFalse(screen!!.get().isFinishing)
    }

    /**
     * The screen opened for a live stream shows its open poll; a tapped answer is voted on the session, and the poll's
     * released results then show each answer's share; a typed question
     * is posted, and the node's questions signal brings it to the session the poll is voted through.
     */
    @Test
    fun theSessionScreenShowsTheOpenPollVotesTheTappedAnswerAndPostsATypedQuestion() {
        // The event's signals websocket, opened just behind connect()'s hidden URL with Ann's key.
        val signals = DependencyContainer.liveConnection
        signals.webSocket = DependencyContainer.okHttpClient.newWebSocket(Request.Builder().url("${server.url}/api/v1/eid/ev1/signals")
            .addHeader("x-auth-token", EventSession.current().event.authKey).build(), signals.SocketListener())
        // As connect() does on a new socket, the questions type (registered before this test's socket) is registered on it,
        // well before a question is posted.
        signals.webSocket!!.send(RegisterToSignalMessage("liveStream/ls1/questions").toString())
        val intent = Intent(RuntimeEnvironment.getApplication(), VirtualSessionActivity::class.java)
            .putExtra(VirtualSessionActivity.EXTRA_LIVE_STREAM_ID, "ls1")
        val activity = Robolectric.buildActivity(VirtualSessionActivity::class.java, intent).create().start().resume().also { screen = it }.get()
        until { activity.pollDialog != null }
        val dialog = activity.pollDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(setOf("a1", "a2"), dialog.optionViewsMap.keys)

        @Suppress("UNCHECKED_CAST")
        val pollVotes = (stream["polls"] as List<Map<String, Any?>>)[0]["votes"] as MutableMap<String, Any?>
        pollVotes["p3"] = "a2" // Bo voted a1, another participant a2
        dialog.optionViewsMap["a2"]!!.performClick()
        val votes = { pollVotes["p1"] }
        until { votes() != null }

        assertTrue(dialog.isSubmitted)
        assertEquals("a2", votes())
        // The poll's results signal (its results are released) shows each answer's share of the three votes.
        until { dialog.optionViewsMap["a2"]!!.text.endsWith("%") }
        assertEquals(listOf("Main  33%", "Hands-on  67%"), listOf("a1", "a2").map { dialog.optionViewsMap[it]!!.text.toString() })

        // The screen's question box (the first commit's fragment_virtual_session) posts what is typed in it.
        activity.findViewById<EditText>(R.id.text_input).setText("Where are the slides?")
        activity.findViewById<View>(R.id.button_send_question).performClick()
        until { questions().any { it["question"] == "Where are the slides?" } }
        until { activity.useCase.questionList.value.orEmpty().any { it.question == "Where are the slides?" } }
        assertEquals(listOf("Will slides be shared?", "Where are the slides?"), activity.useCase.questionList.value!!.map { it.question })
        signals.disconnect("done")
    }
}
