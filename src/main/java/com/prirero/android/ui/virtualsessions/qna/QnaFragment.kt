/*
 * Shows the question-and-answer panel of a live stream: a list of submitted questions and a card
 * for the question being answered now, both fed by a view model shared at activity scope and keyed
 * by the stream id. Before any of that, onCreate runs five similar check blocks. Each block reads
 * a cached pair of int checksums through reflection, rebuilding and re-stamping the pair when its
 * timestamp is unset or too old. Class, field and method names for those lookups come from the
 * companion's decoder functions. The decoders rely on keys that the companion's init sets before
 * first use. View work follows the usual order: bind in onViewCreated, style and subscribe, then
 * release the binding in onDestroyView.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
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
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import shared.AvatarHelper as AvatarDrawables
import androidx.core.os.bundleOf
import o.ClassResolver as ClassLookup
import androidx.core.content.ContextCompat
import app.DecodeState as DecoderState
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import androidx.transition.Fade as FadeTransition
import common.IntegrityFailure as IntegrityReport
import androidx.lifecycle.LifecycleObserver as LifecycleObserverAdapter
import o.LiveStreamViewModel as QnaViewModel
import o.QnaAdapter as QuestionRecyclerViewAdapter
import o.ServiceLocator
import androidx.transition.Slide as SlideTransition
import common.TemplateRenderer
import androidx.transition.TransitionSet as TransitionGroup
import androidx.transition.TransitionManager as TransitionRunner
import androidx.lifecycle.ViewModelProvider as ViewModelLookup
import o.ViewUtils
import java.text.DateFormat
import java.util.Date

/**
 * Expects its live stream id in the arguments bundle, as newInstance puts it there. Without it,
 * the id falls back to an empty string and the view model is keyed by that empty id.
 */
class QnaFragment : Fragment(R.layout.fragment_qna), LifecycleObserverAdapter {

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter below throws a
     * NullPointerException through !! if it is read outside that window.
     */
    private var _binding: FragmentQnaBinding? = null
    /**
     * Set once in onCreate and used both for the view model factory and as the ViewModelProvider
     * key, so it must be assigned before the view model lookup runs.
     */
    private lateinit var liveStreamId: String

    private val binding: FragmentQnaBinding
        get() = _binding!!

    /**
     * Obtained from the activity-scoped provider, so it outlives this fragment's view and is
     * shared with any other fragment that asks for the same stream id.
     */
    private lateinit var viewModel: QnaViewModel
    /**
     * Created on first access and kept for the fragment's lifetime, so the same adapter is
     * reattached when the view is rebuilt; onDestroyView only detaches it from the old
     * RecyclerView.
     */
    private val adapter by lazy { QuestionRecyclerViewAdapter() }
    /**
     * Used for appearance checks and contrast colors; initUI reads the same
     * ServiceLocator.instance again directly rather than through this field.
     */
    private val contrastModeHelper = ServiceLocator.instance

