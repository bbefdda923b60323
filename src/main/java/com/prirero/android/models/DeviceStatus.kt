/*
 * Sends a device status report for the current event. A coroutine on the IO dispatcher builds the
 * status URL from the event's node URL and id, fills the request with platform, device,
 * identifier, app version, OS version and locale, and hands both to a RemoteUrlLoader. The URL
 * base and the platform value come from reflective calls, and platformName also runs a check whose
 * result and timestamp it stores in static fields that later calls read back. setIoDispatcher must
 * run before requestDeviceStatus for the new dispatcher to apply.
 */
package com.prirero.android.models

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.DependencyContainer
import common.AppInfo
import o.AppLog
import o.ClassResolver
import common.DeviceIdentity
import o.DeviceInfo
import o.IntArrayHolder
import o.MkdirsSafeConfig
import o.ReflectionHelper
import o.RemoteUrlLoader
import java.util.ArrayList
import java.util.HashMap

object DeviceStatus {
    /** Api endpoint to handle device status requests **/
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    /**
     * Mutable so a test dispatcher can be put in through setIoDispatcher, and read again on each
     * launch in requestDeviceStatus.
     */
    private var defaultIoDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        // With no current event there is no node URL or event id to address, so nothing is sent.
        if (DependencyContainer.appRepository.currentEvent == null) {
            return
        }
        requestDeviceStatus(DependencyContainer.appRepository.currentEvent!!)
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Returns at once, and the URL building and load run later on the dispatcher inside the
        // container's scope, so the caller never waits for the request.
        DependencyContainer.scope.launch(defaultIoDispatcher) {
            val deviceStatusUrl = getDeviceStatusEndpoint(prireRoEvent)
            val headers: MutableMap<String, String> = mutableMapOf("Content-Type" to "application/json")

            createRemoteUrlLoader(deviceStatusUrl, headers).apply {
                // The parameter map is assigned before load so that it goes out with the request.
                data = getDeviceStatusParams()
                load()
            }
        }
    }

    /**
     * Builds a new loader for every request, and no loader is reused between calls.
     */
    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: MutableMap<String, String>) =
            RemoteUrlLoader(deviceStatusEndpoint, headers)

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent) = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    fun getDeviceStatusParams(): HashMap<String, String> {
        return hashMapOf(
                Pair("platform", platformName()),
                Pair("device", deviceLongName()),
                Pair("device_id", udId()),
                Pair("app_version", appVersion()),
                Pair("os_version", osVersion()),
                Pair("system_locale", systemDefaultLocaleString())
        )
    }

    /**
     * Resolves a class by reflection and calls its static read(nodeUrl, eventId) for the event
     * base URL, then appends the status path, e.g. a base B becomes B + "/log/app/status".
     */
    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        val eventUrl = try {
            (ClassResolver.resolve((Color.rgb(0, 0, 0) + 16832060).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 32,
                    ExpandableListView.getPackedPositionChild(0L) + 1) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflection wraps errors thrown by the invoked method, so the underlying cause is
            // rethrown when there is one.
            throw e.cause ?: e
        }
        // If read returns null, the nullable concatenation yields "null/log/app/status".
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName(): String = DeviceInfo.deviceName()

    fun udId(): String = DeviceIdentity.getUdid()

    fun appVersion(): String = AppInfo.versionName()

    fun platformName(): String {
        // Runtime integrity check; its result is cached and reused for a short time
        val isCachedResultFresh = try {
            // Reads a stored timestamp from a static field, and a value of -1 counts as never
            // checked.
            val checkedAt = (ReflectionHelper.resolveClass(26 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (60048 - Color.green(0)).toChar(),
                    178 - ImageFormat.getBitsPerPixel(0)) as Class<*>).getField("read").getLong(null)
            // The stored result counts as fresh only while the stored time plus 1981 is at least
            // the current elapsedRealtime, e.g. a time stored at 10000 stays fresh through 11981.
            checkedAt != -1L && checkedAt + 1981L >= Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflective failure becomes a bare RuntimeException, and the original cause is
            // not attached.
            throw RuntimeException()
        }
        val checkResult: Array<*>
        if (isCachedResultFresh) {
            // On a fresh timestamp the result array stored earlier is reused instead of running
            // the check again.
            checkResult = (ReflectionHelper.resolveClass(27 - TextUtils.getTrimmedLength(""),
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 60048).toChar(),
                    178 - MotionEvent.axisFromString("")) as Class<*>).getField("write").get(null) as Array<*>
        } else {
            // Otherwise the application context comes from ActivityThread.currentApplication,
            // because this object holds no Context of its own.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the check is skipped, and the same platform name is still
            // returned.
            if (context == null) {
                return "android"
            }
            // The object's identity hash, together with the context and the constant 4, are the
            // inputs to the check.
            val identityHashCode = System.identityHashCode(this)
            checkResult = try {
                Class.forName("com.prirero.android.legalrequirements.dialog.EventPolicyDialog")
                        .getMethod("IconCompatParcelizer", Context::class.java, Int::class.java, Int::class.java)
                        .invoke(null, context, identityHashCode, 4) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new result goes into the static write field so that the fresh path above can
            // reuse it.
            val resultClassKey = 27 - (ViewConfiguration.getTapTimeout() shr 16)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val uptimeMillis = SystemClock.uptimeMillis()
            (ReflectionHelper.resolveClass(resultClassKey,
                    (60049 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                    180 - uptimeMillis.compareTo(0L)) as Class<*>).getField("write").set(null, checkResult)
            // The current elapsedRealtime is then stored in the read field, which starts a new
            // freshness window.
            val now: Long = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClassKey = 27 - KeyEvent.normalizeMetaState(0)
            val laterElapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ReflectionHelper.resolveClass(timeClassKey,
                    (laterElapsedRealtimeNanos.compareTo(0L) + 60047).toChar(),
                    179 - TextUtils.getOffsetBefore("", 0)) as Class<*>).getField("read").set(null, now)
        }
        // The result holds at least two int arrays, and when their first elements match the check
        // passes and the method simply returns.
        val secondValue = (checkResult[1] as IntArray)[0]
        val firstValue = (checkResult[0] as IntArray)[0]
        if (firstValue != secondValue) {
            // On a mismatch, two detail values are derived from the result array through static
            // reflective calls and collected in order.
            val details = ArrayList<Any?>()
            val firstDetail = try {
                val detailClassKey = 23 - View.MeasureSpec.getMode(0)
                val maxVolume = AudioTrack.getMaxVolume()
                (ReflectionHelper.resolveClass(detailClassKey,
                        (63939 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        TextUtils.lastIndexOf("", '0') + 1153) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(firstDetail)
            val secondDetail = try {
                val minVolume = AudioTrack.getMinVolume()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ReflectionHelper.resolveClass(23 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        (63939 - elapsedRealtime.compareTo(0L)).toChar(),
                        KeyEvent.normalizeMetaState(0) + 1152) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(secondDetail)
            // Built from both values, the default config and the details, and this construction is
            // the instance's only use here.
            IntArrayHolder(firstValue, secondValue, MkdirsSafeConfig.DEFAULT, details)
            Toast.makeText(null, firstValue + (null as Int?)!!, 1).show()
        }
        // This value goes into the status report whenever the method returns normally.
        return "android"
    }

    fun osVersion(): String = DeviceInfo.getOsVersion()

    fun systemDefaultLocaleString(): String {
        return DeviceInfo.getSystemDefaultLocaleString()
    }

    /**
     * Only coroutines launched afterwards use the new dispatcher, and ones already started keep
     * theirs.
     */
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        AppLog.logWarning(throwable)
    }
}
