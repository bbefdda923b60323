package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.vibaa17.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import o.MediaPostBlock
import o.MediaPostBlockView
import o.recordingNavController
import o.until
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The home feed's video posts: the video post on screen takes the feed's shared player
 * through the first commit's FeedVideoSection, and once its video is ready the feed opens it in the
 * player screen (ActivityFeedCallback -> FeedHelper.openVideo).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedVideoTest {
    @Test
    fun theVideoPostOnScreenOpensItsVideoInThePlayer() {
        // The player screen takes .mp4 paths; the player reads the served file by its header (a WAV).
        val server = MockWebServer().apply { enqueue(MockResponse().setBody(Buffer().write(silence()))); start() }
        val video = server.url("/clip.mp4").toString()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val post = MediaPostBlock("p1", NullNode.instance, "Ann", null, null, "Our stand", video, true, null)
        // In a lazy list, as the feed shows its blocks.
        val feed = ComposeView(activity).apply {
            id = R.id.nav_host_fragment
            setContent { LazyColumn { item { MediaPostBlockView(post, { _, _ -> }, "p1", true) } } }
        }
        val nav = recordingNavController(activity, mutableListOf())
        Navigation.setViewNavController(feed, nav)
        activity.setContentView(feed)

        // The player's own thread times its work by the clock, which the main looper's idling leaves standing.
        until { ShadowSystemClock.advanceBy(Duration.ofMillis(10)); nav.currentDestination!!.id == R.id.fragment_player }
        server.shutdown()
        assertEquals(R.id.fragment_player, nav.currentDestination!!.id)
        assertEquals(video, nav.currentBackStackEntry!!.arguments!!.getString(PlayerFragment.URI_KEY))
    }

    /** A tenth of a second of 16-bit mono silence as a WAV file. */
    private fun silence(): ByteArray {
        val samples = 800
        return ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2).array()
    }
}
