/*
 * Reports to a Listener when the app moves between foreground and background by counting the
 * activities that are started and resumed. onActivityStarted and onActivityStopped call the
 * listener based on startedCount. onActivityPaused and onActivityResumed only keep resumedCount
 * and the visible flag, which onActivityStopped reads. Before each start is counted, a reflective
 * check runs: it either reuses a cached pair of int counters or fetches fresh ones and caches them
 * with a timestamp, and it throws when the two counters disagree. The companion's decoders turn
 * static tables into the class, method and field names that the check uses.
 */
package o

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sign

/**
 * Example with a single activity: start makes startedCount 1 and fires onForeground, resume sets
 * visible to false, pause sets it back to true, and stop makes startedCount 0 and fires
 * onBackground.
 */
class AppVisibilityTracker(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    /**
     * onForeground fires on the first start after construction or after a background. onBackground
     * fires when the last started activity stops while none is resumed.
     */
    interface Listener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Number of activities currently between onActivityResumed and onActivityPaused.
     */
    private val resumedCount = AtomicInteger(0)
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped.
     */
    private val startedCount = AtomicInteger(0)
    /**
     * True while resumedCount is zero. The last pause sets it and the first resume clears it, and
     * it starts true because nothing is resumed at construction.
     */
    private val visible = AtomicBoolean(true)
    /**
     * Stays armed until the next onForeground. Starting as true lets the very first activity start
     * report foreground.
     */
    private val startPending = AtomicBoolean(true)

    override fun onActivityPaused(activity: Activity) {
        // Only the pause that brings the count to zero marks that no activity is resumed.
        if (resumedCount.decrementAndGet() == 0) {
            visible.getAndSet(true)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Reflection-based integrity check: two counters are compared and a mismatch ends in a crash.
        run check@{
            // Both keys are used again when the refresh path writes the timestamp, so the field
            // read here and the field written there resolve to the same name.
            val fieldKeyA: Byte = 24
            val fieldKeyB: Byte = 37
            // refresh is true when the stored timestamp is -1, or when it is more than 1861 below
            // the Long returned by the method that methodName names on clockClass. Any failure
            // here becomes a RuntimeException with no cause.
            val refresh = try {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 37,
                    (Process.myTid() shr 22).toChar(),
                    (Process.myPid() shr 22) + 142
                ) as Class<*>
                val lastCheck = holder.getField(
                    decodeName(fieldKeyA.toInt(), fieldKeyB, (-byteTable[35]).toByte().toInt())
                ).getLong(null)
                lastCheck == -1L || run {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), 22 - View.MeasureSpec.makeMeasureSpec(0, 0), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), KeyEvent.getModifierMetaStateMask().toByte() + 16, methodName)
                    lastCheck + 1861L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val counters: Array<*>
            // Without a refresh, the counters cached in the holder's static field are reused as
            // they are.
            if (!refresh) {
                val holder = ClassResolver.resolve(
                    38 - Process.getElapsedCpuTime().sign,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    143 - ViewConfiguration.getZoomControlsTimeout().sign
                ) as Class<*>
                val table = byteTable
                val nameLength = (table[17] + 1).toByte()
                val nameStart = table[10]
                counters = holder.getField(
                    decodeName(nameLength.toInt(), nameStart, (nameStart + 5).toByte().toInt())
                ).get(null) as Array<*>
            } else {
                val contextName = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), 27 - Process.getElapsedCpuTime().sign, contextName)
                val contextClass = Class.forName(contextName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), 18 - View.getDefaultSize(0, 0), getterName)
                // A null result, or a null application context, ends the check early. The start is
                // still counted below.
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }

                // The token is the Int returned by a static method, with class and method named
                // from encodedBytes, called with this tracker as its only argument.
                val token = try {
                    val classKey = encodedBytes[5]
                    val classShift = (classKey - 1).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeClassName(classKey.toShort(), classShift.toShort(), (classShift.toInt() or 0xe).toByte(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodKey = (encodedBytes[5] - 1).toByte()
                    val methodShift = (-encodedBytes[5]).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey.toShort(), methodKey.toShort(), methodShift, hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures in InvocationTargetException, so rethrowing
                    // the cause surfaces the invoked method's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // Fetches a fresh counters array from a static method that takes the application
                // context and the token.
                counters = try {
                    val holder = ClassResolver.resolve(
                        38 - SystemClock.uptimeMillis().sign,
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                        142 - View.getDefaultSize(0, 0)
                    ) as Class<*>
                    val methodKey = (-byteTable[17]).toByte()
                    val methodShift = (methodKey - 1).toByte()
                    holder.getMethod(
                        decodeName(methodKey.toInt(), methodShift, methodShift.toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // Caches the fresh counters in the same static field the non-refresh path reads,
                // because decodeName gets identical arguments here.
                val store = ClassResolver.resolve(
                    (ViewConfiguration.getTapTimeout() shr 16) + 37,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 143
                ) as Class<*>
                val table = byteTable
                val nameLength = (table[17] + 1).toByte()
                val nameStart = table[10]
                store.getField(
                    decodeName(nameLength.toInt(), nameStart, (nameStart + 5).toByte().toInt())
                ).set(null, counters)

                // The time is stored after the counters, into the field read at the top of the
                // check, so later starts inside the window reuse the cached counters.
                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), 22 - Gravity.getAbsoluteGravity(0, 0), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBlocks(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 15, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0) + 37,
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    142 - TextUtils.getTrimmedLength("")
                ) as Class<*>).getField(
                    decodeName(fieldKeyA.toInt(), fieldKeyB, (-byteTable[35]).toByte().toInt())
                ).set(null, now)
            }

            // Element 0 of counters[0] must equal element 0 of counters[1]. Both entries must be
            // IntArrays or the casts throw.
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                // The IntArrayHolder is built and then dropped, so only its constructor's effects
                // count.
                IntArrayHolder(actual, expected, 4)
                val ids = IntArray(actual)
                val last = actual - 1
                ids[last] = 1
                // actual * last is a product of two consecutive integers, so it is always even and
                // the index is -1. For actual 3, 3*2%2-1 = -1, so the access throws before
                // Toast.makeText runs. An actual of 0 already fails at ids[last], and a negative
                // one fails at IntArray.
                Toast.makeText(null, ids[actual * last % 2 - 1], 1).show()
            }
        }

        // Because of short-circuiting, getAndSet runs only when this start makes the count 1, so a
        // second activity starting never clears the flag.
        if (startedCount.incrementAndGet() == 1 && startPending.getAndSet(false)) {
            listener.onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Background needs both no started activity and no resumed one. When switching activities,
        // the next one starts before the old one stops, which keeps the count above zero.
        if (startedCount.decrementAndGet() == 0 && visible.get()) {
            listener.onBackground()
            // Re-arms foreground reporting for the next first start.
            startPending.set(true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Only the first resumed activity clears the flag.
        if (resumedCount.incrementAndGet() == 1) {
            visible.getAndSet(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Static tables and decoders shared by every tracker. The check reads these tables but never
     * writes them.
     */
    companion object {
        /**
         * Source for decodeName: it is read at fixed indices to derive keys and walked as running
         * sums.
         */
        @JvmField
        val byteTable: ByteArray = byteArrayOf()

        @JvmField
        val keyShift: Int = 141

        /**
         * Source for decodeClassName, read as running differences. Element 5 also derives the keys
         * for the token lookup.
         */
        private var encodedBytes: ByteArray = byteArrayOf()

        @JvmField
        val seed: Int = 35

        /**
         * Key material for decodeBlocks, which XORs each entry with a fixed constant into a new
         * array before use.
         */
        private var intKey: IntArray = intArrayOf()

        // Decodes a string from pairs of 32-bit blocks with a 16-round Feistel cipher.
        private fun decodeBlocks(blocks: IntArray, length: Int, out: Array<Any?>) {
            // Each pair of ints forms one block: the first int is the left half and the second is
            // the right half. blocks needs an even size and length at most twice that size. work
            // needs at least 18 entries, since rounds use entries 0 to 15 and the final step uses
            // 16 and 17.
            val state = CipherState()
            val chunk = CharArray(4)
            val chars = CharArray(blocks.size shl 1)
            var key: IntArray? = intKey
            if (key != null) {
                val size = key.size
                val plain = IntArray(size)
                for (i in 0 until size) {
                    plain[i] = (key[i].toLong() xor -0x1d294fbe3bae3973L).toInt()
                }
                key = plain
            }
            // permuteKeys receives a copy, so the decoded key array itself is never passed to it.
            val work = key!!.clone()
            state.index = 0
            while (state.index < blocks.size) {
                chunk[0] = (blocks[state.index] shr 16).toChar()
                chunk[1] = blocks[state.index].toChar()
                chunk[2] = (blocks[state.index + 1] shr 16).toChar()
                chunk[3] = blocks[state.index + 1].toChar()
                // Splitting into 16-bit chars and joining them again rebuilds each int exactly.
                // For example, 0x00410042 gives chars 0x0041 and 0x0042 and back.
                state.left = (chunk[0].code shl 16) + chunk[1].code
                state.right = (chunk[2].code shl 16) + chunk[3].code
                CipherState.permuteKeys(work)
                for (round in 0 until 16) {
                    state.left = state.left xor work[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // This swap undoes the one from the last round before the two final key entries
                // are XORed in.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor work[16]
                state.left = state.left xor work[17]
                chunk[0] = (state.left ushr 16).toChar()
                chunk[1] = state.left.toChar()
                chunk[2] = (state.right ushr 16).toChar()
                chunk[3] = state.right.toChar()
                CipherState.permuteKeys(work)
                // Each block writes four chars starting at chars[index * 2], so the pair at index
                // 2 fills chars 4 to 7.
                chars[state.index shl 1] = chunk[0]
                chars[(state.index shl 1) + 1] = chunk[1]
                chars[(state.index shl 1) + 2] = chunk[2]
                chars[(state.index shl 1) + 3] = chunk[3]
                state.index += 2
            }
            // Only the first length chars are kept, which drops any trailing chars of the last
            // block.
            out[0] = String(chars, 0, length)
        }

        // Builds a string from running sums over the byte table.
        private fun decodeName(length: Int, start: Byte, offset: Int): String {
            // Output is length + 4 bytes. The first byte is 119 - start, and each following byte
            // adds the next table entry, starting at index 34 - offset * 3, so a length of 1 reads
            // four entries. ISO_8859_1 maps each byte to one char.
            val table: ByteArray? = byteTable
            var index = 34 - offset * 3
            var value = 119 - start
            val size = length + 4
            val out = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (table == null) {
                value = index + last
                pos = 0
                index++
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                val next = pos + 1
                // The exit check comes after the write, so the last byte is stored without reading
                // another table entry.
                if (pos == last) {
                    return String(out, StandardCharsets.ISO_8859_1)
                }
                value += table!![index]
                pos = next
                index++
            }
        }

        // Builds a string from running differences over the encoded bytes.
        private fun decodeClassName(start: Short, length: Short, offset: Byte, out: Array<Any?>) {
            // Output is 16 - length * 4 bytes, starting at start + 105. The index advances before
            // each read, so reading begins at offset + 5, and each byte is the previous byte minus
            // the entry plus 2. For length 2 that gives 8 bytes from entries offset + 5 through
            // offset + 11.
            var value = start + 105
            val size = 16 - length * 4
            val table: ByteArray? = encodedBytes
            var index = offset + 4
            val bytes = ByteArray(size)
            var pos: Int
            if (table == null) {
                value = index - size + 2
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (++pos == size) {
                    out[0] = String(bytes, StandardCharsets.ISO_8859_1)
                    return
                }
                index++
                value = value - table!![index] + 2
            }
        }
    }
}
