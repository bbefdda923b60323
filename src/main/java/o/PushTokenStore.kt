package o

import android.content.SharedPreferences

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Holds the shared preferences used for push token bookkeeping.
 *
 * @param pushPrefs      Push token preferences
 * @param retryPrefs     Pending retries (key from [keyFor] -> eid)
 * @param deletePrefs    Failed deletes (key -> token)
 */
internal class PushTokenStore private constructor(
    val pushPrefs: SharedPreferences,
    val retryPrefs: SharedPreferences,
    val deletePrefs: SharedPreferences
) {
    /**
     * Each store reads three separate preference files, named in PushTokenConstants.
     */
    constructor() : this(
        AppServices.preferences(PushTokenConstants.PUSH_TOKEN_PREFERENCES_NAME),
        AppServices.preferences(PushTokenConstants.PUSH_TOKEN_RETRY_PREFERENCES_NAME),
        AppServices.preferences(PushTokenConstants.PUSH_TOKEN_DELETE_FAILED_PREFERENCES_NAME),
    )

    /**
     * The key includes the session token, so a new session writes under a new key and leaves
     * earlier entries in place.
     */
    fun scheduleRetry(event: PrireRoEvent) {
        // The same key overwrites an earlier retry entry
        val key = keyFor(event)
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    /**
     * One token is kept per event id; a later failure replaces the earlier token.
     */
    fun recordDeleteFailure(eventId: String, token: String) {
        deletePrefs.edit().putString(eventId, token).apply()
    }

    /**
     * Returns null, not an empty map, when reading the preferences throws, so callers must handle
     * both.
     */
    fun failedDeletes(): Map<String, *>? {
        return try {
            deletePrefs.all
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Storage key built from the event's eid and pid followed by the current session token.
         */
        fun keyFor(event: PrireRoEvent): String {
            // Parts are joined without a separator, e.g. eid "e1", pid "p2", token "t" gives
            // "e1p2t".
            return event.eid + event.pid + SessionToken.current()
        }
    }
}

internal class SendTask(
    private val runtime: TransportRuntime,
    private val job: SendJob,
    private val callback: Callback,
    private val priority: Priority,
) : Runnable {

    /**
     * Every path completes the callback once: with an error, an exception, or null after
     * scheduling.
     */
    override fun run() {
        try {
            val backend = runtime.transportRegistry.lookup(job.backendName())
            if (backend == null) {
                val message = String.format("Transport backend '%s' is not registered", job.backendName())
                TransportRuntime.logger.warning(message)
                callback.complete(IllegalArgumentException(message))
                return
            }
            val bridge = backend.createDestination(priority)
            runtime.scheduler.schedule(Dispatch(runtime, job, bridge))
            // Null only confirms scheduling; delivery happens later in Dispatch.
            callback.complete(null)
        } catch (e: Exception) {
            TransportRuntime.logger.warning("Error scheduling event ${e.message}")
            callback.complete(e)
        }
    }
}

internal object PushTokenConstants {
    const val PUSH_TOKEN_PREFERENCES_NAME = "push_token_preferences"
    const val PUSH_TOKEN_RETRY_PREFERENCES_NAME = "push_token_retry_preferences"
    const val PUSH_TOKEN_DELETE_FAILED_PREFERENCES_NAME = "push_token_delete_failed_preferences"
}
