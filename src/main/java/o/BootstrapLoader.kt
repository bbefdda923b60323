/*
 * Loads an event's remote state and applies it to the event. load attaches the node info and runs
 * a preparation step that can abort. It then builds one header map and starts three concurrent
 * fetches (session, user, bootstrap) in the caller's scope. Each result is applied on success and
 * passed to reportFailure. Only a successful bootstrap drives the analytics, reporting, nav, theme
 * and current-event updates and onDone. The companion turns int tables into strings with a
 * 16-round block routine whose keys and per-round step come from reflective calls.
 */
package o

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import core.EventActivationUseCase
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Bootstraps a [PrireRoEvent]: loads its session, user and bootstrap data and applies them.
 */
internal class BootstrapLoader(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val generator: EventBootstrapper,
    private val onError: (Throwable?, Int?) -> Unit,
    private val onDone: (PrireRoEvent) -> Unit
) {

    /**
     * Needs to be called from a coroutine, because it suspends on the three fetch results. The
     * async jobs it starts become children of the given scope.
     */
    suspend fun load(scope: CoroutineScope) {
        event.setNodeInfo(nodeInfo)

        // Stop here if the preparation step reported a failure
        var proceed = true
        // The failure lambda has to run before prepare returns for the proceed check to see it. In
        // that case onError gets two nulls and nothing is fetched.
        generator.bom()
            .prepare(event) {
                proceed = false
                onError(null, null)
            }
        if (!proceed) return

        // These values are read once, after preparation, so all three fetches use the same node
        // URL and ids.
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid

        // Set the standard headers...
        val headers: MutableMap<String, Any> = mutableMapOf()
        // The event's auth headers go in first, so the User-Agent and jailbroken entries replace
        // any same-named auth header.
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = AppInfo.ownerHelper.instance().userAgent()
        headers["jailbroken"] = AppInfo.isJailbroken()

        // Update the status of the device...
        DeviceStatus.updateDeviceStatusDocument()

        // The three requests are started before any await, so they run concurrently and the total
        // wait is about the slowest fetch, not the sum.
        val session = scope.async {
            generator.fetchSession(nodeUrl, eid, headers)
        }

        val user = scope.async {
            generator.fetchUser(nodeUrl, eid, pid, headers)
        }
        val bootstrap = scope.async {
            generator.fetchBootstrap(nodeUrl, eid, headers)
        }

        val awaitedSession = session.await()
        val awaitedUser = user.await()
        val awaitedBootstrap = bootstrap.await()

        // The results are independent: a failed session does not stop the user or bootstrap
        // results from being applied.
        if (awaitedSession is NetworkResult.Success<*>) {
            event.setSessionData(awaitedSession.data as Session)
        }
        // Called for every result. Only NetworkResult.Error variants can reach onError.
        reportFailure(awaitedSession)

        if (awaitedUser is NetworkResult.Success<*>) {
            val userData = awaitedUser.data as User
            event.user = userData
            EventActivationUseCase.saveUserCredentials(event, userData)
        }
        reportFailure(awaitedUser)

        if (awaitedBootstrap is NetworkResult.Success<*>) {
            val data = awaitedBootstrap.data as Map<String, Any>
            event.setBootstrapData(data)
            generator.analyticsConfig()
                .configure(event)

            // Configure the analytics endpoint and device id...
            generator.analyticsLogger().run {
                // A missing or non-string endpoint sets the endpoint to null.
                remoteEndpoint = data["analytics_endpoint"] as? String

                // A fresh random id is assigned on every successful bootstrap load.
                remoteDeviceID = UUID.randomUUID().toString()
            }

            // Configure error reporting...
            (data["error_reporting"] as? Boolean ?: false)
                .also {
                    generator.reportingConfig()
                        .setEnabled(it)
                }

            // The bootstrap must contain a navs map, or this non-null cast throws. The cast does
            // not copy, so changes to navs also show up in data.
            val navs = data["navs"] as MutableMap<String, Map<String, Any>>

            /*
             * Check the navs for the 'current' tab id (nav_id) in the event, if it exists, apply it to the data...
             */
            val events = event.eventConfig
            val overrides = generator.eventSink(event, events)
            if (overrides != null) {
                // An override under the empty-string key takes precedence over nav_id. A
                // non-string value counts as absent.
                val current = (overrides[""] ?: overrides["nav_id"]) as? String
                if (current != null) {
                    // Merge the overrides into a copy of that nav and store the result
                    val nav = navs[current]?.toMutableMap() ?: LinkedHashMap()
                    // Override values win on key conflicts.
                    nav.putAll(overrides)
                    // The merged nav is written under the key returned by decrypt, replacing
                    // whatever navs held under that key.
                    navs[decrypt(intArrayOf(), ExpandableListView.getPackedPositionType(0L) + 8).intern()] = nav
                }
            }
            // data is stored after the nav merge, so the stored bootstrap already contains the
            // merged nav.
            generator.bootstrapStore().store(data)
            AppInfo.ownerHelper.instance()
                .updateNavs(navs)

            EventActivationUseCase.updateTranslations(event)

            // The theme map is looked up under a decrypted key. A missing entry makes this
            // non-null cast throw, and the later steps and onDone are then skipped.
            EventActivationUseCase.updateEventTheme(
                data[decrypt(intArrayOf(), Drawable.resolveOpacity(0, 0) + 5).intern()] as Map<String, Any>
            )

            // The event becomes current before startup is notified and before onDone runs.
            EventActivationUseCase.setCurrentEvent(event)

            AppStartup.instance.onEventLoaded()

            // Finally, lets let people know what is going on...
            onDone(event)
        }
        reportFailure(awaitedBootstrap)
    }

    /**
     * getAndSet(true) returns the previous flag value, so only the first error seen while the flag
     * is clear reaches onError. For example, if both session and bootstrap fail, only the session
     * error is forwarded.
     */
    private fun reportFailure(result: NetworkResult<*>) {
        if (result is NetworkResult.Error)
            result.apply {
                if (!generator.errorReported().getAndSet(true))
                    onError(exception, httpCode)
            }
    }

    private companion object {
        // Key table and name bytes used to decode the obfuscated strings
        private val CIPHER_KEYS = intArrayOf()
        private val NAME_BYTES = byteArrayOf()

        /**
         * Decodes an obfuscated string of [length] characters from [data].
         */
        private fun decrypt(data: IntArray, length: Int): String {
            // state carries the block index and the left and right halves between the loop and the
            // reflective helpers.
            val state = CipherState()
            val block = CharArray(4)
            // Each input int yields two 16-bit chars, so the buffer holds twice data.size
            // characters.
            val out = CharArray(data.size shl 1)
            val resolvedKeys = IntArray(CIPHER_KEYS.size)
            for (i in CIPHER_KEYS.indices) {
                // Each table entry is mapped through a reflected static method taking one int.
                // Reflection wraps thrown exceptions, so the cause is rethrown instead.
                resolvedKeys[i] = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 43,
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 9486).toChar(),
                        68 - Gravity.getAbsoluteGravity(0, 0)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        .invoke(null, CIPHER_KEYS[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The rounds run on a copy, because permuteKeys reorders the array it is given.
            val keys = resolvedKeys.clone()
            state.index = 0
            // Two ints are processed per pass. Nothing else in this loop changes state.index, so
            // the reflective call at the end of the pass has to advance it.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Splitting into chars and rejoining keeps each int's value: 0x00410042 becomes
                // chars 0x0041 and 0x0042, and left becomes 0x00410042 again.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(keys)
                // Each round XORs left with one round key and mixes it through roundFunction. A
                // reflected helper produces the new right half from the mixed value, and the
                // halves then shift.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        (ClassResolver.resolve(
                            16 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 16904).toChar(),
                            482 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                        ) as Class<*>).getMethod(
                            decodeName(0, 0, 1),
                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        ).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // The halves are swapped back after the last round and then XORed with keys 16 and
                // 17, so the key table needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor keys[16]
                state.left = state.left xor keys[17]
                // ushr keeps the high half unsigned when each 32-bit half is split back into two
                // chars.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(keys)
                // The pass at int index i writes output chars 2i through 2i+3.
                out[state.index shl 1] = block[0]
                out[(state.index shl 1) + 1] = block[1]
                out[(state.index shl 1) + 2] = block[2]
                out[(state.index shl 1) + 3] = block[3]
                try {
                    (ClassResolver.resolve(
                        View.resolveSize(0, 0) + 49,
                        (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                        616 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are returned, dropping any unused tail of the buffer.
            return String(out, 0, length)
        }

        /**
         * Builds the name of a reflectively invoked method from [NAME_BYTES].
         */
        private fun decodeName(offset: Int, count: Int, seed: Int): String {
            // The result has count*3+1 bytes. The first byte is seed*51+66, and each later byte is
            // the previous value minus the next NAME_BYTES entry.
            val size = count * 3 + 1
            var value = seed * 51 + 66
            var position = 3 - offset * 2
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                // position is incremented before it is read, so the first table read is at index 4
                // - offset*2. With count 0 only the seed byte is produced, and the table is never
                // read.
                position++
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -NAME_BYTES[position] + value
            }
        }
    }

}
