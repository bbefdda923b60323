package common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ApiConfig
import o.RemoteUrlLoader
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** The activations that the global server hands out without a login: the public app's identity. */
class ActivationRepository {

    /** The public app's identity: the activation code that opens the public event. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppIdentity(@JsonProperty("code") val code: String = "")

    /**
     * Asks [url] (a path is taken under the server's base URL) for the public app's code; no URL,
     * a failed request or a status other than 200 give an Error.
     */
    suspend fun requestPublicAppIdentity(url: String?): NetworkResult<PublicAppIdentity> = withContext(Dispatchers.IO) {
        var response: Response? = null
        try {
            if (url.isNullOrEmpty()) throw IOException("No public app URL")
            val full = ApiConfig.url(url)
            response = RemoteUrlLoader.execute(Request.Builder().url(full).get().build())
            response.use {
                if (it.code != 200) throw IOException(it.message)
                NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(it.body!!.bytes(), PublicAppIdentity::class.java))
            }
        } catch (exception: Throwable) {
            NetworkResult.Error(exception, response?.code)
        }
    }
}

private val repository by lazy { ActivationRepository() }

/** The app's one ActivationRepository. */
fun activationRepository(): ActivationRepository = repository
