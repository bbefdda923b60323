package shared

import java.util.concurrent.atomic.AtomicLong

/**
 * A step queued for a web view screen (WebViewPresenter.pages): load a url, run a script, reload,
 * or open the video breakout. The screen applies the first one and takes it off the queue by [id].
 * Not sealed: each screen handles only the steps it knows.
 */
abstract class WebViewPage {
    /** Unique per queued step; an object step keeps one id, so removing it drops every copy. */
    val id: Long = nextId.incrementAndGet()

    data class PageUrl(val url: String) : WebViewPage()

    data class PageScript(val script: String) : WebViewPage()

    object PageReload : WebViewPage()

    object VideoBreakoutItem : WebViewPage()

    private companion object {
        val nextId = AtomicLong()
    }
}
