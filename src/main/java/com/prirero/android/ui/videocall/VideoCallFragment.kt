package com.prirero.android.ui.videocall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.VideoCallItem
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.android.ui.videocall.DialogResult.CREATOR.markHandled
import com.prirero.vibaa17.R
import common.Repository
import kotlinx.coroutines.launch
import o.DependencyContainer
import o.SessionManager
import o.SignalListenerAdapter
import o.SwitchCameraEventEmitter
import o.TaskHost
import o.ToggleCameraEventEmitter
import o.ToggleMicrophoneEventEmitter
import o.VideoCallManager
import o.VideoSessionListener

/**
 * The call screen: joins the room its arguments name with the host's [VideoCallManager], shows the
 * own camera in the small tile and everyone else's in the list, and has the camera, microphone and
 * hang-up buttons. A moderator's signals reach it through the call's [SessionManager]: muted, asked to
 * unmute (the unmute dialog, whose answer turns the microphone back on) or kicked out of the call.
 */
class VideoCallFragment : Fragment(R.layout.fragment_video_call) {

    private val controller: VideoCallManager get() = (requireActivity() as VideoCallActivity).controller
    private val signals: SessionManager get() = (requireActivity() as VideoCallActivity).signals

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoCallBinding.bind(view)
        val args = requireArguments()
        val manager = controller
        if (manager.session == null) {
            val session = Session.Builder(requireContext(), args.getString(API_KEY), args.getString(SESSION_ID)).build()
            session.setSessionListener(VideoSessionListener(manager))
            session.setSignalListener(SignalListenerAdapter(session, signals))
            signals.session = session
            manager.session = session
            manager.apiKey = args.getString(API_KEY)
            manager.sessionToken = args.getString(TOKEN)
            manager.activeCall.value = args.getString(SESSION_ID)
            session.connect(args.getString(TOKEN))
        }

        viewLifecycleOwner.lifecycleScope.launch { signals.events.collect(VideoCallFragmentSubscribe4(this@VideoCallFragment)) }
        val results = findNavController().getBackStackEntry(R.id.fragment_video_call).savedStateHandle
        results.getLiveData<DialogResult>(UNMUTE_ACTION).observe(viewLifecycleOwner) { result ->
            if (result.handled) return@observe
            manager.publisher.value?.publishAudio = true
            results[UNMUTE_ACTION] = result.markHandled()
        }

        val tiles = Tiles()
        binding.videoCallRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.videoCallRecyclerView.adapter = tiles
        viewLifecycleOwner.lifecycleScope.launch {
            manager.subscribers.collect { tiles.show(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            manager.publisher.collect { publisher ->
                binding.containerPip.videoContainer.removeAllViews()
                // The own tile lies over the list, so its video goes on top (replaceBack).
                publisher?.let { VideoCallItem("", "", pub = it, coord = manager).attachTo(binding.containerPip.videoContainer, true) }
            }
        }

        binding.fabMute.setOnClickListener { manager.scope.launch { ToggleMicrophoneEventEmitter(manager) } }
        binding.fabDisableCamera.setOnClickListener { manager.scope.launch { ToggleCameraEventEmitter(manager) } }
        binding.fabSwitchCamera.setOnClickListener { manager.scope.launch { SwitchCameraEventEmitter(manager) } }
        binding.fabHangUp.setOnClickListener { HangUpDialogFragment().show(childFragmentManager, "hang_up") }
        binding.fabPaxList.setOnClickListener { findNavController().navigate(R.id.dialog_video_call_pax_list) }
        val embedUrl = manager.embedUrl
        binding.openEmbed.visibility = if (manager.embeddedUrlEnabled && embedUrl != null) View.VISIBLE else View.GONE
        binding.openEmbed.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl))) }
    }

    fun showUnmuteDialog() = findNavController().navigate(R.id.dialog_video_call_unmute)

    fun showMuted() {
        controller.publisher.value?.publishAudio = false
    }

    /** Leaves the call as a hang-up does. */
    fun showKickedOut() {
        Repository.getInstance()?.state?.inCall = false
        DependencyContainer.sessionStore.teardownSession()
        (activity as? TaskHost)?.finishAndRemoveTask()
    }

    /** One tile a subscriber ([VideoCallItem]): its video, or its initials while its camera is off, and the name it joined with. */
    private inner class Tiles : RecyclerView.Adapter<Tiles.Tile>() {
        private var items: List<VideoCallItem> = emptyList()

        inner class Tile(val row: RowVideoCallSingleBinding) : RecyclerView.ViewHolder(row.root)

        fun show(list: List<Subscriber>) {
            items = list.map { VideoCallItem(it.stream.connection.connectionId, it.stream.name, it, controller) }
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Tile(RowVideoCallSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Tile, position: Int) {
            val item = items[position]
            holder.row.name.text = item.userName
            holder.row.shortName.text = item.initials
            holder.row.shortName.visibility = if (item.isVideoOn) View.GONE else View.VISIBLE
            holder.row.videoContainer.removeAllViews()
            item.attachTo(holder.row.videoContainer)
        }
    }

    companion object {
        private const val UNMUTE_ACTION = "UNMUTE_ACTION"
        private const val TOKEN = "com.prirero.android.ui.videocall.token"
        private const val API_KEY = "com.prirero.android.ui.videocall.api_key"
        private const val SESSION_ID = "com.prirero.android.ui.videocall.session_id"

        /** The room to join: the token, API key and session id that the node's join answer gives. */
        @JvmStatic
        fun createArguments(token: String, apiKey: String, sessionId: String): Bundle =
            bundleOf(TOKEN to token, API_KEY to apiKey, SESSION_ID to sessionId)
    }
}
