/*
 * Sends a JSON request to a server endpoint in the background and returns the response. The
 * constructor writes the shared headers and turns the endpoint into an absolute, normalized URL.
 * doInBackground reads the headers only when it runs, so a task sends the header values that were
 * set by whichever task was constructed most recently.
 */
package o

import com.prirero.android.tasks.BackEndTask
import java.io.IOException
import java.net.URI
import java.util.HashMap
import kotlin.text.startsWith

abstract class JsonBackEndTask(private var endpoint: String, private val post: Map<String, String>) : BackEndTask() {

    init {
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppSettings.Provider.get().branding()
        headers["scheme"] = AppSettings.Provider.get().scheme()
        headers["language"] = Locales.currentLanguage()
        headers["deviceId"] = AppSettings.Provider.get().deviceId()

        // Relative endpoints are resolved against the server's base url
        if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
            endpoint =
                ServerConfig.baseUrl() + endpoint
        }
        endpoint = URI(endpoint).normalize().toString()
    }

    @Throws(IOException::class)
    override fun doInBackground(vararg params: Any): Any {
        // The post map is the request body input. The local IP address is looked up at execution
        // time, not at construction.
        return JsonRequest(endpoint, headers)
            .execute(post, hashMapOf("localip" to NetworkUtils.localIpAddress()))
    }

    companion object {
        /** Request headers, shared by all tasks and refreshed whenever a task is created. */
        private val headers: MutableMap<String, String> = HashMap()
    }
}
