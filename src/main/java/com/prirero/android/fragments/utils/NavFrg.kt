/*
 * A generic base fragment displays a navigation document. It restores the document from saved
 * state or arguments, renders and translates its title, runs the document's load, appear and
 * disappear app scripts, builds toolbar menu items from its navigation bar actions, and records
 * navigation analytics on start and stop. Before any of that, onCreate runs five reflective check
 * blocks that cache their results with a timestamp in looked-up classes. Reload triggers are
 * registered in onCreate and unregistered in onDestroy, and the theme receiver is registered in
 * onStart and unregistered in onStop, so each pair must stay in matching callbacks.
 */
package com.prirero.android.fragments.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import java.io.Serializable
import kotlinx.coroutines.Job
import o.DeviceUtils
import app.EventTracker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.LogFacade
import common.CharCursor
import o.DecodeState
import o.ClassResolver
import app.EventTimer
import common.ImageLoader
import o.UsageEvent
import o.IntegrityMismatch
import app.NavEvent
import o.ToolbarHelper
import o.DependencyContainer
import common.TemplateRenderer

/**
 * T is the concrete document type; navDoc casts the found document to it unchecked. The broadcast
 * manager and script executor default to DependencyContainer instances, and contentLayoutId is
 * passed straight to CoreFragment.
 */
