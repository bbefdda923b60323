/*
 * Holds one virtual session's settings and status as mapped from JSON with Jackson. Snake_case
 * keys map through @JsonProperty, and the State and Provider enums write out their type strings
 * through @JsonValue. getWidth does work before returning width. It finds classes and members by
 * names built at run time in the companion's decode helpers, then either reuses a shared two-slot
 * counter array or, when a stored time is missing or stale, rebuilds the array from a status call
 * and stores it with a fresh time. alreadyStarted combines the live flags with startTime, which is
 * given in seconds.
 */
package com.prirero.android.ui.virtualsessions.model

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import o.DecodeState
import o.IntArrayHolder
import o.ReflectionHelper
import java.util.concurrent.TimeUnit

/**
 * Because width is private, outside code can read it only through getWidth, which runs the counter
 * check first. Every other value is a plain constructor property, and the defaults apply when a
 * caller leaves it out.
 */
data class VirtualSession(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    private val width: Int,
    val height: Int,
    val clapping: Boolean = false,
    val qna: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,
    @JsonProperty("who_is_watching")
    val whoIsWatching: Boolean = false,
    @JsonProperty("qna_anonymous_enabled")
    val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled")
    val qnaModerationEnabled: Boolean = false,
    @JsonProperty("start_time")
    val startTime: Long? = null,
    @JsonProperty("end_time")
    val endTime: Long? = null,
    @JsonProperty("is_live")
    val isLive: Boolean = false,
    @JsonProperty("is_finished")
    val isFinished: Boolean = false,
    @JsonProperty("is_published")
    val isPublished: Boolean = false,
    @JsonProperty("analytic_params")
    val analyticParams: Map<String, Any>? = null,
    @JsonProperty("is_third_party")
    val is3rdParty: Boolean = false,
    val cookies: Map<String, String>? = null
) {

    enum class State(@get:JsonValue val type: String) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published")
    }

    // Before returning the width, reads (or refreshes through reflection) a pair of shared counters
    // and crashes when they disagree.
    fun getWidth(): Int {
        // counters holds two one-element IntArrays. Slot 1 is the expected value and slot 0 the
        // actual one, and the two are compared just before width is returned.
        val counters: Array<*>
        // This is false when the stored time field holds -1. Otherwise it is true while that time
        // plus 2030 is at least the current value of a clock method called by reflection. Any
        // exception in these lookups is replaced by a bare RuntimeException, so its cause is lost.
        val cacheValid: Boolean = try {
            // For the class arguments, makeMeasureSpec(0, 0) is 0, giving 3, and Color.blue(0) is
            // 0, giving 131. The counter and checker holder loads below reduce to the same
            // arguments as this one. For example, myTid() shr 22 is 0 for thread ids below 2^22,
            // and TextUtils.indexOf("", "", 0) is 0.
            val timeHolder = ReflectionHelper.loadClass(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                KeyEvent.keyCodeFromString("").toChar(),
                Color.blue(0) + 131
            ) as Class<*>
            val timeKey = encodedBytes[17]
            val storedTime = timeHolder.getField(decodeString(timeKey, (-timeKey).toByte(), encodedBytes[17].toInt()))
                .getLong(null)
            if (storedTime == -1L) {
                false
            } else {
                val validUntil = storedTime + 2030L
                val mirrorOffset = AndroidCharacter.getMirror('0').code - 48
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val groupMask = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), mirrorOffset, groupMask, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                // getGidForName("") returns -1 for an unknown name, so the offset is 973219690.
                // That equals the offset on the rebuild path, where TextUtils.lastIndexOf("", '0')
                // is also -1.
                val methodOffset = 973219689 - Process.getGidForName("")
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The default scroll friction is positive, so the mask is 34422. That is the same
                // value the rebuild path gets from a child position, which is negative.
                val frictionMask =
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 34421).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), methodOffset, frictionMask, charArrayOf(), clockMethodName)
                validUntil >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // While the stored time is still fresh, the counter array saved by an earlier rebuild is
        // read back from the static field and used as is.
        if (cacheValid) {
            val countersHolder = ReflectionHelper.loadClass(
                3 - (Process.myTid() shr 22),
                View.resolveSizeAndState(0, 0, 0).toChar(),
                131 - TextUtils.indexOf("", "", 0)
            ) as Class<*>
            val bytes = encodedBytes
            val nameKey = (bytes[17] - 1).toByte()
            val indexKey = bytes[20]
            counters = countersHolder.getField(decodeString(nameKey, indexKey, (indexKey - 2).toByte().toInt()))
                .get(null) as Array<*>
        } else {
            // The checker is built through its no-argument constructor. Only the rethrow below
            // lets a constructor failure surface with its own exception rather than the reflective
            // wrapper.
            val checker: Any = try {
                val classKey = (Process.myPid() shr 22) + 26
                val classMask = (View.combineMeasuredStates(0, 0) + 31797).toChar()
                // A packed child position has its top bit set, so it is negative and the third
                // argument comes out as 206.
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ReflectionHelper.loadClass(
                    classKey,
                    classMask,
                    205 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The status comes from a static method on the holder class, called with the checker
            // instance as its single argument and cast to Int.
            val status: Int = try {
                val args = arrayOf<Any?>(checker)
                val realtime = SystemClock.elapsedRealtime()
                val realtime1 = SystemClock.elapsedRealtime()
                val checkerHolder = ReflectionHelper.loadClass(
                    (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 2,
                    ((if (realtime1 < 0L) -1 else if (realtime1 == 0L) 0 else 1) - 1).toChar(),
                    TextUtils.indexOf("", "", 0) + 131
                ) as Class<*>
                val nameKey = (encodedBytes[17] - 1).toByte()
                val indexKey = encodedBytes[20]
                checkerHolder.getMethod(
                    decodeString(nameKey, indexKey, (indexKey - 2).toByte().toInt()),
                    ReflectionHelper.loadClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 8,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        134 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A rebuilt array always has 0 in the actual slot, so the final check passes only when
            // the status is 0.
            counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = status
            val holderKey = 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val holderMask = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            val complexFloat = TypedValue.complexToFloat(0)
            val countersHolder = ReflectionHelper.loadClass(
                holderKey,
                holderMask,
                (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 131
            ) as Class<*>
            val bytes = encodedBytes
            val nameKey = (bytes[17] - 1).toByte()
            val indexKey = bytes[20]
            // Storing the array before the time means the next call made within 2030 of the time
            // saved below takes the cached branch and reads this array.
            countersHolder.getField(decodeString(nameKey, indexKey, (indexKey - 2).toByte().toInt())).set(null, counters)
            // This reads the same clock as the freshness test, so the stored time and later
            // comparisons share one time base.
            val now: Long = try {
                val slopOffset = ViewConfiguration.getTouchSlop() shr 8
                val uptime = SystemClock.uptimeMillis()
                val uptimeMask = ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), slopOffset, uptimeMask, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val methodOffset = 973219689 - TextUtils.lastIndexOf("", '0')
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val childMask =
                    ((if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 34423).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), methodOffset, childMask, charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeKeyOffset = 3 - TextUtils.getTrimmedLength("")
            val complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val timeHolder = ReflectionHelper.loadClass(
                timeKeyOffset,
                (if (complexFraction > 0.0f) 1 else if (complexFraction == 0.0f) 0 else -1).toChar(),
                132 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            ) as Class<*>
            val timeBytes = encodedBytes
            val timeKey = timeBytes[17]
            // Writing the current clock here restarts the 2030 window measured by the cacheValid
            // test.
            timeHolder.getField(decodeString(timeKey, (-timeKey).toByte(), timeBytes[17].toInt())).set(null, now)
        }
        // On a match, such as status 0 against the 0 placed in slot 0, the width is returned
        // without further effect.
        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        if (actual != expected) {
            // Only on a mismatch are actual, expected and 4096 passed to IntArrayHolder before the
            // toast line ends the call.
            IntArrayHolder(actual, expected, 4096)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        return width
    }

    enum class Provider(@get:JsonValue val type: String) {
        RTMPS(""),
        THIRD_PARTY(""),
        /**
         * STUDIO is the constructor's default provider, and STREAMLESS writes out as "none".
         */
        STUDIO("studio"),
        STREAMLESS("none")
    }

    /**
     * startTime is in seconds and is scaled to milliseconds before the comparison. For example,
     * startTime 1000 with a clock of 1,030,000 ms gives 30,000 ≥ 30,000, so the result is true. A
     * null startTime, a session that isn't live, or a finished one all give false.
     */
    val alreadyStarted: Boolean
        get() = isLive &&
            !isFinished &&
            startTime != null &&
            System.currentTimeMillis() - (startTime * 1000) >= TimeUnit.SECONDS.toMillis(30L)

    @Suppress("ComplexCondition")
    companion object {
        // These three keys are folded into every char that decodeChars produces. They are set
        // once, from the companion's init block.
        private var xorIntKey: Int = 0
        private var xorLongKey: Long = 0
        private var xorCharKey: Char = 0.toChar()

        @JvmField
        val encodedBytes = byteArrayOf()

        @JvmField
        val encodedBytesSeed: Int

        // encodedBytesSeed is a val with no initializer, so it must be assigned here before
        // initKeys runs.
        init {
            encodedBytesSeed = 73
            initKeys()
        }

        private fun initKeys() {
            xorCharKey = '\ufd4a'
            xorLongKey = 8318333057936915786L
            xorIntKey = 386123219
        }

        // The key and seed are cloned, so the caller's arrays stay unchanged. The mask is folded
        // into key slot 0 and the offset is added to seed slot 2. out is a one-slot holder that
        // receives the built string.
        private fun decodeChars(
            seed: CharArray,
            data: CharArray,
            offset: Int,
            mask: Char,
            key: CharArray,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            val keyState = key.clone()
            val seedState = seed.clone()
            keyState[0] = (mask.code xor keyState[0].code).toChar()
            seedState[2] = seedState[2] + offset
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // The indexes roll over four slots. Index 0 uses slots 2 and 3, and index 1 uses
                // slots 3 and 0.
                val second = (state.index + 2) % 4
                val third = (state.index + 3) % 4
                // Each step multiplies a key char by 32718 and adds a seed char. The remainder mod
                // 65535 becomes the new key char, and the quotient of the parallel product becomes
                // the new seed char.
                state.current = ((keyState[state.index % 4].code * 32718 + seedState[second].code) % 65535).toChar()
                seedState[third] = ((keyState[third].code * 32718 + seedState[second].code) / 65535).toChar()
                keyState[third] = state.current
                val position = state.index
                val value = data[state.index]
                // The new key char is XORed with the data char and three key-derived terms, then
                // cut to 16 bits when it becomes a Char.
                result[position] = (keyState[third].code.toLong() xor value.code.toLong() xor
                    (xorLongKey xor 0x7370a7d801b7fd4aL) xor
                    (xorIntKey.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong() xor
                    (xorCharKey.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // The output length is 28 - lengthKey * 24, so lengthKey 1 gives 4 bytes. The first byte
        // is valueKey * 32 + 82, and each later byte is the previous value minus the next source
        // byte, truncated by toByte.
        private fun decodeString(lengthKey: Byte, indexKey: Byte, valueKey: Int): String {
            var index = indexKey + 4
            val source: ByteArray? = encodedBytes
            val length = 28 - lengthKey * 24
            var value = valueKey * 32 + 82
            val data = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                val start = index
                index = start
                position = 0
                value = last + -start
            } else {
                position = 0
            }
            while (true) {
                data[position] = value.toByte()
                // index starts at indexKey + 4 and is incremented before each read, so the first
                // source byte read is at indexKey + 5.
                index++
                val next = position + 1
                if (position == last) {
                    // Each byte becomes the char with the same low byte and a zero high byte
                    return String(data, Charsets.ISO_8859_1)
                }
                val step = source!![index]
                position = next
                value += -step
            }
        }
    }

    /**
     * This reads the width field directly, so printing a session never runs getWidth's check.
     */
    override fun toString(): String {
        return "VirtualSession(id=$id, url=$url, expires=$expires, width=$width, height=$height, clapping=$clapping" +
            "$qna, provider=$provider, state=$state, whoIsWatching=$whoIsWatching, " +
            "anonymousEnabled=$anonymousEnabled, qnaModerationEnabled=$qnaModerationEnabled, " +
            "startTime=$startTime, endTime=$endTime, isLive=$isLive, isFinished=$isFinished, " +
            "isPublished=$isPublished, analyticParams=$analyticParams" +
            "$is3rdParty, cookies=$cookies)"
    }

}
