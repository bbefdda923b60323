package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The HTTP client, coroutine scope and context of the running app, set once at start-up. */
class ClientSession(
    @JvmField val client: OkHttpClient,
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
) {
    companion object {
        @Volatile
        private var instance: ClientSession? = null

        @JvmStatic
        fun setInstance(session: ClientSession) {
            instance = session
        }
    }
}
