package shared

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ActivationContract
import java.util.ArrayList

interface ActivationSteps {
    /**
     * Input fields are added from ActivationInfo data and read back by tag through
     * getValueFromViewWithTag.
     */
    interface FormView : ActivationContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun showActivationSuccess(response: Bundle)
        fun showActivationError()
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun getValueFromViewWithTag(tag: String): String
    }

    /** The presenter of the email activation form: builds it, hands its values on, and keeps its button's state. */
    interface FormPresenter : ActivationContract.Presenter {
        fun initialize()
        fun onContinueClicked()
        fun onInputChanged()
    }

    /** The presenter of a login form: builds the form, submits it, and keeps its button's state. */
    interface LoginFormPresenter : ActivationContract.Presenter {
        fun populateForm()
        fun onSubmit()
        fun onResume()
        fun onInputChanged()
    }

    /**
     * Extends the presenter contract and handles the accept and decline actions.
     */
    interface PoliciesView : ActivationContract.Presenter {
        fun onAcceptClicked()
        fun onDeclineClicked()
    }

    fun getStep(arg: Int): ActivationStep
}
