package o

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ActivationFeature
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask.BackEndException
import common.NetworkState

/**
 * The e-mail login page's presenter (app.ActivationFeature's): the typed e-mail goes through EmailActivationTask; an
 * answer with a form opens the e-mail form, any other the PIN page with the answer's token and the confirmation texts
 * that EmailPinPresenter reads. The account login's landing page opens it with "is_account_activation" and its own
 * "email_hint" and "email_description".
 */
class EmailLoginPresenter private constructor(
    private val args: Bundle?,
    private val view: ActivationFeature.View,
    nonFatal: ActivationSource
) : ActivationScreenPresenter(view, nonFatal), ActivationFeature.Presenter {

    private val isAccountActivation = args?.getBoolean("is_account_activation") ?: false
    private val activationType =
        activationPage(if (isAccountActivation) ActivationInfo.Type.AccountLogin.id else ActivationInfo.Type.Standard.id)

    constructor(args: Bundle?, view: ActivationFeature.View) : this(args, view, ActivationSource())

    override fun start() {
        view.displayTitleText(localized(activationType.title ?: "activation.email_login_screen.title"))
        view.displayDescriptionText(localized(activationType.text ?: "activation.email_login_screen.text"))
        view.displayEmailInputHint(args?.getString("email_hint")
            ?: localized(activationType.emailPlaceholder ?: "activation.email_login_screen.email_placeholder"))
        args?.getString("email_description")?.let { view.displayEmailInputDescription(it) }
        view.displayButtonText(localized(activationType.continueLabel ?: "general.continue"))
        view.hideProgressBar()
    }

    override fun submitInput(input: String) {
        if (NetworkState.isOnline()) {
            view.hideButton()
            view.showProgressBar()
            PinRequest(input).execute(input, apiVersion())
        } else {
            view.showNoInternetDialog()
        }
    }

    /** The PIN page's arguments, as the e-mail form hands them on (without form values). */
    private fun confirmation(email: String, token: String) = bundleOf(
        "title" to localized(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"),
        "message" to localized(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"),
        "user_email" to email,
        "button_text" to localized(activationType.confirmationOpenEmailButton
            ?: "activation.email_login_screen.confirmation_open_email_button"),
        "question_text" to localized(activationType.confirmationSecondaryText
            ?: "activation.email_login_screen.confirmation_secondary_text"),
        "resend_text" to localized(activationType.confirmationSecondaryButtonTitle
            ?: "activation.email_login_screen.confirmation_secondary_button_title"),
        "is_account_activation" to isAccountActivation,
        "temporary_pin_token" to token
    )

    private inner class PinRequest(private val email: String) : EmailActivationTask() {
        override fun onSuccess(response: DsEmailActivationResponse) {
            view.hideProgressBar()
            view.showButton()
            if (response.form.isNotEmpty()) {
                view.showActivationForm(bundleOf("email_activation_response_arg" to response, "email_user_arg" to email))
            } else {
                view.showActivationSuccess(confirmation(email, response.token))
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            view.hideProgressBar()
            view.showButton()
            // The task's failures are BackEndExceptions with their code and message key (wrapped by the task's future).
            val error = (t.cause ?: t) as? BackEndException
            view.showBackEndErrorDialog(error?.code ?: 1132, error?.message ?: "instantiation.activation_assistance")
        }
    }
}
