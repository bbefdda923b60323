package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

/**
 * The public constructor supplies NamedArgs from NamedArgsFactory.create(); this one takes them
 * directly.
 */
class ResetPasswordPresenter private constructor(
    private val email: String,
    private val token: String,
    private val view: ResetPasswordContract.ResetView,
    named: NamedArgs
) : BaseActivationPresenter(view as ActivationContract.View, named), ResetPasswordContract.ResetPresenter {

    private val activationType = activationTypeOf(ActivationInfo.Type.AccountLogin.id)

    constructor(email: String, token: String, view: ResetPasswordContract.ResetView) : this(
        email, token, view, NamedArgsFactory.create()
    )

    override fun onStart() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(email)
        view.displayTitleText(localize("account.account_reset_password.title"))
        view.displayDescriptionText(localize("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(localize("activation.account_login_screen.email_placeholder"))
        // Falls back to the generic continue key when the activation type gives no label.
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onEmailTextChanged(s: String) {
        // Whitespace-only input counts as empty; format is checked only on click.
        if (s.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {
        // When offline, the email is never validated and no request is sent.
        if (Connectivity.isOnline()) {
            val emailInput = view.getEmailInputValue()
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()

            if (!isValidEmail) {
                view.showErrorOnEmailInputField(localize("account.email.invalid"))
            }

            if (isValidEmail) {
                // Hiding the button blocks repeat taps until onResetSucceeded or onResetFailed
                // shows it again.
                view.hideButton()
                view.showProgressBar()
                val emailValue = view.getEmailInputValue()
                requestPasswordReset(emailValue, token)
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showButton()
        val bundle = Bundle()
        // Each text uses the activation type's key when set, else the default key.
        bundle.putString("title", localize(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
        bundle.putString("message", localize(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
        bundle.putString("user_email", email)
        bundle.putString("button_text", localize(activationType.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
        bundle.putString("question_text", localize(activationType.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
        bundle.putString("resend_text", localize(activationType.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
        bundle.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(bundle)
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}
