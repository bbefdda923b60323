/*
 * Drives the email PIN screen: it reads flags, the user's email, a temporary token and form values
 * from the arguments bundle, shows the confirmation texts, and validates the PIN the user types.
 * initialize must run before the other methods, since it fills the lateinit email and
 * activationType they use. A resend goes one of three ways (password reset, a public login request
 * or a new email activation), and each way ends by hiding the progress bar and restoring the
 * resend text. A PIN goes with the token and form values to the account model, and the observer
 * turns the result into account creation or an error message.
 */
package o

import android.content.Context
import android.os.Bundle
import com.datadog.android.privacy.TrackingConsent
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.NetworkState
import okhttp3.Response
import shared.DataModelProvider

class EmailPinPresenter private constructor(
    private val recoverEndpoint: String,
    private val args: Bundle?,
    val view: PinView,
    nonFatal: ActivationSource
) : ActivationScreenPresenter(view, nonFatal), PinPresenter {

    lateinit var email: String
    private var isPasswordRecovery = false
    private var isAccountActivation = false
    private var isPublicActivation = false
    lateinit var activationType: ActivationInfo.ActivationType
    private var token = ""
    private var formValues = HashMap<String, String>()

    constructor(
        endpoint: String,
        args: Bundle?,
        view: PinView
    ) : this(
        endpoint,
        args,
        view,
        ActivationSource()
    )

    override fun initialize() {
        // Requires a non-null bundle; the later args reads rely on the smart cast from this
        // non-null assertion.
        isPasswordRecovery = args!!.getBoolean("is_recover_password", false)
        isAccountActivation = args.getBoolean("is_account_activation")
        isPublicActivation = args.getBoolean("is_public_activation")
        // Account activation or password recovery wins over the public flag: with
        // is_recover_password and is_public_activation both true, the AccountLogin page is used.
        activationType = when {
            isAccountActivation || isPasswordRecovery ->
                activationPage(ActivationInfo.Type.AccountLogin.id)
            isPublicActivation -> activationPage(ActivationInfo.Type.PublicLogin.id)
            else -> activationPage(ActivationInfo.Type.Standard.id)
        }
        email = args.getString("user_email", "")
        token = args.getString("temporary_pin_token", "")

        // The pin inputs are shown only when a temporary token came in the arguments.
        if (token.isNotEmpty()) {
            view.showPinLayout()
        }

        val values = args.getSerializable("form_values_arg")
        if (values != null) {
            // Replaces the empty default with the values collected by the form, so they travel
            // with the pin in onPinEntered.
            formValues = values as HashMap<String, String>
        }
    }

    override fun showConfirmation() {
        if (args == null) return
        view.displayTitleText(args.getString("title", ""))
        // The {0} placeholder becomes two line breaks followed by the email, so "Code sent to {0}"
        // shows the address in its own paragraph.
        view.displayDescriptionText(
            (args.getString("message") ?: "").replace(
                "{0}",
                "\n\n$email"
            )
        )
        // The follow-up question is shown only when there is no token to enter a pin with.
        if (token.isBlank()) {
            view.displayQuestionText(args.getString("question_text", ""))
        }
        view.hideProgressBar()
        view.displayOpenEmailText(args.getString("button_text", ""))
        view.displayResendText(args.getString("resend_text", ""))
    }

    override fun onResendClicked() {
        if (NetworkState.isOnline()) {
            view.hideResendText()
            view.showProgressBar()
            // Branch order matters: password recovery is checked before the public flag, and a
            // public resend runs only when the page has an endpoint.
            when {
                isPasswordRecovery -> resetPassword(email, recoverEndpoint)
                isPublicActivation -> {
                    activationType.endpoint?.let {
                        val values = args!!.getSerializable("public_login_params") as HashMap<String, String>
                        ResendRequest(it, values).execute()
                    }
                }
                else -> ActivationCallback().execute(email, apiVersion())
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    /**
     * Called back after resetPassword: both outcomes restore the resend control, success with the
     * resend dialog and failure with a toast.
     */
    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showResendDialog()
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun onPinEntered(pin: CharSequence) {
        // Sends the typed pin with the current token, which a resend may have replaced, and the
        // stored form values.
        val request = EmailPinRequestData(pin.toString(), token, formValues)
        DataModelProvider.accountModel.validateTokenInvitation(request, apiVersion())
            .observe(view.lifecycleOwner, observer)
    }

    override fun refreshResendText() {
        view.displayResendText(args?.getString("resend_text", ""))
    }

    private inner class ResendRequest : PublicLoginRequest<Response> {

        constructor(endpoint: String, params: Map<String, String>) : super(endpoint, params)

        override fun onSuccess(response: Response) {
            view.hideProgressBar()
            view.showResendText()
            showResendDialog()
        }

        override fun onError(t: Throwable) {
            view.hideProgressBar()
            view.showResendText()
            t.message?.let { view.showToastMessage(it) }
        }
    }

    private inner class ActivationCallback : EmailActivationTask() {
        override fun onSuccess(response: DsEmailActivationResponse) {
            val t = response.token
            // Stores the new token so the next pin submission uses it; the countdown starts only
            // when the backend returned a non-empty one.
            token = t
            view.hideProgressBar()
            view.showResendText()
            showResendDialog()
            if (t.isNotEmpty()) {
                view.startResendCountDown(args?.getString("resend_text", ""), 120)
            }
        }

        override fun onError(t: Throwable) {
            view.hideProgressBar()
            view.showResendText()
            AppLog.error(t, t.message)
        }
    }

    /**
     * Uses the page's own dialog texts when they are set, otherwise the generic email login keys.
     */
    fun showResendDialog() {
        val title = localized(
            activationType.emailResendDialogTitle
                ?: "activation.email_login_screen.dialog_title"
        )
        val message = localized(
            activationType.emailResendDialogMessage
                ?: "activation.email_login_screen.dialog_message"
        )
        view.showDialog(
            title,
            message,
            localized("general.ok"),
            ""
        )
    }

    // Handles the result of validating the entered pin.
    private val observer: androidx.lifecycle.Observer<NetworkResult<*>> by lazy {
        // Built once by lazy, so every pin submission observes with the same instance.
        androidx.lifecycle.Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // The success data is expected to be an invitation token response; its token
                    // goes to createEmailAccount, whose completion callback shows the event list
                    // for the email captured here.
                    val dataBearer = (result.data as DsInvitationTokenResponse).token
                    trackLogin(activationType.type, LoginProperty.State.Ok, null)
                    val e = email
                    AppServices.eventWatcher().createEmailAccount(e, dataBearer) { view.showEventListFragment(e) }
                }
                is NetworkResult.Error -> {
                    AppLog.log(result.exception)
                    val httpCode = result.httpCode
                    trackLogin(activationType.type, LoginProperty.State.Ko, httpCode)
                    view.showInvalidCodeLayout()
                    view.clearPinFields(2_000)

                    // A null code leaves only the invalid-code layout; each of the four listed
                    // codes picks its own localized message, and any other code opens the back-end
                    // error dialog.
                    if (httpCode != null) {
                        when (httpCode) {
                            1161 -> view.displayInvalidCodeText(localized("activation.email_login_screen.invalid_pin_code"))
                            1163 -> view.displayInvalidCodeText(localized("activation.email_login_screen.invalid_pin_code_limit"))
                            1162 -> view.displayInvalidCodeText(localized("activation.email_login_screen.reached_limit_pin_code"))
                            1159 -> view.displayInvalidCodeText(localized("activation.email_login_screen.expired_pin_code"))
                            else -> view.showBackEndErrorDialog(httpCode, null)
                        }
                    }
                }
                is NetworkResult.Loading -> AppLog.debug("validating token...")
            }
        }
    }

    class Config private constructor() {
        constructor(
            context: Context,
            envName: String,
            serviceName: String,
            trackingConsent: TrackingConsent
        ) : this()
    }
}
