/*
 * Loads the activation settings (ActivationInfo) from the server or from a fallback config and
 * keeps them in a shared field, then uses that field to run public-app activation. The code
 * returned by a public-app request is cached in shared preferences, so later calls return it
 * without a network request. The login flows pass their arguments straight to the data source. One
 * of the two load methods must have run before activateViaPublicApp or canActivateWithPublicApp is
 * read.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import common.ActivationRepository
import common.activationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ActivationHelper
import o.AppServices

/**
 * Loads ActivationInfo and runs the activation requests
 * Caches the public app code in shared preferences
 */
class ActivationDataModel constructor(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = AppServices.preferences(SHARED_PREF_NAME),
    private val repository: ActivationRepository = activationRepository()

) {
    /**
     * Set only by the two load methods; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activationInfo: ActivationInfo

    /**
     * Lazy computes this once, so if it is first read before activationInfo is loaded it stays
     * false for the life of this instance.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        this::activationInfo.isInitialized && !activationInfo.universalAppMode && activationInfo.publicApp && activationInfo.publicAppUrl != null
    }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData<NetworkResult<String>> {

        //Try to return cached code
        val cachedCode = checkPublicAppCode()
        // An empty cached string counts as no cache and falls through to a fresh request.
        if (cachedCode.isNullOrEmpty().not()) {
            emit(NetworkResult.Success(cachedCode!!))
            return@liveData
        }

        // Needs activationInfo to be loaded already, since it is read here without an
        // isInitialized check.
        when (val networkResult = repository.requestPublicAppIdentity(activationInfo.publicAppUrl)) {
            is NetworkResult.Success -> {
                val codeResponse = networkResult.data
                //Save code to shared prefs
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, codeResponse.code)
                }
                emit(NetworkResult.Success(codeResponse.code))
            }
            is NetworkResult.Error -> {
                emit(NetworkResult.Error(networkResult.exception, networkResult.httpCode))
            }
            // A Loading result emits nothing, and observers receive no value from this call.
            NetworkResult.Loading -> Unit
        }
    }

    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        dataSource.publicLogin(endpoint, branding, params)

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        dataSource.thirdPartyLogin(endpoint, branding, params)

    /**
     * Tries to load fresh activation info from the server
     * @return LiveData<NetworkResult<ActivationInfo>>
     */
    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                // A failure in loadRemote is emitted as Error.
                try {
                    activationInfo = ActivationHelper.fetchLoginConfig()
                } catch (e: Exception) {
                    // The HTTP code is null because this failure did not come from a response, and
                    // activationInfo keeps any value it had before.
                    emit(NetworkResult.Error(e, null))
                    return@withContext
                }
                emit(NetworkResult.Success(activationInfo))
            }
        }

    /**
     * Loads activation info from cache
     * @return LiveData<NetworkResult<ActivationInfo>>
     */
    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult.Success<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                // Unlike the online load, this has no try/catch, so an exception thrown by
                // loadFallbackConfig is not turned into an Error result.
                activationInfo = ActivationHelper.loadFallbackConfig()
                emit(NetworkResult.Success(activationInfo))
            }
        }

    /**
     * Returns null when no code has been saved under PUBLIC_APP_CODE_KEY.
     */
    private fun checkPublicAppCode() = pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
