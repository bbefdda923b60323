/*
 * Plays a URI on the shared controller from Repository and offers one of two mute buttons.
 * onCreate records the mute state found on entry, and onViewCreated binds the view and reads the
 * URI and sound flag from saved state or arguments. Each onStart attaches the controller, loads
 * the URI and wires the buttons. Each onStop detaches it, and when the activity is not changing
 * configuration it restores the recorded mute state and may release the controller. The URI, the
 * flag and the entry mute state are saved across recreation.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import kotlin.jvm.JvmStatic
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.snackbar.Snackbar
import o.PlayerEventListener
import common.Repository
import o.SubtitleTrack
import ui.setVisibleOrGone

class PlayerFragment : CoreFragment(R.layout.fragment_player), LifecycleObserver, PlayerEventListener {
    private var binding: FragmentPlayerBinding? = null
    private var uri: String? = null
    private var showSoundControls: Boolean = false
    /**
     * Mute state found on entry; onStop puts it back so a toggle made here does not outlast the
     * screen.
     */
    private var initialMutedValue: Boolean = false
    private var snackbar: Snackbar? = null

    /**
     * Throws if used before onViewCreated or after onDestroyView, which nulls binding.
     */
    private val requireBinding: FragmentPlayerBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elvis only applies on first creation, when there is no saved bundle; a volume of 0.5
        // gives false.
        initialMutedValue = savedInstanceState?.getBoolean(INITIAL_MUTED_KEY)
            ?: run {
                val repository = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                repository.controller.player.volume == 0F
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPlayerBinding.bind(view)

        // A saved value wins over arguments; both use the same key.
        uri = savedInstanceState?.getString(URI_KEY) ?: arguments?.getString(URI_KEY)

        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY)
            ?: (arguments?.getBoolean(SOUND_KEY) ?: false)

        // Kept hidden until initViews chooses which mute button is shown.
        requireBinding.playerView.muteButton?.visibility = View.GONE
    }

    override fun onMutedStateChanged(muted: Boolean) {
        // Invoked through the controller's listeners, registered in initViews.
        requireBinding.buttonMutePlayer.isSelected = muted
    }

    /**
     * Runs on every onStart, so the URI is loaded again after each stop.
     */
    private fun initViews() {
        with(requireBinding) {
            val repository = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            with(repository.controller) {
                this@PlayerFragment.uri?.let {
                    load(it)
                }

                // Paired with the removal in onStop.
                listeners.add(this@PlayerFragment)
                playerView.setController(this)
                playerView.setShowControls(true)

                toolbar.setNavigationOnClickListener {
                    findNavController().navigateUp()
                }

                // Only a volume of exactly 0F counts as muted.
                val isMuted = player.volume == 0F

                buttonMutePlayer.apply {
                    setVisibleOrGone(showSoundControls)
                    isSelected = isMuted

                    setOnClickListener { togglePlayerSound() }
                }

                // Only one of the two mute buttons is shown
                playerView.muteButton?.visibility = if (showSoundControls) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Volume 0F leads to setMuted(false); any other volume leads to setMuted(true).
     */
    private fun togglePlayerSound() {
        val repository = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        with(repository.controller) {
            val isMuted = player.volume == 0F

            setMuted(!isMuted)
        }
    }

    override fun onStart() {
        super.onStart()

        initViews()
    }

    override fun onStop() {
        super.onStop()

        // Detaches before the activity check, so this also happens on rotation.
        requireBinding.playerView.controller?.listeners?.remove(this)
        requireBinding.playerView.setController(null)

        // Skipped during a configuration change, so a rotation keeps the current mute state and
        // the loaded media.
        activity
            ?.takeIf { !it.isChangingConfigurations }
            ?.also {
                val repository = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                repository.controller.apply {
                    setMuted(initialMutedValue)

                    // A controller that is not retained has its URL cleared and is released.
                    if (!isRetained()) {
                        currentUrl = null
                        release()
                    }
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        uri?.let {
            outState.putString(URI_KEY, it)
        }

        outState.putBoolean(SOUND_KEY, showSoundControls)
        // Keeps the entry value, not the current one, so a recreated fragment still restores the
        // state from before the screen opened.
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        snackbar?.dismiss()
        snackbar = null

        // Restore the player view's own mute button
        requireBinding.playerView.muteButton?.visibility = View.VISIBLE
        // Listeners are cleared while binding is still set, because requireBinding throws once it
        // is null.
        requireBinding.toolbar.setNavigationOnClickListener(null)
        requireBinding.playerView.setListener(null)
        requireBinding.buttonMutePlayer.setOnClickListener(null)
        binding = null
    }

    companion object {
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.muted"

        /**
         * Builds the arguments read in onViewCreated; with the default false, the player view's
         * own mute button is the one shown.
         */
        @JvmStatic
        @JvmOverloads
        fun playerArgs(
            uri: String,
            showSoundButton: Boolean = false,
        ): Bundle = bundleOf(
            URI_KEY to uri,
            SOUND_KEY to showSoundButton,
        )
    }

    /**
     * The remaining listener callbacks are not used by this fragment.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun sendStatistics(
        bitrate: String?,
        fullUri: String?,
        playerErrorDetail: String?,
        assetId: String?,
        adId: String?,
        protocol: String?,
        lastIndex: Int,
        segmentDuration: Int,
        latency: Long,
        sessionToken: String?,
    ) {}

    override fun onMetaData(metaData: Map<String, Any>?) {}

    override fun onSubtitlesTracksInfoChanged(subtitles: List<SubtitleTrack>?) {}
}
