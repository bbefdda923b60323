package common

import o.ActivationContract

/** The account's new-password screen (reached by the password-reset link) and its presenter (ResetPasswordPresenter). */
interface ResetPasswordContract {

    interface View : ActivationContract.View {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun showErrorDialog(title: String, message: String, button: String)
        fun showAccountLoginFragment()
    }

    interface Presenter : ActivationContract.Presenter {
        fun initView()
        fun postMessage(value: String)
        fun onFieldChanged(integer: Int?)
        fun onPasswordChanged()
        fun submit()
    }
}
