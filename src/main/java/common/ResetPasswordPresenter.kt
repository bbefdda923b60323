/*
 * Drives the reset-password screen: initView fills the view with localized texts and disables the
 * button, the two change handlers enable it only when the confirmation matches the password, and
 * submit sends the new password with the stored token. The result comes back through a LiveData
 * observed with the view's lifecycle owner, and the shared observer either opens the account login
 * fragment or shows the failure dialog.
 */
package common

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import o.AppLogger
import o.AppServices
import o.BasePresenter
import o.Localizer
import o.ServiceLocator
import shared.DataModelProvider

class ResetPasswordPresenter : ResetPasswordContract.Presenter, BasePresenter {
    val view: ResetPasswordContract.View
    private val token: String
    /**
     * Built lazily once, so every submit attaches the same observer; success leads onward only
     * when the response flag ok is true, otherwise it falls through to the same failure path as an
     * error.
     */
    private val resultObserver by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success<*> ->
                    if ((result.data as DsAccountLoginRecoveryResponse).ok) {
                        view.hideProgressBar()
                        view.showButton()
                        view.showAccountLoginFragment()
                    } else {
                        showRecoveryFailed()
                    }
                is NetworkResult.Error -> {
                    AppLogger.error(result.exception)
                    showRecoveryFailed()
                }
                is NetworkResult.Loading -> AppLogger.debug("changing password...")
            }
        }
    }

    /**
     * Public entry point; the localizer comes from the service locator and reaches the base
     * presenter through the private constructor.
     */
    constructor(token: String, view: ResetPasswordContract.View)
        : this(token, view, ServiceLocator.localizer())

    private constructor(
        token: String,
        view: ResetPasswordContract.View,
        named: Localizer)
        : super(view, named) {
        this.token = token
        this.view = view
    }

    override fun initView() {
        view.apply {
            hideProgressBar()
            disableButton()
            // A missing translation resolves to null and is shown as an empty string.
            displayTitleText(localizer.resolve("account.account_reset_password.title") ?: "")
            displayDescriptionText(localizer.resolve("account.account_reset_password.subtitle") ?: "")
            displayPasswordInputHint(localizer.resolve("account.account_reset_password.password") ?: "")
            displayPasswordConfirmationInputHint(localizer.resolve("account.account_reset_password.confirm_password") ?: "")
            displayPasswordConfirmNotMatch(localizer.resolve("account.account_reset_password.confirm_password_match") ?: "")
            displayButtonText(localizer.resolve("account.account_reset_password.save_password") ?: "")
        }
    }

    override fun postMessage(value: String) {
        // Each call starts its own coroutine that waits 500 ms before checking the strength of the
        // value it was given.
        AppServices.scope.launch {
            delay(500)
            checkPasswordStrength(value)
        }
    }

    override fun onFieldChanged(integer: Int?) {
        isLegalConsentChecked(integer)
        val passwordValue = view.passwordInputValue
        val passwordConfirmValue = view.passwordConfirmationInputValue
        // The button is enabled only for a non-blank confirmation equal to the password; for
        // example password abc with confirmation abc enables it, while both fields empty keeps it
        // disabled.
        when {
            passwordConfirmValue.isNotBlank() && passwordConfirmValue.contentEquals(passwordValue) -> {
                view.displayPasswordConfirmMatch("Match")
                view.enableButton()
            }
            else -> {
                view.displayPasswordConfirmNotMatch("Passwords must match")
                view.disableButton()
            }
        }
    }

    override fun onPasswordChanged() {
        val passwordValue = view.passwordInputValue
        val passwordConfirmValue = view.passwordConfirmationInputValue
        when {
            passwordConfirmValue.isNotBlank() && passwordConfirmValue.contentEquals(passwordValue) -> {
                view.displayPasswordConfirmMatch("Match")
                view.enableButton()
            }
            else -> {
                view.displayPasswordConfirmNotMatch("Passwords must match")
                view.disableButton()
            }
        }
    }

    override fun submit() {
        // The button stays hidden and the progress bar shown until the observer restores them.
        view.hideButton()
        view.showProgressBar()
        DataModelProvider.passwordModel
            .changePassword(token, view.passwordInputValue)
            .observe(view.lifecycleOwner, resultObserver)
    }

    fun showRecoveryFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorDialog(
            localizer.resolve("account.recover_failed.title") ?: "",
            localizer.resolve("account.recover_failed.text") ?: "",
            localizer.resolve("account.recover_failed.button") ?: ""
        )
    }
}
