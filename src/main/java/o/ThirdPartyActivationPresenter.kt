/*
 * Runs the third-party login activation form. bindForm builds the inputs from the activation
 * type's form definition and sets the texts, policies and button state. onSubmit checks mandatory
 * fields and posts the values to the type's endpoint. onFieldsChanged keeps the button in step
 * with form validity. The fields map that bindForm fills is what onSubmit reads, so bindForm must
 * run before any submit. Network results come through an observed result that moves the view
 * between its loading, success and error states.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import shared.DataModelProvider

class ThirdPartyActivationPresenter(
    override val view: ActivationFormContract.ActivationView
) : BaseActivationPresenter(
    view as BaseActivationContract.ErrorsView,
    ActivationSource()
), ActivationFormContract.ActivationLifecycle {

    /**
     * Used only to persist the account built from a successful response.
     */
    private val accountRepository = ServiceLocator.accountStore()
    /**
     * Maps each tag to its field definition; it stays empty until bindForm runs, and onSubmit
     * reads its keys both to validate and to collect values.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()
    /**
     * Resolved once at construction from the third-party login type id; its form, texts, notices
     * and endpoint drive the whole screen.
     */
    private val activationType = findActivationType(ActivationInfo.Type.ThirdPartyLogin.id)

    override fun bindForm() {
        // Fields are sorted by their field value, so the views are added in that order. The
        // HashMap then drops the order, and later loops over fields follow hash order.
        activationType.form.toList().sortedBy { (_, value) -> value }.toMap().forEach { (tag, field) ->
            fields[tag] = field

            if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(tag, field.values, field.label)
            } else {
                @Suppress("DEPRECATION")
                view.addTextInputField(
                    inputType = ActivationInfo.Field.FieldType.fromString(field.type),
                    tag = tag,
                    hint = field.placeholder
                )
            }
        }
        // Policies are loaded before legalRequirements is checked. When any policies exist the
        // button starts disabled, and onFieldsChanged enables it once isFormValid passes.
        loadPolicies()

        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.hideProgressBar()

        // Each text falls back to a fixed localization key when the activation type leaves it
        // null.
        view.displayTitleText(localize(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

        if (!activationType.noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(Localizer.translate(activationType.noticesHtml))
        }
    }

    override fun onSubmit() {
        var allValid = true
        // The break stops at the first blank mandatory field in hash order, so at most one error
        // is shown per submit.
        for ((tag, field) in fields) {
            val value = view.getValueFromViewWithTag(tag)
            if (!field.optional && value.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(
                    tag, Localizer.translate("activation.mandatory_field_error")
                )
                allValid = false
                break
            }
        }

        if (allValid) {
            clearErrors()

            // Values are read from the views a second time, one entry per tag, optional blanks
            // included.
            val formValues = fields.keys.associateWithTo(HashMap()) { tag -> view.getValueFromViewWithTag(tag) }
            val url = activationType.endpoint
            // With a null or empty endpoint the submit ends quietly after clearing errors, and no
            // request is sent.
            if (!url.isNullOrEmpty()) {
                DataModelProvider.activationModel
                    .activateViaThirdPartyLogin(url, deviceId(), formValues)
                    .observe(view.lifecycleOwner) { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                val tplResponse = result.data
                                trackActivation(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                                view.showButton()
                                view.hideProgressBar()
                                // An empty account name tracks success but saves nothing and does
                                // not navigate.
                                if (tplResponse.accountName.isNotEmpty()) {
                                    // The account is saved before the response URL and invitations
                                    // are handled, so the stored account exists when navigation
                                    // starts.
                                    AppServices.scope.launch {

                                        val account = DBAccount(
                                            name = tplResponse.accountName,
                                            type = DBAccount.Type.ThirdPartyClient,
                                            userId = AppBranding.branding,
                                            url = url,
                                            activationFormValues = formValues
                                        )

                                        accountRepository.saveAccount(account)

                                        // Only the query part is passed on, so "path?a=1&b=2"
                                        // gives "a=1&b=2". A URL with no "?" is passed whole,
                                        // because substringAfter returns the full string when the
                                        // delimiter is missing.
                                        val accountUrl = (tplResponse as InvitationResponse).url ?: ""
                                        if (accountUrl.isNotEmpty()) {
                                            applyUrlParams(accountUrl.substringAfter("?"))
                                        }

                                        val invitations = tplResponse.invitations
                                        // Exactly one invitation is installed directly by its
                                        // actcode. Null, zero or several invitations open the
                                        // event list for the account instead.
                                        if (invitations != null && invitations.size == 1) {
                                            view.installEvent(invitations[0].actcode)
                                        } else {
                                            view.showEventListFragment(tplResponse.accountName)
                                        }
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                Logger.error("thirdParty activation failed with: ${result.exception}")
                                val httpCode = result.httpCode
                                // With no HTTP code the failure is tracked without an error id and
                                // no dialog is shown.
                                if (httpCode == null) {
                                    trackActivation(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                                } else {
                                    // Analytics error id: 401 has its own id, every other code shares one
                                    val loginErrorId = if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        // For example, a 401 tracks 1704, while 403 or 500 track
                                        // 1703. Both cases then show the back-end error dialog for
                                        // that code.
                                        1704
                                    } else 1703

                                    trackActivation(
                                        ActivationInfo.Type.ThirdPartyLogin,
                                        LoginProperty.State.Ko,
                                        loginErrorId
                                    )
                                    (view as BaseActivationContract.ErrorsView).showBackEndErrorDialog(
                                        httpCode, null
                                    )
                                }
                                // Both error paths undo the Loading state by showing the button
                                // again and hiding the progress bar.
                                view.showButton()
                                view.hideProgressBar()
                            }
                            is NetworkResult.Loading -> {
                                Logger.debug("loading thirdParty activation...")
                                // The button is hidden while loading, which blocks repeat submits
                                // until a Success or Error arrives.
                                view.hideButton()
                                view.showProgressBar()
                            }
                        }
                    }
            }
        }
    }

    override fun onFieldsChanged() {
        // Toggles the button on every field change, so it matches the current form validity and
        // the policy state.
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
