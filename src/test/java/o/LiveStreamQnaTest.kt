package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.StateFlow
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import org.junit.After
import common.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store

/**
 * The Compose live stream screen's Q&A and poll. Its view model, QnaViewModel, stops with an
 * open event at the hidden class that builds its event URL (o/QnaViewModel.kt, init); the test begins
 * just behind it, with the repository that QnaViewModel.Factory creates, against the stand-in node.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamQnaTest {
    private val store = Store.load()
    private val server = StandInServer(store).start()

    @After
    fun stop() {
        EventSession.current().clear()
        server.stop()
    }

    /** Ann's event open, the screen's repository on stream ls1 once its stream and poll have loaded. */
    private fun openStream(): Pair<DefaultQnaRepository, StateFlow<LiveStreamRepositoryObject>> {
        openEventAsAnn(server)
        val repository = DefaultQnaRepository(0.toByte())
        repository.subscribe("ls1")
        val state = repository.observeLiveStream()
        until { state.value.stream != null && state.value.poll != null }
        return repository to state
    }

    @Test
    fun theStreamsQuestionsAndPollReachTheScreenAndItsQuestionAndVoteReachTheSession() {
        val (repository, state) = openStream()
        assertEquals(listOf("Will slides be shared?"), state.value.questions!!.map { it.question })
        assertEquals("poll1", state.value.poll!!.pollExecution!!.id)

        runBlocking {
            assertTrue(repository.postQuestion("Is there a recording?", false) is NetworkResult.Success)
            assertTrue(repository.sendPollResponse("a2") is NetworkResult.Success)
        }
        @Suppress("UNCHECKED_CAST")
        val stream = store.stream(store.event("ev1"), "ls1")
        assertEquals("Is there a recording?", (stream["questions"] as List<Map<String, Any?>>)[1]["question"])
        assertEquals("a2", state.value.poll!!.userAnswer)
        // A vote the node refuses clears the answer, so another can be given.
        runBlocking { assertTrue(repository.sendPollResponse("a9") is NetworkResult.Error) }
        assertNull(state.value.poll!!.userAnswer)
        repository.close()
    }

    /**
     * The player's metadata (as o.VideoPlayer hands it to the player's listeners): the moderator's highlighted
     * question shows until metadata comes without one; the poll it repeats keeps the answer given to that poll,
     * and a new poll starts unanswered.
     */
    @Test
    fun theStreamsMetadataHighlightsAQuestionAndKeepsTheAnswerGivenToItsPoll() {
        val (repository, state) = openStream()
        runBlocking { repository.sendPollResponse("a2") }
        fun metadata(vararg entries: Pair<String, Any>) =
            Repository.getInstance()!!.controller.listeners.toList().forEach { it.onMetaData(mapOf("tag_id" to "prirero_metadata", *entries)) }

        metadata("qna" to mapOf("id" to "q1", "question" to "Will slides be shared?", "status" to "highlighted"),
            "poll" to mapOf("id" to "poll1", "results_released" to true))
        until { state.value.highlightedQuestion != null }
        assertEquals("q1", state.value.highlightedQuestion!!.id)
        assertEquals("a2", state.value.poll!!.userAnswer)

        metadata("poll" to mapOf("id" to "poll2", "results_released" to true))
        until { state.value.highlightedQuestion == null }
        assertNull(state.value.highlightedQuestion)
        assertEquals("poll2", state.value.poll!!.pollExecution!!.id)
        assertNull(state.value.poll!!.userAnswer)

        // The player's "not live" alone ends no stream that the node still has live.
        metadata("is_live" to false, "poll" to mapOf("id" to "poll3", "results_released" to true))
        until { state.value.poll!!.pollExecution!!.id == "poll3" }
        assertFalse(state.value.finished)
        repository.close()
    }
}
