/*
 * Declares the account operations a backend must provide: an existence check, sign-in, sign-up,
 * and revoking or validating an invitation token. Each operation takes a SourceReference first and
 * answers with LiveData of NetworkResult, so observers see the Loading, Error and Success states
 * over time.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.RemoteUrlLoader as SourceReference

interface AccountDataSource {

    /**
     * The out projection lets implementations return LiveData typed with a subtype of the
     * NetworkResult.
     */
    fun checkExists(sourceReference: SourceReference,
                    email: String,
                    appSchemeId: String,
                    appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    fun singIn(sourceReference: SourceReference,
               email: String,
               password: String,
               appSchemeId: String,
               appBranding: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun singUp(sourceReference: SourceReference,
               email: String,
               password: String,
               appSchemeId: String,
               appBranding: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun revokeTokenInvitation(sourceReference: SourceReference,
                              token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    /**
     * AccountDataModel passes its pageIndex argument here unchanged as retryCount.
     */
    fun validateTokenInvitation(sourceReference: SourceReference,
                                request: EmailPinRequestData,
                                retryCount: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
