/*
 * Drives a VirtualSessionUseCaseImpl for live stream "ls1" against a local StandInServer and
 * checks what its poll, question list and highlighted question hold. Each test builds a fresh use
 * case whose ApiClient has an activated event. It then triggers a refresh, a vote or a signal, and
 * idles Robolectric's main looper so queued main-thread work runs before the asserts. Signals are
 * plain maps keyed by "type", passed either straight to handleSignal or through a
 * QuestionsSignalListener.
 */
package app

import android.os.Looper
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import o.databaseWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.ApiClient
import o.activatedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * A live stream's poll and questions as the virtual session keeps them, against
 * the stand-in's event node, activated with Ann's personal code.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionUseCaseTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server, which
     * stop() shuts down afterwards.
     */
    private val server = StandInServer().start()

    @After
    fun stop() = server.stop()

    private fun session(): VirtualSessionUseCaseImpl {
        // Dispatchers.Unconfined runs the client's coroutines in the calling thread at once, so
        // the looper idle below is enough to settle them.
        val client = ApiClient(databaseWith(), Dispatchers.Unconfined)
        client.event = activatedEvent(server)
        // "ls1" must match the stream id inside the signal types used below, such as
        // "ls1/poll/results/poll1" and "liveStream/ls1/questions".
        return VirtualSessionUseCaseImpl(client, "ls1")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aVoteOnTheOpenPollIsCountedAndAWrongAnswerChangesNothing() = runBlocking {
        val useCase = session()
        pollRefreshAfterDelay(0, useCase)
        idle()
        assertEquals("poll1", useCase.pollId)

        submitPollVote(useCase, "a2")
        idle()
        assertEquals(mapOf("a1" to 1, "a2" to 1), useCase.poll.value!!.pollExecution!!.results)

        // "a9" is not an answer in the results, so after this vote they stay exactly as after the
        // "a2" vote.
        submitPollVote(useCase, "a9")
        idle()
        assertEquals(mapOf("a1" to 1, "a2" to 1), useCase.poll.value!!.pollExecution!!.results)
    }

    @Test
    fun questionsAreLoadedWithNoneHighlighted() = runBlocking {
        val useCase = session()
        questionsRefreshAfterDelay(0, useCase)
        idle()
        assertEquals(listOf("Will slides be shared?"), useCase.questionList.value!!.map { it.question })
        assertNull(useCase.highlightedQuestion.value)
    }

    @Test
    fun signalsReplaceThePollAndTheQuestionsAndAMalformedOneIsDropped() {
        val useCase = session()
        useCase.handleSignal(mapOf("type" to "ls1/poll/results/poll1",
            "pollExecution" to mapOf("id" to "poll1", "results_released" to true, "results" to mapOf("a1" to 2))))
        useCase.handleSignal(mapOf("type" to "liveStream/ls1/questions",
            "questions" to listOf(mapOf("id" to "q2", "question" to "Why?", "status" to "highlighted"))))
        // "questions" here is a string rather than a list, so this signal is dropped and the list
        // keeps q2 from the signal before.
        useCase.handleSignal(mapOf("type" to "liveStream/ls1/questions", "questions" to "none"))
        idle()
        assertEquals(mapOf("a1" to 2), useCase.poll.value!!.pollExecution!!.results)
        assertEquals(listOf("q2"), useCase.questionList.value!!.map { it.id })
    }

    /** The questions signal (app.QuestionsSignalListener) also sets the highlighted question, but only in a streamless or third-party session. */
    @Test
    fun aQuestionsSignalHighlightsOnlyInAStreamlessSession() {
        val useCase = session()
        val listener = QuestionsSignalListener(useCase, "questions", "liveStream/ls1/questions")
        val signal = mapOf("type" to "liveStream/ls1/questions",
            "questions" to listOf(mapOf("id" to "q2", "question" to "Why?", "status" to "highlighted")))
        listener.onSignalReceived(signal)
        idle()
        assertEquals(listOf("q2"), useCase.questionList.value!!.map { it.id })
        // Without a streamless session, q2's "highlighted" status does not become the highlighted
        // question.
        assertNull(useCase.highlightedQuestion.value)

        // Setting the provider to STREAMLESS is all that changes before the same signal is sent
        // again.
        useCase.sessionHolder.value = VirtualSession("ls1", width = 0, height = 0, provider = VirtualSession.Provider.STREAMLESS)
        listener.onSignalReceived(signal)
        idle()
        assertEquals("q2", useCase.highlightedQuestion.value!!.id)
    }
}
