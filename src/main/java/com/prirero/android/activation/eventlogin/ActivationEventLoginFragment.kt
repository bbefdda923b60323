/*
 * Drives an email-and-password login step. Text watchers send each edit to a presenter, the button
 * sends clicks, and the presenter calls back through the view contract to set hints, show notices,
 * add policy views and navigate to the sync screen. onCreate and onCreateView first run a series
 * of checks. Each check compares two ints held in a static array on a class loaded by reflection,
 * and rebuilds that array and a stored timestamp when the timestamp is missing or stale. The
 * companion's private helpers compute, by seeded arithmetic over static arrays, the class, method
 * and field names those checks look up. onCreate must run before onCreateView, because the
 * presenter it creates is used there.
 */
package com.prirero.android.activation.eventlogin

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.vibaa17.R
import o.ActivationPageContract as ActivationEventLoginContract
import o.ActivationPagePresenter as ActivationEventLoginPresenter
import o.DecodeState
import o.IntegrityMismatch
import common.NetworkState
import o.ReflectionHelper
import java.util.ArrayList

/**
 * Fields assigned in onCreateView but not declared here (title, description, button, progress bar)
 * come from ActivationPageFragment, as do isButtonEnabled and createPrireRoPolicyView.
 */
class ActivationEventLoginFragment : ActivationPageFragment(), ActivationEventLoginContract.LoginView {

    /**
     * Assigned at the end of onCreate; the watchers and the click listener dereference it, so none
     * of them may fire before onCreate has completed.
     */
    private lateinit var presenter: ActivationEventLoginContract.Presenter
    /**
     * Receives one view per call to addPrireRoPolicies; the four lateinit views are bound in
     * onCreateView, after the checks there have passed.
     */
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var noticesHtml: TextView

