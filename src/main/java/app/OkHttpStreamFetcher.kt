/*
 * Glide data fetcher that downloads sourceUrl through an OkHttp Call.Factory and delivers the
 * response stream asynchronously. loadData parses the url, enqueues a call and leaves the outcome
 * to ResponseCallback, which stores the response body on this fetcher. cleanup later closes that
 * body, and cancel aborts the call in flight.
 */
package app

import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import common.ErrorLogger
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

class OkHttpStreamFetcher(
    /**
     * Factory used to create [okhttp3.Call] instances.
     */
    private val client: Call.Factory,
    private val sourceUrl: String
) : DataFetcher<InputStream> {
    /**
     * Written by ResponseCallback when a response arrives, so cleanup can close it after Glide has
     * finished reading the stream.
     */
    internal var responseBody: ResponseBody? = null

    /**
     * Volatile so a cancel from another thread sees the call assigned in loadData; a cancel before
     * loadData finds null and does nothing.
     */
    @Volatile
    private var call: Call? = null
    private var stream: InputStream? = null

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource(): com.bumptech.glide.load.DataSource = com.bumptech.glide.load.DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val url: URL
        // A malformed url fails the load at once, with no network call: ErrorLogger gets the
        // original exception and the callback a new one naming the url.
        try {
            url = URL(sourceUrl)
        } catch (e: MalformedURLException) {
            ErrorLogger.log(e)
            callback.onLoadFailed(MalformedURLException("Following url: $sourceUrl is malformed"))
            return
        }

        val requestBuilder = Request.Builder().url(url)

        val request = requestBuilder.build()
        call = client.newCall(request)
        call?.enqueue(ResponseCallback(callback, this))
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
}
