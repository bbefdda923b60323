/*
 * Runs the password step of account login. onLoginClicked sends the email and typed password to
 * the account model's signIn and observes the result on the view's lifecycle, and
 * handleSignInResult reacts to each emission. A success with no error text fetches the invitation
 * for the returned token and creates the email account before showing the event list. Other
 * outcomes go to onLoginFailed, which restores the form.
 */
package app

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import common.NetworkState
import o.ActivationContract
import o.AppLog
import o.AppServices
import o.eventWatcher
import o.BasePresenter
import o.Localizer
import o.ServiceLocator
import shared.DataModelProvider

class AccountLoginPresenter private constructor(
    private val loginSource: String,
    private val email: String,
    @JvmField val view: AccountLoginContract.View,
    dependencies: Localizer
) : BasePresenter(view, dependencies), AccountLoginContract.Presenter {

    /**
     * Resolved once at construction from the AccountLogin type id. Each of its nullable label
     * fields, when set, replaces the default localization key passed to localize.
     */
    private val activationType: ActivationInfo.ActivationType =
        resolveType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Lazy, so one observer instance is created on the first sign-in and reused by every later
     * onLoginClicked call.
     */
    private val signInObserver by lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> { result -> handleSignInResult(result) }
    }

    constructor(loginSource: String, email: String, view: AccountLoginContract.View) :
        this(loginSource, email, view, ServiceLocator.localizer())

    private fun handleSignInResult(result: NetworkResult<DsInvitationTokenResponse>) {
        if (result is NetworkResult.Loading) {
            AppLog.debug("account sing in...")
        } else if (result is NetworkResult.Success) {
            val error: CharSequence? = result.data.error
            // An empty error counts as success: both "" and null take the token path, and any
            // other text goes to onLoginFailed.
            if (error == null || error.length == 0) {
                val token = result.data.token
                (this as ActivationContract.Presenter)
                    .logSuccess(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
                val handler = CoroutineExceptionHandler { _, throwable -> AppLog.error(throwable) }
                view.lifecycleOwner.lifecycleScope.launch(handler) {
                    // Exchange the token for the invitation, then activate the account it belongs to
                    val invitation = ServiceLocator.invitationRepository().fetchInvitation(token)
                    if (invitation is NetworkResult.Success) {
                        val response = invitation.data
                        AppServices.eventWatcher().createEmailAccount(response.account, token) {
                            view.showEventListFragment(response.account)
                        }
                    } else {
                        // A failed invitation fetch restores the form but, unlike onLoginFailed,
                        // logs no failure and shows no password error.
                        view.hideProgressBar()
                        view.showButton()
                        view.showForgotPasswordText()
                    }
                }
            } else {
                onLoginFailed()
            }
        } else if (result is NetworkResult.Error) {
            // A network error also ends in onLoginFailed, so the user sees the same wrong-password
            // message as for rejected credentials.
            AppLog.error(result.exception)
            onLoginFailed()
        }
    }

    /**
     * Logs a Ko login result, undoes the loading state set by onLoginClicked and puts the
     * localized wrong-password message on the password field.
     */
    fun onLoginFailed() {
        (this as ActivationContract.Presenter)
            .logFailure(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(
            localize(activationType.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password")
        )
    }

    /**
     * Offline, only the dialog is shown and signIn is not called. Online, the button is hidden
     * before the request and is shown again only by a result handler.
     */
    override fun onLoginClicked() {
        if (NetworkState.isOnline()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()
            DataModelProvider.accountModel
                .signIn(email, view.passwordInputValue, sessionId, loginSource)
                .observe(view.lifecycleOwner, signInObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onPasswordChanged() {
        // Whitespace counts as empty, e.g. "   " keeps the button disabled.
        if (!view.passwordInputValue.isBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(email)
    }

    override fun onViewCreated() {
        view.disableButton()
        view.hideProgressBar()
        view.displayPasswordInputHint(
            localize(activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder")
        )
        view.displayButtonText(
            localize(activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title")
        )
        view.displayForgotPasswordText(
            localize(activationType.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label")
        )
    }
}
