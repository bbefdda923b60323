/*
 * Runs five reflective guard checks in a fixed order when the fragment is created, then restores
 * the block-list search query. Each check reads a long timestamp and an Array<Any?> from static
 * fields of classes returned by ReflectionHelper.resolveClass. It reuses that array while the
 * timestamp plus a fixed margin is not behind a clock read through reflection; otherwise it
 * rebuilds the array through reflective calls, stores it and stamps the current clock value.
 * Element 0 of the IntArray values in slots 0 and 1 of the array are compared, and a difference
 * ends onCreate with an exception. The companion's byte tables, limitB and the two counters
 * opaqueState and opaqueCounter are shared by all checks, and the counters are advanced modulo 128
 * as the checks run.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import shared.BlocksListBinding
import o.IntArrayHolder
import o.ReflectionHelper

/**
 * Fragment for a block list that is both scrollable (through ScrollableNavFragment, bound to a
 * BlocksListNavDoc and BlocksListBinding) and an EndlessScroll. Its only shown member work is in
 * onCreate, which must finish every guard check before the superclass is created and the search
 * query is set.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListBinding>(), EndlessScroll {

    /**
     * Search text for the list, filled at the end of onCreate from the saved state or the nav doc;
     * it stays null until then, and also if neither source has a value.
     */
    private var searchQuery: String? = null

    /**
     * Everything runs inside one try block whose catch passes any Throwable to rethrow and throws
     * whatever that returns. As a result, exceptions from reflection, from the casts, or from the
     * mismatch branches all leave onCreate through that single path, and super.onCreate is never
     * reached in those cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Single-slot output array: decodeText writes into index 0 rather than returning a
            // value, and the next line reads that slot as a String. A non-string value there would
            // throw ClassCastException.
            val clockClassOut = arrayOfNulls<Any>(1)
            decodeText(
                -1303185935 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 1273694630,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
                (SystemClock.elapsedRealtime().compareTo(0L) - 12).toShort(),
                (Process.myPid() shr 22) - 99,
                clockClassOut,
            )
            // Class name for the clock that every check reads through Class.forName and a
            // no-argument static method. It is resolved once here and reused for every freshness
            // test and every new timestamp below.
            val clockClassName = clockClassOut[0] as String?
            val clockMethodOut = arrayOfNulls<Any>(1)
            decodeText(
                TextUtils.indexOf("", "", 0) - 1303185931,
                1273694652 - View.MeasureSpec.makeMeasureSpec(0, 0),
                TextUtils.getCapsMode("", 0, 0).toByte(),
                (85 - Color.red(0)).toShort(),
                -99 - KeyEvent.keyCodeFromString(""),
                clockMethodOut,
            )
            // Method name paired with clockClassName. Each later clock read invokes it with a null
            // receiver, so it is used as a static method whose result is cast to Long.
            val clockMethodName = clockMethodOut[0] as String?

            // Each check reuses a cached result while its stored timestamp is still fresh,
            // otherwise it recomputes the result and stores it together with a new timestamp.
            run firstCheck@{
                // Filled by exactly one of two paths: the cached array read at the end of the
                // recompute block, or a newly built array on the path that follows it. The
                // comparison after the fresh block reads it in either case.
                lateinit var firstResult: Array<Any?>
                // Returning to this label skips the rebuild and goes straight to the comparison.
                // Leaving the recompute block normally instead falls through to the rebuild code.
                run fresh@{
                    // The code inside either proves the cache usable and jumps to fresh, or
                    // returns to this label so the rebuild below runs.
                    run recompute@{
                        // The stored timestamp comes from a static long field. Its name is
                        // produced by decodeWithTableA from entries of byteTableA and limitB, and
                        // getLong(null) treats it as a static field.
                        val timestamp = try {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            (
                                ReflectionHelper.resolveClass(
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3,
                                    (elapsedCpuTime.compareTo(0L) - 1).toChar(),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 131,
                                ) as Class<*>
                                ).getField(
                                decodeWithTableA(
                                    byteTableA[17].toShort(),
                                    byteTableA[56],
                                    (limitB or 0x46).toByte().toShort(),
                                ),
                            ).getLong(null)
                        } catch (e: Exception) {
                            // Any reflection failure while reading the timestamp is replaced by a
                            // bare RuntimeException, so the original cause is not carried along.
                            throw RuntimeException()
                        }
                        // A timestamp of -1 marks "nothing cached". In that case the expression
                        // yields 21, which is not 26, so control returns to recompute and the
                        // array is rebuilt.
                        if ((if (timestamp != -1L) 26 else 21) != 26) {
                            return@recompute
                        }
                        // Advances the shared counter: with opaqueCounter at 0, step is 33,
                        // opaqueState becomes 33 and parity is 1. Parity picks which of the two
                        // freshness formulas below is applied.
                        val step = opaqueCounter + 33
                        opaqueState = step % 128
                        val parity = step % 2
                        try {
                            // For an odd step the stored timestamp is multiplied by 1879 before it
                            // is compared with the clock. For an even step the code adds 1879 to
                            // it instead.
                            if (parity != 0) {
                                // Example: if the timestamp is 1000 and the clock reads 2000000,
                                // then 1000 × 1879 = 1879000 is below 2000000, so the entry counts
                                // as expired and is rebuilt.
                                if (timestamp * 1879L < (
                                        Class.forName(clockClassName)
                                            .getDeclaredMethod(clockMethodName, *arrayOfNulls<Class<*>>(1))
                                            .invoke(null) as Long
                                        )
                                ) {
                                    // Expired entry: leave recompute so the rebuild path runs.
                                    return@recompute
                                }
                            } else if (timestamp + 1879L < (
                                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                        .invoke(null) as Long
                                    )
                            ) {
                                return@recompute
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        // Reached only when the timestamp was present and not expired. The cached
                        // array is loaded from a static field of another resolved class.
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val cacheClass = ReflectionHelper.resolveClass(
                            TextUtils.lastIndexOf("", '0') + 4,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            131 - KeyEvent.normalizeMetaState(0),
                        ) as Class<*>
                        // The field name comes from the same decodeWithTableA arguments that the
                        // rebuild path later uses for its checksum method name and its store. A
                        // cached value read here is cast to Array<Any?> without any further check.
                        firstResult = cacheClass.getField(
                            decodeWithTableA(
                                (limitB or 8).toByte().toShort(),
                                byteTableA[49],
                                (limitB or 0x43).toByte().toShort(),
                            ),
                        ).get(null) as Array<Any?>
                        // A fresh cache was found, so skip construction, storing and re-stamping.
                        return@fresh
                    }
                    // Rebuild path: a no-argument constructor on a resolved class creates an
                    // instance, which is then passed to the checksum call.
                    val instance = try {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        (
                            ReflectionHelper.resolveClass(
                                packedPositionForGroup.compareTo(0L) + 26,
                                (31797 - Color.argb(0, 0, 0, 0)).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 206,
                            ) as Class<*>
                            ).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the constructor. Rethrowing the cause
                        // when there is one lets the original exception escape instead of the
                        // wrapper.
                        throw e.cause ?: e
                    }
                    // The checksum is the Int returned by a static method that takes one
                    // parameter, whose type is resolved separately. It is invoked with the newly
                    // made instance as its only argument.
                    val checksum = try {
                        val args = arrayOf<Any?>(instance)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        (
                            ReflectionHelper.resolveClass(
                                MotionEvent.axisFromString("") + 4,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                132 - zoomControlsTimeout.compareTo(0L),
                            ) as Class<*>
                            ).getMethod(
                            decodeWithTableA(
                                (limitB or 8).toByte().toShort(),
                                byteTableA[49],
                                (limitB or 0x43).toByte().toShort(),
                            ),
                            ReflectionHelper.resolveClass(
                                TextUtils.indexOf("", '0', 0, 0) + 9,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                View.getDefaultSize(0, 0) + 134,
                            ) as Class<*>,
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new result is a two-slot array of single-element IntArrays: slot 0 holds
                    // 0 and slot 1 holds the checksum. The later comparison therefore passes only
                    // when the checksum is 0; for example, a checksum of 5 gives actual 0 and
                    // expected 5, and onCreate throws.
                    firstResult = arrayOf(IntArray(1), IntArray(1))
                    (firstResult[0] as IntArray)[0] = 0
                    (firstResult[1] as IntArray)[0] = checksum
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // The rebuilt array is written back to the static field, so a later onCreate
                    // can reuse it while the timestamp stays fresh.
                    val cacheClass = ReflectionHelper.resolveClass(
                        KeyEvent.getModifierMetaStateMask().toByte() + 4,
                        Color.argb(0, 0, 0, 0).toChar(),
                        globalActionKeyTimeout.compareTo(0L) + 130,
                    ) as Class<*>
                    cacheClass.getField(
                        decodeWithTableA(
                            (limitB or 8).toByte().toShort(),
                            byteTableA[49],
                            (limitB or 0x43).toByte().toShort(),
                        ),
                    ).set(null, firstResult)
                    // The current clock value is read only after the array has been stored, so the
                    // timestamp marks the moment the stored array became valid.
                    val now = try {
                        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Writing this timestamp also replaces any -1 marker, so the next call takes
                    // the freshness test instead of rebuilding unconditionally.
                    val timestampClass = ReflectionHelper.resolveClass(
                        3 - KeyEvent.getDeadChar(0, 0),
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 131,
                    ) as Class<*>
                    timestampClass.getField(
                        decodeWithTableA(
                            byteTableA[17].toShort(),
                            byteTableA[56],
                            (limitB or 0x46).toByte().toShort(),
                        ),
                    ).set(null, now)
                }
                // Slot 1 is the value the array holds as expected, and slot 0 is the value
                // compared against it. Both are cast to IntArray, so an array of a different shape
                // throws ClassCastException.
                val expected = (firstResult[1] as IntArray)[0]
                val actual = (firstResult[0] as IntArray)[0]
                // Any difference ends onCreate with an exception.
                if (actual != expected) {
                    // The IntArrayHolder is built and discarded. Only its constructor's side
                    // effects, if any, matter here.
                    IntArrayHolder(actual, expected, 4096)
                    // The unwrap of a null Int with !! throws NullPointerException before
                    // Toast.makeText is called, so no toast is shown and the exception leaves
                    // onCreate.
                    Toast.makeText(null, actual + (null as Int?)!!, 1).show()
                }
            }

            // Second check, same shape as the first but with its own fields and a fixed margin of
            // 1932. Its rebuild also needs an application Context.
            run secondCheck@{
                // Advances the counter before this check; opaqueCounter takes the new value modulo
                // 128. The parity value is not read afterwards.
                val counterStep = opaqueState + 111
                opaqueCounter = counterStep % 128
                val counterParity = counterStep % 2
                lateinit var secondResult: Array<Any?>
                run fresh@{
                    run recompute@{
                        // Both the timestamp read and the clock comparison sit inside one try, so
                        // any reflection error becomes a bare RuntimeException.
                        try {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val timestamp = (
                                ReflectionHelper.resolveClass(
                                    37 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                    (
                                        if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
                                        ).toChar(),
                                    TextUtils.getTrimmedLength("") + 142,
                                ) as Class<*>
                                ).getField(
                                decodeWithTableA(
                                    byteTableA[57].toShort(),
                                    (-byteTableA[55]).toByte(),
                                    byteTableA[17].toShort(),
                                ),
                            ).getLong(null)
                            // -1 means no cached entry, so the array is rebuilt.
                            if (timestamp == -1L) {
                                return@recompute
                            }
                            // The entry is expired once timestamp + 1932 is below the clock.
                            // Example: timestamp 5000 and clock 7000 gives 6932 < 7000, so the
                            // array is rebuilt.
                            if (timestamp + 1932L < (
                                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                        .invoke(null) as Long
                                    )
                            ) {
                                return@recompute
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        // Odd step sums (for example opaqueCounter 0 gives 41) make the test 74 !=
                        // 74, which is false, so the lookup at the next cacheClass is used. Even
                        // sums take the branch just below.
                        val step = opaqueCounter + 41
                        opaqueState = step % 128
                        if ((if (step % 2 != 0) 74 else 18) != 74) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val cacheClass = ReflectionHelper.resolveClass(
                                38 - elapsedCpuTime.compareTo(0L),
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 142,
                            ) as Class<*>
                            // For an even step the cached array is read and fresh is entered
                            // directly.
                            secondResult = cacheClass.getField(
                                decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                            ).get(null) as Array<Any?>
                            return@fresh
                        }
                        // Odd-step path: it reads the cached array from a class resolved with
                        // different arguments but the same field name.
                        val cacheClass = ReflectionHelper.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 38,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            142 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        ) as Class<*>
                        secondResult = cacheClass.getField(
                            decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                        ).get(null) as Array<Any?>
                        try {
                            // Dereferencing a null array with !! throws NullPointerException here.
                            // The catch below rethrows the same exception, so this path never
                            // reaches return@fresh.
                            val length = (null as Array<Any?>?)!!.size
                            return@fresh
                        } catch (e: Throwable) {
                            throw e
                        }
                    }
                    // The rebuild starts by resolving a class and a static method through
                    // decodeText. Their result, when not null, is cast to Context.
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeText(
                        -1303185935 - ExpandableListView.getPackedPositionType(0L),
                        TextUtils.getCapsMode("", 0, 0) + 1273694667,
                        TextUtils.getOffsetBefore("", 0).toByte(),
                        (-104 - Color.argb(0, 0, 0, 0)).toShort(),
                        -99 - TextUtils.getCapsMode("", 0, 0),
                        contextClassOut,
                    )
                    val contextClass = Class.forName(contextClassOut[0] as String?)
                    val length = PointF.length(0.0f, 0.0f)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeText(
                        -1303185933 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        1273694693 - ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                        (Drawable.resolveOpacity(0, 0) - 71).toShort(),
                        -99 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        contextMethodOut,
                    )
                    // The method is called with no arguments on a null receiver. A result that is
                    // not a Context makes the cast throw.
                    var context = contextClass.getMethod(contextMethodOut[0] as String?).invoke(null) as Context?
                    if ((if (context != null) 0 else 1) != 1) {
                        context = context!!.applicationContext
                    }
                    // Without a context the whole second check is skipped, including its
                    // comparison, and the third check runs next.
                    if (context == null) {
                        return@secondCheck
                    }
                    // The checksum here comes from a helper class and method whose names
                    // decodeTableText builds from audioAttributesTable entries. It is invoked
                    // statically with this fragment as its only Object argument.
                    val checksum = try {
                        val args = arrayOf<Any?>(this)
                        val helperClassOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            audioAttributesTable[25].toShort(),
                            audioAttributesTable[0].toInt(),
                            audioAttributesTable[7].toShort(),
                            helperClassOut,
                        )
                        val helperClass = Class.forName(helperClassOut[0] as String?)
                        val methodKey = audioAttributesTable[7]
                        val helperMethodOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            methodKey.toShort(),
                            (methodKey.toInt() or 0x14).toByte().toInt(),
                            audioAttributesTable[7].toShort(),
                            helperMethodOut,
                        )
                        // getMethod looks the method up with a single Any parameter type, so the
                        // helper must declare an Object parameter for the lookup to succeed.
                        helperClass.getMethod(helperMethodOut[0] as String?, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The rebuilt array is produced by a static method taking (Context, Int),
                    // called with the application context and the checksum. Unlike the first
                    // check, its slot values are whatever that method returns.
                    secondResult = try {
                        val args = arrayOf<Any?>(context, checksum)
                        val resultClass = ReflectionHelper.resolveClass(
                            37 - TextUtils.indexOf("", "", 0, 0),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 142,
                        ) as Class<*>
                        // The name key is one more than byteTableA[19], truncated to a byte. Half
                        // of that key, computed with an unsigned shift on the Int value, becomes
                        // the third decoder argument.
                        val fieldKey = (byteTableA[19] + 1).toByte()
                        resultClass.getMethod(
                            decodeWithTableA(
                                limitB.toByte().toShort(),
                                fieldKey,
                                (fieldKey.toInt() ushr 1).toByte().toShort(),
                            ),
                            Context::class.java,
                            Int::class.java,
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cacheClass = ReflectionHelper.resolveClass(
                        36 - TextUtils.lastIndexOf("", '0', 0, 0),
                        Color.argb(0, 0, 0, 0).toChar(),
                        142 - ExpandableListView.getPackedPositionType(0L),
                    ) as Class<*>
                    // The new array is stored first and the timestamp afterwards, the same order
                    // as the first check.
                    cacheClass.getField(
                        decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                    ).set(null, secondResult)
                    // The clock value is read after the store and written to the second check's
                    // timestamp field.
                    val now = try {
                        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestampClass = ReflectionHelper.resolveClass(
                        37 - TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        (Process.myTid() shr 22) + 142,
                    ) as Class<*>
                    timestampClass.getField(
                        decodeWithTableA(
                            byteTableA[57].toShort(),
                            (-byteTableA[55]).toByte(),
                            byteTableA[17].toShort(),
                        ),
                    ).set(null, now)
                }
                // Slot 1 is compared with slot 0 exactly as in the first check.
                val expected = (secondResult[1] as IntArray)[0]
                val actual = (secondResult[0] as IntArray)[0]
                // A difference leads to the exception thrown by the division below.
                if (actual != expected) {
                    IntArrayHolder(actual, expected, 512)
                    // (actual - 1) * actual multiplies two consecutive integers, so it is even
                    // even after Int overflow, and % 2 is always 0. The division therefore throws
                    // ArithmeticException before any toast is made; for example, actual 3 gives 3
                    // / (6 % 2) = 3 / 0.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                }
            }

            // Third check: margin 2028, a context-based rebuild as in the second check, and the
            // timestamp field name used by the first check's cache.
            run thirdCheck@{
                lateinit var thirdResult: Array<Any?>
                run fresh@{
                    run recompute@{
                        try {
                            val timestamp = (
                                ReflectionHelper.resolveClass(
                                    (ViewConfiguration.getTapTimeout() shr 16) + 37,
                                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                    Gravity.getAbsoluteGravity(0, 0) + 142,
                                ) as Class<*>
                                ).getField(
                                decodeWithTableA(
                                    (limitB or 8).toByte().toShort(),
                                    byteTableA[49],
                                    (limitB or 0x43).toByte().toShort(),
                                ),
                            ).getLong(null)
                            // A -1 timestamp gives 43, which sends control to the rebuild.
                            if ((if (timestamp != -1L) 7 else 43) == 43) {
                                return@recompute
                            }
                            // The entry is expired when timestamp + 2028 is below the clock, and
                            // the array is then rebuilt.
                            if (timestamp + 2028L < (
                                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                        .invoke(null) as Long
                                    )
                            ) {
                                return@recompute
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        // Advances opaqueState from opaqueCounter. The parity is computed but no
                        // branch reads it.
                        val step = opaqueCounter + 49
                        opaqueState = step % 128
                        val parity = step % 2
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val cacheClass = ReflectionHelper.resolveClass(
                            currentThreadTimeMillis.compareTo(-1L) + 36,
                            KeyEvent.normalizeMetaState(0).toChar(),
                            elapsedRealtimeNanos.compareTo(0L) + 141,
                        ) as Class<*>
                        // The cached array is read from a field named like the first check's
                        // timestamp field, but on a class resolved with different arguments.
                        thirdResult = cacheClass.getField(
                            decodeWithTableA(
                                byteTableA[17].toShort(),
                                byteTableA[56],
                                (limitB or 0x46).toByte().toShort(),
                            ),
                        ).get(null) as Array<Any?>
                        return@fresh
                    }
                    // The rebuild resolves the context class and method through decodeText, as in
                    // the second check but with differently built arguments.
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeText(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) - 1303185935,
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 1273694667,
                        (1 - zoomControlsTimeout.compareTo(0L)).toByte(),
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 104).toShort(),
                        MotionEvent.axisFromString("") - 98,
                        contextClassOut,
                    )
                    val contextClass = Class.forName(contextClassOut[0] as String?)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeText(
                        -1303185933 - KeyEvent.normalizeMetaState(0),
                        1273694692 - TextUtils.lastIndexOf("", '0'),
                        View.MeasureSpec.getSize(0).toByte(),
                        (-71 - TextUtils.indexOf("", "", 0)).toShort(),
                        View.combineMeasuredStates(0, 0) - 99,
                        contextMethodOut,
                    )
                    // A non-null result is first replaced by its applicationContext, then tested
                    // for null on the next line.
                    var context = contextClass.getMethod(contextMethodOut[0] as String?).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // With no context the check ends without comparing anything.
                    if ((if (context != null) 1 else 0) != 1) {
                        return@thirdCheck
                    }
                    // The same helper method as in the second check derives an Int from this
                    // fragment.
                    val checksum = try {
                        val args = arrayOf<Any?>(this)
                        val helperClassOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            audioAttributesTable[25].toShort(),
                            audioAttributesTable[0].toInt(),
                            audioAttributesTable[7].toShort(),
                            helperClassOut,
                        )
                        val helperClass = Class.forName(helperClassOut[0] as String?)
                        val methodKey = audioAttributesTable[7]
                        val helperMethodOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            methodKey.toShort(),
                            (methodKey.toInt() or 0x14).toByte().toInt(),
                            audioAttributesTable[7].toShort(),
                            helperMethodOut,
                        )
                        helperClass.getMethod(helperMethodOut[0] as String?, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The static (Context, Int) method that produces this array is found under the
                    // name the second check uses for its cache field.
                    thirdResult = try {
                        val args = arrayOf<Any?>(context, checksum)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        (
                            ReflectionHelper.resolveClass(
                                37 - TextUtils.getTrimmedLength(""),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                View.MeasureSpec.getSize(0) + 142,
                            ) as Class<*>
                            ).getMethod(
                            decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                            Context::class.java,
                            Int::class.java,
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cacheClass = ReflectionHelper.resolveClass(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 37,
                        TextUtils.indexOf("", "", 0).toChar(),
                        142 - TextUtils.indexOf("", ""),
                    ) as Class<*>
                    // The new array is stored before the clock is read, so the timestamp follows
                    // the store.
                    cacheClass.getField(
                        decodeWithTableA(
                            byteTableA[17].toShort(),
                            byteTableA[56],
                            (limitB or 0x46).toByte().toShort(),
                        ),
                    ).set(null, thirdResult)
                    val now = try {
                        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestampClass = ReflectionHelper.resolveClass(
                        37 - TextUtils.indexOf("", "", 0, 0),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        142 - Color.argb(0, 0, 0, 0),
                    ) as Class<*>
                    // The timestamp is stamped into the field named like the first check's cache
                    // field.
                    timestampClass.getField(
                        decodeWithTableA(
                            (limitB or 8).toByte().toShort(),
                            byteTableA[49],
                            (limitB or 0x43).toByte().toShort(),
                        ),
                    ).set(null, now)
                }
                // Slot 1 is the expected value and slot 0 the compared value.
                val expected = (thirdResult[1] as IntArray)[0]
                val actual = (thirdResult[0] as IntArray)[0]
                // A difference throws ArithmeticException through the same always-zero divisor as
                // in the second check.
                if (actual != expected) {
                    IntArrayHolder(actual, expected, 4)
                    // The IntArrayHolder created just before is discarded. The division throws
                    // before Toast.makeText runs.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                }
            }

            // Fourth check: margin 1890. Its rebuild needs no context, because the result method
            // takes only the checksum.
            run fourthCheck@{
                lateinit var fourthResult: Array<Any?>
                run fresh@{
                    run recompute@{
                        try {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val timestampClass = ReflectionHelper.resolveClass(
                                (Process.myPid() shr 22) + 37,
                                packedPositionForGroup.compareTo(0L).toChar(),
                                View.MeasureSpec.getSize(0) + 142,
                            ) as Class<*>
                            // The key is byteTableA[19] + 1, truncated to a byte, and the same
                            // pattern as the second check's result-method name. The timestamp
                            // field therefore shares that name.
                            val fieldKey = (byteTableA[19] + 1).toByte()
                            val timestamp = timestampClass.getField(
                                decodeWithTableA(
                                    limitB.toByte().toShort(),
                                    fieldKey,
                                    (fieldKey.toInt() ushr 1).toByte().toShort(),
                                ),
                            ).getLong(null)
                            // -1 maps to 0 here, which triggers the rebuild.
                            if ((if (timestamp != -1L) 1 else 0) == 0) {
                                return@recompute
                            }
                            // Fresh while timestamp + 1890 is at least the clock value; otherwise
                            // the array is rebuilt.
                            if (timestamp + 1890L < (
                                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                        .invoke(null) as Long
                                    )
                            ) {
                                return@recompute
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        // The class for the cached array is resolved with arguments built from
                        // platform calls made on empty or zero inputs.
                        val classIndex = TextUtils.indexOf("", '0', 0, 0) + 38
                        val maxVolume = AudioTrack.getMaxVolume()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cacheClass = ReflectionHelper.resolveClass(
                            classIndex,
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            143 - elapsedCpuTime.compareTo(0L),
                        ) as Class<*>
                        // The field name key is the negated byteTableA[55], truncated to a byte.
                        // The decoder's third argument is that key plus 2, and its first argument
                        // is limitB OR 0xE.
                        val offsetKey = (-byteTableA[55]).toByte()
                        fourthResult = cacheClass.getField(
                            decodeWithTableA(
                                (limitB or 0xe).toByte().toShort(),
                                offsetKey,
                                (offsetKey + 2).toByte().toShort(),
                            ),
                        ).get(null) as Array<Any?>
                        return@fresh
                    }
                    // The checksum comes from the helper, as in the second and third checks.
                    val checksum = try {
                        val args = arrayOf<Any?>(this)
                        val helperClassOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            audioAttributesTable[25].toShort(),
                            audioAttributesTable[0].toInt(),
                            audioAttributesTable[7].toShort(),
                            helperClassOut,
                        )
                        val helperClass = Class.forName(helperClassOut[0] as String?)
                        val methodKey = audioAttributesTable[7]
                        val helperMethodOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            methodKey.toShort(),
                            (methodKey.toInt() or 0x14).toByte().toInt(),
                            audioAttributesTable[7].toShort(),
                            helperMethodOut,
                        )
                        helperClass.getMethod(helperMethodOut[0] as String?, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The result comes from a static method with a single Int parameter, called
                    // with the checksum alone.
                    fourthResult = try {
                        val args = arrayOf<Any?>(checksum)
                        val classIndex = 37 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val classKey = Color.red(0).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (
                            ReflectionHelper.resolveClass(
                                classIndex,
                                classKey,
                                142 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            ) as Class<*>
                            ).getMethod(
                            decodeWithTableA(
                                byteTableA[17].toShort(),
                                byteTableA[56],
                                (limitB or 0x46).toByte().toShort(),
                            ),
                            Int::class.java,
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cacheClass = ReflectionHelper.resolveClass(
                        ExpandableListView.getPackedPositionGroup(0L) + 37,
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 142,
                    ) as Class<*>
                    // The store uses the same field name as the cached read above, so the next
                    // fresh lookup finds this array.
                    val offsetKey = (-byteTableA[55]).toByte()
                    cacheClass.getField(
                        decodeWithTableA(
                            (limitB or 0xe).toByte().toShort(),
                            offsetKey,
                            (offsetKey + 2).toByte().toShort(),
                        ),
                    ).set(null, fourthResult)
                    // The current clock value is read after the store.
                    val now = try {
                        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val classIndex = TextUtils.getOffsetBefore("", 0) + 37
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val timestampClass = ReflectionHelper.resolveClass(
                        classIndex,
                        (uptimeMillis.compareTo(0L) - 1).toChar(),
                        (Process.myPid() shr 22) + 142,
                    ) as Class<*>
                    // The timestamp is written to the field named from byteTableA[19] + 1,
                    // matching the field read at the start of this check.
                    val fieldKey = (byteTableA[19] + 1).toByte()
                    timestampClass.getField(
                        decodeWithTableA(
                            limitB.toByte().toShort(),
                            fieldKey,
                            (fieldKey.toInt() ushr 1).toByte().toShort(),
                        ),
                    ).set(null, now)
                }
                // The same slot layout as the earlier checks: slot 1 is expected, slot 0 is
                // compared with it.
                val expected = (fourthResult[1] as IntArray)[0]
                val actual = (fourthResult[0] as IntArray)[0]
                if (actual != expected) {
                    // Reading slot 2 and casting it to String? requires the array to have at least
                    // three slots when the values differ. The list is discarded.
                    ArrayList<String?>().add(fourthResult[2] as String?)
                    // The always-zero divisor throws ArithmeticException, so the mismatch ends
                    // onCreate.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                }
            }

            // The last check reads its timestamp before entering its labeled block. The counter
            // step here updates opaqueState from opaqueCounter.
            val finalStep = opaqueCounter + 63
            opaqueState = finalStep % 128
            val finalParity = finalStep % 2
            // A failed read becomes a bare RuntimeException, as in the other checks.
            val timestamp = try {
                (
                    ReflectionHelper.resolveClass(
                        27 - View.resolveSizeAndState(0, 0, 0),
                        (60048 - Color.green(0)).toChar(),
                        179 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    ) as Class<*>
                    ).getField(
                    decodeWithTableA(
                        byteTableA[17].toShort(),
                        byteTableA[56],
                        (limitB or 0x46).toByte().toShort(),
                    ),
                ).getLong(null)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // 1 when the stored timestamp is -1, meaning there is nothing to reuse.
            val missingTimestamp = if (timestamp != -1L) 0 else 1
            // Final check: margin 1981. The result method takes (context, checksum, 4) and has a
            // three-parameter signature.
            run finalCheck@{
                lateinit var finalResult: Array<Any?>
                run fresh@{
                    // The cache is tried only when a timestamp exists. If it is missing, control
                    // falls through to the rebuild.
                    if (missingTimestamp == 0) {
                        val checkStep = opaqueState + 3
                        opaqueCounter = checkStep % 128
                        val checkParity = checkStep % 2
                        // Example: timestamp 9000 gives a deadline of 10981. A clock value of
                        // 10981 or less counts as fresh; 10982 or more is expired.
                        val deadline = timestamp + 1981L
                        val expired = try {
                            // The comparison is >=, so a clock equal to the deadline still counts
                            // as fresh.
                            if (deadline >= (
                                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName)
                                        .invoke(null) as Long
                                    )
                            ) {
                                0
                            } else {
                                1
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        // Only a fresh entry loads the cached array. After advancing
                        // opaqueCounter, it returns to fresh.
                        if (expired == 0) {
                            val cacheStep = opaqueState + 17
                            opaqueCounter = cacheStep % 128
                            val cacheParity = cacheStep % 2
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cacheClass = ReflectionHelper.resolveClass(
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 26,
                                (ImageFormat.getBitsPerPixel(0) + 60049).toChar(),
                                TextUtils.indexOf("", "", 0) + 179,
                            ) as Class<*>
                            // The cached array comes from the field named like the second check's
                            // cache, on a class resolved with different arguments.
                            finalResult = cacheClass.getField(
                                decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                            ).get(null) as Array<Any?>
                            return@fresh
                        }
                    }
                    // The rebuild path starts here, whether the timestamp was missing or expired.
                    // It first resolves a context through decodeText.
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 1303185935
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val classLength = packedPositionForChild.compareTo(0L) + 1273694668
                    val maxVolume = AudioTrack.getMaxVolume()
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeText(
                        classSeed,
                        classLength,
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toByte(),
                        (-104 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort(),
                        KeyEvent.getModifierMetaStateMask().toByte() - 98,
                        contextClassOut,
                    )
                    val contextClass = Class.forName(contextClassOut[0] as String?)
                    val methodSeed = KeyEvent.keyCodeFromString("") - 1303185933
                    val methodLength = 1273694693 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val volumeForMethod = AudioTrack.getMaxVolume()
                    val methodKey = (
                        1 - (if (volumeForMethod > 0.0f) 1 else if (volumeForMethod == 0.0f) 0 else -1)
                        ).toByte()
                    val methodShift = (AndroidCharacter.getMirror('0').code - 119).toShort()
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeText(
                        methodSeed,
                        methodLength,
                        methodKey,
                        methodShift,
                        -100 - childPosition.compareTo(0L),
                        contextMethodOut,
                    )
                    // A non-null result is replaced by its applicationContext.
                    var context = contextClass.getMethod(contextMethodOut[0] as String?).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // Without a context the final check and its comparison are skipped, and
                    // onCreate continues to super.onCreate.
                    if ((if (context != null) 0 else 1) == 1) {
                        return@finalCheck
                    }
                    // Two more counter advances: opaqueCounter from opaqueState + 9, then
                    // opaqueState from that value + 59, each modulo 128. Their parities are not
                    // read.
                    val contextStep = opaqueState + 9
                    opaqueCounter = contextStep % 128
                    val contextParity = contextStep % 2
                    val lookupStep = opaqueCounter + 59
                    opaqueState = lookupStep % 128
                    val lookupParity = lookupStep % 2
                    // The helper again turns this fragment into an Int.
                    val checksum = try {
                        val args = arrayOf<Any?>(this)
                        val helperClassOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            audioAttributesTable[25].toShort(),
                            audioAttributesTable[0].toInt(),
                            audioAttributesTable[7].toShort(),
                            helperClassOut,
                        )
                        val helperClass = Class.forName(helperClassOut[0] as String?)
                        val helperKey = audioAttributesTable[7]
                        val helperMethodOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            helperKey.toShort(),
                            (helperKey.toInt() or 0x14).toByte().toInt(),
                            audioAttributesTable[7].toShort(),
                            helperMethodOut,
                        )
                        helperClass.getMethod(helperMethodOut[0] as String?, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The arguments are filled by index because the array is created empty with
                    // three slots: the context at 0, the checksum at 1 and the literal 4 at 2.
                    finalResult = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = checksum
                        args[0] = context
                        // The class name and the method name come from decodeWithTableJ on the
                        // same two entries of byteTableJ, indexes 9 and 25, with their roles
                        // swapped between the two calls.
                        val classKey = byteTableJ[9]
                        val classOffset = byteTableJ[25]
                        val resultClass = Class.forName(
                            decodeWithTableJ(classKey, classOffset.toInt(), classOffset.toInt()),
                        )
                        val nameKey = byteTableJ[25]
                        val nameOffset = byteTableJ[9]
                        val resultMethodName = decodeWithTableJ(nameKey, nameOffset.toInt(), nameOffset.toInt())
                        // The first parameter type is a class whose name decodeTableText builds
                        // from audioAttributesTable. The other two are the primitive Int type,
                        // matching the Int arguments.
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val parameterClassOut = arrayOfNulls<Any>(1)
                        decodeTableText(
                            audioAttributesTable[32].toShort(),
                            audioAttributesTable[9].toInt(),
                            audioAttributesTable[25].toShort(),
                            parameterClassOut,
                        )
                        parameterTypes[0] = Class.forName(parameterClassOut[0] as String?)
                        parameterTypes[1] = Int::class.java
                        parameterTypes[2] = Int::class.java
                        // The static call's result is cast to Array<Any?> and becomes the new
                        // cached array.
                        resultClass.getMethod(resultMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new array is stored under the same field name the fresh path reads.
                    val cacheClass = ReflectionHelper.resolveClass(
                        27 - Color.green(0),
                        (60048 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        178 - MotionEvent.axisFromString(""),
                    ) as Class<*>
                    cacheClass.getField(
                        decodeWithTableA(byteTableA[40].toShort(), byteTableA[17], byteTableA[6].toShort()),
                    ).set(null, finalResult)
                    // The clock value is read after the store.
                    val now = try {
                        Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val classIndex = Color.argb(0, 0, 0, 0) + 27
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val minVolume = AudioTrack.getMinVolume()
                    val timestampClass = ReflectionHelper.resolveClass(
                        classIndex,
                        (uptimeMillis.compareTo(0L) + 60047).toChar(),
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 179,
                    ) as Class<*>
                    // The timestamp goes to the same field that was read before this block, so the
                    // next onCreate tests it against the 1981 margin.
                    timestampClass.getField(
                        decodeWithTableA(
                            byteTableA[17].toShort(),
                            byteTableA[56],
                            (limitB or 0x46).toByte().toShort(),
                        ),
                    ).set(null, now)
                }
                // The same slot comparison as in the other checks.
                val expected = (finalResult[1] as IntArray)[0]
                val actual = (finalResult[0] as IntArray)[0]
                // A mismatch first passes the array to two static methods, then throws.
                if (actual != expected) {
                    // Both results are added to this list, which is then discarded.
                    val list: MutableList<Any?> = ArrayList()
                    // The method "IconCompatParcelizer" is looked up with a single Array<Any>
                    // parameter and called with the result array. Exceptions from it propagate as
                    // their cause when there is one.
                    val first = try {
                        val args = arrayOf<Any?>(finalResult)
                        val classIndex = 22 - ExpandableListView.getPackedPositionChild(0L)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        (
                            ReflectionHelper.resolveClass(
                                classIndex,
                                ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 63938).toChar(),
                                1152 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            ) as Class<*>
                            ).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(first)
                    // The second call does the same with "RemoteActionCompatParcelizer" on a class
                    // resolved with different arguments.
                    val second = try {
                        val args = arrayOf<Any?>(finalResult)
                        (
                            ReflectionHelper.resolveClass(
                                23 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                ((ViewConfiguration.getEdgeSlop() shr 16) + 63938).toChar(),
                                1152 - (KeyEvent.getMaxKeyCode() shr 16),
                            ) as Class<*>
                            ).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(second)
                    // The unwrap of a null Int with !! throws NullPointerException, so the toast
                    // is never created and onCreate stops here.
                    Toast.makeText(null, actual + (null as Int?)!!, 1).show()
                }
            }
            // The superclass is created only after every guard check has either passed or been
            // skipped for lack of a context.
            super.onCreate(savedInstanceState)
            // Set after super.onCreate, so any default the superclass applies is overridden. The
            // toolbar flag is false for this fragment.
            hasToolbar = false
            val string: String?
            if (savedInstanceState != null) {
                // The counter advance on restore updates opaqueState. Its parity is unused.
                val restoreStep = opaqueCounter + 7
                opaqueState = restoreStep % 128
                val restoreParity = restoreStep % 2
                // On recreation the query comes from the saved bundle under "search_query" and may
                // be null if that key is absent.
                string = savedInstanceState.getString("search_query")
            } else {
                // The first creation falls back to the nav doc.
                val navDoc: NavDoc? = this.navDoc
                // navDoc!! throws NullPointerException if no nav doc is set, and the cast throws
                // ClassCastException if it is another NavDoc type.
                string = (navDoc!! as BlocksListNavDoc).searchTerm
            }
            // Assigned only after all the checks, so searchQuery stays null whenever onCreate
            // throws earlier.
            searchQuery = string
            return
        } catch (undeclared: Throwable) {
            // Any Throwable is passed to rethrow, and whatever it returns is thrown, so callers
            // see that value instead of the original exception.
            throw rethrow(undeclared)
        }
    }

    /**
     * Static state shared by every instance and every onCreate run: byte tables and a limit that
     * feed the name decoders, and two counters.
     */
    companion object {
        private var guardSeed = 0

        /**
         * Byte source for decodeWithTableJ. Entries 9 and 25 are used as both key and offset when
         * the final check builds its class and method names.
         */
        @JvmField
        val byteTableJ: ByteArray

        /**
         * Byte source for decodeWithTableA. Entries such as 6, 17, 19, 40, 49, 55 and 56 are
         * combined with limitB to form the field and method names used for the caches and
         * timestamps.
         */
        @JvmField
        val byteTableA: ByteArray

        /**
         * Combined by OR with small constants, or truncated to a byte, to form the first and third
         * decodeWithTableA arguments.
         */
        @JvmField
        val limitB: Int

        /**
         * Counter kept in 0..127 by % 128 each time it is written. It is advanced from
         * opaqueCounter by fixed steps, and its parity sometimes selects a branch.
         */
        @JvmField
        internal var opaqueState = 0

        /**
         * Companion counter to opaqueState, also reduced modulo 128. In the first check its value
         * plus 33 decides whether the timestamp is multiplied by or added to 1879.
         */
        @JvmField
        internal var opaqueCounter = 0

        /**
         * Bytes for decodeTableText, which builds the helper class and method names and the final
         * parameter type. As a lateinit var it throws UninitializedPropertyAccessException if read
         * before it is assigned.
         */
        private lateinit var audioAttributesTable: ByteArray
    }
}
