/*
 * Drives a password-reset screen. onStart fills the view with localized texts and the prefilled
 * email, and text changes enable or disable the continue button. A continue click checks
 * connectivity and email format before calling resetPassword with the token. The outcome arrives
 * through onResetSucceeded or onResetFailed, which restore the button and then either pass a
 * confirmation bundle to the view or show a toast.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo
import common.NetworkState

/**
 * The public constructor supplies the default ActivationSource; this one takes it
 * directly.
 */
class ResetPasswordPresenter private constructor(
    private val email: String,
    private val token: String,
    private val view: ResetPasswordContract.ResetView,
    named: ActivationSource
) : ActivationScreenPresenter(view as ActivationContract.View, named), ResetPasswordContract.ResetPresenter {

    /**
     * Page settings for the account-login type; each label used below falls back to a fixed
     * localization key when its field is null.
     */
    private val activationType = activationPage(ActivationInfo.Type.AccountLogin.id)

    /**
     * Starts as the constructor email and is replaced on each valid submission, so the success
     * bundle reports the last address sent.
     */
    private var sentEmail: String = email

    constructor(email: String, token: String, view: ResetPasswordContract.ResetView) : this(
        email, token, view, ActivationSource()
    )

    override fun onStart() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(email)
        view.displayTitleText(localized("account.account_reset_password.title"))
        view.displayDescriptionText(localized("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(localized("activation.account_login_screen.email_placeholder"))
        // A null continueLabel falls back to the default continue key.
        view.displayButtonText(localized(activationType.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onEmailTextChanged(s: String) {
        // Checks only for blank input; the format is checked on click, so a single letter enables
        // the button but fails there.
        if (s.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {
        // When offline, nothing is read or sent; only the dialog appears.
        if (NetworkState.isOnline()) {
            val emailInput = view.getEmailInputValue()
            // The whole input must match the platform email pattern, so text with no at-sign
            // fails.
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()

            if (!isValidEmail) {
                view.showErrorOnEmailInputField(localized("account.email.invalid"))
            }

            if (isValidEmail) {
                // The hidden button cannot be pressed again until a result callback shows it.
                view.hideButton()
                view.showProgressBar()
                // The input is read again here; this value is the one stored and submitted.
                val emailValue = view.getEmailInputValue()
                sentEmail = emailValue
                resetPassword(emailValue, token)
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showButton()
        val bundle = Bundle()
        bundle.putString("title", localized(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
        bundle.putString("message", localized(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
        // Uses sentEmail rather than the constructor email, so the confirmation names the
        // submitted address.
        bundle.putString("user_email", sentEmail)
        bundle.putString("button_text", localized(activationType.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
        bundle.putString("question_text", localized(activationType.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
        bundle.putString("resend_text", localized(activationType.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
        bundle.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(bundle)
    }

    /**
     * Restores the button hidden by onContinueClicked so the user can retry; the message is a
     * fixed string and is not localized.
     */
    override fun onResetFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}
