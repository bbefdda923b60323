/*
 * Turns an in-app notification map into a Bundle and broadcasts it inside the app process with
 * LocalBroadcastManager. parse reads the "message" sub-map for the title and body, top-level
 * string keys for the icon and colours, the "action" entry converted to AppScriptInfo, and an
 * integer duration. It then passes all four to dispatch, which builds the Bundle and sends it. The
 * intent action is produced at run time by decode, a 16-round block routine keyed by cipherKey
 * that calls helper methods found through ClassResolver and reflection. The init block must set
 * cipherKey before decode runs, because decode dereferences it with !!.
 */
package o

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory

object InAppNotificationParser {

    /**
     * Byte source for decodeName; with the counts that decode passes, each name is one byte long,
     * so this array is never indexed.
     */
    @JvmField
    val nameBytes: ByteArray = byteArrayOf()

    /**
     * Only its lowest bit is used: 31 and 1 gives 1 as the seed for the round-method name, and 1 -
     * 1 gives 0 for the offset and count.
     */
    @JvmField
    val nameSeed: Int = 31

    /**
     * Set by init through initCipherKey; decode builds a resolved copy locally and never writes
     * back to this field.
     */
    private var cipherKey: IntArray? = null

    init {
        initCipherKey()
    }

    /**
     * A null map only logs a warning, and no broadcast is sent.
     */
    fun parse(notification: Map<String, Any>?) {
        if (notification == null) {
            logWarning("Non intrusive notification parameters are NULL!")
            return
        }

        // Kotlin evaluates these arguments left to right, so a failure while reading the message
        // stops the call before the style, action or duration are read.
        dispatch(
            buildContent(notification),
            buildStyle(notification),
            buildScriptInfo(notification),
            readDuration(notification),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildContent(notification: Map<String, Any>): InAppNotificationContent {
        // The unchecked cast to a non-null map throws if "message" is missing or is not a map, so
        // callers must always supply it.
        val message = notification["message"] as Map<String, Any>

        return InAppNotificationContent(
            title = readString("title", message),
            body = readString("body", message),
        )
    }

    /**
     * A missing key or null value yields an empty string; any other value becomes text through
     * toString, so the number 5 becomes "5".
     */
    private fun readString(key: String, map: Map<String, Any>): String {
        return (map[key] ?: "").toString()
    }

    private fun readDuration(notification: Map<String, Any>): Int {
        return readInt("duration", notification)
    }

    @Suppress("SameParameterValue")
    private fun readInt(key: String, map: Map<String, Any>): Int {
        // An absent key gives 0 without calling CouchTyper; a present key is converted with 0
        // passed as the fallback.
        return if (map.contains(key)) CouchTyper.toInt(map[key], 0) else 0
    }

    private fun buildStyle(notification: Map<String, Any>): InAppNotificationStyle {
        return InAppNotificationStyle(
            readString("icon", notification),
            readString("iconColor", notification),
            readString("contentColor", notification),
            readString("backgroundColor", notification),
        )
    }

    /**
     * Converts the raw "action" value into AppScriptInfo with the shared object mapper; the map
     * value is passed as it is, even when it is null.
     */
    private fun buildScriptInfo(notification: Map<String, Any>): AppScriptInfo {
        return ObjectMapperFactory.getObjectMapper().convertValue(
            notification["action"],
            AppScriptInfo::class.java
        )
    }

    private fun dispatch(
        inAppNotificationContent: InAppNotificationContent,
        inAppNotificationStyle: InAppNotificationStyle,
        appScriptInfo: AppScriptInfo,
        duration: Int
    ) {
        sendBundle(
            buildBundle(
                inAppNotificationContent,
                inAppNotificationStyle,
                appScriptInfo,
                duration
            )
        )
    }

    private fun buildBundle(
        inAppNotificationContent: InAppNotificationContent,
        inAppNotificationStyle: InAppNotificationStyle,
        appScriptInfo: AppScriptInfo,
        duration: Int
    ): Bundle {
        // The keys are the extras PrireRoActivity's InAppNotificationReceiver reads.
        return bundleOf(
            "data" to inAppNotificationContent,
            "notification_style" to inAppNotificationStyle,
            "notification_action" to appScriptInfo,
            "notification_duration" to duration
        )
    }

    private fun sendBundle(bundle: Bundle) {
        // The action string comes from decode and is interned; the Bundle's extras are then copied
        // into the intent.
        val intent = Intent(decode(intArrayOf(), ExpandableListView.getPackedPositionType(0L) + 54).intern())
        intent.putExtras(bundle)

        // LocalBroadcastManager reaches only receivers registered within this process, and it uses
        // the application context from AppContextHolder.
        LocalBroadcastManager.getInstance(AppContextHolder.context()).sendBroadcast(intent)
    }

    private fun logWarning(message: String) {
        AppLogger.log(message)
    }

    // Decodes a string whose chars are packed two per int, using the cipher key.
    private fun decode(data: IntArray, length: Int): String {
        // The output holds two chars per input int, so 4 ints give 8 chars; the result is cut to
        // length, which must not exceed twice data.size.
        val state = CipherState()
        val block = CharArray(4)
        val chars = CharArray(data.size shl 1)
        var key = cipherKey
        // Each cipherKey entry is passed through a static int method found through ClassResolver,
        // which gives the working key; the stored array is left unchanged.
        if (key != null) {
            val size = key.size
            val resolvedKey = IntArray(size)
            for (i in 0 until size) {
                val value: Int
                try {
                    val args = arrayOf<Any?>(key[i])
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    value = (ClassResolver.resolve(
                        44 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (KeyEvent.keyCodeFromString("") + 9486).toChar(),
                        68 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in an invocation exception; rethrowing its cause
                    // lets the original error reach the caller.
                    throw e.cause ?: e
                }
                resolvedKey[i] = value
            }
            key = resolvedKey
        }
        // The schedule is a copy, so permuteKeys changes only this call's key material.
        val schedule = key!!.clone()
        state.index = 0
        // Nothing in this body increments state.index directly; the loop ends only when the
        // reflective call after each block moves the index to data.size or beyond.
        while (true) {
            if (state.index >= data.size) {
                return String(chars, 0, length)
            }
            // Each pair data[i], data[i+1] is split into four 16-bit chars, which are then joined
            // again into 32-bit left and right halves.
            block[0] = (data[state.index] shr 16).toChar()
            block[1] = data[state.index].toChar()
            block[2] = (data[state.index + 1] shr 16).toChar()
            block[3] = data[state.index + 1].toChar()
            state.left = (block[0].code shl 16) + block[1].code
            state.right = (block[2].code shl 16) + block[3].code
            CipherState.permuteKeys(schedule)
            // These are sixteen Feistel rounds: left is mixed with schedule[round] and
            // roundFunction, the reflective call combines that result with state into the new
            // right, and the old right becomes left.
            for (round in 0 until 16) {
                state.left = state.left xor schedule[round]
                val mixed = CipherState.roundFunction(state.left)
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = state
                    args[2] = state
                    args[1] = mixed
                    args[0] = state
                    val resolved = ClassResolver.resolve(
                        TextUtils.lastIndexOf("", '0', 0) + 16,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 16905).toChar(),
                        Color.argb(0, 0, 0, 0) + 481
                    ) as Class<*>
                    // With nameSeed 31 these values are 1 and 0, so decodeName builds a one-byte
                    // method name.
                    val first = (nameSeed and 1).toByte()
                    val second = (first - 1).toByte()
                    value = resolved.getMethod(
                        decodeName(first.toInt(), second.toShort(), second),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state.left = state.right
                state.right = value
            }
            // After the rounds, the halves are swapped back and XORed with schedule[16] and
            // schedule[17], so the key must have at least 18 entries.
            val swap = state.left
            state.left = state.right
            state.right = swap
            state.right = state.right xor schedule[16]
            state.left = state.left xor schedule[17]
            block[0] = (state.left ushr 16).toChar()
            block[1] = state.left.toChar()
            block[2] = (state.right ushr 16).toChar()
            block[3] = state.right.toChar()
            // The schedule is permuted again after every block, so each block works with a
            // different key order.
            CipherState.permuteKeys(schedule)
            // The block at index i fills chars[2i] through chars[2i+3], which matches the two ints
            // read per block.
            chars[state.index shl 1] = block[0]
            chars[(state.index shl 1) + 1] = block[1]
            chars[(state.index shl 1) + 2] = block[2]
            chars[(state.index shl 1) + 3] = block[3]
            // This reflective call receives only the state, and the name of its method is built
            // from a zero seed.
            try {
                val args = arrayOf<Any?>(state, state)
                val size = View.getDefaultSize(0, 0) + 49
                val threadTime = SystemClock.currentThreadTimeMillis()
                val uptime = SystemClock.uptimeMillis()
                val resolved = ClassResolver.resolve(
                    size,
                    (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                    (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 615
                ) as Class<*>
                val zero = 0.toByte()
                resolved.getMethod(decodeName(zero.toInt(), zero.toShort(), zero), Any::class.java, Any::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    // Rebuilds a reflective method name from nameBytes.
    private fun decodeName(seed: Int, offset: Short, count: Byte): String {
        // The name has count*2+1 bytes. The first byte is seed*51+66, and each later byte adds the
        // next nameBytes entry, starting at index 4 - offset*2. With count 0, the loop stops after
        // the first byte.
        var value = seed * 51 + 66
        val source = nameBytes
        val size = count * 2 + 1
        var position = 3 - offset * 2
        val result = ByteArray(size)
        var index = -1
        val last = size - 1
        if (source == null) {
            value += last
            index = -1
        }
        while (true) {
            index++
            result[index] = value.toByte()
            if (index == last) {
                // The String(bytes, hibyte) constructor maps each byte to a char whose high byte
                // is zero.
                return java.lang.String(result, 0).toString()
            }
            position++
            value = source[position] + value
        }
    }

    /**
     * Runs from init, so cipherKey is set before any call to parse.
     */
    private fun initCipherKey() {
        cipherKey = intArrayOf()
    }

}
