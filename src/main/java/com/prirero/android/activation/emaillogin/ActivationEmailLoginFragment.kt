/*
 * Shows the e-mail login page and hands what is typed to the presenter. The presenter is made in
 * onCreate from the page's arguments, which may be null, so it outlives a recreated view.
 * onCreateView binds the Standard layout's text, description and next button to the base page's
 * fields, then calls start(), so the presenter's first texts find their views. The presenter
 * answers through the hint, helper-text and error methods. It opens the next page with a Bundle
 * that is passed on unchanged.
 */
package com.prirero.android.activation.emaillogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.ActivationFeature
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.vibaa17.R
import o.EmailLoginPresenter
import java.util.ArrayList

/**
 * The e-mail login page (the nav graph's fragment_email_login): app.ActivationFeature's view on the Standard page's
 * layout; o.EmailLoginPresenter asks for a PIN for the typed e-mail and opens the e-mail form (fragment_email_form) or
 * the PIN page (fragment_email_success).
 */
class ActivationEmailLoginFragment : ActivationPageFragment(), ActivationFeature.View {

    private lateinit var presenter: ActivationFeature.Presenter
    private lateinit var binding: FragmentActivationPageStandardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments go in as they are, null included; no argument is required here.
        presenter = EmailLoginPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivationPageStandardBinding.inflate(inflater, container, false)
        // The layout's text view serves as the page title.
        titleTextView = binding.text
        descriptionTextView = binding.description
        button = binding.nextButton
        // The e-mail is read when the button is tapped, not as it is typed, and a faded button's
        // taps are ignored.
        button.setOnClickListener { if (isButtonEnabled) presenter.submitInput(getEmailInputValue()) }
        presenter.start()
        return binding.root
    }

    override fun getEmailInputValue() = binding.textInput.editText?.text.toString()

    override fun displayEmailInputHint(emailInputHint: String) { binding.textInput.hint = emailInputHint }

    override fun displayEmailInputDescription(emailInputDescription: String) {
        binding.textInput.helperText = emailInputDescription
    }

    override fun showErrorOnTextInputField(errorMessage: String) { binding.textInput.error = errorMessage }

    override fun showActivationForm(bundle: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_form, bundle)

    override fun showActivationSuccess(bundle: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_success, bundle)

    /** The e-mail login shows no policies or notices; EmailLoginPresenter asks for none. */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {}

    /**
     * Left empty, so notices sent here are dropped.
     */
    override fun showNoticesHtml(html: String) {}
}
