/*
 * Declares the contract for an activation feature: a presenter that is started and receives
 * submitted text input, and a view that shows policies, success and form screens from bundles,
 * HTML notices, and email field hints, descriptions and errors.
 */
package app

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationContract

interface ActivationFeature : Feature {

    interface Presenter : ActivationContract.Presenter {
        fun submitInput(input: String)
        fun start()
    }

    interface View : ActivationContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationSuccess(bundle: Bundle)
        fun showActivationForm(bundle: Bundle)
        fun showNoticesHtml(html: String)
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun showErrorOnTextInputField(errorMessage: String)
    }

    fun accepts(request: FeatureRequest): Boolean
}
