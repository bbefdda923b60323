package o

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A JSON POST to one URL; post returns the response unread, and throws only when the connection fails. */
class JsonPostRequest(private val url: String) {

    @Throws(IOException::class)
    fun post(body: ByteArray): Response = RemoteUrlLoader.execute(
        Request.Builder().url(url).header("Accept", "application/json")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    )
}
