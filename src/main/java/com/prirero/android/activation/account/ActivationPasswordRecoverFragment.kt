package com.prirero.android.activation.account

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.prirero.vibaa17.R
import o.AppBranding
import o.ResetPasswordContract
import o.ResetPasswordPresenter

/**
 * The account's password-recover page (the nav graph's fragment_password_recover) for its "user_email": o.ResetPasswordPresenter's
 * view, on the account pages' layout (its login field is the e-mail); a sent reset opens the e-mail confirmation page.
 */
class ActivationPasswordRecoverFragment : AccountPageFragment(), ResetPasswordContract.ResetView {

    private lateinit var presenter: ResetPasswordContract.ResetPresenter

    override fun unusedFields(): List<View> = listOf(binding.password, binding.passwordConfirm, binding.forgotPassword, binding.resend)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reset request's second value is the app scheme id, as the PIN page's recover request sends it.
        presenter = ResetPasswordPresenter(requireArguments().getString("user_email", ""), AppBranding.scheme, this)
        presenter.onStart()
        binding.login.editText?.doAfterTextChanged { presenter.onEmailTextChanged(it.toString()) }
        binding.nextButton.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
    }

    override fun setEmailInputValue(email: String) { binding.login.editText?.setText(email) }
    override fun getEmailInputValue(): String = binding.login.editText?.text.toString()

    override fun displayEmailInputHint(hint: String) { binding.login.hint = hint }
    override fun showErrorOnEmailInputField(message: String) { binding.login.error = message }

    override fun showRecoverSuccess(bundle: Bundle) =
        NavHostFragment.findNavController(this).navigate(R.id.fragment_email_success, bundle)
}
