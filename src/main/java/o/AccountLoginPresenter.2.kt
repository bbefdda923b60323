package o

import android.util.Patterns
import androidx.lifecycle.map
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

/**
 * Presenter for the account login screen: it validates the typed email, then asks AccountService
 * whether an account with that email exists.
 */
class AccountLoginPresenter(origin: String, accountView: AccountLoginView, repository: AccountLoginRepository) :
        BasePresenter(accountView, repository), AccountLoginActions {
    /**
     * Uses the default repository from accountLoginRepository().
     */
    constructor(origin: String, accountView: AccountLoginView) : this(origin, accountView, accountLoginRepository())

    private val origin: String
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    val accountView: AccountLoginView

    init {
        this.origin = origin
        this.accountView = accountView
    }

    override fun onViewCreated() {
        if (activationType.requireLegalConsent) {
            fetchLegalRequirements()
            // The policies come from a shared companion list and are added only if it has entries
            // once the fetch call returns.
            if (!BasePresenter.Companion.legalRequirements.isEmpty()) {
                accountView.addPrireRoPolicies(BasePresenter.Companion.legalRequirements)
            }
        }
        accountView.run {
            hideProgressBar()
            showButton()
            // The button starts disabled until updateContinueButton sees a non-blank email and any
            // required consent.
            disableButton()

            displayEmailInputHint(translate(activationType.emailPlaceholder
                    ?: "activation.account_login_screen.email_placeholder"))
            displayButtonText(translate("general.continue"))

            if (!activationType.noticesHtml.isNullOrEmpty()) {
                showNoticesHtml(parseNotices(activationType.noticesHtml))
            }
        }
    }

    override fun onEmailChanged() {
        updateContinueButton()
    }

    override fun onContinueClicked() {
        val accountEmail = accountView.emailInputValue
        when {
            // Connectivity is checked before the email format, so an offline user sees the
            // no-internet dialog even for a malformed email.
            !ConnectivityChecker.isConnected() -> {
                accountView.showNoInternetDialog()
            }
            !Patterns.EMAIL_ADDRESS.matcher(accountEmail).matches() -> {
                // If the translation is missing, the message is empty.
                accountView.showErrorOnEmailInputField(findTranslation("account.email.invalid")
                        ?: "")
            }
            else -> {
                with(accountView) {
                    // The button stays hidden while the request runs. The observer brings it back
                    // on success or error, and cancel brings it back too.
                    hideButton()
                    showProgressBar()
                }

                AccountService.getClient().checkExists(accountEmail, origin, requestLocale())
                        .also { liveData ->
                            // Ensure that the email address goes along with the response.
                            liveData.map { accountEmail to it }
                                    .run {
                                        // The observer is bound to the view's lifecycle.
                                        this.observe(accountView.getLifecycleOwner(), accountExistsObserver)
                                    }
                        }
            }
        }
    }

    override fun onCancelClicked() {
        accountView.apply {
            hideProgressBar()
            showButton()
        }
    }

    override fun onEmailTextChanged(email: String) {
        updateContinueButton()
    }

    private fun updateContinueButton() {
        when {
            // Here && binds tighter than ||. The button is disabled when the email is blank, or
            // when consent is required and not given.
            accountView.emailInputValue.isNullOrBlank() ||
                    activationType.requireLegalConsent && !isLegalConsentGiven -> accountView.disableButton()
            else -> accountView.enableButton()
        }
    }

    /**
     * Lazy, so one observer instance is created and reused for every continue click.
     */
    private val accountExistsObserver: androidx.lifecycle.Observer<Pair<String, NetworkResult>> by lazy {
        androidx.lifecycle.Observer<Pair<String, NetworkResult>> { emailToResult: Pair<String, NetworkResult>? ->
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
                                showExistingAccount(email)
                            }
                            else -> {
                                showNewAccount(email)
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    accountView.apply {
                        hideProgressBar()
                        showButton()
                    }
                }
                is NetworkResult.Loading -> {
                    // Loading only logs, so the progress bar stays visible until success or error.
                    Logger.log("checking account exists...")
                }
            }
        }
    }
}
