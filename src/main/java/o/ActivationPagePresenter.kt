/*
 * Runs the activation login screen. displayScreen fills the texts from activationType, and every
 * input change decides whether the button is enabled. A login click shows progress and asks
 * legalManager for requirements, reporting to ActivationLoadCallback. That callback either shows
 * dialogs or calls checkActivation, which runs ActivationCheckCoroutine. onRequestFailed restores
 * the button state that the login click changed.
 */
package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.ActivationInfo
import common.NetworkState
import common.asShortCode
import kotlinx.coroutines.launch

class ActivationPagePresenter private constructor(
        @JvmField val view: ActivationPageContract.ActivationPageView,
        localizer: Localizer,
        private val legalManager: LegalRequirementsManager
) : BasePresenter(view, localizer), ActivationPageContract.ActivationPresenter {

    /**
     * Fetches the localizer and legal manager from ServiceLocator. The primary constructor is
     * private, so callers outside this class must use this path.
     */
    constructor(view: ActivationPageContract.ActivationPageView) : this(
            view,
            ServiceLocator.localizer(),
            ServiceLocator.legalRequirementsManager() as LegalRequirementsManager
    )

    /**
     * Resolved once, when the presenter is built. Both the screen texts and
     * ActivationCheckCoroutine, through paxField, read it.
     */
    @JvmField
    val activationType = resolveType(ActivationInfo.Type.StandardPlus.id)


    override fun displayScreen() {
        prepareView()
        if(getLegalRequirements().isNotEmpty())
        {
            view.addPrireRoPolicies(getLegalRequirements())
        }
        // Each text uses a fixed localization key when the type's field is null. For example, a
        // null title becomes "activation.event_login_screen.title", which is then localized.
        view.displayTitleText(localize(activationType.title ?: "activation.event_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.event_login_screen.text"))
        view.displayEmailInputHint(localize(activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"))
        view.displayPasswordInputHint(localize(activationType.passwordPlaceholder
                ?: "activation.event_login_screen.password_placeholder"))
        view.displayButtonText(localize(activationType.loginButtonTitle
                ?: "activation.event_login_screen.login_button_title"))
        view.hideProgressBar()
        // The button starts disabled until onStart or an input change runs updateButton.
        view.disableButton()

        // Only pass the notices if not null or empty
        var notices = activationType.noticesHtml

        // The empty check guards the !! below, so formatHtml never gets null.
        if(!notices.isNullOrEmpty()){
            view.showNoticesHtml(localizer.formatHtml(notices!!))
        }
    }

    override fun onStart() {
        updateButton()
    }

    override fun onLoginClicked(){
        if(NetworkState.isOnline()){
            view.hideButton()
            view.showProgressBar()
            // The same string is used twice: passed to the callback as is, and turned into the
            // short code with asShortCode for the lookup.
            beginRequest()
            val password = view.getPasswordInputValue()
            val endPoint = ActivationLoadCallback(this, password)
            legalManager.getLegalRequirementsForBrandAndShortCode(brandCode(), password.asShortCode, endPoint, "ActivationPagePresenter")
        }else{
            // Offline, the progress bar is hidden and the button shown, so the user can try again.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    fun checkActivation(email: String) {
        // The check runs in ServiceLocator.scope, so the caller returns before the repository
        // answers.
        ServiceLocator.scope.launch {

            ActivationCheckCoroutine(email, this@ActivationPagePresenter).execute()
        }
    }

    override fun onEmailSubmitted(email: String) {
        checkActivation(email)
    }

    /**
     * Reverses the hideButton and showProgressBar calls made in onLoginClicked.
     */
    override fun onRequestFailed() {
        view.hideProgressBar()
        view.showButton()

    }

    private fun updateButton() {
        val emailValue = view.getEmailInputValue()
        // Enabled only when both fields are non-blank and isFormValid passes. For example, an
        // email of "  " keeps the button disabled.
        if(emailValue.isNotBlank() && view.getPasswordInputValue().isNotBlank() && isFormValid()){
            view.enableButton()
        }else{
            view.disableButton()
        }
    }

    override fun onEmailChanged(email: String) {
        updateButton()
    }

    override fun onPasswordChanged(password: String) {
        updateButton()
    }


}
