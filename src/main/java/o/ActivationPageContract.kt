package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

/**
 * The event-login page (an event code, an optional pax field such as an e-mail, the brand's and
 * the event's policies) and its presenter, under the names ActivationPagePresenter and
 * ActivationEventLoginFragment use.
 */
interface ActivationPageContract {

    interface ActivationPageView : ActivationContract.View {
        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun getEmailInputValue(): String
        fun getPasswordInputValue(): String
        fun showReopenEventDialog(activationCode: String, title: String, message: String)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)
    }

    /** The page as the fragment implements it: it also hears its policy checkboxes. */
    interface LoginView : ActivationPageView {
        fun onPolicyCheckBoxClicked()
    }

    /** The presenter as the fragment calls it. */
    interface Presenter {
        fun onViewReady()
        fun onButtonClicked()
        fun onPolicyCheckBoxClicked()
        fun onReopenEventDeclined()
        fun onEmailChanged(email: String)
        fun onPasswordChanged(password: String)
    }

    /**
     * The presenter as ActivationPagePresenter writes it: the view's start shows the screen, the
     * button logs in, a ticked policy re-checks the button, a declined reopen gives the button back.
     */
    interface ActivationPresenter : Presenter {
        fun displayScreen()
        fun onStart()
        fun onLoginClicked()
        fun onEmailSubmitted(email: String)
        fun onRequestFailed()

        override fun onViewReady() = displayScreen()
        override fun onButtonClicked() = onLoginClicked()
        override fun onPolicyCheckBoxClicked() = onStart()
        override fun onReopenEventDeclined() = onRequestFailed()
    }
}
