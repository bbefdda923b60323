/*
 * Turns three password operations (reset by email, change with a token, strength check) into
 * LiveData results for PasswordDataSource callers. Each operation builds a request from a small
 * parameter map through the supplied RemoteUrlLoader. It runs that request on ioDispatcher inside
 * a coroutine on AppScopes.scope. The response goes through the inherited handleResponse with an
 * operation-specific parser. The LiveData is returned before the request finishes, so results
 * arrive only to observers.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.AppScopes
import o.AccountApi
import o.RemoteUrlLoader
import o.ResultLiveData as SettableLiveData
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Network data source for password reset, password change and password strength checks.
 * Each call publishes Loading first, then the Success or Error result of the request.
 */
class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountApi(uiDispatcher, ioDispatcher), PasswordDataSource {

    /**
     * Returns at once; the launched coroutine fills the LiveData later, so callers must observe it
     * rather than read its value straight after the call.
     */
    override fun resetPassword(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        val requestLiveData = SettableLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()
        AppScopes.scope.launch {
            requestLiveData.update(NetworkResult.Loading)
            // Only the request, handleResponse and parsing run inside withContext(ioDispatcher);
            // both update calls stay outside it in the launching coroutine.
            requestLiveData.update(withContext(ioDispatcher) {
                // Declared before try so the catch can still read it: it stays null when execute
                // throws, and holds the response when handleResponse or the parser fails
                // afterwards.
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding))
                    NetworkResult.Success(handleResponse(response, { parseDsAccountLoginPasswordRecoveryResponse(it) }))
                } catch (exception: Throwable) {
                    // Every Throwable becomes an Error value instead of escaping the coroutine;
                    // for example, a response with code 200 whose body fails to parse yields Error
                    // carrying 200, while a failure inside execute yields a null code.
                    NetworkResult.Error(exception, response?.code)
                }
            })
        }
        return requestLiveData
    }

    /**
     * Same flow as resetPassword; only the request builder and the parser passed to handleResponse
     * differ.
     */
    override fun changePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val requestLiveData = SettableLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>()
        AppScopes.scope.launch {
            requestLiveData.update(NetworkResult.Loading)
            requestLiveData.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildChangePassword(remoteUrlLoader, token, newPassword))
                    NetworkResult.Success(handleResponse(response, { parseDsAccountLoginRecoveryResponse(it) }))
                } catch (exception: Throwable) {
                    NetworkResult.Error(exception, response?.code)
                }
            })
        }
        return requestLiveData
    }

    /**
     * Same flow again, with the password as the request's single parameter.
     */
    override fun checkPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val requestLiveData = SettableLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>()
        AppScopes.scope.launch {
            requestLiveData.update(NetworkResult.Loading)
            requestLiveData.update(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckPasswordStrength(remoteUrlLoader, password))
                    NetworkResult.Success(handleResponse(response, { parseDsAccountLoginPasswordCheckResponse(it) }))
                } catch (exception: Throwable) {
                    NetworkResult.Error(exception, response?.code)
                }
            })
        }
        return requestLiveData
    }

    @Throws(IOException::class)
    fun buildResetPassword(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): Request {
        // Collects the values under the keys email, branding and scheme; turning them into a
        // Request is left entirely to remoteUrlLoader.buildRequest.
        val params = mutableMapOf("email" to email, "branding" to appBranding, "scheme" to appSchemeId)
        return remoteUrlLoader.buildRequest(params)
    }

    @Throws(IOException::class)
    fun buildChangePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String): Request {
        // Only the token and the new password go into the request; no other account data is added
        // here.
        val params = mutableMapOf("token" to token, "newPassword" to newPassword)
        return remoteUrlLoader.buildRequest(params)
    }

    @Throws(IOException::class)
    fun buildCheckPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String): Request {
        val params = mutableMapOf("password" to password)
        return remoteUrlLoader.buildRequest(params)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        // Each parser reads the whole body into memory with bytes() and maps it onto the target
        // class with the ObjectMapper from ObjectMapperFactory. Any read or mapping exception
        // propagates to the catch in the operation that called handleResponse.
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        return objectMapper.readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        return objectMapper.readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        return objectMapper.readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }

}
