/*
 * Acts as the view for EmailFormPresenter. onCreate builds the presenter from the fragment's
 * arguments, and onCreateView hands the title, description and button views to the
 * ActivationPageFragment base before the presenter fills formContainer through addTextInputField
 * and addSpinnerInputField. Each field edit calls onInputChanged, and the button calls
 * onContinueClicked. The presenter ends the flow with showActivationSuccess, which navigates, or
 * with showActivationError, which shows a dialog.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.addSpinnerField
import com.prirero.android.activation.activationpage.addTextField
import com.prirero.android.activation.activationpage.fieldValue
import com.prirero.android.databinding.FragmentEmailFormActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field.FieldType
import com.prirero.vibaa17.R
import o.EmailFormPresenter
import shared.ActivationSteps
import java.util.ArrayList

/**
 * The e-mail form page (the nav graph's fragment_email_form): the form that the e-mail activation answer
 * (email_activation_response_arg, with email_user_arg) asks for, which EmailFormPresenter builds; its values and the PIN
 * token go on to the PIN page (fragment_email_success).
 */
class ActivationEmailFormFragment : ActivationPageFragment(), ActivationSteps.FormView {

    private lateinit var presenter: EmailFormPresenter
    private lateinit var binding: FragmentEmailFormActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, once per fragment instance, so it outlives view
        // re-creation; the arguments bundle is passed as it is, including when it is null.
        presenter = EmailFormPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailFormActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        button.setOnClickListener { presenter.onContinueClicked() }
        // This must come after binding is assigned, because the presenter's callbacks add fields
        // to binding.formContainer; reading the lateinit binding before that throws. A re-created
        // view gets a fresh, empty container and is filled again here.
        presenter.initialize()
        return binding.root
    }

    /**
     * addTextField takes the placeholder before the label, so the two are passed in that order
     * rather than in this method's order.
     */
    override fun addTextInputField(fieldType: FieldType, id: String, label: String, placeholder: String) =
        binding.formContainer.addTextField(fieldType, id, placeholder, label) { presenter.onInputChanged() }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) =
        binding.formContainer.addSpinnerField(requireActivity(), id, values, label) { presenter.onInputChanged() }

    override fun getValueFromViewWithTag(tag: String): String = binding.formContainer.fieldValue(tag)

    /**
     * The presenter's response bundle goes unchanged as the PIN page's arguments.
     */
    override fun showActivationSuccess(response: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_success, response)

    /**
     * Every failure shows the same network-error message key, whatever the cause.
     */
    override fun showActivationError() = showBackEndErrorDialog(0, "general.network_error")

    /** The e-mail form has no policies or notices; EmailFormPresenter shows none. */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {}

    /**
     * Any notices HTML the presenter sends is dropped on this page.
     */
    override fun showNoticesHtml(html: String) {}
}
