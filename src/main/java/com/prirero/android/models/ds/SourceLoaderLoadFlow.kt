/*
 * Makes one GET request to an endpoint and emits the response converted to the caller's type, but
 * first compares two stored integer values. loadHookArrays supplies those values from static
 * fields reached by reflection. It keeps an array in a "write" field and its creation time in a
 * "read" field, and rebuilds both when the time is unset or too old. If the first integers of the
 * two arrays differ, two reflective methods receive the array and invoke throws before any request
 * is made.
 */
package com.prirero.android.models.ds

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.IntArrayHolder
import o.MkdirsSafeConfig
import o.ReflectionHelper
import o.ApiClient

class SourceLoaderLoadFlow<T>(
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) {

    suspend operator fun invoke(flowCollector: FlowCollector<T?>) {

        // Integrity check: the two stored values must match, otherwise the app is made to crash
        val res = loadHookArrays()
        // A null result means no application context was found, so the check is skipped and the
        // request still runs.
        if (res != null) {
            // Only element 0 of each IntArray is compared: index 1 holds the reference value and
            // index 0 the value being checked.
            val now = (res[1] as IntArray)[0]
            val hookMs = (res[0] as IntArray)[0]
            if (hookMs != now) {
                val hooks = ArrayList<Any?>()
                val first = try {
                    (ReflectionHelper.classFor(
                        23 - TextUtils.getCapsMode("", 0, 0),
                        (TextUtils.getTrimmedLength("") + 63938).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 1152
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, res)
                } catch (e: Throwable) {
                    // Unwraps the reflective InvocationTargetException so the target method's own
                    // exception propagates instead.
                    throw e.cause ?: e
                }
                hooks.add(first)
                val second = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ReflectionHelper.classFor(
                        23 - View.MeasureSpec.getSize(0),
                        (View.MeasureSpec.getMode(0) + 63938).toChar(),
                        1153 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, res)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                hooks.add(second)
                IntArrayHolder(hookMs, now, MkdirsSafeConfig.DEFAULT, hooks)
                Toast.makeText(null, hookMs + (null as Int?)!!, 1).show()
            }
        }


        // Fetch the endpoint with GET and convert the response to the requested type
        val resp = apiClient.request("GET", endpoint, headers = additionalHeaders, flag = cache)

        // convertValue remaps the already decoded response rather than parsing text, so resp must
        // have a shape Jackson can map onto T, or this throws before anything is emitted.
        val oo = ApiClient.objectMapper().convertValue(resp, typeRef)
        // One value is emitted per invocation, and only after the request and the conversion have
        // succeeded.
        flowCollector.emit(oo)
    }

    // Returns the stored check values, recomputing them when unset or older than 1865 ms;
    // null when no application context is available
    private fun loadHookArrays(): Array<Any?>? {
        // The cached array is reused only while read is set and at most 1865 ms old: with read at
        // 10000 and a clock of 11866 it is stale, while at 11865 it is still fresh.
        val stale = try {
            val length = PointF.length(0.0f, 0.0f)
            val stored = (ReflectionHelper.classFor(
                27 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (60048 - Color.green(0)).toChar(),
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 179
            ) as Class<*>).getField("read").getLong(null)
            stored == -1L || stored + 1865L < Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure becomes a bare RuntimeException with no cause attached.
            throw RuntimeException()
        }
        if (!stale) {
            return (ReflectionHelper.classFor(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 27,
                ((ViewConfiguration.getTapTimeout() shr 16) + 60048).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 179
            ) as Class<*>).getField("write").get(null) as Array<Any?>
        } else {
            // ActivityThread.currentApplication is called by reflection, and its
            // applicationContext is used whenever the application is non-null.
            var context: Context? = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            context ?: return null
            // The identity hash of this loader instance is passed with the constant 4 to the
            // method that builds the array.
            val hash = System.identityHashCode(this)
            val res = try {
                Class.forName("com.prirero.android.fragments.conversation.ConversationNavFragment\$onCreateView\$3\$invokeSuspend\$\$inlined\$load\$default\$8\$1")
                    .getMethod("IconCompatParcelizer", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, context, hash, 4) as Array<Any?>
            } catch (t: Throwable) {
                throw (t.cause ?: t)
            }
            (ReflectionHelper.classFor(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 27,
                (60048 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                179 - TextUtils.getCapsMode("", 0, 0)
            ) as Class<*>).getField("write").set(null, res)
            // The time is read after write has been set, so the 1865 ms window starts once the new
            // array is stored.
            val timestamp = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val complexToFloat = TypedValue.complexToFloat(0)
            (ReflectionHelper.classFor(
                27 - ExpandableListView.getPackedPositionType(0L),
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 60047).toChar(),
                179 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            ) as Class<*>).getField("read").set(null, timestamp)
            // The freshly built array is returned directly rather than read back from the write
            // field.
            return res
        }
    }

}
