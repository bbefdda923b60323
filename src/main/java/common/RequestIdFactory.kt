package common

import o.AccountApi

/** The account server's endpoint for each account call, as AccountApi names them. */
object RequestIdFactory {
    fun forCheckExists() = AccountApi.checkExistsUrl
    fun forSignIn() = AccountApi.signInUrl
    fun forSignUp() = AccountApi.signUpUrl
    fun forRevokeToken() = AccountApi.tokenRevokeUrl
    fun forValidateToken() = AccountApi.tokenValidateUrl
}
