/*
 * Shows a carousel navigation screen whose slides come from the nav document's source loader, and
 * whose onCreate first runs five reflective integrity checks before the normal fragment setup.
 * Each check either reuses a state array cached in a static field, when that field's stored
 * timestamp is recent enough, or builds a fresh array through reflective calls and stores it with
 * a new timestamp. A mismatch between the array's two int slots ends in a thrown exception. After
 * the checks, onCreate restores the pager position, onCreateView either starts the asynchronous
 * load or redisplays mData, and displaySlides pushes the list into the view's adapter and
 * reselects mPagerPosition.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

import o.CarouselNavView
import o.ReflectionHelper as ClassTable
import o.IndexHolder
import o.IntegrityMismatch as IntegrityFailure

/**
 * A navigation fragment typed with NavDoc and CarouselNavView that keeps the selected page and the
 * last loaded slide list. Only the page index goes into the saved bundle. mData lives in the
 * instance, so it survives a view rebuild but not recreation of the fragment.
 */
class CarouselNavFragment : NavFragment<NavDoc, CarouselNavView>() {
    /**
     * Index of the page to select. It defaults to 0, is set by setPosition and by bundle restore,
     * and displaySlides applies it after every data change.
     */
    protected var mPagerPosition = 0
    /**
     * The last slide list received. It is null until the first load emits, and a non-null value
     * makes onCreateView redisplay it instead of loading again.
     */
    protected var mData: List<Map<String, Any?>>? = null

