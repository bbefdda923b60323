/*
 * Backs a web view screen. It builds the URL and headers to load from the navigation doc,
 * classifies URLs for interception, and keeps a page list that can gain a video breakout item.
 * start launches the build in the view model's scope and publishes the result through
 * navigationState; after the first normal completion, later builds may wait for a delay. A
 * listener on the signal socket reacts to breakout signals by arming auto join, and
 * isAutoJoinEnabled then checks the event settings before the breakout page is added. The Factory
 * wires in the dependencies when the view model is created.
 */
package app

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import common.TemplateRenderer
import o.DelayProvider
import o.DependencyContainer
import o.EventSession
import o.FlagHolder
import o.NavDocViewModel
import shared.WebViewPage
import kotlinx.coroutines.launch
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.net.URL
import java.net.URLConnection
import java.net.HttpURLConnection

class WebViewPresenter(
    private val eventHolder: EventSession,
    val signalSource: SignalWebSocket,
    private val lazyItems: DelayProvider = ProviderDefaults.items.value,
    private val refreshPolicy: FlagHolder = FlagHolder,
    callback: SavedStateHandle,
) : NavDocViewModel<WebViewNavDoc>(callback) {

    /**
     * Set only by the breakout signal listener; the init block reads the doc's own breakout id,
     * not this field.
     */
    var videoBreakoutId: String? = null
    var breakoutCallback: SignalWebSocket.SignalListener? = null
    /**
     * Holds the latest build launched by start, so that stop can cancel it.
     */
    var job: Job? = null
    /**
     * Starts as Empty and is replaced with the built page each time the refresh block reaches its
     * assignment.
     */
    val navigationState: MutableState<WebViewContent> = mutableStateOf(WebViewContent.Empty)
    val pages: MutableState<List<WebViewPage>> = mutableStateOf(emptyList())
    /**
     * Only a precondition: even when it is true, the event's settings must still allow auto join
     * before the breakout page appears.
     */
    val autoJoinEnabled: MutableState<Boolean> = mutableStateOf(false)

    init {
        val breakoutId = doc.videoBreakoutId
        // A non-empty breakout id in the doc arms auto join; the page is added only if
        // isAutoJoinEnabled also passes.
        autoJoinEnabled.value = !breakoutId.isNullOrEmpty()
        if (isAutoJoinEnabled()) pages.value += WebViewPage.VideoBreakoutItem
    }

    /**
     * Returns true to claim a URL outright. Returning false lets the caller proceed, possibly
     * after onIntercept has been handed the URL.
     */
    fun shouldIntercept(url: Uri, onIntercept: (Uri) -> Unit): Boolean {
        val authority = url.authority ?: ""
        // Vendor hosts, schemes starting with "cbl" and URLs containing "callback=" are always
        // claimed, before any redirect check.
        if (authority.contains("eventvendor")
            || (url.scheme ?: "").startsWith("cbl")
            || "callback=" in url.toString()
        ) {
            return true
        }

        // When the doc allows redirects, every http or https URL is claimed without its type being
        // inspected.
        if ((url.scheme ?: "").startsWith("http") && doc.webviewRedirectAllowed) {
            return true
        } else if ((url.scheme ?: "").startsWith("http")) {
            val regex = Regex("image|video|audio")
            val mimeTypeReference = URLConnection.guessContentTypeFromName(url.toString())

            // A guessed type such as image/png matches the regex, so media links need no network
            // round trip.
            val isSupportedExtension = mimeTypeReference != null && regex.containsMatchIn(mimeTypeReference)
            if (!isSupportedExtension) {
                // Otherwise the URL is opened on the calling thread to read its Content-Type
                // header. Any exception, including one from a missing header, counts as
                // unsupported.
                val isSupportedContent = kotlin.runCatching {
                    val connection = URL(url.toString()).openConnection()
                    try {
                        regex.containsMatchIn(connection.contentType)
                    } finally {
                        (connection as? HttpURLConnection)?.disconnect()
                    }
                }.getOrDefault(false)

                // Non-media http URLs are passed to onIntercept, yet the method still returns
                // false.
                if (!isSupportedContent) {
                    onIntercept.invoke(url)
                }
            }
            return false
        } else {
            // Other schemes, such as mailto, return false with no callback.
            return false
        }
    }

    // Reloads the page, waiting first when a refresh delay applies.
    fun refreshNavigation(): suspend CoroutineScope.() -> Unit = {
        if (loaded.get() && refreshPolicy.isEnabled()) {
            // loaded is set only after a start has completed, so the first build never waits;
            // later builds wait only while refreshPolicy is enabled.
            delay(lazyItems.delayMillis())
        }
        navigationState.value = buildNavigation()
    }

    fun buildNavigation(): WebViewContent.WebViewPage {
        val values = RenderValues()
        val navString = TemplateRenderer.render(doc.url, values)
        val navUri = navString.toUri()
            .buildUpon()
            .appendQueryParameter("cbl", "false")
            .toString()

        val headers = doc.requestHeaders
        val values2 = HashMap<String, String>(headers.size)
        // Header names and values are both rendered. If two names render to the same key, the
        // later one overwrites the earlier one in the map.
        for (header in headers) {
            values2[TemplateRenderer.render(header.key, values)] = TemplateRenderer.render(header.value.toString(), values)
        }

        return WebViewContent.WebViewPage(doc, navUri, values2)
    }

    fun isAutoJoinEnabled(): Boolean {
        if (!eventHolder.hasEvent() || !autoJoinEnabled.value) {
            return false
        }
        // The settings key is built from fp_type, e.g. fp_type "main" looks up "main-video-call";
        // a missing fp_type looks up a null key.
        val value = fpType()
        val convert = (eventHolder.event.eventSettings[value] as? Map<*, *>).orEmpty()
        // Only a Boolean true under "auto-join" enables it; a missing map, a missing key or a
        // non-Boolean value yields false.
        return convert["auto-join"] as? Boolean ?: false
    }

    private fun fpType(): String? {
        return (doc.pageParams["fp_type"] as? String)?.let { fpType ->
            String.format("%s-video-call", fpType)
        }
    }

    fun removePage(id: Long) {
        // Removes every page with that id; an unknown id leaves an equal list but still assigns a
        // new value.
        pages.value = pages.value.filter { it.id != id }
    }

    /** Builds the page in the view model's scope; once one build has finished, later ones wait first. */
    fun start() {
        job = viewModelScope.launch(block = refreshNavigation())
        // A null cause means normal completion; a cancelled job passes a CancellationException, so
        // loaded stays unchanged.
        job?.invokeOnCompletion { if (it == null) loaded.set(true) }
    }

    fun stop() {
        // Cancelling keeps the job reference; the next start replaces it with a new job.
        job?.cancel()
    }

    /** Listens for the breakout registration signal while the page is shown. */
    fun subscribeToSchedule() {
        // Reuses an existing listener, so repeated calls register the same object; unsubscribing
        // clears it, so the next call creates a fresh one.
        val callback = breakoutCallback ?: BreakoutCallback(doc.id, BREAKOUT_SIGNAL)
        breakoutCallback = callback
        signalSource.addListener(callback)
    }

    fun unsubscribeFromSchedule() {
        // Passes the current listener, which is null if subscribe was never called.
        signalSource.removeListener(breakoutCallback)
        breakoutCallback = null
    }

    /**
     * Inner so that it can update the presenter's breakout id, flag and pages; the channel is the
     * doc's id and the type is BREAKOUT_SIGNAL.
     */
    inner class BreakoutCallback(channel: String, type: String) : SignalWebSocket.SignalListener(channel, type) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            val breakoutId = signal["video_breakout_id"] as? String
            // Signals without a string breakout id change nothing.
            if (breakoutId != null) {
                videoBreakoutId = breakoutId
                autoJoinEnabled.value = true
                // The membership check keeps a repeated signal from adding the breakout page
                // twice, including when init has already added it.
                if (isAutoJoinEnabled() && WebViewPage.VideoBreakoutItem !in pages.value) {
                    pages.value = pages.value + WebViewPage.VideoBreakoutItem
                }
            }
        }
    }

    /**
     * Task that opens a transaction on the given database when run, returning null as it has no
     * result; SQLiteDatabase requires each beginTransaction to be matched by endTransaction on the
     * same thread.
     */
    class BeginTransaction : DbExecutor.Task {
        private lateinit var database: SQLiteDatabase

        private constructor()

        constructor(database: SQLiteDatabase) {
            this.database = database
        }

        override fun run(): Any? {
            database.beginTransaction()
            return null
        }
    }

    companion object {
        /** The signal a breakout registration sends (registrationStatus, video_breakout_id). */
        const val BREAKOUT_SIGNAL = "session_registration:breakout"
    }

    /**
     * Builds presenters from the current event session, the shared live connection and the default
     * providers, with the SavedStateHandle supplied per creation. The cast is unchecked because
     * this returns a WebViewPresenter whatever modelClass is requested.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return WebViewPresenter(
                EventSession.current(),
                DependencyContainer.liveConnection,
                ProviderDefaults.items.value,
                FlagHolder,
                handle,
            ) as T
        }
    }
}
