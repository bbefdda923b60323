/*
 * Presents an activation screen where the user enters a branding value. start fills the view with
 * localized texts and a disabled button, input changes toggle the button, and continue validates
 * the input through activationTracker before reloading configuration. The activation and branding
 * callbacks restore the progress bar and button, then route through refresh to a single page or a
 * list. currentView checks static state reached by reflection before returning the view, and the
 * failure paths call it. The companion's decoders turn byte and char tables into the class, method
 * and field names those reflective calls use.
 */
package activation

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.prirero.android.models.ActivationInfo
import kotlin.math.sign
import o.ClassResolver

/**
 * The private primary constructor takes an explicit worker and hands both it and the view to
 * BasePresenter.
 */
class ActivationPresenter private constructor(
    private val view: ActivationScreen.View,
    scheduler: ActivationWorker
) : BasePresenter<ActivationContract.Base>(view, scheduler), ActivationScreen.Callbacks {
    
    /**
     * Callers supply only the view; the worker comes from ActivationScheduler.defaultScheduler().
     */
    constructor(view: ActivationScreen.View) : this(view, ActivationScheduler.defaultScheduler())
    
    /**
     * Resolved once at construction from the Sso type id; start reads its continueLabel for the
     * button text.
     */
    private val activationType: ActivationInfo.ActivationType =
        resolveType(ActivationInfo.Type.Sso.id)
    
    // Verifies (and when stale, rebuilds) the reflectively stored integrity state before returning the view.
    @Suppress("UNCHECKED_CAST")
    fun currentView(): ActivationScreen.View {
        // Holds an array whose elements 0 and 1 are IntArrays compared at the end; it is either
        // read from a static field or rebuilt and stored there.
        val state: Array<Any?>
        val timestampKey: Byte = 0
        // False when the stored timestamp is -1; otherwise true only while timestamp + 2039 is at
        // least the reflectively read clock value. For example, stored 1000 and clock 2500 gives
        // 3039 >= 2500, so true, while clock 3100 gives false.
        val cacheValid: Boolean = try {
            val index = TextUtils.lastIndexOf("", '0') + 28
            val marker = (60048 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val holder = ClassResolver.resolve(index, marker, 180 - uptimeMillis.sign) as Class<*>
            // The timestamp field name comes from decodeKey(0, 0, 0); the rebuild branch writes
            // the same name, so both sites must keep using the same key.
            val timestamp = holder.getField(decodeKey(timestampKey, timestampKey.toShort(), timestampKey.toShort()))
                .getLong(null)
            // -1 marks a timestamp that was never set, which forces a rebuild.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), clockMethodName)
                timestamp + 2039L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Every reflective failure is replaced by a RuntimeException that carries no message
            // and no cause.
            throw RuntimeException()
        }
        // While fresh, the state is read from the static field named by decodeKey with key KEY_B
        // and 1, which is 135 and 1 = 1.
        if (cacheValid) {
            val holder = ClassResolver.resolve(
                KeyEvent.getDeadChar(0, 0) + 27,
                (60047 - TextUtils.indexOf("", '0', 0)).toChar(),
                179 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>
            val stateKey = (KEY_B and 1).toByte()
            state = holder.getField(decodeKey(stateKey, stateKey.toShort(), stateKey.toShort())).get(null) as Array<Any?>
        } else {
            // Rebuild path: a Context comes from a static no-argument method found by decoded
            // names and is narrowed to its application context.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(true, intArrayOf(), byteArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(false, intArrayOf(), byteArrayOf(), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context nothing is rebuilt or timestamped, so the next call tries again.
            if (context == null) {
                return view
            }
            // The checksum comes from a static method that takes this presenter as its single Any
            // argument.
            val checksum: Int = try {
                val args = arrayOf<Any?>(this)
                val ownerKey = encodedNames[25]
                val ownerValueKey = encodedNames[32]
                val ownerName = arrayOfNulls<Any>(1)
                decodeBytes(ownerKey, (ownerKey.toInt() or 0x25).toByte().toInt(), ownerValueKey, ownerName)
                val ownerClass = Class.forName(ownerName[0] as String)
                val methodKey = encodedNames[25]
                val methodOffsetKey = encodedNames[35]
                val methodValueKey = (KEY_C and 0xe).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodKey, methodOffsetKey.toInt(), methodValueKey, methodName)
                ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps the target's exception, so the cause is rethrown to show
                // callers the invoked method's own exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The state is built by a static three-parameter factory called with context, checksum
            // and 4. The factory's class and method names come from decodeName, and its first
            // parameter type from decodeBytes.
            state = try {
                val args = arrayOfNulls<Any>(3)
                // Filled in reverse order, but each slot lines up with parameterTypes at the same
                // index.
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val classKey = (ENCODED_EMPTY[9] + 1).toByte()
                val factoryClass = Class.forName(
                    decodeName(classKey, classKey.toShort(), (-ENCODED_EMPTY[9]).toByte().toInt())
                )
                val methodKey = (-ENCODED_EMPTY[9]).toByte()
                val methodName = decodeName(methodKey, methodKey.toShort(), (methodKey - 1).toByte().toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey = encodedNames[7]
                val typeValueKey = encodedNames[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes(typeKey, typeValueKey.toInt(), typeValueKey, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                // javaPrimitiveType is int.class, so getMethod matches a primitive int parameter
                // rather than Integer.
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                factoryClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val stateHolder = ClassResolver.resolve(
                KeyEvent.keyCodeFromString("") + 27,
                (60048 - View.combineMeasuredStates(0, 0)).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 179
            ) as Class<*>
            val stateKey = (KEY_B and 1).toByte()
            // The new state is stored first and the timestamp afterwards.
            stateHolder.getField(decodeKey(stateKey, stateKey.toShort(), stateKey.toShort())).set(null, state)
            // Reads the clock through the same decoded class and method as the freshness check, so
            // stored and compared values share one time base.
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val index = Drawable.resolveOpacity(0, 0) + 27
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassResolver.resolve(
                index,
                (60049 - zoomControlsTimeout.sign).toChar(),
                179 - Color.blue(0)
            ) as Class<*>).getField(decodeKey(timestampKey, timestampKey.toShort(), timestampKey.toShort()))
                .set(null, now)
        }
        // The first int of state[1] is the expected value and the first int of state[0] the actual
        // one; a mismatch triggers the two reflective calls below.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // Collects the results of both calls, each made with the whole state array as its only
            // argument, in call order.
            val results: MutableList<Any?> = ArrayList()
            val firstResult: Any? = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    View.resolveSize(0, 0) + 23,
                    (63938 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    1151 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(firstResult)
            val secondResult: Any? = try {
                val args = arrayOf<Any?>(state)
                val size = 23 - (ViewConfiguration.getScrollBarSize() shr 8)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(
                    size,
                    (63939 - elapsedRealtimeNanos.sign).toChar(),
                    1152 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(secondResult)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        return view
    }
    
    override fun start() {
        // Tracks an empty value before the user has typed anything.
        activationTracker.track("")
        view.displayImage()
        view.displayBrandingInputHint(localized("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(localized("rebranding.rebranding_labels.rebrand_subtitle"))
        view.displayButtonText(
            localized(activationType.continueLabel ?: "instantiation.continue_button_title")
        )
        view.hideProgressBar()
        // The button stays disabled until onBrandingInputChanged sees non-blank text.
        view.disableButton()
    }
    
    override fun onBrandingInputChanged(s: String) {
        // isNotBlank treats whitespace-only text as empty, so "  " keeps the button disabled.
        if (s.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
    
    override fun onContinueClicked() {
        // The button is hidden and progress shown before the asynchronous validation, so it cannot
        // be pressed again while validation runs.
        view.hideButton()
        view.showProgressBar()
        val brandingInput: String = view.getBrandingInputValue()
        // On success the exact validated input is tracked before configuration reloads. On failure
        // the UI is restored through currentView, so the state check runs on that path too.
        activationTracker.validate(brandingInput, object : ActivationWorker.Callback {
            override fun onSuccess() {
                activationTracker.track(brandingInput)
                reloadConfiguration()
            }
            
            override fun onFailure() {
                currentView().hideProgressBar()
                currentView().showButton()
                currentView().showToastMessage(strings.translate("rebranding.brand_error_text"))
            }
        })
    }
    
    private fun refresh() {
        // More than one page opens the list fragment; otherwise the first page opens by type at
        // index 0, so pages must not be empty.
        if (BasePresenter.activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
            return
        }
        showPageOfType(BasePresenter.activationInfo.pages[0].type, 0)
    }
    
    override fun onActivationRequested() {
        // A single remaining page is opened directly behind the progress bar; otherwise the user
        // chooses from the list.
        if (isSingleRemainingPage()) {
            view.hideButton()
            view.showProgressBar()
            showFirstPage()
        } else {
            showActivationList()
        }
    }
    
    override fun onActivationCancelled() {
        // Cancelling shows the button but leaves it disabled, like a failure.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }
    
    override fun onActivationCompleted() {
        // Completion mirrors onBrandingApplied: the button is re-enabled and refresh picks the
        // next screen.
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        refresh()
    }
    
    override fun onActivationFailed(s: String?) {
        // A null message skips the toast, but the button and progress bar are still restored.
        if (s != null) {
            currentView().showToastMessage(s)
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }
    
    override fun onBrandingApplied() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        refresh()
    }
    
    companion object {

        const val KEY_A: Int = 163

        @JvmField
        val ENCODED_A: ByteArray = byteArrayOf()

        const val KEY_B: Int = 135

        @JvmField
        val ENCODED_EMPTY: ByteArray = byteArrayOf()

        /**
         * Used only as a mask: KEY_C and 0xe is 184 and 14 = 8.
         */
        const val KEY_C: Int = 184

        /**
         * Read by currentView for decoding keys and used as the table that decodeBytes walks.
         */
        private var encodedNames: ByteArray = byteArrayOf()

        /**
         * The source table for decodeChars, where each char is unmasked before use.
         */
        private var encodedChars: CharArray = charArrayOf()

        // Unmasks, unfolds, rotates, optionally reverses and shifts a slice of the encoded char table.
        private fun decodeChars(reverse: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
            val cursor = IndexHolder()
            // The params layout is [0] offset, [1] length, [2] shift and [3] rotation, so the
            // array needs at least four elements.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source: CharArray? = encodedChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    // Each char is XORed with the 64-bit constant, and only the low 16 bits of the
                    // result are kept.
                    unmasked[index] = (source[index].code.toLong() xor 0xed8389351afd8be5UL.toLong()).toInt().toChar()
                }
                source = unmasked
            }
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            // Where bits is given, each char becomes twice the input minus the previous output,
            // plus 1 where the bit is 1. For example, 'A' (65) with previous 0 and bit 1 gives
            // 131.
            if (bits != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (bits[cursor.index] == 1.toByte()) {
                        decoded[cursor.index] = ((chars[cursor.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[cursor.index] = ((chars[cursor.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[cursor.index]
                    cursor.index++
                }
                chars = decoded
            }
            // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so swapping these steps changes the result.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts the shift from every char; a shift of 0 or less leaves the chars
            // unchanged.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }

        // Builds a string from running differences over ENCODED_A.
        private fun decodeKey(sizeKey: Byte, valueKey: Short, offsetKey: Short): String {
            // Emits sizeKey + 4 bytes, starting at value valueKey * 5 + 114 and reading the table
            // from offsetKey * 3 + 4; each next byte is the previous minus the table entry minus
            // 2. Key 0 gives 4 bytes, starting value 114 and table position 4.
            val length = sizeKey + 4
            var position = offsetKey * 3 + 4
            var value = valueKey * 5 + 114
            val table = ENCODED_A
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                value = last + -position - 2
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // The hibyte constructor sets each char's high byte to 0, so every byte maps
                    // to a char between 0 and 255.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                val next = table[position]
                position++
                value = value + -next - 2
            }
        }

        // Builds a string from running sums over ENCODED_EMPTY.
        private fun decodeName(offsetKey: Byte, sizeKey: Short, valueKey: Int): String {
            // Starts at position offsetKey * 60 + 4 with value valueKey * 26 + 73, and size is 61
            // - sizeKey * 41. For example, sizeKey 1 gives 20 bytes and sizeKey 0 gives 61.
            var position = offsetKey * 60 + 4
            var value = valueKey * 26 + 73
            val size = 61 - sizeKey * 41
            val table = ENCODED_EMPTY
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                var next = position
                next++
                index = -1
                value = position + value
                position = next
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = table[position]
                position++
                value = delta + value
            }
        }

        // Builds a string from running sums over encodedNames.
        private fun decodeBytes(sizeKey: Byte, offsetKey: Int, valueKey: Byte, out: Array<Any?>) {
            val table = encodedNames
            // Size is sizeKey * 7 + 16 (16 bytes for key 0), the first value is valueKey + 97 and
            // reading starts at offsetKey + 4.
            val size = sizeKey * 7 + 16
            var value = valueKey + 97
            var position = offsetKey + 4
            val bytes = ByteArray(size)
            var index: Int
            if (table == null) {
                value = value + size - 4
                index = 0
                position++
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // The result is written to out[0], the same out-parameter convention
                    // decodeChars uses.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each next value is the previous plus the table entry minus 4.
                value = value + table[position] - 4
                index = next
                position++
            }
        }
    }
}
