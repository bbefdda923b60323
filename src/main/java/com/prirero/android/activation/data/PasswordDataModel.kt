/*
 * Forwards each password operation to the injected PasswordDataSource, adding a SourceReference
 * built from the matching SourceKeys entry. It returns the data source's LiveData unchanged.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.SourceKeys
import o.RemoteUrlLoader as SourceReference

/**
 * Provides access to methods for changing password
 * Checking password strength
 * Resetting password via email
 */
class PasswordDataModel<T> constructor(
    private val dataSource: T
) where T : PasswordDataSource {

    /**
     * The token is passed through unchanged with the new password.
     */
    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(SourceReference(SourceKeys.changePasswordSource()), token, newPassword)

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        dataSource.checkPasswordStrength(SourceReference(SourceKeys.passwordStrengthSource()), password)

    /**
     * appSchemeId and appBranding are passed through unchanged with the email.
     */
    fun resetPassword(
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(SourceReference(SourceKeys.resetPasswordSource()), email, appSchemeId, appBranding)

}
