/*
 * Stores the four corners of a quadrilateral as Jackson-mapped floats and writes data-class
 * members by hand: component functions, copy, equals, hashCode and toString. Each of those reads
 * the backing storedY4, so only the public y4 getter runs the reflective integrity check before
 * returning that same value. The check keeps a timestamp in a "read" field and a state array in a
 * "write" field of classes resolved through ReflectionHelper. A missing or stale timestamp
 * refetches the state and refreshes both fields, and a mismatch inside the state stops the getter
 * from returning.
 */
package com.prirero.android.models.pdf

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import o.IntArrayHolder
import o.MkdirsSafeConfig
import o.ReflectionHelper

/**
 * y4 is a plain constructor parameter, not a property, so Jackson and copy hand it straight to
 * storedY4 while the public y4 is the checked getter.
 */
class QuadPoints(
    @JsonProperty("x1") val x1: Float,
    @JsonProperty("y1") val y1: Float,
    @JsonProperty("x2") val x2: Float,
    @JsonProperty("y2") val y2: Float,
    @JsonProperty("x3") val x3: Float,
    @JsonProperty("y3") val y3: Float,
    @JsonProperty("x4") val x4: Float,
    @JsonProperty("y4") y4: Float
) {
    /**
     * Holds the real y4; reading it directly keeps equality, hashing, destructuring and printing
     * from triggering the check.
     */
    private val storedY4: Float = y4

    // Runs an integrity check whose state is cached in reflected "read"/"write" fields
    // and refreshed when older than 1877 ms; a mismatch ends in a deliberate crash.
    val y4: Float
        get() {
            // The cache counts as valid only when a timestamp was stored (not -1) and it is at
            // most 1877 ms behind SystemClock.elapsedRealtime(); stored 10000 with now 11500
            // reuses the state, now 12000 refetches it.
            val cacheValid: Boolean = try {
                val cachedAt = (ReflectionHelper.resolveClass(
                    (ViewConfiguration.getTouchSlop() shr 8) + 27,
                    (MotionEvent.axisFromString("") + 60049).toChar(),
                    179 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getField("read").getLong(null)
                cachedAt != -1L && cachedAt + 1877L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure while reading the timestamp surfaces as a bare
                // RuntimeException without the original cause.
                throw RuntimeException()
            }
            val state: Array<Any?>
            // On the cached path the state is the array last stored in the "write" field.
            if (cacheValid) {
                @Suppress("UNCHECKED_CAST")
                state = (ReflectionHelper.resolveClass(
                    27 - Gravity.getAbsoluteGravity(0, 0),
                    (60048 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                    (android.os.Process.myTid() shr 22) + 179
                ) as Class<*>).getField("write").get(null) as Array<Any?>
            } else {
                // Takes the running Application through ActivityThread.currentApplication and
                // switches to its application context.
                var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the check is skipped and y4 is returned as stored.
                if (context == null) {
                    return storedY4
                }
                val identityHashCode = System.identityHashCode(this)
                // Invokes a static method by name with the context, this object's identity hash
                // and 4, expecting an Object array as the state.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = identityHashCode
                    args[0] = context
                    @Suppress("UNCHECKED_CAST")
                    Class.forName("com.prirero.android.fragments.BlocksListNavFragment\$loadBlocks\$3\$invokeSuspend\$\$inlined\$load\$default\$10\$2\$1")
                        .getMethod("IconCompatParcelizer", Context::class.java, Int::class.java, Int::class.java)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps thrown errors in InvocationTargetException, so the
                    // underlying cause is rethrown when there is one.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ReflectionHelper.resolveClass(
                    TextUtils.indexOf("", "") + 27,
                    (60048 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                    179 - KeyEvent.keyCodeFromString("")
                ) as Class<*>).getField("write").set(null, state)
                // The state is saved to "write" before the current time goes to "read", so a later
                // call within 1877 ms takes the cached branch with a filled array.
                val now: Long = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val offset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 27
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val complexToFloat = TypedValue.complexToFloat(0)
                (ReflectionHelper.resolveClass(
                    offset,
                    (60047 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                    179 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                ) as Class<*>).getField("read").set(null, now)
            }
            // Both slots must hold IntArrays; only their first elements are compared, and equal
            // values fall through to return y4.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two values derived from the state by further static reflective
                // calls are collected and passed with the actual and expected values into an
                // IntArrayHolder.
                val reportData = ArrayList<Any?>()
                val first: Any? = try {
                    (ReflectionHelper.resolveClass(
                        22 - MotionEvent.axisFromString(""),
                        (63938 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        1152 - (android.os.Process.myPid() shr 22)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    // Same unwrapping as above, so the caller sees the real exception rather than
                    // the reflection wrapper.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reportData.add(first)
                val second: Any? = try {
                    (ReflectionHelper.resolveClass(
                        (android.os.Process.myTid() shr 22) + 23,
                        (Color.blue(0) + 63938).toChar(),
                        1152 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reportData.add(second)
                IntArrayHolder(actual, expected, MkdirsSafeConfig.defaultConfig, reportData)
                // The non-null assertion on a null Int throws NullPointerException before makeText
                // runs, so this path never reaches the return.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
            return storedY4
        }

    operator fun component1(): Float = x1

    operator fun component2(): Float = y1

    operator fun component3(): Float = x2

    operator fun component4(): Float = y2

    operator fun component5(): Float = x3

    operator fun component6(): Float = y3

    operator fun component7(): Float = x4

    /**
     * Destructuring the eighth element yields storedY4 without running the check.
     */
    operator fun component8(): Float = storedY4

    /**
     * y4 defaults to storedY4, so copying never runs the check.
     */
    fun copy(
        @JsonProperty("x1") x1: Float = this.x1,
        @JsonProperty("y1") y1: Float = this.y1,
        @JsonProperty("x2") x2: Float = this.x2,
        @JsonProperty("y2") y2: Float = this.y2,
        @JsonProperty("x3") x3: Float = this.x3,
        @JsonProperty("y3") y3: Float = this.y3,
        @JsonProperty("x4") x4: Float = this.x4,
        @JsonProperty("y4") y4: Float = this.storedY4
    ): QuadPoints = QuadPoints(x1, y1, x2, y2, x3, y3, x4, y4)

    /**
     * Floats are compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which
     * keeps equals consistent with Float.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QuadPoints) {
            return false
        }
        if (x1.compareTo(other.x1) != 0) {
            return false
        }
        if (y1.compareTo(other.y1) != 0) {
            return false
        }
        if (x2.compareTo(other.x2) != 0) {
            return false
        }
        if (y2.compareTo(other.y2) != 0) {
            return false
        }
        if (x3.compareTo(other.x3) != 0) {
            return false
        }
        if (y3.compareTo(other.y3) != 0) {
            return false
        }
        if (x4.compareTo(other.x4) != 0) {
            return false
        }
        if (storedY4.compareTo(other.storedY4) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the eight hashes in declaration order with the multiply-by-31 pattern, using
        // storedY4 so hashing bypasses the check.
        return ((((((x1.hashCode() * 31 + y1.hashCode()) * 31 + x2.hashCode()) * 31
                + y2.hashCode()) * 31 + x3.hashCode()) * 31 + y3.hashCode()) * 31
                + x4.hashCode()) * 31 + storedY4.hashCode()
    }

    override fun toString(): String {
        // Prints storedY4 under the name y4.
        return "QuadPoints(x1=$x1, y1=$y1, x2=$x2, y2=$y2, x3=$x3, y3=$y3, x4=$x4, y4=$storedY4)"
    }
}
