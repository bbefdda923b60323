package o

import app.EventTracker
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import core.EventActivationUseCase
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The steps [BootstrapLoader] syncs an event with: the event node's session, user and bootstrap
 * (GET under the node's `api/v1/eid/{eid}/`, with the headers the loader sets), and where their
 * results go.
 */
class EventBootstrapper(private val client: OkHttpClient = DependencyContainer.okHttpClient) {
    private val reported = AtomicBoolean(false)
    private val analytics = Analytics()
    private val reporting = Reporting()
    private val store = BootstrapStore()

    fun bom(): Preparation = Preparation()

    suspend fun fetchSession(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<Session> =
        get("$nodeUrl/api/v1/eid/$eid/session", headers, object : TypeReference<Session>() {})

    suspend fun fetchUser(nodeUrl: String, eid: String, pid: String, headers: Map<String, Any>): NetworkResult<User> =
        get("$nodeUrl/api/v1/eid/$eid/user/$pid", headers, object : TypeReference<User>() {})

    suspend fun fetchBootstrap(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<Map<String, Any>> =
        get("$nodeUrl/api/v1/eid/$eid/bootstrap", headers, object : TypeReference<Map<String, Any>>() {})

    fun analyticsConfig(): Analytics = analytics

    fun analyticsLogger(): Analytics = analytics

    fun reportingConfig(): Reporting = reporting

    /** The nav the event's config overrides ("nav_overrides": the nav id and the values it changes), if any. */
    @Suppress("UNCHECKED_CAST")
    fun eventSink(event: PrireRoEvent, config: Map<String, Any>): Map<String, Any>? =
        config["nav_overrides"] as? Map<String, Any>

    fun bootstrapStore(): BootstrapStore = store

    /** Set by the first failure the loader reports, so that one sync shows one error. */
    fun errorReported(): AtomicBoolean = reported

    private suspend fun <T> get(url: String, headers: Map<String, Any>, type: TypeReference<T>): NetworkResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).apply {
                    headers.forEach { (name, value) -> header(name, value.toString()) }
                }.build()
                client.newCall(request).execute().use { response ->
                    val text = response.body?.string() ?: ""
                    if (response.isSuccessful) NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(text, type))
                    else NetworkResult.Error(IOException(text), response.code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    /** Before the loading: the event becomes the open one; an event that was never activated stops it. */
    class Preparation {
        fun prepare(event: PrireRoEvent, onStop: () -> Unit) {
            if (!event.hasAuthKey()) return onStop()
            EventActivationUseCase.setCurrentEvent(event)
        }
    }

    /** Where the event's analytics go: the bootstrap's endpoint and this device's id there. */
    class Analytics {
        /** The bootstrap's analytics_endpoint, kept where [EventForwarder] reads it. */
        var remoteEndpoint: String?
            get() = AppConfig.get().path
            set(value) {
                AppConfig.get().path = value
            }
        var remoteDeviceID: String? = null

        fun configure(event: PrireRoEvent) {
            if (!EventTracker.isDoNotTrack()) EventTracker.instance.start(AppContextProvider.get())
        }
    }

    /** Whether handled errors of this event are reported (the bootstrap's "error_reporting"). */
    class Reporting {
        @Volatile
        var reportErrors = false

        fun setEnabled(enabled: Boolean) {
            reportErrors = enabled
        }
    }

    /** The last bootstrap data, as the event node sent it. */
    class BootstrapStore {
        @Volatile
        var data: Map<String, Any> = emptyMap()

        fun store(data: Map<String, Any>) {
            this.data = data
        }
    }
}
