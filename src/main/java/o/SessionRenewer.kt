/*
 * Renews the current event's session on its node server and, in a nested class, tracks gestures on
 * a window. hasActiveSession wraps renewSession and turns its failure callback into a Boolean.
 * renewSession posts the event's auth headers up to three times. Three unauthorised replies clear
 * the session, tear the event down and broadcast whether to go to landing. WindowGesturesTracker
 * swaps the window callback for a wrapper that feeds a gesture detector, and stopTracking puts the
 * earlier callback back.
 */
package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.view.Window
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitorProvider
import com.datadog.android.rum.internal.instrumentation.gestures.*
import app.HeaderPostService
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

class SessionRenewer(
        private val repository: EventRepository,
        private val renewService: HeaderPostService,
        private val broadcastHub: LocalBroadcastManager
) : SessionChecker {

    override suspend fun hasActiveSession(): Boolean {
        // With no current event there is nothing to renew, so the result is true.
        return if (repository.currentEvent != null) {
            val event = repository.currentEvent!!
            var renewSessionSuccess = true
            // The flag turns false only when renewSession gives up after three unauthorised
            // replies, so other failed replies still leave true.
            renewSession(event, onFailure = {
                renewSessionSuccess = false
            })
            renewSessionSuccess
        } else true
    }

    override suspend fun renewSession(
            event: PrireRoEvent,
            onFailure: (() -> Unit)?
    ) {
        val baseUrl = event.nodeUrl
        // The eid goes into the path, which is appended to the event's node URL.
        val eventUrlEndpoint = baseUrl + String.format("/api/v1/eid/%s/renew-session", event.eid)
        val headers = event.serverAuthHeaders

        // attempt counts every request and caps the loop at three, while failedAttempt counts only
        // 401 replies. Failure is therefore declared only when all three requests got 401.
        var attempt = 0
        var failedAttempt = 0

        do {
            attempt++
            val response = renewService.postWithHeaders(eventUrlEndpoint, headers).execute()

            if (response.isSuccessful) {
                return

            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // For replies 401, 500, 401, failedAttempt ends at 2, so the loop stops after
                // three requests without a teardown.
                failedAttempt++
                if (failedAttempt == 3) {
                    // Give up after three unauthorised responses and tear the event down.
                    onFailure?.invoke()
                    RumMonitorProvider.get().addError("Impossible to renew session after 3 retries."
                            , RumErrorSource.NETWORK
                            , null, emptyMap())
                    repository.clearSession(event)
                    val success = repository.teardownEvent()

                    val localBroadcast = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").apply {
                        // teardownEvent returning 0 tells the receiver to go to the landing
                        // screen.
                        val goToLanding = success == 0
                        putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", goToLanding)
                    }
                    broadcastHub.sendBroadcast(localBroadcast)

                } else {
                    // A random wait of 0 to 1000 ms follows the first and second 401. Other failed
                    // codes retry at once.
                    val retryDelayMs = (0L..1000L).random()
                    delay(retryDelayMs)
                }
            }
        } while (attempt < 3)
    }

    class WindowGesturesTracker(
            private val targets: Array<GestureListener>,
            private val interactionFilter: InteractionFilter
    ) : GestureTracking {

        /**
         * Two trackers are equal when their target arrays match element by element and their
         * filters share a class. The filters' own state is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as WindowGesturesTracker

            if (!targets.contentEquals(other.targets)) return false
            if (interactionFilter.javaClass != other.interactionFilter.javaClass) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 17
            // Starting from 17, each step adds 31 times the running value, so the first step gives
            // 17 + 527 + h = 544 + h.
            result += 31 * result + targets.contentHashCode()
            result += 31 * result + interactionFilter.javaClass.hashCode()
            return result
        }

        override fun startTracking(window: Window?, context: Context) {
            if (window == null) {
                return
            }
            // Keep a non-null callback to delegate to, so the wrapper can be removed later.
            val toWrap = window.callback ?: EmptyWindowCallback()
            val gesturesDetector = generateGestureDetector(context, window)
            window.callback = WindowCallbackWrapper(toWrap, gesturesDetector, interactionFilter)
        }

        override fun stopTracking(window: Window?, context: Context) {
            if (window == null) {
                return
            }
            val currentCallback = window.callback
            // A callback that is not this wrapper is left untouched.
            if (currentCallback is WindowCallbackWrapper) {
                if (currentCallback.wrappedCallback !is EmptyWindowCallback) {
                    window.callback = currentCallback.wrappedCallback
                    return
                }
                // An EmptyWindowCallback means the window had no callback before tracking, so null
                // restores that state.
                window.callback = null
            }
        }

        private fun generateGestureDetector(context: Context, window: Window): GestureDetection.Detector {
            // The tap listener holds the window only through a weak reference, so the detector
            // does not keep it alive.
            return GestureDetection.Detector(
                    context,
                    TapGestureListener(WeakReference(window), targets, interactionFilter)
            )
        }

        override fun toString(): String {
            return "DatadogGesturesTracker(${targets.joinToString()})"
        }
    }
}
