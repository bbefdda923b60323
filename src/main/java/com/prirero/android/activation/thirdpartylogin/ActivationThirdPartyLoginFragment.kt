package com.prirero.android.activation.thirdpartylogin

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field.FieldType
import o.ActivationFormContract
import o.ThirdPartyActivationPresenter
import o.ValueSpinnerAdapter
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
        progressBar = binding.progressBar
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.bindForm()
        return binding.root
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        binding.formContainer.addView(TextView(requireContext()).apply { text = label })
        binding.formContainer.addView(Spinner(requireContext()).apply {
            tag = id
            adapter = ValueSpinnerAdapter(requireActivity(), values)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) = presenter.onFieldsChanged()
                override fun onNothingSelected(parent: AdapterView<*>?) = presenter.onFieldsChanged()
            }
        })
    }

    override fun addTextInputField(inputType: FieldType, tag: String, hint: String) {
        binding.formContainer.addView(EditText(requireContext()).apply {
            this.tag = tag
            this.hint = hint
            this.inputType = when (inputType) {
                FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FieldType.Number -> InputType.TYPE_CLASS_NUMBER
                FieldType.Phone -> InputType.TYPE_CLASS_PHONE
                FieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                else -> InputType.TYPE_CLASS_TEXT
            }
            doAfterTextChanged { presenter.onFieldsChanged() }
        })
    }

    override fun getValueFromViewWithTag(tag: String): String =
        when (val field = binding.formContainer.findViewWithTag<View>(tag)) {
            is EditText -> field.text.toString()
            is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.value.orEmpty()
            else -> ""
        }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        binding.formContainer.findViewWithTag<View>(id).let { if (it is EditText) it.error = errorMessage }
    }

    override fun clearErrors() = binding.formContainer.children.forEach { if (it is EditText) it.error = null }

    /** The one event of the account opens as an activation code does. */
    override fun installEvent(activationCode: String) = presenter.checkActivationCode(activationCode)

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() = presenter.onFieldsChanged()

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.visibility = View.VISIBLE
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }
}
