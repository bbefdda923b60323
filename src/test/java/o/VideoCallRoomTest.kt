package o

import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import com.opentok.android.Session
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.ui.videocall.VideoCallActivity
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.UnmuteDialogFragment
import com.prirero.android.ui.videocall.HangUpDialogFragment
import com.prirero.vibaa17.R
import common.AppRepository
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A video call through the call's session listener: whoever connects publishes their camera
 * under the event user's name a second later, the other side subscribes to it (never to its own), and a hang-up
 * unpublishes, which drops the stream on the other side and clears the room.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallRoomTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sessions = mutableListOf<Session>()
    private val screens = mutableListOf<ActivityController<VideoCallActivity>>()

    /**
     * Rooms and the open event outlive a test: everyone leaves, and the event is closed. So does a call screen, whose rows
     * would go on binding the app's one SessionManager's participants (and take their listeners) in the next test: it is closed.
     */
    @After
    fun leave() {
        screens.forEach { it.pause().stop().destroy() }
        sessions.forEach { it.disconnect() }
        EventSession.current().clear()
    }

    /** One open event in the process (ApiClient keeps it in the app's one event holder): Ada's. */
    private val client = ApiClient(databaseWith(), Dispatchers.Unconfined).apply {
        event = PrireRoEvent(eid = "ev1", pid = "p1", user = User(fName = "Ada", lName = "Lovelace"))
    }

    private fun manager() = VideoCallManager(client = { client })

    private fun join(manager: VideoCallManager, room: String = "room-hang-up", who: String = "{}"): Session {
        val session = Session.Builder(context, "key", room).build().also { sessions += it }
        session.setSessionListener(VideoSessionListener(manager))
        manager.session = session
        session.connect("T1==" + Base64.encodeToString("sig:connection_data=$who".toByteArray(), Base64.NO_WRAP))
        return session
    }

    @Test
    fun theCallersCameraReachesTheCalleeUntilTheCallerHangsUp() {
        useDatabase()
        val caller = manager()
        val callee = manager()
        join(callee)
        join(caller)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("Ada Lovelace", callee.subscribers.value.single().stream.name)

        caller.scope.launch { SessionTeardown(caller) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(callee.subscribers.value.isEmpty())
        assertNull(caller.session)
        assertNull(caller.activeCall.value)
    }

    /** The call's participant list (the sheet's PaxConversation): you first, then each caller as they joined. */
    @Test
    fun theParticipantListShowsYouThenTheOtherCaller() {
        useDatabase()
        val callee = manager()
        join(callee, "room-pax", """{"id":"p1","name":"Ada Lovelace"}""")
        join(manager(), "room-pax", """{"id":"p2","name":"Bob"}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        var names: List<Pair<String, String>?> = emptyList()
        PaxConversation(callee.callApi(), AppScriptsExecutor(AppRepository(client)), callee).subscriberNames.observeForever { names = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(client.event.user.id, "p2"), names.map { it?.first })
        assertEquals("Bob", names[1]?.second)
    }

    /**
     * A moderator's signals reach the call screen (its SessionManager's events): forceMute turns its microphone off, askUnmute
     * opens the unmute dialog, whose answer turns it on again, and kickout leaves the call as a hang-up does.
     */
    @Test
    fun aModeratorsSignalsMuteAskToUnmuteAndKickOut() {
        val activity = callScreen("room-mute")
        assertTrue(activity.controller.publisher.value!!.publishAudio)

        val moderator = join(manager(), "room-mute")
        moderator.sendSignal("forceMute", "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.controller.publisher.value!!.publishAudio)

        moderator.sendSignal("askUnmute", "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val host = activity.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment
        host.childFragmentManager.fragments.filterIsInstance<UnmuteDialogFragment>().single().requireView().findViewById<View>(R.id.unmute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.controller.publisher.value!!.publishAudio)

        moderator.sendSignal("kickout", "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        assertNull(activity.controller.session)
    }

    /** The hang-up button asks first: staying keeps the call, hanging up leaves it (the room torn down, the screen closed). */
    @Test
    fun hangingUpAsksThenLeavesTheCall() {
        val activity = callScreen("room-leave")
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VideoCallFragment>().single()
        fun answer(button: Int) {
            activity.findViewById<View>(R.id.fab_hang_up).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (screen.childFragmentManager.findFragmentByTag("hang_up") as HangUpDialogFragment).requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        answer(R.id.stay)
        assertFalse(activity.isFinishing)
        assertNotNull(activity.controller.session)
        answer(R.id.hang_up)
        assertTrue(activity.isFinishing)
        assertNull(activity.controller.session)
    }

    /** The call screen's first row shows the other caller (you in its top tile), then a grid tile each, you first; a tap on the row shows or hides the buttons, once. */
    @Test
    fun theCallScreenShowsTheOtherCallerAsSpeakerAndATileForEach() {
        val activity = callScreen("room-tiles")
        join(manager(), "room-tiles")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val list = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)
        val tiles = (list.adapter as ConcatAdapter).adapters[1] as VideoCallAdapter
        awaitOtherCaller(activity, list)
        assertEquals(listOf(false, true), tiles.currentList.map { it.hasSubscriber })
        val speaker = RowVideoCallActiveSpeakerBinding.bind(list.getChildAt(0))
        assertEquals("Ada Lovelace", speaker.mainName.text.toString())
        assertSame(activity.controller.subscribers.value.single().view, speaker.mainContainer.getChildAt(0))
        assertSame(activity.controller.publisher.value!!.view, speaker.topContainer.getChildAt(0))

        // A tap on the speaker row (its click listener's call) hides the call's buttons; the screen's view made again
        // shows them: the tap is not replayed.
        ActiveSpeakerAdapter.bindSessionOf((list.adapter as ConcatAdapter).adapters[0] as ActiveSpeakerAdapter)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.user_interactions).isVisible)
        val host = activity.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment
        val screen = host.childFragmentManager.fragments.filterIsInstance<VideoCallFragment>().single()
        host.childFragmentManager.beginTransaction().detach(screen).commitNow()
        host.childFragmentManager.beginTransaction().attach(screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.user_interactions).isVisible)
    }

    /** A tap on the speaker row itself (the other caller's tile, you in the top one) hides the call's buttons. */
    @Test
    fun aTapOnTheSpeakerRowHidesTheButtons() {
        val activity = callScreen("room-tap")
        join(manager(), "room-tap")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)
        awaitOtherCaller(activity, list)
        assertTrue(list.getChildAt(0).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.user_interactions).isVisible)
    }

    /** The other caller turns their camera off: their tile (the speaker row's main one) shows their initials; the own camera button does so for yours, the own microphone button the mic-off icon. */
    @Test
    fun aCameraTurnedOffShowsTheInitialsOnTheCallersTileAndAMutedMicrophoneItsIcon() {
        val activity = callScreen("room-camera")
        val other = manager()
        join(other, "room-camera")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = activity.findViewById<RecyclerView>(R.id.video_call_recycler_view)
        // The camera change goes to the stream's subscribers: the other caller's tile must have subscribed first.
        awaitOtherCaller(activity, list)
        // The speaker row as shown now (a state change may bind it to another view).
        fun speaker() = RowVideoCallActiveSpeakerBinding.bind(list.getChildAt(0))
        assertEquals(View.INVISIBLE, speaker().mainShortName.visibility)

        other.publisher.value!!.publishVideo = false
        // The other caller's change reaches this call from the session's thread.
        until { speaker().mainShortName.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, speaker().mainShortName.visibility)
        assertEquals(View.INVISIBLE, speaker().topShortName.visibility)

        activity.findViewById<View>(R.id.fab_disable_camera).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, speaker().topShortName.visibility)

        assertNull(speaker().topName.compoundDrawablesRelative[0])
        activity.findViewById<View>(R.id.fab_mute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(speaker().topName.compoundDrawablesRelative[0])
    }

    /**
     * Waits until the call screen's list holds the other caller (the participants reach it from the session model's thread), then runs
     * the list's frames: it lays out the rows and ends their change animations, so the speaker row shown is the one bound to them.
     */
    private fun awaitOtherCaller(activity: VideoCallActivity, list: RecyclerView) {
        val tiles = (list.adapter as ConcatAdapter).adapters[1] as VideoCallAdapter
        val others = activity.controller.subscribers
        until { others.value.isNotEmpty() && tiles.currentList.mapNotNull { it.subscriber } == others.value }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A call screen brought back, its room joined as the activity does once the node answers (behind its hidden URL class). */
    private fun callScreen(room: String): VideoCallActivity {
        useDatabase()
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java).setup(Bundle()).also { screens += it }.get()
        DependencyContainer.sessionStore.call = activity.controller // as the screen's first creation registers it
        val args = VideoCallFragment.createArguments("T1==" + Base64.encodeToString("sig:connection_data={}".toByteArray(), Base64.NO_WRAP), "key", room)
        activity.supportFragmentManager.beginTransaction().replace(R.id.videoCallContainer, NavHostFragment.create(R.navigation.video_call_graph, args)).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        sessions += activity.controller.session!!
        return activity
    }
}
