/*
 * A dialog that offers to unmute in a video call and sends the choice back to the screen below it.
 * Confirming stores a new DialogResult under the "UNMUTE_ACTION" key in the previous back-stack
 * entry's SavedStateHandle, then dismisses. Cancelling only dismisses. Binding lifetime and window
 * sizing follow the same pattern as the hang-up dialog.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import o.AppServices

class UnmuteDialogFragment: DialogFragment(R.layout.dialog_video_call_unmute) {
    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val strings = AppServices.strings
        binding.title.text = strings.getString("video_calls.unmute_modal.title")
        binding.subtitle.text = strings.getString("video_calls.unmute_modal.hint")

        binding.unmute.text = strings.getString("video_calls.unmute")
        binding.cancel.text = strings.getString("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // If there is no previous back-stack entry, nothing is stored, but the dialog still
            // closes. Each tap stores a result with a new random UUID, so it never equals an
            // earlier one.
            NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(
                "UNMUTE_ACTION",
                DialogResult()
            )
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.apply {
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because the binding getter would throw afterwards.
        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        _binding = null
    }
}
