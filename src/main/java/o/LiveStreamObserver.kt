/*
 * Links a signal web socket to a live-stream screen. setup registers this observer with the
 * repository controller and subscribes to stream-update, question and interaction topics built
 * from the stream id. onLiveChanged adds poll executed and closed topics, and an executed poll
 * opens a results topic for that poll. Incoming maps are turned by the Jackson mapper into Poll,
 * Question and Interaction models and passed to callbacks, with metadata checked against the last
 * poll execution and question held in atomic references. setup must run before onLiveChanged or
 * subscribeToPollResults, since both read the lateinit liveStreamId; tearDown clears stored state
 * and removes the listeners.
 */
package o

import app.SignalWebSocket
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import common.Repository
import java.util.concurrent.atomic.AtomicReference

class LiveStreamObserver private constructor(
    internal val client: SignalWebSocket,
    internal val mapper: ObjectMapper
) :
    LiveStreamListener, PlayerEventListener {
    /**
     * Null before setup and after tearDown; every forward uses a safe call, so signals that arrive
     * while it is null are dropped.
     */
    internal var callbacks: LiveStreamCallbacks? = null

    /**
     * Each field holds the listener now registered for its topic, so it can be removed before a
     * replacement is added; pollResultsSubscription is internal because PollClosedSubscription
     * clears it.
     */
    private var pollExecutedSubscription: SignalWebSocket.SignalListener? = null
    private var pollClosedSubscription: SignalWebSocket.SignalListener? = null
    internal var pollResultsSubscription: SignalWebSocket.SignalListener? = null
    private var metadataSubscription: SignalWebSocket.SignalListener? = null
    private var interactionsSubscription: SignalWebSocket.SignalListener? = null
    private var questionsSubscription: SignalWebSocket.SignalListener? = null

    /**
     * Last poll execution seen in metadata. It is reset in tearDown, so the first one after the
     * next setup counts as new.
     */
    private val lastPollExecution = AtomicReference<PollExecution>()
    private lateinit var liveStreamId: String
    /**
     * While true, onMetaData skips poll handling and leaves polls to the executed and closed
     * topics added in onLiveChanged.
     */
    private var live = false
    private val lastQuestion = AtomicReference<Question>()

    /**
     * Public constructor; it takes the socket from DependencyContainer and the mapper from
     * ObjectMapperFactory, since the primary constructor is private.
     */
    constructor() : this(DependencyContainer.liveConnection, ObjectMapperFactory.getObjectMapper())

    override fun setup(callbacks: LiveStreamCallbacks, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.callbacks = callbacks

        // The elvis throws when the repository instance, its controller or its listener collection
        // is null, so setup fails before any topic is subscribed.
        Repository.getInstance()?.controller?.listeners?.add(this)
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        // Removing the old listener first means a repeated setup, even with another stream id,
        // leaves one listener per topic field.
        client.removeListener(metadataSubscription)
        metadataSubscription =
            LiveStreamUpdateSubscription(
                this,
                String.format("liveStream_%s", liveStreamId),
                String.format("document/live_stream/%s/update", liveStreamId)
            )
                .also(client::addListener)

        client.removeListener(questionsSubscription)
        questionsSubscription =
            QuestionsSubscription(
                this,
                String.format("questions_%s", liveStreamId),
                String.format("liveStream/%s/questions", liveStreamId)
            )
                .also(client::addListener)

        client.removeListener(interactionsSubscription)
        interactionsSubscription =
            InteractionsSubscription(
                this,
                String.format("vm_interactions_%s", liveStreamId),
                String.format("liveStream/%s/interactions", liveStreamId)
            )
                .also(client::addListener)
    }

    /**
     * Resetting both references makes the next poll and question from metadata count as new after
     * a later setup.
     */
    override fun tearDown() {
        lastPollExecution.set(null)
        lastQuestion.set(null)

        callbacks = null

        Repository.getInstance()?.controller?.listeners?.remove(this)
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        client.removeListener(metadataSubscription)
        client.removeListener(interactionsSubscription)
        client.removeListener(questionsSubscription)
        client.removeListener(pollExecutedSubscription)
        client.removeListener(pollResultsSubscription)
        client.removeListener(pollClosedSubscription)
    }

    override fun onLiveChanged(live: Boolean) {
        this.live = live
        // Poll topics are only subscribed when live turns true; a false value just updates the
        // flag.
        if (live) {
            client.removeListener(pollExecutedSubscription)
            pollExecutedSubscription =
                PollExecutedSubscription(
                    this,
                    String.format("poll_%s", liveStreamId),
                    String.format("%s/poll/executed", liveStreamId)
                )
                    .also(client::addListener)

            client.removeListener(pollClosedSubscription)
            pollClosedSubscription =
                PollClosedSubscription(
                    this,
                    String.format("poll_closed_%s", liveStreamId),
                    String.format("%s/poll/closed", liveStreamId)
                )
                    .also(client::addListener)
        }
    }

    /**
     * Only one results listener is kept at a time. For stream s1 and poll p9 the topic is
     * s1/poll/results/p9, and each update is forwarded with isNew true.
     */
    override fun subscribeToPollResults(pollId: String) {
        client.removeListener(pollResultsSubscription)
        pollResultsSubscription =
            object : SignalWebSocket.SignalListener(
                String.format("voting_poll_%s", liveStreamId),
                String.format("%s/poll/results/%s", liveStreamId, pollId)
            ) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    callbacks?.onPoll(mapper.convertValue(signal, PollUpdateType()), true)
                }
            }.also(client::addListener)
    }

    override fun onMetaData(metadata: Map<String, Any?>?) {
        Logger.debug("metadata: $metadata")

        // Only a Boolean is_live is forwarded; a missing or non-Boolean value is skipped. It goes
        // to the callbacks, not to this class's onLiveChanged.
        val isLive = metadata?.get("is_live") as? Boolean
        isLive?.let {
            callbacks?.onLiveChanged(it)
        }

        metadata?.let { md ->
            if (!live) {
                // The metadata poll map is wrapped under pollExecution so it fits the Poll model;
                // a missing or non-map entry leaves that value null.
                val poll = mapper.convertValue<Poll>(
                    mapOf("pollExecution" to md["poll"] as? Map<*, *>),
                    PollType()
                )
                val pollExecution = poll.pollExecution
                if (pollExecution == null) {
                    callbacks?.onPoll(null, false)
                } else {
                    val prevPollExecution = lastPollExecution.getAndSet(pollExecution)
                    // With a previous execution a unreleased and a new execution a released, the
                    // result is true; the same id released both times gives false; no previous
                    // execution gives true.
                    val isNewPoll =
                        // new poll
                        prevPollExecution?.id != pollExecution.id ||
                            // earlier poll results now released
                            !prevPollExecution.resultsReleased && pollExecution.resultsReleased
                    callbacks?.onPoll(poll, isNewPoll)
                }
            }

            // A qna value that fails to convert counts as no question. lastQuestion is not cleared
            // then, so the same id seen again afterwards is not new.
            val question = runCatching { mapper.convertValue<Question>(md["qna"], QuestionType()) }
                .getOrNull()

            if (question == null) {
                callbacks?.onQuestion(null, false)
            } else {
                val prevQuestion = lastQuestion.getAndSet(question)
                val isNewQuestion = prevQuestion?.id != question.id
                callbacks?.onQuestion(question, isNewQuestion)
            }
        }
    }

    /**
     * Player events are accepted but ignored by this observer.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMutedStateChanged(muted: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun onSubtitlesTracksInfoChanged(tracks: List<SubtitleTrack>?) {}

    override fun sendStatistics(
        type: String?,
        name: String?,
        source: String?,
        format: String?,
        quality: String?,
        status: String?,
        width: Int,
        height: Int,
        duration: Long,
        extra: String?
    ) {}

    /**
     * Wraps addListener as a Runnable so the registration can be handed to code that runs
     * Runnables.
     */
    class DispatchRunnable(
        private var dispatcher: SignalWebSocket,
        private var listener: SignalWebSocket.SignalListener
    ) : Runnable {
        override fun run() {
            dispatcher.addListener(listener)
        }
    }
}

