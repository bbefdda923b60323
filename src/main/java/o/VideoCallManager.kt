package o

import com.opentok.android.Publisher
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The running video call: its subscribers with their tracked audio/video state and the identity
 * read from each stream's connection data, and the camera/microphone events of the call screen.
 */
class VideoCallManager(
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
) {
    sealed interface Event
    object ToggleCamera : Event
    object SwitchCamera : Event
    object ToggleMicrophone : Event

    /** What the remote side publishes, and how loud it last was; kept for each current subscriber. */
    class SubscriberState(var isAudioEnabled: Boolean, var isVideoEnabled: Boolean, var audioLevel: Float = 0f)

    val events = MutableSharedFlow<Event>()
    val publisher = MutableStateFlow<Publisher?>(null)
    val subscribers = MutableStateFlow<List<Subscriber>>(emptyList())
    /** Subscriber to its participant (id, name), parsed from the stream's connection data. */
    val subscriberInfo = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberMap get() = subscriberInfo
    val subscriberStates: MutableMap<SubscriberKit, SubscriberState> = HashMap()

    fun subscriberAudioLevelListener() = SubscriberKit.AudioLevelListener { sub, level ->
        subscriberStates[sub]?.audioLevel = level
    }

    fun streamListener(): SubscriberKit.StreamListener = SubscriberStreamListener(this)

    fun videoListener(): SubscriberKit.VideoListener = SubscriberVideoListener(this)

    init {
        // A subscriber's state is tracked from its stream while it is in the list.
        scope.launch {
            subscribers.collect { list ->
                subscriberStates.keys.retainAll(list.toSet())
                for (sub in list) {
                    subscriberStates.getOrPut(sub) { SubscriberState(sub.stream.hasAudio(), sub.stream.hasVideo()) }
                }
            }
        }
        // The call screen's buttons act on the own publisher; before it publishes they do nothing.
        scope.launch {
            events.collect { event ->
                val own = publisher.value ?: return@collect
                when (event) {
                    ToggleCamera -> own.publishVideo = !own.publishVideo
                    ToggleMicrophone -> own.publishAudio = !own.publishAudio
                    SwitchCamera -> own.cycleCamera()
                }
            }
        }
    }
}
