/*
 * Turns a fetch configuration and a page source factory into a flow of content holders for paging.
 * Construction checks the configuration against null, and the parameter name for that check comes
 * from the companion's decoding routine. The init block then wraps the factory as a suspend
 * function and passes it, with the initial key, the configuration and the remote mediator, to a
 * page flow builder. The built flow is kept and returned by pages. The companion's counters and
 * state values are shared by all instances and change as the code runs.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.paging.RemoteMediator
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow

/**
 * The primary constructor is private, and the shown constructors pass it a null remote mediator
 * and a null initial key.
 */
public class RemoteFlowSource<Key : Any, Value : Any> private constructor(
    config: FetchConfig,
    initialKey: Key?,
    remoteMediator: RemoteMediator<Key, Value>?,
    pagingSourceFactory: () -> PageSource<Key, Value>
) {
    private val flow: Flow<ContentHolder<Value>>

    /**
     * Delegates with no initial key.
     */
    public constructor(
        config: FetchConfig,
        pagingSourceFactory: () -> PageSource<Key, Value>
    ) : this(config, null, pagingSourceFactory)

    /**
     * Runs checkConfig before the primary constructor, and the init block runs it again, so each
     * instance checks the configuration twice.
     */
    private constructor(
        config: FetchConfig,
        initialKey: Key?,
        pagingSourceFactory: () -> PageSource<Key, Value>
    ) : this(checkConfig(config), initialKey, null, pagingSourceFactory)

    /**
     * Returns the flow built in init, and each read also moves stateB by 3, modulo 128.
     */
    public val pages: Flow<ContentHolder<Value>>
        get() {
            val next = stateA + 3
            stateB = next % 128
            val result = this.flow
            if (next % 2 == 0) {
                // The receiver is always null here, so this branch throws.
                (null as RemoteFlowSource<*, *>?)!!.superHashCode()
            }
            return result
        }

    init {
        checkConfig(config)
        // A factory that is a HeightFunction is wrapped as a function reference, whose invoke runs
        // that function's coroutine in its own context. Any other factory is simply invoked.
        val factory: suspend () -> Any? = if (HeightFunction::class.java.isInstance(pagingSourceFactory)) {
            val reference = SuspendCreateReference(pagingSourceFactory)
            stateB = (stateA + 105) % 128
            reference
        } else {
            InvokeSuspendLambda(pagingSourceFactory)
        }
        // The unchecked cast relies on the wrapped factory yielding a PageSource when it is
        // invoked.
        this.flow = PageFlowBuilder(
            factory as suspend () -> PageSource<Key, Value>,
            initialKey,
            config,
            remoteMediator
        ).build()
        stateA = (stateB + 123) % 128
    }

    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val NAME_SEED: Int = 229

        // Counters updated throughout the class.
        private var counterA: Int = 0

        private var counterB: Int = 1

        /**
         * Shared across all instances, and every update takes it modulo 128 of a non-negative sum,
         * so it stays between 0 and 127.
         */
        private var stateA: Int = 0

        private var stateB: Int = 1

        private val charTable: CharArray? = charArrayOf()

        /**
         * Decodes the parameter name and checks the configuration against null.
         */
        private fun checkConfig(config: FetchConfig): FetchConfig {
            // decode writes its result into slot 0 of this one-element array, which is then cast
            // to String and interned before it is used as the parameter name.
            val decoded = arrayOfNulls<Any>(1)
            decode(false, intArrayOf(), byteArrayOf(), decoded)
            Intrinsics.checkNotNullParameter(config, (decoded[0] as String).intern())
            return config
        }

        /**
         * Rebuilds a string from the character table and stores it in [out]; the characters are
         * transformed through reflectively resolved methods.
         */
        private fun decode(
            reverse: Boolean,
            ints: IntArray,
            bytes: ByteArray?,
            out: Array<Any?>
        ) {
            val holder = IndexHolder()
            // ints holds, in order, the start offset into the character table, the length of the
            // result, an amount to subtract from each character and a rotation count.
            val start = ints[0]
            val length = ints[1]
            val shift = ints[2]
            val rotation = ints[3]
            var table = charTable
            // Each table character is passed through a static method that is resolved by
            // reflection and maps an int to a char. The mapped table is used only for this call,
            // and the companion's table is left unchanged.
            if (table != null) {
                val decodedTable = CharArray(table.size)
                var index = 0
                while (index < table.size) {
                    counterB = (counterA + 15) % 128
                    val ch = table[index]
                    val decodedChar = try {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val minVolume = AudioTrack.getMinVolume()
                        val resolved = ClassResolver.resolve(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            TextUtils.indexOf("", '0', 0) + 793
                        ) as Class<*>
                        resolved.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, ch.code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap failures in another exception, so rethrowing the
                        // cause brings the original error back to the caller.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decodedChar
                    index++
                }
                table = decodedTable
            }
            var chars = CharArray(length)
            // Copies length characters starting at start, so start plus length must fit inside the
            // table.
            System.arraycopy(table, start, chars, 0, length)
            // When a flag array is given, each character is transformed together with the previous
            // output character. A flag byte of 1 selects one resolved method, and any other value
            // selects a second one.
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    counterA = (counterB + 57) % 128
                    if (bytes[holder.index] == 1.toByte()) {
                        val position = holder.index
                        val ch = chars[holder.index]
                        val decodedChar = try {
                            (ClassResolver.resolve(
                                KeyEvent.normalizeMetaState(0) + 25,
                                TextUtils.getTrimmedLength("").toChar(),
                                946 - Color.red(0)
                            ) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = decodedChar
                    } else {
                        val position = holder.index
                        val ch = chars[holder.index]
                        val decodedChar = try {
                            val resolved = ClassResolver.resolve(
                                17 - (Process.myPid() shr 22),
                                (60954 - MotionEvent.axisFromString("")).toChar(),
                                (Process.myTid() shr 22) + 560
                            ) as Class<*>
                            resolved.getMethod(
                                decodeName(3, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = decodedChar
                    }
                    // The character just produced becomes the second argument for the next
                    // position, so each output depends on the one before it.
                    previous = decoded[holder.index]
                    // The loop body never increments holder.index itself, so progress through the
                    // loop depends on this reflective call, which receives the holder as both
                    // arguments.
                    try {
                        val resolved = ClassResolver.resolve(
                            9 - KeyEvent.normalizeMetaState(0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 39737).toChar(),
                            424 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        resolved.getMethod(decodeName(2, 0, 0), Any::class.java, Any::class.java)
                            .invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation. For example, with length 5 and rotation 2, split is 3, so
            // "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                // Fills reversed from the back of chars, so the first output character is
                // chars[length - 1].
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index++
                }
                chars = reversed
            }
            // Subtracts ints[2] from each character. The starting index is 1 when counterB plus 99
            // is odd, so for example a counterB of 0 leaves the first character unchanged.
            if (shift > 0) {
                val next = counterB + 99
                counterA = next % 128
                holder.index = if (next % 2 != 0) 1 else 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - ints[2]
                    holder.index++
                    counterA = (counterB + 1) % 128
                }
            }
            // The finished characters are returned through out[0] instead of a return value.
            out[0] = String(chars)
        }

        /**
         * Builds a string of 1 minus 3 times second bytes, read as ISO-8859-1. The first byte is
         * first plus 107, and each later byte adds the next NAME_BYTES entry, read from offset 4
         * minus 2 times third. Every call here passes second as 0, so the size is 1, the loop
         * stops after writing one byte, and NAME_BYTES is never read.
         */
        private fun decodeName(first: Byte, second: Byte, third: Int): String {
            val size = 1 - second * 3
            var value = first + 107
            val source = NAME_BYTES
            var sourceIndex = 4 - third * 2
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                value += last
                index = 0
                sourceIndex++
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += source[sourceIndex]
                sourceIndex++
            }
        }
    }
}
