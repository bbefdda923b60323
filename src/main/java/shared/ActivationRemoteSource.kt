package shared

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.ActivationDataSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AccountApi
import o.ApiConfig
import o.AppScopes
import o.RemoteUrlLoader
import o.ResultLiveData
import okhttp3.Response

/**
 * The activation requests of the public and third-party login pages, sent to the global server:
 * the form's fields and the branding go as JSON to the page's endpoint (a path is taken under the
 * server's base URL). Each call publishes Loading, then the Success or Error of the request.
 */
class ActivationRemoteSource : AccountApi(), ActivationDataSource {

    override fun publicLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        post(endpoint, branding, params, DsPublicLoginExtraResponse::class.java)

    override fun thirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>> =
        post(endpoint, branding, params, TplInvitationResponse::class.java)

    private fun <T> post(endpoint: String, branding: String, params: Map<String, String>, type: Class<T>): LiveData<NetworkResult<T>> {
        val result = ResultLiveData<NetworkResult<T>>()
        AppScopes.scope.launch {
            result.update(NetworkResult.Loading)
            result.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val url = ApiConfig.url(endpoint)
                    response = RemoteUrlLoader.execute(RemoteUrlLoader(url).buildRequest(params + ("branding" to branding)))
                    NetworkResult.Success(handleResponse(response, { ObjectMapperFactory.getObjectMapper().readValue(it.bytes(), type) }))
                } catch (exception: Throwable) {
                    NetworkResult.Error(exception, response?.code)
                }
            })
        }
        return result
    }
}
