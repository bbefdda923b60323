package com.prirero.android.activation.account

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.vibaa17.R
import o.AccountLoginActions
import o.AccountLoginEmailPresenter
import o.AccountLoginView
import o.AppBranding
import java.util.ArrayList

/**
 * The account login's e-mail step (the nav graph's fragment_account_login): o.AccountLoginEmailPresenter's view, on the
 * account pages' layout (its login field is the e-mail); a known e-mail opens the password page, a new one the sign-up page.
 */
class ActivationAccountLoginFragment : AccountPageFragment(), AccountLoginView {

    private lateinit var presenter: AccountLoginActions

    override fun unusedFields(): List<View> = listOf(binding.password, binding.passwordConfirm, binding.forgotPassword, binding.resend)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = AccountLoginEmailPresenter(AppBranding.scheme, this)
        presenter.onViewCreated()
        binding.login.editText?.doAfterTextChanged { presenter.onEmailTextChanged(it.toString()) }
        binding.nextButton.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
    }

    override val emailInputValue: String get() = binding.login.editText?.text.toString()

    override fun displayEmailInputHint(hint: String) { binding.login.hint = hint }
    override fun showErrorOnEmailInputField(error: String) { binding.login.error = error }

    /** A ticked or cleared policy may change whether the e-mail can be sent. */
    override fun onPolicyCheckBoxClicked() = presenter.onEmailChanged()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.relativeContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        binding.text.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun showExistingAccount(email: String) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_account_password, bundleOf("user_email" to email))

    override fun showNewAccount(email: String) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_account_create, bundleOf("user_email" to email))
}
