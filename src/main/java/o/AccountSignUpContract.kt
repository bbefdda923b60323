package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account sign-up screen and its presenter (AccountSignUpPresenter). */
interface AccountSignUpContract {

    interface View : ActivationContract.View {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun showNoticesHtml(html: String)
        fun showErrorDialog(title: String, message: String, button: String)
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter : ActivationContract.Presenter {
        fun bindView()
        fun onPasswordChanged()
        fun onPasswordConfirmationChanged(s: String)
        fun onUsernameChanged(s: String)
        fun onFieldChanged(i: Int?)
        fun onSignUpClicked()
    }
}
