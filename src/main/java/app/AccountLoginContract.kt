/*
 * Pairs the password step's view and presenter, each extending its ActivationContract counterpart.
 * The presenter reacts to view creation, password edits and the login and forgot-password taps;
 * the view shows hints, errors and the recover-password screen.
 */
package app

import o.ActivationContract

/** The account login's password screen and its presenter (AccountLoginPresenter). */
interface AccountLoginContract {

    interface View : ActivationContract.View {
        val passwordInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayForgotPasswordText(text: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
        fun showErrorOnPasswordInputField(error: String)
        fun showRecoverPasswordFragment(email: String)
    }

    interface Presenter : ActivationContract.Presenter {
        fun onViewCreated()
        fun onPasswordChanged()
        fun onLoginClicked()
        fun onForgotPasswordClicked()
    }
}
