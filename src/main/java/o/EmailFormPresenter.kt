/*
 * Builds an activation form from an email activation response passed in the arguments bundle, then
 * hands the entered values to the confirmation step. initialize must run first: it stores the
 * token, email and form fields, and asks the FormView to add one input per field in FieldOrder
 * order. onInputChanged re-checks the required fields on each edit to toggle the continue button.
 * onContinueClicked reads each field's value back from the view by its key and packs it, with
 * localized confirmation texts, into a Bundle whose keys EmailPinPresenter reads.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import shared.ActivationSteps.FormPresenter
import shared.ActivationSteps.FormView
import java.util.Comparator

class EmailFormPresenter private constructor(
    private val args: Bundle?,
    private val view: FormView,
    nonFatal: ActivationSource
) : ActivationScreenPresenter(view, nonFatal), FormPresenter {

    private val activationType = activationPage(ActivationInfo.Type.Standard.id)
    /**
     * Keyed by the form field key, which is also the view tag used to read each input back in
     * isValid and onContinueClicked.
     */
    private val fields = hashMapOf<String, ActivationInfo.Field>()
    private var token = ""
    private var email = ""

    constructor(
        args: Bundle?,
        view: FormView
    ) : this(
        args,
        view,
        ActivationSource()
    )

    override fun initialize() {
        // With no response in the arguments nothing is set up, so fields stays empty and the view
        // gets no inputs, title or button text.
        val response = args?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        if (response != null) {
            token = response.token
            email = args?.getString("email_user_arg", "") ?: ""
            // toMap on a list keeps insertion order, so inputs are added in the order FieldOrder
            // gives; fields itself is a HashMap and does not keep that order.
            val sortedForm = response.form.toList().sortedWith(FieldOrder()).toMap()
            sortedForm.forEach { (key, field) ->
                fields[key] = field
                if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(key, field.values, field.label)
                } else {
                    view.addTextInputField(
                        ActivationInfo.Field.FieldType.fromString(field.type),
                        key,
                        field.label,
                        field.placeholder
                    )
                }
            }
            // Starts disabled; only onInputChanged enables it, once isValid passes.
            view.disableButton()
            if (response.createAccount) {
                val resourceKey = activationType.emailFormCreateTitle
                    ?: "activation.email_login_screen.email_form_create"
                view.displayTitleText(localized(resourceKey))
            } else {
                val resourceKey = activationType.emailFormUpdateTitle
                    ?: "activation.email_login_screen.email_form_update"
                view.displayTitleText(localized(resourceKey))
            }
            view.displayButtonText(localized("general.continue"))
        }
    }

    override fun onContinueClicked() {
        if (isValid()) {
            val map = hashMapOf<String, String>()
            fields.keys.forEach {
                map[it] = view.getValueFromViewWithTag(it)
            }
            val temporaryPinToken = token
            val bundle = Bundle()
            bundle.putString(
                "title",
                localized(
                    activationType.confirmationTitle
                        ?: "activation.email_login_screen.confirmation_title"
                )
            )
            bundle.putString(
                "message",
                localized(
                    activationType.confirmationText
                        ?: "activation.email_login_screen.confirmation_text"
                )
            )
            bundle.putString("user_email", email)
            bundle.putString(
                "button_text",
                localized(
                    activationType.confirmationOpenEmailButton
                        ?: "activation.email_login_screen.confirmation_open_email_button"
                )
            )
            bundle.putString(
                "question_text",
                localized(
                    activationType.confirmationSecondaryText
                        ?: "activation.email_login_screen.confirmation_secondary_text"
                )
            )
            bundle.putString(
                "resend_text",
                localized(
                    activationType.confirmationSecondaryButtonTitle
                        ?: "activation.email_login_screen.confirmation_secondary_button_title"
                )
            )
            bundle.putBoolean("is_account_activation", false)

            bundle.putString("temporary_pin_token", temporaryPinToken)
            bundle.putSerializable("form_values_arg", map)

            view.showButton()
            view.showActivationSuccess(bundle)
        }
    }

    override fun onInputChanged() {
        if (isValid())
            view.enableButton()
        else
            view.disableButton()
    }

    // Every required field must have a non-blank value.
    private fun isValid(): Boolean {
        fields.forEach { (key, field) ->
            val value = view.getValueFromViewWithTag(key)
            // Stops at the first required field with a blank value; optional fields never fail,
            // and an empty form counts as valid.
            if (!field.optional && value.isBlank()) return false
        }
        return true
    }

    /**
     * Orders pairs by their Field values alone using compareValues, so Field's own natural
     * ordering decides the input order and the keys play no part.
     */
    class FieldOrder : Comparator<Pair<String, ActivationInfo.Field>> {
        override fun compare(
            left: Pair<String, ActivationInfo.Field>,
            right: Pair<String, ActivationInfo.Field>
        ): Int = compareValues(left.second, right.second)
    }
}
