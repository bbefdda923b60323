package o

import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory

/**
 * A public login page's form values posted as JSON to the page's endpoint (a relative one on the global backend), off the main thread;
 * a successful reply goes to onSuccess, a failed one or a connection failure to onError.
 */
abstract class PublicLoginRequest<T>(
    private val endpoint: String,
    private val params: Map<String, String>
) : BackEndTask<Any, Any, T>() {

    @Suppress("UNCHECKED_CAST")
    override fun doInBackground(vararg values: Any): T {
        val url = ApiConfig.url(endpoint)
        val response = JsonPostRequest(url).post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(params))
        if (!response.isSuccessful) {
            response.close()
            throw BackEndTask.BackEndException(response.code, "instantiation.activation_assistance")
        }
        return response as T
    }
}
