/*
 * Holds the Q&A screen state for one live stream. It subscribes the repository to the stream id
 * taken from saved state and derives a QnaViewState flow from the repository's live-stream
 * updates. It also keeps Compose-observable lists of one-off events and user messages, which the
 * coroutine helpers and collectors append to. Two player listeners go onto the shared player
 * controller at construction and come off in onCleared: one relabels subtitle tracks, and the
 * other forwards playback statistics to analytics. Posting, rate-limit timing, message dismissal
 * and player minimising are exposed as methods, and the nested Factory builds the view model with
 * a default repository.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.EventTracker
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.Repository
import common.TemplateRenderer
import internal.CrashReporter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.util.Locale
import shared.Translations

/**
 * With skipSetup the saved-state lookup, the repository subscription, the listener registration
 * and the crash key are all left out. The event URL, the empty text and the QnA and moderation
 * flows are still set up.
 */
class QnaViewModel(
    stateHandle: SavedStateHandle,
    internal val repository: QnaRepository,
    eventHolder: EventSession = ServiceLocator.eventHolder(),
    val strings: Translations = ServiceLocator.translations(),
    internal val executor: AppScriptsExecutor = DependencyContainer.sequence,
    private val analytics: EventTracker = EventTracker.instance,
    skipSetup: Boolean = false
) : ViewModel() {
    /**
     * lastPostTime (epoch ms) and postCount are read and written by SendQuestionCoroutine to allow
     * at most two posts per minute. A value of zero means nothing has been posted yet.
     */
    var lastPostTime: Long = 0
    var postCount: Int = 0
    /**
     * Refreshed from each live-stream snapshot by ViewStateCollector; a stream without the flag
     * counts as off.
     */
    var qnaModerationEnabled: Boolean = false
    /**
     * Caption labels from the stream, keyed by raw track label. The value stays null until a
     * snapshot arrives, and the subtitle listener treats null as an empty map.
     */
    internal var captionLabels: Map<String, String>? = null

    /**
     * The listeners, minimizePlayer and OpenDocumentCoroutine read its current value
     * synchronously.
     */
    internal val liveStream: StateFlow<LiveStreamRepositoryObject> = repository.observeLiveStream()

    /**
     * Each update assigns a new list, so Compose observes the change. The entries are marker
     * objects such as MinimizePlayer, PollFinished or QnaEnabled.
     */
    var events: List<Any> by mutableStateOf(emptyList())
        internal set
    /**
     * Messages are removed only through dismissMessage, by id.
     */
    var messages: List<QnaMessage> by mutableStateOf(emptyList())
        internal set
    /**
     * Holds null when no caption labels apply or when every track was filtered out; it is never an
     * empty list.
     */
    var subtitleTracks: List<SubtitleTrack>? by mutableStateOf(null)
        private set

    /**
     * Registered on the shared player controller in init and removed in onCleared. Only subtitle
     * track changes do anything here.
     */
    private val listener = object : PlayerEventListener {
        override fun onSubtitlesTracksInfoChanged(textTracks: List<SubtitleTrack>) {
            // Caption labels only apply while the stream is not live, or when it is live with captions enabled
            val labels = (captionLabels ?: emptyMap()).takeIf {
                if (LiveStream.State.LIVE == liveStream.value.stream?.state) {
                    LiveStream.State.LIVE == liveStream.value.stream?.state &&
                        liveStream.value.stream?.liveCaptionsEnabled == true
                } else {
                    true
                }
            }

            // When the labels don't apply, subtitleTracks keeps its previous value instead of
            // being cleared.
            if (labels != null) {
                // Example: a track labelled caption_en becomes labels["caption_en"]. A track with
                // no label but lang "de" gets Locale("de").displayLanguage. Any other track keeps
                // its own label.
                subtitleTracks = textTracks.map { track ->
                    val label = if ((track.label ?: "").contains("caption_")) {
                        // With no matching entry, the raw caption_ label survives here and is then
                        // dropped by the filter below.
                        labels[track.label] ?: track.label
                    } else if (track.label.isNullOrEmpty()) {
                        if (!track.lang.isNullOrEmpty()) {
                            Locale(track.lang!!).displayLanguage
                        } else {
                            track.label
                        }
                    } else {
                        track.label
                    }
                    SubtitleTrack(track.trackGroupHash, label, track.lang, track.selected)
                }.filter { !(it.label ?: "").contains("caption_") }
                    .takeIf { it.isNotEmpty() }
            }
        }

        override fun onLoadingChanged(p0: Boolean) {
        }

        override fun onMetaData(map: Map<String, Any?>?) {}

        override fun onMutedStateChanged(muted: Boolean) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?
        ) {
        }
    }

    /**
     * Only sendStatistics does work: it builds a VideoStatisticsEvent for the current stream.
     */
    private val analyticsListener: PlayerEventListener = object : PlayerEventListener {
        override fun onLoadingChanged(p0: Boolean) {}
        override fun onMutedStateChanged(p0: Boolean) {}
        override fun onRenderedFirstFrame() {}
        override fun onMetaData(map: Map<String, Any?>?) {}
        override fun onSubtitlesTracksInfoChanged(list: List<SubtitleTrack>?) {}

        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
            // Without a stream, the statistics are discarded.
            val doc = liveStream.value.stream ?: return
            val docType = doc.analyticParams?.get("document_type") as? String
            // A missing or non-string document_id becomes an empty id, while a missing
            // document_type stays null.
            val docId = doc.analyticParams?.get("document_id") as? String ?: ""
            val analyticsSessionId = ClientInfo.describe()

            val event = VideoStatisticsEvent(
                docId,
                docType,
                VideoStatisticsEvent.Playback(VideoStatisticsEvent.Playback.Metrics(), bufferCount, currentPosition),
                VideoStatisticsEvent.Client(analyticsSessionId),
                playlistId,
                sessionId,
                bitrate,
                codec,
                resolution,
                listOf(playlistUri)
            )

            // Tracking happens only when the event validates and do-not-track is off.
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
                analytics.track(event)
            }
        }
    }

    /**
     * Read from saved state in init and passed into every QnaViewState.
     */
    internal var navDoc: WebViewNavDoc? = null
        private set
    /**
     * Assigned only when skipSetup is false.
     */
    private lateinit var liveStreamId: String
    internal val eventUrl: String
    internal val emptyText: String

    init {
        if (!skipSetup) {
            navDoc = stateHandle.get<Any>("nav_doc") as? WebViewNavDoc
            // The explicit id wins; otherwise the navigation document's id is used, and otherwise
            // an empty string.
            liveStreamId = stateHandle.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
                ?: navDoc?.liveStreamId ?: ""
            repository.subscribe(liveStreamId)

            // Each lookup throws IllegalStateException if the shared repository was not set up, so
            // construction fails.
            val players = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            players.controller.listeners.add(listener)
            val analyticsPlayers = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            analyticsPlayers.controller.listeners.add(analyticsListener)

            // Tags crash reports with the stream; onCleared overwrites the tag.
            CrashReporter.getInstance().setCustomKey("liveStreamId", liveStreamId)
        }

        // With no event, the user map is empty, so the empty-state template renders without user
        // values.
        val user: Map<String, Any> = if (eventHolder.hasEvent()) {
            ObjectMapperFactory.getObjectMapper().convertValue(eventHolder.event.user, AnalyticParamsTypeReference())
        } else {
            emptyMap()
        }

        // Empty when the session holds no event.
        eventUrl = if (eventHolder.hasEvent()) {
            val nodeUrl = eventHolder.event.nodeUrl
            val eid = eventHolder.event.eid
            // The builder is looked up at runtime and invoked with the node URL and event id
            try {
                (ClassResolver.resolve(
                    (((Process.getThreadPriority(0) + 20) shr 6) + 54844).toChar(),
                    TextUtils.indexOf("", "", 0) + 32,
                    ViewConfiguration.getLongPressTimeout() shr 16
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Rethrows the cause carried by the reflective call, so the caller sees the
                // underlying exception.
                throw e.cause ?: e
            }
        } else {
            ""
        }

        // Rendered once, at construction.
        emptyText = TemplateRenderer.render(strings.translate("qna.empty"), user)

        // Each true update appends one QnaEnabled event. Collection runs in viewModelScope and
        // stops when the view model is cleared.
        QnaEnabledFlow(repository.qnaEnabledUpdates())
            .onEach { events = events + QnaEnabled }
            .launchIn(viewModelScope)
        ModerationFlow(repository.moderationUpdates())
            .onEach { events = events + ModerationEnabled }
            .launchIn(viewModelScope)
    }

    /**
     * Collects eagerly in viewModelScope, so ViewStateCollector runs and refreshes the moderation
     * and caption settings even before the UI subscribes. Until the first snapshot arrives, the
     * value is INITIAL.
     */
    val state: StateFlow<QnaViewState> = ViewStateFlow(liveStream, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, QnaViewState.INITIAL)

    /**
     * Posts through the repository. On success, the posted message is shown only when showPosted
     * is true. On error, the input error message is always shown. Any other result adds nothing.
     */
    suspend fun postQuestion(text: String, anonymous: Boolean, showPosted: Boolean) {
        val result = repository.postQuestion(text, anonymous)

        if (result is NetworkResult.Success) {
            if (showPosted) {
                messages = messages + QnaMessage(strings.translate("qna.input.posted"))
            }
        }

        if (result is NetworkResult.Error) {
            messages = messages + QnaMessage(strings.translate("qna.input.error"))
        }
    }

    /**
     * Returns the whole seconds left in the one-minute window since lastPostTime, after a check on
     * the stored counters.
     */
    fun secondsUntilNextPost(): Long {
        // Integrity check: cached counters are reused while fresh, otherwise recomputed and stored
        val useCached = try {
            val stamp = (ClassResolver.resolve(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 37,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                Color.argb(0, 0, 0, 0) + 142
            ) as Class<*>)
                .getField(decodeName(stringData[21].toInt(), (-stringData[10]).toByte().toInt(), stringData[18].toInt()))
                .getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 1 - (Process.myPid() shr 22), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 1 - TextUtils.getOffsetAfter("", 0), methodName)
                stamp + 1894L >= clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any exception from the check is replaced by a bare RuntimeException, which reaches
            // the caller in SendQuestionCoroutine.
            throw RuntimeException()
        }

        val counters: Array<Any?>
        if (useCached) {
            val lookup = ClassResolver.resolve(
                37 - ExpandableListView.getPackedPositionType(0L),
                View.MeasureSpec.getSize(0).toChar(),
                142 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            ) as Class<*>
            val first = (dataMask and 0xb5).toByte()
            val second = stringData[18]
            counters = lookup.getField(decodeName(first.toInt(), second.toInt(), (second.toInt() or 0xb).toByte().toInt()))
                .get(null) as Array<Any?>
        } else {
            val hash = try {
                val args = arrayOf<Any?>(this)
                val b = (-nameData[5]).toByte()
                val b1 = (b - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(b, b1.toShort(), b1, className)
                val hashClass = Class.forName(className[0] as String)
                val b2 = (nameData[5] + 1).toByte()
                val b3 = (-nameData[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(b2, b2.toShort(), b3, methodName)
                hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            counters = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 37,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 142
                ) as Class<*>)
                    .getMethod(
                        decodeName(stringData[18].toInt(), (-stringData[20]).toByte().toInt(), stringData[4].toInt()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, hash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val maxVolume = AudioTrack.getMaxVolume()
            val store = ClassResolver.resolve(
                37 - TextUtils.getOffsetAfter("", 0),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 141
            ) as Class<*>
            val first = (dataMask and 0xb5).toByte()
            val second = stringData[18]
            store.getField(decodeName(first.toInt(), second.toInt(), (second.toInt() or 0xb).toByte().toInt()))
                .set(null, counters)

            val now = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), -MotionEvent.axisFromString(""), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 1 - Color.blue(0), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsed = SystemClock.elapsedRealtimeNanos()
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timeout1 = ViewConfiguration.getGlobalActionKeyTimeout()
            val stampClass = ClassResolver.resolve(
                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 36,
                (1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar(),
                (if (timeout1 < 0L) -1 else if (timeout1 == 0L) 0 else 1) + 141
            ) as Class<*>
            stampClass.getField(decodeName(stringData[21].toInt(), (-stringData[10]).toByte().toInt(), stringData[18].toInt()))
                .set(null, now)
        }

        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        if (actual != expected) {
            // Mismatching counters deliberately crash here
            ArrayList<String>().add(counters[2] as String)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // Integer division truncates. Example: a last post 45.5 s ago gives (60000 - 45500) / 1000
        // = 14.
        return (60000L - (System.currentTimeMillis() - lastPostTime)) / 1000L
    }

    /**
     * Undoes the registrations made in init and closes the repository. Removing the listeners
     * throws, as in init, if the shared repository is missing.
     */
    override fun onCleared() {
        super.onCleared()

        CrashReporter.getInstance().setCustomKey("liveStreamId", "null")
        CrashReporter.getInstance().setCustomKey("session", "null")

        val players = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        players.controller.listeners.remove(listener)
        val analyticsPlayers = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        analyticsPlayers.controller.listeners.remove(analyticsListener)
        repository.close()
    }

    fun dismissMessage(id: Long) {
        // An unknown id leaves the list unchanged.
        messages = messages.filter { it.id != id }
    }

    /**
     * Queues MinimizePlayer only when a stream exists and is not stream-less, and returns whether
     * it did. With no stream, the comparison yields false.
     */
    fun minimizePlayer(): Boolean {
        val containsOpenLivestream = liveStream.value.stream?.streamLess == false

        if (containsOpenLivestream) {
            events = events + MinimizePlayer
        }

        return containsOpenLivestream
    }

    /**
     * Each view model from this factory gets a new DefaultQnaRepository plus the default
     * service-locator dependencies.
     */
    class Factory(owner: SavedStateRegistryOwner, arguments: Bundle?) : AbstractSavedStateViewModelFactory(owner, arguments) {

        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            val repository = DefaultQnaRepository(0.toByte()) as QnaRepository

            @Suppress("UNCHECKED_CAST")
            return QnaViewModel(handle, repository) as T
        }
    }

    companion object {
        private var cipherKey: Long = 0

        @JvmField
        val stringData = byteArrayOf()

        @JvmField
        val dataMask = 123

        private var nameData = byteArrayOf()

        @JvmField
        val nameSeed = 164

        /**
         * Runs initKey once, when the companion is first loaded.
         */
        init {
            initKey()
        }

        internal fun initKey() {
            cipherKey = -374779247575150499L
        }

        /**
         * Decodes the chars through CipherState with the derived key. It then XORs each char from
         * index 4 onward with one of the first four chars and with a key scaled by position. The
         * first four chars are left out of the result.
         */
        private fun decodeChars(chars: CharArray, count: Int, out: Array<Any?>) {
            val state = CipherState()
            val decoded = CipherState.decode(cipherKey xor -0x739ad0427738b738L, chars, count)
            state.index = 4
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                decoded[state.index] = (decoded[state.index].code.toLong() xor
                    decoded[state.index % 4].code.toLong() xor
                    state.offset * (cipherKey xor -0x739ad0427738b738L)).toInt().toChar()
                state.index++
            }
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds a string of 34 - 2*second bytes. It starts at 114 - first, and each following
         * byte subtracts the next stringData byte plus one, reading from index 40 - 3*third.
         */
        private fun decodeName(first: Int, second: Int, third: Int): String {
            var value = 114 - first
            val data: ByteArray? = stringData
            var index = 40 - third * 3
            val length = 34 - second * 2
            val bytes = ByteArray(length)
            var pos = 0
            if (data == null) {
                value = index + -value - 1
                index++
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    return java.lang.String(bytes, 0).toString()
                }
                value = value + -data!![index] - 1
                index++
            }
        }

        /**
         * Builds a string of size*4 + 16 bytes. It starts at first + 105, and each following byte
         * adds the next nameData byte plus two, reading from index 19 - 15*third.
         */
        private fun decodeBytes(first: Byte, size: Short, third: Byte, out: Array<Any?>) {
            val data: ByteArray? = nameData
            var value = first + 105
            var index = 19 - third * 15
            val length = size * 4 + 16
            val bytes = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (data == null) {
                value = last + index + 2
                index++
            }
            while (true) {
                bytes[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val step = data!![index]
                index++
                pos = next
                value = value + step + 2
            }
        }
    }
}
