package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * The base of the event-login presenter (ActivationPagePresenter): the activation presenters'
 * shared state of [ActivationScreenPresenter] (the login config's pages, the brand's policies and which are
 * ticked), under the names that presenter calls, and the texts it looks up.
 */
open class BasePresenter(view: ActivationContract.View, @JvmField val localizer: Localizer) : ActivationScreenPresenter(view) {

    /** The login config's page of this type. */
    fun resolveType(type: String) = activationPage(type)

    fun localize(key: String) = localized(key)

    /** The brand that the policies are asked for. */
    fun brandCode() = sessionId

    /** A page starts with no policy ticked. */
    fun prepareView() = resetAccepted()

    /** Every policy is ticked (none to tick counts). */
    fun isFormValid() = allAccepted()

    /** The brand's policies as loaded. */
    val legalRequirements: ArrayList<LegalRequirement> get() = getLegalRequirements()

    fun isLegalConsentChecked() = allAccepted()

    /** The policy at [index] was ticked or unticked. */
    fun isLegalConsentChecked(index: Int?) {
        legalRequirements.getOrNull(index ?: -1)?.let { it.isAccepted = !it.isAccepted }
    }

    /** Keeps the ticked policies' ids, which the activation sends. */
    fun beginRequest() {
        storeAcceptedLegalRequirementIds()
    }
}
