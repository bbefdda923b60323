/*
 * Backs a live-stream session screen by holding LiveData for the session, questions, participants,
 * current question, interaction, poll, live flag and voting toggle. That LiveData is filled from
 * three sources: coroutine tasks launched on viewModelScope, signal listeners registered on the
 * shared SignalWebSocket, and player callbacks attached to the repository's controller.
 * Construction starts the tasks and registers the listeners, and onCleared unregisters them. Poll
 * state goes through onPollLoaded, which records pollExecutionId and opens a voting listener for
 * that execution, while clearPoll tears both down. Questions are posted through the repository and
 * reported back through toastEvent, with a rate-limited variant.
 */
package o

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.EventTracker
import app.SignalWebSocket
import app.SingleEventLiveData
import common.Repository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The defaults pull shared singletons from the service locators. When skipInitialFetch is true the
 * init block does nothing: no task is launched and no socket or player listener is registered, so
 * every LiveData keeps its initial value until a caller writes to it.
 */
class LiveStreamViewModel(
    private val liveStreamId: String,
    private val liveStreamConfig: LiveStreamRepository = LiveStreamRepository(),
    private val socketClient: SignalWebSocket = DependencyContainer.liveConnection,
    override val appScripts: AppScriptsExecutor = DependencyContainer.sequence,
    private val eventBus: EventTracker = EventTracker.instance,
    override val scope: CoroutineScope = ServiceLocator.scope,
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    skipInitialFetch: Boolean = false
) : VirtualSessionViewModel() {

    /**
     * Number of questions accepted by postQuestionWithLimit in the current window; it is reset to
     * 0 once 60 seconds pass after windowStartMillis.
     */
    private var questionWindowCount: Int = 0
    /**
     * Time of the most recently accepted question, not of the first one in the window. It starts
     * at 0, so the first call always finds the window expired.
     */
    private var windowStartMillis: Long = 0L

    //#region Variables
    private val sessionResult = MutableLiveData<VirtualSession?>()
    /**
     * Each writable "...Result" LiveData is paired with a distinctUntilChanged view, so observers
     * are not re-notified when a value equal to the previous one is written.
     */
    val session = sessionResult.distinctUntilChanged()
    val questionsResult = MutableLiveData<List<Question>>()
    val questions = questionsResult.distinctUntilChanged()
    val participantsResult = MutableLiveData<List<Participant>?>()
    val participants = participantsResult.distinctUntilChanged()
    val questionResult = MutableLiveData<Question?>()
    val question = questionResult.distinctUntilChanged()
    val interactionResult = MutableLiveData<Interaction?>()
    val interaction = interactionResult.distinctUntilChanged()
    internal val pollResult = MutableLiveData<Poll?>()
    val poll = pollResult.distinctUntilChanged()
    /**
     * Starts false and is written from player metadata; its distinct view stays private and is
     * handed out only through the isLive getter.
     */
    internal val isLiveResult = MutableLiveData(false)
    private val _isLive = isLiveResult.distinctUntilChanged()
    private val isVotingEnabledResult = MutableLiveData(false)
    val isVotingEnabled = isVotingEnabledResult.distinctUntilChanged()
    /**
     * One-shot UI events (refresh, toast, reload, poll closed) use SingleEventLiveData rather than
     * the plain LiveData above.
     */
    val refreshEvent = SingleEventLiveData<Void>()
    val toastEvent = SingleEventLiveData<String?>()
    val reloadEvent = SingleEventLiveData<Void>()
    val pollClosedEvent = SingleEventLiveData<Boolean?>()
    val unusedEvent = SingleEventLiveData<Any?>()
    /**
     * An empty string means no active poll execution; initVotingSocket refuses to register while
     * it is empty.
     */
    var pollExecutionId = ""
    var hasStarted = false
    /**
     * Set by initVotingSocket and nulled by clearPoll; while it is non-null, initVotingSocket will
     * not register a second voting listener.
     */
    private var pollSocketListener: SignalWebSocket.SignalListener? = null
    var isPaused: Boolean = false
    /**
     * These overrides map the base class's hooks onto this class's state: refresh clears the poll,
     * and ratingRefresh relaunches ModerationRefreshTask through the companion.
     */
    override val interactionContext get() = interactionResult
    override val viewers get() = participantsResult
    override val ratingLiveData: MutableLiveData<Boolean?> get() = pollClosedEvent
    override var qnaModerationEnabled = false
    override fun sessionId() = liveStreamId
    override fun sessionLiveData() = sessionResult
    override fun questionList() = questionResult
    override fun refresh() = clearPoll()
    override fun ratingRefresh() = refreshModeration(this)
    override fun requestContext() = DependencyContainer.apiClient
    //#endregion

    private val playerListener = object : PlayerEventListener {
        // Player metadata drives three things here: the live flag, the poll, and the currently
        // highlighted question.
        override fun onMetaData(metadata: Map<String, Any?>?) {
            Logger.verbose("metadata: $metadata")

            // Fallback chain for the live flag: a Boolean under "is_live", then the session's own
            // isLive, then false. A non-Boolean value such as the string "true" fails the safe
            // cast and falls through to the session value.
            val isLive = metadata?.get("is_live") as? Boolean
                    ?: session.value?.isLive
                    ?: false
            // setValue is the main-thread LiveData write, so this callback has to arrive on the
            // main thread.
            isLiveResult.setValue(isLive)

            // A stream that has stopped while the session is FINISHED fires refreshEvent so the
            // screen can reload its final state.
            if (!isLive &&
                VirtualSession.State.FINISHED == session.value?.state) {
                refreshEvent.trigger()
            }

            // With null metadata only the live flag above is updated; the poll and the question
            // are left untouched.
            if (metadata != null) {
                // Polls are only handled for published sessions. A missing "poll" entry closes the
                // current poll; a present one is wrapped under "pollExecution" and sent through
                // submitPoll, which parses it and hands it to onPollLoaded.
                if (session.value?.isPublished == true) {
                    val poll = metadata["poll"] as? Map<*, *>
                    if (poll == null) {
                        pollClosedEvent.postValue(true)
                        clearPoll()
                    } else {
                        submitPoll(mapOf("pollExecution" to poll))
                    }
                }

                // A missing or non-map entry clears the current question. A map is parsed by
                // QuestionParseTask on dispatcher (IO by default), off the callback thread.
                val questionData = metadata[""] as? Map<*, *>
                if (questionData == null) {
                    questionResult.setValue(null)
                } else {
                    viewModelScope.launch(dispatcher, block = QuestionParseTask(questionData as Map<String, Any>, this@LiveStreamViewModel))
                }
            }
        }

        // This listener only uses metadata; the remaining player callbacks are deliberately empty.
        override fun onLoadingChanged(loading: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onSubtitlesTracksInfoChanged(list: List<SubtitleTrack>?) {}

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

        override fun onMutedStateChanged(muted: Boolean) {}
    }

    /**
     * Turns each player statistics callback into a VideoStatisticsEvent, combining the player
     * values with the document fields read from the session's analyticParams.
     */
    private val analyticsListener = object : PlayerEventListener {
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

            // deliveryType may stay null, while documentId defaults to an empty string when the
            // session or the parameter is absent.
            val deliveryType = session.value?.analyticParams?.get("document_type") as? String
            val documentId = session.value?.analyticParams?.get("document_id") as? String ?: ""
            val clientInfo = ClientInfo.describe()

            // Playback metrics start from a default Metrics instance, and the single playlistUri
            // is wrapped in a one-element list.
            val event = VideoStatisticsEvent(
                documentId,
                deliveryType,
                VideoStatisticsEvent.Playback(
                    VideoStatisticsEvent.Playback.Metrics(),
                    bufferCount,
                    currentPosition
                ),
                VideoStatisticsEvent.Client(clientInfo),
                playlistId,
                sessionId,
                bitrate,
                codec,
                resolution,
                listOf(playlistUri)
            )
            // The event is sent only if EventTracker accepts it as valid and do-not-track is off;
            // otherwise it is dropped silently.
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
                eventBus.track(event)
            }
        }

        // Only statistics matter to this listener; its other callbacks do nothing.
        override fun onLoadingChanged(loading: Boolean) {}

        override fun onRenderedFirstFrame() = Unit

        override fun onSubtitlesTracksInfoChanged(list: List<SubtitleTrack>?) {}

        override fun onMetaData(map: Map<String, Any?>?) {}

        override fun onMutedStateChanged(muted: Boolean) {}
    }

    //#region Signal Listeners
    private val sessionSignalListener: RatingSignalListener by lazy {
        // Each signal listener gets this view model, a listener name and a topic, both built from
        // liveStreamId. They are lazy, but onCleared removes all of them, which creates them at
        // that point even if init never registered them.
        RatingSignalListener(
            this, String.format(
                "liveStream_%s",
                liveStreamId
            ), String.format(
                "document/live_stream/%s/update",
                liveStreamId
            )
        )
    }

    private val questionSignalListener: QuestionSignalListener by lazy {
        QuestionSignalListener(
            this,
            String.format("questions_%s", liveStreamId), String.format("liveStream/%s/questions", liveStreamId)
        )
    }

    private val interactionSignalListener: InteractionSignalListener by lazy {
        InteractionSignalListener(
            this,
            String.format("vm_interactions_%s", liveStreamId),
            String.format("liveStream/%s/interactions", liveStreamId)
        )
    }

    private val pollSignalListener: PollSignalListener by lazy {
        PollSignalListener(
            this,
            String.format("poll_%s", liveStreamId), String.format("%s/poll/executed", liveStreamId)
        )
    }

    private val moderationSignalListener: ModerationSignalListener by lazy {
        ModerationSignalListener(
            this,
            String.format("poll_closed_%s", liveStreamId), String.format("%s/poll/closed", liveStreamId)
        )
    }
    //#endregion

    init {
        // Order of startup: moderation and poll-state tasks, the initial state fetch, then the
        // five socket listeners. Player listeners are attached only when liveStreamConfig.event
        // exists.
        if (!skipInitialFetch) {
            viewModelScope.launch(block = ModerationRefreshTask(0L, this))
            viewModelScope.launch(block = PollStateTask(0L, this))
            fetchInitialState(0L)
            socketClient.addListener(sessionSignalListener)
            socketClient.addListener(questionSignalListener)
            socketClient.addListener(interactionSignalListener)
            socketClient.addListener(pollSignalListener)
            socketClient.addListener(moderationSignalListener)
            if (liveStreamConfig.event != null) {
                val repository = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                // The analytics listener is attached whenever an event is configured;
                // Repository.getInstance returning null throws instead of skipping.
                repository.controller.listeners.add(analyticsListener)
                // The metadata listener is attached only when id3Enabled is set, so without it the
                // live flag, poll and question are never updated from the player.
                if (liveStreamConfig.event!!.id3Enabled) {
                    val playerRepository = Repository.getInstance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    playerRepository.controller.listeners.add(playerListener)
                }
            }
        }
    }

    // Runs an integrity check against a cached checksum table before handing out the live state
    @Suppress("UNCHECKED_CAST")
    val isLive: LiveData<Boolean>
        get() {
            // These three bytes are 0, 1 and 1, and they are reused below to name the same
            // timestamp field for both the read and the write.
            val timestampIndex: Byte = 0
            val timestampKey = (timestampIndex + 1).toByte()
            val timestampLength = timestampKey
            // Loads a holder class and reads a static long. A value of -1 means nothing is cached;
            // otherwise the cache is treated as current if the stored long plus 1861 is not below
            // the value returned by a reflected no-argument static method.
            val cached = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holder = HiddenClasses.load(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 27,
                    (Gravity.getAbsoluteGravity(0, 0) + 60048).toChar(),
                    179 - Color.alpha(0)
                ) as Class<*>
                val timestamp = holder.getField(
                    decodeFieldName(timestampIndex.toInt(), timestampKey.toShort(), timestampLength.toInt())
                ).getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), 21 - ImageFormat.getBitsPerPixel(0), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), android.os.Process.getGidForName("") + 16, clockMethodName)
                    timestamp + 1861L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any failure during this lookup is replaced by a bare RuntimeException, so the
                // original cause is not kept.
                throw RuntimeException()
            }

            // The cached branch reads a stored array from a static field. The other branch
            // computes a fresh array, stores it in that same field, and records a new timestamp.
            val table: Array<Any?> = if (cached) {
                val holder = HiddenClasses.load(
                    TextUtils.getOffsetBefore("", 0) + 27,
                    (60048 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    179 - View.MeasureSpec.getMode(0)
                ) as Class<*>
                // This index and key are derived the same way as in the store further down, so the
                // read and the write address the same field.
                val tableIndex = (fieldIndexSeed and 3).toByte()
                val tableKey = (tableIndex - 1).toByte()
                holder.getField(decodeFieldName(tableIndex.toInt(), tableKey.toShort(), tableKey.toInt()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 26 - TextUtils.getOffsetAfter("", 0), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val contextMethodName = arrayOfNulls<Any>(1)
                decryptChars(
                    charArrayOf(),
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 17,
                    contextMethodName
                )
                // The Context comes from a reflected static call and is narrowed to the
                // application context. If none is available, the getter returns the live flag
                // without any check.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return _isLive
                }
                // Computes an Int from this instance through a reflected static method. Reflection
                // wraps thrown errors in an InvocationTargetException, so the cause is rethrown to
                // surface the real error.
                val checksum = try {
                    val checksumClassName = arrayOfNulls<Any>(1)
                    decodeTypeName(
                        typeNameData[32].toShort(),
                        typeNameData[25],
                        typeNameData[25].toShort(),
                        checksumClassName
                    )
                    val checksumClass = Class.forName(checksumClassName[0] as String)
                    val checksumMethodName = arrayOfNulls<Any>(1)
                    decodeTypeName(
                        (typeIndexSeed and 0x2e).toByte().toShort(),
                        typeNameData[31],
                        typeNameData[25].toShort(),
                        checksumMethodName
                    )
                    checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java)
                        .invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Calls a reflected static method with the arguments (context, checksum, 4), whose
                // declared parameter types are a loaded class followed by two ints, and expects an
                // Object array back.
                val fresh = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    val ownerKey = methodNameData[20]
                    val ownerClass = Class.forName(decodeMethodName(ownerKey.toShort(), ownerKey.toShort(), ownerKey))
                    val nameKey = methodNameData[74]
                    val methodName = decodeMethodName(nameKey.toShort(), nameKey.toShort(), nameKey)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = typeNameData[25]
                    val typeLength = typeNameData[7]
                    val parameterTypeName = arrayOfNulls<Any>(1)
                    decodeTypeName(
                        typeKey.toShort(),
                        (typeKey.toInt() or 0x25).toByte(),
                        typeLength.toShort(),
                        parameterTypeName
                    )
                    parameterTypes[0] = Class.forName(parameterTypeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Saves the fresh array for later calls, then records the current clock value in
                // the timestamp field read at the top, so later calls within the window take the
                // cached branch.
                val tableHolder = HiddenClasses.load(
                    MotionEvent.axisFromString("") + 28,
                    (60048 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 179
                ) as Class<*>
                val tableIndex = (fieldIndexSeed and 3).toByte()
                val tableKey = (tableIndex - 1).toByte()
                tableHolder.getField(decodeFieldName(tableIndex.toInt(), tableKey.toShort(), tableKey.toInt()))
                    .set(null, fresh)
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), 22 - Drawable.resolveOpacity(0, 0), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), TextUtils.getOffsetBefore("", 0) + 15, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (HiddenClasses.load(
                    27 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                    (60048 - View.MeasureSpec.getSize(0)).toChar(),
                    179 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>)
                    .getField(decodeFieldName(timestampIndex.toInt(), timestampKey.toShort(), timestampLength.toInt()))
                    .set(null, now)
                fresh
            }

            // Both the first and the second slot of the table must hold IntArrays; only their
            // first elements are compared.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                val reports: MutableList<Any?> = ArrayList()
                // On a mismatch the table is passed to two reflected static methods in turn, and
                // any error they throw is unwrapped as above.
                val firstReport = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (HiddenClasses.load(
                        23 - TextUtils.indexOf("", ""),
                        ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 63938).toChar(),
                        KeyEvent.normalizeMetaState(0) + 1152
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(table))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (HiddenClasses.load(
                        23 - TextUtils.getOffsetAfter("", 0),
                        (63938 - TextUtils.getTrimmedLength("")).toChar(),
                        1152 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(table))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
            // Every path that completes returns the same private distinct LiveData; the work above
            // only produces side effects or exceptions.
            return _isLive
        }

    /**
     * Registers at most one voting listener. It does nothing while one already exists or while no
     * poll execution id has been recorded.
     */
    fun initVotingSocket() {
        if (pollSocketListener != null || pollExecutionId.length <= 0) {
            logDebug("Trying to initialise the poll voting socket listener but the current poll execution id is empty!")
            return
        }
        // The listener name is fixed for the stream, but the topic includes pollExecutionId, so
        // the listener is tied to the execution that was current when it was registered.
        pollSocketListener = object : SignalWebSocket.SignalListener(
            String.format(
                "voting_poll_%s",
                liveStreamId
            ), String.format(
                "%s/poll/results/%s",
                liveStreamId, pollExecutionId
            )
        ) {
            // Each result signal is parsed into a Poll and posted. Parse failures are only logged,
            // so one bad signal does not unregister the listener.
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                try {
                    pollResult.postValue(parsePoll(signal))
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }.apply { socketClient.addListener(this) }
    }

    /**
     * Launches InitialStateTask in viewModelScope's own context, without the IO dispatcher used
     * for question parsing; delayMillis is handed to the task.
     */
    fun fetchInitialState(delayMillis: Long = 0) {
        Logger.verbose("fetchInitialState")
        viewModelScope.launch(block = InitialStateTask(delayMillis, this))
    }

    //#region Socket Signal Handlers

    fun submitPoll(map: Map<String, *>) = try {
        // Jackson's convertValue throws IllegalArgumentException when the map cannot be bound to
        // Poll; that error and any other Exception are logged and swallowed.
        onPollLoaded(parsePoll(map))
    } catch (e: Exception) {
        logError(e)
    }

    /**
     * A poll that carries an execution becomes the active poll. A null poll, or one without an
     * execution, is treated as closed: pollClosedEvent fires and the poll state is cleared.
     */
    fun onPollLoaded(poll: Poll?) {
        if (poll?.pollExecution != null) {
            // If a voting listener is already registered, initVotingSocket keeps it, so its topic
            // stays on the earlier execution until clearPoll runs.
            pollExecutionId = poll.pollExecution.id
            pollResult.postValue(poll)
            initVotingSocket()
        } else {
            pollClosedEvent.postValue(true)
            clearPoll()
        }
    }

    /**
     * Unregisters the voting listener if there is one, then resets the id. postValue makes the
     * null poll safe to publish from any thread, so this can be called from socket or player
     * callbacks.
     */
    fun clearPoll() {
        if (pollSocketListener != null) {
            socketClient.removeListener(pollSocketListener!!)
        }
        pollSocketListener = null
        pollResult.postValue(null)
        pollExecutionId = ""
    }
    //#endregion

    fun toggleVoting() {
        // Flips the flag by reading the distinct view's current value and writing its negation to
        // the source; setValue requires the main thread.
        isVotingEnabled.value!!.also { isVotingEnabledResult.setValue(!it) }
    }

    /**
     * Shows a translated toast for success or for error. Any other result type leaves the text
     * empty, and that empty string is still posted to toastEvent.
     */
    suspend fun postQuestion(text: String, anonymous: Boolean) {
        var result: String = ""
        val result1 = liveStreamConfig.postQuestion(liveStreamId, text, anonymous)
        if (result1 is NetworkResult.Success) {
            result1.data
            result = ServiceLocator.getTranslator().translate("qna.input.posted")
        }
        if (result1 is NetworkResult.Error) {
            result1.exception
            result1.httpCode
            result = ServiceLocator.getTranslator().translate("qna.input.error")
        }
        toastEvent.setValue(result)
    }

    /**
     * Allows two accepted posts, then blocks until 60 seconds after the most recent one. Example:
     * posts at 0 s and 10 s leave the count at 2 with the window starting at 10 s; at 30 s, 20 s
     * have elapsed, so the post is refused with (60000 - 20000) / 1000 = 40 seconds inserted into
     * {0}; at 70 s the count resets.
     */
    suspend fun postQuestionWithLimit(text: String, anonymous: Boolean) {
        var errorMessage: String = ""

        // Reset the rate-limit period if 60 seconds have elapsed
        if (System.currentTimeMillis() - windowStartMillis >= 60_000) {
            // Runs before the limit check so that an expired window never blocks a post.
            questionWindowCount = 0
        }

        if (questionWindowCount >= 2 && System.currentTimeMillis() - windowStartMillis < 60_000) {
            val remainingSeconds = (60_000 - (System.currentTimeMillis() - windowStartMillis)) / 1000
            errorMessage = ServiceLocator.getTranslator().translate("qna.input.qna_limit")
                .replace("{0}", remainingSeconds.toString())
        } else {
            // The count and the window start are updated before the network call, so a post that
            // later fails still uses up one slot.
            questionWindowCount++
            windowStartMillis = System.currentTimeMillis()

            val result = liveStreamConfig.postQuestion(liveStreamId, text, anonymous)
            if (result is NetworkResult.Error) {
                result.exception
                result.httpCode
                errorMessage = ServiceLocator.getTranslator().translate("qna.input.error")
            }
        }

        // Only the limit message or an error produces a toast; a successful post shows nothing
        // here.
        if (errorMessage.length > 0) {
            toastEvent.setValue(errorMessage)
        }
    }

    /**
     * Removes all five signal listeners, the voting listener, and both player listeners. The
     * player listeners are removed even when init never added them, and the call throws if the
     * repository was never set up.
     */
    public override fun onCleared() {
        super.onCleared()
        socketClient.removeListener(sessionSignalListener)
        socketClient.removeListener(interactionSignalListener)
        socketClient.removeListener(questionSignalListener)
        socketClient.removeListener(pollSignalListener)
        socketClient.removeListener(moderationSignalListener)
        if (pollSocketListener != null) {
            socketClient.removeListener(pollSocketListener!!)
        }
        val repository = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.controller.listeners.remove(playerListener)
        val playerRepository = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        playerRepository.controller.listeners.remove(analyticsListener)
    }

    /**
     * Ignores modelClass and always builds the view model with its default dependencies, so the
     * unchecked cast only holds when a LiveStreamViewModel is requested.
     */
    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LiveStreamViewModel(liveStreamId) as T
        }
    }

    companion object {
        /**
         * The byte tables and seeds below are the inputs to the three name decoders at the end of
         * the companion.
         */
        @JvmField
        val methodNameData = byteArrayOf()

        @JvmField
        val methodNameSeed = 207

        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldIndexSeed = 245

        private var typeNameData = byteArrayOf()

        @JvmField
        val typeIndexSeed = 152

        /**
         * These key chars start empty and are filled by initKeys from the companion's init block,
         * before any call to decryptChars can use them.
         */
        private var teaKey1: Char = '\u0000'
        private var teaKey0: Char = '\u0000'
        private var teaKey2: Char = '\u0000'
        private var teaKey3: Char = '\u0000'

        init {
            initKeys()
        }

        @JvmStatic
        fun parsePoll(map: Map<String, *>): Poll {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val poll = mapper.convertValue(map, object : TypeReference<Poll>() {})
            return poll
        }

        @JvmStatic
        fun pollFrom(execution: PollExecution): Poll = Poll(execution)

        @JvmStatic
        fun fetchInitialStateFor(value: LiveStreamViewModel) {
            value.viewModelScope.launch(block = InitialStateTask(0L, value))
        }

        @JvmStatic
        fun refreshModeration(value: LiveStreamViewModel) {
            value.viewModelScope.launch(block = ModerationRefreshTask(0L, value))
        }

        @JvmStatic
        fun logDebug(message: String) = Logger.debug(message)

        @JvmStatic
        fun logError(t: Throwable) = Logger.error(t)

        internal fun initKeys() {
            teaKey1 = '\uc72d'
            teaKey3 = '\u8af6'
            teaKey0 = '\u8fb7'
            teaKey2 = '\u1d74'
        }

        // TEA-style decryption of an obfuscated name, two chars per block
        private fun decryptChars(input: CharArray, length: Int, out: Array<Any?>) {
            val position = IndexHolder()
            val output = CharArray(input.size)
            position.index = 0
            val block = CharArray(2)
            while (position.index < input.size) {
                block[0] = input[position.index]
                block[1] = input[position.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum) xor
                            ((block[0].code shl 4) + (teaKey2.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code) xor
                            ((block[0].code ushr 5) + (teaKey3.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum) xor
                            ((block[1].code shl 4) + (teaKey0.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code) xor
                            ((block[1].code ushr 5) + (teaKey1.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                output[position.index] = block[0]
                output[position.index + 1] = block[1]
                position.index += 2
            }
            out[0] = String(output, 0, length)
        }

        // Rebuilds a reflected field name from the encoded byte table
        private fun decodeFieldName(indexKey: Int, valueKey: Short, lengthKey: Int): String {
            var index = indexKey * 3 + 4
            var value = 119 - valueKey * 5
            val length = 5 - lengthKey
            val data = fieldNameData
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                value = index + -length - 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -data[index] - 2
                index++
                position = next
            }
        }

        // Rebuilds a reflected class or method name from the encoded byte table
        private fun decodeMethodName(valueKey: Short, lengthKey: Short, indexKey: Byte): String {
            var index = 123 - indexKey * 119
            val data = methodNameData
            val length = lengthKey * 100 + 20
            var value = valueKey * 26 + 73
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                value = last + -index - 4
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                position++
                index++
                value = value + -delta - 4
            }
        }

        // Rebuilds a reflected type name from the encoded byte table
        private fun decodeTypeName(valueKey: Short, indexKey: Byte, lengthKey: Short, out: Array<Any?>) {
            var index = 41 - indexKey
            var value = valueKey + 97
            val data = typeNameData
            val length = lengthKey * 7 + 16
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = value + last - 4
                index++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value + data[index] - 4
                index++
            }
        }
    }

    // Groups cursor rows by their id column into sets of entries
    class CursorSetCollector(private val map: MutableMap<Long, MutableSet<Any?>>) :
        RowMapping.CursorHandler {

        /**
         * Reads from the cursor's current position to the end and does not close it. Column 0 is
         * the long key, and columns 1 and 2 become one Entry. A set is created the first time a
         * key is seen, results go into the caller's map, and null is returned.
         */
        override fun handle(source: Any?): Any? {
            val cursor = source as Cursor
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val entries = map[id] ?: HashSet<Any?>().also { map[id] = it }
                entries.add(RowMapping.Entry(cursor.getString(1), cursor.getString(2)))
            }
            return null
        }
    }
}
