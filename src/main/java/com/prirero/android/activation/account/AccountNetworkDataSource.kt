/*
 * Runs account network calls and hands each result back through LiveData. Each public operation
 * returns a ResultLiveData at once, then launches a coroutine on AppScopes.scope that posts
 * Loading. On ioDispatcher, that coroutine builds an OkHttp Request, runs it through
 * RemoteUrlLoader.execute, and passes the response to handleResponse with one of the Jackson body
 * parsers below. The coroutine then posts a single Success or Error. The builder methods either
 * fill a parameter map for the loader's buildRequest or, for the existence check, build a GET URL
 * themselves.
 */
package com.prirero.android.activation.account

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppScopes
import o.AccountApi
import o.RemoteUrlLoader
import o.ResultLiveData
import o.UrlBuilder
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException

/**
 * Both dispatchers go to AccountApi. Tests can swap the Main and IO defaults for their own
 * dispatchers so the coroutines run under control.
 */
class AccountNetworkDataSource(
        uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountApi(uiDispatcher, ioDispatcher), AccountDataSource {

    override fun checkExists(remoteUrlLoader: RemoteUrlLoader,
                             email: String,
                             appSchemeId: String,
                             appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        // The LiveData is returned before the request runs, so an observer sees Loading first and
        // then exactly one terminal result from this call.
        val data = ResultLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()

        AppScopes.scope.launch {
            data.update(NetworkResult.Loading)

            // The blocking execute call and the body read run on ioDispatcher. The value produced
            // by this block is then posted from the launching context.
            val responseResult = withContext(ioDispatcher) {
                // The response is declared outside the try so the catch can still report the HTTP
                // code when parsing fails after a response arrived. If building or executing the
                // request threw, it stays null and the error carries a null code.
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding))

                    val accountExistsInfo = handleResponse(response, this@AccountNetworkDataSource::parseDsPrireRoAccountExistsResponse)

                    NetworkResult.Success(accountExistsInfo)
                } catch (t: Throwable) {
                    NetworkResult.Error(t, response?.code)
                }
            }

            data.update(responseResult)
        }

        return data
    }

    /**
     * Follows the same Loading, IO, single-result pattern as checkExists and parses the body as
     * DsInvitationTokenResponse.
     */
    override fun singIn(remoteUrlLoader: RemoteUrlLoader,
                        email: String,
                        password: String,
                        branding: String,
                        scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val data = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()

        AppScopes.scope.launch {
            data.update(NetworkResult.Loading)

            val responseResult = withContext(ioDispatcher) {
                var response: Response? = null

                try {
                    response = RemoteUrlLoader.execute(buildSignInRequest(remoteUrlLoader, email, password, branding, scheme))

                    val accountExistsInfo = handleResponse(response, this@AccountNetworkDataSource::parseDsInvitationTokenResponse)

                    NetworkResult.Success(accountExistsInfo)
                } catch (t: Throwable) {
                    NetworkResult.Error(t, response?.code)
                }
            }

            data.update(responseResult)
        }

        return data
    }

    /**
     * Identical in flow to singIn apart from the request builder and the
     * DsAccountLoginSignUpResponse parser.
     */
    override fun singUp(remoteUrlLoader: RemoteUrlLoader,
                        email: String,
                        password: String,
                        branding: String,
                        scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        val data = ResultLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()

        AppScopes.scope.launch {
            data.update(NetworkResult.Loading)

            val responseResult = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildSignUpRequest(remoteUrlLoader, email, password, branding, scheme))

                    val accountExistsInfo = handleResponse(response, this@AccountNetworkDataSource::parseDsAccountLoginSignUpResponse)

                    NetworkResult.Success(accountExistsInfo)
                } catch (t: Throwable) {
                    NetworkResult.Error(t, response?.code)
                }
            }

            data.update(responseResult)
        }

        return data
    }

    /**
     * Sends only the token and parses the reply as DsPublicLoginExtraResponse, using the same
     * Loading-then-result sequence.
     */
    override fun revokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        val data = ResultLiveData<NetworkResult<DsPublicLoginExtraResponse>>()

        AppScopes.scope.launch {
            data.update(NetworkResult.Loading)

            val responseResult = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildRevokeTokenInvitation(remoteUrlLoader, token))

                    val revokeTokenInfo = handleResponse(response, this@AccountNetworkDataSource::parseDsPublicLoginExtraResponse)

                    NetworkResult.Success(revokeTokenInfo)
                } catch (t: Throwable) {
                    NetworkResult.Error(t, response?.code)
                }
            }

            data.update(responseResult)
        }

        return data
    }

    override fun validateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val data = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()

        AppScopes.scope.launch {
            data.update(NetworkResult.Loading)

            val responseResult = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, pageIndex))

                    // A failed validation is parsed into the service's error info instead of the token response.
                    val validateTokenInfo = handleResponse(response, this@AccountNetworkDataSource::parseDsInvitationTokenResponse, this@AccountNetworkDataSource::handleFailedTokenValidation)
                    // handleResponse can yield either parser's type here, so the result is checked
                    // by type. Any result that is neither type becomes an Error built from the
                    // HTTP status message and code. The response is non-null at this point because
                    // execute already returned.
                    when (validateTokenInfo) {
                        is DsInvitationTokenResponse -> NetworkResult.Success(validateTokenInfo)
                        is ServiceErrorInfo -> NetworkResult.Error(Exception(validateTokenInfo.errorText), validateTokenInfo.errorCode)
                        else -> NetworkResult.Error(Exception(response.message), response.code)
                    }

                } catch (t: Throwable) {
                    NetworkResult.Error(t, response?.code)
                }
            }

            data.update(responseResult)
        }

        return data
    }

    @VisibleForTesting
    @Throws(IOException::class)
    fun buildValidateTokenInvitation(urlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, page: Int): Request {
        // Values are typed Any? so that the nested form map can sit beside the plain code, token
        // and page entries.
        val params = mutableMapOf<String, Any?>()
        params["code"] = emailPinRequestData.pinDigits
        params["token"] = emailPinRequestData.temporaryPinToken
        params["page"] = page
        // The form entries are copied key by key into a new map, so later changes to formValues do
        // not alter this request. An empty formValues still produces an empty "form" entry.
        val paramsFormValues = mutableMapOf<String, Any?>()
        emailPinRequestData.formValues.keys.forEach {
            paramsFormValues[it] = emailPinRequestData.formValues[it]
        }
        params["form"] = paramsFormValues

        return urlLoader.buildRequest(params)
    }

    @VisibleForTesting
    @Throws(IOException::class)
    fun buildRevokeTokenInvitation(urlLoader: RemoteUrlLoader, token: String): Request {
        // The request parameters hold only the token.
        val params = mutableMapOf<String, Any?>()
        params["token"] = token
        return urlLoader.buildRequest(params)
    }

    @VisibleForTesting
    @Throws(IOException::class)
    fun buildSignUpRequest(urlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {
        // The sign-up parameters match the sign-in ones exactly. Which endpoint receives them
        // depends only on the RemoteUrlLoader passed in.
        val params = mutableMapOf<String, Any?>()
        params["email"] = email
        params["password"] = password
        params["branding"] = branding
        params["scheme"] = scheme
        return urlLoader.buildRequest(params)
    }

    @VisibleForTesting
    @Throws(IOException::class)
    fun buildSignInRequest(urlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String): Request {
        // Password and email go into the same parameter map that buildRequest consumes. Nothing
        // here trims or validates them.
        val params = mutableMapOf<String, Any?>()
        params["email"] = email
        params["password"] = password
        params["branding"] = branding
        params["scheme"] = scheme
        return urlLoader.buildRequest(params)
    }

    @VisibleForTesting
    @Throws(MalformedURLException::class, CharacterCodingException::class)
    fun buildCheckExistsRequest(urlLoader: RemoteUrlLoader, tokenOrEmail: String, appSchemeId: String, appBranding: String): Request {
        // The parameter value tokenOrEmail is always sent under the "email" key. Unlike the other
        // builders, this map is typed String? because it feeds UrlBuilder.buildUrl rather than
        // buildRequest.
        val params = mutableMapOf<String, String?>()
        params["email"] = tokenOrEmail
        params["branding"] = appBranding
        params["scheme"] = appSchemeId
        // The existence check is a GET whose parameters go into the URL built from the loader's
        // baseUrl. The loader's headers are attached directly, so buildRequest is not involved.
        return Request.Builder().url(UrlBuilder.buildUrl(urlLoader.baseUrl, params)).get().headers(urlLoader.headers).build()
    }

    @Throws(IOException::class)
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? {
        // The function returns null when the response has no body. Otherwise the inner return
        // leaves the function with the parsed ServiceErrorInfo, and any Jackson or IO error
        // propagates to the caller's catch.
        return response.body?.let { body ->
            return parseServiceErrorInfo(body)
        }
    }

    @Throws(IOException::class)
    private fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse {
        // bytes() reads the whole body into memory and consumes it. A response body can therefore
        // be parsed by only one of these methods. Malformed JSON makes readValue throw, which the
        // calling coroutine turns into an Error.
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsPrireRoAccountExistsResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse {
        // Shared by singIn and validateTokenInvitation, so both expect the same JSON shape on
        // success.
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsInvitationTokenResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginSignUpResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsPublicLoginExtraResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo {
        // Within this class it is reached only through handleFailedTokenValidation, for failed
        // token validations.
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), ServiceErrorInfo::class.java)
    }
}
