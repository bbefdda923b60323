/*
 * Declares an image-request event contract that adds paired start and end callbacks for size
 * resolution, mapping, fetching, decoding, transforming and transitions to the four
 * ImageRequest.Listener callbacks, plus a factory type and a shared default instance.
 * PointerChange is a value holder for one pointer sample: current and previous time, position and
 * pressed state, a mutable pair of consumed flags, and optional historical samples. The default
 * NoOpEventListener returns Unit from every callback except onMapStart. onMapStart reads a cached
 * value array and a timestamp through reflection, rebuilds both when the timestamp is stale, and
 * then compares the first ints of two arrays in that value array. The private helpers build the
 * class, method and field names for that reflection from the object's stored tables, seeds and
 * cipher key.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlin.jvm.JvmStatic
import o.ClassResolver

/**
 * Every callback receives the ImageRequest being processed. The four override members restate
 * onStart, onError, onCancel and onSuccess from ImageRequest.Listener, so an implementation must
 * supply those as well as every stage pair declared here.
 */
public interface ImageEventListener : ImageRequest.Listener {
    public fun onResolveSizeStart(request: ImageRequest)

    /**
     * The transform pair brackets a bitmap change: onTransformStart gets the input bitmap and
     * onTransformEnd gets the output bitmap.
     */
    public fun onTransformStart(request: ImageRequest, input: Bitmap)

    public fun onResolveSizeEnd(request: ImageRequest, size: coil.size.Size)

    public fun onMapStart(request: ImageRequest, input: Any)

