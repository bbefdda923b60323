/*
 * Supplies an empty SystemInfo and treats register and unregister as no-ops. Its companion builds
 * a composable top bar. backTopBar sorts out default arguments and per-parameter change bits, then
 * remembers a BarStyle taken from theme locals. It wraps TitleContent and, when there is an onBack
 * callback, BackButtonContent as composable lambdas and hands them to AppBars.topAppBar. It also
 * registers BackTopBarRestart so a recomposition calls it again with the resolved values.
 * BackButtonContent fetches and caches a shared Object array through reflection, stamped with a
 * long value, and throws when two ints in it differ. It then draws an icon button whose content is
 * BackLabelContent.
 */
package app

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.datadog.android.core.internal.system.SystemInfo
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import o.DecodeState

class NoOpSystemInfoSource : SystemInfoSource {

    /**
     * Returns a new SystemInfo from its no-argument constructor on every call.
     */
    override fun latestSystemInfo(): SystemInfo = SystemInfo()

    /**
     * Nothing is registered, so unregister below has nothing to undo.
     */
    override fun register(context: Context) {
    }

    override fun unregister(context: Context) {
    }

    companion object {
        // Top bar with a title, an optional back button and trailing actions.
        @JvmStatic
        fun backTopBar(
            title: String,
            backgroundColor: ColorOverride?,
            contentColor: ColorOverride?,
            onBack: (() -> Unit)?,
            elevation: Float,
            actions: (ActionRowScope, UiComposer, Int) -> Unit,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // Opens the restart group. Every path below ends at endRestartGroup, which must pair
            // with this call.
            val restartComposer = composer.startRestartGroup(-2054909435)
            // Bit 0 of defaults marks the title as omitted. Bits 1 to 5 (values 2, 4, 8, 0x10 and
            // 0x20) mark background, content color, onBack, elevation and actions in that order.
            val titleDefault = defaults and 1
            var currentTitle: String
            var dirty: Int
            // Each parameter owns a three-bit slot in changed and dirty, starting at bit 1: 0xe,
            // 0x70, 0x380, 0x1c00, 0xe000, 0x70000. Within a slot, pattern 01 means unchanged, 10
            // changed and 11 static. An omitted title is marked static (6). An empty slot from the
            // caller is filled by asking the composer to compare.
            if (titleDefault != 0) {
                dirty = changed or 6
                currentTitle = title
            } else if ((changed and 0xe) == 0) {
                currentTitle = title
                dirty = (if (restartComposer.changed(title)) 4 else 2) or changed
            } else {
                currentTitle = title
                dirty = changed
            }
            val backgroundDefault = defaults and 2
            var currentBackground: ColorOverride?
            if (backgroundDefault != 0) {
                // 0x30 is the static pattern 11 placed in the background slot. 0x180 and 0xc00
                // below do the same for content color and onBack.
                dirty = dirty or 0x30
                currentBackground = backgroundColor
            } else if ((changed and 0x70) == 0) {
                currentBackground = backgroundColor
                dirty = dirty or (if (restartComposer.changed(backgroundColor)) 32 else 16)
            } else {
                currentBackground = backgroundColor
            }
            val contentDefault = defaults and 4
            var currentContent: ColorOverride?
            if (contentDefault != 0) {
                dirty = dirty or 0x180
                currentContent = contentColor
            } else if ((changed and 0x380) == 0) {
                currentContent = contentColor
                dirty = dirty or (if (restartComposer.changed(contentColor)) 256 else 128)
            } else {
                currentContent = contentColor
            }
            val onBackDefault = defaults and 8
            var currentOnBack: (() -> Unit)?
            if (onBackDefault != 0) {
                dirty = dirty or 0xc00
                currentOnBack = onBack
            } else if ((changed and 0x1c00) == 0) {
                currentOnBack = onBack
                dirty = dirty or (if (restartComposer.changed(onBack)) 2048 else 1024)
            } else {
                currentOnBack = onBack
            }
            var currentElevation = elevation
            if ((0xe000 and changed) == 0) {
                val bits: Int
                // An omitted elevation is reported unchanged (8192, bit 13) without any
                // comparison. Otherwise changedFloat picks 8192 or 16384.
                if ((defaults and 0x10) == 0 && restartComposer.changedFloat(elevation)) {
                    bits = 16384
                } else {
                    bits = 8192
                }
                dirty = dirty or bits
            }
            var currentActions: (ActionRowScope, UiComposer, Int) -> Unit
            if ((0x70000 and changed) == 0) {
                val bits: Int
                // Same scheme for actions in bits 16 to 18: 65536 means unchanged and 131072
                // changed.
                if ((defaults and 0x20) == 0) {
                    currentActions = actions
                    if (restartComposer.changed(actions)) {
                        bits = 131072
                    } else {
                        bits = 65536
                    }
                } else {
                    currentActions = actions
                    bits = 65536
                }
                dirty = dirty or bits
            } else {
                currentActions = actions
            }
            // Skips only when bit 0 is clear and every slot has its low bit set and its top bit
            // clear, so the slot is unchanged or static. Example: all six slots unchanged give
            // dirty 0x12492; masking with 0x5b6db and xoring with 0x12492 gives 0. A changed slot
            // (10) fails because its low bit is clear.
            if (((0x5b6db and dirty) xor 0x12492) == 0 && restartComposer.isSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                // Bit 0 of changed comes from BackTopBarRestart. While defaults stay valid, the
                // values passed in are kept. The omitted elevation and actions slots are zeroed.
                if ((changed and 1) != 0 && !restartComposer.defaultsInvalid()) {
                    restartComposer.skipDefaults()
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                } else {
                    // First composition, or defaults invalid: each omitted parameter gets its
                    // default. The elevation and actions slots are zeroed because their values
                    // were replaced.
                    restartComposer.startDefaults()
                    if (titleDefault != 0) {
                        currentTitle = ""
                    }
                    if (backgroundDefault != 0) {
                        currentBackground = null
                    }
                    if (contentDefault != 0) {
                        currentContent = null
                    }
                    if (onBackDefault != 0) {
                        currentOnBack = null
                    }
                    if ((defaults and 0x10) != 0) {
                        currentElevation = BarDefaults.elevation()
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        currentActions = DefaultBarActions.content()
                        dirty = dirty and 0x70000.inv()
                    }
                    restartComposer.endDefaults()
                }
                restartComposer.startReplaceableGroup(445683689)
                val strings = restartComposer.consume(AppLocals.strings() as CompositionKey) as LocalizedStrings
                val colors = restartComposer.consume(AppLocals.colors() as CompositionKey) as ThemeColors
                restartComposer.startReplaceableGroup(-492369756)
                // The BarStyle is built only while the slot still holds the empty sentinel. So it
                // comes from the first pass's colors and "general.back" text, and later
                // recompositions reuse it even if those locals change.
                var remembered = restartComposer.rememberedValue()
                if (remembered === UiComposer.Companion.empty()) {
                    val background = colors.backgroundColor()
                    val content = colors.contentColor()
                    val backLabel = strings.text("general.back")
                    val created = BarStyle(background, content, backLabel, 0.toByte())
                    restartComposer.updateRememberedValue(created)
                    remembered = created
                }
                restartComposer.endReplaceableGroup()
                val style = remembered as BarStyle
                restartComposer.endReplaceableGroup()
                // A null override falls back to the remembered style's color. Otherwise the
                // override's value is used.
                val barBackground = if (currentBackground == null) style.backgroundColor else currentBackground.value
                val barContent = if (currentContent == null) style.contentColor else currentContent.value
                // Without an onBack callback no navigation icon is passed, and BackButtonContent
                // is never created.
                val navigationIcon = if (currentOnBack != null) {
                    ComposeSupport.lambda(
                        restartComposer, -819895005,
                        BackButtonContent(currentOnBack, dirty, style)
                    ) as Function2<UiComposer, Int, Unit>
                } else {
                    null
                }
                // The flags move the actions slot (dirty bits 16 to 18, shr 6) to bits 10 to 12
                // for the fourth argument. They move the elevation slot (bits 13 to 15, shl 6) to
                // bits 19 to 21 for the seventh argument. The 6 marks the title lambda as static.
                AppBars.topAppBar(
                    ComposeSupport.lambda(
                        restartComposer, -819895615,
                        TitleContent(currentTitle, dirty)
                    ) as Function2<UiComposer, Int, Unit>,
                    null, navigationIcon, currentActions, barBackground, barContent, currentElevation,
                    restartComposer, ((dirty shr 6) and 0x1c00) or 6 or ((dirty shl 6) and 0x380000), 2
                )
            }
            // A null scope means no restart is needed. Otherwise the stored lambda calls this
            // function again with the resolved values.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(
                    BackTopBarRestart(
                        currentTitle, currentBackground, currentContent, currentOnBack,
                        currentElevation, currentActions, changed, defaults
                    )
                )
            }
        }

    }

}

