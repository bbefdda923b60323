/*
 * Acts as the view for ThirdPartyActivationPresenter through ActivationFormContract.ActivationView
 * rather than the FormView the other form pages use. bindForm fills formContainer, and every field
 * edit or policy tick calls onFieldsChanged. An enabled button calls onSubmit. The presenter can
 * flag text fields by tag, clear those flags, and pass an activation code back through
 * installEvent. This page also gives its progress bar to the base class.
 */
package com.prirero.android.activation.thirdpartylogin

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.addSpinnerField
import com.prirero.android.activation.activationpage.addTextField
import com.prirero.android.activation.activationpage.fieldValue
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field.FieldType
import o.ActivationFormContract
import o.ThirdPartyActivationPresenter
import java.util.ArrayList

/** The third-party login page (the nav graph's fragment_third_party): the page's form, which ThirdPartyActivationPresenter builds and posts. */
class ActivationThirdPartyLoginFragment : ActivationPageFragment(), ActivationFormContract.ActivationView {

    private lateinit var presenter: ThirdPartyActivationPresenter
    private lateinit var binding: FragmentThirdPartyLoginActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ThirdPartyActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThirdPartyLoginActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.continueButton
        // The base class receives the progress bar as well, for showing work while the form is
        // being sent.
        progressBar = binding.progressBar
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.bindForm()
        return binding.root
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) =
        binding.formContainer.addSpinnerField(requireActivity(), id, values, label) { presenter.onFieldsChanged() }

    /**
     * Text fields on this page take only a hint and no separate label.
     */
    override fun addTextInputField(inputType: FieldType, tag: String, hint: String) =
        binding.formContainer.addTextField(inputType, tag, hint) { presenter.onFieldsChanged() }

    override fun getValueFromViewWithTag(tag: String): String = binding.formContainer.fieldValue(tag)

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // findViewWithTag returns null when no view has the tag, and null fails the EditText
        // check. An unknown tag, or a tag on a spinner field, therefore leaves the form unchanged.
        binding.formContainer.findViewWithTag<View>(id).let { if (it is EditText) it.error = errorMessage }
    }

    /**
     * children covers only formContainer's direct children, so only EditTexts placed directly in
     * it lose their error.
     */
    override fun clearErrors() = binding.formContainer.children.forEach { if (it is EditText) it.error = null }

    /** The one event of the account opens as an activation code does. */
    override fun installEvent(activationCode: String) = presenter.checkActivationCode(activationCode)

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * A policy tick is treated like a field edit, so the presenter rechecks the form.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onFieldsChanged()

    override fun showNoticesHtml(html: String) {
        // The notices view is shown only when HTML arrives, and its links become tappable.
        binding.noticesHtml.visibility = View.VISIBLE
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }
}
