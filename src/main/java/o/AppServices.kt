package o

import okhttp3.OkHttpClient

/**
 * The app-wide services that the PDF download reads: the shared HTTP client and the download
 * settings. Only these members; the other callers' members belong to the ui-foundation part.
 */
object AppServices {

    @JvmStatic
    fun httpClient(): OkHttpClient = HttpClientProvider.getClient()

    /** No event is known here, so document addresses are fetched as given. */
    @JvmStatic
    fun defaultConfig(): PdfConfig = PdfConfig(null)
}
