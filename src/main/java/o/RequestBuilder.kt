package o

import okhttp3.Request
import okhttp3.Response

/** A GET of one URL, run like the account calls; the response comes back unread. */
class RequestBuilder(val url: String) {

    fun execute(): Response = RemoteUrlLoader.execute(Request.Builder().url(url).get().build())
}
