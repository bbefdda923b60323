/*
 * Registers and unregisters this device for push notifications per event on background coroutines,
 * keeping its state in one shared PushStore. Registration resolves the event's base URL, then
 * readParams collects the FCM token and device data. The result is posted, and the returned token
 * is saved under the event's key in tokenPrefs while the key is dropped from pendingPrefs. Any
 * failure queues the event instead. Unregistration needs that saved token to build its URL, and
 * resendAll retries queued registrations and calls unregisterRemote for each entry that allTokens
 * returns.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.DeviceIdentity
import common.ErrorReporter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushRegistrar {
    private val pushStore = PushStore()
    private val ioDispatcher = Dispatchers.IO

    @JvmStatic
    fun registerCurrentEvent() {
        if (DependencyContainer.pushRepository().isCurrentEventInitialized) {
            val event = DependencyContainer.pushRepository().currentEvent
            val eventKey = PushStore.keyFor(event)
            // An event counts as new only when its key is in neither store, so events already
            // registered or waiting for a retry are not posted again.
            val isNewEvent = !pushStore.tokenPrefs.contains(eventKey) && !pushStore.pendingPrefs.contains(eventKey)
            if (isNewEvent) registerEvent(event)
        }
    }

    fun registerEvent(event: PrireRoEvent) {
        DependencyContainer.scope.launch(ioDispatcher) {
            try {
                // The event's base URL comes from a helper class loaded at runtime
                val baseUrl = try {
                    (ClassResolver.loadClass(
                        (54844 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                        (Process.myPid() shr 22) + 32,
                        Color.red(0),
                    ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid) as String
                } catch (e: Throwable) {
                    // Unwraps the reflective call's wrapper exception, so the outer catch logs the
                    // real cause and queues the event for retry.
                    throw e.cause ?: e
                }
                val registerUrl = baseUrl + "/push/register"
                val params = readParams()
                val result = DependencyContainer.pushRepository().registerPush(
                    url = registerUrl,
                    params = params,
                )
                if (result is NetworkResult.Success) {
                    val pushToken = result.data
                    val key = PushStore.keyFor(event)
                    // The token is saved before the pending entry is cleared, so the key is always
                    // in one of the stores and registerCurrentEvent keeps skipping it.
                    pushStore.tokenPrefs.edit().putString(key, pushToken.pushTokenId).apply()
                    pushStore.pendingPrefs.edit().remove(key).apply()
                }
                if (result is NetworkResult.Error) {
                    ErrorReporter.logWithCode(result.exception, result.httpCode.toString())
                    // HTTP failures are logged with their status code, and the event is queued so
                    // that resendAll can try again.
                    pushStore.enqueueRegister(event)
                }
            } catch (e: Exception) {
                logError(e)
                pushStore.enqueueRegister(event)
            }
        }
    }

    suspend fun readParams(): Map<String, String> {
        // Suspends until the FCM token task finishes; on failure it resumes with an exception that
        // reaches registerEvent's catch, which queues the event.
        val token = suspendCoroutine<String> { continuation ->
            val task: Task<String> = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener(TokenSuccessListener(continuation))
                .addOnFailureListener(TokenFailureListener(continuation))
        }
        val deviceName: String = DeviceInfo.deviceName()
        val deviceId: String = DeviceIdentity.getUdid()
        return mapOf(
            "platform" to "android",
            "app_version" to "2.12.1+1",
            "token" to token,
            "device_name" to deviceName,
            "device_id" to deviceId,
            "device_type" to "POD",
            "udid" to "N/A",
        )
    }

    fun unregisterEvent(event: PrireRoEvent) {
        val eventKey = PushStore.keyFor(event)
        // Clears any queued registration first, so resendAll will not register an event that is
        // being left.
        pushStore.pendingPrefs.edit().remove(eventKey).apply()
        // Without a stored token the event was never registered, so nothing is sent.
        val token = pushStore.tokenPrefs.getString(eventKey, null) ?: return
        val minVolume = AudioTrack.getMinVolume()
        // The event's base URL comes from a helper class loaded at runtime
        val baseUrl = try {
            (ClassResolver.loadClass(
                ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 54844).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 32,
                -1 - TextUtils.indexOf("", '0', 0, 0),
            ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            // Unlike registerEvent, this lookup runs on the caller's thread, and its failures are
            // thrown to the caller instead of being queued.
            throw e.cause ?: e
        }
        val unregisterPushUrl = baseUrl + "/push/"
        // The stored token becomes the last path segment, as in base + "/push/" + token.
        unregisterRemote(eventKey, unregisterPushUrl + token)
    }

    private fun unregisterRemote(eventKey: String, url: String) {
        DependencyContainer.scope.launch(ioDispatcher) {
            try {
                val result = DependencyContainer.pushRepository().unregister(
                    url = url
                )
                if (result is NetworkResult.Success) {
                    pushStore.sentPrefs.edit().remove(eventKey).apply()
                    pushStore.tokenPrefs.edit().remove(eventKey).apply()
                }
                if (result is NetworkResult.Error) {
                    ErrorReporter.logWithCode(result.exception, result.httpCode.toString())
                    // The full URL is queued with the key, so the call can be replayed without
                    // resolving the base URL again.
                    pushStore.enqueueUnregister(eventKey, url)
                }
            } catch (e: Exception) {
                logError(e)
                pushStore.enqueueUnregister(eventKey, url)
            }
        }
    }

    @JvmStatic
    fun resendAll() {
        DependencyContainer.scope.launch(ioDispatcher) {
            // Queued registrations are matched by eid against the stored values, not against the
            // keys.
            val pending = pushStore.pendingPrefs.all ?: HashMap<String, Any?>()
            DependencyContainer.pushRepository().events().forEach { event ->
                if (pending.containsValue(event.eid)) {
                    registerEvent(event)
                }
            }
        }
        // Runs on the calling thread right after the launch above, and each unregisterRemote call
        // starts its own coroutine.
        pushStore.allTokens()?.forEach { entry ->
            unregisterRemote(entry.key, entry.value.toString())
        }
    }

    fun logError(e: Throwable) {
        ErrorReporter.log(e)
    }
}
