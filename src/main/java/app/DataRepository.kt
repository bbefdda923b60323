package app

import android.content.Context
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * One of [DataRepositories]' repositories: the context, scope and OkHttp client its calls run on,
 * and the session token they are signed with (null when signed out). Closing it cancels the calls
 * still running on its client.
 */
class DataRepository(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    @JvmField val client: OkHttpClient,
) : Closeable {

    var session: String? = null

    override fun close() {
        client.dispatcher.cancelAll()
    }
}
