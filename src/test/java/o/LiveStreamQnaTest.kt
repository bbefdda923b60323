package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store

/**
 * The Compose live stream screen's Q&A and poll (jobs 25-27). Its view model, QnaViewModel, stops with an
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

    @Test
    fun theStreamsQuestionsAndPollReachTheScreenAndItsQuestionAndVoteReachTheSession() {
        openEventAsAnn(server)

        val repository = DefaultQnaRepository(0.toByte())
        repository.subscribe("ls1")
        val state = repository.observeLiveStream()
        until { state.value.stream != null && state.value.poll != null }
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
        repository.close()
    }
}
