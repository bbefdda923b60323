package com.prirero.android.di

import android.os.Bundle
import android.os.Looper
import com.prirero.android.ui.videocall.VideoCallActivity
import common.Dependencies
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.VideoBreakoutActivity

/**
 * A video call in picture-in-picture (the web page's breakout) closes when the next call is opened
 * (WebViewNavFragment, ConversationNavFragment: closeActivities(VideoCall) before they start it),
 * through PictureInPictureEvents, VideoCallFlow and ActivityEventRefresh; closing another kind leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureManagerTest {

    @Test
    fun openingTheNextVideoCallClosesTheOneInPictureInPicture() {
        val intent = VideoBreakoutActivity.newIntent(RuntimeEnvironment.getApplication(), "breakout1", "")
        val breakout = Robolectric.buildActivity(VideoBreakoutActivity::class.java, intent).setup().get()

        Dependencies.pictureInPictureManager().closeActivities(PictureInPictureActivities.VirtualSession)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(breakout.isFinishing)

        Dependencies.pictureInPictureManager().closeActivities(PictureInPictureActivities.VideoCall)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(breakout.isFinishing)
    }

    /** A conversation's call (VideoCallActivity, which goes on in picture-in-picture) is closed as well. */
    @Test
    fun openingTheNextVideoCallClosesAConversationsCall() {
        val call = Robolectric.buildActivity(VideoCallActivity::class.java).setup(Bundle()).get()
        Dependencies.pictureInPictureManager().closeActivities(PictureInPictureActivities.VideoCall)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
    }
}
