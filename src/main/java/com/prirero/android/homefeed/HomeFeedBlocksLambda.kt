/*
 * Builds the floating action button for the home feed and, before that, checks a shared array of
 * entries. The array is kept in a static field of a class loaded through ReflectionHelper, and a
 * long stamp kept beside it decides whether the array is reused. If the stamp is missing or stale,
 * the array is rebuilt through reflective calls that take the application context, and then the
 * array and a fresh stamp are written back. The first ints of the first two entries are then
 * compared. After that, the Compose part either skips or emits a button group themed from the
 * navigation bar background colour.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.internal.Lambda
import o.ColorFactory
import o.ComposerContext
import shared.IndexHolder
import o.ReflectionHelper
import shared.ScopeHelpers
import shared.ScrollableStateCompat

/**
 * Receives the composer and the changed flags through the untyped Function2 invoke. The holder
 * supplies appScriptInfo, and the fragment supplies themeHelper and is passed on to the refresh
 * action and the button content.
 */
internal class HomeFeedBlocksLambda(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        run l1@{
            // entries comes from one of two paths. If l3 runs to its end, entries is the cached
            // static array; if l3 is left early through return@l3, the array is rebuilt after l3
            // and that new array is used.
            val entries: Array<Any?> = run l2@{
                run l3@{
                    // Any exception while reading the stamp or the clock becomes a bare
                    // RuntimeException, so the original cause is not attached.
                    try {
                        val classId = (KeyEvent.getMaxKeyCode() shr 16) + 27
                        val classKey = (60048 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cacheClass = ReflectionHelper.loadClass(
                            classId,
                            classKey,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 178
                        ) as Class<*>
                        // The stamp field name is derived from sizeB by these steps. The write
                        // path below repeats the same steps, so the new stamp goes into the field
                        // that is read here.
                        val fieldSeed = (sizeB and 3).toByte()
                        val fieldStart = (-fieldSeed).toByte()
                        val cachedStamp = cacheClass.getField(
                            decodeTableA(fieldSeed.toShort(), fieldStart.toShort(), (-fieldStart).toByte())
                        ).getLong(null)
                        // No stamp stored yet: build the table again
                        if (cachedStamp == -1L) {
                            return@l3
                        }
                        // decodeStringA leaves its result in clockName[0]; the class name and its
                        // no-argument static method are decoded again below when a new stamp is
                        // taken.
                        val clockLength = 22 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val clockOffset = Color.alpha(0)
                        val clockKey = ExpandableListView.getPackedPositionType(0L).toChar()
                        val clockName = arrayOfNulls<Any>(1)
                        decodeStringA(clockLength, clockOffset, clockKey, clockName)
                        val clockClass = Class.forName(clockName[0] as String)
                        val methodLength = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val methodOffset = 22 - KeyEvent.normalizeMetaState(0)
                        val methodKey = (TextUtils.indexOf("", '0') + 29336).toChar()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeStringA(methodLength, methodOffset, methodKey, methodName)
                        // Stored stamp is stale: build the table again
                        if (cachedStamp + 2008L < clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long) {
                            return@l3
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Reached only when the stamp is present and not stale. The array field name
                    // comes from tableA[5], and the store after a rebuild uses the same
                    // derivation.
                    val cacheClass = ReflectionHelper.loadClass(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 27,
                        (View.MeasureSpec.getSize(0) + 60048).toChar(),
                        179 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val fieldStart = tableA[5]
                    return@l2 cacheClass.getField(
                        decodeTableA(0, fieldStart.toShort(), (fieldStart - 2).toByte())
                    ).get(null) as Array<Any?>
                }
                // Rebuild path: the names of a provider class and of its static getter are decoded
                // here, and the getter's result is cast to Context.
                val providerLength = 26 - TextUtils.getCapsMode("", 0, 0)
                val providerOffset = 37 - (ViewConfiguration.getTapTimeout() shr 16)
                val providerKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val providerName = arrayOfNulls<Any>(1)
                decodeStringA(providerLength, providerOffset, providerKey, providerName)
                val providerClass = Class.forName(providerName[0] as String)
                val getterLength = 18 - (KeyEvent.getMaxKeyCode() shr 16)
                val minVolume = AudioTrack.getMinVolume()
                val getterOffset = 63 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val getterKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val getterName = arrayOfNulls<Any>(1)
                decodeStringA(getterLength, getterOffset, getterKey, getterName)
                // The getter is invoked statically with no arguments. Its application context is
                // used when there is one; a null at either step leaves the whole l1 block, so the
                // entry check is skipped but the Compose part below still runs.
                var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@l1
                }
                // lambdaCode is the Int returned by a static method that takes one Any, called
                // with this lambda. A reflective failure is unwrapped to its cause when there is
                // one, so callers see the target method's own exception.
                val lambdaCode: Int = try {
                    val codeArgs = arrayOf<Any?>(this)
                    val classStart = tableB[32]
                    val classOffset = tableB[2]
                    val classLength = tableB[25]
                    val className = arrayOfNulls<Any>(1)
                    decodeStringB(classStart.toInt(), classOffset.toInt(), classLength.toShort(), className)
                    val codeClass = Class.forName(className[0] as String)
                    val methodStart = (seedInt and 0x18).toByte()
                    val methodOffset = tableB[35]
                    val methodLength = tableB[25]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringB(methodStart.toInt(), methodOffset.toInt(), methodLength.toShort(), methodName)
                    codeClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *codeArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The new array comes from a static three-parameter method, called with context,
                // lambdaCode and 4. The first parameter type is found by name, and the other two
                // are Int.
                val refreshed: Array<Any?> = try {
                    val tableArgs = arrayOfNulls<Any>(3)
                    tableArgs[2] = 4
                    tableArgs[1] = lambdaCode
                    tableArgs[0] = context
                    val classSeed = tableD[8]
                    val tableClass = Class.forName(
                        decodeTableD(classSeed.toShort(), classSeed.toInt(), tableD[74].toShort())
                    )
                    val methodSeed = tableD[74]
                    val methodName = decodeTableD(methodSeed.toShort(), methodSeed.toInt(), tableD[8].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeStart = tableB[25]
                    val typeLength = tableB[7]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeStringB(typeStart.toInt(), typeStart.toInt(), typeLength.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    tableClass.getMethod(methodName, *parameterTypes).invoke(null, *tableArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The array is stored before the stamp. If reading the clock then fails, the old
                // stamp stays, so a later run may rebuild again.
                val storeClass = ReflectionHelper.loadClass(
                    27 - View.getDefaultSize(0, 0),
                    (-16717168 - Color.rgb(0, 0, 0)).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 179
                ) as Class<*>
                val fieldStart = tableA[5]
                storeClass.getField(decodeTableA(0, fieldStart.toShort(), (fieldStart - 2).toByte())).set(null, refreshed)
                // now is read from the same clock method used in the staleness check, so the
                // stored stamp and later comparisons use one source.
                val now: Long = try {
                    val clockLength = 22 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val clockOffset = -1 - TextUtils.lastIndexOf("", '0', 0)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val clockKey =
                        (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                    val clockName = arrayOfNulls<Any>(1)
                    decodeStringA(clockLength, clockOffset, clockKey, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val methodLength =
                        (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 14
                    val methodOffset = 22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val methodKey = (29383 - AndroidCharacter.getMirror('0').code).toChar()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringA(methodLength, methodOffset, methodKey, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ReflectionHelper.loadClass(
                    27 - ExpandableListView.getPackedPositionGroup(0L),
                    (60047 - TextUtils.lastIndexOf("", '0')).toChar(),
                    178 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>
                val stampSeed = (sizeB and 3).toByte()
                val stampStart = (-stampSeed).toByte()
                stampClass.getField(
                    decodeTableA(stampSeed.toShort(), stampStart.toShort(), (-stampStart).toByte())
                ).set(null, now)
                refreshed
            }
            // Each of the first two entries must be an IntArray with at least one element;
            // otherwise the cast or the index throws here.
            val checkValue = (entries[1] as IntArray)[0]
            val currentValue = (entries[0] as IntArray)[0]
            // On a mismatch, each of the two static methods below gets the whole entries array as
            // its single Array argument.
            if (currentValue != checkValue) {
                val views = ArrayList<Any?>()
                val firstResult = try {
                    val reportArgs = arrayOf<Any?>(entries)
                    (ReflectionHelper.loadClass(
                        23 - View.MeasureSpec.getSize(0),
                        (63938 - View.MeasureSpec.getMode(0)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1152
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                views.add(firstResult)
                val secondResult = try {
                    val reportArgs = arrayOf<Any?>(entries)
                    val classId = 23 - View.getDefaultSize(0, 0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ReflectionHelper.loadClass(
                        classId,
                        (63938 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar(),
                        1152 - Color.blue(0)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                views.add(secondResult)
                Toast.makeText(null, currentValue + (null as Int?)!!, 1).show()
            }
        }
        // Compose part: p1 is the composer, and p2 holds the changed bits of the call.
        val composer = p1 as ComposerContext
        val changed = (p2 as Number).toInt()
        // Infix and and xor bind tighter than ==, so this tests ((changed and 11) xor 2) == 0. For
        // example, changed 2 can skip when the composer allows it, while changed 3 or 10 always
        // recomposes.
        if (changed and 11 xor 2 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Each branch opens a replaceable group with its own key, so Compose treats "no info"
            // and "button shown" as separate groups; the single endReplaceableGroup below closes
            // whichever was opened.
            val infoOrNull = holder.appScriptInfo
            if (infoOrNull == null) {
                composer.startReplaceableGroup(-1662075317)
            } else {
                composer.startReplaceableGroup(-1300541322)
                val function: Function0<Unit> = HomeFeedRefreshAction(fragment, infoOrNull)
                val themeHelper: ThemeHelper = fragment.themeHelper
                // The colour is parsed with -1 as fallback, and the result is shifted into the
                // upper 32 bits before ColorFactory.fromValue. For -1, toULong sign-extends it,
                // and shl 32 gives 0xFFFFFFFF00000000.
                ScrollableStateCompat.floatingActionButton(
                    function, null, null, null,
                    ColorFactory.fromValue(
                        (themeHelper.parseColor(
                            themeHelper.getThemeConfig().getDefault()
                                .path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toULong() shl 32).toLong()
                    ),
                    0L,
                    null,
                    ScopeHelpers.composableLambda(composer, -819891203, HomeFeedButtonContent(fragment)),
                    composer,
                    12582912,
                    110
                )
            }
            composer.endReplaceableGroup()
        }
        return Unit
    }

    companion object {
        @JvmField
        val tableD: ByteArray = byteArrayOf()

        @JvmField
        val sizeE: Int = 118

        @JvmField
        val tableA: ByteArray = byteArrayOf()

        @JvmField
        val sizeB: Int = 29

        private var tableB: ByteArray = byteArrayOf()

        @JvmField
        val seedInt: Int = 238

        private var seedLong: Long = 4055718000293805846L
        private var tableC: CharArray = charArrayOf()

        /**
         * Writes a String of length chars into out[0]. Character i is taken from tableC[i +
         * offset], xored with a fixed constant and cut to 16 bits, then xored with i times (that
         * constant xor seedLong) and with key, and cut to a Char.
         */
        private fun decodeStringA(
            length: Int,
            offset: Int,
            key: Char,
            out: Array<Any?>
        ) {
            // counter is reused by both loops and reset to 0 before each, so the second loop walks
            // the same length codes.
            val counter = IndexHolder()
            val codes = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                codes[counter.index] =
                    (tableC[counter.index + offset].code.toLong() xor 0xab1ed169a4bb28d2UL.toLong()).toInt().toChar().code.toLong() xor
                        (counter.index.toLong() * (0xab1ed169a4bb28d2UL.toLong() xor seedLong)) xor key.code.toLong()
                counter.index = counter.index + 1
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = codes[counter.index].toInt().toChar()
                counter.index = counter.index + 1
            }
            out[0] = String(chars)
        }

        /**
         * Returns an ISO-8859-1 string of 5 - lengthOffset bytes. The first byte is 119 - seed *
         * 5, and each next byte is the previous value minus table[index] minus 2, with index
         * starting at start + 5.
         */
        private fun decodeTableA(seed: Short, start: Short, lengthOffset: Byte): String {
            var value = 119 - seed * 5
            val table = tableA
            // With lengthOffset 2, the result has 3 bytes and last is 2, so the loop stores three
            // values and then returns.
            val result = ByteArray(5 - lengthOffset)
            val last = result.size - 1
            var pos = 0
            var index = start + 4
            if (null == table) {
                pos = 0
                value = -value + last + -2
            }
            while (true) {
                result[pos] = value.toByte()
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index += 1
                pos += 1
                value = -table[index] + value + -2
            }
        }

        /**
         * Returns an ISO-8859-1 string of 20 + lengthFactor * 100 bytes. The first byte is 99 -
         * step * 26, and each next byte is the previous value plus table[index] minus 4.
         */
        private fun decodeTableD(seed: Short, lengthFactor: Int, step: Short): String {
            var index = 122 - seed * 119
            var value = 99 - step * 26
            var size = 20 + lengthFactor * 100
            val table = tableD
            val result = ByteArray(size)
            var pos = -1
            size -= 1
            if (null == table) {
                pos = -1
                value = value + size - 4
            }
            while (true) {
                val next = pos + 1
                // index is raised before each read, so the first table value used is at 122 - seed
                // * 119 + 1.
                index += 1
                result[next] = value.toByte()
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                pos = next
                value = value + table[index] - 4
            }
        }

        /**
         * Writes to out[0] an ISO-8859-1 string of lengthFactor * 7 + 16 bytes. The first byte is
         * start + 97, and each next byte is the previous value plus table[index] minus 4, with
         * index counting up from offset + 4.
         */
        private fun decodeStringB(start: Int, offset: Int, lengthFactor: Short, out: Array<Any?>) {
            val table = tableB
            var value = start + 97
            // For example, lengthFactor 0 gives 16 bytes, and each step of lengthFactor adds 7
            // bytes.
            val result = ByteArray(lengthFactor * 7 + 16)
            val size = result.size
            var index = offset + 4
            var pos = 0
            if (null == table) {
                index = offset + 5
                value = value + size - 4
                pos = 0
            }
            while (true) {
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value + table[index] - 4
                index += 1
                pos = next
            }
        }
    }
}
