/*
 * Drives the account sign-up screen. It fills the view's labels from the account-login activation
 * type, falling back to fixed localization keys when a label is null. It keeps the sign-up button
 * enabled only while the two password fields match and the consent rule holds, and every field or
 * consent change funnels into validatePasswords. A click observes the sign-up result through
 * loginCallback, which ends in either an error dialog or a confirmation bundle.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo.ActivationType
import com.prirero.android.models.ActivationInfo.Type
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty.State
import com.prirero.vibaa17.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shared.DataModelProvider

/**
 * Outside callers use the secondary constructor, which supplies ServiceLocator.localizer(). The
 * view is cast to ActivationContract.View for the base class, so it must implement both contracts.
 */
class AccountSignUpPresenter private constructor(
    private var username: String,
    private val email: String,
    private val view: AccountSignUpContract.View,
    dependencies: Localizer
) : BasePresenter(view as ActivationContract.View, dependencies), AccountSignUpContract.Presenter {

    constructor(
        username: String,
        email: String,
        view: AccountSignUpContract.View
    ) : this(username, email, view, ServiceLocator.localizer())

    /**
     * Resolved once at construction; every label, consent flag and confirmation text below is read
     * from this object.
     */
    private val activationType: ActivationType = resolveType(Type.AccountLogin.id)

    override fun bindView() {
        // Legal requirements are loaded and shown only when requireLegalConsent is false, and an
        // empty list adds nothing to the view.
        if (!activationType.requireLegalConsent) {
            loadLegalRequirements()
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }
        view.displayPasswordInputHint(
            localize(
                activationType.passwordLabel ?: "activation.account_login_screen.password_label"
            )
        )
        view.displayPasswordConfirmationInputHint(
            localize(
                activationType.confirmPasswordLabel ?: "activation.account_login_screen.confirm_password_label"
            )
        )
        view.displayPasswordConfirmNotMatch(
            localize(
                activationType.hintPasswordKey ?: "activation.account_login_screen.hint_password_match"
            )
        )
        view.displayButtonText(
            localize(
                activationType.signUpButtonTitle ?: "activation.account_login_screen.signup_button_title"
            )
        )
        // The button starts visible but disabled, so nothing can be submitted until
        // validatePasswords enables it.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
        // Notices are shown only for a non-null, non-empty HTML string, formatted through the
        // localizer.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { noticesHtml ->
            val html = localizer.formatHtml(noticesHtml)
            view.showNoticesHtml(html)
        }
    }

    override fun onPasswordChanged() {
        validatePasswords()
    }

    override fun onSignUpClicked() {
        view.hideButton()
        view.showProgressBar()
        // The password is read from the view at click time. Results arrive through loginCallback,
        // bound to the view's lifecycle owner.
        DataModelProvider.accountModel
            .signUp(email, view.passwordInputValue, sessionId, username)
            .observe(view.lifecycleOwner,  loginCallback)
    }

    override fun onUsernameChanged(s: String) {
        // The field is updated before the blank check, so sign-up always sends the latest value.
        username = s
        if (s.isBlank()) {
            // A blank username is stored, the button is disabled and the method returns early.
            view.disableButton()
            view.displayPasswordDescription("The username must not be blank",  R.color.password_description)
            return
        }
        // Debounce the input before revalidating it
        ServiceLocator.scope.launch {
            // Revalidation runs only 500 ms after this change.
            delay(500)
            validatePasswords()
        }
    }

    override fun onPasswordConfirmationChanged(s: String) {
        validatePasswords()
    }

    fun validatePasswords() {
        var matches = true
        // When the activation type requires legal consent, ok starts true; otherwise it takes the
        // current consent result.
        var ok = if (activationType.requireLegalConsent) true else isLegalConsentChecked()
        val pass = view.passwordInputValue
        val passConf = view.passwordConfirmationInputValue

        // A blank confirmation never matches. For example, both fields empty gives the not-match
        // message and a disabled button.
        if (passConf.isNotBlank() && passConf.contentEquals(pass)) {
            view.displayPasswordConfirmMatch("Match")
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            matches = false
        }
        if (ok && matches) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onFieldChanged(i: Int?) {
        // Takes the field index before validatePasswords, which calls the no-argument form to
        // decide the button state.
        isLegalConsentChecked(i);
        validatePasswords();
    }

    /**
     * Built lazily on first access, so every click observes with the same Observer instance.
     */
    private val loginCallback by lazy {
        androidx.lifecycle.Observer<NetworkResult<*>> { networkResult ->
            when (networkResult) {
                is NetworkResult.Success<*> -> {
                    // A Success is split again by the response's ok flag. False takes the same
                    // failure path as a network Error.
                    if ((networkResult.data as DsAccountLoginSignUpResponse).ok) {
                        showSignUpConfirmation(this@AccountSignUpPresenter)
                    } else {
                        showAuthFailed(this@AccountSignUpPresenter)
                    }
                }
                is NetworkResult.Error -> {
                    AppLogger.logError(networkResult.exception)
                    showAuthFailed(this@AccountSignUpPresenter)
                }
                is NetworkResult.Loading -> {
                    AppLogger.logInfo("account sing up...")
                }
            }
        }
    }

    /**
     * Logs a Ko failure for AccountLogin and shows the localized error dialog. It then restores
     * the button and hides progress so the user can retry.
     */
    private fun showAuthFailed(instance: AccountSignUpPresenter) {
        instance.logFailure(Type.AccountLogin, State.Ko, null)
        instance.view.showErrorDialog(
            instance.localize("account.auth_failed.title"),
            instance.localize("account.auth_failed.text"),
            instance.localize("account.auth_failed.button")
        )
        instance.view.showButton()
        instance.view.hideProgressBar()
    }

    private fun showSignUpConfirmation(instance: AccountSignUpPresenter) {
        instance.logSuccess(Type.AccountLogin, State.Ok, null)
        // formValues stays empty and is stored in the bundle under form_values_arg.
        val formValues = hashMapOf<String, Any>()
        // Each text key takes the activation type's value, or a default localization key when that
        // value is null, and both pass through localize.
        val bundle = Bundle().apply {
            putString(
                "title",
                localize(
                    instance.activationType.signUpConfirmationTitle ?: "activation.account_login_screen.sign_up_confirmation_title"
                )
            )
            putString(
                "message",
                localize(
                    instance.activationType.signUpConfirmationText ?: "activation.account_login_screen.sign_up_confirmation_text"
                )
            )
            putString(
                "button_text",
                localize(
                    instance.activationType.signUpConfirmationOpenEmailButton ?: "activation.account_login_screen.sign_up_confirmation_open_email_button"
                )
            )
            putString(
                "question_text",
                localize(
                    instance.activationType.signUpConfirmationSecondaryText ?: "activation.account_login_screen.sign_up_confirmation_secondary_text"
                )
            )
            putString(
                "resend_text",
                localize(
                    instance.activationType.signUpConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.sign_up_confirmation_secondary_button_title"
                )
            )
            putString("user_email", instance.email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", formValues)
        }
        instance.view.showButton()
        instance.view.hideProgressBar()
        instance.view.showActivationSuccess(bundle)
    }
}
