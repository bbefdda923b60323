package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.LockSetupPresenter
import app.ResolvedType
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.prirero.vibaa17.R
import o.AppLockRepository

/**
 * The app lock's set-up screen (o.Name shows it for LockCommand.SHOW_SET_LOCK and after a reset): the
 * code and its confirmation go to LockSetupPresenter, which checks them against the app lock's
 * properties and saves the code through o.AppLockRepository.
 */
class SetLockFragment : DialogFragment(), o.ResolvedType.LockView {

    private lateinit var presenter: ResolvedType.Presenter
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var password: EditText
    private lateinit var confirmation: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        presenter = LockSetupPresenter(AppLockRepository(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_lock_set, container, false).apply {
            title = findViewById(R.id.app_lock_title)
            subtitle = findViewById(R.id.app_lock_subtitle)
            password = findViewById(R.id.app_lock_password)
            confirmation = findViewById(R.id.app_lock_password_confirm)
            findViewById<Button>(R.id.app_lock_save).setOnClickListener {
                presenter.submitPassword(password.text.toString(), confirmation.text.toString())
            }
            presenter.start()
        }

    override fun showKeyboard(type: LockType) {
        val inputType = if (type == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.inputType = inputType
        confirmation.inputType = inputType
    }

    override fun showTitleText(text: String) {
        title.text = text
    }

    override fun showSubtitleText(text: String) {
        subtitle.text = text
    }

    override fun showPasswordHint(hint: String) {
        password.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        confirmation.hint = hint
    }

    override fun clearErrors() {
        password.error = null
        confirmation.error = null
    }

    override fun showError(field: LockFieldType, message: String) {
        (if (field == LockFieldType.CONFIRM_PASSWORD) confirmation else password).error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss(closer: o.ResolvedType.LockView.Closer) {
        dismiss()
        closer.close()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SetLockFragment()
    }
}
