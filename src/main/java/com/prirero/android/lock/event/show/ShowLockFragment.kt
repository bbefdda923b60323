/*
 * The presenter is built in onCreate from the lock repository and the event current in the
 * application state at that moment. It loads the remaining attempts before the view exists and
 * receives the password from each OK tap. Its callbacks show or hide the fingerprint hint, show a
 * field error, unlock and close the dialog, or close it and navigate to the event list.
 */
package com.prirero.android.lock.event.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import app.EventUnlockContract
import app.EventUnlockPresenterImpl
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.vibaa17.R
import o.AppServices
import o.LockRepository
import o.LockStatus

/**
 * The event lock's unlock dialog: asks for the current event's lock password and hands it to
 * EventUnlockPresenterImpl, which opens the event, counts the failed attempts or, when none are
 * left, removes the lock and goes back to the event list.
 */
class ShowLockFragment : DialogFragment(), EventUnlockContract.EventUnlockView {

    private lateinit var presenter: EventUnlockContract.EventUnlockPresenter
    private lateinit var binding: FragmentLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // The event is read once here, so this dialog keeps checking that event even if the
        // current event changes later.
        presenter = EventUnlockPresenterImpl(LockRepository, AppServices.applicationState().event, this)
        // This runs before onCreateView, so the presenter must not call back into methods that use
        // binding at this point.
        presenter.loadRemainingAttempts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockBinding.inflate(inflater, container, false)
        binding.okButton.setOnClickListener { presenter.onPasswordEntered(binding.password.text.toString()) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showFingerprintDialogOnResume(useFingerprint: Boolean) {
        // The fingerprint hint reuses the description line: its text is replaced, and the line is
        // hidden when fingerprint is off.
        binding.lockDescription.setText(R.string.event_lock_fingerprint)
        binding.lockDescription.visibility = if (useFingerprint) View.VISIBLE else View.GONE
    }

    override fun disableFingerprintAuth() {
        binding.lockDescription.visibility = View.GONE
    }

    override fun hideView() {
        // The shared lock state is marked unlocked before the dialog closes.
        LockStatus.getInstance().setUnlocked(true)
        dismiss()
    }

    override fun showEventList() {
        // The activity is taken before dismiss, because requireActivity throws once the fragment
        // is detached.
        val activity = requireActivity()
        dismiss()
        // Navigation uses the activity's nav host, and openEventListFromEventLock is passed as
        // true in the destination's arguments.
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.to_fragment_event_list, bundleOf("openEventListFromEventLock" to true))
    }

    override fun showError(message: String) {
        binding.passwordTextInputLayout.error = message
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShowLockFragment()
    }
}
