/*
 * Handles a push request to remove one event for one person. On a coroutine it finds the stored
 * event whose appEIDPID is "eventId-personId", builds a URL through a class loaded by
 * ReflectionHelper, sends a request with the event's auth key, then passes the event to
 * repository.insert. If the removed event was the active one and the app is in the foreground, it
 * clears application state and sends local broadcasts; otherwise it shows a high-priority
 * notification. Broadcast actions are strings produced at runtime by decode, which keeps counters
 * in the companion object that persist between calls.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.vibaa17.R
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import o.AppLogger
import o.AppServices
import o.DependencyContainer
import o.NotificationHandler
import o.ReflectionHelper

/**
 * Handles EventRemovalContent messages whose payload type is EventRemovalData; handle reads
 * everything it needs from notificationContent.
 */
class EventRemovalHandler(notificationContent: EventRemovalContent) : NotificationHandler<EventRemovalContent.EventRemovalData>(notificationContent) {

    /**
     * Header name under which the matched event's stored authKey is sent with the removal request.
     */
    private val authKeyHeader = "X-Auth-Key"

    /**
     * Returns as soon as the coroutine is launched, so the lookup, request and user feedback all
     * finish after handle has returned.
     */
    override fun handle() {
        notificationContent.let { content ->
            val eventId = content.eventId
            val personId = content.personId
            // Nullable; when it is null the event is still removed, but only the log line in the
            // else branch records it.
            val postRemovalMessage = content.data.postRemovalMessage
            AppLogger.log("Requested event to remove: $eventId / $personId")

            scope().launch(dispatcher()) {
                val events = repository.navigateUpTo()
                // The key joins both ids with a hyphen, so eventId 12 and personId 7 match "12-7".
                // With no match the coroutine ends here: no request, no insert, no message.
                val eventAboutToBeRemoved = events.find { it.appEIDPID == "$eventId-$personId" } ?: return@launch
                // Read before the request so the comparison below uses the active event as it was
                // before removal.
                val eventActiveBeforeRemoval = events.find { it.activeEvent }
                val eventUrl = eventAboutToBeRemoved.nodeUrl
                // The URL is built by a class that is resolved at runtime.
                val url = try {
                    (ReflectionHelper.load((View.resolveSize(0, 0) + 54844).toChar(), TextUtils.lastIndexOf("", '0', 0, 0) + 33, ViewConfiguration.getLongPressTimeout() shr 16) as Class<*>)
                        .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                        .invoke(null, eventUrl, eventAboutToBeRemoved.eid) as String
                } catch (e: Throwable) {
                    // Unwraps the exception thrown by the reflective invoke so the original cause
                    // propagates; a failure here ends the coroutine before any request is made.
                    throw e.cause ?: e
                }

                // The auth key goes only in this header, not in the URL.
                repository.navigateTo(url, headers = mapOf(authKeyHeader to eventAboutToBeRemoved.authKey))
                // Runs only after navigateTo returns; if the request throws, insert is never
                // reached.
                repository.insert(eventAboutToBeRemoved)
                // When no event was active the right side is null, so for a non-null key this is
                // false and the user only gets a notification.
                val isRemovedInProd = eventAboutToBeRemoved.appEIDPID == eventActiveBeforeRemoval?.appEIDPID

                if (postRemovalMessage != null) {
                    val title = postRemovalMessage.title
                    val body = postRemovalMessage.body
                    // Only the case of an active event removed while the app is in the foreground
                    // changes app state; every other case shows the same notification.
                    if (isRemovedInProd) {
                        when {
                            DependencyContainer.foregroundListener.isInForeground -> {
                                // Application state is cleared before either broadcast is sent.
                                clearSession()
                                navigateToActivity(title, body)
                                navigate()
                            }
                            else -> {
                                NotificationHelper.Holder.getInstance()
                                // Builds a HIGH priority notification from the message title and
                                // body and passes null as the first argument of both calls.
                                NotificationHelper.show(null, NotificationHelper.createNotification(NotificationHelper.Priority.HIGH, title, body, null).build())
                            }
                        }
                    } else {
                        NotificationHelper.Holder.getInstance()
                        NotificationHelper.show(null, NotificationHelper.createNotification(NotificationHelper.Priority.HIGH, title, body, null).build())
                    }
                } else {
                    AppLogger.log("$eventId event was removed, but message data is missing -> no UI feedback")
                }
            }
        }
    }

    suspend fun navigate() {
        // True only when the two repository counts sum to zero, e.g. 0 + 0 gives true, 2 + 0 gives
        // false.
        val emptyEvents = repository.navigate() + repository.navigateToNewActivity() == 0
        // The broadcast below passes the chosen destination on as its TO_LANDING extra.
        when {
            emptyEvents -> R.id.to_fragment_landing
            else -> R.id.fragment_event_list
        }

        val chars = charArrayOf()
        // decode writes its result into out[0]; the cast on the next line assumes it did.
        val key = View.resolveSizeAndState(0, 0, 0) + 58511
        val out = arrayOfNulls<Any>(1)
        decode(chars, key, out)
        // intern returns the canonical instance of the decoded action string.
        val action = (out[0] as String).intern()
        val intent = Intent(action)
        // The extra tells the receiver whether any events remain.
        intent.putExtras(bundleOf("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING" to emptyEvents))
        AppServices.broadcaster().sendBroadcast(intent)
    }

