/*
 * A dialog that asks the user to confirm leaving a video call, with all its texts looked up by key
 * from AppServices.strings. Confirming clears the repository's inCall flag, tears down the session
 * and then finishes the host task. Cancelling only dismisses the dialog. The view binding exists
 * only from onViewCreated to onDestroyView, and onStart sizes the window to three quarters of the
 * screen width.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import common.Repository
import o.AppServices
import o.DependencyContainer
import o.TaskHost

class HangUpDialogFragment: DialogFragment(R.layout.dialog_video_call_hang_up) {
    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallHangUpBinding.bind(view)

        val strings = AppServices.strings
        binding.title.text = strings.getString("video_calls.dismiss.title")
        binding.subtitle.text = strings.getString("video_calls.dismiss.message")

        binding.hangUp.text = strings.getString("video_calls.dismiss.confirm_action")
        binding.stay.text = strings.getString("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            // If the host activity is not a TaskHost, the click does nothing: the call state stays
            // set and no session is torn down.
            val activity = activity as? TaskHost ?: return@setOnClickListener
            // A missing repository throws here, before inCall or the session is touched.
            val repository = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            repository.state.inCall = false
            DependencyContainer.sessionStore.teardownSession()
            activity.finishAndRemoveTask()
        }
        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.apply {
            // The width is truncated to whole pixels: a 1080 px wide screen gives 810 px, and 1081
            // px gives 810 px as well. The height follows the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared through binding, so this must run before _binding is set to null.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
