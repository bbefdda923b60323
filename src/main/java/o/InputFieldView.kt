/*
 * A FrameLayout that inflates an edit text and a trailing image button, passes button taps to one
 * Listener, and recolors itself when the contrast appearance is not Default. A TextTintWatcher is
 * attached to the edit text and reads the button and contrastHelper fields to tint the button as
 * text changes. resolveText returns the current text, but first runs a reflective check. It reads
 * a stored state array and timestamp from a class loaded through ReflectionHelper and reuses them
 * while still fresh; otherwise it rebuilds the state from the application context and a hash of
 * this view, then stores both back. The companion's byte tables and decoders produce the class,
 * method and field names that check uses.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.vibaa17.R

import java.util.ArrayList

class InputFieldView : FrameLayout {
    /**
     * Assigned in the three-argument constructor; internal so TextTintWatcher can read them. Using
     * either before the constructor finishes throws UninitializedPropertyAccessException.
     */
    internal lateinit var editText: EditText
    internal lateinit var button: ImageView
    /**
     * Null means button taps are ignored, because the click lambda uses a safe call.
     */
    private var listener: InputFieldView.Listener? = null
    /**
     * Read once per instance from DependencyContainer.stringBuffer and shared with
     * TextTintWatcher, which picks colors from it.
     */
    internal val contrastHelper: ContrastModeHelper = DependencyContainer.stringBuffer

    /**
     * A fun interface, so callers can pass a lambda to setListener.
     */
    fun interface Listener {
        fun onButtonClick()
    }

    /**
     * Both shorter constructors delegate down to the three-argument one, so all setup happens in
     * one place.
     */
    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflating with this as root attaches the layout's children to this FrameLayout, which is
        // what lets the following findViewById calls find them. The casts throw ClassCastException
        // if the layout ids refer to other view types.
        FrameLayout.inflate(this.getContext(), R.layout.action_edit_text, this)
        this.editText = this.findViewById<View>(R.id.edit_text) as EditText
        this.button = this.findViewById<View>(R.id.button) as ImageView
        // The listener field is read at click time, so a later setListener call takes effect
        // without re-registering.
        this.button.setOnClickListener { listener?.onButtonClick() }
        // Registered after button is assigned, because the watcher's afterTextChanged dereferences
        // outer.button.
        this.editText.addTextChangedListener(TextTintWatcher(this))
    }

    fun setListener(listener: InputFieldView.Listener?) {
        this.listener = listener
    }

    /**
     * With the Default appearance nothing is changed, so any tint from an earlier non-default call
     * stays in place.
     */
    fun applyTint(helper: ContrastModeHelper) {
        if (helper.appearance == ContrastModeHelper.Appearance.Default) {
        } else {
            // rootCL must exist in the inflated layout and have a background; otherwise this
            // throws.
            this.findViewById<View>(R.id.rootCL).background.setTint(
                helper.getColor(ContrastModeColor.Background2)
            )
            this.editText.setTextColor(
                helper.getColor(ContrastModeColor.Foreground1)
            )
        }
    }

    /**
     * GONE also frees the button's layout space, and clearing isClickable stops taps from reaching
     * the listener.
     */
    fun setButtonEnabled(enabled: Boolean) {
        this.button.visibility = if (enabled) View.VISIBLE else View.GONE
        this.button.isClickable = enabled
    }

    fun setHint(hint: String?) {
        this.editText.hint = hint
    }

    /**
     * Setting text fires the TextTintWatcher, so the button tint follows the new content.
     */
    fun setText(text: String?) {
        this.editText.setText(text)
    }

    fun setEditTextContentDescription(contentDescription: String) {
        this.editText.contentDescription = contentDescription
    }

    fun setButtonContentDescription(contentDescription: String) {
        this.button.contentDescription = contentDescription
    }

    fun resolveText(): String {
        // The stored state is reused while its timestamp is set and not yet expired; otherwise it is rebuilt.
        var cacheValid = false
        // Any Exception thrown while checking freshness is replaced by a bare RuntimeException,
        // which drops the original cause.
        try {
            // For a zero vector the length is 0, so the sign expression below adds 0 and the third
            // argument is 179.
            val length = PointF.length(0.0f, 0.0f)
            val stateClass = ReflectionHelper.loadClass(
                27 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (KeyEvent.keyCodeFromString("") + 60048).toChar(),
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 179,
            ) as Class<*>
            val seed = (fieldNameSeed and 3).toByte()
            val timestamp = stateClass.getField(decodeFieldName(seed.toShort(), seed.toShort(), seed.toShort())).getLong(null)
            // -1 means no timestamp has been stored, so the state is rebuilt.
            if (timestamp != -1L) {
                val expiry = timestamp + 1936L
                val length1 = PointF.length(0.0f, 0.0f)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    Drawable.resolveOpacity(0, 0) + 5,
                    22 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 267,
                    classOut,
                )
                val clockClass = Class.forName(classOut[0] as String)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    5 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    14 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1),
                    View.resolveSize(0, 0) + 271,
                    methodOut,
                )
                // The stored state counts as fresh only while timestamp + 1936 is at least the
                // value returned now.
                if (expiry >= (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)) {
                    cacheValid = true
                }
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (cacheValid) {
            val minVolume = AudioTrack.getMinVolume()
            val stateClass = ReflectionHelper.loadClass(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 27,
                (KeyEvent.getDeadChar(0, 0) + 60048).toChar(),
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 179,
            ) as Class<*>
            val zero = 0.toByte()
            state = stateClass.getField(decodeFieldName(zero.toShort(), zero.toShort(), zero.toShort())).get(null) as Array<Any?>
        } else {
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val threadOut = arrayOfNulls<Any>(1)
            decodeChars(
                false,
                charArrayOf(),
                13 - ExpandableListView.getPackedPositionGroup(0L),
                26 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 267,
                threadOut,
            )
            // Resolves a class whose no-argument static method, named through appOut, must return
            // a Context or null.
            val threadClass = Class.forName(threadOut[0] as String)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val textIndex = TextUtils.indexOf("", "", 0) + 18
            val uptime = SystemClock.uptimeMillis()
            val appOut = arrayOfNulls<Any>(1)
            decodeChars(
                true,
                charArrayOf(),
                17 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                textIndex,
                275 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                appOut,
            )
            var context = threadClass.getMethod(appOut[0] as String).invoke(null) as Context?
            if (context != null) {
                // The application context is used, so the state lookup does not hold on to a
                // short-lived context.
                context = context.applicationContext
            }
            if (context == null) {
                // Without any context the check is skipped and the plain text is returned.
                return this.editText.text.toString()
            }

            // Calls a static method taking one Object with this view and casts its result to Int.
            // That hash becomes the second argument of the state call.
            val hash: Int = try {
                val args = arrayOf<Any?>(this)
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameBytes[25].toShort(), classNameBytes[32], classNameBytes[7].toShort(), classOut)
                val hashClass = Class.forName(classOut[0] as String)
                val nameKey = classNameBytes[31]
                val nameKey2 = classNameBytes[7]
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(nameKey.toShort(), (nameKey.toInt() and 0x38).toByte(), nameKey2.toShort(), methodOut)
                hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrows the target's own exception instead of the reflective wrapper when one
                // exists.
                throw e.cause ?: e
            }

            // Calls a static method with parameter types (decoded type, int, int), passing the
            // context, the hash and 4. It must return an Object array, which becomes the new
            // state.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = hash
                args[0] = context
                val ownerKey = memberNameBytes[9]
                val ownerClass = Class.forName(decodeMemberName(ownerKey, (ownerKey - 1).toByte(), memberNameBytes[9]))
                val nameKey = (memberNameBytes[9] - 1).toByte()
                val nameKey2 = memberNameBytes[9]
                val methodName = decodeMemberName(nameKey, nameKey2, (nameKey2 - 1).toByte())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey = (classNameBytes[0] - 1).toByte()
                val typeKey2 = classNameBytes[25]
                val typeOut = arrayOfNulls<Any>(1)
                decodeClassName(typeKey.toShort(), typeKey2, typeKey2.toShort(), typeOut)
                // The first parameter type is decoded by name, so getMethod matches only when that
                // class loads and is compatible with the Context being passed.
                parameterTypes[0] = Class.forName(typeOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val threadTime = SystemClock.currentThreadTimeMillis()
            val stateClass = ReflectionHelper.loadClass(
                27 - (ViewConfiguration.getTouchSlop() shr 8),
                ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 60047).toChar(),
                KeyEvent.getModifierMetaStateMask().toByte() + 180,
            ) as Class<*>
            val zero = 0.toByte()
            // Stores the fresh state under the seed-0 field name, so the cached branch above can
            // read it on later calls.
            stateClass.getField(decodeFieldName(zero.toShort(), zero.toShort(), zero.toShort())).set(null, state)

            // Current value from the same clock method used in the freshness test. It is stored as
            // the new timestamp, so the next call starts a new freshness window.
            val now: Long = try {
                val packedGroup1 = ExpandableListView.getPackedPositionForGroup(0)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    (if (packedGroup1 < 0L) -1 else if (packedGroup1 == 0L) 0 else 1) + 5,
                    22 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    267 - View.resolveSize(0, 0),
                    classOut,
                )
                val clockClass = Class.forName(classOut[0] as String)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val minVolume = AudioTrack.getMinVolume()
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    6 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 16,
                    271 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    methodOut,
                )
                clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ReflectionHelper.loadClass(
                TextUtils.indexOf("", '0', 0) + 28,
                (TextUtils.getCapsMode("", 0, 0) + 60048).toChar(),
                KeyEvent.keyCodeFromString("") + 179,
            ) as Class<*>
            val seed = (3 and fieldNameSeed).toByte()
            timeClass.getField(decodeFieldName(seed.toShort(), seed.toShort(), seed.toShort())).set(null, now)
        }

        // state[0] and state[1] must each be an IntArray with at least one element, or this throws
        // ClassCastException or ArrayIndexOutOfBoundsException.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            // The state array is wrapped in a one-element argument array, so the reflected method
            // receives the whole Object[] as its single parameter rather than its elements.
            val first = try {
                val args = arrayOf<Any?>(state)
                val maxVolume = AudioTrack.getMaxVolume()
                (ReflectionHelper.loadClass(
                    Color.blue(0) + 23,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 63938).toChar(),
                    1153 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            // Same call shape as above, against a second method name on a class loaded with
            // neighbouring arguments.
            val second = try {
                val args = arrayOf<Any?>(state)
                val keyCode = 23 - KeyEvent.keyCodeFromString("")
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ReflectionHelper.loadClass(
                    keyCode,
                    (63939 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    1151 - TextUtils.indexOf("", '0', 0, 0),
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }
        // Whether the state was reused, rebuilt or mismatched, the method ends by returning the
        // edit text's current content.
        return this.editText.text.toString()
    }

    companion object {
        /**
         * The three byte tables feed decodeMemberName, decodeFieldName and decodeClassName, and
         * each seed constant belongs to the table with the same prefix.
         */
        val memberNameBytes: ByteArray = byteArrayOf()
        const val memberNameSeed: Int = 31
        val fieldNameBytes: ByteArray = byteArrayOf()
        const val fieldNameSeed: Int = 61
        private var classNameBytes: ByteArray = byteArrayOf()
        const val classNameSeed: Int = 81
        /**
         * Combined by XOR with a 64-bit constant and truncated to Int inside decodeChars. The
         * resulting value is subtracted from every character.
         */
        private var charKey: Int = -1862410320

        // Shifts, rotates and optionally reverses the given characters into a string.
        private fun decodeChars(
            reverse: Boolean,
            source: CharArray,
            rotation: Int,
            length: Int,
            offset: Int,
            out: Array<Any?>,
        ) {
            // Holds the loop index, the current source character and the rotation across the three
            // passes below.
            val decodeState = CharDecodeState()
            var chars = CharArray(length)
            decodeState.index = 0
            while (decodeState.index < length) {
                // source must hold at least length characters, or this index throws.
                decodeState.current = source[decodeState.index]
                // Each output char is source char + offset − key, with all arithmetic on char
                // codes truncated back to 16 bits by toChar.
                chars[decodeState.index] = (decodeState.current.code + offset).toChar()
                chars[decodeState.index] =
                    (chars[decodeState.index].code - (charKey.toLong() xor 0xdf8ff21b90fddf18uL.toLong()).toInt()).toChar()
                decodeState.index++
            }
            // Rotates left by rotation places. For example, "abcde" with rotation 2 copies "ab" to
            // the end and "cde" to the front, giving "cdeab". rotation must not exceed length, or
            // arraycopy throws.
            if (rotation > 0) {
                decodeState.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - decodeState.rotation, decodeState.rotation)
                System.arraycopy(copy, decodeState.rotation, chars, 0, length - decodeState.rotation)
            }
            // Reversal runs after rotation, so the two steps do not commute; reversing first would
            // give a different result.
            if (reverse) {
                val reversed = CharArray(length)
                decodeState.index = 0
                while (decodeState.index < length) {
                    reversed[decodeState.index] = chars[length - decodeState.index - 1]
                    decodeState.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Builds a string from fieldNameBytes by accumulating differences.
        private fun decodeFieldName(
            s: Short,
            s1: Short,
            s2: Short,
        ): String {
            // The name length is 5 − s1 and the first byte is 119 − 5·s2. Reading starts after
            // table position 6 − 3·s; with seed 0 that is a 5-byte name whose differences come
            // from positions 7 through 10.
            val length = 5 - s1
            var value = 119 - s2 * 5
            val source = fieldNameBytes
            var index = 6 - s * 3
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                position = 0
                value = last + -value - 2
            } else {
                position = 0
            }
            while (true) {
                // ISO_8859_1 maps each byte to exactly one char, so the string length equals the
                // byte count.
                bytes[position] = value.toByte()
                // index is incremented before the read below, so the first difference is taken
                // from one past the start position.
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + -source[index] - 2
            }
        }

        // Builds a string from memberNameBytes by accumulating differences.
        private fun decodeMemberName(
            b: Byte,
            b1: Byte,
            b2: Byte,
        ): String {
            val source = memberNameBytes
            // The first byte is 99 − 26·b1, the start index is 63 − 60·b and the length is 41·b2 +
            // 20. A b2 that makes the length negative throws NegativeArraySizeException.
            var value = 99 - b1 * 26
            var index = 63 - b * 60
            val length = b2 * 41 + 20
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value += -last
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
                value += -source[index]
            }
        }

        // Builds a string from classNameBytes by accumulating differences.
        private fun decodeClassName(
            s: Short,
            b: Byte,
            s1: Short,
            out: Array<Any?>,
        ) {
            // The start index is 41 − s, the length is 23 − 7·s1 and the first byte is b + 97.
            var index = 41 - s
            val length = 23 - s1 * 7
            val source = classNameBytes
            var value = b + 97
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                value = index++ + value - 4
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val next = source[index]
                index++
                value = value + next - 4
            }
        }
    }
}
