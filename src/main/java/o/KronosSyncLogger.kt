/*
 * Reports Kronos sync errors to the diagnostics reporter, and its companion holds a composable
 * that embeds a PrireRoWebView created through WebViewPool. The factory creates and configures the
 * view once. Each update pass then applies the head of the presenter's page queue as a reload, a
 * URL load or a script, and removes that event by id. A lifecycle observer mirrors resume and
 * pause onto the view and releases it on destroy, and a second effect releases it when the
 * composable leaves composition.
 */
package o

import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.UUID
import app.PrireRoWebView
import app.WebViewContent
import app.WebViewPresenter
import shared.WebViewPage

class KronosSyncLogger : KronosSyncListener {
    /**
     * Logs at ERROR level with the throwable attached and the failing host stored under the
     * kronos.sync.host key.
     */
    override fun onError(host: String, e: Throwable) {
        Diagnostics.reporter().log(
            Log.ERROR,
            "Kronos onError @host:host",
            e,
            mapOf("kronos.sync.host" to host),
            null
        )
    }

    override fun onWarning(warning: String) {

    }

    companion object {
        @Composable
        fun WebViewNavigator(
            modifier: Modifier = Modifier,
            handler: WebViewPresenter,
            holder: WebViewContent.WebViewPage,
            onUri: (Uri) -> Unit,
            onScript: (String) -> Unit,
        ) {
            // The factory sets this, and releaseWebView and the lifecycle observer read it; it is
            // null before creation and after release, so their safe calls then do nothing.
            var webView: PrireRoWebView? = null
            AndroidView(
                factory = { context ->
                    val webViewFactory = WebViewPool.getInstance()

                    val newWebView = webViewFactory.create(
                        context,
                        holder.url,
                        holder.initialize(),
                        false,
                        UUID.randomUUID().mostSignificantBits.toInt()
                    )

                    newWebView.apply {
                        // The view fills its parent in both directions, then starts active and
                        // resumed before any lifecycle event arrives.
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        setActive(true)
                        onResume()

                        // Load and appear scripts are installed here, while the disappear scripts
                        // from the same navDoc run only on ON_DESTROY below.
                        val doc = holder.navDoc
                        setOnLoadJs(doc.onLoadJs)
                        setWillAppearJs(doc.willAppearJs)
                        setDidAppearJs(doc.didAppearJs)
                        settings.javaScriptEnabled = true

                        if (needsLoad()) {
                            load()
                        }

                        setOnUrlRequestedListener(object : PrireRoWebView.UrlListener {
                            override fun onPrireRoUrl(message: String) = onScript(message)

                            // Returns whatever shouldIntercept decides for the URI, passing onUri
                            // along for the presenter to use.
                            override fun onUrlRequested(uri: Uri): Boolean =
                                handler.shouldIntercept(uri, onUri)
                        })
                    }.also {
                        webView = newWebView
                    }
                },
                modifier = modifier,
                update = { webView ->
                    // Applies the first pending navigation event to the view.
                    handler.pages.value.firstOrNull()?.let { event ->
                        when (event) {
                            is WebViewPage.PageReload -> {
                                // Removing the event by id after applying it means one event per
                                // pass: with a queue holding a URL load and then a script, the
                                // first pass loads the URL and the script waits for a later pass.
                                webView.reload()
                                handler.removePage(event.id)
                            }

                            is WebViewPage.PageUrl -> {
                                webView.loadUrl(event.url)
                                handler.removePage(event.id)
                            }

                            is WebViewPage.PageScript -> {
                                webView.evaluateScript(event.script)
                                handler.removePage(event.id)
                            }
                        }
                    }
                }
            )

            val lifecycleOwner = LocalLifecycleOwner.current

            fun releaseWebView() {
                // Listeners are cleared and children removed before destroy, and the reference is
                // nulled, so a second call from the other effect finds nothing to release.
                webView?.setProgressListener(null)
                webView?.setOnUrlRequestedListener(null)
                webView?.removeAllViews()
                webView?.destroy()
                webView = null
            }

            // Mirrors the owner's lifecycle onto the web view.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            webView?.apply {
                                setActive(true)
                                onResume()
                            }
                        }

                        Lifecycle.Event.ON_PAUSE -> {
                            webView?.apply {
                                setActive(false)
                                onPause()
                            }
                        }

                        Lifecycle.Event.ON_DESTROY -> {
                            // Disappear scripts must run before releaseWebView, which destroys and
                            // nulls the view; after that, these safe calls would be skipped.
                            holder.navDoc.willDisappearJs?.let { webView?.evaluateScript(it) }
                            holder.navDoc.didDisappearJs?.let { webView?.evaluateScript(it) }

                            releaseWebView()
                        }

                        else -> {}
                    }
                }

                lifecycleOwner.lifecycle.addObserver(observer)

                // The effect is keyed on lifecycleOwner, so a new owner disposes it, removing the
                // old observer, and registers a fresh one.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            // Releases the web view when this composable leaves composition.
            DisposableEffect(Unit) {
                onDispose { releaseWebView() }
            }
        }
    }
}
