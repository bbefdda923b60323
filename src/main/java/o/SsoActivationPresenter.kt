/*
 * Drives the SSO activation screen: render loads legal requirements, shows them and locks the
 * button unless the page hides legals, then fills localized texts with fallback keys. Activating
 * logs success, stores the accepted requirement ids and opens the page endpoint.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * Presenter for activation with an SSO account.
 */
class SsoActivationPresenter private constructor(
    private val view: SsoActivationContract.View,
    dependencies: ActivationSource
) : ActivationScreenPresenter(view, dependencies), SsoActivationContract.Presenter {

    constructor(view: SsoActivationContract.View) : this(view, ActivationSource())

    /**
     * Resolved once at construction from the SSO type id.
     */
    private val activationType = activationPage(ActivationInfo.Type.Sso.id)

    override fun render() {
        loadLegalRequirements()

        when {
            // Policies are shown only when some exist and hideLegals is not true, so a null
            // hideLegals still shows them and starts with the button disabled.
            getLegalRequirements().isNotEmpty() && activationType.hideLegals != true -> {
                view.addPrireRoPolicies(getLegalRequirements())
                view.disableButton()
            }

            else -> view.enableButton()
        }

        view.displayTitleText(localized(activationType.title ?: "activation.sso_login_screen.title"))
        view.displayDescriptionText(localized(activationType.text ?: "activation.sso_login_screen.text"))
        view.displayButtonText(localized(activationType.activationButtonTitle ?: "activation.sso_login_screen.activation_button_title"))
        // Null or empty notices are skipped; otherwise the notices value is localized before being
        // shown.
        activationType.noticesHtml.takeUnless { it.isNullOrEmpty() }?.let { view.showNoticesHtml(localized(it)) }
    }

    override fun updateButtonState() =
        if (allAccepted()) view.enableButton()
        else view.disableButton()

    override fun onActivateClicked() {
        logSuccess(ActivationInfo.Type.Sso, LoginProperty.State.Ok, null)
        storeAcceptedLegalRequirementIds()
        view.openActivationUrl(activationType.endpoint)
    }
}
