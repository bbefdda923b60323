package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.databinding.ActivityVirtualSessionBinding
import com.prirero.android.di.PictureInPictureActivities
import common.Dependencies

/**
 * The virtual-session screen (activity_virtual_session) that common.ActivityIntents.playerIntent opens
 * for a live stream id. The session's own screen is missing from the tree: this one shows the session
 * it was handed (title and live stream id) in its container, and registers as the picture-in-picture
 * virtual session so that the next one closes it.
 */
class VirtualSessionActivity : AppCompatActivity() {

    lateinit var binding: ActivityVirtualSessionBinding

    val liveStreamId: String? get() = intent.getStringExtra(EXTRA_LIVE_STREAM_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_TITLE) ?: liveStreamId
        binding.virtualSessionContainer.addView(TextView(this).apply { text = title })
        Dependencies.pictureInPictureManager().register(PictureInPictureActivities.VirtualSession, this)
    }

    companion object {
        const val EXTRA_LIVE_STREAM_ID = "live_stream_id"
        const val EXTRA_TITLE = "title"
    }
}
