/*
 * Lists the viewers of the live stream whose id is passed in the arguments. It fetches the live
 * stream view model at activity scope under that id, so it shares the instance the virtual-session
 * screen already created, and shows a translated empty label while the list is null or empty.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.databinding.FragmentWatchersBinding
import com.prirero.vibaa17.R
import o.LiveStreamViewModel
import o.ParticipantAdapter
import o.ServiceLocator
import o.ViewUtils

/**
 * The virtual session's "who is watching" tab: the viewers of the session's live stream, from the
 * live stream's view model that the screen shares under the stream's id.
 */
class ViewersFragment : Fragment(R.layout.fragment_watchers) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentWatchersBinding.bind(view)
        val id = requireArguments().getString(LIVE_STREAM_ID_KEY).orEmpty()
        // Same key and factory as the activity; the factory only runs if no model exists under
        // that id yet.
        val viewModel = ViewModelProvider(requireActivity(), LiveStreamViewModel.Factory(id)).get(id, LiveStreamViewModel::class.java)
        val adapter = ParticipantAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.emptyView.text = ServiceLocator.translations().translate("viewers.empty")
        viewModel.participants.observe(viewLifecycleOwner) { viewers ->
            adapter.submitList(viewers)
            // The empty label stays visible for a null list as well as an empty one.
            ViewUtils.setVisible(binding.emptyView, viewers.isNullOrEmpty())
        }
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "ViewersFragment.LIVE_STREAM_ID_KEY"

        /**
         * The only place that sets the id argument; without it the id is empty.
         */
        fun newInstance(liveStreamId: String) = ViewersFragment().apply { arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId) }
    }
}
