package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

class AccountLoginPresenter : BaseActivationPresenter, AccountLoginContract.Presenter {

    private val view: AccountLoginContract.View
    private val activationType: ActivationInfo.ActivationType

    private constructor(view: AccountLoginContract.View, repository: ActivationRepository) : super(view, repository) {
        this.view = view
        val id = ActivationInfo.Type.AccountLogin.id
        activationType = activationTypeFor(id)
    }

    /**
     * Production entry point. The private constructor takes the repository directly.
     */
    constructor(view: AccountLoginContract.View) : this(view, ServiceLocator.activationRepository())

    /**
     * Each text uses the activation type's own value when set, otherwise the default translation
     * key.
     */
    override fun showTexts() {
        view.displayTitleText(translate(activationType.title
                ?: "activation.account_login_screen.title"))
        view.displayDescriptionText(translate(activationType.emailDescription
                ?: "activation.account_login_screen.email_description"))
        view.displayButtonText(translate(activationType.magicLinkTitle
                ?: "activation.account_login_screen.magic_link_title"))
        view.displayLoginManuallyText(translate(activationType.manualLogin
                ?: "activation.account_login_screen.manual_login"))
        // The button is enabled only after all texts are shown.
        view.enableButton()
    }

    override fun showEmailFragment() {
        val bundle = Bundle()
        bundle.putBoolean("is_account_activation", true)
        bundle.putString("email_hint", translate(activationType.emailPlaceholder
                ?: "activation.account_login_screen.email_placeholder"))
        // This reads emailPlaceholder, but falls back to the magic-link hint key.
        bundle.putString("email_description", translate(activationType.emailPlaceholder
                ?: "activation.account_login_screen.magic_link_hint"))
        view.showActivationEmailFragment(bundle)
    }

    override fun showAccountLoginFragment() {
        view.showActivationAccountLoginFragment()
    }
}
