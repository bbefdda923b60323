package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import app.PrireRoWebView

/**
 * The app's web views, kept by screen id so that a screen shown again finds its page loaded. A
 * nav doc with no_cache gets a fresh view each time. Views are destroyed on the main thread through
 * [handler] (FlushWebViewsPoolFunction empties the pool that way).
 */
class WebViewPool private constructor() {

    @JvmField
    val views: MutableMap<Int, PrireRoWebView> = HashMap()

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper()) { message ->
        (message.obj as? WebView)?.destroy()
        true
    }

    /** The view for screen [id], set to show [url] with [headers], out of any parent it had. */
    fun create(context: Context, url: String, headers: Map<String, String>?, noCache: Boolean, id: Int): PrireRoWebView {
        val view = if (noCache) PrireRoWebView(context) else views.getOrPut(id) { PrireRoWebView(context) }
        (view.parent as? ViewGroup)?.removeView(view)
        view.setPage(url, headers)
        return view
    }

    companion object {
        private val instance = WebViewPool()

        @JvmStatic
        fun getInstance(): WebViewPool = instance
    }
}
