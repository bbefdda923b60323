/*
 * Forwards each account request to a generic AccountDataSource, tagging the call with a
 * SourceReference built from a request id that RequestIdFactory makes for that operation. The
 * model adds no logic of its own, and each method returns whatever the data source returns.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData
import common.RequestIdFactory
import o.RemoteUrlLoader as SourceReference

/**
 * Generic over the data source type, so any AccountDataSource implementation can be supplied; the
 * data source is the only state the model holds.
 */
class AccountDataModel<T : AccountDataSource> constructor(private val dataSource: T) {

    /**
     * A new SourceReference is constructed on every call, so repeated checks never share one.
     */
    fun checkExists(email: String, appSchemeId: String, appBranding: String) =
        dataSource.checkExists(SourceReference(RequestIdFactory.forCheckExists()), email, appSchemeId, appBranding)

    fun signIn(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ) = dataSource.singIn(SourceReference(RequestIdFactory.forSignIn()), email, password, branding, scheme)

    fun signUp(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ) = dataSource.singUp(SourceReference(RequestIdFactory.forSignUp()), email, password, branding, scheme)

    fun revokeTokenInvitation(token: String) =
        dataSource.revokeTokenInvitation(SourceReference(RequestIdFactory.forRevokeToken()), token)

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int) =
        dataSource.validateTokenInvitation(SourceReference(RequestIdFactory.forValidateToken()), emailPinRequestData, pageIndex)
}
