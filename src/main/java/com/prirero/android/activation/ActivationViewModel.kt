package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import shared.DataModelProvider
import o.DownloadResult
import common.Logger
import common.NetworkState
import androidx.lifecycle.ViewModel

/**
 * View model for the account activation flow, including the auto activation via the public app.
 */
class ActivationViewModel : ViewModel() {

    enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    private val dataModel: ActivationDataModel by lazy { DataModelProvider.activationModel }

    // [auto activation] state of activating via the public app
    private val publicAppActivationState by lazy { DownloadResult<ActivationState>() }

    // [auto activation] activation code received from the public app
    private val activationCodeState by lazy { DownloadResult<String>() }
    val activationCode: LiveData<String>
        get() = activationCodeState

    // the end result of loading the activation info either online or offline
    val activationInfo by lazy { loadActivationInfo() }

    /**
     * The online/offline choice is made once, on first read of the lazy activationInfo; later
     * connectivity changes do not switch the source.
     */
    private fun loadActivationInfo(): LiveData<ActivationState> {
        val networkResultSource = if (NetworkState.isOnline()) {
            dataModel.loadActivationInfoOnline()
        } else {
            dataModel.loadActivationInfoOffline()
        }

        // Nested switch maps chain loading the activation info and activating via the public app
        return networkResultSource.switchMap {
            // Every branch returns the same publicAppActivationState, so observers see only FAILED
            // or ACTIVATE, never a loading value.
            when (it) {
                is NetworkResult.Error -> {
                    publicAppActivationState.value = ActivationState.FAILED
                    Logger.logError(it.exception)
                    publicAppActivationState
                }
                is NetworkResult.Loading -> {
                    // don't propagate loading state somewhere
                    Logger.logInfo("loading activation info...")
                    publicAppActivationState
                }
                is NetworkResult.Success -> {
                    // activate account via the public app if possible
                    if (dataModel.canActivateWithPublicApp.value) {
                        // Each Success emission starts a new activation request, and switchMap
                        // drops the previous inner source.
                        activateViaPublicApp().switchMap {
                            when (it) {
                                is NetworkResult.Error -> {
                                    publicAppActivationState.value = ActivationState.FAILED
                                    Logger.logError(it.exception)
                                    publicAppActivationState
                                }
                                is NetworkResult.Loading -> {
                                    // don't propagate loading state somewhere
                                    Logger.logInfo("loading activation code...")
                                    publicAppActivationState
                                }
                                is NetworkResult.Success -> {
                                    // The code is stored before the state changes to ACTIVATE, so
                                    // it is already set when that state is published.
                                    activationCodeState.value = it.data
                                    publicAppActivationState.value = ActivationState.ACTIVATE
                                    publicAppActivationState
                                }
                            }
                        }
                    } else {
                        // Without public app support, a successful info load still ends as FAILED
                        // for auto activation.
                        publicAppActivationState.value = ActivationState.FAILED
                        publicAppActivationState
                    }
                }
            }
        }
    }

    private fun activateViaPublicApp() = dataModel.activateViaPublicApp()
}
