/*
 * Declares the account sign-up screen and its presenter. The view exposes both password inputs and
 * shows their hints, a match or mismatch message and a coloured strength description. The
 * presenter is told of field changes and the sign-up click.
 */
package o

/** The account sign-up screen and its presenter (AccountSignUpPresenter). */
interface AccountSignUpContract {

    /** Its result (success, error dialog, policies, notices) is ActivationView.ResultView's. */
    interface View : ActivationContract.View, ActivationView.ResultView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordDescription(description: String, colorCode: Int)
    }

    interface Presenter : ActivationContract.Presenter {
        fun bindView()
        /**
         * Unlike the confirmation and username handlers, this takes no text, so the password has
         * to be read from passwordInputValue.
         */
        fun onPasswordChanged()
        fun onPasswordConfirmationChanged(s: String)
        fun onUsernameChanged(s: String)
        fun onFieldChanged(i: Int?)
        fun onSignUpClicked()
    }
}
