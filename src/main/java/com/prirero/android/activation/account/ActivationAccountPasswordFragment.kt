/*
 * Runs the password step for the e-mail handed in under "user_email". The presenter is built with
 * the app scheme and that e-mail, reads the typed password back through passwordInputValue, and
 * answers through the hint, error and forgot-password methods. A login tap is passed on only while
 * the base page's button is enabled, and a forgot-password tap ends in
 * showRecoverPasswordFragment.
 */
package com.prirero.android.activation.account

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import app.AccountLoginContract
import app.AccountLoginPresenter
import com.prirero.vibaa17.R
import o.AppBranding

/**
 * The account's password page (the nav graph's fragment_account_password) for the account of its "user_email":
 * app.AccountLoginPresenter's view, on the account pages' layout; a right password signs in.
 */
class ActivationAccountPasswordFragment : AccountPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Presenter

    override fun unusedFields(): List<View> = listOf(binding.login, binding.passwordConfirm, binding.resend)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments() throws when the page was opened without arguments; a missing
        // "user_email" gives an empty e-mail.
        presenter = AccountLoginPresenter(AppBranding.scheme, requireArguments().getString("user_email", ""), this)
        presenter.onViewCreated()
        // No text is passed: the presenter reads it back through passwordInputValue.
        binding.password.editText?.doAfterTextChanged { presenter.onPasswordChanged() }
        binding.nextButton.setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }
        binding.forgotPassword.setOnClickListener { presenter.onForgotPasswordClicked() }
    }

    override val passwordInputValue: String get() = binding.password.editText?.text.toString()

    override fun displayPasswordInputHint(hint: String) { binding.password.hint = hint }
    override fun displayForgotPasswordText(text: String) { binding.forgotPassword.text = text }
    override fun showForgotPasswordText() { binding.forgotPassword.visibility = View.VISIBLE }
    /**
     * GONE also frees the link's space in the layout.
     */
    override fun hideForgotPasswordText() { binding.forgotPassword.visibility = View.GONE }
    override fun showErrorOnPasswordInputField(error: String) { binding.password.error = error }

    /**
     * The e-mail goes on under the same "user_email" key that this page reads, so the recover page
     * starts from it.
     */
    override fun showRecoverPasswordFragment(email: String) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_password_recover, bundleOf("user_email" to email))
}