/**
 * Composable lambda for the navigation slot. Before drawing the back button it gets a shared
 * Object array through reflected static members and caches it next to a long stamp. It then checks
 * two ints in that array.
 */
private class BackButtonContent(
    private val onBack: () -> Unit,
    private val dirty: Int,
    private val style: BarStyle
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        val state: Array<Any?>
        // The cached state is reused unless its stored stamp is -1 or the stamp
        // plus 1888 is below the value returned by the looked-up method.
        var cacheValid: Boolean
        try {
            // The lookup arguments come from platform calls on empty or zero inputs, added to
            // fixed numbers.
            val offset = TextUtils.getOffsetBefore("", 0) + 37
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // Reads the stored stamp from a static long field of the looked-up class. The refresh
            // path writes that same field with the same decodeName arguments.
            val stamp = (ProtectedClasses.lookup(
                offset, key,
                142 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            ) as Class<*>)
                .getField(decodeName(encodedBytes[15], encodedBytes[18].toShort(), encodedBytes[21].toShort()))
                .getLong(null)
            cacheValid = stamp != -1L
            if (cacheValid) {
                val classChars = charArrayOf()
                val classNameLength = Color.green(0) + 22
                val className = arrayOfNulls<Any>(1)
                decryptString(classChars, classNameLength, className)
                val lookedUpClass = Class.forName(className[0] as String)
                val methodChars = charArrayOf()
                val elapsed = SystemClock.elapsedRealtime()
                val methodNameLength = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 14
                val methodName = arrayOfNulls<Any>(1)
                decryptString(methodChars, methodNameLength, methodName)
                if (stamp + 1888L
                    < (lookedUpClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                ) {
                    cacheValid = false
                }
            }
        } catch (e: Exception) {
            // Any failure while checking the stamp is replaced by a RuntimeException with no
            // message or cause.
            throw RuntimeException()
        }
        if (cacheValid) {
            // Cached path: reads the array from the static field that the refresh path writes,
            // named by the same decodeName arguments.
            val holder = ProtectedClasses.lookup(
                37 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                View.MeasureSpec.getSize(0).toChar(), 142 - View.resolveSize(0, 0)
            ) as Class<*>
            val table = encodedBytes
            val nameSize = (-table[20]).toByte()
            state = holder.getField(
                decodeName(nameSize, (nameSize - 4).toByte().toShort(), (table[0] + 1).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            // Refresh path: calls a static method that takes an int, passing this call's changed
            // flags, and uses its Object array result.
            try {
                val args = arrayOf<Any?>(changed)
                val offset = Color.blue(0) + 37
                val scrollFriction = ViewConfiguration.getScrollFriction()
                state = (ProtectedClasses.lookup(
                    offset,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                    141 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>)
                    .getMethod(
                        decodeName(encodedBytes[18], encodedBytes[4].toShort(), encodedBytes[18].toShort()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective calls wrap a thrown error in another. When there is a cause, that
                // cause is rethrown so the inner error surfaces.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ProtectedClasses.lookup(
                (ViewConfiguration.getEdgeSlop() shr 16) + 37,
                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 142
            ) as Class<*>
            val table = encodedBytes
            val nameSize = (-table[20]).toByte()
            // Stores the new array so the next call can take the cached path while the stamp stays
            // valid.
            holder.getField(
                decodeName(nameSize, (nameSize - 4).toByte().toShort(), (table[0] + 1).toByte().toShort())
            ).set(null, state)
            val current: Long
            try {
                val classChars = charArrayOf()
                val classNameLength = 70 - AndroidCharacter.getMirror('0').code
                val className = arrayOfNulls<Any>(1)
                decryptString(classChars, classNameLength, className)
                val lookedUpClass = Class.forName(className[0] as String)
                val methodChars = charArrayOf()
                val methodNameLength = 15 - TextUtils.getCapsMode("", 0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decryptString(methodChars, methodNameLength, methodName)
                // Gets a long from a reflected static zero-argument method. The class and method
                // names are decrypted just beforehand.
                current = lookedUpClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val stampHolder = ProtectedClasses.lookup(
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 36,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                142 - (ViewConfiguration.getTapTimeout() shr 16)
            ) as Class<*>
            val stampTable = encodedBytes
            // Saves that long in the stamp field read at the top, which opens a new window of 1888
            // for the cache check.
            stampHolder.getField(
                decodeName(stampTable[15], stampTable[18].toShort(), stampTable[21].toShort())
            ).set(null, current)
        }
        // The array must hold IntArrays at indexes 0 and 1 and a String at index 2. Only the first
        // element of each IntArray is compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // Crashes when the two stored values differ.
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // Skips only when bit 1 of changed is set and bits 0 and 3 are clear, that is unchanged
        // and not forced, and the composer allows skipping.
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // dirty shr 9 moves the onBack slot (bits 10 to 12) into bits 1 to 3 for the first
            // argument. 0x6000 marks the fifth argument, the icon content lambda, as static.
            IconButtons.iconButton(
                onBack, null, false, null,
                ComposeSupport.lambda(composer, -819894969, BackLabelContent(style)) as Function2<UiComposer, Int, Unit>,
                composer, ((dirty shr 9) and 0xe) or 0x6000, 14
            )
        }
    }

    companion object {
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()

        @JvmField
        val encodedSeed: Int = 148

        /**
         * Each key char is xored with the same 64-bit constant and cut to 16 bits before each use
         * in a round.
         */
        private var cipherKey3: Char = '\u58cc'
        private var cipherKey1: Char = '\u50d2'
        private var cipherKey2: Char = '\u5f84'
        private var cipherKey0: Char = '\u80fc'

        // Decrypts pairs of chars in 16 rounds and stores the first `length` chars as a String in out[0].
        private fun decryptString(input: CharArray, length: Int, out: Array<Any?>) {
            // Input is read two chars at a time, so its length must be even. length must not
            // exceed input.size, or the final String constructor throws.
            val cursor = DecodeState()
            val result = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < input.size) {
                block[0] = input[cursor.position]
                block[1] = input[cursor.position + 1]
                // sum starts at 58224 and falls by 40503 in each of the 16 rounds, ending at
                // -589824. Every char result wraps to 16 bits through toChar.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round first updates the second char from the first, then the first char
                    // from the new second. Both steps use shifted copies plus key-derived values.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (cipherKey0.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (cipherKey1.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (cipherKey2.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (cipherKey3.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                result[cursor.position] = block[0]
                result[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            out[0] = String(result, 0, length)
        }

        // Builds a member name from the bytes of encodedBytes.
        private fun decodeName(count: Byte, tableOffset: Short, seed: Short): String {
            val table = encodedBytes
            // Example: count 3 gives 10 output bytes, and tableOffset 2 starts reading the table
            // at index 34.
            val length = count * 2 + 4
            val start = 114 - seed
            var index = 40 - tableOffset * 3
            val decoded = ByteArray(length)
            var value = length - 1
            run decode@{
                var delta: Int
                var next: Int
                val last: Int
                if (table == null) {
                    delta = index
                    next = 0
                    last = value
                } else {
                    val first = 0
                    // The first output byte is 114 - seed. Each later byte is the previous value
                    // minus the next table byte minus 1, so 100 followed by table byte 3 gives 96.
                    decoded[first] = start.toByte()
                    next = first + 1
                    if (first == value) {
                        return@decode
                    }
                    delta = table[index].toInt()
                    last = value
                    value = start
                }
                while (true) {
                    index++
                    val position = next
                    value = value + -delta - 1
                    decoded[position] = value.toByte()
                    next = position + 1
                    // Stops after writing index length - 1. So exactly length - 1 table bytes are
                    // read, starting at the computed index.
                    if (position == last) {
                        break
                    }
                    delta = table[index].toInt()
                }
            }
            // ISO-8859-1 maps each byte to one char, so the name has exactly length chars.
            return String(decoded, Charsets.ISO_8859_1)
        }
    }
}

/**
 * Draws the title text in the bar's title slot. Only the title's slot bits (dirty and 0xe) pass on
 * as change flags, and 65534 sets every defaults bit except bit 0.
 */
private class TitleContent(
    private val title: String,
    private val dirty: Int
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            TextComposables.text(
                title, null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                dirty and 0xe, 64, 65534
            )
        }
    }
}

/**
 * Holds the arguments as already resolved. Invoking it ignores the new flags and calls backTopBar
 * with changed or 1, which takes the skipDefaults branch unless defaults are invalid.
 */
private class BackTopBarRestart(
    private val title: String,
    private val backgroundColor: ColorOverride?,
    private val contentColor: ColorOverride?,
    private val onBack: (() -> Unit)?,
    private val elevation: Float,
    private val actions: (ActionRowScope, UiComposer, Int) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changedFlags: Int) {
        NoOpSystemInfoSource.backTopBar(
            title, backgroundColor, contentColor, onBack,
            elevation, actions, composer, changed or 1, defaults
        )
    }
}
