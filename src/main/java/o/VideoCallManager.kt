package o

import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The running video call: its subscribers with their tracked audio/video state and the identity
 * read from each stream's connection data, and the camera/microphone events of the call screen.
 */
class VideoCallManager(
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher),
    private val client: () -> ApiClient = { DependencyContainer.apiClient },
    private val signals: () -> SessionManager = { RepositoryProvider.getSessionRepository().manager },
) {
    /** The open event's node as the call reaches it: the room's create/join requests and its live state. */
    class CallApi(private val client: ApiClient) {
        val event: PrireRoEvent get() = client.event

        suspend fun post(url: String, body: Map<String, Any?> = emptyMap()): NetworkResult<Map<String, Any?>> = send("POST", url, body)

        suspend fun fetchAppScript(url: String): NetworkResult<Map<String, Any?>> = send("GET", url, null)

        @Suppress("UNCHECKED_CAST")
        private suspend fun send(method: String, url: String, body: Map<String, Any?>?): NetworkResult<Map<String, Any?>> = try {
            NetworkResult.Success(ApiClient.objectMapper().readValue(client.request(method, url, body), Map::class.java) as Map<String, Any?>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /** Told when the room is too full to publish in. */
    fun interface LimitHandler {
        fun onLimitReached()
    }

    /** The room (OpenTok session) of the call, its credentials and the conversation it was started from. */
    var session: Session? = null
    var sessionId: String? = null
    var sessionToken: String? = null
    var apiKey: String? = null
    var conversationId: String? = null
    val activeStreams: MutableSet<Stream> = HashSet()
    val activeConnections: MutableSet<Connection> = HashSet()
    /** Who else is in the call (participant ids); the last one to leave stops it. */
    val participants = MutableStateFlow<List<String>>(emptyList())
    /** The session id of the call this device is in, null when none. */
    val activeCall = MutableStateFlow<String?>(null)
    var limitHandler = LimitHandler {}
    /** The page the node lets the call open beside it (its embedded URL), when enabled. */
    var embeddedUrlEnabled = false
    var embedUrl: String? = null

    val appScriptsExecutor: AppScriptsExecutor get() = DependencyContainer.sequence

    fun appScripts(): AppScriptsExecutor = appScriptsExecutor

    fun callApi(): CallApi = CallApi(client())

    val callState: CallApi get() = callApi()

    fun setEmbeddedEnabled(enabled: Boolean) {
        embeddedUrlEnabled = enabled
    }

    fun setEmbeddedUrl(url: String?) {
        embedUrl = url
    }

    @JvmName("changeConversationId")
    fun setConversationId(id: String?) {
        conversationId = id
    }

    @JvmName("changeSessionId")
    fun setSessionId(id: String?) {
        sessionId = id
    }

    /** The own microphone's level reaches the own tiles through the call's [SessionManager]. */
    fun audioLevelListener(): PublisherKit.AudioLevelListener = signals().publisherAudioListener

    sealed interface Event
    object ToggleCamera : Event
    object SwitchCamera : Event
    object ToggleMicrophone : Event

    /** What the remote side publishes, kept for each current subscriber; a change reaches its tile (its listener in the call's [SessionManager]). */
    inner class SubscriberState(private val subscriber: SubscriberKit, isAudioEnabled: Boolean, isVideoEnabled: Boolean) {
        var isAudioEnabled = isAudioEnabled
            set(value) {
                field = value
                signals().subscriberListeners[subscriber]?.onAudioEnabled(value)
            }
        var isVideoEnabled = isVideoEnabled
            set(value) {
                field = value
                signals().subscriberListeners[subscriber]?.onVideoEnabled(value)
            }
    }

    val events = MutableSharedFlow<Event>()
    val publisher = MutableStateFlow<Publisher?>(null)
    val subscribers = MutableStateFlow<List<Subscriber>>(emptyList())
    /** Subscriber to its participant (id, name), parsed from the stream's connection data. */
    val subscriberInfo = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberMap get() = subscriberInfo
    val subscriberStates: MutableMap<SubscriberKit, SubscriberState> = HashMap()

    /** A subscriber's level reaches its tile and the active speakers through the call's [SessionManager]. */
    fun subscriberAudioLevelListener(): SubscriberKit.AudioLevelListener = signals().subscriberAudioListener

    fun streamListener(): SubscriberKit.StreamListener = SubscriberStreamListener(this)

    fun videoListener(): SubscriberKit.VideoListener = SubscriberVideoListener(this)

    init {
        // A subscriber's state is tracked from its stream while it is in the list.
        scope.launch {
            subscribers.collect { list ->
                subscriberStates.keys.retainAll(list.toSet())
                for (sub in list) {
                    subscriberStates.getOrPut(sub) { SubscriberState(sub, sub.stream.hasAudio(), sub.stream.hasVideo()) }
                }
            }
        }
        // The call screen's buttons act on the own publisher; before it publishes they do nothing.
        scope.launch {
            events.collect { event ->
                val own = publisher.value ?: return@collect
                when (event) {
                    ToggleCamera -> {
                        own.publishVideo = !own.publishVideo
                        signals().setVideoEnabled(own.publishVideo)
                    }
                    ToggleMicrophone -> {
                        own.publishAudio = !own.publishAudio
                        signals().audioEnabled = own.publishAudio
                    }
                    SwitchCamera -> own.cycleCamera()
                }
            }
        }
    }
}
