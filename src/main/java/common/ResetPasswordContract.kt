package common

import o.ActivationContract
import o.ViewTransform

/** The account's new-password screen (reached by the password-reset link) and its presenter (ResetPasswordPresenter). */
interface ResetPasswordContract {

    /** Its error dialog and the way on to the account login are o.ViewTransform.LoginView's. */
    interface View : ActivationContract.View, ViewTransform.LoginView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
    }

    interface Presenter : ActivationContract.Presenter {
        fun initView()
        fun postMessage(value: String)
        fun onFieldChanged(integer: Int?)
        fun onPasswordChanged()
        fun submit()
    }
}
