/*
 * Backs the sign-up page: onViewCreated builds the presenter from the "user_email" argument, then
 * forwards each field edit and next-button click to it. The presenter answers through the display
 * and show methods below, which write hints, helper text, descriptions, policy views and dialogs
 * into the binding. Success leaves the page for fragment_email_success. The binding comes from
 * AccountPageFragment.onCreateView, so it exists before onViewCreated runs.
 */
package com.prirero.android.activation.account

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.vibaa17.R
import o.AccountSignUpContract
import o.AccountSignUpPresenter
import java.util.ArrayList

/**
 * The account's sign-up page (the nav graph's fragment_account_create) for its "user_email": o.AccountSignUpPresenter's
 * view, on the account pages' layout (its login field is the user name); a created account opens the e-mail confirmation.
 */
class ActivationAccountCreateFragment : AccountPageFragment(), AccountSignUpContract.View {

    private lateinit var presenter: AccountSignUpContract.Presenter

    /**
     * AccountPageFragment.onCreateView hides these two views, since sign-up has no forgot-password
     * or resend step.
     */
    override fun unusedFields(): List<View> = listOf(binding.forgotPassword, binding.resend)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments() throws when the fragment has no arguments; a missing "user_email" key
        // gives an empty string.
        presenter = AccountSignUpPresenter("", requireArguments().getString("user_email", ""), this)
        presenter.bindView()
        binding.login.editText?.doAfterTextChanged { presenter.onUsernameChanged(it.toString()) }
        // No text is passed here; the presenter can read the fields through passwordInputValue and
        // passwordConfirmationInputValue.
        binding.password.editText?.doAfterTextChanged { presenter.onPasswordChanged() }
        binding.passwordConfirm.editText?.doAfterTextChanged { presenter.onPasswordConfirmationChanged(it.toString()) }
        // Clicks do nothing while isButtonEnabled is false.
        binding.nextButton.setOnClickListener { if (isButtonEnabled) presenter.onSignUpClicked() }
    }

    override val passwordInputValue: String get() = binding.password.editText?.text.toString()
    override val passwordConfirmationInputValue: String get() = binding.passwordConfirm.editText?.text.toString()

    override fun displayPasswordInputHint(hint: String) { binding.password.hint = hint }
    override fun displayPasswordConfirmationInputHint(hint: String) { binding.passwordConfirm.hint = hint }
    override fun displayPasswordConfirmMatch(message: String) { binding.passwordConfirm.helperText = message }
    override fun displayPasswordConfirmNotMatch(message: String) { binding.passwordConfirm.helperText = message }
    override fun displayPasswordDescription(description: String, colorCode: Int) {
        // The description and showNoticesHtml both write binding.text, so whichever runs last is
        // what shows.
        binding.text.text = description
        binding.text.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun onPolicyCheckBoxClicked() = presenter.onFieldChanged(null)

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.relativeContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        binding.text.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) =
        showDialog(title, message, labelPositiveButton, "", null)

    /**
     * The bundle from the presenter becomes the e-mail confirmation screen's arguments.
     */
    override fun showActivationSuccess(bundle: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_success, bundle)
}
