/*
 * Builds the activation choice screen. For each entry in activationInfo.pages it picks a button
 * label and adds a button tagged with that entry's type and list index. It then shows a title and
 * a description taken from the first page. Taps hand the same tag and index to
 * showActivationScreen.
 */
package o

import com.prirero.android.models.ActivationInfo
import common.ActivationListContract
import org.apache.commons.lang3.StringEscapeUtils

class ActivationPresenter
private constructor(private val view: ActivationListContract.PageView, named: ActivationSource)
    : ActivationScreenPresenter(view,  named), ActivationListContract.Presenter {

    // Public entry point; it supplies a new ActivationSource to the private constructor.
    constructor(view: ActivationListContract.PageView) : this(view, ActivationSource())

    override fun populate() {
        activationInfo.pages.forEachIndexed { index, activationType ->
            val buttonTitle = when {
                // A non-blank label from the data wins and is HTML-unescaped. Otherwise a
                // localized key is chosen by type id, and an unknown id gets fixed placeholder
                // text.
                activationType.activationButtonTitle.isNullOrBlank().not() ->  StringEscapeUtils.unescapeHtml4(activationType.activationButtonTitle)
                activationType.type == ActivationInfo.Type.AccountLogin.id -> localized("activation.account_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.PublicLogin.id -> localized("activation.public_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.Standard.id -> localized("activation.email_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.ThirdPartyLogin.id -> localized("activation.tpl_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.Sso.id -> localized("activation.sso_login_screen.activation_button_title")
                activationType.type == ActivationInfo.Type.StandardPlus.id -> localized("activation.event_login_screen.activation_button_title")
                else -> "NO SUCH ACTIVATION LABEL"
            }
            view.addButton(buttonTitle, activationType.type, index)
        }

        // Reads pages[0], so at least one page is required. A null list title falls back to the
        // default localization key.
        view.displayTitleText(localized(activationInfo.pages[0].activationListTitle
            ?: "activation.activation_list_screen.activation_list_title"))

        view.displayDescriptionText(
                localized(activationInfo.pages[0].text)
            )
    }

    override fun onButtonTapped(buttonTag: String, index: Int) {
        showActivationScreen(buttonTag, index)
    }
}
