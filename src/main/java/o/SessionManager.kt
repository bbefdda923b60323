/*
 * Keeps the live state of a video call and publishes it as flows: the own publisher, the remote
 * subscribers, a participant list built from both, and one-shot session events. The call screen
 * pushes its publisher and subscribers through setCall, and participantInfos rebuilds the list
 * whenever either value changes. Audio level and enable callbacks fan out to listeners registered
 * by addListener. General listeners stand for the own stream, and per-subscriber listeners receive
 * only that subscriber's levels. Incoming signals are mapped by handleSessionEvent to SessionEvent
 * objects, which are emitted on scope.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class SessionManager private constructor(
    private val eventContext: EventSession,
    private val executor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The public constructor takes its collaborators from ServiceLocator and Dependencies and
     * resolves subscriber streams on Dispatchers.IO; the private one receives every dependency
     * directly.
     */
    constructor() : this(ServiceLocator.eventHolder(), Dependencies.defaultExecutor(), Dependencies.defaultScope, Dispatchers.IO)

    private val subscribers: MutableStateFlow<List<Subscriber>> = MutableStateFlow(mutableListOf())
    private val mutableParticipants: MutableStateFlow<Map<Subscriber, Pair<String, String>>> = MutableStateFlow(mutableMapOf())
    private val mutablePublisher: MutableStateFlow<Publisher?> = MutableStateFlow(null)
    var session: Session? = null
    /**
     * With no replay and no extra buffer, an event emitted while nobody collects is dropped, and
     * emit waits until each active collector has taken it.
     */
    private val mutableEvents: MutableSharedFlow<SessionEvent> = MutableSharedFlow(replay = 0)
    internal val signalHub: LiveEvent<Void> = LiveEvent()
    val publisher: StateFlow<Publisher?> = mutablePublisher.asStateFlow()
    val subscriberList: StateFlow<List<Subscriber>> = subscribers.asStateFlow()
    val events: SharedFlow<SessionEvent> = mutableEvents.asSharedFlow()
    val participants: StateFlow<Map<Subscriber, Pair<String, String>>> = mutableParticipants.asStateFlow()
    /**
     * Both inputs are StateFlows, so this emits at once: with no publisher and no subscribers the
     * list is empty. With four subscribers it yields local#0, s0, s1, s2, local#3, s3. The local
     * entries appear even when the publisher is null, as long as subscribers exist.
     */
    val participantInfos: Flow<List<ParticipantInfo>> = combine(subscribers, mutablePublisher) { subs, pub ->
        buildList {
            // Alone in the session with a publisher: only the local participant is listed.
            if (pub != null && subs.isEmpty()) {
                add(
                    ParticipantInfo(
                        id = eventContext.event.user.id,
                        name = "${eventContext.event.userFirstName} ${eventContext.event.userLastName}"
                    )
                )
            } else {
                for (i in subs.indices) {
                    // The local participant is inserted before every third subscriber.
                    val mod3 = i % 3
                    if (mod3 == 0) {
                        // participantNumber carries the index of the subscriber that follows, so
                        // the local entries are numbered 0, 3, 6 and so on.
                        add(
                            ParticipantInfo(
                                id = eventContext.event.user.id,
                                name = "${eventContext.event.userFirstName} ${eventContext.event.userLastName}",
                                participantNumber = i
                            )
                        )
                    }
                    val sub = subs[i]
                    // Each lookup suspends on dispatcher in turn, so the list is complete only
                    // after every subscriber's stream has been read.
                    val (id, name) = sub.connectSubscriber()
                    add(ParticipantInfo(id = id, name = name, subscriber = sub))
                }
            }
        }
    }
    /**
     * Ordered with the most recently heard subscriber first; only subscriberAudioListener changes
     * it.
     */
    val activeSubscribers: MutableList<Subscriber> = mutableListOf()

    /** The call's own publisher and its subscribers, as the call screen has them, for [participantInfos]. */
    fun setCall(publisher: Publisher?, subscribers: List<Subscriber>) {
        mutablePublisher.value = publisher
        this.subscribers.value = subscribers
    }
    var streamName: String? = null
    private var lastSubscriberId: String? = null
    private var pendingEvent: String? = null
    val audioListeners: MutableList<StreamAudioListener> = mutableListOf()
    /**
     * One listener per subscriber: registering a second one for the same subscriber replaces the
     * first.
     */
    internal val subscriberListeners: MutableMap<Subscriber, StreamAudioListener> = mutableMapOf()
    /** The own microphone's state: a change goes only to the general listeners (the own tiles), as video state does. */
    var audioEnabled = false
        set(enabled) {
            field = enabled
            for (listener in audioListeners) {
                listener.onAudioEnabled(enabled)
            }
        }

    /**
     * A null subscriber marks a listener for the own stream; adding the same general listener
     * twice makes it receive every callback twice.
     */
    fun addListener(listener: StreamAudioListener, subscriber: Subscriber?) {
        if (subscriber != null) {
            subscriberListeners[subscriber] = listener
        } else {
            audioListeners.add(listener)
        }
    }


    /**
     * If the listener is found among the general listeners, only its first occurrence is removed,
     * and any subscriber entries for it stay.
     */
    fun removeListener(listener: StreamAudioListener) {
        // Try the general listeners first.
        if (!audioListeners.remove(listener)) {
            // Otherwise drop every subscriber entry that maps to this listener.
            val iter = subscriberListeners.iterator()
            while (iter.hasNext()) {
                val (_, v) = iter.next()
                if (listener == v) {
                    iter.remove()
                }
            }
        }
    }


    val sessionCallbacks = SessionCallbacks(this)

    /**
     * A level is forwarded only while the publisher has a stream that carries audio, and then it
     * goes to every general listener.
     */
    internal val publisherAudioListener = PublisherKit.AudioLevelListener { kit, level ->
        val stream = kit.stream
        if (stream != null && stream.hasAudio()) {
            for (listener in audioListeners) {
                listener.onAudioLevel(level)
            }
        }
    }
    /**
     * Every callback first removes the kit, so a subscriber that reports level 0 or loses audio
     * drops out. Example: A is heard, then B gives [B, A]; A speaks again to give [A, B]; B
     * reports 0 to leave [A].
     */
    internal val subscriberAudioListener = SubscriberKit.AudioLevelListener { kit, level ->
        activeSubscribers.remove(kit)
        val stream = kit.stream
        if (stream != null && stream.hasAudio()) {
            // A subscriber that is currently heard moves to the front.
            if (level != 0f) {
                activeSubscribers.add(0, kit as Subscriber)
            }
            subscriberListeners[kit]?.onAudioLevel(level)
        }
    }
    private val participantCallbacks = ParticipantCallbacks(this)
    private val styleAttrHelper = StyleAttrHelper(this)

    // Resolves the id and display name of a remote participant.
    private suspend fun Subscriber.connectSubscriber(): Pair<String, String> = withContext(dispatcher) {
        Pair(stream.connection.connectionId, stream.name)
    }

    interface StreamAudioListener {
        fun onAudioLevel(level: Float)
        fun onAudioEnabled(enabled: Boolean)
        fun onVideoEnabled(enabled: Boolean)
    }

    sealed class SessionEvent {
        object MuteEvent : SessionEvent()
        object UnmuteRequestEvent : SessionEvent()
        object KickoutEvent : SessionEvent()
    }


    /**
     * Nothing is stored, so only listeners registered at this moment learn the new state.
     */
    fun setVideoEnabled(enabled: Boolean) {
        for (listener in audioListeners) {
            listener.onVideoEnabled(enabled)
        }
    }

    companion object {
        @JvmStatic
        fun Session.handleSessionEvent(session: SessionManager, receivedSession: Session, signal: String?) {
            if (connection.connectionId == receivedSession.connection.connectionId && signal != null) {
                when (signal) {
                    "askUnmute" -> session.scope.launch {
                        session.mutableEvents.emit(SessionEvent.UnmuteRequestEvent)
                    }
                    "forceMute" -> session.scope.launch {
                        session.mutableEvents.emit(SessionEvent.MuteEvent)
                    }
                    "kickout" -> session.scope.launch {
                        session.mutableEvents.emit(SessionEvent.KickoutEvent)
                    }
                }
            }
        }
    }


}
