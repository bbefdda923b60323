/*
 * Loads an event session from its node and applies the result to app-wide state before handing the
 * session to a completion callback. run attaches node info, stops if the access check rejects the
 * session, then requests session, user and bootstrap data concurrently with one shared header map.
 * Failures of any request go to reportError, but only a successful bootstrap response lets run go
 * on to configure analytics, error reporting, navigation, stored settings and the ready listener.
 * decode and methodName turn inline character and byte tables into the strings used as map keys
 * and reflective method names.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult

import java.util.LinkedHashMap
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Holds one session through a single bootstrap pass; session and nodeInfo are reassigned fields,
 * while errorHandler and finish are the two exits a caller sees.
 */
class SessionBootstrapTask(
        private var session: PrireRoEvent,
        private var nodeInfo: NodeInfo,
        private val generator: EventLoader,
        private val errorHandler: ((Throwable,Int?) -> Unit),
        private val finish: (Session: PrireRoEvent) -> Unit ) {

    /**
     * Suspends until all three requests finish; the async children run in the caller's scope, so
     * cancelling that scope cancels them.
     */
    suspend fun run(scope: CoroutineScope) {

        this.session.nodeInfo = this.nodeInfo

        // Cleared by the access check when loading must not go on.
        var proceed = true
        // The callback passed to check is the only thing that can clear proceed, and it must run
        // before check returns for the return below to take effect.
        this.generator.accessChecker().check(this.session) {
            proceed = false
        }
        if (!proceed) {
            return
        }

        val nodeUrl = this.session.nodeUrl
        val eid = this.session.eid
        val pid = this.session.pid
        // The map starts as a copy of the session's server headers, so adding the agent and device
        // flags leaves the session's own map untouched.
        val authHeaders = LinkedHashMap<String, Any?>()
        authHeaders.putAll<String, Any>(this.session.serverAuthHeaders)
        authHeaders.put("User-Agent", AppEnvironment.get().userAgent())
        authHeaders.put("jailbroken", AppEnvironment.isJailbroken())
        DeviceStatus.updateDeviceStatusDocument()
        // Session, user and bootstrap data are requested concurrently.
        val sessionDeferred = scope.async {
            loadSessionData(nodeUrl, eid, this@SessionBootstrapTask.generator, authHeaders)
        }
        val userDeferred = scope.async {
            loadUserData(nodeUrl, eid, pid, this@SessionBootstrapTask.generator, authHeaders)
        }
        val bootstrapDeferred = scope.async {
            loadBootstrapData(nodeUrl, eid, this@SessionBootstrapTask.generator, authHeaders)
        }

        // Awaiting in this order only fixes when each result is read; all three requests are
        // already running.
        val sessionResult = sessionDeferred.await()
        val userResult = userDeferred.await()
        val bootstrapResult = bootstrapDeferred.await()

        // Session and user failures are reported but do not stop the run, so the session can reach
        // finish without sessionData or user.
        if (sessionResult is NetworkResult.Success) {
            this.session.sessionData = sessionResult.data
        }
        if (sessionResult is NetworkResult.Error) {
            reportError(sessionResult)
        }

        if (userResult is NetworkResult.Success) {
            val userData = userResult.data
            this.session.user = userData
            EventLoader.storeUser(this.session, userData)
        }
        if (userResult is NetworkResult.Error) {
            reportError(userResult)
        }

        if (bootstrapResult is NetworkResult.Error) {
            reportError(bootstrapResult)
        }
        // Any result that is not Success ends the run here without calling finish, whether or not
        // an error was reported above.
        if (bootstrapResult !is NetworkResult.Success) {
            return
        }

        val bootstrapData = bootstrapResult.data
        this.session.bootstrapData = bootstrapData
        // bootstrapData is stored on the session first because the preparer receives only the
        // session.
        this.generator.eventPreparer().prepare(this.session)
        val analyticsLogger = this.generator.analyticsLogger()
        analyticsLogger.endpoint = bootstrapData.get("analytics_endpoint") as? String
        // A new random id is made on every successful run, even when the endpoint came back null
        // because the value was not a String.
        analyticsLogger.sessionId = UUID.randomUUID().toString()
        // A missing or non-Boolean flag turns error reporting off.
        this.generator.errorReporter().setEnabled((bootstrapData.get("error_reporting") as? Boolean) ?: false)
        // This cast throws if "navs" is absent or not a map, which ends the run before finish.
        val navMap = bootstrapData.get("navs") as MutableMap<String, Map<String, Any>>
        val navOverrides = this.generator.loadNavOverrides(this.session, this.session.eventConfig)
        if (navOverrides != null) {
            // An id under the empty key takes priority over "nav_id"; if neither is a String the
            // overrides are ignored.
            val navId = (navOverrides.get("") ?: navOverrides.get("nav_id")) as? String
            if (navId != null) {
                val existingProps = navMap.get(navId)
                val updatedProps = existingProps?.toMutableMap() ?: LinkedHashMap<String, Any>()
                updatedProps.putAll(navOverrides)
                // Override values replace the existing properties of that nav, and keys the
                // overrides lack are kept.
                navMap.put(decode(107, charArrayOf(), 8).intern(), updatedProps)
            }
        }

        this.generator.bootstrapStore().save(bootstrapData)
        AppEnvironment.get().storeNavs(navMap)
        EventLoader.applyEventSettings(session)
        // Like the nav map, this cast throws when the decoded key is missing.
        val bootstrapSection = bootstrapData.get(decode(31, charArrayOf(), 5).intern()) as Map<String, Any>
        EventLoader.applyBootstrapSection(bootstrapSection)
        EventLoader.completeSetup(session);
        EventReadyListener.lazyInstance().value.onEventReady()
        // finish runs only after every store, setup and ready notification above has completed.
        finish(session)
    }


    private fun reportError(result: NetworkResult.Error) {
        val exception = result.exception
        val httpCode = result.httpCode
        // getAndSet(true) returns the previous flag, so only the first error seen by this
        // generator reaches errorHandler and later ones are dropped.
        if (!this.generator.errorReported().getAndSet(true)) {
            this.errorHandler(exception, httpCode)
        }
    }

    /**
     * Byte deltas read by methodName, starting at the index it derives from offsetKey.
     */
    private var encodedBytes: ByteArray = byteArrayOf()
    /**
     * Lookup table that decode maps through a reflective per-character call before indexing it by
     * row and column.
     */
    private var decodedChars: CharArray = charArrayOf()
    /**
     * Passed through a reflective call in decode to get the table width.
     */
    private val mask: Char = '\u85f5'

    // Decodes a string from the cipher table, two characters at a time.
    private fun decode(key: Int, input: CharArray, length: Int): String {
        val state = CipherState()
        var table = this.decodedChars
        // A fresh array is built each call, so the stored table itself is never changed.
        val resolved = CharArray(table.size)
        for (i in table.indices) {
            resolved[i] = try {
                (ClassResolver.resolve(20 - TextUtils.getOffsetBefore("", 0),
                        (KeyEvent.normalizeMetaState(0) + 21675).toChar(),
                        111 - (Process.myPid() shr 22)) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                        .invoke(null, table[i].code) as Char
            } catch (e: Throwable) {
                // Reflection wraps thrown errors, so the cause is rethrown to surface the real
                // failure.
                throw e.cause ?: e
            }
        }
        table = resolved

        val width: Int = try {
            ((ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20,
                    (-16755541 - Color.rgb(0, 0, 0)).toChar(),
                    Process.getGidForName("") + 112) as Class<*>)
                    .getMethod("", Int::class.javaPrimitiveType)
                    .invoke(null, this.mask.code) as Char).code
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        val masked = CharArray(length)
        val pairedLength: Int
        // With an odd length the last character cannot be paired, so it is only shifted down by
        // key; for length 5, pairs cover indices 0 to 3 and index 4 is handled here.
        if (length % 2 != 0) {
            pairedLength = length - 1
            masked[pairedLength] = (input[pairedLength].code - key).toChar()
        } else {
            pairedLength = length
        }

        if (pairedLength > 1) {
            state.index = 0
            while (state.index < pairedLength) {
                state.first = input[state.index].code
                state.second = input[state.index + 1].code
                // Two equal codes in a pair are each shifted down by key instead of going through
                // the table.
                if (state.first == state.second) {
                    masked[state.index] = (state.first - key).toChar()
                    masked[state.index + 1] = (state.second - key).toChar()
                } else {
                    // Each code is split into a row and column of a grid width characters wide;
                    // with width 5, code 13 gives row 2, column 3.
                    state.firstRow = state.first / width
                    state.firstColumn = state.first % width
                    state.secondRow = state.second / width
                    val column = try {
                        val minVolume = AudioTrack.getMinVolume()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        (ClassResolver.resolve(47 - TextUtils.getTrimmedLength(""),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                packedPosition.compareTo(0L) + 346) as Class<*>)
                                .getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Any::class.java)
                                .invoke(null, state, state, width, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    if (column == state.secondColumn) {
                        try {
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            (ClassResolver.resolve(zoomTimeout.compareTo(0L) + 16,
                                    (60955 - View.MeasureSpec.getSize(0)).toChar(),
                                    560 - KeyEvent.normalizeMetaState(0)) as Class<*>)
                                    .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    .invoke(null, state, state, width, width)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Moves the second row up by one with wraparound; with width 5, row 0
                        // becomes 4.
                        state.secondRow = (state.secondRow + width - 1) % width
                        masked[state.index] = table[state.firstRow * width + state.firstColumn]
                        masked[state.index + 1] = table[state.secondRow * width + state.secondColumn]
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: both columns move left by one with wraparound, so column 0
                        // becomes width minus 1.
                        state.firstColumn = (state.firstColumn + width - 1) % width
                        state.secondColumn = (state.secondColumn + width - 1) % width
                        masked[state.index] = table[state.firstRow * width + state.firstColumn]
                        masked[state.index + 1] = table[state.secondRow * width + state.secondColumn]
                    } else {
                        // Different row and column: each takes the other's column, so with width
                        // 5, rows 1 and 2 with columns 2 and 3 read table[8] and table[12].
                        masked[state.index] = table[state.firstRow * width + state.secondColumn]
                        masked[state.index + 1] = table[state.secondRow * width + state.firstColumn]
                    }
                }
                state.index += 2
            }
        }

        // Every output character, paired or not, gets this final XOR.
        for (i in 0 until length) {
            masked[i] = (masked[i].code xor 0x359a).toChar()
        }

        return String(masked)
    }

    /**
     * Builds an ISO-8859-1 string of lengthKey*4+1 bytes: the first is 121 - seed*7 and each later
     * byte adds the next delta from encodedBytes. With lengthKey 0 only the first byte is written
     * and encodedBytes is not read.
     */
    private fun methodName(seed: Int, lengthKey: Byte, offsetKey: Byte): String {
        val encoded = this.encodedBytes
        // Each step of offsetKey moves the starting delta three bytes earlier.
        var sourceIndex = 4 - offsetKey * 3
        var value = 121 - seed * 7
        val masked = ByteArray(lengthKey * 4 + 1)
        var i = 0
        while (true) {
            masked[i] = value.toByte()
            if (i == masked.size - 1) {
                break
            }

            ++i
            value += encoded[sourceIndex].toInt()
            ++sourceIndex
        }

        return String(masked, Charsets.ISO_8859_1)
    }

}
