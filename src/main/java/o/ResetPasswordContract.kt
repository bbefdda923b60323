package o

import android.os.Bundle

/** The reset password screen: the email to send the reset link to, and the confirmation shown once it is sent. */
interface ResetPasswordContract {

    interface ResetView : ActivationContract.View {
        fun setEmailInputValue(email: String)
        fun getEmailInputValue(): String
        fun displayEmailInputHint(hint: String)
        fun showErrorOnEmailInputField(message: String)
        fun showRecoverSuccess(bundle: Bundle)
    }

    interface ResetPresenter : ActivationContract.Presenter {
        fun onEmailTextChanged(s: String)
        fun onContinueClicked()
    }
}
