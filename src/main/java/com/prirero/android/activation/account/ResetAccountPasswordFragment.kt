/*
 * Runs the new-password step for the reset token handed in under "token", which is empty if
 * missing. Each edit of the password field tells the presenter twice, first that it changed and
 * then its text, while the confirmation field only reports a change. The presenter reads both
 * values back through the two input properties. It answers with hints, match messages, an error
 * dialog, or the login page, which is opened with the back stack cleared.
 */
package com.prirero.android.activation.account

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.prirero.vibaa17.R
import common.ResetPasswordContract
import common.ResetPasswordPresenter

/**
 * The account's new-password screen (fragment_reset_account_password), opened by a password-reset
 * link with its "token": ResetPasswordPresenter's view, on the account pages' layout.
 */
class ResetAccountPasswordFragment : AccountPageFragment(), ResetPasswordContract.View {
    private lateinit var presenter: ResetPasswordContract.Presenter

    override fun unusedFields(): List<View> = listOf(binding.login, binding.forgotPassword)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ResetPasswordPresenter(requireArguments().getString("token", ""), this)
        presenter.initView()
        binding.password.editText?.doAfterTextChanged {
            presenter.onPasswordChanged()
            // Runs after onPasswordChanged on every edit, with the field's whole current text.
            presenter.postMessage(it.toString())
        }
        // Only signals a change; the confirmation text is read back through
        // passwordConfirmationInputValue.
        binding.passwordConfirm.editText?.doAfterTextChanged { presenter.onFieldChanged(null) }
        binding.nextButton.setOnClickListener { if (isButtonEnabled) presenter.submit() }
    }

    override val passwordInputValue: String get() = binding.password.editText?.text.toString()
    override val passwordConfirmationInputValue: String get() = binding.passwordConfirm.editText?.text.toString()

    override fun displayPasswordInputHint(hint: String) { binding.password.hint = hint }
    override fun displayPasswordConfirmationInputHint(hint: String) { binding.passwordConfirm.hint = hint }
    /**
     * Match and mismatch both write the helper text; they differ only in the message the presenter
     * gives.
     */
    override fun displayPasswordConfirmMatch(message: String) { binding.passwordConfirm.helperText = message }
    override fun displayPasswordConfirmNotMatch(message: String) { binding.passwordConfirm.helperText = message }

    /**
     * An empty negative label leaves the dialog a single button, and a null extra gives that
     * button no action beyond closing.
     */
    override fun showErrorDialog(title: String, message: String, button: String) = showDialog(title, message, button, "", null)

    /** The account login's e-mail step, where the new password is used. */
    override fun showAccountLoginFragment() = showFragment(R.id.fragment_account_login, Bundle(), false, true)
}
