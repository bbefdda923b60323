/*
 * Pulls one nested section out of a remote configuration map and keeps its "app" and "manifest"
 * submaps, then answers throttle, delay and version-gate questions from them with fixed defaults.
 * The key of that section is not a literal: parse builds it at runtime with decodeString, which
 * slices and transforms a character table using helper methods found by reflection on classes
 * returned by ClassResolver.resolve. Until parse succeeds, both sections are empty and every
 * getter returns its default. A later parse replaces a section only when the new map carries it.
 */
package o

import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class RemoteConfig : ConfigSource {
    /**
     * Held as a copy made by toMap, so later changes to the caller's map do not leak in.
     */
    private var appSection: Map<String, Any?> = emptyMap()

    private var manifestSection: Map<String, Any?> = emptyMap()

    override fun parse(map: Map<String, Any?>) {
        // Any failure here, whether in building the key or in a cast, is swallowed, and the
        // sections keep whatever they held before.
        runCatching {
            val decoded = arrayOfNulls<Any>(1)
            // decodeString writes its result into slot 0 of this one-element array.
            decodeString(true, intArrayOf(0, 6, 57, 0), byteArrayOf(), decoded)
            val key = (decoded[0] as String).intern()
            // A missing key or a non-map value ends parsing early, with the sections unchanged.
            val section = map[key] as? Map<String, Any?> ?: return@runCatching
            (section["app"] as? Map<String, Any?>)?.let {
                appSection = it.toMap()
            }
            (section["manifest"] as? Map<String, Any?>)?.let {
                manifestSection = it.toMap()
            }
        }
    }

    /**
     * A value that is absent or not an Int, such as a Long or Double, gives the default of 10.
     */
    override fun refreshThrottle(): Int =
        (appSection["refresh_throttle"] as? Int) ?: 10

    /**
     * The value is taken as seconds: load_delay 5 gives 5000 ms, and an absent value gives 3000
     * ms.
     */
    override fun loadDelay(): Long =
        ((appSection["load_delay"] as? Int) ?: 3) * 1000L

    /**
     * True only from 1.1.0 up: "1.0.9" gives false and "1.2.0" gives true. An absent version
     * parses to 0.0.0 and gives false.
     */
    override fun feedVersionOk(): Boolean {
        val feed = manifestSection["feed"] as? Map<*, *>
        val versionRaw = feed?.get("version") as? String
        val version = Version.parse(versionRaw)
        return version >= Version(1, 1, 0)
    }

    /**
     * This is the opposite threshold to feedVersionOk: true below 1.1.0, so an absent version
     * (0.0.0) gives true and "1.1.0" gives false.
     */
    override fun notificationsEnabled(): Boolean {
        val feed = manifestSection["notifications"] as? Map<*, *>
        val versionRaw = feed?.get("version") as? String
        val version = Version.parse(versionRaw)
        return version < Version(1, 1, 0)
    }

    companion object {
        /**
         * Byte table read by decodeName, one byte per extra output byte.
         */
        @JvmField
        val decodeU68: ByteArray = byteArrayOf()

        @JvmField
        val DECODE_KEY: Int = 192

        /**
         * Character table that decodeString maps in full and then slices; when it is null, the
         * mapping pass is skipped.
         */
        private var decodeChars: CharArray? = CharArray(0)

        // Rebuilds a string from the character table: optional per-character
        // transform, rotation, reversal and shift, driven by the given parameters.
        private fun decodeString(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
            // Shared index object; the flag loop never increments it itself, so it depends on the
            // reflected call after each character to move index forward.
            val holder = IndexHolder()
            // The params layout is [start, length, shift, rotation]; start + length must fit
            // inside the table, or arraycopy throws.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = decodeChars
            // Every table character goes through a one-argument reflected method before slicing,
            // and the whole table is remapped on each call.
            if (source != null) {
                val mapped = CharArray(source.size)
                for (k in 0 until source.size) {
                    val c = source[k]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        val cls = ClassResolver.resolve(
                            (android.os.Process.myPid() shr 22) + 3,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 792
                        ) as Class<*>
                        cls.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[k] = charValue
                }
                source = mapped
            }
            var chars = CharArray(length)
            System.arraycopy(source, start, chars, 0, length)
            // When flags is given, each character is combined with the character decoded just
            // before it, and flags[i] == 1 selects which of two reflected methods does this.
            if (flags != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    if (flags[holder.index].toInt() == 1) {
                        val position = holder.index
                        val current = chars[holder.index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            (ClassResolver.resolve(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 25,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                946 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = charValue
                    } else {
                        val position = holder.index
                        val current = chars[holder.index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 17
                            val second = (60954 - TextUtils.indexOf("", '0')).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val cls = ClassResolver.resolve(
                                first,
                                second,
                                560 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            ) as Class<*>
                            cls.getMethod(decodeName(0, 3, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = charValue
                    }
                    // Because previous takes the decoded output, each result depends on the whole
                    // chain before it, so the order of positions matters.
                    previous = decoded[holder.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = ClassResolver.resolve(
                            9 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                            (TextUtils.indexOf("", '0', 0) + 39737).toChar(),
                            TextUtils.lastIndexOf("", '0') + 425
                        ) as Class<*>
                        cls.getMethod(decodeName(0, 2, 0), Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation: length 5, rotation 2 turns "abcde" into "cdeab"; rotation
            // must not exceed length.
            if (rotation > 0) {
                val rotated = CharArray(length)
                System.arraycopy(chars, 0, rotated, 0, length)
                val split = length - rotation
                System.arraycopy(rotated, 0, chars, split, rotation)
                System.arraycopy(rotated, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so swapping the two steps gives a different string.
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index++
                }
                chars = reversed
            }
            // Subtracts the shift from every character code, so with shift 3 'd' becomes 'a'; it
            // runs last, after any reversal.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - params[2]
                    holder.index++
                }
            }
            out[0] = String(chars)
        }

        private fun decodeName(count: Int, seed: Byte, offset: Int): String {
            val source = decodeU68
            var value = seed + 107
            // The output length is 1 - 3 * count, so count 0 gives one byte. In that case the loop
            // writes seed + 107 and returns on its first pass without reading the table.
            val length = 1 - count * 3
            var position = 3 - offset * 3
            val buf = ByteArray(length)
            val last = length - 1
            var i: Int
            if (source == null) {
                value = -value + position
                i = 0
            } else {
                i = 0
            }
            while (true) {
                // position is raised before each read, so the first table byte read is at 4 - 3 *
                // offset.
                position++
                buf[i] = value.toByte()
                if (i == last) {
                    // The hibyte constructor with 0 turns each byte into the char with the same
                    // low eight bits.
                    return java.lang.String(buf, 0).toString()
                }
                i++
                value = -source[position] + value
            }
        }
    }
}