open class NavFrg<T : NavDoc>(
    contentLayoutId: Int = 0,
    protected var _navDoc: T? = null,
    protected val broadcastManager: LocalBroadcastManager = DependencyContainer.broadcastManager,
    private val appScriptsExecutor: AppScriptsExecutor = DependencyContainer.sequence
) : CoreFragment(contentLayoutId) {

    /**
     * Holds the byte tables, seeds and char keys used by the four string builders below. Companion
     * initializers run in declaration order, so initDecryptKeys runs before classNameTable is
     * assigned, and write runs last; every key is set before any instance method can call read or
     * decrypt.
     */
    companion object {
        @JvmField
        val reflectNameTable: ByteArray = byteArrayOf()

        /**
         * The seeds are passed as arguments in onCreate, e.g. memberNameSeed - 3 gives 24 as a
         * length base, and decodeMemberName adds 4 to get a 28-byte result.
         */
        const val reflectNameSeed = 26

        @JvmField
        val memberNameTable: ByteArray = byteArrayOf()

        const val memberNameSeed = 27

        /**
         * These keys are written only by initDecryptKeys and write; read uses charShiftKey and
         * decrypt uses the four char keys.
         */
        private var firstMixKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var charShiftKey = 0

        init {
            initDecryptKeys()
        }

        private val classNameTable: ByteArray = byteArrayOf()

        const val classNameSeed = 29

        init {
            write()
        }

        /**
         * Assigns the four char keys that decrypt mixes into each round, the mix keys on the shift
         * side and the round keys as the fourth argument of the looked-up round method.
         */
        private fun initDecryptKeys() {
            secondRoundKey = '\u223e'
            firstRoundKey = '\u1307'
            secondMixKey = '\u6629'
            firstMixKey = '\uef64'
        }

        /**
         * Assigns charShiftKey, which read turns into the per-char amount it subtracts.
         */
        private fun write() {
            charShiftKey = -1862410448
        }

        // Shifts each char by an offset and the shift key, then optionally rotates and reverses the result.
        private fun read(chars: CharArray, offset: Int, reverse: Boolean, rotation: Int, length: Int): String {
            // The amount subtracted is the same for every char: the low 32 bits of charShiftKey
            // widened to Long and xored with a fixed Long. Char arithmetic wraps modulo 65536.
            // chars must hold at least length entries and rotation must not exceed length.
            val cursor = CharCursor()
            var out = CharArray(length)
            cursor.read = 0
            while (cursor.read < length) {
                cursor.current = chars[cursor.read]
                out[cursor.read] = cursor.current + offset
                out[cursor.read] = out[cursor.read] - (charShiftKey.toLong() xor -0x20700de46f0220e8L).toInt()
                cursor.read++
            }
            // Left rotation by rotation places: the char at index rotation moves to index 0 and
            // the first rotation chars move to the end, so for length 5 and rotation 2 "abcde"
            // becomes "cdeab". Reversal, if requested, is applied after the rotation.
            if (rotation > 0) {
                cursor.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(out, 0, copy, 0, length)
                System.arraycopy(copy, 0, out, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, out, 0, length - cursor.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.read = 0
                while (cursor.read < length) {
                    reversed[cursor.read] = out[length - cursor.read - 1]
                    cursor.read++
                }
                out = reversed
            }
            return String(out)
        }

        // Block cipher over char pairs, 16 rounds each; the round function is looked up at runtime.
        private fun decrypt(chars: CharArray, length: Int): String {
            // Handles the input two chars at a time, so chars must have an even size. The result
            // is cut to length, which drops any trailing chars of the last pairs.
            val state = DecodeState()
            val out = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so each
                // round mixes in a different value; Int arithmetic lets it go negative without
                // error.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    // Only the low 16 bits of the key xor survive the toChar step before they are
                    // added to the shifted half.
                    val leftMix = (block[0].code + sum) xor
                            ((block[0].code shl 4) + (firstMixKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                    val leftShift = block[0].code ushr 5
                    val firstKey = firstRoundKey
                    // The second half is replaced by the looked-up static method's result,
                    // computed from its old value, two mixes of the first half and the first round
                    // key; the first half is then updated the same way from the new second half.
                    block[1] = try {
                        (ClassResolver.write(21, 0.toChar(), 1113) as Class<*>)
                                .getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                                .invoke(null, right.code, leftMix, leftShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap the thrown exception, so the cause is rethrown to
                        // let the original exception reach the caller.
                        throw e.cause ?: e
                    }
                    val left = block[0]
                    val rightMix = (block[1].code + sum) xor
                            ((block[1].code shl 4) + (secondMixKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                    val rightShift = block[1].code ushr 5
                    val secondKey = secondRoundKey
                    block[0] = try {
                        (ClassResolver.write(21, 0.toChar(), 1113) as Class<*>)
                                .getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                                .invoke(null, left.code, rightMix, rightShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    sum -= 40503
                }
                out[state.index] = block[0]
                out[state.index + 1] = block[1]
                // state.index is changed nowhere else in this method, so the loop ends only if
                // this looked-up call moves it forward past each pair.
                try {
                    (ClassResolver.write(34, 45710.toChar(), 0) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(out, 0, length)
        }

        /**
         * The first byte is seed + 65 and each later byte is the previous one minus the next table
         * byte minus 1, reading memberNameTable from index 90 - tableOffset. The result has
         * lengthBase + 4 bytes, and ISO_8859_1 maps each byte to exactly one char. For example,
         * lengthBase 24 with tableOffset 83 gives 28 chars read from index 7.
         */
        private fun decodeMemberName(lengthBase: Byte, tableOffset: Int, seed: Int): String {
            var index = 90 - tableOffset
            var value = seed + 65
            val size = lengthBase + 4
            val out = ByteArray(size)
            val last = size - 1
            out[0] = value.toByte()
            if (last != 0) {
                var pos = 1
                var delta = memberNameTable[index].toInt()
                while (true) {
                    index++
                    value = value - delta - 1
                    out[pos] = value.toByte()
                    if (pos == last) break
                    pos++
                    delta = memberNameTable[index].toInt()
                }
            }
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * The first byte is seed * 26 + 73, and each later byte adds the negated table byte. index
         * is advanced before the first read, so reading starts at tableOffset + 5. The size is 61
         * - lengthFactor * 41, for example 20 chars for lengthFactor 1 and 61 for lengthFactor 0.
         */
        private fun decodeReflectName(tableOffset: Int, lengthFactor: Short, seed: Int): String {
            var value = seed * 26 + 73
            var index = tableOffset + 4
            val size = 61 - lengthFactor * 41
            val out = ByteArray(size)
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                pos++
                index++
                if (pos == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -reflectNameTable[index]
            }
        }

        /**
         * The first byte is 106 - seed, and each later byte is the previous one minus the table
         * byte minus 4. Reading starts at classNameTable index 41 - tableOffset, and the size is
         * lengthFactor * 7 + 16, for example 23 chars for lengthFactor 1.
         */
        private fun decodeClassName(lengthFactor: Int, seed: Byte, tableOffset: Int): String {
            val size = lengthFactor * 7 + 16
            var value = 106 - seed
            var index = 41 - tableOffset
            val last = size - 1
            val out = ByteArray(size)
            var pos = 0
            out[pos] = value.toByte()
            if (pos != last) {
                var delta = classNameTable[index].toInt()
                while (true) {
                    index++
                    value = value - delta - 4
                    pos++
                    out[pos] = value.toByte()
                    if (pos == last) break
                    delta = classNameTable[index].toInt()
                }
            }
            return String(out, Charsets.ISO_8859_1)
        }
    }

    /**
     * Throws NullPointerException when no document came from the constructor, saved state or
     * arguments, so every lifecycle method that reads it depends on onCreate having found one.
     */
    val navDoc: T
        get() = _navDoc!!

    /**
     * When true, onDestroy sends the "before_start_executed" local broadcast. Nothing here sets
     * it.
     */
    protected var isBeforeStart: Boolean = false

    /**
     * Assigned by initAnalyticsTracking during onCreate and read by both tracking methods, so an
     * override of initAnalyticsTracking must still assign it or the tracking methods throw
     * UninitializedPropertyAccessException.
     */
    protected lateinit var analyticsNavEvent: NavEvent

    /**
     * Keeps the exact receiver that was registered, because appReloadReceiver builds a new object
     * on every access and unregistering a fresh one would not match.
     */
    protected var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Cancelled and cleared by stopSourceLoaderJob from onDestroyView, and from onStop unless the
     * activity is changing configurations.
     */
    internal var sourceLoaderJob: Job? = null

    /**
     * Registered in onStart and unregistered in onStop; each broadcast simply calls themeView.
     */
    protected open var themeUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            themeView()
        }
    }

    /**
     * setNavMenu reads its appearance and colors to decide the menu font color.
     */
    val contrastModeHelper: ContrastModeHelper = DependencyContainer.stringBuffer

    /**
     * The steps run in a fixed order: the check blocks, super.onCreate, restoring the document,
     * then the title, analytics, reload triggers, load script and menu flag, all of which read
     * navDoc.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // These names are resolved reflectively in every block to get the current Long value that
        // stored stamps are compared against.
        val timeClassName = read(charArrayOf(), 139, true, 17, 22)
        val timeMethodName = read(charArrayOf(), 143, false, 11, 15)

        // Runtime integrity checks: each result is cached with a timestamp in a looked-up class and
        // recomputed once the timestamp is too old; a mismatching result makes the app crash.
        run {
            // A stamp of -1 means no result was stored yet. Otherwise the cache is fresh while
            // stamp + 1938 is at least the current value, e.g. stamp 1000 is fresh at 2500 (2938 ≥
            // 2500) and stale at 3000. Any exception here becomes a bare RuntimeException without
            // its cause.
            val isFresh = try {
                val holder = ClassResolver.write(3, 0.toChar(), 131) as Class<*>
                val d17 = memberNameTable[17]
                val stamp = holder.getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).getLong(null)
                stamp != -1L && stamp + 1938L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (isFresh) {
                state = (ClassResolver.write(3, 0.toChar(), 131) as Class<*>)
                        .getField(decodeMemberName((memberNameSeed - 3).toByte(), 83, 17)).get(null) as Array<*>
            } else {
                // On a stale cache, a new instance of the looked-up checker class is passed to a
                // static method whose Int result is the observed status.
                val checker = try {
                    (ClassResolver.write(26, 31797.toChar(), 206) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val status = try {
                    (ClassResolver.write(3, 0.toChar(), 131) as Class<*>)
                            .getMethod(decodeMemberName((memberNameSeed - 3).toByte(), 83, 17),
                                    ClassResolver.write(8, 0.toChar(), 134) as Class<*>)
                            .invoke(null, checker) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every block's state keeps the reference value in element 0 and the observed
                // value in element 1, each as a one-element IntArray. Here the reference is 0, so
                // the check passes only when the status is 0.
                state = arrayOf<Any?>(intArrayOf(0), intArrayOf(status))
                (ClassResolver.write(3, 0.toChar(), 131) as Class<*>)
                        .getField(decodeMemberName((memberNameSeed - 3).toByte(), 83, 17)).set(null, state)
                // The stamp is written after the state, so a later call within the window reuses
                // this state.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val d17 = memberNameTable[17]
                (ClassResolver.write(3, 0.toChar(), 131) as Class<*>)
                        .getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).set(null, now)
            }
            val observed = (state[1] as IntArray)[0]
            val reference = (state[0] as IntArray)[0]
            // On a mismatch, evaluating the Toast argument unboxes a null Int, which throws
            // NullPointerException before makeText runs, so the Toast is never shown.
            if (reference != observed) {
                IntegrityMismatch(reference, observed, 4096)
                Toast.makeText(null, reference + (null as Int?)!!, 1).show()
            }
        }

        // The window here is 1853. On a stale cache, the block gets a Context from a reflectively
        // called static method, asks a looked-up class for a token from this fragment, and gets
        // the state array from a static method taking the context and token.
        run {
            val isFresh = try {
                val holder = ClassResolver.write(37, 0.toChar(), 142) as Class<*>
                val d17 = memberNameTable[17]
                val stamp = holder.getField(decodeMemberName(memberNameSeed.toByte(), d17.toInt(), d17.toInt())).getLong(null)
                stamp != -1L && stamp + 1853L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (isFresh) {
                state = (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55].toInt()))
                        .get(null) as Array<*>
            } else {
                val contextClass = Class.forName(read(charArrayOf(), 139, false, 22, 26))
                var context = contextClass.getMethod(read(charArrayOf(), 146, true, 11, 18)).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context, only this block is skipped. Nothing is cached, so the next
                // onCreate tries again, and onCreate itself goes on.
                if (context == null) return@run
                val token = try {
                    val tokenClass = Class.forName(decodeClassName(classNameTable[25].toInt(), classNameTable[25], classNameTable[25].toInt()))
                    tokenClass.getMethod(decodeClassName(classNameTable[25].toInt(), classNameTable[9], (-classNameTable[31]).toByte().toInt()),
                            Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val d35 = memberNameTable[35]
                    (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                            .getMethod(decodeMemberName(d35, (d35.toInt() or 7).toByte().toInt(), memberNameTable[42].toInt()),
                                    Context::class.java, Int::class.java)
                            .invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55].toInt()))
                        .set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val d17 = memberNameTable[17]
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(memberNameSeed.toByte(), d17.toInt(), d17.toInt())).set(null, now)
            }
            val observed = (state[1] as IntArray)[0]
            val reference = (state[0] as IntArray)[0]
            if (reference != observed) {
                IntegrityMismatch(reference, observed, 512)
                // (reference - 1) * reference is a product of consecutive integers and is always
                // even, even after Int overflow, so % 2 yields 0 and the division throws
                // ArithmeticException, e.g. reference 3 gives 6 % 2 = 0.
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // The window here is 2008. The block uses the same holder class as the previous one, but
        // reads its stamp and state through different decodeMemberName arguments.
        run {
            val isFresh = try {
                val holder = ClassResolver.write(37, 0.toChar(), 142) as Class<*>
                val stamp = holder.getField(decodeMemberName((memberNameSeed - 3).toByte(), 83, 17)).getLong(null)
                stamp != -1L && stamp + 2008L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (isFresh) {
                val d17 = memberNameTable[17]
                state = (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).get(null) as Array<*>
            } else {
                val contextClass = Class.forName(read(charArrayOf(), 139, false, 22, 26))
                var context = contextClass.getMethod(read(charArrayOf(), 146, true, 11, 18)).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) return@run
                val token = try {
                    val tokenClass = Class.forName(decodeClassName(classNameTable[25].toInt(), classNameTable[25], classNameTable[25].toInt()))
                    tokenClass.getMethod(decodeClassName(classNameTable[25].toInt(), classNameTable[9], (-classNameTable[31]).toByte().toInt()),
                            Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                            .getMethod(decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55].toInt()),
                                    Context::class.java, Int::class.java)
                            .invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val d17 = memberNameTable[17]
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName((memberNameSeed - 3).toByte(), 83, 17)).set(null, now)
            }
            val observed = (state[1] as IntArray)[0]
            val reference = (state[0] as IntArray)[0]
            if (reference != observed) {
                IntegrityMismatch(reference, observed, 4)
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // The window here is 2030. The stale path needs no Context, because the state comes from a
        // static method taking only the token.
        run {
            val isFresh = try {
                val holder = ClassResolver.write(37, 0.toChar(), 142) as Class<*>
                val d35 = memberNameTable[35]
                val stamp = holder.getField(decodeMemberName(d35, (d35.toInt() or 7).toByte().toInt(), memberNameTable[42].toInt())).getLong(null)
                stamp != -1L && stamp + 2030L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (isFresh) {
                state = (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName((memberNameSeed + 3).toByte(), 56, memberNameTable[17].toInt()))
                        .get(null) as Array<*>
            } else {
                val token = try {
                    val tokenClass = Class.forName(decodeClassName(classNameTable[25].toInt(), classNameTable[25], classNameTable[25].toInt()))
                    tokenClass.getMethod(decodeClassName(classNameTable[25].toInt(), classNameTable[9], (-classNameTable[31]).toByte().toInt()),
                            Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val d17 = memberNameTable[17]
                    (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                            .getMethod(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49), Int::class.java)
                            .invoke(null, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName((memberNameSeed + 3).toByte(), 56, memberNameTable[17].toInt()))
                        .set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val d35 = memberNameTable[35]
                (ClassResolver.write(37, 0.toChar(), 142) as Class<*>)
                        .getField(decodeMemberName(d35, (d35.toInt() or 7).toByte().toInt(), memberNameTable[42].toInt()))
                        .set(null, now)
            }
            val observed = (state[1] as IntArray)[0]
            val reference = (state[0] as IntArray)[0]
            if (reference != observed) {
                // The mismatch path reads element 2 as a String, so state must have a third
                // element here or a ClassCastException or index error is thrown before the
                // division.
                ArrayList<String>().add(state[2] as String)
                Toast.makeText(null, reference / ((reference - 1) * reference % 2), 0).show()
            }
        }

        // The window here is 2049, on its own holder class. The stale path resolves the checker
        // class and method with decodeReflectName and the parameter type with decodeClassName,
        // then calls the method with the context, the token and 4.
        run {
            val isFresh = try {
                val holder = ClassResolver.write(27, 60048.toChar(), 179) as Class<*>
                val d17 = memberNameTable[17]
                val stamp = holder.getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).getLong(null)
                stamp != -1L && stamp + 2049L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (isFresh) {
                state = (ClassResolver.write(27, 60048.toChar(), 179) as Class<*>)
                        .getField(decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55].toInt()))
                        .get(null) as Array<*>
            } else {
                val contextClass = Class.forName(read(charArrayOf(), 139, false, 22, 26))
                var context = contextClass.getMethod(read(charArrayOf(), 146, true, 11, 18)).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) return@run
                val token = try {
                    val tokenClass = Class.forName(decodeClassName(classNameTable[25].toInt(), classNameTable[25], classNameTable[25].toInt()))
                    tokenClass.getMethod(decodeClassName(classNameTable[25].toInt(), classNameTable[9], (-classNameTable[31]).toByte().toInt()),
                            Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val classNameByte = (-reflectNameTable[9]).toByte()
                    val checkerClass = Class.forName(decodeReflectName(classNameByte.toInt(), (classNameByte + 1).toByte().toShort(),
                            reflectNameTable[9].toInt()))
                    val methodName = decodeReflectName((reflectNameSeed or 0x21).toByte().toInt(), reflectNameTable[9].toShort(),
                            (reflectNameTable[9] - 1).toByte().toInt())
                    val contextType = Class.forName(decodeClassName(classNameTable[9].toInt(), (-classNameTable[32]).toByte(), 37))
                    checkerClass.getMethod(methodName, contextType, Int::class.java, Int::class.java)
                            .invoke(null, context, token, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.write(27, 60048.toChar(), 179) as Class<*>)
                        .getField(decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55].toInt()))
                        .set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val d17 = memberNameTable[17]
                (ClassResolver.write(27, 60048.toChar(), 179) as Class<*>)
                        .getField(decodeMemberName(d17, (d17.toInt() or 0x56).toByte().toInt(), 49)).set(null, now)
            }
            val observed = (state[1] as IntArray)[0]
            val reference = (state[0] as IntArray)[0]
            // On a mismatch, the block passes state to two named static methods of a looked-up
            // class, then throws through the null unboxing.
            if (reference != observed) {
                val list = ArrayList<Any?>()
                val first = try {
                    (ClassResolver.write(23, 63938.toChar(), 1152) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state as Any)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    (ClassResolver.write(23, 63938.toChar(), 1152) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state as Any)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                Toast.makeText(null, reference + (null as Int?)!!, 1).show()
            }
        }

        super.onCreate(savedInstanceState)

        // The saved document takes precedence over arguments, so after recreation the saved copy
        // wins. If neither holds one, _navDoc keeps its constructor value. The cast to T is
        // unchecked, so a wrong subtype fails only where a T member is used.
        val savedNav = if (savedInstanceState == null) null else savedInstanceState.get("nav_doc")
        var doc = savedNav as? NavDoc
        if (doc == null) {
            doc = arguments?.get("nav_doc") as? NavDoc
        }
        if (doc != null) {
            @Suppress("UNCHECKED_CAST")
            _navDoc = doc as T
        }

        // The title template is rendered with an empty RenderValues before translation.
        title = trHelper.translate(TemplateRenderer.render(navDoc.title, RenderValues()))

        initAnalyticsTracking()
        // getReloadTriggers reads navDoc, so this call must come after the document is restored.
        registerReloadTriggers()
        runAppScriptIfAny(navDoc.lifecycleAppScripts.onLoad)

        // The menu is requested only when there are navigation bar actions or a toolbar
        // definition.
        setHasOptionsMenu(providesOptionsMenu())

    }

    override fun onStart() {
        super.onStart()

        // The action string comes from decrypt. The same receiver instance is unregistered in
        // onStop, so themeView only runs between start and stop.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(themeUpdateReceiver, IntentFilter(decrypt(charArrayOf(), 60).intern()))

        trackNavigationEventOnStart()

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onAppear)
    }

    override fun onPause() {
        // The keyboard is hidden before super.onPause, while requireActivity still has the
        // attached activity.
        DeviceUtils.hideKeyboard(requireActivity())
        super.onPause()
    }

    override fun onStop() {
        // Tracking runs first, then the theme receiver is removed and the disappear script runs.
        trackNavigationEventOnStop()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)
        runAppScriptIfAny(navDoc.lifecycleAppScripts.onDisappear)

        // When activity is null, the comparison is false and the job is left running here;
        // onDestroyView still cancels it.
        if (activity?.isChangingConfigurations == false) {
            stopSourceLoaderJob()
        }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws ClassCastException if the document type is not Serializable. The key matches the
        // one onCreate reads back.
        outState.putSerializable("nav_doc", navDoc as Serializable)
    }

    /**
     * Reload triggers are removed first. When isBeforeStart is set, requireActivity throws if the
     * fragment is already detached.
     */
    override fun onDestroy() {
        unRegisterReloadTriggers()
        if (isBeforeStart) {
            val intent = Intent("before_start_executed")
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so any loading bound to it is cancelled regardless of configuration
        // changes.
        stopSourceLoaderJob()
    }

    private fun stopSourceLoaderJob() {
        sourceLoaderJob?.cancel()
        // Clearing the reference makes a second call do nothing.
        sourceLoaderJob = null
    }

    protected open fun initAnalyticsTracking() {
        analyticsNavEvent = NavEvent(this)
    }

    /**
     * Bottom navigation fragments report no screen. Otherwise, screen_class is the runtime
     * subclass's simple name and screen_name is the document id.
     */
    override fun createFirebaseAnalyticsBundle(): Bundle? {
        if (isBottomNavigationFragment()) return null
        val bundle = Bundle()
        val className = this::class.java.simpleName
        val screenId = navDoc.id
        bundle.putString("screen_class", className)
        bundle.putString("screen_name", screenId)
        return bundle
    }

    /**
     * Nothing is tracked without a current event or for the spot man and bottom navigation
     * fragments. A valid navigation event is recorded unless do-not-track is set.
     */
    open fun trackNavigationEventOnStop() {
        val analyticsReceiver = DependencyContainer.appRepository.currentEvent
                ?: return
        if (isSpotManFragment()) return
        if (isBottomNavigationFragment()) return
        val navStackOfParentMight = EventTracker.instance
        val currentAnalyticEvent = analyticsNavEvent

        if (EventTracker.isValid(currentAnalyticEvent) && !EventTracker.isDoNotTrack()) {
            navStackOfParentMight.record(currentAnalyticEvent)
        }

        val lazyParentFragmentManager = activityFragmentManager
        // activityFragmentManager must not be null here. When it holds no fragments, a background
        // usage event is started, but only if none is pending, so an existing one is never
        // replaced; its timer is keyed by the event's hashCode string.
        if (lazyParentFragmentManager!!.fragments == null || lazyParentFragmentManager.fragments!!.size == 0) {

            val parentNavEvent = EventTracker.instance
            val backgroundEvent = UsageEvent()
            if (EventTracker.isValid(backgroundEvent) && !EventTracker.isDoNotTrack() && parentNavEvent.pendingEvent == null) {
                parentNavEvent.pendingEvent = backgroundEvent

                EventTimer.start(backgroundEvent.hashCode().toString())
            }
        }

    }

    /**
     * Uses the same early exits as trackNavigationEventOnStop. The home fragment starts the
     * background usage event instead of recording its own navigation event.
     */
    open fun trackNavigationEventOnStart() {
        val analyticsReceiver = DependencyContainer.appRepository.currentEvent ?: return
        if (isSpotManFragment()) return
        if (isBottomNavigationFragment()) return

        if (isHomeFragment()) {

            val parentNavEvent = EventTracker.instance
            val backgroundEvent = UsageEvent()
            if (EventTracker.isValid(backgroundEvent) && !EventTracker.isDoNotTrack() && parentNavEvent.pendingEvent == null) {
                parentNavEvent.pendingEvent = backgroundEvent

                EventTimer.start(backgroundEvent.hashCode().toString())
            }
            return
        }

        val navStackOfParentMight = EventTracker.instance
        val currentAnalyticEvent = analyticsNavEvent

        if (EventTracker.isValid(currentAnalyticEvent) && !EventTracker.isDoNotTrack()) {

            navStackOfParentMight.record(currentAnalyticEvent)
        }
    }

    /**
     * Returns true when the document has any navigation bar actions or a non-empty toolbar
     * definition.
     */
    open fun providesOptionsMenu(): Boolean {
        val navActions = navDoc.navigationBarActions
        if (navActions.isNotEmpty()) {
            return true
        }

        return if (navDoc.toolbar.isEmpty()) {
            false
        } else {
            true
        }

    }

    /**
     * Navigation menu items are added first, then ToolbarHelper is given the document, empty
     * render values and a new detached FrameLayout.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        setNavMenu()

        ToolbarHelper.setupToolbar(navDoc, RenderValues(), FrameLayout(requireContext()), this)
    }

    /**
     * Returns early when there is no toolbar or no actions. In a high-contrast appearance the
     * primary contrast color is used; otherwise the theme's navigation_bar title font_color is
     * used, falling back to white when it cannot be parsed.
     */
    protected open fun setNavMenu() {
        val view = toolbar ?: return

        val menu = view.menu
        val navActions = navDoc.navigationBarActions

        if (navActions.isEmpty()) {
            return
        }

        val isHighContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        val fontColor = if (isHighContrastMode) {
            contrastModeHelper.getColor(ContrastModeColor.Primary)
        } else {
            themeHelper.parseColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(),
                    Color.WHITE)
        }

        val fontColors = ColorStateList.valueOf(fontColor)

        // Icon size: 24dp in pixels
        val iconSize = (Resources.getSystem().displayMetrics.density * 24.0f).toInt()

        // The list index is used as the menu order so items keep the document's order, and all
        // items share id 0.
        navActions.forEachIndexed { index, action ->

            val resolvedIconUrl = action.iconUrl

            // Actions without an icon URL become text items whose click runs
            // handleNavigationAction. Icon actions are handed to NavFrgMenuTarget with their
            // index, action and font colors.
            if (TextUtils.isEmpty(resolvedIconUrl)) {

                val menuItem = menu.add(0, 0, index, action.getTitle())
                menuItem.setOnMenuItemClickListener {
                    handleNavigationAction(action)
                    true
                }
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            } else {
                val context = requireContext()
                ImageLoader.loadIcon(resolvedIconUrl, context, iconSize, iconSize,
                        NavFrgMenuTarget(menu, index, action, fontColors, this), 32)
            }
        }

        // The toolbar theme is applied after all items have been added or handed off.
        Themer.applyToolbarTheme(view)

    }

    /**
     * Actions with an empty path are ignored. When an action key is present, the params hook runs
     * before the script. Execution goes through DependencyContainer.sequence directly, not the
     * constructor's appScriptsExecutor. Any exception is logged and not rethrown.
     */
    open fun handleNavigationAction(navigationBarAction: NavigationBarAction) {
        val path = navigationBarAction.getPath()
        if (TextUtils.isEmpty(path)) {
            return
        }

        try {
            val actionKey = navigationBarAction.actionKey

            if (!TextUtils.isEmpty(actionKey)) {
                addParamsToNavigationAction(actionKey, navigationBarAction.getParams())
            }
            DependencyContainer.sequence.executeAppScript(navigationBarAction)

        } catch (ex: Exception) {
            LogFacade.logException(ex)
        }
    }

    /**
     * Directives come from the currently loaded theme for this document; setNavMenu reads them
     * when not in high contrast.
     */
    override fun getNavThemeDirectives(): JsonNode {
        val themeHelper = ThemeHelper.getInstance()
        return themeHelper.loadedTheme().getNav(navDoc)
    }

    /**
     * Empty hook that subclasses can use to receive an action's key and params before it runs.
     */
    open fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {

    }

    /**
     * The filter is built from getReloadTriggers, and the one receiver instance is kept in
     * updateReceiver for unRegisterReloadTriggers.
     */
    protected open fun registerReloadTriggers() {

        val receiver = appReloadReceiver
        val br = broadcastManager
        val filter = AppReloadFilter(getReloadTriggers())
        br.registerReceiver(receiver as BroadcastReceiver, filter)

        updateReceiver = receiver
    }

    /**
     * The data source's triggers are used when present. Any exception while reading them is logged
     * and an empty ReloadTriggers is used instead. Home fragments also reload on their own
     * document id, and the spot man fragment also reloads on "activatedperson_updated".
     */
    protected open fun getReloadTriggers(): ReloadTriggers {

        var reloadTriggers: ReloadTriggers? = null
        try {
            val dataSource = navDoc.dataSource
            if (dataSource != null) {
                reloadTriggers = dataSource!!.reloadTriggers
            }
        } catch (ex: Exception) {
            LogFacade.logException(ex)
        }


        if (reloadTriggers == null) {
            reloadTriggers = ReloadTriggers()
        }

        // by default NavFrg will reload if it's home frg
        if (isHomeFragment()) {
            reloadTriggers!!.addDocId(navDoc.id)
        }

        if (isSpotManFragment()) {
            reloadTriggers!!.addTimerOrInAppNotice("activatedperson_updated")
        }

        return reloadTriggers
    }

    /**
     * Empty hook called by the receiver from appReloadReceiver whenever a registered trigger
     * fires.
     */
    protected open fun onReloadTriggered() {

    }

    /**
     * Each access returns a new receiver that forwards to this fragment's onReloadTriggered.
     */
    protected open val appReloadReceiver: BaseAppReloadReceiver
        get() = object : BaseAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@NavFrg.onReloadTriggered()
            }
        }


    /**
     * Unregisters only the stored receiver and then clears it, so a second call does nothing.
     */
    protected open fun unRegisterReloadTriggers() {
        val updateReceiver = this.updateReceiver
        if (updateReceiver != null) {
            broadcastManager.unregisterReceiver(updateReceiver as BroadcastReceiver)
        }
        this.updateReceiver = null
    }

    /**
     * Null scripts are skipped, so documents without lifecycle scripts run nothing.
     */
    private fun runAppScriptIfAny(scriptToExecute: AppScriptInfo?) {
        if (scriptToExecute != null) {
            appScriptsExecutor.executeAppScript(scriptToExecute)
        }
    }

    /**
     * Empty hook run on each theme update broadcast between onStart and onStop.
     */
    open fun themeView() {

    }

    /**
     * The spot man and bottom navigation fragments never set a title. Others with a toolbar use
     * the title, or a single space when it is null.
     */
    override fun setTitle() {
        if (isSpotManFragment()) return

        if (isBottomNavigationFragment()) return

        if (hasToolbar) setTitle((if (title != null) title else " ")!!)
    }

    /**
     * Compares the document id case-insensitively with three strings from decrypt; a match counts
     * as the home fragment.
     */
    protected open fun isHomeFragment(): Boolean {
        val id = navDoc.id
        return decrypt(charArrayOf(), 8).intern().equals(id, ignoreCase = true) || decrypt(charArrayOf(), 9).intern().equals(navDoc.id, ignoreCase = true) || decrypt(charArrayOf(), 13).intern().equals(navDoc.id, ignoreCase = true)
    }

    /**
     * The spot man fragment is the one whose id matches this decrypted string, ignoring case.
     */
    protected open fun isSpotManFragment(): Boolean {
        return decrypt(charArrayOf(), 11).intern().equals(navDoc.id, ignoreCase = true)
    }

    /**
     * The bottom navigation fragment is the one whose id matches this decrypted string, ignoring
     * case.
     */
    protected open fun isBottomNavigationFragment(): Boolean {
        return decrypt(charArrayOf(), 18).intern().equals(navDoc.id, ignoreCase = true)
    }


}
