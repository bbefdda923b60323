package common

import android.content.Context
import android.webkit.WebView

/**
 * A web view showing a template rendered by [TemplateRenderer]. TemplateViewCache tears down every
 * view that is not retained.
 */
class TemplateWebView(context: Context) : WebView(context) {

    var isRetained: Boolean = false

    fun loadTemplate(template: String, values: Map<String, String>?) {
        loadDataWithBaseURL(null, TemplateRenderer.render(template, values), "text/html", "UTF-8", null)
    }
}
