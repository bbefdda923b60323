/*
 * OkHttp callback that turns the result of an enqueued call into Glide's DataCallback outcome.
 * Transport failures and unsuccessful responses become onLoadFailed, and a successful body becomes
 * onDataReady with its byte stream.
 */
package app

import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback internal constructor(
    private val callback: DataFetcher.DataCallback<in InputStream>,
    private val fetcher: OkHttpStreamFetcher,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is stored before any status check, so the fetcher's cleanup closes it on
        // success and on HTTP errors alike.
        fetcher.responseBody = response.body

        if (response.isSuccessful) {
            val body = fetcher.responseBody
            // A successful response without a body is reported as HTTP 404.
            if (body == null) {
                callback.onLoadFailed(
                    com.bumptech.glide.load.HttpException("respondBody is null", HttpURLConnection.HTTP_NOT_FOUND)
                )
            } else {
                callback.onDataReady(body.byteStream())
            }
        } else {
            // Status code and message carry over, so a 500 reply fails with an HttpException
            // holding 500.
            callback.onLoadFailed(
                com.bumptech.glide.load.HttpException(response.message, response.code)
            )
        }
    }
}
