package o

import app.EventTracker
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.User
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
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
            publishEvent(event)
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

    companion object {
        /** The user the node sent, with the event's activation keys and person id. */
        @JvmStatic
        fun applyUser(event: PrireRoEvent, user: User) {
            user.serverAuthKey = event.authKey
            user.privateKey = event.privateKey
            user.id = event.pid
            RenderValues.setUser(user)
        }

        /** The event's texts (its bootstrap i18n) replace the app's. */
        @JvmStatic
        fun applyEvent(event: PrireRoEvent) {
            AppServices.strings.updateStrings(event.i18n)
        }

        /** The event's theme section, with its contrast appearance and colours (as the first commit's updateEventTheme sets them). */
        @JvmStatic
        fun applyConfig(theme: Map<String, Any>) {
            val node: JsonNode = ObjectMapperFactory.getObjectMapper().valueToTree(theme)
            ThemeHelper.getInstance().theme = EventTheme(node, false)
            Themer.refresh()
            val helper = AppServices.contrastModeHelper()
            helper.appearance = when (node.path("appearance").asText()) {
                "dark" -> ContrastModeHelper.Appearance.Dark
                "light" -> ContrastModeHelper.Appearance.Light
                else -> ContrastModeHelper.Appearance.Default
            }
            // Empty values clear the corresponding color
            fun color(key: String) = ThemeHelper.getInstance().parseColorOrNull(node.path(key).asText())
            helper.primaryColor = color("primary_color")
            helper.foreground1Color = color("foregroundColor1")
            helper.foreground2Color = color("foregroundColor2")
            helper.background1Color = color("backgroundColor1")
            helper.background2Color = color("backgroundColor2")
            helper.background3Color = color("backgroundColor3")
            helper.background4Color = color("backgroundColor4")
            helper.background5Color = color("backgroundColor5")
        }

        /** [event] is the open one: the node's requests, the screens and the templates use it. */
        @JvmStatic
        fun publishEvent(event: PrireRoEvent) {
            RenderValues.setEvent(event)
            AppServices.applicationState().saveEvent(event)
        }
    }
}
