/*
 * Builds an activation list page: before the fragment is set up it runs five integrity checks,
 * then it inflates a layout and adds one button per activation choice. Each check reads a stored
 * timestamp and, while that timestamp is fresh, reuses a cached state array held in a static field
 * of a reflectively loaded class. Once the timestamp is stale it computes a new value through
 * reflective calls, builds or fetches a new state array, and stores both the array and a new
 * timestamp. A check passes only when the two ints at state[0] and state[1] are equal. Member
 * names are built at run time by the companion's decode helpers from its byte tables and its
 * encoded char array.
 */
package com.prirero.android.activation.activationlistpage

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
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
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.vibaa17.R

import common.ActivationListContract
import o.ActivationPresenter as ActivationListPresenter
import o.IndexHolder
import o.IntegrityMismatch
import o.ReflectionHelper

/**
 * The page view for a presenter: the presenter drives the page through the PageView callbacks
 * (addButton), and button clicks are sent back through presenter.onActivationSelected.
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationListContract.PageView {

    /**
     * Assigned only at the end of onCreate, after every check has passed. onCreateView and the
     * click listeners read it, so they depend on onCreate having run first.
     */
    private lateinit var presenter: ActivationListContract.Presenter
    /**
     * The button container, despite its name: addButton appends each new MaterialButton to this
     * LinearLayout.
     */
    private lateinit var activationListButton: LinearLayout

    /**
     * Runs five timestamp-cached checks in a fixed order, then calls super.onCreate and creates
     * the presenter. A failed check throws, so super.onCreate is never reached. Checks two, three
     * and five sit in labelled run blocks, so a null context returns from that block and skips
     * only that check. Checks one and four have no such exit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Results come back through a one-slot array. Every check below uses the resulting class
        // and method names to read the current time reflectively.
        val classNameResult = arrayOfNulls<Any>(1)
        decodeString(true, intArrayOf(), byteArrayOf(), classNameResult)
        val className = classNameResult[0] as String
        val methodNameResult = arrayOfNulls<Any>(1)
        decodeString(false, intArrayOf(), byteArrayOf(), methodNameResult)
        val methodName = methodNameResult[0] as String

        // Each check reuses its stored state until the stored timestamp has expired,
        // then computes the state again and stores it together with a new timestamp.
        var fieldLength: Byte = 0
        val firstExpired = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stateClass = ReflectionHelper.loadClass(
                elapsedRealtime.compareTo(0L) + 2,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                131 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            ) as Class<*>
            val startByte = (fieldNameBytes[53] + 1).toByte()
            val offsetByte = (fieldNameSeed + 2).toByte()
            // Stays at 30 for the rest of onCreate, because if this try fails a RuntimeException
            // ends the method. Later decodeFieldName calls reuse it, so checks three, four and
            // five build names from the same arguments as this check's timestamp field.
            fieldLength = 30
            val timestamp = stateClass.getField(decodeFieldName(startByte, offsetByte.toInt(), fieldLength.toInt()))
                .getLong(null)
            // A stored -1 means nothing has been cached yet. Otherwise the entry is stale once the
            // clock has moved more than 1950 units past it. For example, stored 10000 and now
            // 11951 gives 11950 < 11951, so the state is computed again.
            timestamp == -1L ||
                timestamp + 1950L < (Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure while reading the timestamp or the clock is replaced by a
            // RuntimeException with no cause.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // Fresh path: the cached array is read from a static field. The same decodeFieldName
        // arguments are used later as check three's timestamp field name.
        if (!firstExpired) {
            val stateClass = ReflectionHelper.loadClass(
                2 - ExpandableListView.getPackedPositionChild(0L),
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                130 - TextUtils.lastIndexOf("", '0', 0, 0),
            ) as Class<*>
            val bytes = fieldNameBytes
            val startByte = (bytes[14] - 1).toByte()
            firstState = stateClass.getField(
                decodeFieldName(startByte, (startByte.toInt() or 0x42).toByte().toInt(), bytes[10].toInt()),
            ).get(null) as Array<Any?>
        } else {
            // Stale path: a checker object is created with its no-argument constructor and then
            // passed to a static method, which returns the int this check compares.
            val checker = try {
                (ReflectionHelper.loadClass(
                    26 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (KeyEvent.getDeadChar(0, 0) + 31797).toChar(),
                    206 - TextUtils.indexOf("", ""),
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Rethrows the wrapped cause of a reflective failure, for example the exception
                // inside an InvocationTargetException, rather than the wrapper itself.
                throw e.cause ?: e
            }
            val computedValue = try {
                val args = arrayOf<Any?>(checker)
                val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val minVolume = AudioTrack.getMinVolume()
                val stateClass = ReflectionHelper.loadClass(
                    classIndex,
                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 131,
                ) as Class<*>
                val startByte = (fieldNameBytes[14] - 1).toByte()
                stateClass.getMethod(
                    decodeFieldName(startByte, (startByte.toInt() or 0x42).toByte().toInt(), fieldNameBytes[10].toInt()),
                    ReflectionHelper.loadClass(
                        8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                        134 - Color.red(0),
                    ) as Class<*>,
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // State layout shared by every check: slot 0 holds the actual int and slot 1 the
            // expected one, each boxed in a one-element IntArray. Here slot 0 is fixed at 0, so
            // this check passes only when the computed value is 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = computedValue
            // The array is stored before the timestamp. A failure in between leaves the old
            // timestamp in place, so the next run still sees the entry as stale or as -1.
            val stateClass = ReflectionHelper.loadClass(
                ((Process.getThreadPriority(0) + 20) shr 6) + 3,
                (MotionEvent.axisFromString("") + 1).toChar(),
                131 - View.MeasureSpec.getMode(0),
            ) as Class<*>
            val bytes = fieldNameBytes
            val startByte = (bytes[14] - 1).toByte()
            stateClass.getField(
                decodeFieldName(startByte, (startByte.toInt() or 0x42).toByte().toInt(), bytes[10].toInt()),
            ).set(null, firstState)
            val now = try {
                Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ReflectionHelper.loadClass(
                4 - elapsedRealtimeNanos.compareTo(0L),
                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 131,
            ) as Class<*>).getField(
                decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
            ).set(null, now)
        }
        // Mismatch handling runs only when slot 0 differs from slot 1. For example, a computed
        // value of 3 against a fixed 0 fails.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityMismatch(firstActual, firstExpected, 4096)
            // The IntegrityMismatch is only constructed and then dropped. Evaluating `(null as
            // Int?)!!` throws a NullPointerException before the toast is made, which ends
            // onCreate.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Second check: window of 1859. The state is computed from an application context and from
        // an int obtained by passing this fragment to a reflectively found static method.
        run secondCheck@{
            val expired = try {
                val classIndex = 36 - TextUtils.lastIndexOf("", '0', 0, 0)
                val classKey = View.resolveSize(0, 0).toChar()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stateClass = ReflectionHelper.loadClass(
                    classIndex,
                    classKey,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 142,
                ) as Class<*>
                val startByte = fieldNameBytes[17]
                val timestamp = stateClass.getField(
                    decodeFieldName(startByte, startByte.toInt(), fieldNameBytes[9].toInt()),
                ).getLong(null)
                // Same expiry rule as check one, with a window of 1859: stored 5000 is stale at
                // 6860 but still fresh at 6859.
                timestamp == -1L ||
                    timestamp + 1859L < (Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!expired) {
                val classIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37
                val classKey = Color.green(0).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val stateClass = ReflectionHelper.loadClass(
                    classIndex,
                    classKey,
                    elapsedRealtimeNanos.compareTo(0L) + 141,
                ) as Class<*>
                val bytes = fieldNameBytes
                val startByte = (-bytes[55]).toByte()
                val offsetByte = bytes[6]
                state = stateClass.getField(
                    decodeFieldName(startByte, offsetByte.toInt(), (offsetByte.toInt() or 0x19).toByte().toInt()),
                ).get(null) as Array<Any?>
            } else {
                // The context comes from a static no-argument method named by decodeString. It is
                // narrowed to its applicationContext when it is not null.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no context the check is skipped entirely: nothing is cached and no
                    // timestamp is written, so the next call tries again.
                    return@secondCheck
                }
                val computedValue = try {
                    val args = arrayOf<Any?>(this@ActivationListPageFragment)
                    val startByte = methodNameBytes[1]
                    val lengthByte = methodNameBytes[9]
                    val targetClassResult = arrayOfNulls<Any>(1)
                    decodeMethodName(startByte, lengthByte, 36, targetClassResult)
                    val targetClass = Class.forName(targetClassResult[0] as String)
                    val methodStart = (methodNameSeed and 0x2e).toByte()
                    val methodLength = methodNameBytes[9]
                    val targetMethodResult = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodLength, (methodLength.toInt() or 0x14).toByte().toInt(), targetMethodResult)
                    targetClass.getMethod(targetMethodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The static method takes (Context, int) and returns the whole state array. Its
                // name uses the same decodeFieldName arguments as check four's timestamp field.
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = computedValue
                    args[0] = context
                    (ReflectionHelper.loadClass(
                        37 - ((Process.getThreadPriority(0) + 20) shr 6),
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 143,
                    ) as Class<*>).getMethod(
                        decodeFieldName(fieldNameBytes[29], 23, fieldNameBytes[33].toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val maxVolume = AudioTrack.getMaxVolume()
                val stateClass = ReflectionHelper.loadClass(
                    currentThreadTimeMillis.compareTo(-1L) + 36,
                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                    143 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                ) as Class<*>
                val bytes = fieldNameBytes
                val startByte = (-bytes[55]).toByte()
                val offsetByte = bytes[6]
                stateClass.getField(
                    decodeFieldName(startByte, offsetByte.toInt(), (offsetByte.toInt() or 0x19).toByte().toInt()),
                ).set(null, state)
                val now = try {
                    Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val length = PointF.length(0.0f, 0.0f)
                val timestampClass = ReflectionHelper.loadClass(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 37,
                    (Process.myTid() shr 22).toChar(),
                    142 - TextUtils.indexOf("", "", 0, 0),
                ) as Class<*>
                val timestampBytes = fieldNameBytes
                val timestampStart = timestampBytes[17]
                timestampClass.getField(
                    decodeFieldName(timestampStart, timestampStart.toInt(), timestampBytes[9].toInt()),
                ).set(null, now)
            }
            // Reads the comparison ints from the array, which comes either from the cache or from
            // the reflective call above.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 512)
                // (actual - 1) * actual is a product of two consecutive ints, so it is always
                // even, even after overflow. Its remainder mod 2 is therefore 0, and the division
                // throws an ArithmeticException.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Third check: window of 1950. Its timestamp field name matches check one's state field
        // name, and its state field name matches check one's timestamp field name. The method that
        // builds its state shares its name with check two's state field.
        run thirdCheck@{
            val expired = try {
                val classIndex = 37 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val classKey = View.resolveSize(0, 0).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stateClass = ReflectionHelper.loadClass(
                    classIndex,
                    classKey,
                    elapsedRealtime.compareTo(0L) + 141,
                ) as Class<*>
                val startByte = (fieldNameBytes[14] - 1).toByte()
                val timestamp = stateClass.getField(
                    decodeFieldName(startByte, (startByte.toInt() or 0x42).toByte().toInt(), fieldNameBytes[10].toInt()),
                ).getLong(null)
                timestamp == -1L ||
                    timestamp + 1950L < (Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!expired) {
                state = (ReflectionHelper.loadClass(
                    36 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    View.MeasureSpec.getSize(0) + 142,
                ) as Class<*>).getField(
                    decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
                ).get(null) as Array<Any?>
            } else {
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val computedValue = try {
                    val args = arrayOf<Any?>(this@ActivationListPageFragment)
                    val startByte = methodNameBytes[1]
                    val lengthByte = methodNameBytes[9]
                    val targetClassResult = arrayOfNulls<Any>(1)
                    decodeMethodName(startByte, lengthByte, 36, targetClassResult)
                    val targetClass = Class.forName(targetClassResult[0] as String)
                    val methodStart = (methodNameSeed and 0x2e).toByte()
                    val methodLength = methodNameBytes[9]
                    val targetMethodResult = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodLength, (methodLength.toInt() or 0x14).toByte().toInt(), targetMethodResult)
                    targetClass.getMethod(targetMethodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = computedValue
                    args[0] = context
                    val stateClass = ReflectionHelper.loadClass(
                        37 - KeyEvent.keyCodeFromString(""),
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        142 - Color.green(0),
                    ) as Class<*>
                    val startByte = (-fieldNameBytes[55]).toByte()
                    val offsetByte = fieldNameBytes[6]
                    stateClass.getMethod(
                        decodeFieldName(startByte, offsetByte.toInt(), (offsetByte.toInt() or 0x19).toByte().toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val classIndex = ExpandableListView.getPackedPositionType(0L) + 37
                val classKey = View.MeasureSpec.getSize(0).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ReflectionHelper.loadClass(
                    classIndex,
                    classKey,
                    currentThreadTimeMillis.compareTo(-1L) + 141,
                ) as Class<*>).getField(
                    decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
                ).set(null, state)
                val now = try {
                    Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ReflectionHelper.loadClass(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 37,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    Color.argb(0, 0, 0, 0) + 142,
                ) as Class<*>
                val bytes = fieldNameBytes
                val startByte = (bytes[14] - 1).toByte()
                timestampClass.getField(
                    decodeFieldName(startByte, (startByte.toInt() or 0x42).toByte().toInt(), bytes[10].toInt()),
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fourth check: not wrapped in a labelled block, because it needs no context. It builds
        // its state from the fragment-derived int alone.
        var fourthOffset: Byte = 0
        val fourthExpired = try {
            val stateClass = ReflectionHelper.loadClass(
                (ViewConfiguration.getTapTimeout() shr 16) + 37,
                Drawable.resolveOpacity(0, 0).toChar(),
                141 - TextUtils.lastIndexOf("", '0'),
            ) as Class<*>
            val startByte = fieldNameBytes[29]
            // Set before the field read, and reused by the stale path when it writes the new
            // timestamp. A failure here ends onCreate, so the later write always sees 23.
            fourthOffset = 23
            val timestamp = stateClass.getField(
                decodeFieldName(startByte, fourthOffset.toInt(), fieldNameBytes[33].toInt()),
            ).getLong(null)
            // Window of 1955: stored 20000 stays fresh up to 21955 and is stale from 21956.
            timestamp == -1L ||
                timestamp + 1955L < (Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        if (!fourthExpired) {
            val stateClass = ReflectionHelper.loadClass(
                37 - ((Process.getThreadPriority(0) + 20) shr 6),
                View.combineMeasuredStates(0, 0).toChar(),
                Color.red(0) + 142,
            ) as Class<*>
            val bytes = fieldNameBytes
            val startByte = bytes[17]
            fourthState = stateClass.getField(
                decodeFieldName(startByte, (startByte.toInt() or 0x38).toByte().toInt(), bytes[17].toInt()),
            ).get(null) as Array<Any?>
        } else {
            // Same fragment-derived int as checks two, three and five: a class name and a method
            // name are decoded, then a static method taking one Object is called with this
            // fragment.
            val computedValue = try {
                val args = arrayOf<Any?>(this)
                val startByte = methodNameBytes[1]
                val lengthByte = methodNameBytes[9]
                val targetClassResult = arrayOfNulls<Any>(1)
                decodeMethodName(startByte, lengthByte, 36, targetClassResult)
                val targetClass = Class.forName(targetClassResult[0] as String)
                val methodStart = (methodNameSeed and 0x2e).toByte()
                val methodLength = methodNameBytes[9]
                val targetMethodResult = arrayOfNulls<Any>(1)
                decodeMethodName(methodStart, methodLength, (methodLength.toInt() or 0x14).toByte().toInt(), targetMethodResult)
                targetClass.getMethod(targetMethodResult[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state builder takes only that int. Its name uses check one's timestamp field
            // arguments, including fieldLength.
            fourthState = try {
                val args = arrayOf<Any?>(computedValue)
                val classIndex = TextUtils.getCapsMode("", 0, 0) + 37
                val classKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ReflectionHelper.loadClass(
                    classIndex,
                    classKey,
                    143 - elapsedCpuTime.compareTo(0L),
                ) as Class<*>).getMethod(
                    decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
                    Int::class.javaPrimitiveType,
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ReflectionHelper.loadClass(
                36 - MotionEvent.axisFromString(""),
                TextUtils.getOffsetBefore("", 0).toChar(),
                142 - TextUtils.indexOf("", ""),
            ) as Class<*>
            val bytes = fieldNameBytes
            val startByte = bytes[17]
            stateClass.getField(
                decodeFieldName(startByte, (startByte.toInt() or 0x38).toByte().toInt(), bytes[17].toInt()),
            ).set(null, fourthState)
            val now = try {
                Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ReflectionHelper.loadClass(
                37 - TextUtils.indexOf("", "", 0),
                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                KeyEvent.getModifierMetaStateMask().toByte() + 143,
            ) as Class<*>
            val timestampBytes = fieldNameBytes
            timestampClass.getField(
                decodeFieldName(timestampBytes[29], fourthOffset.toInt(), timestampBytes[33].toInt()),
            ).set(null, now)
        }
        // In this check the state array also needs a third slot holding a String.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Casting fourthState[2] to String throws if that slot holds another type, or if the
            // array has only two slots. Otherwise the same zero division as in check two follows.
            ArrayList<String>().add(fourthState[2] as String)
            Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show()
        }

        // Fifth check: window of 1932. Its state method takes three parameters, and on a mismatch
        // it passes the state array to two further static methods before throwing.
        run fifthCheck@{
            val expired = try {
                val timestamp = (ReflectionHelper.loadClass(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 27,
                    (AndroidCharacter.getMirror('0').code + 60000).toChar(),
                    179 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ) as Class<*>).getField(
                    decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
                ).getLong(null)
                timestamp == -1L ||
                    timestamp + 1932L < (Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!expired) {
                val stateClass = ReflectionHelper.loadClass(
                    (ViewConfiguration.getScrollBarSize() shr 8) + 27,
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 60048).toChar(),
                    179 - Gravity.getAbsoluteGravity(0, 0),
                ) as Class<*>
                val bytes = fieldNameBytes
                val startByte = (-bytes[55]).toByte()
                val offsetByte = bytes[6]
                state = stateClass.getField(
                    decodeFieldName(startByte, offsetByte.toInt(), (offsetByte.toInt() or 0x19).toByte().toInt()),
                ).get(null) as Array<Any?>
            } else {
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val computedValue = try {
                    val args = arrayOf<Any?>(this@ActivationListPageFragment)
                    val startByte = methodNameBytes[1]
                    val lengthByte = methodNameBytes[9]
                    val targetClassResult = arrayOfNulls<Any>(1)
                    decodeMethodName(startByte, lengthByte, 36, targetClassResult)
                    val targetClass = Class.forName(targetClassResult[0] as String)
                    val methodStart = (methodNameSeed and 0x2e).toByte()
                    val methodLength = methodNameBytes[9]
                    val targetMethodResult = arrayOfNulls<Any>(1)
                    decodeMethodName(methodStart, methodLength, (methodLength.toInt() or 0x14).toByte().toInt(), targetMethodResult)
                    targetClass.getMethod(targetMethodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Arguments are (context, computed int, 4). The target class and method names come
                // from decodeClassName, with classNameBytes[19] and [90] swapping roles between
                // the two calls.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = computedValue
                    args[0] = context
                    val classStart = classNameBytes[19]
                    val classOffset = classNameBytes[90]
                    val targetClass = Class.forName(decodeClassName(classStart.toInt(), classOffset.toInt(), classOffset.toInt()))
                    val methodStart = classNameBytes[90]
                    val methodOffset = classNameBytes[19]
                    val targetMethodName = decodeClassName(methodStart.toInt(), methodOffset.toInt(), methodOffset.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterStart = methodNameBytes[25]
                    val parameterOffset = methodNameBytes[7]
                    val parameterClassResult = arrayOfNulls<Any>(1)
                    // The first parameter type is decoded at run time. The other two are primitive
                    // int, which matches the Integer arguments that invoke unboxes.
                    decodeMethodName(parameterStart, parameterStart, parameterOffset.toInt(), parameterClassResult)
                    parameterTypes[0] = Class.forName(parameterClassResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stateClass = ReflectionHelper.loadClass(
                    27 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (TextUtils.getCapsMode("", 0, 0) + 60048).toChar(),
                    227 - AndroidCharacter.getMirror('0').code,
                ) as Class<*>
                val bytes = fieldNameBytes
                val startByte = (-bytes[55]).toByte()
                val offsetByte = bytes[6]
                stateClass.getField(
                    decodeFieldName(startByte, offsetByte.toInt(), (offsetByte.toInt() or 0x19).toByte().toInt()),
                ).set(null, state)
                val now = try {
                    Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ReflectionHelper.loadClass(
                    75 - AndroidCharacter.getMirror('0').code,
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 60048).toChar(),
                    179 - TextUtils.indexOf("", ""),
                ) as Class<*>).getField(
                    decodeFieldName((fieldNameBytes[53] + 1).toByte(), (fieldNameSeed + 2).toByte().toInt(), fieldLength.toInt()),
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a mismatch the state is handed to two named static methods, and their results are
            // collected in a list that is then dropped.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val firstResult = try {
                    val args = arrayOf<Any?>(state)
                    val classIndex = (Process.myPid() shr 22) + 23
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ReflectionHelper.loadClass(
                        classIndex,
                        (63939 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        TextUtils.indexOf("", "") + 1152,
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    val args = arrayOf<Any?>(state)
                    val classIndex = 23 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    val minVolume = AudioTrack.getMinVolume()
                    (ReflectionHelper.loadClass(
                        classIndex,
                        (63938 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                        1152 - ((Process.getThreadPriority(0) + 20) shr 6),
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                // Throws a NullPointerException while building the toast argument, after both
                // reflective calls have finished.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only after all five checks passed or were skipped. The presenter is created
        // last, with this fragment as its view.
        super.onCreate(savedInstanceState)
        presenter = ActivationListPresenter(this)
    }

    /**
     * Inflates without a parent, binds the views that the presenter fills, then starts the
     * presenter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_activation_list_page, null)

        // Assigned before presenter.start(), so any addButton call that start makes finds the
        // container ready.
        activationListButton = view.findViewById(R.id.activationListButton)
        setTitleTextView(view.findViewById(R.id.titleTextView))
        setDescriptionTextView(view.findViewById(R.id.descriptionTextView))

        // Runs once for each created view, so recreating the view starts the presenter again on
        // the new layout.
        presenter.start()

        return view
    }

    /**
     * Builds a full-width, single-line button with white 16sp text that is not all caps, and a
     * bottom margin. It then wires the click and appends the button to the container, so buttons
     * appear in call order.
     */
    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {
        val materialButton = MaterialButton(requireContext())

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // 30dp in px
        val margin = (30 * Resources.getSystem().displayMetrics.density).toInt()
        // The bottom margin scales with the system display density. For example, a density of 2.0
        // gives (30 * 2.0).toInt() = 60 px.
        lp.setMargins(0, 0, 0, margin)
        materialButton.layoutParams = lp
        materialButton.setTextColor(Color.WHITE)
        materialButton.textSize = 16f
        materialButton.isAllCaps = false
        // A null label still yields a visible button carrying a placeholder title.
        materialButton.text = (label ?: "NULL TITLE!")
        materialButton.isSingleLine = true
        // These paddings are raw pixels and are not scaled by density the way the margin is.
        materialButton.setPadding(16, 0, 16, 0)
        // The tint comes from the base page fragment, so every button shares its color state list.
        materialButton.backgroundTintList = getTintColorStateList()

        addButtonListener(materialButton, activationType, activationPageIndex)

        activationListButton.addView(materialButton)
    }

    /**
     * Each listener captures its own type and index, so a click reports exactly the pair that
     * button was created with.
     */
    private fun addButtonListener(button: Button, activationType: String, activationPageIndex: Int) {
        button.setOnClickListener {
            presenter.onActivationSelected(activationType, activationPageIndex)
        }
    }

    /**
     * Holds the shared tables and decoders that the checks use to build class, method and field
     * names at run time.
     */
    companion object {
        /**
         * Filled by initEncodedChars during companion init. decodeString reads it but never
         * changes it, because it XORs into a fresh copy.
         */
        private var encodedChars: CharArray? = null

        @JvmField
        val classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int

        /**
         * Read by decodeFieldName and also indexed directly in onCreate to derive start and length
         * arguments.
         */
        @JvmField
        val fieldNameBytes: ByteArray

        @JvmField
        val fieldNameSeed: Int

        /**
         * Read by decodeMethodName and indexed in onCreate for that function's start and length
         * arguments.
         */
        private var methodNameBytes: ByteArray

        @JvmField
        val methodNameSeed: Int

        /**
         * Runs once when the companion is first touched, so the tables and encodedChars are set
         * before onCreate's first decode.
         */
        init {
            classNameSeed = 207
            fieldNameBytes = byteArrayOf()
            fieldNameSeed = 84
            methodNameBytes = byteArrayOf()
            methodNameSeed = 152
            initEncodedChars()
        }

        /**
         * Decodes one string out of encodedChars. params is read as [offset, length, shift,
         * rotation]. The steps run in a fixed order: XOR the whole array, cut out the slice,
         * optionally unpack with shiftFlags, rotate, optionally reverse, and subtract the shift.
         * Reordering the steps changes the result.
         */
        private fun decodeString(reverse: Boolean, params: IntArray, shiftFlags: ByteArray?, out: Array<Any?>) {
            val indexHolder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val size = chars.size
                val decoded = CharArray(size)
                for (position in 0 until size) {
                    // The 64-bit XOR result is narrowed back to a 16-bit char, so only the key's
                    // low 16 bits affect the output.
                    decoded[position] = (chars[position].code.toLong() xor 0xED8389351AFD8BE5uL.toLong()).toInt().toChar()
                }
                chars = decoded
            }
            // Copies chars[offset until offset + length]. An offset or length outside the array
            // makes arraycopy throw.
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            if (shiftFlags != null) {
                val unpacked = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                while (indexHolder.index < length) {
                    if (shiftFlags[indexHolder.index].toInt() == 1) {
                        // Each output char is twice the stored char, plus its flag bit, minus the
                        // previous output. For example, stored 50 and 60 with flags 0 and 1 give
                        // 100 - 0 = 100, then 120 + 1 - 100 = 21.
                        unpacked[indexHolder.index] = ((result[indexHolder.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unpacked[indexHolder.index] = ((result[indexHolder.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unpacked[indexHolder.index]
                    indexHolder.index++
                }
                result = unpacked
            }
            // Rotates left by rotation positions: length 5 and rotation 2 turn abcde into cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // split is how many chars move to the front. A rotation larger than length makes
                // it negative, and arraycopy then throws.
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal runs after rotation, so cdeab from the example above becomes baedc.
            if (reverse) {
                val reversed = CharArray(length)
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    reversed[indexHolder.index] = result[length - indexHolder.index - 1]
                    indexHolder.index++
                }
                result = reversed
            }
            // Lowers every char code by params[2]. For example, a shift of 3 turns code 100 into
            // 97.
            if (shift > 0) {
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    result[indexHolder.index] = (result[indexHolder.index].code - params[2]).toChar()
                    indexHolder.index++
                }
            }
            // The result goes out through out[0], matching how onCreate reads it.
            out[0] = String(result)
        }

        /**
         * Builds a name of 34 - length bytes as a running sum. The first byte is start + 65, and
         * each later byte adds bytes[index] - 1, with index starting at 90 - offset.
         */
        private fun decodeFieldName(start: Byte, offset: Int, length: Int): String {
            var index = 90 - offset
            val bytes = fieldNameBytes
            // For example, start 2, offset 80 and length 30 give 4 bytes: the first is 67, and the
            // next adds fieldNameBytes[10] - 1.
            var value = start + 65
            val size = 34 - length
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (bytes == null) {
                value = index + value - 1
                index++
                position = 0
            } else {
                position = 0
            }
            // The loop ends by returning when the last position is written. A table too short for
            // the indices read throws instead.
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return bytesToString(result)
                }
                position++
                value = value + bytes[index] - 1
                index++
            }
        }

        /**
         * Same running-sum scheme as decodeFieldName, with other constants. Size is 106 - length *
         * 86, the start index is 23 - offset * 19, the first byte is start * 26 + 73, and each
         * step adds bytes[index] - 4. For example, length 1, offset 1 and start 1 give 20 bytes,
         * reading from index 4, with the first byte 99.
         */
        private fun decodeClassName(start: Int, offset: Int, length: Int): String {
            val size = 106 - length * 86
            val bytes = classNameBytes
            var index = 23 - offset * 19
            var value = start * 26 + 73
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (bytes == null) {
                value = index + value - 4
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return bytesToString(result)
                }
                position++
                value = value + bytes[index] - 4
                index++
            }
        }

        /**
         * Running difference rather than sum. The first byte is start + 97, and each later byte
         * subtracts bytes[index] + 4. The length is 23 - lengthKey * 7, so a lengthKey of 2 gives
         * 9 bytes.
         */
        private fun decodeMethodName(start: Byte, lengthKey: Byte, offset: Int, out: Array<Any?>) {
            var value = start + 97
            val length = 23 - lengthKey * 7
            val bytes = methodNameBytes
            var index = offset + 4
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
                // index is advanced before each write, so the first byte subtracted is
                // bytes[offset + 5], then offset + 6, and so on.
                index++
                result[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = bytesToString(result)
                    return
                }
                value = value - bytes[index] - 4
                position = next
            }
        }

        /**
         * Called from the companion init. It must run before decodeString, or that method skips
         * the XOR step and copies from a null array.
         */
        internal fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        // Each byte becomes the char with the same unsigned value.
        private fun bytesToString(byteArray: ByteArray): String {
            // Masking with 255 keeps negative bytes from widening into high chars: the byte -1
            // becomes char 255, not 65535.
            return String(CharArray(byteArray.size) { i -> byteArray[i].toInt().and(255).toChar() })
        }
    }
}
