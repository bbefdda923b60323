package o

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.ui.videocall.VideoCallActivity
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import com.prirero.vibaa17.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A participant's actions from the video call's participant list: tapping your own row opens your profile,
 * which first closes the sheet and hands the call to picture-in-picture. A row's photo address is a hidden class
 * (PaxListAdapter.onBindViewHolder), so the row is bound behind it; the open-document script then stops, as every
 * script and the business-card menu's request states do, at AppScriptsExecutor.dispatcher's hidden integrity check.
 */
@RunWith(RobolectricTestRunner::class)
class PaxActionsTest {
    @After
    fun close() {
        DependencyContainer.sessionStore.call = null
        EventSession.current().clear()
    }

    private fun idle() = runCatching { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun openingYourOwnProfileClosesTheSheetIntoPictureInPicture() {
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent(eid = "ev23", pid = "p1", user = User(id = "p1")))
        // A call screen brought back: the call it registered on creation is the sheet's.
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java).setup(Bundle()).get()
        DependencyContainer.sessionStore.call = activity.controller
        val sheet = PaxListDetailBottomSheetFragment()
        sheet.show(activity.supportFragmentManager, null)
        idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as PaxListAdapter
        val row = adapter.onCreateViewHolder(list, 0)
        runCatching { adapter.onBindViewHolder(row, 0) }
        row.itemView.performClick()
        val end = System.currentTimeMillis() + 5_000
        while (!activity.isInPictureInPictureMode && System.currentTimeMillis() < end) idle().also { Thread.sleep(10) }
        idle()

        assertTrue(activity.isInPictureInPictureMode)
        assertFalse(sheet.isAdded)
    }
}