    /**
     * Only the page index is saved. Slides are either kept in mData or fetched again by the
     * loader.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("pager_position", mPagerPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * The five checks must all finish before super.onCreate runs. Any failure throws out of this
     * method, so the fragment never reaches its own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks; a failed check deliberately crashes the app
        val threadTime = SystemClock.currentThreadTimeMillis()
        // One-slot array used as an out parameter: decodeName writes its decoded string into index
        // 0.
        val timeClassResult = arrayOfNulls<Any>(1)
        decodeName(charArrayOf(), threadTime.compareTo(-1L) + 21, timeClassResult)
        // timeClassName and timeMethodName name a static no-argument method returning Long. Every
        // check invokes it reflectively to get the time that cached state is measured against.
        val timeClassName = timeClassResult[0] as String
        val timeMethodResult = arrayOfNulls<Any>(1)
        decodeName(charArrayOf(), (ViewConfiguration.getTouchSlop() shr 8) + 15, timeMethodResult)
        val timeMethodName = timeMethodResult[0] as String

        val firstState: Array<Any?>
        val firstCached = try {
            val maxVolume = AudioTrack.getMaxVolume()
            // The lookup arguments are computed from platform calls. The returned object is cast
            // to Class, and a static long field named by decodeNameA holds the time the cached
            // first-check state was stored.
            val checkedAt = (ClassTable.lookup(3 - View.getDefaultSize(0, 0),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 130) as Class<*>)
                .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                .getLong(null)
            // -1 means nothing has been stored yet. Otherwise the state is reused while checkedAt
            // + 1958 >= now. For example, checkedAt 5000 with now 6900 gives 6958 >= 6900, so it
            // is reused, while now 7000 forces a rebuild.
            checkedAt != -1L &&
                checkedAt + 1958L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure in the freshness test becomes a bare RuntimeException with no
            // cause, which aborts onCreate.
            throw RuntimeException()
        }
        // Reuse path: reads the previously stored Object array from a static field, without
        // recomputing anything.
        if (firstCached) {
            val maxVolume = AudioTrack.getMaxVolume()
            firstState = (ClassTable.lookup(TextUtils.getTrimmedLength("") + 3,
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 130) as Class<*>)
                .getField(decodeNameA(dataBytesA[30].toInt(), (-dataBytesA[49]).toByte().toInt(), 24))
                .get(null) as Array<Any?>
        } else {
            // Rebuild path: creates a checker instance through its no-argument constructor on a
            // class from ClassTable.lookup.
            val checker = try {
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassTable.lookup(27 - actionKeyTimeout.compareTo(0L),
                        (31797 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        groupPosition.compareTo(0L) + 206) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions. Rethrowing the cause lets the original
                // exception escape unchanged, and e itself is used when there is no cause.
                throw e.cause ?: e
            }
            // Passes the checker instance to a static method found by name. Its Int result becomes
            // the expected value of this check.
            val checkValue = try {
                (ClassTable.lookup(3 - (ViewConfiguration.getTouchSlop() shr 8),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        TextUtils.getTrimmedLength("") + 131) as Class<*>)
                    .getMethod(decodeNameA(dataBytesA[30].toInt(), (-dataBytesA[49]).toByte().toInt(), 24),
                        ClassTable.lookup((ViewConfiguration.getScrollBarSize() shr 8) + 8,
                            View.MeasureSpec.getSize(0).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 134) as Class<*>)
                    .invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 (actual) is fixed at 0 and slot 1 (expected) gets checkValue. Because of
            // this, the comparison below passes only when checkValue is 0. The array is then
            // published to a static field so later calls inside the time window reuse it.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checkValue
            (ClassTable.lookup(KeyEvent.getModifierMetaStateMask().toByte() + 4,
                    TextUtils.indexOf("", "").toChar(), Color.red(0) + 131) as Class<*>)
                .getField(decodeNameA(dataBytesA[30].toInt(), (-dataBytesA[49]).toByte().toInt(), 24))
                .set(null, firstState)
            // The timestamp is read after the state is stored, and it goes into the static long
            // field that the freshness test reads.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassTable.lookup(3 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    131 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>)
                .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                .set(null, now)
        }
        // Each state array keeps the expected value in slot 1 and the actual value in slot 0, each
        // wrapped in a one-element IntArray.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityFailure(firstActual, firstExpected, 4096)
            // (null as Int?)!! throws NullPointerException while the arguments are evaluated, so
            // makeText never runs and no toast appears. The mismatch always ends in an exception.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // The labelled run lets a missing Context abandon only this check and continue with the
        // third.
        run secondCheck@{
            val secondState: Array<Any?>
            val secondCached = try {
                val checkedAt = (ClassTable.lookup(37 - (Process.myTid() shr 22),
                        (Process.getGidForName("") + 1).toChar(),
                        142 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>)
                    .getField(decodeNameA(85, dataBytesA[55].toInt(), (-dataBytesA[3]).toByte()))
                    .getLong(null)
                // Same freshness rule as the first check, with a margin of 2048 instead of 1958.
                checkedAt != -1L &&
                    checkedAt + 2048L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Reuse path: the cached array comes from a static field of a class picked with
            // different lookup arguments than the first check.
            if (secondCached) {
                val minVolume = AudioTrack.getMinVolume()
                secondState = (ClassTable.lookup(View.resolveSizeAndState(0, 0, 0) + 37,
                        (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toChar(),
                        Process.getGidForName("") + 143) as Class<*>)
                    .getField(decodeNameA(81, dataBytesA[17].toInt(), dataBytesA[20]))
                    .get(null) as Array<Any?>
            } else {
                // Gets a Context from a static no-argument method: both the class and the method
                // name are decoded at run time. It then switches to the application context.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 26, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), TextUtils.getOffsetBefore("", 0) + 18, contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context, this check stores no state and no timestamp, so the next
                // onCreate tries it again from scratch.
                if (context == null) {
                    return@secondCheck
                }
                // The checker method takes this fragment as its single Any argument and returns
                // the expected Int. The fourth and fifth checks repeat the same call.
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable((decodeTableSize and 0xef).toByte(), decodeTable[25].toShort(),
                        decodeTable[7].toShort(), classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable(decodeTable[35], decodeTable[7].toShort(), decodeTable[7].toShort(), methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first check, the whole state array is returned by a static (Context,
                // int) method, so that method fills both slots.
                secondState = try {
                    val threadTimeNow = SystemClock.currentThreadTimeMillis()
                    (ClassTable.lookup(KeyEvent.getDeadChar(0, 0) + 37,
                            (1 - threadTimeNow.compareTo(-1L)).toChar(),
                            TextUtils.indexOf("", "") + 142) as Class<*>)
                        .getMethod(decodeNameA(62, (62 and 0xef).toByte().toInt(), dataBytesA[35]),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(36 - ImageFormat.getBitsPerPixel(0),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        142 - Color.argb(0, 0, 0, 0)) as Class<*>)
                    .getField(decodeNameA(81, dataBytesA[17].toInt(), dataBytesA[20]))
                    .set(null, secondState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(AndroidCharacter.getMirror('0').code - 11,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        141 - MotionEvent.axisFromString("")) as Class<*>)
                    .getField(decodeNameA(85, dataBytesA[55].toInt(), (-dataBytesA[3]).toByte()))
                    .set(null, now)
            }
            // Slot 1 holds the expected value and slot 0 the actual one, as filled by the
            // reflective method.
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityFailure(secondActual, secondExpected, 512)
                // The divisor is always 0, because (n - 1) * n is the product of two consecutive
                // integers and so is even, including after Int wraparound. For example, n = 7
                // gives 42 % 2 = 0. The division throws ArithmeticException before makeText is
                // called.
                Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show()
            }
        }

        // Third check: same structure as the second, with a margin of 1940 and its own lookup
        // arguments and field names.
        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdCached = try {
                val complexValue = TypedValue.complexToFloat(0)
                val maxVolume = AudioTrack.getMaxVolume()
                val checkedAt = (ClassTable.lookup(
                        (if (complexValue > 0f) 1 else if (complexValue == 0f) 0 else -1) + 37,
                        ((if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 1).toChar(),
                        142 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>)
                    .getField(decodeNameA(dataBytesA[30].toInt(), (-dataBytesA[49]).toByte().toInt(), 24))
                    .getLong(null)
                // Reused while checkedAt + 1940 >= now. For example, checkedAt 1000 and now 2941
                // gives 2940 < 2941, so the state is rebuilt.
                checkedAt != -1L &&
                    checkedAt + 1940L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdCached) {
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                thirdState = (ClassTable.lookup(37 - groupPosition.compareTo(0L),
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        142 - View.getDefaultSize(0, 0)) as Class<*>)
                    .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                    .get(null) as Array<Any?>
            } else {
                // Context discovery is repeated here rather than shared, so each check resolves
                // its own Context independently.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), View.MeasureSpec.getMode(0) + 26, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), 18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null Context skips only the rest of the third check. The fourth check runs
                // regardless.
                if (context == null) {
                    return@thirdCheck
                }
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable((decodeTableSize and 0xef).toByte(), decodeTable[25].toShort(),
                        decodeTable[7].toShort(), classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable(decodeTable[35], decodeTable[7].toShort(), decodeTable[7].toShort(), methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // State comes from another static (Context, int) method, named by decodeNameA with
                // arguments different from the second check's.
                thirdState = try {
                    (ClassTable.lookup(TextUtils.indexOf("", '0') + 38, Color.red(0).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 142) as Class<*>)
                        .getMethod(decodeNameA(81, dataBytesA[17].toInt(), dataBytesA[20]),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(37 - (Process.myPid() shr 22),
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        142 - KeyEvent.getDeadChar(0, 0)) as Class<*>)
                    .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                    .set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(37 - Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 143) as Class<*>)
                    .getField(decodeNameA(dataBytesA[30].toInt(), (-dataBytesA[49]).toByte().toInt(), 24))
                    .set(null, now)
            }
            // Same comparison rule: slot 0 must equal slot 1.
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityFailure(thirdActual, thirdExpected, 4)
                // Same always-zero divisor as the second check, so any mismatch throws
                // ArithmeticException.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Fourth check: it needs no Context, so it is not wrapped in a labelled run and cannot be
        // skipped.
        val fourthState: Array<Any?>
        val fourthCached = try {
            val checkedAt = (ClassTable.lookup(37 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 142) as Class<*>)
                .getField(decodeNameA(62, (62 and 0xef).toByte().toInt(), dataBytesA[35]))
                .getLong(null)
            // Reused while checkedAt + 1914 >= now, which is the tightest margin of the five
            // checks.
            checkedAt != -1L &&
                checkedAt + 1914L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            fourthState = (ClassTable.lookup(37 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    142 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>)
                .getField(decodeNameA(29, dataBytesA[55].toInt(), 30))
                .get(null) as Array<Any?>
        } else {
            // The checker result is computed before the state, because the state-building method
            // below takes it as its only argument.
            val checkValue = try {
                val classNameResult = arrayOfNulls<Any>(1)
                decodeFromTable((decodeTableSize and 0xef).toByte(), decodeTable[25].toShort(),
                    decodeTable[7].toShort(), classNameResult)
                val checkerClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeFromTable(decodeTable[35], decodeTable[7].toShort(), decodeTable[7].toShort(), methodNameResult)
                checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state array is returned by a static method taking a single int, the checker
            // result.
            fourthState = try {
                (ClassTable.lookup(ExpandableListView.getPackedPositionType(0L) + 37,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        142 - TextUtils.getTrimmedLength("")) as Class<*>)
                    .getMethod(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]),
                        Int::class.javaPrimitiveType)
                    .invoke(null, checkValue) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The thread time and the volume feed only the lookup arguments for the class that
            // holds the state field.
            val threadTimeNow = SystemClock.currentThreadTimeMillis()
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassTable.lookup(View.combineMeasuredStates(0, 0) + 37,
                    (threadTimeNow.compareTo(-1L) - 1).toChar(),
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 141) as Class<*>)
                .getField(decodeNameA(29, dataBytesA[55].toInt(), 30))
                .set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassTable.lookup(37 - (ViewConfiguration.getWindowTouchSlop() shr 8), Color.blue(0).toChar(),
                    141 - TextUtils.indexOf("", '0')) as Class<*>)
                .getField(decodeNameA(62, (62 and 0xef).toByte().toInt(), dataBytesA[35]))
                .set(null, now)
        }
        // The same slot-0 versus slot-1 comparison decides the outcome.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch, slot 2 must hold a String. Otherwise the cast throws
            // ClassCastException before the division below.
            ArrayList<String>().add(fourthState[2] as String)
            // The divisor is again always zero, so this line throws ArithmeticException.
            Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show()
        }

        // Fifth check: like the second and third, it returns early when no Context is found.
        run fifthCheck@{
            val fifthState: Array<Any?>
            val fifthCached = try {
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val maxVolume = AudioTrack.getMaxVolume()
                val checkedAt = (ClassTable.lookup(27 - KeyEvent.keyCodeFromString(""),
                        (60049 - actionKeyTimeout.compareTo(0L)).toChar(),
                        180 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)) as Class<*>)
                    .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                    .getLong(null)
                // Reused while checkedAt + 2030 >= now.
                checkedAt != -1L &&
                    checkedAt + 2030L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCached) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                fifthState = (ClassTable.lookup(View.MeasureSpec.makeMeasureSpec(0, 0) + 27,
                        (60047 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 178) as Class<*>)
                    .getField(decodeNameA(81, dataBytesA[17].toInt(), dataBytesA[20]))
                    .get(null) as Array<Any?>
            } else {
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), TextUtils.indexOf("", "", 0, 0) + 26, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), Color.alpha(0) + 18, contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable((decodeTableSize and 0xef).toByte(), decodeTable[25].toShort(),
                        decodeTable[7].toShort(), classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeFromTable(decodeTable[35], decodeTable[7].toShort(), decodeTable[7].toShort(), methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The target class and method name come from decodeNameB, with the same byte
                // passed for all three arguments.
                fifthState = try {
                    val targetClass = Class.forName(decodeNameB(dataBytesB[90], dataBytesB[90], dataBytesB[90]))
                    val methodName = decodeNameB(dataBytesB[19], dataBytesB[19], dataBytesB[19])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeNameResult = arrayOfNulls<Any>(1)
                    // The first parameter type is named through decodeFromTable and receives the
                    // Context. The two int parameters receive the checker value and the literal 4.
                    decodeFromTable(decodeTable[25], decodeTable[32].toShort(), decodeTable[25].toShort(), typeNameResult)
                    parameterTypes[0] = Class.forName(typeNameResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Uptime is non-negative, so compareTo(0L) gives 0 or 1. That value only shifts
                // the lookup argument.
                val uptime = SystemClock.uptimeMillis()
                (ClassTable.lookup(uptime.compareTo(0L) + 26,
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 60048).toChar(),
                        179 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                    .getField(decodeNameA(81, dataBytesA[17].toInt(), dataBytesA[20]))
                    .set(null, fifthState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(27 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 60048).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 179) as Class<*>)
                    .getField(decodeNameA(dataBytesA[40].toInt(), (-dataBytesA[56]).toByte().toInt(), dataBytesA[17]))
                    .set(null, now)
            }
            // The fifth state follows the same slot layout as the others.
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // Before the final throw, two static methods named IconCompatParcelizer and
                // RemoteActionCompatParcelizer each get the whole state array. Their results are
                // collected in order.
                val failures = ArrayList<Any?>()
                val firstFailure = try {
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassTable.lookup(23 - TextUtils.getOffsetBefore("", 0),
                            (63937 - childPosition.compareTo(0L)).toChar(),
                            1151 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    // As with the other reflective calls, the wrapped cause is rethrown so the
                    // real exception surfaces.
                    throw e.cause ?: e
                }
                failures.add(firstFailure)
                val secondFailure = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassTable.lookup(zoomControlsTimeout.compareTo(0L) + 22,
                            (63937 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            1152 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                failures.add(secondFailure)
                // The null dereference throws NullPointerException here, ending onCreate after
                // both reports have run.
                Toast.makeText(null, fifthActual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only if every check passed or was skipped for lack of a Context.
        super.onCreate(savedInstanceState)

        // override value if restoring from state
        if (savedInstanceState != null) {
            // The restored index replaces the default. With no bundle, the field keeps its initial
            // 0 or a value set earlier by setPosition.
            mPagerPosition = savedInstanceState.getInt("pager_position")
        }
    }

    /**
     * On every start, the root view is tagged with WITH_PAGER_TAG. view!! relies on onCreateView
     * having returned a view.
     */
    override fun onStart() {
        super.onStart()
        view!!.tag = WITH_PAGER_TAG
    }

