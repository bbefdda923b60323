package o

import com.prirero.android.models.ActivationInfo

class ActivationPresenter
private constructor(private val view: ActivationContract.View, named: ExecutionContext)
    : ActivationBasePresenter(view,  named), ActivationContract.Presenter {

    // Runs on the default execution context.
    constructor(view: ActivationContract.View) : this(view, ExecutionContexts.defaultContext())

    override fun populate() {
        // Adds one button per page, tagged with its type and list index. A non-blank custom title
        // wins. Otherwise the localized title for the type is used, and an unknown type gets the
        // fixed placeholder.
        activationInfo.pages.forEachIndexed { index, activationType ->
            val buttonTitle = when {
                // Null and whitespace-only titles fall through to the type-based title.
                activationType.activationButtonTitle.isNullOrBlank().not() ->  TextEscaper.escapeForDisplay(activationType.activationButtonTitle)
                activationType.type == ActivationInfo.Type.AccountLogin.id -> Localization.localize("activation.account_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.PublicLogin.id -> Localization.localize("activation.public_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.Standard.id -> Localization.localize("activation.email_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.ThirdPartyLogin.id -> Localization.localize("activation.tpl_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.Sso.id -> Localization.localize("activation.sso_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.StandardPlus.id -> Localization.localize("activation.event_login_screen.activation_button_title")
                else -> "NO SUCH ACTIVATION LABEL"
            }
            view.addButton(buttonTitle, activationType.type, index)
        }

        // Needs at least one page: with an empty list no buttons are added and pages[0] throws
        // IndexOutOfBoundsException.
        view.displayTitleText(resolveText(activationInfo.pages[0].activationListTitle
            ?: "activation.activation_list_screen.activation_list_title"))

        view.displayDescriptionText(
                resolveText(activationInfo.pages[0].text)
            )
    }

    // The base presenter handles the tap using the tag and index set in populate.
    override fun onButtonTapped(buttonTag: String, index: Int) {
        handleButtonTap(buttonTag, index)
    }
}
