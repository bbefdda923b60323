/*
 * Answers a named native call from web content by running a JavaScript callback on the fragment,
 * provided the fragment is a UrlTarget. execute reads "name" and "callback" from the inherited
 * parameters map and picks one branch by a case-insensitive match on the name. The branch builds a
 * result, such as event user or manifest JSON, a locale and session-token map, converted
 * timestamps, a time-zone offset, or device and app identifiers. It passes that result to
 * invokeJsCallback, which formats a javascript: URL and loads it on the target. Some names and map
 * keys are produced at run time by decode, which reads the companion's decodeTable and decodeKey,
 * set by initDecodeTable during companion initialization.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.LinkedList
import java.util.TimeZone

import o.AppLog
import core.AppSession
import o.EventSession
import o.CipherState
import common.DeviceIdentity
import o.DeviceUtils
import core.NetworkInfo
import o.ReflectionHelper
import o.PrireRoApplication
import o.getAppManifest
import common.TemplateRenderer
import o.UrlTarget

import org.joda.time.DateTimeZone

import kotlin.math.sign

/**
 * Open so subclasses can override setActivatedPerson and invokeJsCallback; the companion's
 * counters and helpers are shared by every instance.
 */
internal open class NativeCallFunction : PrireRoFunction() {

    /**
     * Returns silently when parameters is null or has no "name" key. Every matched branch returns
     * right after its callback. A name that no branch matches gets the string error passed to the
     * callback, when a "callback" key exists, and is then logged at info level.
     */
    override fun execute(fragment: Fragment) {
        val step = callCounter + 65
        branchCounter = step % 128

        // Without a parameter map there is nothing to dispatch, so no callback and no log happen.
        val parameters = parameters ?: return
        // A fragment that is not a UrlTarget still runs the chosen branch, but invokeJsCallback
        // then builds the URL without loading it.
        val dashboardFragment: UrlTarget? = if (fragment is UrlTarget) fragment else null

        // May be null or empty, in which case invokeJsCallback does nothing; branches that need it
        // do not check it themselves, except tzoffsetsecs.
        val callback = parameters["callback"] as String?
        val name = if (parameters.containsKey("name")) {
            parameters["name"] as String?
        } else {
            return
        }

        // Computed once so that both aliases reach the same branch below.
        val isActivatedPerson = "activatedperson".equals(name, ignoreCase = true)
        if (!isActivatedPerson) {
            val actpaxStep = branchCounter + 71
            callCounter = actpaxStep % 128
        }

        // The callback invoked here is the call name itself, not the callback parameter. For
        // example, name "actPax" loads javascript:actPax({...}) with the serialized user JSON
        // inserted unquoted, so the script receives an object.
        if (isActivatedPerson || "actpax".equals(name, ignoreCase = true)) {
            try {
                val event = EventSession.current().event
                val userStep = branchCounter + 69
                callCounter = userStep % 128
                if (userStep % 2 != 0) {
                    throw NullPointerException()
                }
                val user = mMapper.writeValueAsString(event.user)
                invokeJsCallback(dashboardFragment, name, user, false)
            } catch (e: Exception) {
                AppLog.warn(TAG, "Unable to write activated person")
            }

            return
        } else if ("logger".equals(name, ignoreCase = true)) {
            // The message is concatenated, so a missing "msg" entry is logged as the text null.
            AppLog.debug(TAG, "[Native Log] " + parameters["msg"])
            return
        } else if ("".equals(name, ignoreCase = true)) {
            if (callback?.isNotEmpty() == true) {
                val eventStep = branchCounter + 65
                callCounter = eventStep % 128
                val event = EventSession.current().event
                if (eventStep % 2 != 0) {
                    throw NullPointerException()
                }
                val eidStep = callCounter + 71
                branchCounter = eidStep % 128
                if (eidStep % 2 == 0) {
                    throw NullPointerException()
                }
                // The event id is passed as a quoted JavaScript string literal.
                invokeJsCallback(dashboardFragment, callback, event.eid, true)
            }

            return
        } else if (run {
                val decodedName = arrayOfNulls<Any>(1)
                val minVolume = AudioTrack.getMinVolume()
                decode(((ViewConfiguration.getFadingEdgeLength() shr 16) + 44).toByte(), charArrayOf(),
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 4, decodedName)
                (decodedName[0] as String).intern()
            }.equals(name, ignoreCase = true)) {
            // Gathers locale details and the session token into a map, serializes it with the
            // shared mapper, and passes it unquoted to the callback parameter so the script
            // receives an object.
            val loc = DeviceUtils.getLocale()
            val callbackResult = HashMap<String, Any?>()
            val token = AppSession.getToken()

            callbackResult["current_locale"] = loc.toString()
            callbackResult["current_locale_country_code"] = loc.country
            callbackResult["current_locale_language_code"] = DeviceUtils.getLanguageCode()
            // Both language entries take the same DeviceUtils.getLanguageCode value.
            callbackResult["system_language_code"] = DeviceUtils.getLanguageCode()

            // The map key for the token is also produced by decode rather than written as a
            // literal.
            val keyName = arrayOfNulls<Any>(1)
            decode((TextUtils.lastIndexOf("", '0', 0) + 45).toByte(), charArrayOf(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 4, keyName)
            callbackResult[(keyName[0] as String).intern()] = token.getValue()

            val mapper = ObjectMapperFactory.getObjectMapper()
            try {
                invokeJsCallback(dashboardFragment, callback, mapper.writeValueAsString(callbackResult), false)
            } catch (e: Exception) {
                // Serialization or callback failures are logged with the exception, and the call
                // still returns normally.
                AppLog.error(TAG, "Unable to execute callback!", e)
            }

            return
        } else if ("manifest".equals(name, ignoreCase = true)) {
            try {
                // Uses the call name as the callback and inserts the manifest JSON unquoted. On
                // failure only a warning is logged.
                invokeJsCallback(dashboardFragment, name, mMapper.writeValueAsString(EventSession.current().event.manifest), false)
            } catch (e: Exception) {
                AppLog.warn(TAG, "Unable to write the event manifest")
            }

            return
        } else if ("app_manifest".equals(name, ignoreCase = true)) {
            try {
                // Same pattern as the event manifest, but the source is the application manifest
                // from mApp.
                invokeJsCallback(dashboardFragment, name, mMapper.writeValueAsString(mApp.getAppManifest()), false)
            } catch (e: Exception) {
                AppLog.warn(TAG, "Unable to write the application manifest")
            }

            return
        } else if ("todevicets".equals(name, ignoreCase = true)) {
            // Each input timestamp is wrapped in todevicets template tags and rendered with a
            // fresh RenderValues. A value that is not a list is rendered once; a null value is
            // rendered from the text null that string concatenation produces.
            val renderValues = RenderValues()
            var ts: String
            val valObject = parameters[""]

            if (valObject is List<*>) {
                // For a list input, each rendered element is collected in order and the result is
                // serialized as a JSON array string. For example, two timestamps give ["r1","r2"],
                // where r1 and r2 are their rendered forms.
                val timestamps = LinkedList<String>()

                for (timestamp in valObject) {
                    timestamps.add(TemplateRenderer.render("{{todevicets}}" + timestamp + "{{/todevicets}}", renderValues))
                }

                try {
                    ts = ObjectMapperFactory.getObjectMapper().writeValueAsString(timestamps)
                } catch (e: Exception) {
                    // If serialization fails, no callback is run.
                    return
                }

            } else {
                ts = TemplateRenderer.render("{{todevicets}}" + valObject + "{{/todevicets}}", renderValues)
            }

            // The result is quoted, so a list result reaches the script as JSON text inside a
            // string literal, not as an array.
            invokeJsCallback(dashboardFragment, callback, ts, true)
            return
        } else if ("tzoffsetsecs".equals(name, ignoreCase = true)) {
            // This branch checks for the callback key itself and returns without logging when it
            // is absent.
            if (!parameters.containsKey("callback")) {
                return
            }

            val event = EventSession.current().event
            val zoneStep = callCounter + 1
            branchCounter = zoneStep % 128
            val timeZone = event.timeZone
            // The event's zone offset at the current instant, converted from milliseconds to whole
            // seconds. When the event has no zone, the device default zone is used instead.
            val timeZoneOffset = (if (timeZone != null) {
                timeZone.getOffset(System.currentTimeMillis())
            } else {
                DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis())
            }) / 1000L

            // Subtracts the device zone's offset, giving the event zone's lead over the device in
            // seconds. Example: event at UTC+2 (7200) and device at UTC+1 (3600) give 3600. With
            // no event zone both terms match and the result is 0.
            val offsetResult = timeZoneOffset - DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis()) / 1000L

            invokeJsCallback(dashboardFragment, callback, offsetResult.toString(), true)

            return
        } else if ("udid".equals(name, ignoreCase = true)) {
            invokeJsCallback(dashboardFragment, callback, DeviceIdentity.getUdid(), true)
            return
        } else if ("mac".equals(name, ignoreCase = true)) {
            // Colons are stripped and a null address becomes an empty string. For example,
            // AA:BB:CC:DD:EE:FF is sent as 'AABBCCDDEEFF'.
            invokeJsCallback(dashboardFragment, callback, NetworkInfo.getMacAddress()?.replace(":", "") ?: "", true)
            return
        } else if ("appversion".equals(name, ignoreCase = true)) {
            invokeJsCallback(dashboardFragment, callback, "2.12.1+1", true)
            return
        } else if ("".equals(name, ignoreCase = true)) {
            invokeJsCallback(dashboardFragment, callback, "Android", true)
            return
        } else if ("osVersion".equals(name, ignoreCase = true)) {
            val versionStep = callCounter + 95
            branchCounter = versionStep % 128
            // The API level is sent as its decimal text, for example '33'.
            invokeJsCallback(dashboardFragment, callback, Build.VERSION.SDK_INT.toString(), true)

            return
        } else if ("platform".equals(name, ignoreCase = true)) {
            // Sends the value of DeviceUtils.getOsName() as a quoted literal.
            invokeJsCallback(dashboardFragment, callback, DeviceUtils.getOsName(), true)
            return
        } else if ("platformCode".equals(name, ignoreCase = true)) {
            // Both paths send Build.DEVICE quoted; only the shared counter differs afterwards.
            val deviceStep = branchCounter + 107
            callCounter = deviceStep % 128
            if (deviceStep % 2 != 0) {
                invokeJsCallback(dashboardFragment, callback, Build.DEVICE, true)
            } else {
                invokeJsCallback(dashboardFragment, callback, Build.DEVICE, true)
            }

            return
        } else if ("nav_id".equals(name, ignoreCase = true)) {
            // The callback always receives an empty string literal, that is cb('').
            invokeJsCallback(dashboardFragment, callback, "", true)
            return
        } else if (parameters.containsKey("callback")) {
            invokeJsCallback(dashboardFragment, callback, "error", true)
        }

