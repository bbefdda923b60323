/*
 * Creates and connects the call's session only when the shared manager has none, so a view rebuilt
 * after the participant list or a recreation reuses the running session. Each view then wires up
 * four things: the signal event collector, the unmute dialog's result read from this destination's
 * saved state, the participant grid fed by the session view model, and syncing of the publisher
 * and subscribers into the session manager. The button handlers launch in the manager's scope, and
 * the moderator actions below change the manager and the session manager directly.
 */
package com.prirero.android.ui.videocall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.VideoCallItem
import com.opentok.android.Session
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.ui.videocall.DialogResult.CREATOR.markHandled
import com.prirero.vibaa17.R
import common.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import o.ActiveSpeakerAdapter
import o.DependencyContainer
import o.SessionManager
import o.SessionViewModel
import o.SignalListenerAdapter
import o.SwitchCameraEventEmitter
import o.TaskHost
import o.ToggleCameraEventEmitter
import o.ToggleMicrophoneEventEmitter
import o.VideoCallAdapter
import o.VideoCallManager
import o.VideoSessionListener

/**
 * The call screen: joins the room its arguments name with the host's [VideoCallManager], shows the
 * active speaker over a grid of everyone's tiles (the call's [SessionViewModel]), and has the camera, microphone and
 * hang-up buttons. A moderator's signals reach it through the call's [SessionManager]: muted, asked to
 * unmute (the unmute dialog, whose answer turns the microphone back on) or kicked out of the call.
 */
class VideoCallFragment : Fragment(R.layout.fragment_video_call) {

    /**
     * The cast fails if any other activity hosts this fragment.
     */
    private val controller: VideoCallManager get() = (requireActivity() as VideoCallActivity).controller
    private val signals: SessionManager get() = (requireActivity() as VideoCallActivity).signals

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoCallBinding.bind(view)
        val args = requireArguments()
        val manager = controller
        // A non-null session means this call is already set up, so none of the steps below repeat.
        if (manager.session == null) {
            val session = Session.Builder(requireContext(), args.getString(API_KEY), args.getString(SESSION_ID)).build()
            // Both listeners are attached before connect, so the first connection and signal
            // callbacks find them.
            session.setSessionListener(VideoSessionListener(manager))
            session.setSignalListener(SignalListenerAdapter(session, signals))
            // The signal manager and the call manager share the same session object.
            signals.session = session
            manager.session = session
            manager.apiKey = args.getString(API_KEY)
            manager.sessionToken = args.getString(TOKEN)
            manager.activeCall.value = args.getString(SESSION_ID)
            // Connect comes last, once the manager holds the session, key, token and active call.
            session.connect(args.getString(TOKEN))
        }

        // Collection stops when the view is destroyed and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch { signals.events.collect(VideoCallFragmentSubscribe4(this@VideoCallFragment)) }
        // The unmute dialog writes its answer into this back stack entry's saved state, so the
        // result survives the navigation back to this screen.
        val results = findNavController().getBackStackEntry(R.id.fragment_video_call).savedStateHandle
        // LiveData sends the last value again to each new observer, so a result already marked
        // handled is skipped and a rebuilt view does not turn the microphone on a second time.
        results.getLiveData<DialogResult>(UNMUTE_ACTION).observe(viewLifecycleOwner) { result ->
            if (result.handled) return@observe
            // With no publisher yet, only the session manager's audio flag changes.
            manager.publisher.value?.publishAudio = true
            signals.audioEnabled = true
            // The handled copy is written back under the same key, and the check above catches its
            // redelivery.
            results[UNMUTE_ACTION] = result.markHandled()
        }

        // The active speaker fills the first row; the tiles of everyone follow two to a row.
        val model = ViewModelProvider(this, SessionViewModel.Factory(args.getString(TOKEN).orEmpty(), args.getString(API_KEY).orEmpty(), args.getString(SESSION_ID).orEmpty()))[SessionViewModel::class.java]
        val speaker = ActiveSpeakerAdapter(model)
        val tiles = VideoCallAdapter(model)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // ISOLATED_STABLE_IDS keeps the item ids of the two adapters apart, so equal ids in the
        // speaker and tile lists do not clash.
        binding.videoCallRecyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(), speaker, tiles)
        model.items.observe(viewLifecycleOwner) { participants ->
            val items = participants.map { VideoCallItem(it.id, it.name, it.subscriber, manager, fakeId = it.participantNumber) }
            speaker.setParticipants(items)
            tiles.submitList(items)
        }
        // A tap on a tile shows or hides the call's buttons.
        model.stateHolder.observe(viewLifecycleOwner) { binding.userInteractions.isVisible = !binding.userInteractions.isVisible }
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits once both flows have a value and again on each change; the empty
            // collect only keeps it running for the view's lifetime.
            combine(manager.publisher, manager.subscribers) { publisher, subscribers -> signals.setCall(publisher, subscribers) }.collect()
        }

        // These launch in the manager's scope rather than the view's, so a toggle still finishes
        // if the view is destroyed.
        binding.fabMute.setOnClickListener { manager.scope.launch { ToggleMicrophoneEventEmitter(manager) } }
        binding.fabDisableCamera.setOnClickListener { manager.scope.launch { ToggleCameraEventEmitter(manager) } }
        binding.fabSwitchCamera.setOnClickListener { manager.scope.launch { SwitchCameraEventEmitter(manager) } }
        binding.fabHangUp.setOnClickListener { HangUpDialogFragment().show(childFragmentManager, "hang_up") }
        binding.fabPaxList.setOnClickListener { findNavController().navigate(R.id.dialog_video_call_pax_list) }
        // Read once; the button is only visible when embedding is enabled and the URL is non-null,
        // so the click never parses a null URL.
        val embedUrl = manager.embedUrl
        binding.openEmbed.visibility = if (manager.embeddedUrlEnabled && embedUrl != null) View.VISIBLE else View.GONE
        binding.openEmbed.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl))) }
    }

    fun showUnmuteDialog() = findNavController().navigate(R.id.dialog_video_call_unmute)

    /**
     * Stops sending audio and records the microphone as off; a publisher that is still null is
     * skipped.
     */
    fun showMuted() {
        controller.publisher.value?.publishAudio = false
        signals.audioEnabled = false
    }

    /** Leaves the call as a hang-up does. */
    fun showKickedOut() {
        // The in-call flag is cleared before the shared session is torn down, and the task is
        // finished only when the host is a TaskHost.
        Repository.getInstance()?.state?.inCall = false
        DependencyContainer.sessionStore.teardownSession()
        (activity as? TaskHost)?.finishAndRemoveTask()
    }

    companion object {
        /**
         * Key in the saved state handle under which the unmute dialog's result is stored.
         */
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
