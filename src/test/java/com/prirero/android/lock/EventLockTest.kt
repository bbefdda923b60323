/*
 * Drives the event lock dialogs under Robolectric, starting each test from an activity opened on a
 * locked event. A test shows a dialog through LockRepository.show, types into its fields and
 * clicks OK, idling the main looper after each show and click so the dialog's work is done before
 * asserting. The tests share the lock LockRepository saves and the unlocked flag of the LockStatus
 * singleton, so they reset that flag before each dialog that must appear.
 */
package com.prirero.android.lock

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.navigation.Navigation
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.prirero.android.lock.data.LockCommand
import com.prirero.vibaa17.R
import kotlinx.coroutines.runBlocking
import o.LockRepository
import o.LockStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.lockedEvent
import o.openLocked
import o.recordingNavController
import o.until

/** An event with a lock asks for a new password, then for that password to open it again. */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun openLockedEvent() {
        // Reassigned before every test, so no dialog or fragment left by one test reaches the
        // next.
        activity = openLocked(lockedEvent("e1", "p1"))
    }

    private fun show(command: LockCommand): DialogFragment {
        LockRepository.show(command, activity.supportFragmentManager)
        // Without idling, the show transaction is not yet committed, findFragmentByTag returns
        // null and the cast on the next line throws.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as DialogFragment
    }

    /**
     * Only sets the text; nothing is checked until click runs.
     */
    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // Lets the click's posted work, such as dismissing the dialog, finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setPasswordThenOnlyThatPasswordOpensTheEvent() {
        val set = show(LockCommand.SHOW_SET_LOCK)
        set.type(R.id.password, "123")
        set.type(R.id.password_confirm, "123")
        set.click(R.id.ok_button)
        // Three characters are rejected here and four are accepted below, so the shortest valid
        // password lies at four.
        assertNotNull("too short", set.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertFalse(runBlocking { LockRepository.isLockSaved() })

        set.type(R.id.password, "1234")
        set.type(R.id.password_confirm, "1234")
        set.click(R.id.ok_button)
        assertTrue(runBlocking { LockRepository.isLockSaved() })
        assertEquals("1234", LockRepository.openDataStream()!!.lockPassword)

        // Each round first clears the unlocked flag so the dialog shows again.
        repeat(2) { // an unlock gives the next lock every attempt again
            LockStatus.getInstance().setUnlocked(false)
            val unlock = show(LockCommand.SHOW_LOCK)
            unlock.type(R.id.password, "9999")
            unlock.click(R.id.ok_button)
            // Both rounds read 2 attempts left, so the success in the earlier round restored the
            // full count.
            assertEquals("Wrong password. 2 attempts left.", unlock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
            assertFalse(LockStatus.getInstance().isUnlocked())

            unlock.type(R.id.password, "1234")
            unlock.click(R.id.ok_button)
            assertTrue(LockStatus.getInstance().isUnlocked())
            // A correct password both unlocks and removes the dialog.
            assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
        }
        // The unlocked event asks no more; a locked one shows one dialog however often it is asked.
        LockRepository.show(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // While unlocked, show adds no dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
        LockStatus.getInstance().setUnlocked(false)
        show(LockCommand.SHOW_LOCK)
        show(LockCommand.SHOW_SET_LOCK)
        // Two shows in a row, one of each command, still leave one dialog under the tag.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "event_lock_fragment" })
    }

    /**
     * The unlock dialog's attempt count outlives the dialog (a reopened one goes on counting down), and the last
     * attempt removes the event's lock, its count with it, and opens the event list.
     */
    @Test
    fun theLastWrongPasswordRemovesTheLockAndOpensTheEventList() {
        val navigated = mutableListOf<Int>()
        val host = FrameLayout(activity).apply { id = R.id.nav_host_fragment }
        activity.setContentView(host)
        // The recording controller puts each destination id it is sent to into navigated, so
        // navigation can be asserted without a real graph.
        Navigation.setViewNavController(host, recordingNavController(activity, navigated))
        navigated.clear() // the graph's start
        // Saves the lock directly, with no dialog.
        LockRepository.saveProperties(LockSettings("1234"))

        show(LockCommand.SHOW_LOCK).apply { type(R.id.password, "0000"); click(R.id.ok_button) }.dismiss()
        // Idles so the dismissal completes before the next dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val unlock = show(LockCommand.SHOW_LOCK)
        unlock.type(R.id.password, "0000")
        unlock.click(R.id.ok_button)
        // Two wrong tries over two dialogs: 2 left after the first, 1 after the second.
        assertEquals("Wrong password. 1 attempts left.", unlock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())

        // The field still holds 0000, so this click is the third wrong try.
        unlock.click(R.id.ok_button)
        // The result of the last attempt arrives later, so the test polls until something has
        // navigated.
        until { navigated.isNotEmpty() }
        assertEquals(listOf(R.id.fragment_event_list), navigated)
        assertFalse(runBlocking { LockRepository.isLockSaved() })
        assertFalse(LockStatus.getInstance().isUnlocked())

        // A lock set again has every attempt again.
        LockRepository.saveProperties(LockSettings("5678"))
        val again = show(LockCommand.SHOW_LOCK).apply { type(R.id.password, "0000"); click(R.id.ok_button) }
        // After the lock is saved again, one wrong try leaves 2, as on a fresh lock.
        assertEquals("Wrong password. 2 attempts left.", again.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
    }
}