    /**
     * onDecodeEnd receives the decoder and options, as onDecodeStart does, and adds the
     * DecodeResult produced by that decoder.
     */
    public fun onDecodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult)

    public fun onTransitionStart(request: ImageRequest)

    /**
     * The fetch pair follows the decode pattern: both calls get the fetcher and options, and
     * onFetchEnd also gets the FetchResult.
     */
    public fun onFetchStart(request: ImageRequest, fetcher: Fetcher<*>, options: Options)

    public fun onFetchEnd(request: ImageRequest, fetcher: Fetcher<*>, options: Options, result: FetchResult)

    public fun onTransitionEnd(request: ImageRequest)

    public fun onTransformEnd(request: ImageRequest, output: Bitmap)

    public fun onDecodeStart(request: ImageRequest, decoder: Decoder, options: Options)

    override fun onStart(request: ImageRequest)

    override fun onError(request: ImageRequest, throwable: Throwable)

    override fun onCancel(request: ImageRequest)

    public fun onMapEnd(request: ImageRequest, output: Any)

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata)

    public companion object {
        // NONE is the single NoOpEventListener object, so every holder of NONE shares that one
        // instance, including the state its onMapStart writes.
        @JvmField
        public val NONE: ImageEventListener = NoOpEventListener
    }

    /**
     * position, previousPosition and scrollDelta are packed Long values printed through
     * Offset.asString, and type is an Int printed through PointerType.asString. The primary
     * constructor is private, so callers choose among the public overloads, which fix some fields.
     */
    public class PointerChange private constructor(
        @JvmField public val id: Long,
        @JvmField public val uptimeMillis: Long,
        @JvmField public val position: Long,
        @JvmField public val pressed: Boolean,
        @JvmField public val previousUptimeMillis: Long,
        @JvmField public val previousPosition: Long,
        @JvmField public val previousPressed: Boolean,
        isInitiallyConsumed: Boolean,
        @JvmField public val type: Int,
        @JvmField public val scrollDelta: Long,
    ) {
        /**
         * Both consumed flags start equal to isInitiallyConsumed. The field is a var, so the whole
         * ConsumedState can be swapped later.
         */
        @JvmField
        public var consumed: ConsumedState = ConsumedState(isInitiallyConsumed, isInitiallyConsumed)

        /**
         * historical stays null unless the constructor taking a historical list sets it. toString
         * prints an empty list in its place.
         */
        @JvmField
        public var historical: List<Pointer.History.Change>? = null

        /**
         * In this overload, pressed is always false, type is PointerType.defaultValue(),
         * scrollDelta is Offset.defaultValue() and historical stays null. isInitiallyConsumed is
         * passed through unchanged.
         */
        public constructor(
            id: Long,
            uptimeMillis: Long,
            position: Long,
            previousUptimeMillis: Long,
            previousPosition: Long,
            previousPressed: Boolean,
            isInitiallyConsumed: Boolean,
        ) : this(
            id,
            uptimeMillis,
            position,
            false,
            previousUptimeMillis,
            previousPosition,
            previousPressed,
            isInitiallyConsumed,
            PointerType.defaultValue(),
            Offset.defaultValue(),
        )

        /**
         * The primary constructor has no historical parameter, so this constructor delegates with
         * isInitiallyConsumed set to false and then assigns historical in its body.
         */
        private constructor(
            id: Long,
            uptimeMillis: Long,
            position: Long,
            pressed: Boolean,
            previousUptimeMillis: Long,
            previousPosition: Long,
            previousPressed: Boolean,
            isInitiallyConsumed: Boolean,
            type: Int,
            historical: List<Pointer.History.Change>,
            scrollDelta: Long,
        ) : this(
            id,
            uptimeMillis,
            position,
            pressed,
            previousUptimeMillis,
            previousPosition,
            previousPressed,
            false,
            type,
            scrollDelta,
        ) {
            this.historical = historical
        }

        /**
         * This public overload forwards to the private one with isInitiallyConsumed set to false,
         * so a change built with history always starts unconsumed.
         */
        public constructor(
            id: Long,
            uptimeMillis: Long,
            position: Long,
            pressed: Boolean,
            previousUptimeMillis: Long,
            previousPosition: Long,
            previousPressed: Boolean,
            type: Int,
            historical: List<Pointer.History.Change>,
            scrollDelta: Long,
        ) : this(
            id,
            uptimeMillis,
            position,
            pressed,
            previousUptimeMillis,
            previousPosition,
            previousPressed,
            false,
            type,
            historical,
            scrollDelta,
        )

        /**
         * A change counts as consumed when either flag is set. For example, positionChange false
         * and downChange true gives true.
         */
        public fun isConsumed(): Boolean = consumed.positionChange || consumed.downChange

        override fun toString(): String {
            val builder = StringBuilder().append("PointerInputChange(id=")
                .append(PointerId.asString(id))
                .append(", uptimeMillis=").append(uptimeMillis).append(", position=")
                .append(Offset.asString(position))
                .append(", pressed=").append(pressed).append(", previousUptimeMillis=")
                .append(previousUptimeMillis).append(", previousPosition=")
                .append(Offset.asString(previousPosition))
                .append(", previousPressed=").append(previousPressed).append(", isConsumed=")
                .append(isConsumed()).append(", type=")
                .append(PointerType.asString(type))
                .append(", historical=")
            // historical is a mutable field, so it is copied into a local first; the null check
            // and the appended value then come from the same read.
            val list = historical
            return builder.append(list ?: emptyList<Pointer.History.Change>()).append(",scrollDelta=")
                .append(Offset.asString(scrollDelta))
                .append(')').toString()
        }
    }

    /**
     * Declared as a fun interface so that a lambda can implement create, as of does below.
     */
    public fun interface Factory {
        public fun create(request: ImageRequest): ImageEventListener

        public companion object {
            /**
             * NONE is built through of, so every request it serves gets the same shared NONE
             * listener.
             */
            @JvmField
            public val NONE: Factory = of(ImageEventListener.NONE)

            @JvmStatic
            public fun of(listener: ImageEventListener): Factory {
                // The lambda ignores the request and returns the same listener on each call, so
                // any state that listener holds is shared across all requests.
                return Factory { listener }
            }
        }
    }
}

/**
 * The byte tables and seeds feed the three byte-based name builders. cipherTable and cipherKey
 * feed decryptString. onMapStart is the only member that calls any of them.
 */
private object NoOpEventListener : ImageEventListener {
    /**
     * nameBytes is read by decodeName, and onMapStart indexes it to pick seeds and offsets for the
     * method lookup.
     */
    @JvmField
    val nameBytes: ByteArray = byteArrayOf()

