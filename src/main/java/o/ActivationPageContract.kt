package o

/**
 * The event-login page (an event code, an optional pax field such as an e-mail, the brand's and
 * the event's policies) and its presenter, under the names ActivationPagePresenter and
 * ActivationEventLoginFragment use.
 */
interface ActivationPageContract {

    /** The page's fields and dialogs are ActivationView.View's; the presenter reads both inputs as set. */
    interface ActivationPageView : ActivationContract.View, ActivationView.View {
        override fun getEmailInputValue(): String
        override fun getPasswordInputValue(): String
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
