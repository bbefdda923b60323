package o

import okhttp3.Request
import okhttp3.Response

/** One request to a server, run on the app's shared HTTP client; the caller reads and closes the response. */
class ApiCall(private val request: Request) {

    fun execute(): Response = HttpClientProvider.getClient().newCall(request).execute()
}