    /**
     * Inflates the carousel layout and builds a CarouselNavView over this fragment, navDoc and the
     * view. It then either loads the data or reuses mData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_nav_carousel)
        navView = CarouselNavView(this, navDoc, view)

        // The local copy allows a smart cast, since mData is a mutable property that could change
        // between the check and its use.
        val data = mData
        if (data == null) {
            // load nav doc items
            navView!!.showLoading()

            // launchWhenStarted holds the block until the view lifecycle is at least STARTED, and
            // it is tied to the view's lifetime rather than the fragment's.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Without a source loader the block ends here, leaving the loading indicator
                // showing.
                val sourceLoader = navDoc!!.sourceLoader ?: return@launchWhenStarted
                // Each emission is first stored in mData, then passed to a handler that gets this
                // fragment, while a separate handler deals with errors. The flow is then turned
                // into LiveData observed with the view lifecycle, so displaySlides runs only while
                // the view exists. A null flow from load short-circuits the chain, and nothing is
                // observed.
                sourceLoader.load<List<Map<String, Any?>>>(isHome)
                    ?.onEach { mData = it }
                    ?.onEach(CarouselNavFragmentOnCreateViewLambda1(this@CarouselNavFragment))
                    ?.catch(CarouselNavFragmentOnCreateViewLambda2())
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { slides -> displaySlides(slides) }
            }
        } else {
            // Restore content from a previous state (device orientation change, etc.)
            displaySlides(data)
        }

        // navView was assigned above, so the !! cannot fail on this path.
        return navView!!.view
    }

    /**
     * Asks the nav document's loader to reload. It does nothing when there is no loader and throws
     * if navDoc is null.
     */
    override fun onReloadTriggered() {
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Stores the list, replaces the adapter's pages, notifies the adapter, and then reselects
     * mPagerPosition. Restored or redisplayed data therefore opens on the saved slide.
     */
    protected fun displaySlides(slidesData: List<Map<String, Any?>>) {
        mData = slidesData
        val carouselView = navView!!
        val pagerPosition = mPagerPosition
        val adapter = carouselView.adapter
        adapter.pages = slidesData
        // notifyDataSetChanged must come before onPageSelected so that the selected index refers
        // to the new pages.
        adapter.notifyDataSetChanged()
        carouselView.onPageSelected(pagerPosition)
    }

    /**
     * Only records the index; it does not move the pager. The value takes effect on the next
     * displaySlides call and is what onSaveInstanceState saves.
     */
    fun setPosition(position: Int) {
        mPagerPosition = position
    }

    /**
     * Static tables and key words shared by all instances and read by the private decoders below.
     */
    companion object {
        const val WITH_PAGER_TAG = "with_pager"

        /**
         * Byte table read by decodeNameB.
         */
        @JvmField
        val dataBytesB = byteArrayOf()
        const val tableSizeA: Int = 62
        @JvmField
        val dataBytesA = byteArrayOf()
        const val tableSizeB: Int = 129
        /**
         * Byte table read by decodeFromTable.
         */
        private var decodeTable = byteArrayOf()
        /**
         * The checks mask this with 0xef, which clears bit 4: 53 (0x35) becomes 37 (0x25).
         */
        const val decodeTableSize = 53

        // TEA key words used by decodeName
        private var teaKey0 = '\u0000'
        /**
         * Char key words combined with a 64-bit constant inside decodeName.
         */
        private var teaKey1 = '\u0000'
        private var teaKey2 = '\u0000'
        private var teaKey3 = '\u0000'

        /**
         * Runs on the first use of the companion, so the key words are set before any decodeName
         * call.
         */
        init {
            initKeys()
        }

        /**
         * Assigns the four key words. The order of assignment does not matter because none of them
         * reads another.
         */
        internal fun initKeys() {
            teaKey1 = '\uCABA'
            teaKey3 = '\u2399'
            teaKey0 = '\u6BE5'
            teaKey2 = '\u615B'
        }

        // Decodes a name from dataBytesA; bytes map to chars one to one
        private fun decodeNameA(offset: Int, base: Int, length: Byte): String {
            // The first output byte is 119 - base, and the output is length + 4 bytes long. For
            // example, base 0 gives a first byte of 119. If the next table byte is 10, the second
            // output byte is 119 - 10 - 1 = 108.
            var value = 119 - base
            val size = length + 4
            var index = offset + 4
            val data = dataBytesA
            val out = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (data == null) {
                value = value + -last - 1
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                // Each value is truncated to a byte when written, so the wrapping arithmetic only
                // matters modulo 256.
                out[pos] = value.toByte()
                // index moves on before the next read, so the first table byte read is at offset +
                // 5.
                index++
                if (pos == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value = value + -data[index] - 1
            }
        }

        // Decodes a name from dataBytesB; bytes map to chars one to one
        private fun decodeNameB(first: Byte, second: Byte, third: Byte): String {
            // The start index, first byte value and size are linear in the three arguments. An
            // argument of 1 in each gives index 4, a first value of 73 and a size of 20.
            var index = 23 - third * 19
            var value = 99 - first * 26
            val data = dataBytesB
            val size = 106 - second * 86
            val out = ByteArray(size)
            var pos: Int
            if (data == null) {
                value = index + value - 4
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                // The first byte is written before the size test, so size must be at least 1 or
                // the write at index 0 throws.
                if (++pos == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each following byte adds the table byte minus 4 to the previous value.
                value = value + data[index] - 4
                index++
            }
        }

        // Decodes a name from decodeTable into result[0]
        private fun decodeFromTable(offset: Byte, base: Short, length: Short, result: Array<Any?>) {
            // Reading starts at offset + 4, the output size is 23 - length * 7, and the first
            // output byte is 106 - base. A length argument of 2 gives a 9-byte result.
            var value = offset + 4
            val size = 23 - length * 7
            var step = 106 - base
            val table = decodeTable
            val out = ByteArray(size)
            var pos: Int
            val index: Int
            var done = false
            if (table == null) {
                pos = 0
                index = value
            } else {
                index = value
                value = step
                out[0] = value.toByte()
                pos = 1
                // A one-byte result returns without touching the table.
                if (pos == size) {
                    done = true
                } else {
                    step = table[index].toInt()
                }
            }
            if (!done) {
                var current = index
                while (true) {
                    // Each later byte is the previous value plus the last table byte minus 4, and
                    // table reads advance one position per output byte.
                    value = value + step - 4
                    current++
                    out[pos++] = value.toByte()
                    if (pos == size) {
                        break
                    }
                    step = table[current].toInt()
                }
            }
            result[0] = String(out, Charsets.ISO_8859_1)
        }

        // TEA-decrypts encoded in two-char blocks and stores the first length chars in result[0]
        private fun decodeName(encoded: CharArray, length: Int, result: Array<Any?>) {
            // The cursor lives in an IndexHolder object rather than a local Int. Each pass
            // consumes two chars, so encoded must have an even size or the second read goes out of
            // bounds.
            val cursor = IndexHolder()
            val decoded = CharArray(encoded.size)
            cursor.index = 0
            val chunk = CharArray(2)
            while (cursor.index < encoded.size) {
                chunk[0] = encoded[cursor.index]
                chunk[1] = encoded[cursor.index + 1]
                // The starting sum and the per-round decrement are kept in Int. Only their low 16
                // bits reach each result, because every update is narrowed back to Char.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round updates chunk[1] from chunk[0] using key words 2 and 3, then
                    // chunk[0] from the new chunk[1] using key words 0 and 1. This is the TEA
                    // decryption order, run for 16 rounds.
                    chunk[1] = (chunk[1].code - ((chunk[0].code + sum) xor
                            ((chunk[0].code shl 4) + (teaKey2.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code) xor
                            ((chunk[0].code ushr 5) + (teaKey3.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    chunk[0] = (chunk[0].code - ((chunk[1].code + sum) xor
                            ((chunk[1].code shl 4) + (teaKey0.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code) xor
                            ((chunk[1].code ushr 5) + (teaKey1.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[cursor.index] = chunk[0]
                decoded[cursor.index + 1] = chunk[1]
                cursor.index += 2
            }
            // length must not exceed encoded.size, or the String constructor throws
            // StringIndexOutOfBoundsException.
            result[0] = String(decoded, 0, length)
        }
    }
}
