package common

import com.prirero.android.utils.RenderValues
import o.AppLog

/** Where a link that the app opens comes from. */
enum class UrlOrigin { LiveStream }

/** Opens the app's own link [url] (a `prirero://` function) with [values] filled into it. */
fun openUrl(values: RenderValues, origin: UrlOrigin, url: String?) {
    if (url.isNullOrEmpty()) return
    AppLog.log("open $url from $origin")
    DeepLinkLauncher.launch(listOf(TemplateRenderer.render(url, values)))
}
