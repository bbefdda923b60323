/*
 * Acts as the view for PublicLoginPresenter and works like the other form pages. The presenter is
 * made in onCreate, populateForm fills formContainer once the binding exists, and edits in text or
 * spinner fields call onInputChanged. Ticking a policy checkbox also calls onInputChanged, so the
 * presenter rechecks the whole form for either kind of change. The button forwards to onSubmit
 * only while the base reports it enabled. On success, the response bundle gains two extra keys
 * before it becomes the confirmation page's arguments.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.activationpage.addSpinnerField
import com.prirero.android.activation.activationpage.addTextField
import com.prirero.android.activation.activationpage.fieldValue
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field.FieldType
import com.prirero.vibaa17.R
import o.PublicLoginPresenter
import shared.ActivationSteps
import java.util.ArrayList

/**
 * The public login page (the nav graph's fragment_public_login): the page's form, which PublicLoginPresenter builds and
 * posts; a sent form opens the e-mail confirmation page (fragment_email_success) as a public activation.
 */
class ActivationPublicLoginFragment : ActivationPageFragment(), ActivationSteps.FormView {

    private lateinit var presenter: PublicLoginPresenter
    private lateinit var binding: FragmentPublicActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created once per fragment instance, so a re-created view is refilled by
        // populateForm against a new, empty formContainer.
        presenter = PublicLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        // Clicks made while the base marks the button disabled are dropped, so onSubmit runs only
        // on an enabled button.
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.populateForm()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told of each resume after the base class has handled its own.
        presenter.onResume()
    }

    /**
     * The placeholder is passed before the label, which is the order addTextField takes them in.
     */
    override fun addTextInputField(fieldType: FieldType, id: String, label: String, placeholder: String) =
        binding.formContainer.addTextField(fieldType, id, placeholder, label) { presenter.onInputChanged() }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) =
        binding.formContainer.addSpinnerField(requireActivity(), id, values, label) { presenter.onInputChanged() }

    override fun getValueFromViewWithTag(tag: String): String = binding.formContainer.fieldValue(tag)

    /** The confirmation page resends a public login with the sent form's values (EmailPinPresenter's keys). */
    override fun showActivationSuccess(response: Bundle) {
        response.putBoolean("is_public_activation", true)
        // This copies the sent form's values to a second key in the same bundle, so both keys
        // reach the confirmation page. If form_values_arg is absent, getSerializable returns null
        // and public_login_params holds null.
        response.putSerializable("public_login_params", response.getSerializable("form_values_arg"))
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_success, response)
    }

    override fun showActivationError() = showBackEndErrorDialog(0, "general.network_error")

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends one more policy view, and views added earlier stay in the container.
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() = presenter.onInputChanged()

    override fun showNoticesHtml(html: String) {
        // The notices view appears only once HTML arrives. Compact mode separates block elements
        // with single line breaks, and LinkMovementMethod makes the links in it tappable.
        binding.noticesHtml.visibility = View.VISIBLE
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }
}
