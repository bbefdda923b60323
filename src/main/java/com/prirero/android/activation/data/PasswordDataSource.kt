/*
 * Declares the asynchronous password operations for account activation; each takes an
 * AccountSession and returns LiveData that delivers a NetworkResult wrapping that operation's
 * response type.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.RemoteUrlLoader as AccountSession

interface PasswordDataSource {
  fun checkPasswordStrength(session: AccountSession, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

  fun resetPassword(session: AccountSession, email: String, token: String, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

  fun changePassword(session: AccountSession, token: String, password: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
}