        AppLog.info(TAG, "No support for native call: $name")
    }

    /**
     * Only advances the shared counters; the person argument is not read.
     */
    protected open fun setActivatedPerson(person: String?) {
        val step = branchCounter + 49
        callCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    // A quoted argument is passed as a JS string literal, otherwise it is inserted as-is.
    protected open fun invokeJsCallback(dashboardFragment: UrlTarget?, callback: String?, arg: String?, quoteArgument: Boolean) {
        val step = branchCounter + 105
        callCounter = step % 128
        // A null or empty callback name means no URL is built, logged or loaded.
        if (TextUtils.isEmpty(callback))
            return

        // Example: callback cb with quoted arg it's builds javascript:cb('it\'s'). An unquoted arg
        // {"a":1} builds javascript:cb({"a":1}). A null unquoted arg appends the text null, giving
        // cb(null).
        val jsString = StringBuilder("javascript:").apply {
            append(callback)

            if (quoteArgument) {
                append("('").append(escapeJsStringLiteral(arg)).append("')")
            } else {
                append('(').append(arg).append(')')
            }

        }.toString()

        AppLog.debug(TAG, "invoking callback: $callback")

        // With no target the URL is built and the call logged, but nothing is loaded.
        if (dashboardFragment != null) {
            dashboardFragment.loadUrlOnTarget(jsString)
            val loadStep = callCounter + 3
            branchCounter = loadStep % 128
        }
    }

    /**
     * Makes a value safe to place inside single quotes in a javascript: URL. A null value returns
     * the bare text null, which after quoting becomes the string 'null'.
     */
    private fun escapeJsStringLiteral(value: String?): String {
        if (value == null) return "null"
        val escaped = StringBuilder(value.length)
        for (c in value) {
            // Backslash, both quote kinds, newline and carriage return get backslash escapes.
            // Control characters, angle brackets, percent signs and U+2028/U+2029, which end a
            // line inside JavaScript source, become a backslash-u escape with four lowercase hex
            // digits.
            when (c) {
                '\\' -> escaped.append("\\\\")
                '\'' -> escaped.append("\\'")
                '"' -> escaped.append("\\\"")
                '\n' -> escaped.append("\\n")
                '\r' -> escaped.append("\\r")
                else -> if (c < ' ' || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                    escaped.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
                } else {
                    escaped.append(c)
                }
            }
        }
        return escaped.toString()
    }

    /**
     * Holds state shared by all instances: counters, the decode table and key, the app and mapper
     * references, and the log tag.
     */
    companion object {
        @JvmField
        val methodNameBytes = byteArrayOf()
        const val NAME_SEED = 112

        // Counters whose parity selects branches in the decoder and the call handlers.
        private var decodeCounter = 0
        /**
         * Every update to these counters is taken mod 128, so they stay in 0..127.
         */
        private var decodeBranchCounter = 1
        private var callCounter = 0
        private var branchCounter = 1

        /**
         * Null means decode skips the table-mapping pass and indexes with a null table.
         */
        private var decodeTable: CharArray? = null
        private var decodeKey = '\u0000'

        /**
         * Runs before the later initializers in declaration order, so the table and key are set
         * before any decode call.
         */
        init {
            initDecodeTable()
        }

        /**
         * Captured once at class initialization from PrireRoApplication.instance and used by the
         * app_manifest branch.
         */
        @JvmField
        protected val mApp: PrireRoApplication = PrireRoApplication.instance

        @JvmField
        protected val mMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        private const val TAG = "NativeCallFunction"

        init {
            val step = branchCounter + 65
            callCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes a string from character pairs using the lookup table, then stores it in result[0].
        private fun decode(offset: Byte, encoded: CharArray, length: Int, result: Array<Any?>) {
            // Holds the current pair index, the two character codes and their row and column
            // positions while the loop runs.
            val state = CipherState()
            var table = decodeTable
            // Builds a working copy of the table by passing each character code through a
            // reflectively loaded static int-to-char method. The stored decodeTable itself is not
            // changed.
            if (table != null) {
                val tableLength = table.size
                val mapped = CharArray(tableLength)
                var index = 0
                while (index < tableLength) {
                    val step = decodeCounter + 61
                    decodeBranchCounter = step % 128
                    if (step % 2 == 0) {
                        val value = table[index]
                        val mappedValue = try {
                            (ReflectionHelper.loadClass(SystemClock.elapsedRealtime().sign + 19,
                                    (21674 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                    111 - Drawable.resolveOpacity(0, 0)) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType).invoke(null, value.code) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps thrown exceptions, so the cause is rethrown when
                            // present and the reflective exception otherwise.
                            throw e.cause ?: e
                        }
                        mapped[index] = mappedValue
                        index /= 1
                        continue
                    }
                    val value = table[index]
                    val mappedValue = try {
                        (ReflectionHelper.loadClass(View.getDefaultSize(0, 0) + 20,
                                (Color.green(0) + 21675).toChar(),
                                111 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType).invoke(null, value.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedValue
                    index++
                }
                val afterStep = decodeCounter + 89
                decodeBranchCounter = afterStep % 128
                table = mapped
            }

            // The key character also comes from a reflective mapping of decodeKey. Its code is the
            // grid width: a code c has row c / width and column c % width.
            val key = try {
                (ReflectionHelper.loadClass(20 - TextUtils.getCapsMode("", 0, 0),
                        (21674 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        KeyEvent.keyCodeFromString("") + 111) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType).invoke(null, decodeKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // encoded must hold at least length characters, or the indexing below fails.
            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length decodes the last character alone by subtracting offset. For example,
            // length 5 pairs indices 0-1 and 2-3, and index 4 stands alone.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (encoded[pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }

            if (pairedLength > 1) {
                val step = decodeBranchCounter + 31
                decodeCounter = step % 128
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = encoded[state.index].code
                    state.second = encoded[state.index + 1].code
                    // Unequal pairs are located in the grid; equal pairs fall through to a plain
                    // offset shift of both characters.
                    if (state.first != state.second) {
                        state.firstRow = state.first / key.code
                        state.firstColumn = state.first % key.code
                        state.secondRow = state.second / key.code
                        val seed: Byte = 0
                        // The helper's result is compared with state.secondColumn, and equality
                        // selects the same-column path below.
                        val columnCheck = try {
                            val helper = ReflectionHelper.loadClass(Color.red(0) + 47,
                                    Drawable.resolveOpacity(0, 0).toChar(),
                                    345 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                            val nextSeed = (seed + 1).toByte()
                            helper.getMethod(buildMethodName(seed, nextSeed, (nextSeed - 1).toByte().toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                    .invoke(null, state, state, key.code, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (columnCheck != state.secondColumn) {
                            // Same row: each column moves left by one with wraparound, because
                            // adding width minus one mod width subtracts one. With width 5, column
                            // 0 becomes 4.
                            if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                                state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                                val firstIndex = state.firstRow * key.code + state.firstColumn
                                val secondIndex = state.secondRow * key.code + state.secondColumn
                                decoded[state.index] = table!![firstIndex]
                                decoded[state.index + 1] = table!![secondIndex]
                            } else {
                                // Different row and column: the two characters swap columns and
                                // keep their rows, the rectangle rule.
                                val firstIndex = state.firstRow * key.code + state.secondColumn
                                val secondIndex = state.secondRow * key.code + state.firstColumn
                                decoded[state.index] = table!![firstIndex]
                                decoded[state.index + 1] = table!![secondIndex]
                            }
                        } else {
                            // Same column: after a reflective helper call on state, the second row
                            // moves up by one with the same wraparound.
                            val sameColumnStep = decodeCounter + 65
                            decodeBranchCounter = sameColumnStep % 128
                            try {
                                val helper = ReflectionHelper.loadClass(16 - TextUtils.indexOf("", '0', 0),
                                        (60955 - TextUtils.indexOf("", "")).toChar(),
                                        TextUtils.indexOf("", "") + 560) as Class<*>
                                val sameSeed = seed
                                helper.getMethod(buildMethodName(seed, sameSeed, sameSeed.toShort()),
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                        .invoke(null, state, state, key.code, key.code)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            val firstIndex = state.firstRow * key.code + state.firstColumn
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            decoded[state.index] = table!![firstIndex]
                            decoded[state.index + 1] = table!![secondIndex]
                        }
                    } else {
                        decoded[state.index] = (state.first - offset).toChar()
                        decoded[state.index + 1] = (state.second - offset).toChar()
                    }
                    state.index += 2
                }
            }

            // All characters, including an odd trailing one, are XORed with a fixed 16-bit mask
            // after the pair pass.
            for (n in 0 until length) {
                decoded[n] = (decoded[n].code xor 0x359a).toChar()
            }

            // Callers read the decoded text back from slot 0 of the array they passed.
            result[0] = String(decoded)
        }

        // Builds a reflective method name from the seeds and methodNameBytes.
        private fun buildMethodName(lengthSeed: Byte, valueSeed: Byte, indexSeed: Short): String {
            // The first character comes from this starting value; each later one subtracts the
            // next byte of source from the running value.
            var value = 121 - valueSeed * 7
            val source: ByteArray? = methodNameBytes
            // A lengthSeed of zero gives a length of one, so the loop returns after writing the
            // first value and never reads source.
            val length = 1 - lengthSeed * 4
            var sourceIndex = 4 - indexSeed * 4
            val bytes = ByteArray(length)
            var index = 0
            // With no source array, the start value and index are derived from the length instead.
            if (source == null) {
                value = length + -sourceIndex
                sourceIndex++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    // Masking with 0xff maps bytes to unsigned chars, so negative bytes become
                    // codes 128 to 255.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val next = source!![sourceIndex]
                sourceIndex++
                value += -next
            }
        }

        @JvmStatic
        internal fun initDecodeTable() {
            // Sets both values that decode reads; calling it again resets them.
            decodeTable = charArrayOf()
            decodeKey = '\u85f4'
        }
    }
}
