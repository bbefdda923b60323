/*
 * Sets up a video call on first creation: it hands its VideoCallManager to the shared session
 * store, marks the repository state as in a call, then runs the config loader in the lifecycle
 * scope, whose callback puts a NavHostFragment for the call graph with the loader's arguments into
 * the container. On recreation only the layout and the picture-in-picture registration are redone,
 * and the fragment manager restores the nav host. An exception from the loader is logged and ends
 * the activity.
 */
package com.prirero.android.ui.videocall

import android.app.PictureInPictureParams
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityVideoCallBinding
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import common.Dependencies
import common.Repository
import com.prirero.android.di.PictureInPictureActivities
import common.VideoCallOnboardingActivity.Companion.EXTRA_CONVERSATION_ID
import common.VideoCallOnboardingActivity.Companion.EXTRA_SESSION_ID
import o.AppLog
import o.DependencyContainer
import o.PictureInPictureHandler
import o.RepositoryProvider
import o.SessionManager
import o.TaskHost
import o.VideoCallConfigLoader
import o.VideoCallManager

/**
 * The video call of a conversation (activity_video_call): creates the call's [VideoCallManager],
 * has the node create or join the room, then shows the call screen for it (the start of its graph,
 * whose participant list sheet goes on in picture-in-picture when it closes).
 */
class VideoCallActivity : AppCompatActivity(), TaskHost, PictureInPictureHandler {

    /**
     * One manager per activity instance; VideoCallFragment reaches it by casting its activity, so
     * that fragment only works when hosted here.
     */
    val controller = VideoCallManager()
    /**
     * Looked up on every read, not cached.
     */
    val signals: SessionManager get() = RepositoryProvider.getSessionRepository().manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the saved-state check so that a recreated activity can also be put
        // into picture-in-picture.
        Dependencies.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, this)
        if (savedInstanceState != null) return
        DependencyContainer.sessionStore.call = controller
        Repository.getInstance()?.state?.inCall = true
        // A missing conversation id becomes an empty string and is still passed to the loader.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: ""
        lifecycleScope.launch {
            try {
                VideoCallConfigLoader(controller, intent.getStringExtra(EXTRA_SESSION_ID), conversationId) { args ->
                    supportFragmentManager.beginTransaction()
                        .replace(binding.videoCallContainer.id, NavHostFragment.create(R.navigation.video_call_graph, args))
                        .commit()
                }.run()
            } catch (e: Exception) {
                // The call never starts, so the screen closes instead of staying empty.
                AppLog.logError(e)
                finish()
            }
        }
    }

    /**
     * Always reports the request as handled; the params are built with no aspect ratio or actions.
     */
    override fun onPictureInPictureRequested(): Boolean {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        return true
    }
}