private class QuestionsSubscription(
    private val notifiable: LiveStreamObserver,
    channel: String,
    topic: String
) : SignalWebSocket.SignalListener(channel, topic) {

    /**
     * A signal without a questions list is ignored; otherwise the whole list is passed on with
     * refresh true.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["questions"] as? List<*>)?.let { questions ->
            notifiable.callbacks?.onQuestions(
                questions = notifiable.mapper.convertValue(questions, QuestionListType()),
                refresh = true
            )
        }
    }

    /**
     * After a reconnect, callbacks are told to reload questions with a 5000 ms delay.
     */
    override fun onSignalReconnected() {
        super.onSignalReconnected()
        notifiable.callbacks?.onQuestions(
            hasReconnected = true,
            delayMillis = 5000
        )
    }

    private class QuestionListType :
        TypeReference<List<Question>>()

}

private class InteractionsSubscription(
    private val notifiable: LiveStreamObserver,
    channel: String,
    topic: String
) : SignalWebSocket.SignalListener(channel, topic) {

    /**
     * The whole signal map is converted into an Interaction.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        notifiable.callbacks?.onInteraction(
            interaction = notifiable.mapper.convertValue(signal, InteractionType())
        )
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        notifiable.callbacks?.onInteraction(
            hasReconnected = true,
            delayMillis = 5000
        )
    }

    class InteractionType : TypeReference<Interaction?>()
}

private class PollExecutedSubscription(
    private val notifiable: LiveStreamObserver,
    channel: String,
    topic: String
) : SignalWebSocket.SignalListener(channel, topic) {

    /**
     * The results subscription for the executed poll id is opened before the poll is passed on; a
     * poll without an id is still forwarded, but with no results topic.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        val poll = notifiable.mapper.convertValue<Poll>(signal, PollType())
        poll?.pollExecution?.id?.let {
            notifiable.subscribeToPollResults(it)
        }
        notifiable.callbacks?.onPoll(poll, true)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // After a reconnect, a poll refresh is scheduled in 5000 ms.
        notifiable.callbacks?.schedulePollRefresh(5000)
    }
}

private class PollClosedSubscription(
    private val notifiable: LiveStreamObserver,
    channel: String,
    topic: String
) : SignalWebSocket.SignalListener(channel, topic) {

    /**
     * The field is set to null after removal, so a later tearDown does not remove that listener
     * again; the poll is then cleared with onPoll(null, false).
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        notifiable.pollResultsSubscription?.let(notifiable.client::removeListener)
        notifiable.pollResultsSubscription = null
        notifiable.callbacks?.onPoll(null, false)
    }
}

private class LiveStreamUpdateSubscription(
    private val notifiable: LiveStreamObserver,
    channel: String,
    topic: String
) : SignalWebSocket.SignalListener(channel, topic) {

    /**
     * The signal content is not read; any stream update triggers an immediate refresh, while a
     * reconnect delays it by 5000 ms.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        notifiable.callbacks?.scheduleRefresh(0)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        notifiable.callbacks?.scheduleRefresh(5000)
    }
}

/**
 * TypeReference subclasses keep the generic target type at runtime for mapper.convertValue;
 * PollType and QuestionType target nullable types, and PollUpdateType a non-null Poll.
 */
private class PollType : TypeReference<Poll?>()
private class QuestionType : TypeReference<Question?>()
private class PollUpdateType : TypeReference<Poll>()
