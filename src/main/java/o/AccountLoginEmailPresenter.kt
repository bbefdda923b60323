/*
 * Drives the account-login email screen. onViewCreated sets up the view from the resolved
 * AccountLogin activation type, and each email edit re-checks whether the continue button is
 * enabled. onContinueClicked checks connectivity and email format, then asks the account data
 * model whether the email exists. The returned LiveData is mapped so each result is paired with
 * the submitted email, and one lazily built observer turns each result into an existing-account or
 * new-account screen, or restores the button after an error. The button and the progress bar are
 * swapped as a pair throughout.
 */
package o

import android.util.Patterns
import androidx.lifecycle.map
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.NetworkState
import shared.DataModelProvider

/**
 * Presenter for the account login screen: it validates the typed email, then asks the account data model
 * whether an account with that email exists.
 */
class AccountLoginEmailPresenter(origin: String, accountView: AccountLoginView, repository: Localizer) :
        BasePresenter(accountView, repository), AccountLoginActions {
    /**
     * Uses the default repository, ServiceLocator.localizer().
     */
    constructor(origin: String, accountView: AccountLoginView) : this(origin, accountView, ServiceLocator.localizer())

    /**
     * Forwarded unchanged with every existence check.
     */
    private val origin: String
    /**
     * Resolved once when the presenter is built; its consent flag, placeholder key and notices
     * drive both screen setup and button gating.
     */
    private val activationType = resolveType(ActivationInfo.Type.AccountLogin.id)

    val accountView: AccountLoginView

    init {
        this.origin = origin
        this.accountView = accountView
    }

    override fun onViewCreated() {
        // Policies reach the view only when consent is required and the loaded list is not empty.
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()
            if (!legalRequirements.isEmpty()) {
                accountView.addPrireRoPolicies(legalRequirements)
            }
        }
        accountView.run {
            hideProgressBar()
            showButton()
            // The button starts disabled until updateContinueButton sees a non-blank email and,
            // where required, checked consent.
            disableButton()

            // A type-specific placeholder key wins; the generic login placeholder key is used only
            // when the type gives none.
            displayEmailInputHint(localize(activationType.emailPlaceholder
                    ?: "activation.account_login_screen.email_placeholder"))
            displayButtonText(localize("general.continue"))

            if (!activationType.noticesHtml.isNullOrEmpty()) {
                showNoticesHtml(Localizer.translate(activationType.noticesHtml))
            }
        }
    }

    override fun onEmailChanged() {
        updateContinueButton()
    }

    override fun onContinueClicked() {
        val accountEmail = accountView.emailInputValue
        // Branches are tried in order, so when offline the no-internet dialog appears even for a
        // malformed email, and neither failing branch starts a request.
        when {
            !NetworkState.isOnline() -> {
                accountView.showNoInternetDialog()
            }
            !Patterns.EMAIL_ADDRESS.matcher(accountEmail).matches() -> {
                // If the localized text is null, the field still gets an error, with an empty
                // message.
                accountView.showErrorOnEmailInputField(localize("account.email.invalid")
                        ?: "")
            }
            else -> {
                // These swap back only in the observer's Success or Error branch or on cancel.
                with(accountView) {
                    hideButton()
                    showProgressBar()
                }

                // Each click that passes both checks starts a new request and a new observation
                // bound to the view's lifecycle owner, all sharing the same observer instance.
                DataModelProvider.accountModel.checkExists(accountEmail, origin, sessionId)
                        .also { liveData ->
                            // Ensure that the email address goes along with the response.
                            liveData.map { accountEmail to it }
                                    .run {
                                        this.observe(accountView.lifecycleOwner, accountExistsObserver)
                                    }
                        }
            }
        }
    }

    /**
     * Restores the same visible state as a finished request: progress hidden and the button shown.
     */
    override fun onCancelClicked() {
        accountView.apply {
            hideProgressBar()
            showButton()
        }
    }

    /**
     * Like onEmailChanged, this reads the view's current input, not the email argument.
     */
    override fun onEmailTextChanged(email: String) {
        updateContinueButton()
    }

    private fun updateContinueButton() {
        when {
            accountView.emailInputValue.isNullOrBlank() ||
                    activationType.requireLegalConsent && !isLegalConsentChecked() -> accountView.disableButton()
            else -> accountView.enableButton()
        }
    }

    /**
     * Built on first use and then reused for every observation, so all requests report through the
     * same handler.
     */
    private val accountExistsObserver: androidx.lifecycle.Observer<Pair<String, NetworkResult<*>>> by lazy {
        androidx.lifecycle.Observer<Pair<String, NetworkResult<*>>> { emailToResult: Pair<String, NetworkResult<*>>? ->
            val (email, result) = emailToResult!!
            when (result) {
                is NetworkResult.Success -> {
                    // A success whose data is not DsPrireRoAccountExistsResponse throws
                    // ClassCastException here.
                    val accountExistsResponse = result.data as DsPrireRoAccountExistsResponse
                    accountView.apply {
                        hideProgressBar()
                        showButton()

                        when {
                            accountExistsResponse.exists -> {
                                // The email shown is the one captured at click time and carried in
                                // the pair, not the field's current text.
                                showExistingAccount(email)
                            }
                            else -> {
                                showNewAccount(email)
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    // Logs the exception and brings the button back so the user can submit again.
                    AppLog.error(result.exception)
                    accountView.apply {
                        hideProgressBar()
                        showButton()
                    }
                }
                is NetworkResult.Loading -> {
                    // Loading changes nothing on screen; the progress bar set at click time stays
                    // up.
                    AppLog.debug("checking account exists...")
                }
            }
        }
    }
}
