package o

/**
 * The branding that the activation presenters send their requests for: one given to this source,
 * or none, in which case they send the app's own (AppBranding).
 */
class ActivationSource(private val branding: String? = null) {

    fun hasSession(): Boolean = !branding.isNullOrEmpty()

    fun sessionKey(): String = branding.orEmpty()
}
