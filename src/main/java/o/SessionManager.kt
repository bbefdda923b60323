package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import java.util.Arrays
import kotlin.math.ceil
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
    constructor() : this(SessionDefaults.eventContext(), SessionDefaults.executor(), SessionDefaults.scope, Dispatchers.IO)

    private val subscribers: MutableStateFlow<List<Subscriber>> = MutableStateFlow(mutableListOf())
    private val mutableParticipants: MutableStateFlow<Map<Subscriber, Pair<String, String>>> = MutableStateFlow(mutableMapOf())
    private val mutablePublisher: MutableStateFlow<Publisher?> = MutableStateFlow(null)
    var session: Session? = null
    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    private val mutableEvents: MutableSharedFlow<SessionEvent> = MutableSharedFlow(replay = 0)
    internal val signalHub: SignalHub<Void> = SignalHub()
    val publisher: StateFlow<Publisher?> = mutablePublisher.asStateFlow()
    val subscriberList: StateFlow<List<Subscriber>> = subscribers.asStateFlow()
    val events: SharedFlow<SessionEvent> = mutableEvents.asSharedFlow()
    val participants: StateFlow<Map<Subscriber, Pair<String, String>>> = mutableParticipants.asStateFlow()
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
                // The local participant is added at i = 0, 3, 6 and so on. Four subscribers give:
                // local, s0, s1, s2, local, s3.
                for (i in subs.indices) {
                    // The local participant is inserted before every third subscriber.
                    val mod3 = i % 3
                    if (mod3 == 0) {
                        add(
                            ParticipantInfo(
                                id = eventContext.event.user.id,
                                name = "${eventContext.event.userFirstName} ${eventContext.event.userLastName}",
                                participantNumber = i
                            )
                        )
                    }
                    val sub = subs[i]
                    // This suspends on the dispatcher, which the suspending combine transform
                    // allows.
                    val (id, name) = sub.connectSubscriber()
                    add(ParticipantInfo(id = id, name = name, subscriber = sub))
                }
            }
        }
    }
    val activeSubscribers: MutableList<Subscriber> = mutableListOf()
    var streamName: String? = null
    private var lastSubscriberId: String? = null
    private var pendingEvent: String? = null
    val audioListeners: MutableList<StreamAudioListener> = mutableListOf()
    private val subscriberListeners: MutableMap<Subscriber, StreamAudioListener> = mutableMapOf()
    var audioEnabled = false

    fun addListener(listener: StreamAudioListener, subscriber: Subscriber?) {
        if (subscriber != null) {
            // Each subscriber keeps one listener. Adding another for the same subscriber replaces
            // it.
            subscriberListeners[subscriber] = listener
        } else {
            audioListeners.add(listener)
        }
    }


    /**
     * When the listener is found in the general list, only its first occurrence there is removed
     * and subscriber entries are left untouched. A listener registered both ways keeps its
     * subscriber entries.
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

    private val publisherAudioListener = PublisherKit.AudioLevelListener { kit, level ->
        val stream = kit.stream
        // Publisher levels reach only the general listeners, and only while its stream has audio.
        if (stream != null && stream.hasAudio()) {
            for (listener in audioListeners) {
                listener.onAudioLevel(level)
            }
        }
    }
    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { kit, level ->
        activeSubscribers.remove(kit)
        val stream = kit.stream
        if (stream != null && stream.hasAudio()) {
            // A subscriber that is currently heard moves to the front.
            if (level != 0f) {
                // Non-zero levels put the most recently heard subscriber at index 0.
                activeSubscribers.add(0, kit as Subscriber)
            }
            // Subscriber levels reach only that subscriber's own listener, never the general list.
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
     * Video state goes only to the general listeners, not to per-subscriber ones.
     */
    fun setVideoEnabled(enabled: Boolean) {
        for (listener in audioListeners) {
            listener.onVideoEnabled(enabled)
        }
    }

    companion object {
        @JvmStatic
        fun Session.handleSessionEvent(session: SessionManager, receivedSession: Session, signal: String?) {
            // A signal acts only when the received session's connection is this session's
            // connection. Null or unrecognised signals are ignored.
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

class InsertEventFunction(private val store: EventStore,
                                      private val context: TransportContext,
                                      private val event: EventRecord) : EventStore.DatabaseFunction<SQLiteDatabase, Long> {
    override fun apply(database: SQLiteDatabase): Long {
        // check current database size, and don't go over this maximum size
        val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val pageSize = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
        // The database's current size is page count times page size. At or above the limit, -1 is
        // returned before any row is written, including the transport context.
        if (pageCount * pageSize >= store.config.maxStorageBytes()) {
            return -1L
        }

        // attempt to find existing transport context ID. If it doesn't exist, insert it
        val contextId: Long
        val ctxId = EventStore.findContextId(database, context)
        if (ctxId != null) {
            contextId = ctxId.toLong()
        } else {
            // no context ID exists yet - so create one
            val ctxValues = ContentValues()
            ctxValues.put("backend_name", context.backendName())
            ctxValues.put("priority", PriorityCodes.toInt(context.priority()))
            ctxValues.put("next_request_ms", 0)
            if (context.extras() != null) {
                // Extras are stored as Base64 text. When there are none, the column is left unset.
                ctxValues.put("extras", Base64.encodeToString(context.extras(), Base64.DEFAULT))
            }
            // Insert returns the new row's id, which the event row below references.
            contextId = database.insert("transport_contexts", null, ctxValues)
        }

        // create event record - either inline and put payload in event record,
        // or put it in a sequence of rows
        val maxBlobSize = store.config.maxBlobBytes()
        val payloadBytes = event.payload().bytes
        val payloadSize = payloadBytes.size
        // A payload of exactly maxBlobSize bytes is still stored inline.
        val inline = payloadSize <= maxBlobSize
        val eventValues = ContentValues()
        eventValues.put("context_id", contextId)
        eventValues.put("transport_name", event.transportName())
        eventValues.put("timestamp_ms", event.timestampMs())
        eventValues.put("uptime_ms", event.uptimeMs())
        eventValues.put("payload_encoding", event.payload().encoding.name)
        eventValues.put("code", event.code())
        eventValues.put("num_attempts", 0)
        eventValues.put("inline", inline)
        // put inline payload bytes in event record when inline. otherwise add zero-length array
        eventValues.put("payload", if (inline) payloadBytes else ByteArray(0))
        val eventId = database.insert("events", null, eventValues)

        // if not inline, break it up into chunks of maxBlobSize bytes, one row each.
        // these rows are linked to the event record
        if (!inline) {
            // Chunk count rounds up, so a 2500-byte payload with a 1000-byte limit gives 3 rows
            // covering bytes 0–1000, 1000–2000 and 2000–2500.
            val blobCount = ceil(payloadSize / maxBlobSize.toDouble()).toInt()
            // Sequence numbers start at 1, so the payload is rebuilt by concatenating rows in
            // sequence_num order.
            for (ii in 1..blobCount) {
                val start = (ii - 1) * maxBlobSize
                val end = Math.min(ii * maxBlobSize, payloadSize)
                val blobBytes = Arrays.copyOfRange(payloadBytes, start, end)
                val blobValues = ContentValues()
                blobValues.put("event_id", eventId)
                blobValues.put("sequence_num", ii)
                blobValues.put("bytes", blobBytes)
                database.insert("event_payloads", null, blobValues)
            }
        }
        // add any metadata as rows linked to the event record
        for ((key, value) in event.metadata()) {
            val metaValues = ContentValues()
            metaValues.put("event_id", eventId)
            metaValues.put("name", key)
            metaValues.put("value", value)
            database.insert("event_metadata", null, metaValues)
        }

        // This is the event's row id, which the chunk and metadata rows also reference.
        return eventId
    }
}