    /**
     * decodeCounter, decodeCursor and decodeSeed are shared by every call to decode, so a call's
     * branch choices depend on the calls made before it.
     */
    companion object {

        /**
         * JvmField exposes the array to Java as a plain static field; decodeName reads it as its
         * byte source.
         */
        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()

        const val NAME_SEED = 36

        /**
         * Each step of either loop adds a constant to one counter and stores the result modulo 128
         * in the other. With decodeCursor at 1, the first step gives 88 (even), so the second
         * branch runs; the second loop then computes 88 + 119 = 207, stores 79 and takes the odd
         * branch.
         */
        private var decodeCounter = 0
        private var decodeCursor = 1
        /**
         * Combined with a fixed 64-bit mask in both branches of the first loop.
         */
        private var decodeSeed = -5166188063820741923L

        @JvmStatic
        fun clearSession() {
            // Clears the shared application state before the foreground broadcasts are sent.
            AppServices.applicationState().clear()
        }

        @JvmStatic
        fun navigateToActivity(title: String?, body: String?) {
            val chars = charArrayOf()
            val key = 41719 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val out = arrayOfNulls<Any>(1)
            decode(chars, key, out)
            val action = (out[0] as String).intern()
            val intent = Intent(action)
            // The broadcast carries an empty extras bundle; title and body are not put into the
            // intent.
            intent.putExtras(bundleOf())
            AppServices.broadcaster().sendBroadcast(intent)
        }

        // Decodes the given characters with the key and stores the resulting string in out[0].
        @JvmStatic
        private fun decode(chars: CharArray, key: Int, out: Array<Any?>) {
            // DecodeState carries the key and the current index. Neither loop increments index
            // itself; only the reflectively invoked methods that receive state can change it.
            val state = DecodeState()
            state.key = key.toLong()
            val length = chars.size
            // First pass fills one long per input char; the second pass turns each long into a
            // char.
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = decodeCursor + 87
                decodeCounter = step % 128
                // Both branches call the same kind of looked-up method with (char code, state,
                // state) to get a Long; they differ only in how decodeSeed is mixed into that
                // result.
                if (step % 2 != 0) {
                    val position = state.index
                    val c = chars[state.index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code, state, state)
                        val target = ReflectionHelper.load((ViewConfiguration.getDoubleTapTimeout() shr 16) + 32, Color.blue(0).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 392) as Class<*>
                        val nameLength: Byte = 0
                        val nameSeed: Byte = nameLength
                        // decodeName(0, 0, -1) yields the name of the method called on the loaded
                        // class.
                        target.getMethod(decodeName(nameLength, nameSeed, (nameSeed - 1).toByte().toInt()), Int::class.javaPrimitiveType,
                            Any::class.java, Any::class.java).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Subtracts decodeSeed masked by the constant.
                    values[position] = value - (decodeSeed and 0x92908D04F8B0CF27uL.toLong())
                    try {
                        val args = arrayOf<Any?>(state, state)
                        (ReflectionHelper.load(28 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 56039).toChar(),
                            995 - View.MeasureSpec.getMode(0)) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                val position = state.index
                val c = chars[state.index]
                val value = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    val first = 32 - TextUtils.indexOf("", "", 0, 0)
                    val second = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val target = ReflectionHelper.load(first, second,
                        392 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                    val nameLength: Byte = 0
                    val nameSeed: Byte = nameLength
                    target.getMethod(decodeName(nameLength, nameSeed, (nameSeed - 1).toByte().toInt()), Int::class.javaPrimitiveType,
                        Any::class.java, Any::class.java).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // XORs with decodeSeed combined with the same constant by XOR, unlike the
                // subtraction in the other branch.
                values[position] = value xor (decodeSeed xor 0x92908D04F8B0CF27uL.toLong())
                try {
                    val args = arrayOf<Any?>(state, state)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ReflectionHelper.load((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 28,
                        (ExpandableListView.getPackedPositionType(0L) + 56039).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 996) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: one output char per stored long.
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                if (state.index >= chars.size) {
                    // The string is built from the whole decoded array once the index reaches the
                    // input length.
                    out[0] = String(decoded)
                    return
                }
                val step = decodeCounter + 119
                decodeCursor = step % 128
                if (step % 2 != 0) {
                    // toInt().toChar() keeps only the low 16 bits of each long.
                    decoded[state.index] = values[state.index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        (ReflectionHelper.load(27 - TextUtils.lastIndexOf("", '0'), (56039 - Color.green(0)).toChar(),
                            995 - TextUtils.getCapsMode("", 0, 0)) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                decoded[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val first = android.os.Process.getGidForName("") + 29
                    val second = (56039 - KeyEvent.getDeadChar(0, 0)).toChar()
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ReflectionHelper.load(first, second,
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 994) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val quotient = 71 / 0
            }
        }

        // Builds a method name from NAME_BYTES.
        @JvmStatic
        private fun decodeName(count: Byte, seed: Byte, offset: Int): String {
            var position = offset + 4
            var value = 119 - seed * 2
            val source = NAME_BYTES
            // Output length is count * 2 + 1; with count 0, as both callers pass, last is 0.
            val size = count * 2 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                value = -value + position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // position starts at offset + 4 and is incremented before any read, so the first
                // byte read from source is at offset + 5.
                position++
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has as many chars
                    // as result has bytes.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each following byte is the previous value minus the next source byte; this line
                // is not reached when last is 0.
                value = -source[position] + value
                index = next
            }
        }
    }
}