    /**
     * Sends the whole current text, not the changed range, to the presenter on every change, so
     * the presenter always sees the full field value.
     */
    private val emailTextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }
    }

    /**
     * Same pattern as the email watcher, for the password field.
     */
    private val passwordTextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }
    }

    /**
     * Runs five checks in a fixed order, then super.onCreate, then creates the presenter. A failed
     * check throws, so on a mismatch neither the super call nor the presenter creation happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reuses a cached checksum pair while it is fresh,
        // otherwise recomputes and caches it, and fails when the pair does not match.
        val timeClassResult = arrayOfNulls<Any>(1)
        // The time class and method names decoded here are shared by all five blocks below; the
        // method is static, takes no arguments and its result is cast to Long.
        decodeReversed(
            false, charArrayOf(), 13 - (ViewConfiguration.getLongPressTimeout() shr 16),
            22 - Color.argb(0, 0, 0, 0), View.resolveSizeAndState(0, 0, 0) + 189, timeClassResult
        )
        val timeClassName = timeClassResult[0] as String
        val timeMethodResult = arrayOfNulls<Any>(1)
        decodeReversed(
            true, charArrayOf(), 11 - TextUtils.lastIndexOf("", '0', 0),
            15 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f), 193 - Color.red(0), timeMethodResult
        )
        val timeMethodName = timeMethodResult[0] as String

        run {
            // A stored value of -1 means no time was ever recorded. Otherwise the cache is stale
            // once recorded + 1873 is below the current value. Example: recorded 10000, now 11873
            // gives 11873 < 11873, false, so the cached array is reused; now 11874 makes it stale.
            val needsRefresh = try {
                val timeHolder = ReflectionHelper.loadClass(
                    2 - TextUtils.indexOf("", '0'), TextUtils.indexOf("", "", 0, 0).toChar(),
                    131 - KeyEvent.normalizeMetaState(0)
                ) as Class<*>
                val nameSeed = encodedA[40]
                val checkedAt = timeHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1873L <
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure here becomes a bare RuntimeException without message or
                // cause, so the original exception is not carried along.
                throw RuntimeException()
            }
            // Fresh path: reuses the array that a previous refresh stored in the static field,
            // without recomputing anything.
            val state: Array<*> = if (!needsRefresh) {
                val stateHolder = ReflectionHelper.loadClass(
                    AndroidCharacter.getMirror('0').code - 45, Gravity.getAbsoluteGravity(0, 0).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 131
                ) as Class<*>
                stateHolder.getField(
                    decodeStaticA(encodedA[30].toInt(), encodedA[43], (-encodedA[49]).toByte().toShort())
                ).get(null) as Array<*>
            } else {
                // The instance made through the no-argument constructor is the sole argument
                // passed to the checksum method below.
                val verifier = try {
                    (ReflectionHelper.loadClass(
                        25 - ImageFormat.getBitsPerPixel(0), (Drawable.resolveOpacity(0, 0) + 31797).toChar(),
                        206 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Rethrows the wrapped cause when there is one, so an exception thrown inside
                    // the reflected code surfaces as itself; otherwise rethrows the reflection
                    // exception.
                    throw e.cause ?: e
                }
                val checksum = try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ReflectionHelper.loadClass(
                        2 - packedPosition.compareTo(0L), Color.argb(0, 0, 0, 0).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 132
                    ) as Class<*>).getMethod(
                        decodeStaticA(encodedA[30].toInt(), encodedA[43], (-encodedA[49]).toByte().toShort()),
                        ReflectionHelper.loadClass(
                            ExpandableListView.getPackedPositionType(0L) + 8, TextUtils.getTrimmedLength("").toChar(),
                            TextUtils.getOffsetBefore("", 0) + 134
                        ) as Class<*>
                    ).invoke(null, verifier) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Index 0 always holds 0 and index 1 holds the checksum, and they are later read
                // as actual and expected. This block therefore matches only when the checksum is
                // 0: checksum 0 gives 0 == 0; checksum 7 gives actual 0, expected 7, a mismatch.
                val computed = arrayOf<Any>(IntArray(1), IntArray(1))
                (computed[0] as IntArray)[0] = 0
                (computed[1] as IntArray)[0] = checksum
                val stateHolder = ReflectionHelper.loadClass(
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 3,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    131 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)
                ) as Class<*>
                // The array is stored before the timestamp, so a later call within the window
                // finds a matching array for the time it reads.
                stateHolder.getField(
                    decodeStaticA(encodedA[30].toInt(), encodedA[43], (-encodedA[49]).toByte().toShort())
                ).set(null, computed)
                // The time is recorded only after the array is stored; a failure before this point
                // leaves the old timestamp, and the next call refreshes again.
                val checkedAt = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ReflectionHelper.loadClass(
                    4 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    ExpandableListView.getPackedPositionType(0L).toChar(), 131 - View.resolveSize(0, 0)
                ) as Class<*>
                val nameSeed = encodedA[40]
                timeHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).set(null, checkedAt)
                computed
            }
            // Both paths yield an array whose first two elements are single-element IntArrays; the
            // comparison is the same whether the array was cached or just built.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // Mismatch path: constructs IntegrityMismatch with 4096 as its third argument and
                // keeps no reference to it.
                IntegrityMismatch(actual, expected, 4096)
                // Applying !! to a null Int throws NullPointerException while the toast's
                // arguments are evaluated, so makeText is never reached and onCreate ends with
                // that exception.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // The label lets the block exit early when no Context is available. Here the window is
        // 1983, and the timestamp and array live on a different holder class than in the first
        // block.
        run secondCheck@{
            val needsRefresh = try {
                val timeHolder = ReflectionHelper.loadClass(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 37,
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), TextUtils.indexOf("", "", 0, 0) + 142
                ) as Class<*>
                val checkedAt = timeHolder.getField(
                    decodeStaticA(85, encodedA[5], encodedA[55].toShort())
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1983L <
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*> = if (!needsRefresh) {
                (ReflectionHelper.loadClass(
                    37 - TextUtils.indexOf("", "", 0), (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                    TextUtils.getTrimmedLength("") + 142
                ) as Class<*>).getField(decodeStaticA(81, 29, encodedA[17].toShort())).get(null) as Array<*>
            } else {
                // Looks up a class and a static no-argument getter by decoded names and calls it
                // to obtain a Context; that result is narrowed to its application context.
                val providerResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    true, charArrayOf(), Color.blue(0) + 4, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 26,
                    189 - (ViewConfiguration.getKeyRepeatDelay() shr 16), providerResult
                )
                val providerClass = Class.forName(providerResult[0] as String)
                val getterResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    false, charArrayOf(), 7 - TextUtils.getTrimmedLength(""),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 18,
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 196, getterResult
                )
                var context = providerClass.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context the block is left without storing an array or a time. The stored
                // timestamp stays as it was, so the next run decides on a refresh the same way.
                if (context == null) {
                    return@secondCheck
                }
                // The checksum comes from a static method taking Any, called with this fragment as
                // the argument.
                val checksum = try {
                    val classSeed = encodedB[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeStringB(classSeed.toInt(), classSeed.toShort(), classSeed.toInt(), classResult)
                    val checksumClass = Class.forName(classResult[0] as String)
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeStringB(
                        (-encodedB[31]).toByte().toInt(), encodedB[9].toShort(), encodedB[25].toInt(), methodResult
                    )
                    checksumClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first block, the array is built by a static method taking the Context
                // and the checksum, and that method alone decides what indices 0 and 1 hold.
                val computed = try {
                    val stateHolder = ReflectionHelper.loadClass(
                        Gravity.getAbsoluteGravity(0, 0) + 37, (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        AudioTrack.getMinVolume().compareTo(0.0f) + 142
                    ) as Class<*>
                    val nameSeed = encodedA[11]
                    stateHolder.getMethod(
                        decodeStaticA(62, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.loadClass(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 37, Color.red(0).toChar(), Color.argb(0, 0, 0, 0) + 142
                ) as Class<*>).getField(decodeStaticA(81, 29, encodedA[17].toShort())).set(null, computed)
                // The time is read with the same decoded class and method as the staleness test,
                // so the stored value and the later comparison use one clock.
                val checkedAt = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ReflectionHelper.loadClass(
                    36 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 142
                ) as Class<*>
                timeHolder.getField(decodeStaticA(85, encodedA[5], encodedA[55].toShort())).set(null, checkedAt)
                computed
            }
            // Same comparison as the first block: index 0 is actual, index 1 is expected.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // Third argument 512 here. Each block passes its own value (4096, 512, 4), which
                // tells apart which check failed.
                IntegrityMismatch(actual, expected, 512)
                // (actual - 1) * actual multiplies two consecutive ints, which is always even, and
                // stays even after Int overflow because wrapping is modulo 2^32. So % 2 gives 0
                // and the division throws ArithmeticException. Example: actual 5 gives 4 * 5 = 20,
                // 20 % 2 = 0, then 5 / 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Same shape as the second block, with a window of 1989. This block reads its timestamp
        // from the field name that the first block uses for its array, and its array from the name
        // used there for the timestamp.
        run thirdCheck@{
            val needsRefresh = try {
                val checkedAt = (ReflectionHelper.loadClass(
                    37 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), Color.alpha(0) + 142
                ) as Class<*>).getField(
                    decodeStaticA(encodedA[30].toInt(), encodedA[43], (-encodedA[49]).toByte().toShort())
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1989L <
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*> = if (!needsRefresh) {
                val stateHolder = ReflectionHelper.loadClass(
                    37 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                    141 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>
                val nameSeed = encodedA[40]
                stateHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).get(null) as Array<*>
            } else {
                val providerResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    true, charArrayOf(), SystemClock.elapsedRealtime().compareTo(0L) + 3,
                    26 - TextUtils.getTrimmedLength(""), 188 - TextUtils.indexOf("", '0'), providerResult
                )
                val providerClass = Class.forName(providerResult[0] as String)
                val getterResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    false, charArrayOf(), 7 - (ViewConfiguration.getTapTimeout() shr 16),
                    18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    196 - (ViewConfiguration.getLongPressTimeout() shr 16), getterResult
                )
                var context = providerClass.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // As in the second block, no Context means nothing is stored and no comparison
                    // is made.
                    return@thirdCheck
                }
                val checksum = try {
                    val classSeed = encodedB[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeStringB(classSeed.toInt(), classSeed.toShort(), classSeed.toInt(), classResult)
                    val checksumClass = Class.forName(classResult[0] as String)
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeStringB(
                        (-encodedB[31]).toByte().toInt(), encodedB[9].toShort(), encodedB[25].toInt(), methodResult
                    )
                    checksumClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The array comes from a static method taking (Context, int) on the holder class,
                // called with the application context and the checksum.
                val computed = try {
                    (ReflectionHelper.loadClass(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37,
                        TextUtils.getCapsMode("", 0, 0).toChar(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 142
                    ) as Class<*>).getMethod(
                        decodeStaticA(81, 29, encodedA[17].toShort()), Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ReflectionHelper.loadClass(
                    38 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), Color.alpha(0).toChar(),
                    142 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)
                ) as Class<*>
                val nameSeed = encodedA[40]
                stateHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).set(null, computed)
                val checkedAt = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ReflectionHelper.loadClass(
                    37 - View.getDefaultSize(0, 0), (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    KeyEvent.normalizeMetaState(0) + 142
                ) as Class<*>
                timeHolder.getField(
                    decodeStaticA(encodedA[30].toInt(), encodedA[43], (-encodedA[49]).toByte().toShort())
                ).set(null, checkedAt)
                computed
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // Third argument 4 identifies this check; the next line throws through the same
                // division by zero as in the second block.
                IntegrityMismatch(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fourth check, with a window of 1945. It needs no Context: the array comes from a static
        // method taking only the checksum.
        run {
            val needsRefresh = try {
                val timeHolder = ReflectionHelper.loadClass(
                    37 - KeyEvent.normalizeMetaState(0), KeyEvent.normalizeMetaState(0).toChar(),
                    143 - AudioTrack.getMaxVolume().compareTo(0.0f)
                ) as Class<*>
                val nameSeed = encodedA[11]
                val checkedAt = timeHolder.getField(
                    decodeStaticA(62, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort())
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1945L <
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*> = if (!needsRefresh) {
                (ReflectionHelper.loadClass(
                    TextUtils.getTrimmedLength("") + 37, Color.green(0).toChar(), 142 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getField(decodeStaticA(29, encodedA[17], encodedA[55].toShort())).get(null) as Array<*>
            } else {
                val checksum = try {
                    val classSeed = encodedB[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeStringB(classSeed.toInt(), classSeed.toShort(), classSeed.toInt(), classResult)
                    val checksumClass = Class.forName(classResult[0] as String)
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeStringB(
                        (-encodedB[31]).toByte().toInt(), encodedB[9].toShort(), encodedB[25].toInt(), methodResult
                    )
                    checksumClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val computed = try {
                    val stateHolder = ReflectionHelper.loadClass(
                        37 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        TextUtils.getTrimmedLength("").toChar(), 141 - TextUtils.indexOf("", '0')
                    ) as Class<*>
                    val nameSeed = encodedA[40]
                    stateHolder.getMethod(
                        decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, checksum) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.loadClass(
                    38 - SystemClock.elapsedRealtimeNanos().compareTo(0L), Color.argb(0, 0, 0, 0).toChar(),
                    142 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getField(decodeStaticA(29, encodedA[17], encodedA[55].toShort())).set(null, computed)
                val checkedAt = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ReflectionHelper.loadClass(
                    37 - View.combineMeasuredStates(0, 0), (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 142
                ) as Class<*>
                val nameSeed = encodedA[11]
                timeHolder.getField(
                    decodeStaticA(62, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort())
                ).set(null, checkedAt)
                computed
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On mismatch the array must also have a third element that is a String. It is added
            // to a list that is then dropped, and the division by zero throws.
            if (actual != expected) {
                ArrayList<String>().add(state[2] as String)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fifth check, with a window of 1955. The holder classes are loaded with different seeds
        // from the earlier blocks, and the array comes from a method named through decodeStaticJ.
        run fifthCheck@{
            val needsRefresh = try {
                val timeHolder = ReflectionHelper.loadClass(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 28,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60048).toChar(),
                    (Process.myTid() shr 22) + 179
                ) as Class<*>
                val nameSeed = encodedA[40]
                val checkedAt = timeHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1955L <
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*> = if (!needsRefresh) {
                (ReflectionHelper.loadClass(
                    TextUtils.getTrimmedLength("") + 27,
                    (60048 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    View.MeasureSpec.getMode(0) + 179
                ) as Class<*>).getField(decodeStaticA(81, 29, encodedA[17].toShort())).get(null) as Array<*>
            } else {
                val providerResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    true, charArrayOf(), 3 - TextUtils.indexOf("", '0', 0, 0),
                    KeyEvent.getModifierMetaStateMask().toByte() + 27,
                    ExpandableListView.getPackedPositionType(0L) + 189, providerResult
                )
                val providerClass = Class.forName(providerResult[0] as String)
                val getterResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    false, charArrayOf(), 7 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                    18 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 196, getterResult
                )
                var context = providerClass.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum = try {
                    val classSeed = encodedB[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeStringB(classSeed.toInt(), classSeed.toShort(), classSeed.toInt(), classResult)
                    val checksumClass = Class.forName(classResult[0] as String)
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeStringB(
                        (-encodedB[31]).toByte().toInt(), encodedB[9].toShort(), encodedB[25].toInt(), methodResult
                    )
                    checksumClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val computed = try {
                    // The target class and method names both derive from encodedJ[9]: the class
                    // uses its negation and that minus one; the method uses it plus one and its
                    // negation.
                    val classSeed = (-encodedJ[9]).toByte()
                    val classSeedNext = (classSeed - 1).toByte()
                    val targetClass = Class.forName(decodeStaticJ(classSeed.toShort(), classSeedNext, classSeedNext.toShort()))
                    val methodSeed = (encodedJ[9] + 1).toByte()
                    val methodSeedNext = (-encodedJ[9]).toByte()
                    val methodName = decodeStaticJ(methodSeed.toShort(), methodSeedNext, methodSeedNext.toShort())
                    val parameterResult = arrayOfNulls<Any>(1)
                    // The first parameter type is resolved by name through decodeStringB. The
                    // other two are primitive ints, and the call passes the checksum and the
                    // constant 4.
                    decodeStringB(37, (-encodedB[32]).toByte().toShort(), encodedB[9].toInt(), parameterResult)
                    val parameterTypes = arrayOf(
                        Class.forName(parameterResult[0] as String), Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, checksum, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ReflectionHelper.loadClass(
                    (Process.myTid() shr 22) + 27, (60048 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 179
                ) as Class<*>).getField(decodeStaticA(81, 29, encodedA[17].toShort())).set(null, computed)
                val checkedAt = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ReflectionHelper.loadClass(
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 26,
                    (60048 - AudioTrack.getMinVolume().compareTo(0.0f)).toChar(), 179 - View.MeasureSpec.getMode(0)
                ) as Class<*>
                val nameSeed = encodedA[40]
                timeHolder.getField(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort())
                ).set(null, checkedAt)
                computed
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On mismatch the whole state array is handed to two static methods found by
                // literal names on separately loaded classes. Both results are collected in a list
                // that is then dropped.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    (ReflectionHelper.loadClass(
                        threadTime.compareTo(-1L) + 22, (63938 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        1153 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ReflectionHelper.loadClass(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 23,
                        (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 63938).toChar(),
                        1152 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // Throws NullPointerException through the same !! on null as the first block,
                // after both report calls have run.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Reached only when every check matched or was skipped for lack of a Context.
        super.onCreate(savedInstanceState)
        // The presenter is given this fragment as its view, which lets it call the view methods
        // below.
        presenter = ActivationEventLoginPresenter(this)
    }

    /**
     * Repeats the staleness check and refresh once more, with a window of 2029. It decodes the
     * time class and method names itself, because the ones in onCreate are local to that method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val needsRefresh = try {
            val timeHolder = ReflectionHelper.loadClass(
                View.resolveSize(0, 0) + 37, (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                142 - (ViewConfiguration.getScrollBarSize() shr 8)
            ) as Class<*>
            val nameSeed = encodedA[11]
            val checkedAt = timeHolder.getField(
                decodeStaticA(62, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort())
            ).getLong(null)
            // The time names are decoded only when a time was recorded; on -1 the refresh is
            // chosen without reading the clock.
            if (checkedAt == -1L) {
                true
            } else {
                val deadline = checkedAt + 2029L
                val timeClassResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    false, charArrayOf(), View.MeasureSpec.getSize(0) + 13,
                    KeyEvent.getModifierMetaStateMask().toByte() + 23, TextUtils.lastIndexOf("", '0', 0) + 190,
                    timeClassResult
                )
                val timeClass = Class.forName(timeClassResult[0] as String)
                val timeMethodResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    true, charArrayOf(), Color.argb(0, 0, 0, 0) + 12, TextUtils.indexOf("", '0') + 16,
                    193 - View.combineMeasuredStates(0, 0), timeMethodResult
                )
                deadline < (timeClass.getDeclaredMethod(timeMethodResult[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val state: Array<*> = if (!needsRefresh) {
            (ReflectionHelper.loadClass(
                38 - SystemClock.elapsedRealtimeNanos().compareTo(0L), KeyEvent.keyCodeFromString("").toChar(),
                TextUtils.getTrimmedLength("") + 142
            ) as Class<*>).getField(decodeStaticA(29, encodedA[17], encodedA[55].toShort())).get(null) as Array<*>
        } else {
            val checksum = try {
                val classSeed = encodedB[25]
                val classResult = arrayOfNulls<Any>(1)
                decodeStringB(classSeed.toInt(), classSeed.toShort(), classSeed.toInt(), classResult)
                val checksumClass = Class.forName(classResult[0] as String)
                val methodResult = arrayOfNulls<Any>(1)
                decodeStringB(
                    (-encodedB[31]).toByte().toInt(), encodedB[9].toShort(), encodedB[25].toInt(), methodResult
                )
                checksumClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The array is rebuilt from the checksum alone, as in the fourth block of onCreate.
            val computed = try {
                val stateHolder = ReflectionHelper.loadClass(
                    TextUtils.getCapsMode("", 0, 0) + 37, (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    141 - Process.getGidForName("")
                ) as Class<*>
                val nameSeed = encodedA[40]
                stateHolder.getMethod(
                    decodeStaticA(nameSeed.toInt(), (nameSeed.toInt() and 0x1e).toByte(), (-encodedA[56]).toByte().toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, checksum) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ReflectionHelper.loadClass(
                37 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar(), TextUtils.getOffsetAfter("", 0) + 142
            ) as Class<*>).getField(decodeStaticA(29, encodedA[17], encodedA[55].toShort())).set(null, computed)
            val checkedAt = try {
                val timeClassResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    false, charArrayOf(), 14 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    22 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 188, timeClassResult
                )
                val timeClass = Class.forName(timeClassResult[0] as String)
                val timeMethodResult = arrayOfNulls<Any>(1)
                decodeReversed(
                    true, charArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 12, 15 - Color.red(0),
                    193 - TextUtils.indexOf("", "", 0, 0), timeMethodResult
                )
                timeClass.getDeclaredMethod(timeMethodResult[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ReflectionHelper.loadClass(
                TextUtils.lastIndexOf("", '0') + 38,
                (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                142 - (ViewConfiguration.getScrollBarSize() shr 8)
            ) as Class<*>
            val nameSeed = encodedA[11]
            timeHolder.getField(
                decodeStaticA(62, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort())
            ).set(null, checkedAt)
            computed
        }
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On mismatch the third element is read as a String and the !! on null throws, so the
        // layout is never inflated and no view is returned.
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        val layout = inflater.inflate(R.layout.fragment_event_activation_login, null)
        // Every view lookup comes before onViewReady, so view callbacks the presenter makes from
        // there find the fields set.
        prireRoPolicyContainer = layout.findViewById(R.id.prireRoPolicyContainer)
        titleTextView = layout.findViewById(R.id.titleTextView)
        descriptionTextView = layout.findViewById(R.id.descriptionTextView)
        emailTextInput = layout.findViewById(R.id.emailTextInput)
        passwordTextInput = layout.findViewById(R.id.passwordTextInput)
        button = layout.findViewById(R.id.button)
        progressBar = layout.findViewById(R.id.progressBar)
        noticesHtml = layout.findViewById(R.id.noticesHtml)

        // Called once per created view; the presenter is the one made in onCreate and lives as
        // long as the fragment.
        presenter.onViewReady()
        return layout
    }

    /**
     * Listeners are set on each start rather than in onCreateView, which makes the duplicate guard
     * in initListeners necessary.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        // A click while isButtonEnabled() returns false is swallowed; the presenter only hears
        // clicks made while the button counts as enabled.
        button.setOnClickListener {
            if (isButtonEnabled()) presenter.onButtonClicked()
        }

        // onStart runs again after a stop, so the watchers are taken off before they are added.
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
        emailTextInput.editText?.addTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.addTextChangedListener(passwordTextWatcher)
    }

    /**
     * Makes the notices view visible and renders the markup. LinkMovementMethod lets tapped links
     * in the rendered spans open.
     */
    override fun showNoticesHtml(html: String) {
        noticesHtml.apply {
            visibility = View.VISIBLE
            // FROM_HTML_MODE_COMPACT only exists from API 24 (N). Older devices take the
            // deprecated single-argument overload.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    /**
     * Each call appends another view without removing earlier ones, so repeated calls stack policy
     * views in the container.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val policyView = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(policyView)
    }

    /**
     * If editText is null, Kotlin's toString on a null receiver returns the text "null", not an
     * empty string; the password getter behaves the same way.
     */
    override fun getEmailInputValue() = emailTextInput.editText?.text.toString()
    override fun getPasswordInputValue() = passwordTextInput.editText?.text.toString()
    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }

    /**
     * Navigates to sync with the activation code and the activation-plus data, passing null sync
     * params. It does nothing while offline when the no-internet dialog could be shown.
     */
    override fun activateWithActivationPlus(activationCode: String,
                                            activationPlus: NodeInfo.ActivationPlus) {
        if (internetDialogIsShown(parentFragmentManager)) return

        findNavController().navigate(
            SyncFragment.syncFragmentDirections(
                activationCode,
                null,
                activationPlus
            )
        )
    }

    /**
     * Returns true only when offline and a fragment manager was given, after showing the dialog
     * under the tag "no_internet_dialog". Offline with a null manager returns false, so the caller
     * navigates anyway; online it also returns false.
     */
    private fun internetDialogIsShown(fragmentManager: FragmentManager?): Boolean {
        if (!NetworkState.isOnline()) {
            // show returns Unit, so let yields a non-null value whenever the manager exists; the
            // elvis branch runs only for a null manager.
            fragmentManager?.let { NoInternetDialog().show(it, "no_internet_dialog") } ?: return false
            return true
        }
        return false
    }

    /**
     * Asks whether to reopen the event. Yes navigates to sync with the flags set by the chain
     * below and no activation-plus data; No hands control back to the presenter.
     */
    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // The sync params are built only when Yes is clicked, from SyncParams.INSTANCE with both
        // the event-list and invitation flags set to false.
        val okListener = DialogInterface.OnClickListener { _, _ ->
            val syncParams = SyncParams.INSTANCE
                .openedFromEventList(false)
                .isAnInvitation(false)

            findNavController().navigate(
                SyncFragment.syncFragmentDirections(
                    activationCode,
                    syncParams,
                    null
                )
            )
        }
        // Shown on childFragmentManager, so the dialog belongs to this fragment rather than to its
        // host.
        YesNoDialog().showSelf(childFragmentManager, title, message, okListener,
            DialogInterface.OnClickListener { _, _ -> presenter.onReopenEventDeclined() })
    }

    /**
     * The watchers come off before the fields are cleared; otherwise clearing would send empty
     * strings to the presenter through onEmailChanged and onPasswordChanged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
        emailTextInput.editText?.text = null
        passwordTextInput.editText?.text = null
    }

    /**
     * The byte arrays are the sources read by decodeStaticA (encodedA), decodeStringB (encodedB)
     * and decodeStaticJ (encodedJ); cipherKey feeds decodeReversed.
     */
    companion object {
        @JvmField
        val encodedJ: ByteArray = byteArrayOf()

        @JvmField
        val lengthK: Int = 131

        @JvmField
        val encodedA: ByteArray = byteArrayOf()

        @JvmField
        val lengthB: Int = 153

        private var encodedB: ByteArray = byteArrayOf()

        @JvmField
        val encodedBKey: Int = 65

        private var cipherKey: Int = 0

        /**
         * Runs when the companion is initialized, so cipherKey is set before any instance method
         * calls decodeReversed.
         */
        init {
            initCipherKey()
        }

        internal fun initCipherKey() {
            cipherKey = -1862410430
        }

        /**
         * Builds length chars from chars[i] plus offset minus a key-derived value. It then rotates
         * the chars left by shift when shift is positive, reverses them when reverse is true, and
         * puts the String in out[0], which callers read and cast.
         */
        private fun decodeReversed(reverse: Boolean, chars: CharArray, shift: Int, length: Int, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = state.current + offset
                // The key is widened to Long, xored with the constant, and toInt keeps the low 32
                // bits of that result, which are subtracted from each char code.
                result[state.index] =
                    (result[state.index].code - (cipherKey.toLong() xor -0x20700de46f0220e8L).toInt()).toChar()
                state.index++
            }
            // Left rotation through a copy: the first shift chars move to the end. Example: length
            // 5, shift 2, "abcde" becomes "cdeab". A shift above length would make the copy
            // lengths negative.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal happens after the rotation: "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Produces 34 - lengthOffset bytes, for example 30 for lengthOffset 4. The first byte is
         * 119 - seed; each later byte is the previous value minus encodedA[index] minus 1. The
         * bytes are decoded as ISO-8859-1, one char per byte.
         */
        private fun decodeStaticA(start: Int, lengthOffset: Byte, seed: Short): String {
            var value = 119 - seed
            var index = start + 4
            val source = encodedA
            val length = 34 - lengthOffset
            val bytes = ByteArray(length)
            var position: Int
            if (source == null) {
                value = length + -index - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // The index is advanced before each read, so the first byte read from the source
                // is at start + 5.
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -source[index] - 1
                position = next
            }
        }

        /**
         * Produces lengthSeed * 41 + 20 bytes, for example 20 for lengthSeed 0. It starts at 99 -
         * valueSeed * 26 and reads from index indexSeed * 60 + 4, adding each source byte to the
         * running value.
         */
        private fun decodeStaticJ(lengthSeed: Short, indexSeed: Byte, valueSeed: Short): String {
            val length = lengthSeed * 41 + 20
            var value = 99 - valueSeed * 26
            var index = indexSeed * 60 + 4
            val source = encodedJ
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                var next = index
                next++
                position = 0
                value = index + value
                index = next
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val current = source[index]
                index++
                value = current + value
            }
        }

        /**
         * Produces lengthSeed * 7 + 16 bytes, for example 30 for lengthSeed 2. It starts at 106 -
         * valueSeed, reads encodedB from 41 - indexSeed, and subtracts each byte plus 4 from the
         * running value; the String goes into out[0].
         */
        private fun decodeStringB(indexSeed: Int, valueSeed: Short, lengthSeed: Int, out: Array<Any?>) {
            val source = encodedB
            var index = 41 - indexSeed
            val length = lengthSeed * 7 + 16
            var value = 106 - valueSeed
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (source == null) {
                val distance = last - index
                index++
                value = distance - 4
                position = -1
            }
            while (true) {
                // The position starts at -1 and is incremented first, so the first write lands at
                // index 0 and the loop ends after writing index length - 1.
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val current = source[index]
                index++
                value = value - current - 4
            }
        }
    }

}
