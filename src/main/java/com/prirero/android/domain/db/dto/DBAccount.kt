package com.prirero.android.domain.db.dto

/**
 * A login kept on the device (the "accounts" table), from which the event list fetches the
 * invitations: an e-mail or account login, or a third-party client with its form values.
 */
data class DBAccount(
    val name: String,
    val type: Type,
    val userId: String? = null,
    val url: String? = null,
    val password: String? = null,
    val activationFormValues: Map<String, String>? = null,
    val clientId: String? = null,
    val extras: Map<String, String>? = null,
    val token: String? = null,
) {
    enum class Type { Email, AccountLogin, ThirdPartyClient }

    /** One row per login and kind of account. */
    val id: String
        get() = "${type.name}:$name"

    /** The e-mail address of an e-mail or account login; a third-party client has none. */
    val email: String?
        get() = if (type == Type.ThirdPartyClient) null else name

    /** What the invitation list is fetched with for an e-mail login. */
    val login: String?
        get() = email

    val invitationToken: String?
        get() = token
}