    /**
     * All five check blocks run before super.onCreate; if any of them throws, the view model is
     * never created and the fragment fails during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // decodeIntoArray returns its string through slot 0 of a one-element array rather than as
        // a return value.
        val classNameOut = arrayOfNulls<Any?>(1)
        decodeIntoArray(
            TextUtils.getTrimmedLength("") - 67662911,
            2093862197 + TextUtils.lastIndexOf("", '0'),
            View.MeasureSpec.getSize(0).toByte(),
            (ViewConfiguration.getScrollBarSize() shr 8).toShort(),
            -19 - KeyEvent.normalizeMetaState(0),
            classNameOut
        )
        // Class holding a static no-argument method whose Long result serves as the current time
        // for every expiry test and for every new stamp in the blocks below.
        val timeSourceClassName = classNameOut[0] as String
        val methodNameOut = arrayOfNulls<Any?>(1)
        decodeIntoArray(
            (ViewConfiguration.getTapTimeout() shr 16) - 67662907,
            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 2093862217,
            TextUtils.indexOf("", "").toByte(),
            Color.argb(0, 0, 0, 0).toShort(),
            (ViewConfiguration.getFadingEdgeLength() shr 16) - 26,
            methodNameOut
        )
        // Looked up with getDeclaredMethod and invoked with a null receiver, so it must be static
        // and take no parameters.
        val timeSourceMethodName = methodNameOut[0] as String

        // Each block below reuses a cached pair of checksums unless its timestamp is unset or stale,
        // and deliberately crashes when the two checksums of the pair differ.
        run {
            // Expired when the stamp is -1 (never written) or when stamp + 2012 is below the
            // current value; for example, stamp 5000 with a current value of 7013 is expired,
            // while 7012 is not, because the comparison is strict.
            val firstExpired = try {
                val stampField = (ClassLookup.find(
                    3 - (ViewConfiguration.getTapTimeout() shr 16),
                    TextUtils.indexOf("", "", 0).toChar(),
                    131 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                )
                // getLong(null) reads a static long field; any lookup failure lands in the catch
                // below.
                val stamp = stampField.getLong(null)
                stamp == -1L || stamp + 2012L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure becomes a bare RuntimeException with no cause attached,
                // which aborts onCreate.
                throw RuntimeException()
            }
            val firstPair: Array<Any?>
            // A fresh stamp means the pair cached in the static field is reused and no checksum is
            // computed.
            if (!firstExpired) {
                val holder = ClassLookup.find(
                    TextUtils.indexOf("", "", 0, 0) + 3,
                    (TextUtils.indexOf("", '0') + 1).toChar(),
                    TextUtils.indexOf("", "", 0) + 131
                ) as Class<*>
                firstPair = holder.getField(
                    decodeStringA(stringDataA[9].toShort(), stringDataA[0], 24.toShort())
                ).get(null) as Array<Any?>
            } else {
                // Creates the object to be checksummed through its no-argument constructor;
                // rethrowing the cause unwraps reflection's InvocationTargetException so the
                // original error surfaces.
                val instance = try {
                    (ClassLookup.find(
                        TextUtils.indexOf("", '0', 0) + 27,
                        (31797 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                        206 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checksum comes from a static method that takes the new instance as its
                // single argument and returns an Int.
                val checksum = try {
                    val holder = ClassLookup.find(
                        3 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        130 - TextUtils.indexOf("", '0')
                    ) as Class<*>
                    holder.getMethod(
                        decodeStringA(stringDataA[9].toShort(), stringDataA[0], 24.toShort()),
                        ClassLookup.find(
                            8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            134 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>
                    ).invoke(null, instance) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A fresh pair stores 0 as the actual value in slot 0 and the computed checksum as
                // the expected value in slot 1, so the comparison below passes only when the
                // checksum is 0.
                firstPair = arrayOf<Any?>(IntArray(1), IntArray(1))
                (firstPair[0] as IntArray)[0] = 0
                (firstPair[1] as IntArray)[0] = checksum
                (ClassLookup.find(
                    Color.argb(0, 0, 0, 0) + 3,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    131 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[9].toShort(), stringDataA[0], 24.toShort())
                ).set(null, firstPair)
                // The stamp is written after the pair has been stored, so a later onCreate within
                // the window reads a pair that is already in place.
                val now = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    3 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    View.getDefaultSize(0, 0).toChar(),
                    131 - Color.red(0)
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                ).set(null, now)
            }
            // Every block uses the same layout: slot 1 holds the expected value and slot 0 holds
            // the actual value.
            val firstExpected = (firstPair[1] as IntArray)[0]
            val firstActual = (firstPair[0] as IntArray)[0]
            if (firstActual != firstExpected) {
                // Built with both values and the code 4096; the constructed object is not kept.
                IntegrityReport(firstActual, firstExpected, 4096)
                // Unboxing the null Int with !! throws a NullPointerException before
                // Toast.makeText runs, so the null context is never passed in.
                Toast.makeText(null, firstActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Labelled so that a missing Context can leave this block early without comparing
        // anything.
        run secondCheck@{
            // Key passed to decodeStringA for this block's stamp field name, both when the stamp
            // is read and when it is written back.
            val stampName = 86.toByte()
            val secondExpired = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val holder = ClassLookup.find(
                    (ViewConfiguration.getScrollBarSize() shr 8) + 37,
                    TextUtils.indexOf("", "").toChar(),
                    elapsedRealtime.compareTo(0L) + 141
                ) as Class<*>
                val stamp = holder.getField(
                    decodeStringA(stampName.toShort(), (-stringDataA[55]).toByte(), stringDataA[57].toShort())
                ).getLong(null)
                // Same expiry rule as the first block, with a window of 1894: with stamp 1000, a
                // current value of 2895 is expired and 2894 is not.
                stamp == -1L || stamp + 1894L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null) as Long)
            } catch (e: Exception) {
                // Same bare RuntimeException as in the first block; the underlying reflection
                // error is lost.
                throw RuntimeException()
            }
            val secondPair: Array<Any?>
            if (!secondExpired) {
                // Cached path: the pair is read from a static field named through decodeStringA
                // with key 82.
                secondPair = (ClassLookup.find(
                    37 - View.resolveSizeAndState(0, 0, 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    KeyEvent.keyCodeFromString("") + 142
                ) as Class<*>).getField(
                    decodeStringA(82.toShort(), stringDataA[17], stringDataA[40].toShort())
                ).get(null) as Array<Any?>
            } else {
                // The Context source is resolved in two steps: a class name and a static getter
                // name, both decoded at run time, then invoked without arguments.
                val holderNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    -67662911 - Color.alpha(0),
                    2093862231 - (ViewConfiguration.getScrollBarSize() shr 8),
                    Color.green(0).toByte(),
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toShort(),
                    Color.rgb(0, 0, 0) + 16777201,
                    holderNameOut
                )
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val getterNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    TextUtils.indexOf("", "") - 67662909,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 2093862256,
                    (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toShort(),
                    -23 - (KeyEvent.getMaxKeyCode() shr 16),
                    getterNameOut
                )
                // A non-null result is replaced by its applicationContext, so the pair factory
                // below never holds on to an Activity.
                var context = contextHolder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context this block ends quietly: nothing is stored, no stamp is written
                // and no comparison takes place, so the next call tries again.
                if (context == null) return@secondCheck
                // The checksum class and method names come from decodeIntoArrayB; the method takes
                // one Any parameter and receives this fragment.
                val checksum = try {
                    val classKey = encodedBytesC[25]
                    val classLengthKey = encodedBytesC[7]
                    val checksumClassOut = arrayOfNulls<Any?>(1)
                    // The offset argument is the class key with bits 0x24 set, while the method
                    // name below uses bits 0x14, so the two names start from different table
                    // positions.
                    decodeIntoArrayB(classKey, (classKey.toInt() or 0x24).toByte(), classLengthKey.toInt(), checksumClassOut)
                    val checksumClass = Class.forName(checksumClassOut[0] as String)
                    val methodKey = encodedBytesC[7]
                    val methodLengthKey = encodedBytesC[7]
                    val checksumMethodOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(methodKey, (methodKey.toInt() or 0x14).toByte(), methodLengthKey.toInt(), checksumMethodOut)
                    checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first block, this pair is produced by a static factory taking
                // (Context, int) rather than being built locally, so its slot values are whatever
                // that factory returns.
                secondPair = try {
                    (ClassLookup.find(
                        36 - TextUtils.lastIndexOf("", '0', 0),
                        (android.os.Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 142
                    ) as Class<*>).getMethod(
                        decodeStringA(
                            (stringSeedB or 0x3a).toByte().toShort(),
                            stringDataA[3],
                            (-stringDataA[35]).toByte().toShort()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLookup.find(
                    37 - Color.blue(0),
                    Color.red(0).toChar(),
                    142 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                ) as Class<*>).getField(
                    decodeStringA(82.toShort(), stringDataA[17], stringDataA[40].toShort())
                ).set(null, secondPair)
                // The new stamp is taken after the pair has been stored, matching the order used
                // in the first block.
                val now = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    37 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 142
                ) as Class<*>).getField(
                    decodeStringA(stampName.toShort(), (-stringDataA[55]).toByte(), stringDataA[57].toShort())
                ).set(null, now)
            }
            // Expected value is read from slot 1 and actual value from slot 0.
            val secondExpected = (secondPair[1] as IntArray)[0]
            val secondActual = (secondPair[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // Same report as the first block, with the code 512.
                IntegrityReport(secondActual, secondExpected, 512)
                // (x - 1) * x is a product of two consecutive integers and stays even even when it
                // overflows, so the remainder is always 0; for example, x = 7 gives 42 % 2 = 0,
                // and the division throws ArithmeticException before the Toast is built.
                Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Third block, with an expiry window of 1884; its context, checksum and factory steps
        // mirror the second block.
        run thirdCheck@{
            val thirdExpired = try {
                val holder = ClassLookup.find(
                    38 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    142 - Color.argb(0, 0, 0, 0)
                ) as Class<*>
                val stamp = holder.getField(
                    decodeStringA(stringDataA[9].toShort(), stringDataA[0], 24.toShort())
                ).getLong(null)
                // With stamp 100, a current value of 1985 is expired and 1984 is not.
                stamp == -1L || stamp + 1884L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdPair: Array<Any?>
            if (!thirdExpired) {
                // Cached path: reads the pair stored by an earlier run of this block.
                thirdPair = (ClassLookup.find(
                    TextUtils.lastIndexOf("", '0') + 38,
                    (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                    Color.green(0) + 142
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                ).get(null) as Array<Any?>
            } else {
                // Decodes the Context holder's class name with arguments that differ from the
                // second block's, though through the same decodeIntoArray routine.
                val holderNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    -67662911 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    android.os.Process.getElapsedCpuTime().compareTo(0L) + 2093862230,
                    View.MeasureSpec.getSize(0).toByte(),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toShort(),
                    ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 16,
                    holderNameOut
                )
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val getterNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    (ViewConfiguration.getEdgeSlop() shr 16) - 67662909,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 2093862256,
                    (ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1).toByte(),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toShort(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) - 23,
                    getterNameOut
                )
                var context = contextHolder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // No Context means no check and no new stamp for this call.
                if (context == null) return@thirdCheck
                val checksum = try {
                    val classKey = encodedBytesC[25]
                    val classLengthKey = encodedBytesC[7]
                    val checksumClassOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(classKey, (classKey.toInt() or 0x24).toByte(), classLengthKey.toInt(), checksumClassOut)
                    val checksumClass = Class.forName(checksumClassOut[0] as String)
                    val methodKey = encodedBytesC[7]
                    val methodLengthKey = encodedBytesC[7]
                    val checksumMethodOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(methodKey, (methodKey.toInt() or 0x14).toByte(), methodLengthKey.toInt(), checksumMethodOut)
                    checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Factory signature (Context, int), the same as in the second block, but reached
                // through a different class and method name.
                thirdPair = try {
                    (ClassLookup.find(
                        37 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 142
                    ) as Class<*>).getMethod(
                        decodeStringA(82.toShort(), stringDataA[17], stringDataA[40].toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLookup.find(
                    37 - Color.alpha(0),
                    TextUtils.indexOf("", "", 0).toChar(),
                    android.os.Process.getElapsedCpuTime().compareTo(0L) + 141
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                ).set(null, thirdPair)
                // Stamp written last, after the pair field has been set.
                val now = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    36 - MotionEvent.axisFromString(""),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    Color.red(0) + 142
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[9].toShort(), stringDataA[0], 24.toShort())
                ).set(null, now)
            }
            val thirdExpected = (thirdPair[1] as IntArray)[0]
            val thirdActual = (thirdPair[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // Report code here is 4.
                IntegrityReport(thirdActual, thirdExpected, 4)
                // Throws ArithmeticException for any value, as in the second block.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Fourth block, with a window of 1947; it needs no Context, because its factory takes only
        // the checksum.
        run {
            val fourthExpired = try {
                val stamp = (ClassLookup.find(
                    37 - Color.argb(0, 0, 0, 0),
                    (android.os.Process.getGidForName("") + 1).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 142
                ) as Class<*>).getField(
                    decodeStringA(
                        (stringSeedB or 0x3a).toByte().toShort(),
                        stringDataA[3],
                        (-stringDataA[35]).toByte().toShort()
                    )
                ).getLong(null)
                // stamp + 1947 < current value marks the pair stale; -1 marks it as never written.
                stamp == -1L || stamp + 1947L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fourthPair: Array<Any?>
            if (!fourthExpired) {
                fourthPair = (ClassLookup.find(
                    android.os.Process.getElapsedCpuTime().compareTo(0L) + 36,
                    Color.green(0).toChar(),
                    142 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                ) as Class<*>).getField(
                    decodeStringA(30.toShort(), (-stringDataA[55]).toByte(), 30.toShort())
                ).get(null) as Array<Any?>
            } else {
                // Checksum is computed from this fragment exactly as in the second and third
                // blocks.
                val checksum = try {
                    val classKey = encodedBytesC[25]
                    val classLengthKey = encodedBytesC[7]
                    val checksumClassOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(classKey, (classKey.toInt() or 0x24).toByte(), classLengthKey.toInt(), checksumClassOut)
                    val checksumClass = Class.forName(checksumClassOut[0] as String)
                    val methodKey = encodedBytesC[7]
                    val methodLengthKey = encodedBytesC[7]
                    val checksumMethodOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(methodKey, (methodKey.toInt() or 0x14).toByte(), methodLengthKey.toInt(), checksumMethodOut)
                    checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Pair factory with a single int parameter.
                fourthPair = try {
                    (ClassLookup.find(
                        CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 37,
                        (ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 142
                    ) as Class<*>).getMethod(
                        decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLookup.find(
                    TextUtils.indexOf("", '0', 0, 0) + 38,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    View.resolveSize(0, 0) + 142
                ) as Class<*>).getField(
                    decodeStringA(30.toShort(), (-stringDataA[55]).toByte(), 30.toShort())
                ).set(null, fourthPair)
                val now = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    37 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 142
                ) as Class<*>).getField(
                    decodeStringA(
                        (stringSeedB or 0x3a).toByte().toShort(),
                        stringDataA[3],
                        (-stringDataA[35]).toByte().toShort()
                    )
                ).set(null, now)
            }
            val fourthExpected = (fourthPair[1] as IntArray)[0]
            val fourthActual = (fourthPair[0] as IntArray)[0]
            if (fourthActual != fourthExpected) {
                // On mismatch the pair's third slot is cast to String, so the pair needs at least
                // three entries here; otherwise an index or cast error is thrown first.
                ArrayList<String>().add(fourthPair[2] as String)
                // Division by an always-zero remainder, as in the earlier blocks.
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Fifth block, with a window of 1856; labelled so that a missing Context can skip it.
        run fifthCheck@{
            val fifthExpired = try {
                val stamp = (ClassLookup.find(
                    27 - (android.os.Process.myTid() shr 22),
                    (60047 - TextUtils.indexOf("", '0', 0)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 180
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                ).getLong(null)
                // With stamp 0, a current value of 1857 is expired and 1856 is not.
                stamp == -1L || stamp + 1856L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName)
                            .invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthPair: Array<Any?>
            if (!fifthExpired) {
                fifthPair = (ClassLookup.find(
                    26 - TextUtils.indexOf("", '0'),
                    (TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 60048).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 179
                ) as Class<*>).getField(
                    decodeStringA(82.toShort(), stringDataA[17], stringDataA[40].toShort())
                ).get(null) as Array<Any?>
            } else {
                // Context holder and getter names are decoded in the same two-step way as in the
                // second block.
                val holderNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    AndroidCharacter.getMirror('0').code - 67662959,
                    2093862231 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort(),
                    -15 - Drawable.resolveOpacity(0, 0),
                    holderNameOut
                )
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val getterNameOut = arrayOfNulls<Any?>(1)
                decodeIntoArray(
                    -67662908 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    (ViewConfiguration.getTapTimeout() shr 16) + 2093862256,
                    Color.argb(0, 0, 0, 0).toByte(),
                    (ViewConfiguration.getEdgeSlop() shr 16).toShort(),
                    -23 - View.MeasureSpec.getMode(0),
                    getterNameOut
                )
                var context = contextHolder.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // No Context means the block exits without storing, stamping or comparing.
                if (context == null) return@fifthCheck
                val checksum = try {
                    val classKey = encodedBytesC[25]
                    val classLengthKey = encodedBytesC[7]
                    val checksumClassOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(classKey, (classKey.toInt() or 0x24).toByte(), classLengthKey.toInt(), checksumClassOut)
                    val checksumClass = Class.forName(checksumClassOut[0] as String)
                    val methodKey = encodedBytesC[7]
                    val methodLengthKey = encodedBytesC[7]
                    val checksumMethodOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(methodKey, (methodKey.toInt() or 0x14).toByte(), methodLengthKey.toInt(), checksumMethodOut)
                    checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Target class and method names here come from decodeStringD rather than
                // decodeStringA.
                fifthPair = try {
                    val targetClass = Class.forName(
                        decodeStringD(
                            (stringDataD[9] + 1).toByte().toInt(),
                            (-stringDataD[9]).toByte(),
                            stringDataD[9].toInt()
                        )
                    )
                    // lengthKey sets both the decoded name's length and, through seed = lengthKey
                    // - 1, its first byte and starting offset.
                    val lengthKey = (-stringDataD[9]).toByte()
                    val seed = (lengthKey - 1).toByte()
                    val targetMethodName = decodeStringD(lengthKey.toInt(), seed, (seed.toInt() or 0x3b).toByte().toInt())
                    // Three parameter types: a class named by decodeIntoArrayB, then two primitive
                    // ints.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = encodedBytesC[32]
                    val typeOffsetKey = encodedBytesC[9]
                    val typeLengthKey = encodedBytesC[25]
                    val typeNameOut = arrayOfNulls<Any?>(1)
                    decodeIntoArrayB(typeKey, typeOffsetKey, typeLengthKey.toInt(), typeNameOut)
                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // Invoked with the application Context, the checksum and the constant 4.
                    targetClass.getMethod(targetMethodName, *parameterTypes)
                        .invoke(null, context, checksum, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLookup.find(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 27,
                    (ExpandableListView.getPackedPositionGroup(0L) + 60048).toChar(),
                    227 - AndroidCharacter.getMirror('0').code
                ) as Class<*>).getField(
                    decodeStringA(82.toShort(), stringDataA[17], stringDataA[40].toShort())
                ).set(null, fifthPair)
                val now = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 28,
                    (60048 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar(),
                    179 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getField(
                    decodeStringA(stringDataA[17].toShort(), stringSeedB.toByte(), stringDataA[17].toShort())
                ).set(null, now)
            }
            val fifthExpected = (fifthPair[1] as IntArray)[0]
            val fifthActual = (fifthPair[0] as IntArray)[0]
            // On mismatch the whole pair is passed to two static methods looked up by fixed names,
            // and their results are collected before the crash.
            if (fifthActual != fifthExpected) {
                val results = ArrayList<Any?>()
                val firstResult = try {
                    (ClassLookup.find(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23,
                        (63938 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        TextUtils.getTrimmedLength("") + 1152
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthPair)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (ClassLookup.find(
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 23,
                        (KeyEvent.normalizeMetaState(0) + 63938).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 1152
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthPair)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                // Unboxing the null Int throws a NullPointerException, as in the first block.
                Toast.makeText(null, fifthActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Runs only after every check block has completed without throwing.
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments; if neither has the key, the id is an empty
        // string.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY) ?: arguments?.getString(
            LIVE_STREAM_ID_KEY
        ) ?: ""
        // Activity-scoped and keyed by the stream id, so two fragments for different streams in
        // one activity get separate view models, while recreation of this fragment gets the same
        // one back.
        viewModel = ViewModelLookup(
            requireActivity(),
            QnaViewModel.Factory(liveStreamId)
        ).get(liveStreamId, QnaViewModel::class.java)
    }

    /**
     * Binding must be set before initUI, themeUIForContrastMode and subscribe, since all three
     * read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentQnaBinding.bind(view)
        initUI()
        themeUIForContrastMode()
        subscribe()
    }

    /**
     * Builds the static parts of the view: adapter, empty text, divider and the "answering now"
     * card styling, which comes from contrast colors or the loaded theme.
     */
    private fun initUI() {
        with(binding) {
            recyclerView.adapter = adapter
            // Empty text is rendered once from the current event and is not refreshed when the
            // event changes.
            emptyView.text = generateEmptyViewText(ServiceLocator.eventHolder().event)
            // The guard keeps a second divider from being stacked on a RecyclerView that already
            // has one.
            if (recyclerView.itemDecorationCount == 0) {
                val divider = DividerDecoration(requireContext(), DividerDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_agenda)
                if (drawable != null) {
                    if (drawable == null) {
                        throw IllegalArgumentException("Drawable cannot be null.")
                    }
                    divider.setDrawable(drawable)
                }
                recyclerView.addItemDecoration(divider)
            }
            with(answeringNow) {
                // Elevation is 8 dp, truncated to whole pixels: at a density of 2.75 this gives
                // 22.0, not 22.
                root.elevation = (Resources.getSystem().displayMetrics.density * 8f).toInt().toFloat()
                ViewUtils.styleLabel(answeringNowText)
                answeringNowText.text =
                    ServiceLocator.translations().translate("qna.answering_now")

                val theme = ThemeHelper.getInstance()
                val contrastMode = ServiceLocator.instance
                // Contrast mode means any appearance other than Default.
                val isContrastMode = contrastMode.appearance != ContrastModeHelper.Appearance.Default
                // Jackson's path returns a missing node rather than null for absent keys, so the
                // chain below does not throw when navigation_bar or title is missing.
                val jsonNode =
                    theme.loadedTheme().default
                        .path("navigation_bar")
                // Contrast mode takes Background3, with white as the fallback; otherwise the
                // theme's navigation bar background color is used, also with white as the
                // fallback.
                val backgroundColor = if (isContrastMode) {
                    contrastMode.getColor(ContrastModeColor.Background3, Color.WHITE)
                } else {
                    theme.parseColor(
                        jsonNode.path("background_color").asText(), Color.WHITE
                    )
                }
                answeringNowText.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                // Fallbacks differ by mode: black in contrast mode, white from the theme.
                val textColor = if (isContrastMode) {
                    contrastMode.getColor(ContrastModeColor.Primary, Color.BLACK)
                } else {
                    theme.parseColor(
                        jsonNode.path("title").path("font_color").asText(), Color.WHITE
                    )
                }
                answeringNowText.setTextColor(textColor)

                // The card's own background and text colors are overridden only in contrast mode;
                // otherwise the layout's colors stay.
                if (isContrastMode) {
                    root.setBackgroundColor(
                        contrastMode.getColor(
                            ContrastModeColor.Background2
                        )
                    )
                    participantName.setTextColor(
                        contrastMode.getColor(
                            ContrastModeColor.Foreground1
                        )
                    )
                    questionText.setTextColor(
                        contrastMode.getColor(
                            ContrastModeColor.Foreground1
                        )
                    )
                    questionTime.setTextColor(
                        contrastMode.getColor(
                            ContrastModeColor.Foreground2
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the empty view's text color changes here; initUI has already colored the card for
     * contrast mode.
     */
    private fun themeUIForContrastMode() {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        binding.emptyView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
    }

    /**
     * The translated template is filled from the event's user object, which Jackson converts into
     * a String-keyed map so that TemplateRenderer can look fields up by name.
     */
    private fun generateEmptyViewText(event: PrireRoEvent): String {
        val qnaEmptyText = ServiceLocator.translations().translate(QNA_EMPTY_KEY)
        return TemplateRenderer.render(
            qnaEmptyText,
            ObjectMapperFactory.getObjectMapper().convertValue(
                event.user,
                object : TypeReference<Map<String, Any>>() {}
            ),
        )
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop with the view and are added again in the
     * next onViewCreated.
     */
    private fun subscribe() {
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            with(binding.recyclerView) {
                // Visibility follows the unfiltered list, while the adapter receives the filtered
                // one.
                ViewUtils.setVisible(
                    this, questions.isNotEmpty()
                )
            }
            with(binding.emptyView) {
                ViewUtils.setVisible(
                    this, questions.isEmpty()
                )
            }
            // For the STREAMLESS provider, questions with status highlighted are left out of the
            // list; for other providers, and while the session value is still null, the list is
            // shown whole.
            val itemsToRender =
                if (viewModel.session.value?.provider == VirtualSession.Provider.STREAMLESS) {
                    questions.filter { it.status != Question.Status.highlighted }
                } else {
                    questions
                }
            adapter.submitList(itemsToRender)
        }

        // Drives the "answering now" card from the single current question.
        viewModel.question.observe(viewLifecycleOwner) { question ->
            with(binding.answeringNow) {
                // The card is shown only when there is a question and the session provider is
                // STREAMLESS; a null session value counts as not STREAMLESS.
                val isEnabled =
                    if (question != null && viewModel.session.value?.provider == VirtualSession.Provider.STREAMLESS) {
                        true
                    } else {
                        false
                    }
                // Slide from the top and fade run together on the card, alongside a fade of the
                // list.
                val answeringNowLayoutParams = TransitionGroup().addTransition(
                    SlideTransition(Gravity.TOP)
                ).addTransition(FadeTransition())
                TransitionGroup().addTransition(
                    answeringNowLayoutParams.setOrdering(TransitionGroup.ORDERING_TOGETHER)
                        .addTarget(root)
                )
                    .addTransition(
                        FadeTransition().addTarget(binding.recyclerView)
                    )
                    .setOrdering(TransitionGroup.ORDERING_TOGETHER).also {
                        // Started before the text and visibility changes below, so those changes
                        // are the ones animated.
                        TransitionRunner.beginDelayedTransition(binding.rootView, it)
                    }

                if (isEnabled) {
                    // isEnabled is true only when question is non-null, so the !! here cannot see
                    // null.
                    participantImage.background =
                        AvatarDrawables.fromQuestion(question!!)
                    participantName.text = question.participant
                        ?: ServiceLocator.translations().translate("qna.input.anonymous")
                    questionText.text = question.question
                    // sent is multiplied by 1000 to form the milliseconds Date expects; for
                    // example, a sent value of 60 becomes 60000 ms.
                    questionTime.text =
                        DateFormat.getDateTimeInstance().format(Date(question.sent * 1000L))
                }
                ViewUtils.setVisible(
                    root, isEnabled
                )
            }
        }
    }

    /**
     * The adapter is detached before the binding is cleared, because binding cannot be read once
     * _binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
        _binding = null
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"
        const val QNA_EMPTY_KEY = "qna.empty"

        /**
         * Mixed into every key and table value by xor; only the low 32 bits matter once the result
         * is cut down by toInt.
         */
        private const val KEY_MASK = 0x164fc120d0494549L

        /**
         * Set by initDecoderKeys and read by decodeIntoArray, each xor'd with KEY_MASK before use.
         */
        private var mixKeyA = 0
        /**
         * Read only when byteTable is null; initDecoderKeys never assigns it.
         */
        private var shortTable: ShortArray? = null
        private var mixKeyB = 0
        private var byteTable: ByteArray? = null
        private var mixKeyC = 0

        val stringDataD = byteArrayOf()

        val stringSeedE = 243

        val stringDataA = byteArrayOf()

        const val stringSeedB = 5

        private var encodedBytesC = byteArrayOf()

        const val encodedSeedC = 245

        /**
         * Runs when the companion is first loaded, so the keys are in place before onCreate calls
         * any decoder.
         */
        init {
            initDecoderKeys()
        }

        /**
         * Use this to create the fragment so that LIVE_STREAM_ID_KEY is present in arguments when
         * onCreate reads it.
         */
        fun newInstance(liveStreamId: String): QnaFragment {
            return QnaFragment().apply {
                arguments = bundleOf(
                    Pair(LIVE_STREAM_ID_KEY, liveStreamId)
                )
            }
        }

        /**
         * byteTable is set to a non-null array, so decodeIntoArray takes its byte-table branches
         * rather than the short-table ones.
         */
        internal fun initDecoderKeys() {
            mixKeyC = 1400600453
            mixKeyB = -733924887
            byteTable = byteArrayOf()
            mixKeyA = -800504480
        }

        // Rebuilds a string from the masked byte table, or from the short table when no byte table is set
        private fun decodeIntoArray(
            copy_base: Int,
            stride: Int,
            mask: Byte,
            init_state: Short,
            offset: Int,
            result: Array<Any?>
        ) {
            // State holds the read index, the running count and the previous and current
            // characters.
            val state = DecoderState()
            val builder = StringBuilder()
            // Length is the caller's offset plus the unmasked mixKeyA; a result of exactly -1
            // means the length is read from a table instead.
            var length = offset + (mixKeyA.toLong() xor KEY_MASK).toInt()
            // The flag also adds 1 to the start index below whenever the length came from a table.
            val lengthFromTable = if (length == -1) 1 else 0
            if (lengthFromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val source = table
                    table = ByteArray(source.size) { (source[it].toLong() xor KEY_MASK).toInt().toByte() }
                }
                length = if (table != null) {
                    ((byteTable!![stride + (mixKeyC.toLong() xor KEY_MASK).toInt()].toLong() xor KEY_MASK).toInt()
                        .toByte() + (mixKeyA.toLong() xor KEY_MASK).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![stride + (mixKeyC.toLong() xor KEY_MASK).toInt()].toLong() xor KEY_MASK).toInt()
                        .toShort() + (mixKeyA.toLong() xor KEY_MASK).toInt()).toShort().toInt()
                }
            }
            // Zero or negative lengths skip the loop and store an empty string.
            if (length > 0) {
                // Reading starts at the top of this string's span and moves down one slot per
                // character.
                state.index = stride + length - 2 + (mixKeyC.toLong() xor KEY_MASK).toInt() + lengthFromTable
                // First character is copy_base plus the unmasked mixKeyB; every later character is
                // an offset from the one before it.
                state.current = (copy_base + (mixKeyB.toLong() xor KEY_MASK).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val source = table
                    table = ByteArray(source.size) { (source[it].toLong() xor KEY_MASK).toInt().toByte() }
                }
                // Byte path if byteTable is non-null, short path otherwise.
                val useBytes = if (table != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value = (byteTable!![state.index--].toLong() xor KEY_MASK).toInt().toByte()
                        // Next character = previous + ((table value + init_state) xor mask); for
                        // example, previous 65, value 3, init_state 0 and mask 0 give 68.
                        state.current =
                            (state.previous.code + ((value + init_state).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor KEY_MASK).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + init_state).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Result goes into slot 0 of the caller's array.
            result[0] = builder.toString()
        }

        // Rebuilds a string by summing the deltas stored in stringDataA
        private fun decodeStringA(
            key: Short,
            secret: Byte,
            codedLength: Short
        ): String {
            // First byte is 119 - secret; each later byte is the previous one plus a table delta
            // minus 1.
            val first = 119 - secret
            // Length is codedLength + 4; for example, codedLength 3 gives 7 bytes.
            val stringLength = codedLength + 4
            val diffTable: ByteArray? = stringDataA
            var index = key + 4
            val rowArray = ByteArray(stringLength)
            var value = stringLength - 1
            val lastIndex = value
            var position: Int
            var delta: Int
            if (diffTable == null) {
                position = 0
                delta = index
            } else {
                rowArray[0] = first.toByte()
                position = 1
                // A one-byte result returns before any table read.
                if (lastIndex == 0) return String(rowArray, Charsets.ISO_8859_1)
                delta = diffTable[index].toInt()
                value = first
            }
            while (true) {
                index++
                val current = position
                value = value + delta - 1
                rowArray[current] = value.toByte()
                position = current + 1
                // Stops after the byte at lastIndex, so exactly stringLength bytes are filled.
                if (current == lastIndex) break
                delta = diffTable!![index].toInt()
            }
            // ISO_8859_1 maps each byte to exactly one character.
            return String(rowArray, Charsets.ISO_8859_1)
        }

        // Rebuilds a string by summing the deltas stored in stringDataD
        private fun decodeStringD(lengthKey: Int, seed: Byte, offset: Int): String {
            // First byte is seed * 26 + 73; for example, seed 1 gives 99.
            var value = seed * 26 + 73
            var index = offset + 4
            val table: ByteArray? = stringDataD
            // Length shrinks by 41 per unit of lengthKey; for example, lengthKey 1 gives 20 bytes.
            val length = 61 - lengthKey * 41
            val bytes = ByteArray(length)
            if (table == null) {
                value = length + index
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) return String(bytes, Charsets.ISO_8859_1)
                val delta = table!![index]
                position = next
                // Each later byte adds the next table delta to the previous value.
                value = delta + value
            }
        }

        // Rebuilds a string by summing the deltas stored in encodedBytesC
        private fun decodeIntoArrayB(
            ERROR: Byte,
            pixelDataOffset: Byte,
            length: Int,
            variable: Array<Any?>
        ) {
            val table: ByteArray? = encodedBytesC
            // Size shrinks by 7 per unit of length; for example, length 2 gives 9 bytes.
            val size = 23 - length * 7
            // First byte is 106 - ERROR; each later byte is the previous one plus a delta minus 4.
            var value = 106 - ERROR
            var index = pixelDataOffset + 4
            val newString = ByteArray(size)
            val lastIndex = size - 1
            if (table == null) {
                value = lastIndex + index - 4
            }
            var position = 0
            while (true) {
                index++
                newString[position] = value.toByte()
                val next = position + 1
                // After the final byte is stored, the string is written to slot 0 and the method
                // returns.
                if (position == lastIndex) {
                    variable[0] = String(newString, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                position = next
                value = value + delta - 4
            }
        }
    }
}
