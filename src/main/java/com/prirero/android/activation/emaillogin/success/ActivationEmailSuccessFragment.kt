/*
 * Shows the screen that follows a successful email activation step, either as an open-email button
 * or as a digit grid for entering a PIN, and forwards every user action to a PinPresenter that
 * drives the screen back through the PinView callbacks. onCreate first runs five reflective
 * counter checks. Each check reuses counters cached in static fields while a stored timestamp is
 * recent enough, and otherwise recomputes and re-stamps them; after that, onCreate builds an
 * EmailPinPresenter and initializes it. The showPinLayout flag decides which layout onCreateView
 * inflates and which lateinit views get bound, so it must be set before onCreateView and every
 * later view callback depends on it. The resend link is throttled by a countdown coroutine bound
 * to the fragment's lifecycleScope.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.vibaa17.R

import java.net.HttpURLConnection

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import o.ClassResolver
import o.EmailPinPresenter
import o.PinPresenter
import o.PinView
import app.DigitsInput
import common.DigitCodeView
import common.ErrorDialogFragment
import common.IntegrityFailure
import o.DeviceUtils
import o.IndexHolder
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import o.AppBranding

/**
 * Serves as the PinView of its presenter and as the listener of the digit grid, so completed
 * digits and edits flow straight to the presenter or into the error styling.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(),
    PinView, DigitsInput.Listener {

    /**
     * Chooses between the PIN layout and the button layout; onCreateView, onResume, initListeners
     * and displayOpenEmailText all branch on it. Only showPinLayout() changes it, and only to
     * true, so once set it stays set for this fragment instance.
     */
    private var showPinLayout = false
    /**
     * Bound only when the PIN layout is inflated, so showInvalidCodeLayout, hideInvalidCodeLayout
     * and displayInvalidCodeText require that layout; otherwise reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var invalidPinTextView: TextView

    /**
     * Bound only in the button layout, so displayQuestionText may only be used there.
     */
    private lateinit var questionTextView: TextView

    /**
     * Bound only in the PIN layout, where it replaces the open-email button as the clickable
     * target.
     */
    private lateinit var openEmailLabel: TextView
    /**
     * Nullable because it exists only with the PIN layout and is cleared in onDestroyView; delayed
     * work such as clearPinFields checks it before use.
     */
    private var digitView: DigitCodeView? = null

    /**
     * Bound in both layouts, so the resend callbacks work whichever layout showPinLayout selected.
     */
    private lateinit var resendTextView: TextView

    /**
     * Assigned in onCreate after super.onCreate; onCreateView and every listener call it, so none
     * of them may run before onCreate has finished.
     */
    lateinit var presenter: PinPresenter

    /**
     * Runs five checks before the normal setup. Each reads a Long timestamp from a static field
     * and treats the cached counters as valid when the stamp is not -1 and stamp plus a fixed
     * window is at least the current reading of the reflected clock; otherwise it recomputes a
     * counters array, stores it, then stores a new timestamp. Index 1 of the array is the expected
     * value and index 0 the actual one. Only after all five blocks pass does super.onCreate run
     * and the presenter get built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one reads or refreshes a stored pair of counters and crashes on a mismatch.
        val clockClassOut = arrayOfNulls<Any>(1)
        // Fills clockClassOut[0] with a class name, and the next call fills clockMethodOut[0] with
        // a method name; every block invokes that pair as a static no-argument method and casts
        // the result to Long as its current time.
        decryptChars(
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 22,
            -16777216 - Color.rgb(0, 0, 0),
            (ExpandableListView.getPackedPositionType(0L) + 60990).toChar(),
            clockClassOut
        )
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decryptChars(
            PointF.length(0.0f, 0.0f).compareTo(0.0f) + 15,
            22 - TypedValue.complexToFloat(0).compareTo(0.0f),
            (Color.alpha(0) + 28342).toChar(),
            clockMethodOut
        )
        val clockMethodName = clockMethodOut[0] as String
        // These two constants are always passed together to decryptString, and since that helper
        // depends only on its arguments and cipherData, every such call yields the same name.
        val markerByte: Byte = 86
        val markerByte2: Byte = 30

        // First check, allowing 1959 clock units between refreshes.
        run {
            val isCached = try {
                val first = 2 - TextUtils.lastIndexOf("", '0')
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ClassResolver.resolve(
                    first,
                    (1 - maxVolume.compareTo(0.0f)).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 131
                ) as Class<*>
                val stamp = holder.getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).getLong(null)
                // Example: with stamp 10000 and a clock reading of 11500, 10000 + 1959 = 11959 ≥
                // 11500, so the cached counters are reused; at a reading of 12000 the sum falls
                // short and the counters are recomputed. A stamp of -1 always forces
                // recomputation.
                stamp != -1L && stamp + 1959L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                // Any reflective failure in this lookup is replaced by a bare RuntimeException, so
                // onCreate aborts without the original cause.
                throw RuntimeException()
            }
            // Cached path: reads the previously stored counters array from a static field instead
            // of recomputing it.
            val counters = if (isCached) {
                val nanos = SystemClock.elapsedRealtimeNanos()
                val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holder = ClassResolver.resolve(
                    nanos.compareTo(0L) + 2,
                    quarterSeconds.compareTo(0.0).toChar(),
                    fraction.compareTo(0.0f) + 131
                ) as Class<*>
                // The unchecked cast assumes the field holds an Array<Any?> whose first two
                // entries are IntArrays; anything else makes the comparison at the end of the
                // block throw.
                holder.getField(
                    decryptString(cipherData[2].toShort(), cipherData[10].toShort(), cipherData[49].toInt())
                ).get(null) as Array<Any?>
            } else {
                // Creates an instance of a reflectively resolved class through its no-argument
                // constructor; it is the only argument passed to the static method invoked below.
                val checker = try {
                    (ClassResolver.resolve(
                        Color.green(0) + 26,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 31797).toChar(),
                        206 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps failures thrown by the callee, for example in
                    // InvocationTargetException; rethrowing the cause lets the callee's own
                    // exception propagate, and the wrapper is thrown only when it has no cause.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Gets an Int from a static method that takes the checker instance; this value
                // becomes the expected counter.
                val checkValue = try {
                    val args = arrayOf<Any?>(checker)
                    val first = KeyEvent.normalizeMetaState(0) + 3
                    val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(first, second, maxVolume.compareTo(0.0f) + 130) as Class<*>).getMethod(
                        decryptString(cipherData[2].toShort(), cipherData[10].toShort(), cipherData[49].toInt()),
                        ClassResolver.resolve(
                            8 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            View.getDefaultSize(0, 0).toChar(),
                            133 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Fresh counters: actual is fixed at 0 and expected is checkValue, so this block
                // passes only when checkValue is 0. With checkValue 0 both sides are 0; with
                // checkValue 7 the comparison below fails.
                val refreshed = arrayOf<Any?>(IntArray(1), IntArray(1))
                (refreshed[0] as IntArray)[0] = 0
                (refreshed[1] as IntArray)[0] = checkValue
                // Publishes the fresh array before the timestamp is written, so a later run that
                // sees a recent stamp also finds the matching counters.
                val first = 3 - View.MeasureSpec.getSize(0)
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                    first,
                    complexToFloat.compareTo(0.0f).toChar(),
                    TextUtils.indexOf("", "") + 131
                ) as Class<*>).getField(
                    decryptString(cipherData[2].toShort(), cipherData[10].toShort(), cipherData[49].toInt())
                ).set(null, refreshed)
                // The time is read after the counters are stored and then written to the stamp
                // field, which starts a new reuse window.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    3 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    130 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>).getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).set(null, now)
                refreshed
            }
            // Whichever branch produced the array, index 1 is compared as the expected value and
            // index 0 as the actual value.
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                // Constructs an IntegrityFailure from the two values and the code 4096; the
                // instance is not kept.
                IntegrityFailure(actual, expected, 4096)
                // (null as Int?)!! always throws NullPointerException while the argument is
                // evaluated, so no Toast is created and onCreate ends with that exception.
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Second check, window 1852. The label lets the block end early through return@second when
        // no application context is available; that skips the comparison instead of failing.
        run second@{
            val isCached = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val first = 38 - scrollFriction.compareTo(0.0f)
                val second = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val elapsed = SystemClock.elapsedRealtime()
                val stamp = (ClassResolver.resolve(first, second, 143 - elapsed.compareTo(0L)) as Class<*>).getField(
                    decryptString(cipherData[17].toShort(), cipherData[9].toShort(), (-cipherData[55]).toByte().toInt())
                ).getLong(null)
                // Boundary example: with stamp 5000, a clock reading of 6852 still reuses the
                // cache because 5000 + 1852 = 6852, while 6853 forces recomputation.
                stamp != -1L && stamp + 1852L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters = if (isCached) {
                val holder = ClassResolver.resolve(
                    36 - TextUtils.indexOf("", '0'),
                    Color.green(0).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 142
                ) as Class<*>
                // The second decryptString argument is this byte with bits 0x19 OR-ed in. The read
                // here and the write in the recompute path pass the same three arguments, so they
                // name the same field.
                val flag = cipherData[6]
                holder.getField(
                    decryptString(flag.toShort(), (flag.toInt() or 0x19).toByte().toShort(), cipherData[17].toInt())
                ).get(null) as Array<Any?>
            } else {
                // Resolves a class name and, below, a static method name, then calls that method
                // to get a Context, which is narrowed to its application context.
                val holderNameOut = arrayOfNulls<Any>(1)
                decryptChars(
                    26 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    37 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    View.MeasureSpec.getMode(0).toChar(),
                    holderNameOut
                )
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(
                    18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 63,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    contextMethodOut
                )
                var appContext = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                // Without a context the block returns early: no counters are refreshed and no
                // comparison runs.
                if (appContext == null) {
                    return@second
                }
                // Passes this fragment to a static method that takes Any and returns an Int; the
                // result becomes the second argument of the counter computation below.
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = cipherDataOffset[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(nameKey, nameKey, nameKey.toShort(), codeClassOut)
                    // Both the class name and the method name come from decryptBytes with keys
                    // taken from cipherDataOffset, and the method is looked up with a single Any
                    // parameter.
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(
                        (-cipherDataOffset[31]).toByte(),
                        cipherDataOffset[9],
                        cipherDataOffset[25].toShort(),
                        codeMethodOut
                    )
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The counters array comes from a static (Context, Int) method called with the
                // application context and instanceCode; its contents decide the comparison at the
                // end of the block.
                val refreshed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = appContext
                    val holder = ClassResolver.resolve(
                        AndroidCharacter.getMirror('0').code - 11,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 142
                    ) as Class<*>
                    val flag = cipherData[33]
                    holder.getMethod(
                        decryptString(23, flag.toShort(), (flag.toInt() or 0x20).toByte().toInt()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Stores the fresh counters first and stamps the time afterwards, in the same
                // order as the first check.
                val counterHolder = ClassResolver.resolve(
                    36 - TextUtils.lastIndexOf("", '0', 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    142 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val flag = cipherData[6]
                counterHolder.getField(
                    decryptString(flag.toShort(), (flag.toInt() or 0x19).toByte().toShort(), cipherData[17].toInt())
                ).set(null, refreshed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val first = 36 - TextUtils.lastIndexOf("", '0', 0, 0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    first,
                    (1 - threadTime.compareTo(-1L)).toChar(),
                    142 - minVolume.compareTo(0.0f)
                ) as Class<*>).getField(
                    decryptString(cipherData[17].toShort(), cipherData[9].toShort(), (-cipherData[55]).toByte().toInt())
                ).set(null, now)
                refreshed
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityFailure(actual, expected, 512)
                // (actual - 1) * actual is the product of two consecutive Ints, so it is always
                // even, and wrapping on overflow keeps that parity. The divisor is therefore 0,
                // and the division throws ArithmeticException before Toast.makeText runs.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Third check, window 1973, built like the second: an application context and an instance
        // code feed a static (Context, Int) method, and a missing context ends the block early
        // through return@third.
        run third@{
            val isCached = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val first = fraction.compareTo(0.0f) + 37
                val second = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val stamp = (ClassResolver.resolve(first, second, threadTime.compareTo(-1L) + 141) as Class<*>).getField(
                    decryptString(cipherData[2].toShort(), cipherData[10].toShort(), cipherData[49].toInt())
                ).getLong(null)
                // Example: with stamp 0, a clock reading of 1973 reuses the cache, while 1974
                // recomputes.
                stamp != -1L && stamp + 1973L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters = if (isCached) {
                val first = TextUtils.indexOf("", "") + 37
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    first,
                    (1 - zoomTimeout.compareTo(0L)).toChar(),
                    threadTime.compareTo(-1L) + 141
                ) as Class<*>).getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).get(null) as Array<Any?>
            } else {
                val minVolume = AudioTrack.getMinVolume()
                val nameLength = 26 - minVolume.compareTo(0.0f)
                val elapsed = SystemClock.elapsedRealtime()
                val nameOffset = elapsed.compareTo(0L) + 36
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holderNameOut = arrayOfNulls<Any>(1)
                decryptChars(nameLength, nameOffset, fraction.compareTo(0.0f).toChar(), holderNameOut)
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(
                    18 - ExpandableListView.getPackedPositionType(0L),
                    KeyEvent.getDeadChar(0, 0) + 63,
                    Color.green(0).toChar(),
                    contextMethodOut
                )
                var appContext = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    // As in the second check, returning here leaves the stored counters and
                    // timestamp untouched.
                    return@third
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = cipherDataOffset[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(nameKey, nameKey, nameKey.toShort(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(
                        (-cipherDataOffset[31]).toByte(),
                        cipherDataOffset[9],
                        cipherDataOffset[25].toShort(),
                        codeMethodOut
                    )
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val refreshed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = appContext
                    val first = (ViewConfiguration.getFadingEdgeLength() shr 16) + 37
                    val uptime = SystemClock.uptimeMillis()
                    val holder = ClassResolver.resolve(
                        first,
                        (1 - uptime.compareTo(0L)).toChar(),
                        TextUtils.lastIndexOf("", '0') + 143
                    ) as Class<*>
                    val flag = cipherData[6]
                    holder.getMethod(
                        decryptString(flag.toShort(), (flag.toInt() or 0x19).toByte().toShort(), cipherData[17].toInt()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ClassResolver.resolve(
                    (Process.myPid() shr 22) + 37,
                    (Process.myTid() shr 22).toChar(),
                    142 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>).getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).set(null, refreshed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val uptime = SystemClock.uptimeMillis()
                val counterHolder = ClassResolver.resolve(
                    38 - uptime.compareTo(0L),
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    142 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>
                counterHolder.getField(
                    decryptString(cipherData[2].toShort(), cipherData[10].toShort(), cipherData[49].toInt())
                ).set(null, now)
                refreshed
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityFailure(actual, expected, 4)
                // Same always-zero divisor as in the second check, so a mismatch throws
                // ArithmeticException.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Fourth check, window 1948. It needs no context: the counters come from a static method
        // that takes only the instance code.
        run {
            // Passed as the first decryptString argument both when the stamp is read and when it
            // is written, so both calls name the same field.
            val sharedMarker: Byte = 23
            val isCached = try {
                val first = 37 - View.MeasureSpec.getMode(0)
                val second = (AndroidCharacter.getMirror('0').code - 48).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val holder = ClassResolver.resolve(first, second, complexToFloat.compareTo(0.0f) + 142) as Class<*>
                val flag = cipherData[33]
                val stamp = holder.getField(
                    decryptString(sharedMarker.toShort(), flag.toShort(), (flag.toInt() or 0x20).toByte().toInt())
                ).getLong(null)
                // Same stamp-plus-window rule with 1948; for example, stamp 100 covers clock
                // readings up to 2048.
                stamp != -1L && stamp + 1948L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters = if (isCached) {
                val holder = ClassResolver.resolve(
                    36 - TextUtils.lastIndexOf("", '0', 0),
                    View.MeasureSpec.getSize(0).toChar(),
                    142 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>
                // The counters field name is built from the fixed value 56 and two table bytes,
                // matching the write at the end of the recompute path.
                holder.getField(
                    decryptString(56, cipherData[17].toShort(), (-cipherData[55]).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = cipherDataOffset[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(nameKey, nameKey, nameKey.toShort(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(
                        (-cipherDataOffset[31]).toByte(),
                        cipherDataOffset[9],
                        cipherDataOffset[25].toShort(),
                        codeMethodOut
                    )
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The counters come from a static method whose only parameter is the Int returned
                // by the instance-code call.
                val refreshed = try {
                    val args = arrayOf<Any?>(instanceCode)
                    val first = TextUtils.getTrimmedLength("") + 37
                    val second = View.MeasureSpec.getSize(0).toChar()
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(first, second, nanos.compareTo(0L) + 141) as Class<*>).getMethod(
                        decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt()),
                        Int::class.java
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val counterHolder = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 37,
                    (Color.rgb(0, 0, 0) + 16777216).toChar(),
                    Process.getGidForName("") + 143
                ) as Class<*>
                counterHolder.getField(
                    decryptString(56, cipherData[17].toShort(), (-cipherData[55]).toByte().toInt())
                ).set(null, refreshed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val first = 36 - TextUtils.lastIndexOf("", '0', 0)
                val second = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val nanos = SystemClock.elapsedRealtimeNanos()
                val stampHolder = ClassResolver.resolve(first, second, nanos.compareTo(0L) + 141) as Class<*>
                val flag = cipherData[33]
                stampHolder.getField(
                    decryptString(sharedMarker.toShort(), flag.toShort(), (flag.toInt() or 0x20).toByte().toInt())
                ).set(null, now)
                refreshed
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch the array must also hold a String at index 2, otherwise the cast
                // throws ClassCastException; if the cast succeeds, the division on the next line
                // throws as in the second check.
                ArrayList<String>().add(counters[2] as String)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Fifth check, window 1868, built like the second and third but with a three-parameter
        // counter method and an extra reporting step on mismatch.
        run fifth@{
            val isCached = try {
                val first = 27 - (ViewConfiguration.getTapTimeout() shr 16)
                val complexToFloat = TypedValue.complexToFloat(0)
                val stamp = (ClassResolver.resolve(
                    first,
                    (complexToFloat.compareTo(0.0f) + 60048).toChar(),
                    178 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>).getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).getLong(null)
                // Example: stamp 20000 reuses the cache up to a clock reading of 21868 and
                // recomputes from 21869 on.
                stamp != -1L && stamp + 1868L >=
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val counters = if (isCached) {
                val first = KeyEvent.getModifierMetaStateMask().toByte() + 28
                val second = (View.resolveSizeAndState(0, 0, 0) + 60048).toChar()
                val nanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassResolver.resolve(first, second, 180 - nanos.compareTo(0L)) as Class<*>
                val flag = cipherData[6]
                holder.getField(
                    decryptString(flag.toShort(), (flag.toInt() or 0x19).toByte().toShort(), cipherData[17].toInt())
                ).get(null) as Array<Any?>
            } else {
                val holderNameOut = arrayOfNulls<Any>(1)
                decryptChars(
                    26 - TextUtils.indexOf("", "", 0),
                    37 - TextUtils.getOffsetAfter("", 0),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    holderNameOut
                )
                val contextHolder = Class.forName(holderNameOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(
                    (Process.myPid() shr 22) + 18,
                    62 - TextUtils.indexOf("", '0'),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    contextMethodOut
                )
                var appContext = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    // As in the other context-based checks, an absent context skips the refresh
                    // and the comparison.
                    return@fifth
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val nameKey = cipherDataOffset[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(nameKey, nameKey, nameKey.toShort(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(
                        (-cipherDataOffset[31]).toByte(),
                        cipherDataOffset[9],
                        cipherDataOffset[25].toShort(),
                        codeMethodOut
                    )
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Calls a static method with the arguments (application context, instance code,
                // 4). Its class and method names come from decryptStringAlt and its first
                // parameter type from decryptBytes; the other two parameters are Int.
                val refreshed = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = appContext
                    val checkClass = Class.forName(
                        decryptStringAlt(cipherDataAlt[74].toInt(), cipherDataAlt[8].toInt(), cipherDataAlt[74].toInt())
                    )
                    val checkMethodName =
                        decryptStringAlt(cipherDataAlt[8].toInt(), cipherDataAlt[74].toInt(), cipherDataAlt[8].toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    // The first parameter type is resolved by name so that getMethod can match the
                    // exact signature; invoke then requires the context argument to be an instance
                    // of that type, or it throws IllegalArgumentException.
                    val typeKey = (-cipherDataOffset[32]).toByte()
                    val typeKey2 = cipherDataOffset[9]
                    val typeNameOut = arrayOfNulls<Any>(1)
                    decryptBytes(37, typeKey, typeKey2.toShort(), typeNameOut)
                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    checkClass.getMethod(checkMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val counterHolder = ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 27,
                    (60048 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                    179 - Color.red(0)
                ) as Class<*>
                val flag = cipherData[6]
                counterHolder.getField(
                    decryptString(flag.toShort(), (flag.toInt() or 0x19).toByte().toShort(), cipherData[17].toInt())
                ).set(null, refreshed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val first = 27 - ExpandableListView.getPackedPositionGroup(0L)
                val second = (60048 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                val uptime = SystemClock.uptimeMillis()
                (ClassResolver.resolve(first, second, 180 - uptime.compareTo(0L)) as Class<*>).getField(
                    decryptString(markerByte.toShort(), markerByte2.toShort(), cipherData[56].toInt())
                ).set(null, now)
                refreshed
            }
            val expected = (counters[1] as IntArray)[0]
            val actual = (counters[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two static methods looked up by the literal names shown are each
                // given the counters array as a single Array<Any> argument, and their results are
                // added to a local list before the next line throws NullPointerException.
                val list = ArrayList<Any?>()
                val firstPart = try {
                    val args = arrayOf<Any?>(counters)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 23,
                        (63937 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        1151 - TextUtils.indexOf("", '0')
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(firstPart)
                val secondPart = try {
                    val args = arrayOf<Any?>(counters)
                    (ClassResolver.resolve(
                        23 - KeyEvent.getDeadChar(0, 0),
                        (63938 - View.resolveSize(0, 0)).toChar(),
                        Process.getGidForName("") + 1153
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(secondPart)
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // The base class sets itself up only after all five checks have passed; the presenter is
        // created afterwards, so it never exists for a fragment whose check failed.
        super.onCreate(savedInstanceState)
        // The presenter receives the scheme from AppBranding, the fragment arguments and this
        // fragment as its view. initialize() runs here, before onCreateView, which is the point
        // until which a call to showPinLayout() still changes the inflated layout.
        presenter = EmailPinPresenter(
            AppBranding.scheme,
            arguments,
            this
        )
        presenter.initialize()
    }


    /**
     * Inflates one of two layouts according to showPinLayout and binds the views that layout
     * contains; the title, description, progress bar and resend views are bound in both. Passing
     * null as the inflate root means the XML root's layout parameters are not resolved against
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view: View
        if (showPinLayout) {
            view = inflater.inflate(R.layout.fragment_email_success_pin, null)
            invalidPinTextView = view.findViewById(R.id.invalidPin)
            val digitPlaceholder = view.findViewById<ViewGroup>(R.id.digit_placeholder)
            // The digit grid is built in code with this fragment as its listener, and its layout
            // is added into the placeholder group.
            digitView = DigitCodeView(requireActivity() as Context, this)
            openEmailLabel = view.findViewById(R.id.openEmailLabel)
            digitPlaceholder.addView(digitView?.layout)
        } else {
            view = inflater.inflate(R.layout.fragment_email_success, null)
            questionTextView = view.findViewById(R.id.question)
            // In the button layout the open-email button is handed to the base class and reached
            // later through getButton().
            setButton(view.findViewById(R.id.openEmailButton))
        }
        setTitleTextView(view.findViewById(R.id.title))
        setDescriptionTextView(view.findViewById(R.id.description))
        setProgressBar(view.findViewById(R.id.progressBar))
        resendTextView = view.findViewById(R.id.resend)
        // Called last so that presenter callbacks such as displayQuestionText or displayResendText
        // find every view already bound.
        presenter.showConfirmation()
        return view
    }

    /**
     * Must be called before onCreateView to select the PIN layout; the flag is never cleared.
     */
    override fun showPinLayout() {
        showPinLayout = true
    }

    /**
     * Listeners are attached on every start; setOnClickListener replaces any earlier listener, so
     * repeated starts do not stack handlers.
     */
    override fun onStart() {
        super.onStart()

        initListeners()
    }

    override fun onResume() {
        super.onResume()

        // In the PIN layout, each resume gives the hidden input focus and shows the soft keyboard,
        // so typing goes straight into the digit grid.
        if (showPinLayout) {
            val digitView = this.digitView
            if (digitView != null) {
                val hiddenDigitText = digitView.binding.hiddenDigitText
                hiddenDigitText.requestFocus()
                DeviceUtils.showKeyboard(hiddenDigitText.context, hiddenDigitText)
            }
        }
    }

    /**
     * Both layouts route the open-email action to the same presenter call; only the clicked view
     * differs.
     */
    private fun initListeners() {
        if (showPinLayout) {
            openEmailLabel.setOnClickListener {
                presenter.onOpenEmailClicked()
            }
        } else {
            getButton().setOnClickListener {
                presenter.onOpenEmailClicked()
            }
        }

        resendTextView.setOnClickListener {
            presenter.onResendClicked()
        }
    }

    override fun displayQuestionText(question: String) {
        questionTextView.text = question
    }

    /**
     * Colors come from the base class's button colors; in the PIN layout the label uses the button
     * background color as its text color because it has no button behind it.
     */
    override fun displayOpenEmailText(open: String?) {
        if (showPinLayout) {
            openEmailLabel.text = open
            openEmailLabel.setTextColor(getButtonBackgroundColor())
        } else {
            getButton().text = open
            getButton().setBackgroundColor(getButtonBackgroundColor())
            getButton().setTextColor(getButtonFontTextColor())
        }
    }

    /**
     * The resend link also takes the button background color until startResendCountDown recolors
     * it.
     */
    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        resendTextView.setTextColor(getButtonBackgroundColor())
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    /**
     * Builds a selector intent that opens the main activity of an app in the email category, and
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task. Any exception from starting it, such as
     * when no email app exists, leads to a short Toast instead.
     */
    override fun openEmailApp() {
        try {
            val intent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_EMAIL
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireActivity() as Context, "Default email app not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fired by the digit grid once every box is filled; the presenter decides whether the code is
     * valid.
     */
    override fun onDigitsComplete(digits: CharSequence) {
        presenter.onPinEntered(digits)
    }

    /**
     * Any edit clears the error state, so the invalid-code message disappears as soon as the user
     * starts correcting.
     */
    override fun onDigitsChange(digits: CharSequence) {
        hideInvalidCodeLayout()
    }

    /**
     * Shows the invalid message and gives every digit box the error background; the drawable is
     * loaded once and assigned to each box.
     */
    override fun showInvalidCodeLayout() {
        invalidPinTextView.visibility = View.VISIBLE
        digitView?.apply {
            val errorBackground = context.getDrawable(R.drawable.digit_box_error)
            digitEditTexts.forEach {
                it.background = errorBackground
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the message's space reserved, so the grid does not shift
     * when the error toggles.
     */
    fun hideInvalidCodeLayout() {
        invalidPinTextView.visibility = View.INVISIBLE
        digitView?.apply {
            val defaultBackground = context.getDrawable(R.drawable.digit_box)
            digitEditTexts.forEach {
                it.background = defaultBackground
            }
        }
    }

    /**
     * Counts down once per second inside lifecycleScope, so the loop is cancelled with the
     * lifecycle. With label "Resend" and a start of 3, the text becomes "Resend (00:02)", then
     * "Resend (00:01)", then "Resend (00:00)"; at that point the view is clickable again and the
     * presenter refreshes the text. A start of 0 or less skips the loop and changes nothing.
     */
    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        lifecycleScope.launch {
            var secondsLeft = countDownStartSecond
            while (secondsLeft > 0) {
                delay(1000L)
                secondsLeft--
                resendTextView.isClickable = false
                resendTextView.setTextColor(
                    ContextCompat.getColor(requireActivity() as Context, R.color.meeting_status_unknown)
                )
                // DateUtils.formatElapsedTime renders the remaining seconds as MM:SS, so 75
                // seconds appears as 01:15.
                resendTextView.text = label + " (" + DateUtils.formatElapsedTime(secondsLeft.toLong()) + ')'
                // The final tick restores clickability and lets the presenter replace the
                // countdown text.
                if (secondsLeft == 0) {
                    resendTextView.isClickable = true
                    presenter.refreshResendText()
                }
            }
        }
    }

    override fun displayInvalidCodeText(invalidMessage: String) {
        invalidPinTextView.text = invalidMessage
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread. After the delay it
     * empties every digit box and the hidden input; if the view was destroyed in the meantime,
     * digitView is null and nothing happens.
     */
    override fun clearPinFields(millisBeforeExecution: Long) {
        Handler().postDelayed({
            digitView?.let {
                it.digitEditTexts.forEach { digitEditText ->
                    digitEditText.setText("")
                }
                it.binding.hiddenDigitText.setText("")
            }
        }, millisBeforeExecution)
    }

    /**
     * Maps the backend's HTTP status to an error dialog code and message key; HTTP_PRECON_FAILED
     * and HTTP_BAD_METHOD share one entry, and any status not listed falls to the else branch. The
     * dialog is shown through childFragmentManager, so it belongs to this fragment.
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        when (errorCode) {
            HttpURLConnection.HTTP_INTERNAL_ERROR -> ErrorDialogFragment.showError(
                childFragmentManager,
                1158,
                "instantiation.activation_assistance",
                null,
                null
            )
            HttpURLConnection.HTTP_BAD_GATEWAY -> ErrorDialogFragment.showError(
                childFragmentManager,
                1157,
                "instantiation.activation_assistance",
                null,
                null
            )
            HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorDialogFragment.showError(
                childFragmentManager,
                1152,
                "instantiation.invalid_activation_code",
                null,
                null
            )
            HttpURLConnection.HTTP_BAD_REQUEST -> ErrorDialogFragment.showError(
                childFragmentManager,
                1150,
                "instantiation.invalid_activation_code",
                null,
                null
            )
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> ErrorDialogFragment.showError(
                childFragmentManager,
                1156,
                "instantiation.activation_assistance",
                null,
                null
            )
            HttpURLConnection.HTTP_PRECON_FAILED -> ErrorDialogFragment.showError(
                childFragmentManager,
                1151,
                "instantiation.manifest_incompatibility",
                null,
                null
            )
            HttpURLConnection.HTTP_BAD_METHOD -> ErrorDialogFragment.showError(
                childFragmentManager,
                1151,
                "instantiation.manifest_incompatibility",
                null,
                null
            )
            else -> ErrorDialogFragment.showError(
                childFragmentManager,
                1154,
                "instantiation.activation_assistance",
                null,
                null
            )
        }
    }

    /**
     * Dropping the grid reference lets pending work such as clearPinFields see null and skip, and
     * keeps the views from being held past the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        digitView = null
    }

    companion object {
        @JvmField
        val cipherDataAlt: ByteArray = byteArrayOf()
        @JvmField
        val cipherIndex: Int = 119
        @JvmField
        val cipherData: ByteArray = byteArrayOf()
        @JvmField
        val cipherIndexAlt: Int = 102
        private var cipherDataOffset: ByteArray = byteArrayOf()
        @JvmField
        val cipherOffset: Int = 76
        private var cipherChars: CharArray = charArrayOf()
        private var cipherKey: Long = 0L

        /**
         * Runs when the companion is first initialized, so the key and character table are set
         * before any decryptChars call.
         */
        init {
            initCipherKeys()
        }

        /**
         * Sets the Long key and replaces the character table; decryptChars reads both on every
         * call.
         */
        internal fun initCipherKeys() {
            cipherKey = 5157876916827902403L
            cipherChars = charArrayOf()
        }

        /**
         * For each index i below length, takes cipherChars[offset + i], XORs its code with mask
         * and keeps the low 16 bits, then XORs that with i * (mask xor cipherKey) and with key's
         * code, and keeps the low 16 bits again as the output char. The method returns nothing, so
         * the finished String goes to out[0]. offset + length - 1 must be a valid index of
         * cipherChars, or the read throws.
         */
        private fun decryptChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val mask = 0xab1ed169a4bb28d2uL.toLong()
            // The loop position lives in an IndexHolder's index field rather than a local
            // variable; both loops reset it to 0 before use.
            val counter = IndexHolder()
            val mixed = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                mixed[counter.index] =
                    (cipherChars[counter.index + offset].code.toLong() xor mask).toInt().toChar().code.toLong() xor
                        (counter.index * (mask xor cipherKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = mixed[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a String of 34 - second bytes. The first byte is 119 - third, and each following
         * byte adds cipherData[index] - 1 to the previous value, with index starting one above 89
         * - first and moving up by one per byte. For example, first 80 and second 10 give 24 bytes
         * whose increments come from cipherData[10] through cipherData[32]. ISO-8859-1 maps each
         * byte to exactly one char.
         */
        private fun decryptString(first: Short, second: Short, third: Int): String {
            val length = 34 - second
            val bytes: ByteArray? = cipherData
            var index = 89 - first
            var value = 119 - third
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = last + index - 1
                position = -1
            } else {
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + bytes!![index] - 1
            }
        }

        /**
         * Builds a String of 120 - first * 100 bytes, starting from 99 - third * 26. Each next
         * byte adds cipherDataAlt[index] - 4, where index starts at 123 - second * 119 and rises
         * by one per byte. For first 1 and second 1 this gives 20 bytes using cipherDataAlt[4]
         * through cipherDataAlt[22].
         */
        private fun decryptStringAlt(first: Int, second: Int, third: Int): String {
            var value = 99 - third * 26
            val length = 120 - first * 100
            val bytes: ByteArray? = cipherDataAlt
            var index = 123 - second * 119
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                val start = index
                position = 0
                index++
                value = last + start - 4
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val delta = bytes!![index]
                index++
                value = value + delta - 4
            }
        }

        /**
         * Builds a String of third * 7 + 16 bytes into out[0], starting from 106 - second. Each
         * next byte subtracts cipherDataOffset[index] + 4 from the previous one. Because index is
         * bumped before each read, the first table byte used is at 41 - first. For third 2 this
         * gives 30 bytes.
         */
        private fun decryptBytes(first: Byte, second: Byte, third: Short, out: Array<Any?>) {
            var index = 40 - first
            val bytes: ByteArray? = cipherDataOffset
            val length = third * 7 + 16
            var value = 106 - second
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = value - last - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value - bytes!![index] - 4
            }
        }
    }

}
