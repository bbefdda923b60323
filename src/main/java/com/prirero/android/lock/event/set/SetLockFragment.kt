package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.PasswordSetupContract
import app.PasswordSetupPresenterImpl
import com.prirero.android.lock.data.LockFieldType
import com.prirero.vibaa17.R
import o.LockStatus

/**
 * The event lock's set-password dialog: the password and its confirmation go to
 * PasswordSetupPresenterImpl, which checks them against the event's lock rules and saves the lock.
 */
class SetLockFragment : DialogFragment(), PasswordSetupContract.PasswordSetupView {

    private lateinit var presenter: PasswordSetupContract.PasswordSetupPresenter
    private lateinit var password: EditText
    private lateinit var confirmation: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        presenter = PasswordSetupPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_lock_set, container, false).apply {
            password = findViewById(R.id.event_lock_new_password)
            confirmation = findViewById(R.id.event_lock_confirm_password)
            findViewById<Button>(R.id.event_lock_save).setOnClickListener {
                presenter.validatePasswords(password.text.toString(), confirmation.text.toString())
            }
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

    override fun hideView() {
        LockStatus.getInstance().setUnlocked(true)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SetLockFragment()
    }
}
