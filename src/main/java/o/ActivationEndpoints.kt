package o

/** The account server's activation endpoints, on ApiConfig's base URL. */
object ActivationEndpoints {
    /** Sends the e-mail that carries the activation PIN. */
    @JvmStatic
    fun emailActivationUrl(): String = ApiConfig.baseUrl() + "tokens/invitations/email"
}
