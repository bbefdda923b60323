package o

import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.common.escape.Escaper
import com.google.common.html.HtmlEscapers
import common.PreferencesProvider
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * The app-wide services that the code reaches by name (`AppServices.x()`): the shared HTTP client,
 * the download settings, the local broadcasts, the preference files, the open event, the
 * translations and the app-wide scope.
 * The lock presenters and push handlers of package `app` call the same object (they import it).
 */
object AppServices {

    @JvmStatic
    fun httpClient(): OkHttpClient = HttpClientProvider.getClient()

    /** No event is known here, so document addresses are fetched as given. */
    @JvmStatic
    fun defaultConfig(): PdfConfig = PdfConfig(null)

    /** The in-process broadcasts (navigation, conversation reloads, in-app messages). */
    @JvmStatic
    fun broadcaster(): LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.context())

    /** A plain private preference file (the app lock's, the push tokens'). */
    @JvmStatic
    fun preferences(name: String): SharedPreferences = PreferenceStore.get(name)

    /** An encrypted preference file (the event locks'). */
    @JvmStatic
    fun securePreferences(name: String): SharedPreferences = PreferencesProvider.open(name)

    /** The event the app has open (the lock and the presenters read it). */
    @JvmStatic
    fun applicationState(): EventSession = EventSession.current()

    /** The app's translations: one for the whole app, updated with the open event's i18n. */
    @JvmStatic
    val strings: LocalizedStrings = LocaleStringResolver()

    /** Escapes a rendered template's text as HTML (`&`, `<`, `>`, quotes), as mustache's `{{x}}` would. */
    @JvmStatic
    fun escaper(): Escaper = HtmlEscapers.htmlEscaper()

    /** The object itself, for Java callers that ask for the instance. */
    @JvmStatic
    fun getInstance(): AppServices = this

    /**
     * Ends the app's document replications. The app keeps no local replica: documents are read
     * and written on the event's server as they are needed (httpreq, saveattach), so none is open.
     */
    fun flushReplications() {}

    /** The app-wide scope that outlives the screens. */
    @JvmStatic
    val scope: CoroutineScope
        get() = AppScopes.scope
}
