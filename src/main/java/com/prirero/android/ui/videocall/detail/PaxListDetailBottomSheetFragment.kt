/*
 * Shows a bottom sheet that lists call participants. onCreateView inflates the binding, and
 * onViewCreated wires the adapter, a divider, the translated title and the close button, then
 * observes the PaxConversation view model. Each subscriberNames update goes to the adapter, and a
 * closeEvent dismisses the sheet and asks the activity for picture-in-picture.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import app.CoordinatorRegistry
import com.prirero.vibaa17.R
import o.PaxListAdapter
import o.PaxConversation
import o.PictureInPictureHandler
import o.ServiceLocator
import o.VideoCallManager

class PaxListDetailBottomSheetFragment(
    private val coordinator: VideoCallManager = CoordinatorRegistry.defaultCoordinator()
) : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment keeps no views once they
     * are destroyed.
     */
    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Throws if read outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: PaxListAdapter

    private val viewModel by viewModels<PaxConversation>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created once per fragment instance and reused when the view is recreated.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }

        binding.list.adapter = adapter

        // Guards against adding a second divider to the same list.
        if (binding.list.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            // If the drawable can't be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)
                ?.let {
                    dividerItemDecoration.setDrawable(it)
                }
            binding.list.addItemDecoration(dividerItemDecoration)
        }

        binding.title.text = ServiceLocator.getTranslator().translate("video_calls.labels.participants")
        binding.close.setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigateUp()
        }

        // Tied to viewLifecycleOwner, so updates stop with the view and observers don't pile up
        // when it is recreated.
        viewModel.subscriberNames.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Closing the sheet hands the call back to picture-in-picture
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            dismiss()
            enterPictureInPicture()
        })
    }

    /**
     * Does nothing when the hosting activity does not implement PictureInPictureHandler.
     */
    private fun enterPictureInPicture() {
        (activity as? PictureInPictureHandler)
            ?.onPictureInPictureRequested()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
