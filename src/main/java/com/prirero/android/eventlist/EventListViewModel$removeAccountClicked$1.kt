/*
 * Removes an account after a runtime integrity check, then deletes stored events that match the
 * account's invitations. checkIntegrity keeps a shared state array and a timestamp in static
 * fields of reflectively resolved holder classes. It reloads the array through reflected calls
 * when the timestamp is -1 or old, then compares one int from each of two entries. Class, method
 * and field names for reflection are rebuilt at run time by the companion's decoders from packed
 * tables. run calls checkIntegrity first, so a failing check throws before the repository is
 * touched.
 */
package com.prirero.android.eventlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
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
import com.prirero.android.domain.db.dto.DBAccount
import o.ClassResolver
import o.IndexHolder
import androidx.room.withTransaction

/**
 * One-shot action that EventListViewModel.removeAccountClicked creates for each click and runs
 * inside viewModelScope.
 */
class RemoveAccountClickedAction(
    private val model: EventListViewModel,
    private val account: DBAccount,
) {

    /**
     * The account is deleted first, and then its invitations are fetched again so that events
     * stored from them can be deleted too. A null response or a null invitation list stops there,
     * with only the account gone.
     */
    suspend fun run() {
        checkIntegrity()
        model.repository.removeAccount(account)
        // On an error response, loadInvitation also posts to eventErrors, and a 401 launches a
        // second removeAccount for the same account.
        val response = model.loadInvitation(account) ?: return
        val invites = response.invitations ?: return
        for (invitation in invites) {
            // Stored events are keyed by eid, a hyphen and pid, so eid 12 and pid 3 delete event
            // 12-3. Each deletion runs in its own transaction, so a failure partway leaves earlier
            // deletions committed.
            val appEIDPID = "${invitation.eid}-${invitation.pid}"
            val repository = model.repository
            repository.database.withTransaction {
                repository.deleteEvent(appEIDPID)
            }
        }
    }

    /**
     * Reads the cached state array or rebuilds it, then compares the first ints of its entries 0
     * and 1. Equal values return normally. A missing Context returns early without comparing, and
     * a mismatch ends in the failure below.
     */
    private fun checkIntegrity() {
        // Reuses the cached state unless its timestamp is unset or stale.
        val refresh = try {
            val scrollBarFade = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 27
            val complexToFloat = TypedValue.complexToFloat(0)
            val holder = ClassResolver.resolve(
                scrollBarFade,
                (60048 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                179 - (Process.myPid() shr 22),
            ) as Class<*>
            // This static long in the holder is the value written after the last reload; -1 forces
            // a reload.
            val timestamp = holder.getField(decodeFieldName(0, 1, 1)).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    21 - TextUtils.lastIndexOf("", '0'),
                    if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1,
                    (elapsedRealtime.compareTo(0L) - 1).toChar(),
                    clockClassName,
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 15,
                    22 - KeyEvent.normalizeMetaState(0),
                    (TextUtils.indexOf("", '0') + 1).toChar(),
                    clockMethodName,
                )
                // Stale means the stored value plus 1916 is below what the reflected no-argument
                // static method returns. For example, a stored 10000 is stale once that method
                // returns 11917 or more.
                timestamp + 1916L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure here is rethrown as a RuntimeException with no cause or
            // message, so the original error is lost.
            throw RuntimeException()
        }

        val state: Array<*>
        if (!refresh) {
            val holder = ClassResolver.resolve(
                27 - (ViewConfiguration.getTouchSlop() shr 8),
                (KeyEvent.getDeadChar(0, 0) + 60048).toChar(),
                Color.rgb(0, 0, 0) + 16777395,
            ) as Class<*>
            // With a fresh timestamp, the array is read from the static field whose decoded name
            // matches the one a reload writes.
            state = holder.getField(decodeFieldName(1, 0, 0)).get(null) as Array<*>
        } else {
            val providerClassName = arrayOfNulls<Any>(1)
            decodeChars(
                KeyEvent.normalizeMetaState(0) + 26,
                ExpandableListView.getPackedPositionChild(0L) + 38,
                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                providerClassName,
            )
            val providerClass = Class.forName(providerClassName[0] as String)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val providerMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 18,
                elapsedRealtime.compareTo(0L) + 62,
                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                providerMethodName,
            )
            // A reflected static method supplies the Context, which is narrowed to its application
            // context when present.
            var context = providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Returning here stores nothing, so the timestamp keeps its old or -1 value and the
            // next call tries to reload again.
            if (context == null) {
                return
            }
            // The checksum is an Int returned by a reflected static method that is given this
            // action instance.
            val checksum = try {
                val first = typeNameBytes[25].toInt()
                val second = (-typeNameBytes[32]).toByte().toInt()
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeTypeName(first, second, (second shl 2).toByte().toInt(), checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val third = typeNameBytes[25].toInt()
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeTypeName(third, (third or 8).toByte().toInt(), 21, checksumMethodName)
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective invocation wraps thrown exceptions, so rethrowing the cause surfaces
                // the underlying exception instead of the wrapper.
                throw e.cause ?: e
            }
            val loaded = try {
                val ownerClass = Class.forName(
                    decodeReflectionName(
                        reflectionNameBytes[90].toInt(),
                        reflectionNameBytes[39].toInt(),
                        reflectionNameBytes[39].toInt(),
                    ),
                )
                val methodName = decodeReflectionName(
                    reflectionNameBytes[39].toInt(),
                    reflectionNameBytes[90].toInt(),
                    reflectionNameBytes[90].toInt(),
                )
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeTypeName(
                    typeNameBytes[9].toInt(),
                    typeNameBytes[25].toInt(),
                    typeNameBytes[7].toInt(),
                    contextTypeName,
                )
                val parameterTypes = arrayOf<Class<*>>(
                    Class.forName(contextTypeName[0] as String),
                    Int::class.java,
                    Int::class.java,
                )
                // The new state array comes from a reflected static method called with the
                // Context, the checksum and 4.
                ownerClass.getMethod(methodName, *parameterTypes).invoke(null, context, checksum, 4) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(
                27 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (View.combineMeasuredStates(0, 0) + 60048).toChar(),
                View.getDefaultSize(0, 0) + 179,
            ) as Class<*>
            // The array is stored before the timestamp, so a failure while reading the clock
            // leaves the new array paired with the old timestamp.
            stateHolder.getField(decodeFieldName(1, 0, 0)).set(null, loaded)
            // The current clock value, read through a reflected no-argument call, becomes the new
            // timestamp.
            val refreshedAt = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 22,
                    Color.red(0),
                    TextUtils.indexOf("", "", 0).toChar(),
                    clockClassName,
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    15 - Drawable.resolveOpacity(0, 0),
                    Color.argb(0, 0, 0, 0) + 22,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    clockMethodName,
                )
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (
                ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 27,
                    ((Process.myTid() shr 22) + 60048).toChar(),
                    179 - TextUtils.getOffsetAfter("", 0),
                ) as Class<*>
                ).getField(decodeFieldName(0, 1, 1)).set(null, refreshedAt)
            state = loaded
        }

        // Entries 0 and 1 must both be IntArrays, and only their first elements are compared. For
        // example, 5 against 7 takes the failure path.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two reflected static methods each receive the whole state array, and
            // their results go into a local list before the failure.
            val results = ArrayList<Any?>()
            val first = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (
                    ClassResolver.resolve(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 23,
                        (63938 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                        elapsedRealtimeNanos.compareTo(0L) + 1151,
                    ) as Class<*>
                    ).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (
                    ClassResolver.resolve(
                        24 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (packedPosition.compareTo(0L) + 63938).toChar(),
                        AndroidCharacter.getMirror('0').code + 1104,
                    ) as Class<*>
                    ).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // Fails on purpose when the two values differ.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
    }

    /**
     * Decoders that rebuild strings from the byte and char tables and the two long constants
     * below; each output depends only on its arguments and these tables.
     */
    companion object {
        private val reflectionNameBytes = byteArrayOf()
        private val fieldNameBytes = byteArrayOf()
        private val typeNameBytes = byteArrayOf()
        private const val CHAR_KEY = 3244051793095399810L
        private const val CHAR_MASK = -0x54e12e965b44d72eL
        private val encodedChars = charArrayOf()

        /**
         * Builds a string of length chars from encodedChars starting at offset, returned through
         * out[0].
         */
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                // Each source char is XORed with CHAR_MASK and cut to 16 bits.
                val decoded = (encodedChars[holder.index + offset].code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong()
                // The result is then XORed with index times (CHAR_MASK XOR CHAR_KEY) and with the
                // key's code, so equal source chars at different indices decode differently.
                values[holder.index] = decoded xor (holder.index * (CHAR_MASK xor CHAR_KEY)) xor key.code.toLong()
                holder.index++
            }
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                chars[holder.index] = values[holder.index].toInt().toChar()
                holder.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a string of 5 minus lengthSeed bytes. The first byte is seed times 5 plus 114,
         * and each later byte is the previous one plus the next table byte minus 2. For example,
         * arguments (0, 1, 1) give 4 bytes read from position 4, and (1, 0, 0) give 5 bytes read
         * from position 7.
         */
        private fun decodeFieldName(seed: Int, lengthSeed: Int, offsetSeed: Int): String {
            val length = 5 - lengthSeed
            var position = 7 - offsetSeed * 3
            val source = fieldNameBytes
            var current = seed * 5 + 114
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                current = position++ + current - 2
            }
            while (true) {
                result[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps each byte to one char, so every running value keeps only its
                    // low 8 bits.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source[position]
                position++
                current = current + delta - 2
                index = next
            }
        }

        /**
         * Builds a string of lengthSeed times 86 plus 20 bytes, reading from position offsetSeed
         * times 19 plus 4. The first byte is 99 minus seed times 26, and each later byte subtracts
         * the next table byte and 4. For example, lengthSeed 1 gives 106 bytes.
         */
        private fun decodeReflectionName(seed: Int, offsetSeed: Int, lengthSeed: Int): String {
            val source = reflectionNameBytes
            val length = lengthSeed * 86 + 20
            var position = offsetSeed * 19 + 4
            var current = 99 - seed * 26
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                current = position + -last - 4
                position++
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                current = current + -source[position] - 4
                position++
            }
        }

        /**
         * Builds a string of lengthSeed times 7 plus 16 bytes into out[0]. The first byte is seed
         * plus 97, and each later byte subtracts the next table byte and 4. The position is
         * advanced before each read, so the first read is at offsetSeed plus 5.
         */
        private fun decodeTypeName(lengthSeed: Int, seed: Int, offsetSeed: Int, out: Array<Any?>) {
            var position = offsetSeed + 4
            var current = seed + 97
            val length = lengthSeed * 7 + 16
            val source = typeNameBytes
            val result = ByteArray(length)
            var index = 0
            if (source == null) {
                current = current - position - 4
            }
            while (true) {
                val next = index + 1
                result[index] = current.toByte()
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                current = current - source[position] - 4
                index = next
            }
        }
    }
}