    /**
     * nameSeed is assigned in init, but no code in this object reads it.
     */
    @JvmField
    val nameSeed: Int

    /**
     * fieldNameBytes is the table that decodeFieldName walks. onMapStart also reads its first byte
     * as an offset when naming the cache field.
     */
    @JvmField
    val fieldNameBytes: ByteArray

    /**
     * fieldNameSeed is 143, so fieldNameSeed and 1 equals 1 at both uses in onMapStart. The
     * timestamp read and the timestamp write therefore build the same field name.
     */
    @JvmField
    val fieldNameSeed: Int

    /**
     * stringBytes is the table that decodeString walks. onMapStart also reads single entries from
     * it as seeds and offsets.
     */
    private var stringBytes: ByteArray

    @JvmField
    val stringSeed: Int

    private var cipherTable: CharArray

    private var cipherKey: Char

    /**
     * init assigns every seed and table once. stringBytes, cipherTable and cipherKey are declared
     * var, but nothing in this object reassigns them after init.
     */
    init {
        nameSeed = 156
        fieldNameBytes = byteArrayOf()
        fieldNameSeed = 143
        stringBytes = byteArrayOf()
        stringSeed = 49
        cipherTable = charArrayOf()
        cipherKey = '\u85f3'
    }

    /**
     * The decode, fetch and map-end callbacks do nothing.
     */
    override fun onDecodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) = Unit

    override fun onDecodeStart(request: ImageRequest, decoder: Decoder, options: Options) = Unit

    override fun onFetchEnd(request: ImageRequest, fetcher: Fetcher<*>, options: Options, result: FetchResult) = Unit

    override fun onFetchStart(request: ImageRequest, fetcher: Fetcher<*>, options: Options) = Unit

    override fun onMapEnd(request: ImageRequest, output: Any) = Unit

    /**
     * onMapStart ignores request and input. It resolves a timestamp holder and a value-array
     * holder through ClassResolver, reuses the stored array while the timestamp is fresh, and
     * otherwise rebuilds the array from a Context and a hash and stores the array and then a new
     * timestamp.
     */
    override fun onMapStart(request: ImageRequest, input: Any) {
        var values: Array<Any?>
        // The stored values are reused while the stored timestamp is recent enough.
        var useCache = false
        // The class comes from ClassResolver with three computed arguments. The field name comes
        // from decodeFieldName with seed 1, so it is 5 - 1 = 4 bytes long. The field is read as a
        // static long.
        try {
            val timestampHolder = ClassResolver.resolve(
                Drawable.resolveOpacity(0, 0) + 27,
                (60047 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                android.os.Process.getGidForName("") + 180
            ) as Class<*>
            val seed = (fieldNameSeed and 1).toByte()
            val lastCheck = timestampHolder.getField(decodeFieldName(seed, seed.toInt(), (-seed).toByte().toShort()))
                .getLong(null)
            // A stored value of -1 means no check has been recorded, so the cache is not used and
            // the values are rebuilt.
            if (lastCheck != -1L) {
                // The clock class and method names both come from decryptString. Each shift and
                // length combines a constant with a platform call, and the invoked method must be
                // static with no arguments and return a Long.
                val clockShift = (77 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
                val clockClassChars = charArrayOf()
                val clockClassLength = 22 - Drawable.resolveOpacity(0, 0)
                val clockClassOut = arrayOfNulls<Any>(1)
                decryptString(clockShift, clockClassChars, clockClassLength, clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodShift = (KeyEvent.getDeadChar(0, 0) + 7).toByte()
                val clockMethodChars = charArrayOf()
                val clockMethodLength = (android.os.Process.myPid() shr 22) + 15
                val clockMethodOut = arrayOfNulls<Any>(1)
                decryptString(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodOut)
                // The cache is reused when lastCheck + 2040 >= the current reading. For example,
                // lastCheck 10000 against a reading of 12000 gives 12040 >= 12000, so the cache is
                // reused; a reading of 12041 forces a rebuild.
                if (lastCheck + 2040L >= (clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long)) {
                    useCache = true
                }
            }
        } catch (e: Exception) {
            // Any reflection or cast failure in the freshness check becomes a RuntimeException
            // with no message or cause.
            throw RuntimeException()
        }
        // On a cache hit, the value array is read from a static field whose name decodeFieldName
        // builds with seed 0, which gives a name 5 bytes long.
        if (useCache) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val cacheHolder = ClassResolver.resolve(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 27,
                (TextUtils.indexOf("", '0', 0, 0) + 60049).toChar(),
                178 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            val zero: Byte = 0
            values = cacheHolder.getField(decodeFieldName(zero, zero.toInt(), fieldNameBytes[0].toShort()))
                .get(null) as Array<Any?>
        } else {
            // On a rebuild, a Context comes from a static no-argument method whose class and
            // method names are decrypted. It is switched to its application context before use.
            val contextShift = (110 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
            val contextClassChars = charArrayOf()
            val contextClassLength = 26 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val contextClassOut = arrayOfNulls<Any>(1)
            decryptString(contextShift, contextClassChars, contextClassLength, contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val contextMethodShift =
                (85 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toByte()
            val contextMethodChars = charArrayOf()
            val contextMethodLength = View.getDefaultSize(0, 0) + 18
            val contextMethodOut = arrayOfNulls<Any>(1)
            decryptString(contextMethodShift, contextMethodChars, contextMethodLength, contextMethodOut)
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Returning here writes neither the values nor the timestamp, so the next call tries
            // to rebuild again.
            if (context == null) {
                return
            }
            // hash is the Int returned by a static one-argument method that receives this listener
            // object. Its class and method names come from decodeString, using entries of
            // stringBytes as seeds.
            val hash: Int = try {
                val args = arrayOf<Any?>(this)
                val classSeed = stringBytes[25]
                val classStart = (-stringBytes[32]).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeString(classSeed.toInt(), (classSeed.toInt() or 0x25).toByte().toShort(), classStart.toInt(), classOut)
                val hashClass = Class.forName(classOut[0] as String)
                val methodSeed = stringBytes[25]
                val methodOffset = (-stringBytes[35]).toByte()
                val methodStart = (stringBytes[30] + 1).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(methodSeed.toInt(), methodOffset.toShort(), methodStart.toInt(), methodOut)
                hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target, so when a cause exists it
                // is rethrown to surface the target's own failure instead of the reflection
                // wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The value array comes from a static three-argument method called with (context,
            // hash, 4). Its parameter types are a class named by decodeString followed by two
            // primitive ints, and the call must return Array<Any?>.
            values = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = hash
                args[0] = context
                val classSeed = nameBytes[35]
                // decodeName gives a name 50 - 30 * lengthSeed bytes long. For example, a
                // lengthSeed of 1 gives 20 bytes.
                val computeClass = Class.forName(decodeName(classSeed, classSeed, nameBytes[66].toInt()))
                val methodSeed = (-nameBytes[66]).toByte()
                val methodName = decodeName(methodSeed, methodSeed, (nameBytes[39] - 1).toByte().toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSeed = stringBytes[9]
                val typeOffset = stringBytes[25]
                val typeOut = arrayOfNulls<Any>(1)
                decodeString(typeSeed.toInt(), typeOffset.toShort(), typeOffset.toInt(), typeOut)
                parameterTypes[0] = Class.forName(typeOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                computeClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The cache class index is 28 minus the sign of the thread time. For example, a thread
            // time of 5 gives sign 1 and index 27, which matches the 27 used by the other lookups.
            val threadTime = SystemClock.currentThreadTimeMillis()
            val cacheClassIndex = 28 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val cacheClassKey = (60047 - android.os.Process.getGidForName("")).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val cacheHolder = ClassResolver.resolve(
                cacheClassIndex,
                cacheClassKey,
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 178
            ) as Class<*>
            val zero: Byte = 0
            // The new values are stored before the timestamp. A later call reads the values only
            // after finding a fresh timestamp, and that timestamp is written after the values.
            cacheHolder.getField(decodeFieldName(zero, zero.toInt(), fieldNameBytes[0].toShort())).set(null, values)
            // The current reading comes from the same kind of decrypted static clock method as the
            // check above. Any failure again becomes a bare RuntimeException.
            val now: Long = try {
                val clockShift = (125 - AndroidCharacter.getMirror('0').code).toByte()
                val clockClassChars = charArrayOf()
                val clockClassLength = 22 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val clockClassOut = arrayOfNulls<Any>(1)
                decryptString(clockShift, clockClassChars, clockClassLength, clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodShift = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 7).toByte()
                val clockMethodChars = charArrayOf()
                val clockMethodLength = 15 - TextUtils.getOffsetBefore("", 0)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decryptString(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The sign comparisons on a zero-length PointF and a zero converted angle supply the
            // resolver's key and last argument.
            val timestampClassIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 27
            val length = PointF.length(0.0f, 0.0f)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timestampHolder = ClassResolver.resolve(
                timestampClassIndex,
                (60048 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 179
            ) as Class<*>
            val seed = (fieldNameSeed and 1).toByte()
            // This write uses the same decodeFieldName call as the read at the top of the method,
            // so both touch the same static field.
            timestampHolder.getField(decodeFieldName(seed, seed.toInt(), (-seed).toByte().toShort())).set(null, now)
        }
        // The value array must hold IntArrays at positions 0 and 1. When their first elements are
        // equal, the method ends with no further effect.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two static methods named IconCompatParcelizer and
            // RemoteActionCompatParcelizer are each given the whole value array. Their results are
            // collected and target exceptions are unwrapped as above.
            val results: MutableList<Any?> = ArrayList()
            val first: Any? = try {
                val args = arrayOf<Any?>(values)
                (ClassResolver.resolve(
                    23 - View.MeasureSpec.getMode(0),
                    (AndroidCharacter.getMirror('0').code + 63890).toChar(),
                    1152 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(first)
            val second: Any? = try {
                val args = arrayOf<Any?>(values)
                (ClassResolver.resolve(
                    View.getDefaultSize(0, 0) + 23,
                    (Color.blue(0) + 63938).toChar(),
                    -16776064 - Color.rgb(0, 0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(second)
            // Fails on purpose when the values disagree.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
    }

    /**
     * The cancel, error, start, success, size, transform and transition callbacks do nothing.
     */
    override fun onCancel(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, throwable: Throwable) = Unit

    override fun onStart(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) = Unit

    override fun onResolveSizeEnd(request: ImageRequest, size: coil.size.Size) = Unit

    override fun onResolveSizeStart(request: ImageRequest) = Unit

    override fun onTransformEnd(request: ImageRequest, output: Bitmap) = Unit

    override fun onTransformStart(request: ImageRequest, input: Bitmap) = Unit

    override fun onTransitionStart(request: ImageRequest) = Unit

    override fun onTransitionEnd(request: ImageRequest) = Unit

    // Decodes a string with a two-character substitution table and a final XOR.
    private fun decryptString(shift: Byte, encoded: CharArray, length: Int, out: Array<Any?>) {
        // Before use, each table character is XORed with the low 16 bits of the 64-bit constant,
        // and the key is derived from cipherKey in the same way. This function allocates a fresh
        // CipherState on every call.
        val state = CipherState()
        var table = cipherTable
        if (table != null) {
            val size = table.size
            val decodedTable = CharArray(size)
            for (i in 0 until size) {
                decodedTable[i] = (table[i].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
            }
            table = decodedTable
        }
        val key = (0xb6358605ed2185f6uL.toLong() xor cipherKey.code.toLong()).toInt().toChar()
        val result = CharArray(length)
        val pairEnd: Int
        // With an odd length, the last character has no partner, so it is decoded by subtracting
        // the shift alone.
        if (length % 2 != 0) {
            pairEnd = length - 1
            result[pairEnd] = (encoded[pairEnd].code - shift).toChar()
        } else {
            pairEnd = length
        }
        if (pairEnd > 1) {
            state.index = 0
            while (state.index < pairEnd) {
                state.first = encoded[state.index].code
                state.second = encoded[state.index + 1].code
                // A pair of equal characters is decoded by subtracting the shift from each one.
                // Other pairs are located in a grid whose width is the key code, using row = code
                // / key and column = code % key.
                if (state.first == state.second) {
                    result[state.index] = (state.first - shift).toChar()
                    result[state.index + 1] = (state.second - shift).toChar()
                } else {
                    state.firstRow = state.first / key.code
                    state.firstColumn = state.first % key.code
                    state.secondRow = state.second / key.code
                    state.secondColumn = state.second % key.code
                    // When both characters share a column, each row steps back by one and wraps,
                    // so row 0 moves to the last row. When they share a row, the columns step back
                    // in the same way.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + key.code - 1) % key.code
                        state.secondRow = (state.secondRow + key.code - 1) % key.code
                        val firstIndex = state.firstRow * key.code + state.firstColumn
                        val secondIndex = state.secondRow * key.code + state.secondColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                        state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                        val firstIndex = state.firstRow * key.code + state.firstColumn
                        val secondIndex = state.secondRow * key.code + state.secondColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    } else {
                        // Otherwise, each character takes the other's column within its own row.
                        // For example, with a key of 4, codes 7 (row 1, column 3) and 12 (row 3,
                        // column 0) read table indices 4 and 15.
                        val firstIndex = state.firstRow * key.code + state.secondColumn
                        val secondIndex = state.secondRow * key.code + state.firstColumn
                        result[state.index] = table[firstIndex]
                        result[state.index + 1] = table[secondIndex]
                    }
                }
                state.index += 2
            }
        }
        // Every output character, including any shift-only ones, is finally XORed with 0x359a
        // before the string is built.
        for (i in 0 until length) {
            result[i] = (result[i].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    /**
     * The name is 5 - lengthOffset bytes long, and its first value is 119 - 5 * seed. Each later
     * value is the previous one minus data[index] minus 2, with index pre-incremented from offset
     * + 4. Each value keeps only its low 8 bits and is read as ISO-8859-1.
     */
    private fun decodeFieldName(seed: Byte, lengthOffset: Int, offset: Short): String {
        var value = 119 - seed * 5
        var index = offset + 4
        val data = fieldNameBytes
        val length = 5 - lengthOffset
        val bytes = ByteArray(length)
        val last = length - 1
        var position: Int
        if (data == null) {
            value = index + -last - 2
            position = 0
        } else {
            position = 0
        }
        while (true) {
            // toByte keeps the low 8 bits, so a running value of 300 is stored as 44.
            bytes[position] = value.toByte()
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            position++
            value = value + -data[index] - 2
        }
    }

    /**
     * The name is 50 - 30 * lengthSeed bytes long, and its first value is 99 - 26 * seed. Each
     * later value subtracts data[index] and adds 1, with index advanced before each read from
     * offset + 4.
     */
    private fun decodeName(seed: Byte, lengthSeed: Byte, offset: Int): String {
        val length = 50 - lengthSeed * 30
        val data = nameBytes
        var value = 99 - seed * 26
        var index = offset + 4
        val bytes = ByteArray(length)
        val last = length - 1
        var position: Int
        if (data == null) {
            value = value + -last + 1
            position = 0
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            index++
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            position++
            value = value + -data[index] + 1
        }
    }

    /**
     * The result is lengthSeed * 7 + 16 bytes long and starts at start + 97. Each later value
     * subtracts data[index] and 4, reading from offset + 4 upward. For example, a lengthSeed of 2
     * gives 30 bytes. The string goes into out[0].
     */
    private fun decodeString(lengthSeed: Int, offset: Short, start: Int, out: Array<Any?>) {
        var index = offset + 4
        val length = lengthSeed * 7 + 16
        var value = start + 97
        val data = stringBytes
        val bytes = ByteArray(length)
        val last = length - 1
        var position: Int
        if (data == null) {
            position = 0
            value = index++ + -value - 4
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            position++
            val next = data[index]
            index++
            value = value + -next - 4
        }
    }
}
