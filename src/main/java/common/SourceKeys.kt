package common

import o.AccountApi

/** The account server's endpoint for each password call, as AccountApi names them. */
object SourceKeys {
    fun changePasswordSource() = AccountApi.passwordChangeUrl
    fun passwordStrengthSource() = AccountApi.passwordCheckUrl
    fun resetPasswordSource() = AccountApi.passwordResetUrl
}
