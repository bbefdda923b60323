/*
 * Drives the account-login activation screen. At construction it looks up the activation page for
 * the AccountLogin type, and each later call reads that page's fields. A null field is replaced by
 * a fixed localisation key, and the result goes through localized before it reaches the view.
 * showTexts fills the screen, showEmailFragment packs the email hint and description into a Bundle
 * for the email fragment, and showAccountLoginFragment only forwards to the view.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import shared.CameraProfiles

class AccountLoginPresenter : ActivationScreenPresenter, CameraProfiles.ActivationLoginPresenter {

    private val view: CameraProfiles.ActivationLoginView
    private val activationType: ActivationInfo.ActivationType

    private constructor(view: CameraProfiles.ActivationLoginView, repository: ActivationSource) : super(view, repository) {
        this.view = view
        val id = ActivationInfo.Type.AccountLogin.id
        // Resolved once here, so every text shown later comes from this one page.
        activationType = activationPage(id)
    }

    /**
     * Production entry point. The private constructor takes the source directly.
     */
    constructor(view: CameraProfiles.ActivationLoginView) : this(view, ActivationSource())

    override fun showTexts() {
        view.displayTitleText(localized(activationType.title
                ?: "activation.account_login_screen.title"))
        view.displayDescriptionText(localized(activationType.emailDescription
                ?: "activation.account_login_screen.email_description"))
        view.displayButtonText(localized(activationType.magicLinkTitle
                ?: "activation.account_login_screen.magic_link_title"))
        view.displayLoginManuallyText(localized(activationType.manualLogin
                ?: "activation.account_login_screen.manual_login"))
        // The button is enabled only after all four texts are set on the view.
        view.enableButton()
    }

    override fun showEmailFragment() {
        val bundle = Bundle()
        bundle.putBoolean("is_account_activation", true)
        bundle.putString("email_hint", localized(activationType.emailPlaceholder
                ?: "activation.account_login_screen.email_placeholder"))
        // This reads emailDescription, but falls back to the magic-link hint key.
        bundle.putString("email_description", localized(activationType.emailDescription
                ?: "activation.account_login_screen.magic_link_hint"))
        view.showActivationEmailFragment(bundle)
    }

    override fun showAccountLoginFragment() {
        view.showActivationAccountLoginFragment()
    }
}
