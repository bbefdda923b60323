/*
 * Drives the activation screens. It requests activation info, public-app activation codes,
 * password strength scores and password resets from the data models, and observes each LiveData
 * through a lazily built observer. Each observer forwards the result to the view or to empty open
 * hooks (onActivationSucceeded, onPasswordScored, onResetFailed and others) that subclasses
 * override. The activation info, the chosen page index and the legal requirement list live in the
 * companion object, so every presenter instance shares them. activationInfo is lateinit and is
 * assigned here only by a successful activation load, so activationPage, hasPublicAppUrl and
 * localized with a non-null key throw until that has happened. showActivationScreen sets the page
 * index that apiVersion and activationPage later read.
 */
package o

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.R
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import app.EventTracker
import common.NetworkState
import shared.DataModelProvider
import kotlinx.coroutines.launch
import java.util.Locale

open class ActivationScreenPresenter @JvmOverloads constructor(
        private val view: ActivationContract.View,
        private val source: ActivationSource = ActivationSource()
) : ActivationContract.Presenter {

    private val localizer = AppServices.strings
    private val themeHelper = ThemeHelper.getInstance()
    private var enabled = true

    /**
     * Maps each raw password string to its strength score, so checking the same text again skips
     * the model. passwordCheckObserver fills it, and only clearStrengthCache empties it.
     */
    private val strengthCache = HashMap<String, Int>()

    /**
     * Gives subclasses read and write access to the enabled flag.
     */
    protected var isEnabled: Boolean
        get() = enabled
        set(enabled) {
            this.enabled = enabled
        }

    /**
     * The branding the requests are sent for: the source's when it has one, and otherwise the
     * app's own.
     */
    val sessionId: String
        get() = if (source.hasSession()) {
            source.sessionKey()
        } else {
            AppBranding.branding
        }

    /**
     * The Pair carries the password that a result belongs to, so the score is cached under the
     * right key even when several checks are in flight. Errors are only logged and never reach
     * onPasswordScored.
     */
    private val passwordCheckObserver by lazy {
        Observer<Pair<String, NetworkResult<*>>> { (first, second) ->
            when (second) {
                is NetworkResult.Success -> {
                    // Assumes that the strength model's success data is a
                    // DsAccountLoginPasswordCheckResponse; any other type throws
                    // ClassCastException here.
                    @Suppress("UNCHECKED_CAST")
                    (second.data as DsAccountLoginPasswordCheckResponse).score.let { score ->
                        strengthCache.put(first, score)
                        onPasswordScored(score)
                    }
                }
                is NetworkResult.Error -> AppLog.error(second.exception)
                is NetworkResult.Loading -> AppLog.debug("checking password strength...")
            }
        }
    }

    /**
     * A response with ok false and a transport error both end in onResetFailed, so subclasses
     * handle a single failure path.
     */
    private val recoveryObserver by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val recoveryResponse = result.data as DsAccountLoginPasswordRecoveryResponse
                    if (recoveryResponse.ok) {
                        onResetSucceeded()
                    } else {
                        onResetFailed()
                    }
                }
                is NetworkResult.Error -> {
                    AppLog.error(result.exception)
                    onResetFailed()
                }
                is NetworkResult.Loading -> AppLog.debug("reset password...")
            }
        }
    }

    /**
     * On success the info is stored in the shared companion field before connectivity is checked,
     * so it is available even offline. When the device is offline at delivery time, the view drops
     * its progress bar and shows an enabled button with the welcome_fail texts instead of calling
     * onActivationSucceeded.
     */
    private val activationObserver by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    activationInfo = result.data as ActivationInfo
                    if (isOnline) {
                        onActivationSucceeded()
                    } else {
                        AppLog.info("No Internet connection")
                        view.hideProgressBar()
                        view.showButton()
                        view.enableButton()
                        view.displayTitleText(localized("activation.welcome_screen.welcome_fail_title"))
                        view.displayDescriptionText(localized("activation.welcome_screen.welcome_fail_text"))
                        view.displayButtonText(localized("activation.welcome_screen.welcome_fail_button"))
                    }
                }
                is NetworkResult.Error -> {
                    AppLog.error(result.exception)
                    result.exception.message
                    onActivationFailed()
                }
                is NetworkResult.Loading -> AppLog.debug("loading activation...")
            }
        }
    }

    /**
     * The success data is the activation code as a String; it is logged as an Ok PublicApp login
     * and then run through checkActivationCode. An error is logged with state Ko. Both outcomes go
     * through logSuccess, and only the state tells them apart.
     */
    private val activationCodeObserver by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    logSuccess(ActivationInfo.Type.PublicApp, LoginProperty.State.Ok, null)
                    @Suppress("UNCHECKED_CAST")
                    checkActivationCode(result.data as String)
                }
                is NetworkResult.Error -> {
                    AppLog.error(result.exception)
                    logSuccess(ActivationInfo.Type.PublicApp, LoginProperty.State.Ko, null)
                }
                is NetworkResult.Loading -> AppLog.debug("loading activation code...")
            }
        }
    }

    /**
     * Builds a LoginEventException carrying the current sessionId and tracks it only when the
     * tracker accepts the event and do-not-track is off; otherwise the event is dropped without
     * notice.
     */
    final override fun logSuccess(type: ActivationInfo.Type, state: LoginProperty.State, eventId: Int?) {
        val reporter = EventTracker.instance
        val event = LoginEventException(type, sessionId, state, eventId)
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
            reporter.track(event)
        }
    }

    /**
     * Builds and filters the event exactly as logSuccess does.
     */
    final override fun logFailure(type: ActivationInfo.Type, state: LoginProperty.State, eventId: Int?) {
        val reporter = EventTracker.instance
        val event = LoginEventException(type, sessionId, state, eventId)
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
            reporter.track(event)
        }
    }

    /** Logs a login on the page of type [type] (its id): Ok as a success, any other state as a failure. */
    fun trackLogin(type: String, state: LoginProperty.State, errorCode: Int?) {
        // Looks for the ActivationInfo.Type whose id equals the string; an unknown id returns
        // without logging anything. For example, Sso.id with state Ko goes to logFailure for Sso.
        val loginType = ActivationInfo.Type.entries.firstOrNull { it.id == type } ?: return
        if (state == LoginProperty.State.Ok) logSuccess(loginType, state, errorCode) else logFailure(loginType, state, errorCode)
    }

    /** The activation page the requests are sent for (its index in the login config). */
    fun apiVersion(): Int = pageIndex

    /**
     * The online or offline loader is chosen from connectivity at call time. activationObserver is
     * bound to the view's lifecycleOwner, so updates stop when that lifecycle is destroyed.
     */
    fun loadActivationInfo() {
        DataModelProvider.activationModel.run {
            if (isOnline) {
                loadActivationInfoOnline()
            } else {
                loadActivationInfoOffline()
            }
        }.observe(view.lifecycleOwner, activationObserver)
    }

    override fun onActivationCode(code: String) {
        checkActivationCode(code)
    }

    /**
     * Runs in DependencyContainer.scope, so the view is updated asynchronously. The lookup uses
     * the code upper-cased with Locale.ENGLISH, which keeps locale-specific case rules such as the
     * Turkish dotless i from changing the match. Navigation and the dialog still receive the code
     * as given. A code that is not yet activated opens the sync screen; an already activated one
     * raises a dialog instead.
     */
    fun checkActivationCode(code: String) {
        DependencyContainer.scope.launch {
            val alreadyActivated = DependencyContainer.eventRepository.isAlreadyActivated(code.uppercase(Locale.ENGLISH))
            val openedFromEventList = SyncParams.openedFromEventList(false).isAnInvitation(false)
            val destination = SyncFragment.syncFragmentDirections(code, openedFromEventList, null)

            if (!alreadyActivated) {
                view.showFragment(
                        destination.actionId,
                        destination.arguments,
                        false,
                        true
                )
            } else {
                val title =localizer.getString("instantiation.already_activated")
                val message =localizer.getString("instantiation.reopen_activated_event")
                val ok = localizer.getString("general.ok")
                val cancel = localizer.getString("general.cancel")
                view.showDialog(title, message, ok, cancel, code)
            }
        }
    }

    /**
     * The resulting code is handled by activationCodeObserver, which logs it and then checks it
     * like a typed code.
     */
    fun activateViaPublicApp() {
        DataModelProvider.activationModel.activateViaPublicApp()
                .observe(view.lifecycleOwner, activationCodeObserver)
    }

    override fun onStart() {
    }

    /**
     * applyTheme sends both of its theme branches through here, so subclasses can override the
     * coloring in one place.
     */
    open fun applyButtonColors(buttonBackground: Int, buttonTextColor: Int) {
        view.setButtonColor(buttonBackground)
        view.setButtonFontColor(buttonTextColor)
    }

    /**
     * Requests the legal requirements for the current sessionId. Success and a missing set both
     * replace the shared list before their hook runs; a missing set stores an empty list, after
     * which allAccepted returns true. A failure keeps the previous list and passes on only the
     * error message.
     */
    fun loadLegalRequirements() {
        DependencyContainer.legalRequirementsManager
                .getLegalRequirementsForBrand(
                        sessionId,
                        object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                                setLegalRequirements(legalRequirements)
                                onLegalRequirementsLoaded()
                            }

                            override fun onDownloadFailed(error: Throwable) {
                                onLegalRequirementsError(error.message)
                            }

                            override fun onDownloadMissing() {
                                setLegalRequirements(arrayListOf())
                                onLegalRequirementsMissing()
                            }
                        },
                        "ActivationPagePresenter"
                )
    }

    /**
     * The request carries the current sessionId; recoveryObserver turns its result into
     * onResetSucceeded or onResetFailed.
     */
    fun resetPassword(email: String, captchaCode: String) {
        DataModelProvider.passwordModel.resetPassword(email, captchaCode, sessionId)
                .observe(view.lifecycleOwner, recoveryObserver)
    }

    /**
     * The button index is stored in the shared pageIndex before any navigation. activationPage and
     * apiVersion therefore refer to this button even when screenType matches no branch, in which
     * case no fragment is shown.
     */
    fun showActivationScreen(screenType: String, buttonIndex: Int) {
        pageIndex = buttonIndex
        when (screenType) {
            ActivationInfo.Type.AccountLogin.id -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> view.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> view.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> view.showActivationEventLoginFragment()
        }
    }

    open fun onLegalRequirementsMissing() {

    }

    open fun onLegalRequirementsError(message: String?) {

    }

    open fun onLegalRequirementsLoaded() {

    }

    /**
     * A non-null key is looked up in the activation info's i18n map, or in an empty map when the
     * info has none; this reads activationInfo, so a loaded activation is required first. A null
     * key goes straight to getString.
     */
    fun localized(key: String?): String {
        return if (key != null) {
            localizer.findIn(key, ActivationScreenPresenter.Companion.activationInfo.i18n ?: emptyMap())
        } else {
            localizer.getString(key)
        }
    }

    /**
     * A cached score reaches onPasswordScored synchronously. Otherwise a MediatorLiveData pairs
     * each emission of the model's result with the requested password, so passwordCheckObserver
     * can cache the score under that password. Each uncached call registers a new mediator on the
     * view's lifecycle.
     */
    fun checkPasswordStrength(password: String) {
        if (strengthCache.containsKey(password)) {
            onPasswordScored(strengthCache.get(password))
        } else {
            val result = DataModelProvider.passwordModel.checkPasswordStrength(password)
            MediatorLiveData<Pair<String, NetworkResult<*>>>().run {
                this.addSource(result) { networkResult ->
                    value = Pair<String, NetworkResult<*>>(password, networkResult)
                }
                observe(view.lifecycleOwner, passwordCheckObserver)
            }
        }
    }

    open fun onPasswordScored(score: Int?) {

    }

    /**
     * Only views that implement PasswordView are updated. Scores 0, 1 and 2 map to low, medium and
     * strong. Every other value, including null, negatives and numbers above 2, shows the very
     * strong text. Missing strings fall back to empty text.
     */
    fun showPasswordStrength(score: Int?) {
        (view as? ActivationContract.PasswordView)?.run {
            when (score) {
                0 -> displayPasswordDescription(localizer.getString("general.password_check.low") ?: "",
                        R.color.password_requirement_low)
                1 -> displayPasswordDescription(localizer.getString("general.password_check.medium") ?: "",
                        R.color.password_requirement_medium)
                2 -> displayPasswordDescription(localizer.getString("general.password_check.strong") ?: "",
                        R.color.password_requirement_strong)
                else -> displayPasswordDescription(localizer.getString("general.password_check.very_strong") ?: "",
                    R.color.password_requirement_very_strong)
            }
        }
    }

    open fun onResetSucceeded() {

    }

    open fun onResetFailed() {

    }

    open fun onActivationSucceeded() {

    }

    open fun onActivationFailed() {

    }

    /**
     * After clearing, the next check of any password goes back to the model.
     */
    final override fun clearStrengthCache() {
        strengthCache.clear()
    }

    /**
     * Jackson's path never returns null, so an absent node gives an empty string from asText;
     * parseColor then receives DEFAULT_COLOR and white as its fallbacks. Without an activation
     * screens section, the colors come from the events-list navigation bar's background color and
     * title font color.
     */
    override fun applyTheme() {
        val theme = themeHelper.loadedTheme()
        if (theme.getActivationScreens() == null) {
            val navBarNode = theme.getNav("eventslist_nav")
            //Get Default Background Color
            val defaultBackgroundButtonColorString = navBarNode.path("navigation_bar")
                    .path("background_color").asText()
            val defaultBackgroundButtonColor = themeHelper.parseColor(defaultBackgroundButtonColorString,
                    Color.parseColor(DEFAULT_COLOR))

            //Get Default Text Button Color (Color)
            val defaultTextButtonColorString = navBarNode.path("navigation_bar")
                    .path("title").path("font_color").asText()
            val defaultTextButtonColor = themeHelper.parseColor(
                    defaultTextButtonColorString, Color.WHITE)
            this.applyButtonColors(defaultBackgroundButtonColor, defaultTextButtonColor)
        } else {
            // Here both button colors come from the activation screens' button node.
            val activationScreens = theme.getActivationScreens()
            val defaultBackgroundButtonColorString = activationScreens.path("button")
                    .path("background_color").asText()
            val defaultBackgroundButtonColor = themeHelper.parseColor(defaultBackgroundButtonColorString,
                    Color.parseColor(DEFAULT_COLOR))
            //Get Default Text Button Color (Color)
            val defaultTextButtonColorString = activationScreens.path("button")
                    .path("title").path("font_color").asText()
            val defaultTextButtonColor = themeHelper.parseColor(
                    defaultTextButtonColorString, Color.WHITE)
            this.applyButtonColors(defaultBackgroundButtonColor, defaultTextButtonColor)
        }
    }

    /**
     * Fetches the legal requirements for one named policy. Success shows the policy dialog with
     * the list. Failure logs the error and shows a back-end error dialog with a fixed code. A
     * missing set runs checkActivationCode with the policy name.
     */
    inner class PolicyCallback(private val policyName: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {

        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            view.showEventPolicyDialog(policyName, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            AppLog.warn(error.toString())
            view.showBackEndErrorDialog(1721, null)
        }

        override fun onDownloadMissing() {
            //If not possible to download the Legal requirements for this brand assume that there aren't any
            checkActivationCode(policyName)
        }
    }

    companion object {
        /**
         * Shared by all presenter instances; in this class only activationObserver assigns it.
         */
        lateinit var activationInfo: ActivationInfo
        /**
         * Index of the chosen activation page, set by showActivationScreen and starting at 0.
         */
        private var pageIndex = 0
        /**
         * setLegalRequirements replaces the whole list, while resetAccepted changes the acceptance
         * flags of its elements in place.
         */
        private var legalRequirements = arrayListOf<LegalRequirement>()
        private const val DEFAULT_COLOR = "#FFFB4F15"

        val isOnline: Boolean
            get() = NetworkState.isOnline()

        /**
         * True only when universal app mode is off, the public app is enabled and a URL is
         * present.
         */
        fun hasPublicAppUrl(): Boolean {
            return !activationInfo.universalAppMode
                    && activationInfo.publicApp
                    && activationInfo.publicAppUrl != null
        }

        /**
         * Returns the stored page only when the index is in range and the page's type matches. For
         * example, with two pages and pageIndex 2, or with a type mismatch, an empty
         * ActivationType is returned instead of throwing.
         */
        fun activationPage(type: String): ActivationInfo.ActivationType {
            return when {
                activationInfo.pages.size > pageIndex && activationInfo.pages[pageIndex].type == type -> {
                    activationInfo.pages[pageIndex]
                }
                else -> ActivationInfo.ActivationType()
            }
        }

        fun getLegalRequirements(): ArrayList<LegalRequirement> {
            return legalRequirements
        }

        fun setLegalRequirements(legalRequirements: ArrayList<LegalRequirement>) {
            // Stores the caller's list reference itself, so later flag changes show up in both
            // places.
            ActivationScreenPresenter.Companion.legalRequirements = legalRequirements
        }

        fun resetAccepted() {
            legalRequirements.forEach { legalRequirement -> legalRequirement.isAccepted = false }
        }

        /**
         * all on an empty list is true, so when no requirements are loaded everything counts as
         * accepted.
         */
        fun allAccepted(): Boolean {
            return legalRequirements.all { legalRequirement -> legalRequirement.isAccepted }
        }

        // Persists the ids of the accepted legal requirements and returns them
        fun storeAcceptedLegalRequirementIds(): Set<String> {
            // Only accepted entries with a non-null id are kept, and duplicate ids collapse into
            // the set.
            val acceptedIds = legalRequirements
                    .filter { legalRequirement -> legalRequirement.isAccepted }
                    .mapNotNull { legalRequirement -> legalRequirement.id }
                    .toSet()
            DependencyContainer.legalRequirementsManager.storeAppLegalRequirementsAcceptedIds(acceptedIds)
            return acceptedIds
        }
    }
}
